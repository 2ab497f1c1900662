// Stand-in for kotlin.time's DurationKt class initialisation (kotlin stdlib).
package duration;

public final class DurationConstants {
    /** Read only to have the class initialized. */
    public static final int INIT = 0;

    private DurationConstants() {
    }
}
