// Stand-in for the Vungle SDK class (not the real SDK): only the members this app calls.
package com.vungle.ads.internal.load;

import java.io.File;

public final class c_2 {
    public static void a(File file, c_2 loader, com.vungle.ads.internal.downloader.l request, i response) {
    }

    public static void a(com.vungle.ads.internal.downloader.l request, i response, c_2 loader, com.vungle.ads.internal.downloader.c_2 listener) {
    }
}
