// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public interface l66 {
    boolean a_6(Object value);
}
