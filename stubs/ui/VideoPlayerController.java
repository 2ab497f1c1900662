// Stand-in for a Unity player internal (not the real Unity player): only the members this app calls.
package ui;

import com.unity3d.player.S0;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.e0_2;

/** Shows a full-screen video over the player. */
public final class VideoPlayerController {
    public UnityPlayer player;
    public S0 videoPlayer;
    public boolean videoShown;
    public e0_2 completionListener;
}
