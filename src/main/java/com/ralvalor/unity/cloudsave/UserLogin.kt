/*
 * Wraps an Activity for login and exposes isLoggingIn as a read-only view of a private flag that
 * logout resets.
 */
package com.ralvalor.unity.cloudsave

import android.app.Activity

class UserLogin(val activity: Activity) {
    private val TAG = "UserLogin"
    private var m_isLoggingIn = false
    
    fun getUserId(): String {
        return ""
    }
    
    fun isUserLogin(): Boolean {
        return false
    }
    
    val isLoggingIn: Boolean 
        get() = m_isLoggingIn
    
    suspend fun loginWithFacebook() {
    }
    
    fun logout() {
        m_isLoggingIn = false
    }
}
