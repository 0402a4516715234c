/*
 * Loads a MIDI resource into a prefetched media player and stops it on request. load closes any
 * earlier player before creating a new one. A failed load clears enabled, after which stop() does
 * nothing. isReady reports true when there is no player or it is prefetched.
 */
package app.audio;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer {
    public int volume;
    public boolean enabled;
    public Player player;
    public VolumeControl volumeControl;
    public final void load(String resource, byte index) {
        if (player != null) {
            // stop the player, even when playback is disabled, and wait until it has left the STARTED state
            do {
                try {
                    player.stop();
                } catch (Exception e) {
                    // If stop() throws, leave the loop so it cannot spin on a player whose state
                    // never changes.
                    break;
                }
            } while (player.getState() == Player.STARTED);
            player.close();
            player = null;
        }
        try {
            // Each load resets volume to 80; getControl returns null when the player has no volume
            // control, so volumeControl can be null.
            volume = 80;
            player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi");
            player.realize();
            player.prefetch();
            volumeControl = (VolumeControl) player.getControl("VolumeControl");
            return;
        } catch (Exception e) {
            System.out.println(e);
            // After a failed load, player stays null, because the earlier player was already
            // closed and cleared.
            enabled = false;
            return;
        }
    }

    public final boolean isReady() {
        // A missing player counts as ready, so callers that wait on this do not block when nothing
        // is loaded.
        if (player == null || player.getState() == Player.PREFETCHED) {
            return true;
        }
        return false;
    }

    public final void stop() {
        if (!enabled || player == null) {
            return;
        }
        if (player.getState() != Player.STARTED) {
            return;
        }
        try {
            player.stop();
        } catch (Exception e) {
            return;
        }
    }

	public MidiPlayer() {
		enabled = true;
        volume = 80;
	}
}
