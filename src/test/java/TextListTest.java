/*
 * Checks that selection moves only over rows added with flag 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.ui.TextList;

public class TextListTest {
	@Test
	public void moveUpAndDownSkipHeadingsAtBothEnds() {
		TextList.clear();
		TextList.add(new StringBuffer("heading"), 1);
		TextList.add(new StringBuffer("first"), 0);
		TextList.add(new StringBuffer("last"), 0);
		TextList.add(new StringBuffer("footer"), 1);
		TextList.moveDown();
		// The first moveDown skips the heading to row 1. Moving up from there stays put, and two
		// moves down stop at row 2 instead of reaching the footer.
		assertEquals(1, TextList.getSelected());
		TextList.moveUp();
		assertEquals(1, TextList.getSelected());
		TextList.moveDown();
		TextList.moveDown();
		assertEquals(2, TextList.getSelected());
	}
}
