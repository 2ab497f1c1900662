/*
 * Exercises UserManager's device, social, sign-out and account-deletion calls through
 * GameCallback. Its await returns the result code the asserts read, 0 on success and -1 or another
 * non-zero value on failure, and its data field holds the payload. Each test starts a fresh
 * UnityActivity, and afterwards destroys it and stops the sync timer. StandInServer is shared by
 * the whole class. Local saves go through CloudSaveManager and are checked against
 * YFStorageAgent's changed-key list, to show what sign-out and deletion do to unsynced data.
 */
package com.ralvalor.unity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvalor.unity.GameCallback;
import com.ralvalor.unity.cloudsave.CloudSaveManager;
import com.ralvalor.unity.game.androidsupport.UnityActivity;
import com.zenratra.storage.YFStorageAgent;

import org.json.JSONObject;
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

/** Accounts as the game calls them (UserManager), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final UserManager users = UserManager.getInstance();
    private ActivityController<UnityActivity> controller;

    @BeforeClass
    public static void server() throws IOException {
        // shared() is called here only so that the server is running before any test.
        StandInServer.shared();
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(UnityActivity.class).create().start().resume();
    }

    @After
    public void stop() throws InterruptedException {
        controller.pause().stop().destroy();
        SyncTimer.stop();
    }

    /**
     * This registers the device with country "us" and blocks until the callback reports its result
     * code.
     */
    private int register(String device) throws Exception {
        GameCallback registered = new GameCallback();
        users.registerDevice(device, "us", registered);
        return registered.await();
    }

    private int login(String device) throws Exception {
        GameCallback loggedIn = new GameCallback();
        users.login(device, loggedIn);
        return loggedIn.await();
    }

    @Test
    public void deviceRegistrationThenLoginThenUserInfo() throws Exception {
        String device = users.getDeviceId();
        // The generated device id is 32 characters long and stays the same across calls.
        assertEquals(32, device.length());
        assertEquals(device, users.getDeviceId());
        GameCallback registered = new GameCallback();
        users.registerDevice(device, "de", registered);
        assertEquals(0, registered.await());
        // A successful registration hands back the device id as the callback's data.
        assertEquals(device, registered.data);
        assertEquals(0, login(device));

        JSONObject info = new JSONObject(users.getUserInfo());
        assertEquals(device, info.getString("DeviceId"));
        assertEquals("de", info.getString("CountryCode"));
        // A newly registered device starts at ArchiveId 1, and its user Id is also 32 characters.
        assertEquals(1, info.getInt("ArchiveId"));
        assertEquals(32, info.getString("Id").length());
    }

    @Test
    public void googleSignInThenSocialRegister() throws Exception {
        GameCallback signedIn = new GameCallback();
        users.socialSignIn("google", signedIn);
        assertEquals(0, signedIn.await());
        // The sign-in's data is the account's sub, which registerWithSocial then uses as the
        // social id.
        String sub = signedIn.data;
        GameCallback registered = new GameCallback();
        users.registerWithSocial(UUID.randomUUID().toString(), "google", sub, "us", registered);
        assertEquals(0, registered.await());
        JSONObject info = new JSONObject(users.getUserInfo());
        assertEquals(sub, info.getString("SocialId"));

        // The same Google account on another device finds the same user.
        GameCallback again = new GameCallback();
        // A new device id with the same sub must resolve to the same user Id as the first
        // registration.
        users.registerWithSocial(UUID.randomUUID().toString(), "google", sub, "us", again);
        assertEquals(0, again.await());
        assertEquals(info.getString("Id"), new JSONObject(users.getUserInfo()).getString("Id"));

        GameCallback unknown = new GameCallback();
        // An unsupported provider name fails sign-in with -1.
        users.socialSignIn("line", unknown);
        assertEquals(-1, unknown.await());
    }

    @Test
    public void signOutForgetsUserAndMarksLocalDataUnsynced() throws Exception {
        assertEquals(0, register(UUID.randomUUID().toString()));
        CloudSaveManager.getInstance().setValue("f1", "1");
        GameCallback saved = new GameCallback();
        CloudSaveManager.getInstance().saveToCloud(saved);
        // saveToCloud reports 200 where the user calls report 0. After the save, no key is left
        // marked as changed.
        assertEquals(200, saved.await());
        assertTrue(YFStorageAgent.getAllChangedKeyName().isEmpty());

        // signOut clears the user info and marks f1 as changed again locally.
        users.signOut();
        assertNull(users.getUserInfo());
        assertTrue(YFStorageAgent.getAllChangedKeyName().contains("f1"));
    }

    @Test
    public void deleteAccountClearsLocalDataAndTheServerUser() throws Exception {
        String device = UUID.randomUUID().toString();
        assertEquals(0, register(device));
        String id = new JSONObject(users.getUserInfo()).getString("Id");
        CloudSaveManager.getInstance().setValue("g1", "1");

        GameCallback deleted = new GameCallback();
        users.deleteAccount(deleted);
        assertEquals(0, deleted.await());
        // The callback data is JSON of the deleted user, whose Id must match the one read before
        // deletion.
        assertEquals(id, new JSONObject(deleted.data).getString("Id"));
        // After deletion the local value reads as an empty string, and logging in again with the
        // same device id fails.
        assertEquals("", CloudSaveManager.getInstance().getValue("g1"));
        assertNotEquals(0, login(device));
    }

    @Test
    public void deleteAccountWithoutUserKeepsLocalData() throws Exception {
        // Signing out first leaves no user, so deleteAccount fails with -1 and h1 keeps its value.
        users.signOut();
        CloudSaveManager.getInstance().setValue("h1", "1");

        GameCallback deleted = new GameCallback();
        users.deleteAccount(deleted);
        assertEquals(-1, deleted.await());
        assertEquals("1", CloudSaveManager.getInstance().getValue("h1"));
    }
}
