// Stand-in for the kotlin stdlib Unit under its shortened name: a is kotlin.Unit.INSTANCE.
package p8;

public final class y_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private y_2() {
    }
}
