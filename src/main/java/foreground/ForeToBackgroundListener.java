package foreground;

/**
 * Told when the app's last started activity stops, i.e. the app goes to the background.
 */
public interface ForeToBackgroundListener {
    void foreToBackground();
}
