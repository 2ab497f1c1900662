// Stand-in for a Mintegral SDK class (not the real SDK): only the members the app calls.
package com.mbridge.msdk.config.component.load.downloader.core;

/** A download the priority executor runs; the stand-in has nothing to download. */
public class DownloadJob implements Runnable {
    @Override
    public void run() {
    }
}
