// Stand-in for a Unity player internal (not the real Unity player): only the members this app calls.
package ui;

/** Callback of the player's full-screen video. */
public final class PlayerCallback {
    public final Owner owner;

    public PlayerCallback(Owner owner) {
        this.owner = owner;
    }

    /** Holds the video controller the callback acts on. */
    public static final class Owner {
        public VideoPlayerController videoController;
    }
}
