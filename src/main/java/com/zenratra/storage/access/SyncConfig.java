package com.zenratra.storage.access;

/**
 * Sync settings of the older GStorage archives.
 */
public class SyncConfig {
    /** Minutes that must pass after a sync before GStorage syncs again. */
    public static int syncInterval = 5;
}
