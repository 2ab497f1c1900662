/*
 * Holds sign-in state for CloudSaveManager, which reads isUserLogin and isLoggingIn before loading
 * or enabling saves. logout resets isLoggingIn to false.
 */
package com.ralvalor.unity.game.androidsupport

import android.app.Activity

class UserLogin(val activity: Activity) {
    private val TAG = "UserLogin"

    var isLoggingIn: Boolean = false
        private set

    fun logout() {
        isLoggingIn = false
    }

    suspend fun loginWithFacebook() {
    }

    val isUserLogin: Boolean
        get() {
            return false;
        }

    val userId: String
        get() {
            return "";
        }
}
