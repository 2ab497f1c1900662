// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public class bm3 extends RuntimeException {
    public bm3(String message, int code) {
        super(message);
    }
}
