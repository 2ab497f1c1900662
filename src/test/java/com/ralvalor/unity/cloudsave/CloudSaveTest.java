/*
 * Drives CloudSaveManager against StandInServer after a device sign-in through UserManager, with a
 * random device id per test so each test works as a new user. Callbacks report codes: 0 for
 * sign-in and account deletion, 200 for a successful save or sync, -1 for a refused save or a
 * server error. Each test builds and resumes a UnityActivity, and tears it down and stops
 * SyncTimer afterwards.
 */
package com.ralvalor.unity.cloudsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvalor.unity.GameCallback;
import com.ralvalor.unity.game.androidsupport.UnityActivity;
import com.ralvalor.unity.user.UserManager;
import com.zenratra.storage.YFStorageAgent;
import com.zenratra.storage.access.StorageManager;
import com.zenratra.storage.m.GameStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.UUID;

import standin.StandInServer;
import purchase.sync.SyncTimer;

/** Cloud save as the game calls it (CloudSaveManager), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    private final CloudSaveManager save = CloudSaveManager.getInstance();
    /**
     * JUnit makes one instance per test, so each test gets its own device id.
     */
    private final String device = UUID.randomUUID().toString();
    private ActivityController<UnityActivity> controller;

    @BeforeClass
    public static void server() throws IOException {
        StandInServer.shared();
    }

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(UnityActivity.class).create().start().resume();
        signIn();
    }

    @After
    public void stop() throws InterruptedException {
        controller.pause().stop().destroy();
        SyncTimer.stop();
    }

    private void signIn() throws Exception {
        GameCallback registered = new GameCallback();
        UserManager.getInstance().registerDevice(device, "us", registered);
        // 0 means the device registration succeeded.
        assertEquals(0, registered.await());
    }

    private int saveToCloud() throws Exception {
        GameCallback saved = new GameCallback();
        save.saveToCloud(saved);
        // Blocks, running the main looper, until the callback reports its code.
        return saved.await();
    }

    private int syncSave() throws Exception {
        GameCallback synced = new GameCallback();
        save.syncSave(synced);
        return synced.await();
    }

    @Test
    public void valueSavedThenSyncedBackAfterLocalClear() throws Exception {
        save.setValue("a1", "7");
        assertEquals("7", save.getValue("a1"));
        assertEquals(200, saveToCloud());

        // Replacing the storage with an empty GameStorage clears the local values, so "a1" reads
        // "" until the sync brings "7" back.
        StorageManager.getInstance().setAndSaveStorage(new GameStorage(), null);
        assertEquals("", save.getValue("a1"));
        assertEquals(200, syncSave());
        assertEquals("7", save.getValue("a1"));
    }

    @Test
    public void keyIsOneLetterThenOneDigit() {
        save.setValue("coins", "5");
        save.setValue("b12", "5");
        save.setValue("b2", "5");
        save.setValue("xsx", "1");
        assertEquals("", save.getValue("coins"));
        assertEquals("", save.getValue("b12"));
        assertEquals("5", save.getValue("b2"));
        assertEquals("1", save.getValue("xsx"));
    }

    @Test
    public void newerServerCopyReplacesLocalOne() throws Exception {
        save.setValue("c1", "1");
        assertEquals(200, saveToCloud());
        save.setValue("c1", "2");
        // The local copy is as new as the server's: it stays.
        assertEquals(200, syncSave());
        assertEquals("2", save.getValue("c1"));

        // Signing out marks the local copy unsynced (time 0), so after signing in again the
        // server's copy is newer and replaces it.
        UserManager.getInstance().signOut();
        // Waits for the archive writes queued by signOut before signing in again, so the sign-in
        // sees the stored state.
        GameCallback.drainStorage();
        signIn();
        assertEquals(200, syncSave());
        assertEquals("1", save.getValue("c1"));
    }

    @Test
    public void serverErrorKeepsChangesForTheNextSave() throws Exception {
        GameCallback deleted = new GameCallback();
        // Deletes the account on the server while the app keeps its user.
        UserManager.getInstance().deleteAccount(deleted);
        assertEquals(0, deleted.await());
        save.setValue("d1", "3");
        // The server no longer knows the user the app still holds.
        assertEquals(-1, saveToCloud());
        // The failed save keeps "d1" listed as changed, so it goes up with the next save.
        assertTrue(YFStorageAgent.getAllChangedKeyName().contains("d1"));

        signIn();
        assertEquals(200, saveToCloud());
        // A successful save empties the list of changed keys.
        assertTrue(YFStorageAgent.getAllChangedKeyName().isEmpty());
    }

    @Test
    public void saveWhileOneRunsIsRefused() throws Exception {
        save.setValue("e1", "4");
        // Cleared so the count below covers only these two saves.
        StandInServer.shared().clear();
        GameCallback first = new GameCallback();
        GameCallback second = new GameCallback();
        save.saveToCloud(first);
        // Called before the first save has answered: it is refused with -1, and only one
        // /v2/update request reaches the server.
        save.saveToCloud(second);
        assertEquals(200, first.await());
        assertEquals(-1, second.await());
        assertEquals(1, StandInServer.shared().requests().stream().filter(r -> r.path.equals("/v2/update")).count());
    }
}
