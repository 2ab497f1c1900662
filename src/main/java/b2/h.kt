/*
 * Keeps ten untyped fields that three separate roles read under different types. The four-argument
 * constructor sets them up for url downloads that share the lock h and the task map i. The
 * no-argument constructor leaves them empty for a builder, where a stores metadata and b checks
 * the required properties before creating an i. Methods e and f attach and detach a pre-draw
 * listener on a view, locking on c and using e as a started flag. Calling one role's method on an
 * instance set up for another role can fail at its casts.
 */
package b2

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import io.bidmachine.iab.mraid.a0_2
import app.dispatch2.h3_2
import java.io.File
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import o9.b0_2
import o9.d0_2
import o9.x_2

/**
 * Shared field holder used as a download manager, as a builder for [i] and as a view tracker;
 * each field is read with the type of the role that uses it.
 */
class h {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Serializable? = null
    @JvmField var g: Serializable? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null

    constructor(
        context: Context,
        dir: File?,
        dispatchers: io.bidmachine.util.i,
        logger: io.bidmachine.utils.log.c_2?,
    ) {
        a = dir
        b = io.bidmachine.util.download.d_2.i
        c = dispatchers
        d = logger
        val applicationContext: Context = context.applicationContext
        e = applicationContext
        // Reading scopeLazy.value a few lines below runs what k(this, 1) produces during
        // construction, after fields a to e are already assigned; g is built the same way from
        // k(this, 0) but is not read here.
        val scopeLazy = p8.m(io.bidmachine.util.download.k(this, 1))
        f = scopeLazy
        g = p8.m(io.bidmachine.util.download.k(this, 0))
        h = Any()
        i = LinkedHashMap<Any?, Any?>()
        j = d0_2.f(
            scopeLazy.value as b0_2,
            dispatchers.a(),
            null,
            io.bidmachine.nativead.tasks.d_2(this, null, 8),
            2
        )
    }

    constructor()

    /**
     * If h holds no map, the entry is dropped and h3_2.c is the only call made.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(key: String?, value: String?) {
        val metadata = h as HashMap<String?, String?>?
        if (metadata != null) {
            metadata[key] = value
            return
        }
        h3_2.c("Property \"autoMetadata\" has not been set")
    }

    /**
     * Only a, e, f, g and h are required, and c, d, b, i and j go to the i constructor as they
     * are, null included. With a and h unset, missing becomes " transportName autoMetadata",
     * h3_2.c receives that text, and null is returned.
     */
    @Suppress("UNCHECKED_CAST")
    fun b(): i? {
        var missing = if ((a as String?) == null) " transportName" else ""
        if ((e as m?) == null) {
            missing += " encodedPayload"
        }
        if ((f as Long?) == null) {
            missing += " eventMillis"
        }
        if ((g as Long?) == null) {
            missing += " uptimeMillis"
        }
        if ((h as HashMap<String, String>?) == null) {
            missing += " autoMetadata"
        }
        if (missing.isEmpty()) {
            return b2.i(
                a as String?,
                c as Int?,
                e as m?,
                f as Long?,
                g as Long?,
                h as HashMap<String, String>?,
                d as Int?,
                b as String?,
                this.i as ByteArray?,
                j as ByteArray?
            )
        }
        h3_2.c("Missing required properties:$missing")
        return null
    }

    /**
     * Under lock h, one task is kept for each key built from url and file path. The first request
     * creates the task on the scope held in f and stores it in i. A later request with the same
     * pair gets the stored task back after a log call through d. Nothing in this class removes
     * tasks from i.
     */
    @Suppress("UNCHECKED_CAST")
    fun c(url: String, file: File, listener: n9.a_2?): io.bidmachine.util.download.c_2? {
        var task: io.bidmachine.util.download.c_2?
        synchronized(h!!) {
            val key = io.bidmachine.util.download.e_2(url, Objects.requireNonNull(file.path))
            task = (i as LinkedHashMap<Any?, Any?>)[key] as io.bidmachine.util.download.c_2?
            if (task == null) {
                val created = io.bidmachine.util.download.c_2(
                    url,
                    d0_2.f((f as p8.m).value as b0_2, null, null, i6.h(this, url, file, listener, key, null), 3)
                )
                (i as LinkedHashMap<Any?, Any?>)[key] = created
                return created
            }
            (d as io.bidmachine.util.log.b_2).c(a0_2(url, 8), "DownloadManager")
        }
        return task
    }

    /**
     * Passes the dispatcher from c and the block from i6.f to d0_2.K, then returns field b of the
     * p8.k result.
     */
    suspend fun d(url: String?, listener: n9.a_2?): Any? {
        val dispatcher: x_2 = (c as io.bidmachine.util.i).a()
        val result = d0_2.K(dispatcher, i6.f(this, url, listener, null))
        return (result as p8.k).b
    }

    /**
     * The compare-and-set on e lets only the first call after construction, or after f, go on;
     * later calls return at once. The view is kept only through a WeakReference. If the observer
     * is null or not alive, the listener stays unattached while e remains true.
     */
    fun e(view: View) {
        if (!(e as AtomicBoolean).compareAndSet(false, true)) {
            return
        }
        synchronized(c!!) {
            (b as io.bidmachine.util.log.d_2).c(io.bidmachine.util.viewabilitytracker.b_2(9, view), null)
            j = WeakReference(view)
            val listener = d as io.bidmachine.util.viewabilitytracker.a_2
            val viewTreeObserver: ViewTreeObserver? = view.viewTreeObserver
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver.addOnPreDrawListener(listener)
            }
        }
    }

    /**
     * Clears e first, so a later e can attach again once this lock is released. If the weakly held
     * view still exists, it hands the view and listener d to m.P, then passes the coroutine
     * context of scope i to d0_2.j and clears flags f and g.
     */
    fun f() {
        synchronized(c!!) {
            (e as AtomicBoolean).set(false)
            val reference: Reference<*>? = j as WeakReference<*>?
            val view: View? = if (reference != null) reference.get() as View? else null
            if (view != null) {
                (b as io.bidmachine.util.log.d_2).c(io.bidmachine.util.viewabilitytracker.b_2(10, view), null)
                io.bidmachine.util.m.P(view, d as io.bidmachine.util.viewabilitytracker.a_2?)
            }
            d0_2.j((i as kotlinx.coroutines.CoroutineScope).coroutineContext)
            (f as AtomicBoolean).set(false)
            (g as AtomicBoolean).set(false)
        }
    }
}
