// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public class k24 {
    public static void a(k24 owner, zg6 first, vg6 second) {
    }
}
