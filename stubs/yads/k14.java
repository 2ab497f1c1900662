// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public class k14 {
    public void a(l14 first, r04 second) {
    }
}
