// Stand-in for a Pangle (ByteDance) SDK internal exception (not the real SDK): only the members this app calls.
package com.bykv.vk.openvk.preload.geckox.b;

public class b_2 extends RuntimeException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
