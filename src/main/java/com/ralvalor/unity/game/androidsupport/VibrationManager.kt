/*
 * Gives a short haptic tap when the device has a vibrator. tap does nothing until init has cached
 * the system Vibrator and whether the hardware exists.
 */
package com.ralvalor.unity.game.androidsupport

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.internal.ads.i

@Keep
object VibrationManager {
    private val Tag = "VibrationManager"
    private var vibrator: Vibrator? = null
    
    private var _hasVibrator = false

    fun init(context: android.content.Context) {
        Log.d(Tag, "VibrationManager init")
        vibrator = context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
        _hasVibrator = vibrator!!.hasVibrator()
    }

    fun tap() {
        val hasVibrator = vibrator != null && _hasVibrator
        Log.d(Tag, "tap hasVibrator: $hasVibrator")
        if (!hasVibrator) return
        
        // Picks the vibrate call by API level: Q and later, then O up to Q, then a 50 ms vibration
        // below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator!!.vibrate(i.k())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator!!.vibrate(AndroidApiCompat.createVibrationEffect())
        } else {
            vibrator!!.vibrate(50)
        }
    }
}
