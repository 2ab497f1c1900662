/*
 * Packs twenty-six zero-argument results into one class. The constructor stores a branch number in
 * i and a receiver in j, and invoke casts j to the type its branch needs and returns that branch's
 * value. Branches 0 to 24 are listed, and every other number reaches the last branch, which builds
 * a polymorphic descriptor. Some branches return a message string, some build a CoroutineScope,
 * and some only run or dismiss the receiver.
 */
package ba

import android.content.res.Configuration
import android.os.Handler
import android.webkit.ConsoleMessage

import androidx.datastore.core.DataStore

import com.explorestack.protobuf.adcom.Context

import da.b1_2
import da.y0_2

import io.bidmachine.AdResponseCacheParamsCollector
import io.bidmachine.iab.utils.a0_2
import io.bidmachine.internal.f0_2
import io.bidmachine.internal.u0
import io.bidmachine.media3.exoplayer.source.o
import io.bidmachine.rendering.internal.repository.l
import io.bidmachine.util.cache.t

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.m

import m9.r

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob


/**
 * Zero-argument callback; [i] selects the branch and [j] holds the value it works on.
 */
class f(receiver: Any?, branch: Int) : m(0), d9.a_2 {
    @JvmField val i: Int = branch
    @JvmField val j: Any? = receiver

    override fun invoke(): Any? {
        var result: Any? = null
        // A receiver of the wrong type throws ClassCastException only when invoke runs.
        return when (i) {
            0 -> {
                // g builds its l_2 with branch 0, and g.hashCode returns this value as an Int.
                val descriptor = j as g
                b1_2.f(descriptor, descriptor.k)
            }
            1 -> s0.a_2.b("kotlin.Unit", k.l, arrayOf<e_2>(), y0_2(1))
            2 -> io.bidmachine.util.taskmanager.coroutine.b_2((j as AdResponseCacheParamsCollector).ioDispatcher)
            // Branches 3, 8, 9, 14 and 15 act only for their side effect and return Unit.
            3 -> {
                (j as Context.Device.Builder).setIfa("00000000-0000-0000-0000-000000000000")
                Unit
            }
            4 -> {
                val message: String = (j as ConsoleMessage).message()
                r.A(message, "AppodealAlert:", "")
            }
            5 -> {
                // Orientation 2 gives "onConfigurationChanged: LANDSCAPE", and any value other
                // than 0, 1 and 2 gives UNKNOWN.
                val orientation = (j as Configuration).orientation
                val handler: Handler? = a0_2.a
                "onConfigurationChanged: " + when (orientation) {
                    0 -> "UNDEFINED"
                    1 -> "PORTRAIT"
                    2 -> "LANDSCAPE"
                    else -> "UNKNOWN"
                }
            }
            // Branches 6, 20 and 21 pass a fresh SupervisorJob and a dispatcher taken from the
            // receiver through c_2.n, so each invoke creates a new scope.
            6 -> CoroutineScope(io.bidmachine.media3.common.audio.c_2.n(SupervisorJob(), (j as io.bidmachine.internal.a0_2).a))
            7 -> {
                // A null or empty string returns null without parsing. If e0.r.I throws, the error
                // reaches logger.A only when logger.b is 24 and is dropped otherwise, and null is
                // returned in both cases.
                val json = (j as u0).c
                if (json != null && json.length != 0) {
                    try {
                        result = e0.r.I(json)
                    } catch (error: Throwable) {
                        val logger: o = io.bidmachine.core.a_2.d
                        when (logger.b) {
                            24 -> logger.A(6, null, null, null, error)
                            else -> {}
                        }
                    }
                }
                result
            }
            8 -> {
                (j as io.bidmachine.media3.exoplayer.analytics.g).run()
                Unit
            }
            9 -> {
                (j as com.mbridge.msdk.config.manager.c_2).run()
                Unit
            }
            10 -> {
                val flag: AtomicBoolean? = io.bidmachine.rendering.b_2.a
                val context: android.content.Context = (j as io.bidmachine.nativead.view.e_2).context
                io.bidmachine.rendering.b_2.a(f0_2.a(context))
            }
            11 -> io.bidmachine.rendering.internal.groups.a_2((j as io.bidmachine.rendering.model.d_2).i)
            // Invokes the d9.a_2 held in field a of the receiver and casts its return value to a
            // nullable cache.r.
            12 -> ((j as l).a as d9.a_2).invoke() as io.bidmachine.util.cache.r?
            13 -> {
                val state = j as io.bidmachine.rendering.internal.state.c_2
                io.bidmachine.rendering.internal.state.b_2(state, state.p)
            }
            14 -> {
                (j as io.bidmachine.rendering.internal.view.privacy.d_2).onCloseClickListener.invoke()
                Unit
            }
            15 -> {
                (j as io.bidmachine.rendering.view.b_2).dismiss()
                Unit
            }
            16 -> {
                val event = j as io.bidmachine.rendering.internal.event.a_2
                // For c equal to "click" and a hash code of 255, the text is "click @ff".
                val name = event.c as String?
                val hash: String = Integer.toHexString(event.hashCode())
                "$name @$hash"
            }
            17 -> {
                // With c equal to 15, the message ends "(free space 15%)".
                val builder = StringBuilder("Cleanup is skipped due not existing eviction policy (free space ")
                val policy = j as io.bidmachine.util.file.a_2?
                builder.append(if (policy != null) policy.c else result).append("%)").toString()
            }
            18 -> "Return from cache: " + ((j as p8.i).b as String?)
            19 -> "Unhold holder's media files, holder: $j"
            20 -> CoroutineScope(io.bidmachine.media3.common.audio.c_2.n(SupervisorJob(), (j as t).a.a()))
            21 -> CoroutineScope(io.bidmachine.media3.common.audio.c_2.n(SupervisorJob(), (j as io.bidmachine.util.i).a()))
            22 -> (j as io.bidmachine.media3.extractor.m).c
            23 -> "Check failed: view is completely clipped - " + (j as kotlin.jvm.internal.a0_2).b
            24 -> p5.j_2(j as DataStore<*>)
            else -> {
                // The descriptor gets no element descriptors, and b_2 receives it together with
                // the base class from serializer.a.
                val serializer = j as z9.d_2
                val descriptor = s0.a_2.b(
                    "kotlinx.serialization.Polymorphic",
                    c_2.i,
                    arrayOf<e_2>(),
                    b0.b_2(serializer, 12)
                )
                val baseClass = serializer.a
                b_2(descriptor, baseClass)
            }
        }
    }
}
