// Stand-in for kotlinx.coroutines' Dispatchers (the default dispatcher), handing on to the library: only the members this app calls.
package o9;

public final class n0_2 {
    public static final v9.e_2 a = new v9.e_2();

    private n0_2() {
    }
}
