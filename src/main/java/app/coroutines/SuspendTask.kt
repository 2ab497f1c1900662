package app.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.util.Log
import collector.CollectedValue
import com.google.firebase.crashlytics.internal.common.u
import com.google.firebase.messaging.s
import com.ralvalor.unity.AndroidCallback
import files.FileChecks
import io.bidmachine.n_2
import io.bidmachine.rendering.internal.meanbackground.o
import io.bidmachine.rendering.model.y_2
import io.bidmachine.util.cache.r
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import tasks.TaskListener

/**
 * Several coroutine bodies in one class; [variant] picks the body, [target] and [argument]
 * are the values it works on.
 */
class SuspendTask(
    private val target: Any?,
    private val argument: Any?,
    private val variant: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * The suppression covers the unchecked casts to function types and to
     * CopyOnWriteArrayList<Any?> in the branches below.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each branch casts target and argument to the types it expects, so a variant given the
        // wrong values fails with a ClassCastException. Branches 0 through 10 all return Unit;
        // only the else branch returns a value, which is either a Bitmap or null.
        return when (variant) {
            0 -> {
                val response = target as Ref.ObjectRef<*>
                val callback = argument as AndroidCallback
                // Empty and null text are treated the same way. For example, "" takes the failure
                // path with code -1, while "ok" is passed on with code 200.
                val text = response.element as CharSequence?
                if (text != null && text.length != 0) {
                    callback.onComplete(response.element as String, 200, null)
                } else {
                    callback.onComplete(null, -1, null)
                }
                Unit
            }

            // The collected value is forwarded to the e field of the n_2 target.
            1 -> {
                (target as n_2).e.onCollected(argument as CollectedValue)
                Unit
            }

            2 -> {
                val settingsResolver = target as Context
                val destinationFile = argument as File
                try {
                    // When the setting is absent, the elvis return exits invoke with Unit, so
                    // nothing is logged and no file is written.
                    val debugConfig = Settings.Global.getString(
                        settingsResolver.contentResolver,
                        "bmsdk_dfp"
                    ) ?: return Unit
                    Log.d("Debugger", "Debug config found, restart the app to apply")
                    // Parent directories are created first so that writeText does not fail on a
                    // missing folder. writeText replaces any existing content of the file.
                    destinationFile.parentFile?.mkdirs()
                    destinationFile.writeText(debugConfig)
                } catch (tr: Throwable) {
                    // Any failure, such as a settings read or an I/O error, is logged as a warning
                    // and swallowed, so this branch still returns Unit.
                    Log.w("Debugger", tr)
                }
                Unit
            }

            3 -> {
                val task = target as io.bidmachine.nativead.tasks.e_2
                // The listener comes from the task itself, so argument only supplies the Uri.
                val listener = task.h as TaskListener
                val uri = argument as Uri
                (listener.onResult as (Uri) -> Any?).invoke(uri)
                // Drop the finished task from the pending list, then let the owner continue.
                val pending = listener.pending as u
                (pending.h_2 as CopyOnWriteArrayList<Any?>).remove(task)
                // The removal comes first, so by the time j runs this task is no longer in h_2.
                pending.j()
                Unit
            }

            4 -> {
                val task = target as io.bidmachine.nativead.tasks.e_2
                (task.h as io.bidmachine.nativead.tasks.k).v(task, argument as Uri)
                Unit
            }

            5 -> {
                val handler = argument as o
                // A non-null target is passed to g. A null target calls f with no arguments
                // instead.
                if (target != null) {
                    (handler.g as (Any) -> Any?).invoke(target)
                } else {
                    (handler.f as () -> Any?).invoke()
                }
                Unit
            }

            6 -> {
                // d.value may be null, and in that case the safe call below skips h.
                val cache = (target as io.bidmachine.rendering.internal.repository.l).d.value as r?
                cache?.h(argument)
                Unit
            }

            7 -> {
                // Variants 7 and 8 reach the same f object through s.c. Variant 7 calls z on its b
                // field with a y_2, and variant 8 calls onSuccess with argument left uncast.
                val events = (target as s).c as com.facebook.appevents.f
                (events.b as io.bidmachine.rendering.internal.adform.html.b_2).z(argument as y_2)
                Unit
            }

            8 -> {
                ((target as s).c as com.facebook.appevents.f).onSuccess(argument)
                Unit
            }

            // Variants 9 and 10 follow the same pattern as 7 and 8, but call c_2 directly.
            9 -> {
                (target as io.bidmachine.rendering.c_2).a(argument as y_2)
                Unit
            }

            10 -> {
                (target as io.bidmachine.rendering.c_2).onSuccess(argument)
                Unit
            }

            else -> {
                // This branch covers every variant outside 0 to 10. A null target returns null
                // without touching argument.
                target as File?
                return if (target == null) {
                    null
                } else {
                    argument as BitmapFactory.Options
                    // Files that fail FileChecks.isValidFile or have zero length give null before
                    // any decode is tried.
                    if (!FileChecks.isValidFile(target) || target.length() <= 0L) {
                        null
                    } else {
                        // runCatching turns any exception from decoding into null, and decodeFile
                        // returns null for image data it cannot decode, so callers must handle a
                        // null Bitmap.
                        runCatching<Bitmap> {
                            BitmapFactory.decodeFile(
                                target.path,
                                argument
                            )
                        }.getOrNull()
                    }
                }
            }
        }
    }
}
