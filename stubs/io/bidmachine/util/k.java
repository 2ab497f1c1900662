// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.util;

import java.io.File;

public class k {
    public static io.bidmachine.util.taskmanager.handler.a_2 a;

    public static void a(Runnable runnable) {
    }

    public static void b(File file, d_2 callback) {
    }
}
