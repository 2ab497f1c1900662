/*
 * Runs one of eleven suspendable tasks, chosen by caseIndex: cases 0 to 9 each have their own
 * branch and any other index takes the last one. create copies the captured values into a fresh
 * instance for the given completion, and invoke runs that copy with invokeSuspend(Unit), so each
 * run starts at label 0. Inside a branch, label records where to resume: before each suspending
 * call the code stores the next label and any value it still needs in state, then returns
 * COROUTINE_SUSPENDED; the next invokeSuspend call jumps to that label with the resumed result.
 * The tasks cover device registration, media lookup, download, caching and type sniffing, binding
 * a session lifecycle service, channel sends and flow forwarding.
 */
package app.coroutines

import android.content.Intent
import android.net.Uri
import android.os.Messenger
import android.util.Log

import com.facebook.internal.j0_2
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.sessions.SessionLifecycleService
import com.ralvalor.unity.AndroidCallback
import com.ralvalor.unity.user.UserManager

import d9.p
import d9.q

import io.bidmachine.rendering.model.b1_2
import io.bidmachine.util.cache.r
import io.bidmachine.util.cache.s
import io.bidmachine.util.cache.t

import app.dispatch2.h3_2

import java.io.File
import java.io.FileInputStream

import m5.n_2
import m5.o
import m5.u0
import m5.w0_2
import m5.x0_2

import o9.b0_2
import o9.d0_2
import o9.h0_2

import p8.m

import kotlinx.coroutines.channels.SendChannel

import r9.c0_2

/**
 * Each constructor fixes where captured values go among state, firstArg and secondArg, and both
 * create and invokeSuspend read them back from those same slots for each case.
 */
class MediaCoroutine: v8.i, p<Any?, Any?, Any?> {

    /**
     * Selects the branch in both create and invokeSuspend. The first constructor fixes it to 9 and
     * the fourth to 6; the other two take it as a parameter.
     */
    @JvmField
    val caseIndex: Int // 定义用于区分不同上下文的常量字段
    /**
     * firstArg and secondArg never change after construction, while state is rewritten by create
     * for cases 4, 8, 9 and 10, and by invokeSuspend to carry values across a suspension in cases
     * 3, 4, 5 and 9.
     */
    @JvmField
    val firstArg: Any? // 协程捕获的参数
    @JvmField
    val secondArg: Any? // 协程捕获的参数
    @JvmField
    var state: Any? // 用于存储协程的局部状态
    @JvmField
    var label = 0 // 用于 CPS 转换后的标签

    /**
     * Case 9 constructor: state stays null until create stores the collector passed as obj, which
     * invokeSuspend reads back as an r9.g.
     */
    constructor(
        obj: r9.f<*>,
        otherCollector: q<*, *, *, *>,
        d: t8.d_2<*>?) : super(2, d as t8.d_2<Any?>?) {
            caseIndex = 9
            firstArg = obj
            secondArg = otherCollector as v8.i
            state = null
    }
    /**
     * Three-value constructor used by cases 0, 1, 2 and 7: the first value goes into state, not
     * firstArg, so those branches read their first input from state.
     */
    constructor(
        obj1: Any?,
        obj2: Any?,
        obj3: Any?,
        d: t8.d_2<*>?,
        index: Int) : super(2, d as t8.d_2<Any?>?) {
            caseIndex = index
            state = obj1
            firstArg = obj2
            secondArg = obj3
    }
    /**
     * Two-value constructor that leaves state null; cases 3, 4, 5, 8 and 10 use it, as does case 5
     * when it builds its case 4 load callback.
     */
    constructor(
        obj1: Any?,
        obj2: Any?,
        d: t8.d_2<*>?,
        index: Int) : super(2, d as t8.d_2<Any?>?) {
        caseIndex = index
        firstArg = obj1
        secondArg = obj2
        state = null
    }
    /**
     * Case 6 constructor: the String is kept in state and later passed as the first argument to
     * the downloader, together with the n9.a_2 from secondArg.
     */
    constructor(
        obj1: b2.h,
        obj2: String,
        obj3: n9.a_2,
        d: t8.d_2<*>?) : super(2, d as t8.d_2<Any?>?) {
            caseIndex = 6
            firstArg = obj1
            state = obj2
            secondArg = obj3
    }

    /**
     * Builds a new instance bound to completion, with label 0. For cases 4, 8, 9 and 10 the obj
     * argument is written into state; the other cases ignore obj. Any caseIndex outside 0 to 9 is
     * rebuilt with index 10.
     */
    override fun create(obj: Any?, completion: t8.d_2<*>): t8.d_2<Unit> {
        return when (caseIndex) {
            0 -> MediaCoroutine(state as String, firstArg as String, secondArg as AndroidCallback, completion, 0)
            1 -> MediaCoroutine(state as io.bidmachine.rendering.internal.repository.l, firstArg as b1_2, secondArg, completion, 1)
            2 -> MediaCoroutine(state as io.bidmachine.rendering.internal.repository.l, firstArg as b1_2, secondArg as com.facebook.appevents.f, completion, 2)
            3 -> MediaCoroutine(firstArg as r, secondArg as List<String>, completion, 3)
            // In case 4, obj becomes state and invokeSuspend casts it to the download task
            // io.bidmachine.util.download.b_2.
            4 -> MediaCoroutine(firstArg as r, secondArg as io.bidmachine.util.cache.e_2, completion, 4).apply {
                this.state = obj
            }
            5 -> MediaCoroutine(firstArg as List<String>, secondArg as r, completion, 5)
            6 -> MediaCoroutine(firstArg as b2.h, state as String, secondArg as n9.a_2, completion)
            7 -> MediaCoroutine(state as o, firstArg as t8.h, secondArg as w0_2, completion, 7)
            8 -> MediaCoroutine(firstArg as SendChannel<*>, secondArg, completion, 8).apply {
                this.state = obj
            }
            // In case 9, obj is the downstream collector that invokeSuspend wraps together with
            // secondArg in a c0_2.
            9 -> MediaCoroutine(firstArg as r9.f<*>, secondArg as q<*, *, *, *>, completion).apply {
                this.state = obj
            }
            else -> MediaCoroutine(firstArg as r9.g<*>, secondArg as s9.e_2<*>, completion, 10).apply {
                // For the last branch, obj is the scope that invokeSuspend passes to channelFlow.g
                // to obtain the channel.
                this.state = obj
            }
        }
    }

    /**
     * obj2 must be the completion. Running a fresh copy keeps this instance's label and state
     * untouched, and every run starts at label 0.
     */
    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        return (create(obj1, obj2 as t8.d_2<*>) as MediaCoroutine).invokeSuspend(Unit)
    }

    /**
     * Returns COROUTINE_SUSPENDED when a call inside suspends, the branch's final value when it
     * completes, or null after reporting through h3_2.c when label holds a value the branch does
     * not expect.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // 将上下文参数转换为具体类型
                val countryCode = firstArg as String
                // deviceId comes from state and countryCode from firstArg, matching the
                // three-value constructor, which places its first value in state.
                val deviceId = state as String

                val tag = "UserManager"

                val registerResult: Any?

                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        Log.d(tag, "register deviceId:$deviceId countryCode:$countryCode")

                        // The label is set before the call, so a suspended registration resumes in
                        // branch 1, where the resumed value replaces the direct return.
                        label = 1

                        registerResult = UserManager.registerDeviceAsync(deviceId, countryCode, this)

                        if (registerResult === u8.a_2.COROUTINE_SUSPENDED) {
                            return u8.a_2.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        p8.a_2.f(result)
                        registerResult = result
                    }

                    else -> {
                        // Any label other than 0 or 1 means the branch was resumed without a
                        // matching suspension, so it reports through h3_2.c and returns null.
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The registration result must be a Number. For example, a result of 0 leads to
                // onComplete(null, 0, null).
                val resultCode = (registerResult as Number).toInt()

                // 结束协程，调用回调函数
                (secondArg as AndroidCallback).onComplete(null, resultCode, null)

                Unit
            }
            1 -> {
                // 将上下文参数转换为具体类型
                val context = state as io.bidmachine.rendering.internal.repository.l
                val uri = firstArg as b1_2
                val callback = secondArg
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                val result1: Any?
                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        label = 1 // 设置标签以便下次继续
                        // Loads the file for uri through context.g. A direct result is used as is,
                        // while a resumed result is unwrapped from its p8.k.
                        result1 = context.g(uri, this)
                        if (result1 === suspended) {
                            return suspended // 在挂起时返回
                        }
                    }
                    1 -> {
                        p8.a_2.f(result)
                        result1 = (result as p8.k<*>).b
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // A p8.j_2 value counts as no file. Any other value must be a File or null.
                val otherFile = (if (result1 is p8.j_2) null else result1) as File?

                val resultUri: Any

                if (otherFile != null) {
                    // The callback is handed to the r provider only when context.d yields one; the
                    // Uri is produced either way.
                    val imageMediaFileProvider = context.d.value as r?
                    imageMediaFileProvider?.g(otherFile, callback)
                    resultUri = Uri.fromFile(otherFile)
                } else {
                    // The error comes from p8.k.b(result1). When that is null, l.a(context)
                    // supplies the failure instead.
                    val error = p8.k.b(result1)
                    resultUri = p8.j_2(error ?: io.bidmachine.rendering.internal.repository.l.a(context))
                }

                // Both outcomes are wrapped in p8.k: a file Uri on success, or a p8.j_2 on
                // failure.
                p8.k(resultUri)
            }
            2 -> {
                // 将上下文参数转换为具体类型
                val context = state as io.bidmachine.rendering.internal.repository.l
                val uri = firstArg as b1_2
                val callback = secondArg as com.facebook.appevents.f
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                // The branch returns Unit whatever the awaited task produces.
                val result1 = Unit
                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        label = 1 // 设置标签以便下次继续
                        // Runs an io.bidmachine.nativead.tasks.i built from uri, context and
                        // callback through d0_2.K with context.c.b(), and resumes in branch 1 when
                        // it suspends.
                        if (d0_2.K(context.c.b(), io.bidmachine.nativead.tasks.i(uri, context, callback, null, 7), this) === suspended) {
                            return suspended // 在挂起时返回
                        }
                    }
                    1 -> {
                        p8.a_2.f(result)
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // 结束协程，返回结果
                result1
            }
            3 -> {
                // 将上下文参数转换为具体类型
                val context = firstArg as r
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                val result1: Any?
                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        val urls = secondArg as List<String>
                        label = 1 // 设置标签以便下次继续
                        // Resolves the urls through r.a. The result is a plain value when returned
                        // directly, or is unwrapped from p8.k when resumed.
                        result1 = r.a(context, urls, this)
                        if (result1 === suspended) {
                            return suspended // 在挂起时返回
                        }
                    }
                    1 -> {
                        p8.a_2.f(result)
                        result1 = (result as p8.k<*>).b
                    }
                    // Label 2 is reached only after the file was handed to CachedFileCoroutine.
                    // The earlier result saved in state is what gets returned, not the resumed
                    // value.
                    2 -> {
                        result1 = state
                        p8.a_2.f(result)
                        return p8.k(result1)
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // With no file, because the result is null or a p8.j_2, caching is skipped and the
                // result is returned as is.
                val file = (if (result1 is p8.j_2) null else result1) as File?

                if (file != null) {
                    // k1.a_2.g(file) picks the path: false hands the file to t.b right away, and
                    // true runs CachedFileCoroutine through d0_2.K and waits for it.
                    val media = k1.a_2.g(file)
                    val cacheLazy = context.h
                    if (!media) {
                        (cacheLazy.value as t).b(file)
                    } else {
                        val textMediaCacheManager = cacheLazy.value as t
                        // result1 is saved in state before suspending so that branch 2 can still
                        // return it after the resume.
                        state = result1
                        label = 2
                        val withContextResult = d0_2.K(textMediaCacheManager.a.a(), CachedFileCoroutine(textMediaCacheManager, file, null, 7), this)
                        if (withContextResult === suspended) {
                            return suspended // 在挂起时返回
                        }
                    }
                }

                p8.k(result1)
            }
            4 -> {
                // Case 5 builds this case with its own r and cache response as the load callback
                // for a new download.
                val cacheLazy = (firstArg as r).h
                val callback = secondArg as io.bidmachine.util.cache.e_2
                // fileUrl starts as callback.c. The part before its first '/' is compared with
                // video and image as the declared type, and the variable is then reused for the
                // sniffed type.
                var fileUrl = callback.c
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                val cacheLookup: Any?
                val task: io.bidmachine.util.download.b_2
                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        // The download task arrives through state from create and is stored there
                        // again, so branch 1 can recover it after the cache lookup suspends.
                        task = state as io.bidmachine.util.download.b_2
                        val context = cacheLazy.value as t
                        state = task
                        label = 1 // 设置标签以便下次继续
                        // Looks up the cache entry keyed by task.b. A null entry means nothing is
                        // updated and Unit is returned.
                        cacheLookup = context.c(task.b, this)
                        if (cacheLookup === suspended) {
                            return suspended // 在挂起时返回
                        }
                    }
                    1 -> {
                        task = state as io.bidmachine.util.download.b_2
                        p8.a_2.f(result)
                        cacheLookup = result
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val cachedEntry = cacheLookup as s?

                if (cachedEntry != null) {
                    var mimeType = cachedEntry.b
                    // The result of L is used as the slash position, and -1 means no slash. For
                    // example, with a cached type "video/mp4" the prefix is "video" and the type
                    // is kept.
                    val cachedSlash = m9.j_2.L(mimeType, '/', 0, 6)
                    // 已缓存条目为视频或图片类型时沿用其类型
                    if ("video" != (if (cachedSlash == -1) null else mimeType.substring(0, cachedSlash))
                        && "image" != (if (cachedSlash == -1) null else mimeType.substring(0, cachedSlash))) {
                        // Reached only when the cached prefix is neither video nor image. If
                        // callback.c is "image/png", its prefix "image" passes, and mimeType
                        // becomes callback.c without reading the file. A null callback.c falls
                        // through to sniffing.
                        val declaredSlash = if (fileUrl != null) m9.j_2.L(fileUrl, '/', 0, 6) else -1
                        val declaredType = if (declaredSlash != -1) fileUrl.substring(0, declaredSlash) else null
                        if ("video" != declaredType && "image" != declaredType) {
                            // 根据文件头字节识别类型
                            var headerBytes = ByteArray(16)

                            var bytesRead = -1

                            try {
                                // use closes the stream. Any exception leaves bytesRead at -1,
                                // which ends in application/octet-stream.
                                bytesRead = FileInputStream(task.b).use { it.read(headerBytes) }
                            } catch (e: Exception) {
                                // 读取失败时按未知类型处理
                            }

                            // Fewer than 4 bytes read, including -1 and 0 for an empty file, gives
                            // application/octet-stream. Between 4 and 15 bytes, the array is cut
                            // to the bytes read, so a 10-byte file is checked as a 10-byte array.
                            fileUrl = if (bytesRead >= 4) {
                                if (bytesRead < 16) {
                                    headerBytes = headerBytes.copyOf(bytesRead)
                                }

                                when {
                                    // The first condition that holds picks the type. The webp and
                                    // avi cases share the same t check and are told apart only by
                                    // their s check.
                                    io.bidmachine.util.m.t(headerBytes, 255, 216, 255) -> "image/jpeg"
                                    io.bidmachine.util.m.t(headerBytes, 137, 80, 78, 71) -> "image/png"
                                    io.bidmachine.util.m.t(headerBytes, 71, 73, 70) -> "image/gif"
                                    io.bidmachine.util.m.t(headerBytes, 82, 73, 70, 70) && io.bidmachine.util.m.s(headerBytes, 87, 69, 66, 80) -> "image/webp"

                                    io.bidmachine.util.m.t(headerBytes, 0, 0, 0, 24, 102, 116, 121, 112, 109, 112, 52) || io.bidmachine.util.m.t(headerBytes, 0, 0, 0, 32, 102, 116, 121, 112, 109, 112, 52) -> "video/mp4"
                                    io.bidmachine.util.m.t(headerBytes, 26, 69, 223, 163) -> "video/webm"
                                    io.bidmachine.util.m.t(headerBytes, 82, 73, 70, 70) && io.bidmachine.util.m.s(headerBytes, 65, 86, 73, 32) -> "video/avi"

                                    io.bidmachine.util.m.t(headerBytes, 73, 68, 51) || io.bidmachine.util.m.t(headerBytes, 255, 251) || io.bidmachine.util.m.t(headerBytes, 255, 243) -> "audio/mpeg"

                                    io.bidmachine.util.m.t(headerBytes, 37, 80, 68, 70) -> "application/pdf"

                                    io.bidmachine.util.m.t(headerBytes, 80, 75, 3, 4) || io.bidmachine.util.m.t(headerBytes, 80, 75, 5, 6) || io.bidmachine.util.m.t(headerBytes, 80, 75, 7, 8) -> "application/zip"

                                    else -> "application/octet-stream"
                                }
                            } else {
                                "application/octet-stream"
                            }
                        }
                        // mimeType takes the declared callback.c when that one is video or image,
                        // and the sniffed type otherwise, before the updated entry is stored
                        // through t.f.
                        mimeType = fileUrl
                    }

                    (cacheLazy.value as t).f(s.a(cachedEntry, mimeType, 0L, callback.b, task.a, null, 205))
                }

                // Unit is returned whether or not a cache entry was found.
                Unit
            }
            5 -> {
                // 将上下文参数转换为具体类型
                val urls = firstArg as List<String>
                val context = secondArg as r
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                val cacheConfig: io.bidmachine.util.cache.a_2
                var cacheResponse: Any? = null
                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        // An empty url list returns a failure without touching the cache or the
                        // downloads.
                        if (urls.isEmpty()) {
                            return p8.k(p8.j_2(Exception("Url list is empty")))
                        }

                        cacheConfig = context.g_2
                        // Pairs each url with b0.b_2(context, 10). The first pair whose File in c
                        // exists with a nonzero length is returned right away.
                        val cacheMediaFiles = l9.m.A(q8.l.d0(urls), b0.b_2(context, 10))

                        // 首先尝试在缓存中查找媒体文件
                        val iterator = l9.f(cacheMediaFiles)
                        var cachedMediaFile: p8.i<*, *>? = null
                        while (iterator.hasNext()) {
                            val pair = iterator.next() as p8.i<*, *>
                            if ((pair.c as File).exists() && (pair.c as File).length() > 0L) {
                                cachedMediaFile = pair
                                break
                            }
                        }

                        // 如果找到已缓存的媒体文件，直接返回
                        if (cachedMediaFile != null) {
                            // Logs the hit through context.e.c under the MediaFileCacheManager
                            // tag, then returns the cached File wrapped in p8.k.
                            context.e.c(
                                ba.f(
                                    cachedMediaFile,
                                    18
                                ), "MediaFileCacheManager"
                            )
                            return p8.k(cachedMediaFile.c)
                        }

                        // 查找是否已有进行中的下载
                        var cacheResult: io.bidmachine.util.download.c_2? = null
                        // Urls for which context.f gives no target file are skipped. The others
                        // are looked up in downloads.i, keyed by url and target path, while
                        // holding downloads.h, and the first download found there is awaited.
                        for (url in urls) {
                            val targetFile = context.f(url) ?: continue
                            val downloads = context.b
                            synchronized(downloads.h) {
                                cacheResult = (downloads.i as LinkedHashMap<Any?, Any?>)[
                                    io.bidmachine.util.download.e_2(url, targetFile.path)
                                ] as io.bidmachine.util.download.c_2?
                            }
                            if (cacheResult != null) {
                                break
                            }
                        }

                        val pendingDownload = cacheResult
                        if (pendingDownload != null) {
                            label = 1 // 设置标签以便下次继续
                            // An existing download is awaited with a null callback, and its result
                            // is returned. Label 1 only unwraps the resumed value.
                            val downloadResult = context.c(pendingDownload, null, this)
                            if (downloadResult === suspended) {
                                return suspended // 在挂起时返回
                            }
                            return p8.k(downloadResult)
                        }

                        // cacheConfig is saved before the optional context.d call. Label 2 is set
                        // even when currentConfig.a.b is false, so the code falls straight into
                        // the block that fetches the cache response.
                        state = cacheConfig
                        label = 2 // 设置标签以便下次继续
                        val currentConfig = context.g_2
                        if (currentConfig.a.b) {
                            context.e.c(io.bidmachine.util.cache.h.k, "MediaFileCacheManager")
                            if (context.d(currentConfig, this) === suspended) {
                                return suspended // 在挂起时返回
                            }
                        }
                    }
                    1 -> {
                        p8.a_2.f(result)
                        return p8.k((result as p8.k<*>).b)
                    }
                    // Labels 2 and 3 recover cacheConfig from state. Label 3 also takes the
                    // resumed cache response.
                    2 -> {
                        cacheConfig = state as io.bidmachine.util.cache.a_2
                        p8.a_2.f(result)
                    }
                    3 -> {
                        cacheConfig = state as io.bidmachine.util.cache.a_2
                        p8.a_2.f(result)
                        cacheResponse = result
                    }
                    4 -> {
                        p8.a_2.f(result)
                        return p8.k((result as p8.k<*>).b)
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // 读取缓存信息后再开始下载
                if (label == 2) {
                    state = cacheConfig
                    label = 3 // 设置标签以便下次继续
                    // Runs io.bidmachine.util.cache.q with context, cacheConfig and urls through
                    // d0_2.K. Its result must be an io.bidmachine.util.cache.e_2.
                    cacheResponse = d0_2.K(context.d.a(), io.bidmachine.util.cache.q(context, cacheConfig, urls, null), this)
                    if (cacheResponse === suspended) {
                        return suspended // 在挂起时返回
                    }
                }

                val cacheResponse1 = cacheResponse as io.bidmachine.util.cache.e_2
                // The url chosen by the cache response decides the target file. Its parent
                // directories are created before the download starts.
                val remoteUrl = cacheResponse1.a
                // 计算目标文件路径
                val targetDir = context.f(remoteUrl)
                if (targetDir != null) {
                    targetDir.parentFile?.mkdirs()
                }
                if (targetDir == null) {
                    // Without a target file, a failure naming the url is returned and no download
                    // is created.
                    return p8.k(p8.j_2(Exception("Can\'t create file for media file by url (" + remoteUrl + ')')))
                }

                // The download is created through context.b.c with the remote url, the target file
                // and an n9.a_2 built from cacheConfig.b.b.
                val downloadTask = context.b.c(
                    remoteUrl,
                    targetDir,
                    n9.a_2(cacheConfig.b.b)
                )

                // A case 4 instance with no completion serves as the callback that later records
                // the downloaded file's entry and media type in the cache.
                val loadResult = MediaCoroutine(
                    context,
                    cacheResponse1,
                    null,
                    4
                )
                // state is cleared because nothing is needed after label 4 except unwrapping the
                // download result.
                state = null
                label = 4 // 设置标签以便下次继续

                val downloadResult = context.c(downloadTask, loadResult, this)
                if (downloadResult === suspended) {
                    return suspended // 在挂起时返回
                }

                p8.k(downloadResult)
            }
            6 -> {
                val context = firstArg as b2.h
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        p8.a_2.f(result)
                        label = 1
                        // Waits on (context.j as h0_2).r before fetching. Label 1 continues to the
                        // fetch once that wait resumes.
                        val job = (context.j as h0_2).r(this)
                        if (job === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        p8.a_2.f(result)
                    }
                    2 -> {
                        p8.a_2.f(result)
                        return p8.k((result as p8.k<*>).b)
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The downloader is read from the lazy value in context.g, then fetched with the
                // String from state and the n9.a_2 from secondArg.
                val downloader = (context.g as m<*>).value as io.bidmachine.util.download.j_2
                label = 2
                val fetchResult = downloader.b(state as String, secondArg as n9.a_2, this)
                if (fetchResult === suspended) {
                    return suspended // 在挂起时返回
                }
                p8.k(fetchResult)
            }
            7 -> {
                val sessions = state as o
                val settings = sessions.b
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                var subscribers: Any? = null
                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        val factory = n5.c_2.a
                        label = 1

                        // Asks n5.c_2.a for the subscriber map, which is read as a Map whose
                        // values are CrashlyticsAppQualitySessionsSubscriber instances.
                        subscribers = factory.b(this)
                        if (subscribers === suspended) {
                            return suspended // 在挂起时返回
                        }
                    }
                    1 -> {
                        p8.a_2.f(result)
                        subscribers = result
                    }
                    2 -> {
                        p8.a_2.f(result)
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // True after the map arrives, either directly or by resuming at 1. After resuming
                // at 2, the settings have already been loaded, so the code goes straight to the
                // enable check.
                if (label == 1) {
                    // 没有开启自动数据收集的订阅者时不监听生命周期
                    if ((subscribers as Map<*, *>).values.none {
                            (it as CrashlyticsAppQualitySessionsSubscriber).a.isAutomaticDataCollectionEnabled()
                        }) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return Unit
                    }
                    label = 2
                    if (settings.b(this) === suspended) {
                        return suspended // 在挂起时返回
                    }
                }

                val localEnabled = settings.a.a()
                // The value from settings.a wins, then the one from settings.b, then true. For
                // example, null then false gives false, and the listener is not registered.
                val enable = localEnabled ?: (settings.b.a() ?: true)
                if (!enable) {
                    Log.d(
                        "FirebaseSessions",
                        "Sessions SDK disabled. Not listening to lifecycle events."
                    )
                } else {
                    val context = firstArg as t8.h
                    val lifecycleClient = com.google.firebase.messaging.s(context)
                    val binder = secondArg as w0_2
                    // The client messenger wraps j0_2 built from the coroutine context and is sent
                    // to the service in the intent extra.
                    val messenger = Messenger(j0_2(context))
                    val connection = lifecycleClient.f as u0
                    val appContext = binder.a
                    val intent = Intent(appContext, SessionLifecycleService::class.java)
                    Log.d("LifecycleServiceBinder", "Binding service to application.")
                    // The action carries this process id as a string, and setPackage limits the
                    // intent to the app's own package.
                    intent.setAction(android.os.Process.myPid().toString())
                    intent.putExtra("ClientCallbackMessenger", messenger)
                    intent.setPackage(appContext.packageName)
                    // A SecurityException from bindService is treated the same as bindService
                    // returning false.
                    val bindService = try {
                        appContext.bindService(intent, connection, 65)
                    } catch (e: SecurityException) {
                        Log.w("LifecycleServiceBinder", "Failed to bind session lifecycle service to application.", e)
                        false
                    }
                    // After a failed bind, the connection is still unbound. The
                    // IllegalArgumentException this can raise is logged and not rethrown.
                    if (!bindService) {
                        try {
                            appContext.unbindService(connection)
                        } catch (e: IllegalArgumentException) {
                            Log.w("LifecycleServiceBinder", "Session lifecycle service binding failed.", e)
                        }
                        Log.i("LifecycleServiceBinder", "Session lifecycle service binding failed.")
                    }
                    // x0_2.d keeps the client even when binding failed. If x0_2.c is set, it is
                    // cleared and G(1) is called, so this happens once per set flag.
                    x0_2.d = lifecycleClient
                    if (x0_2.c) {
                        x0_2.c = false
                        lifecycleClient.G(1)
                    }
                    /*为 lifecycle 中的变化注册监听器*/
                    sessions.a.addLifecycleEventListener(n_2())
                }

                Unit
            }
            8 -> {
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                val outcome: Any?
                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        val context = firstArg as SendChannel<Any?>
                        val callback = secondArg
                        // Any throwable from send, on both the first pass and resume, becomes a
                        // p8.j_2 failure so it reaches the channel result instead of escaping.
                        outcome = try {
                            // The label is set inside the try before send, so a suspended send
                            // resumes in branch 1, where the resumed result is checked under the
                            // same catch.
                            label = 1 // 设置标签以便下次继续
                            if (context.send(callback, this) === suspended) {
                                return suspended // 在挂起时返回
                            }
                            Unit
                        } catch (e: Throwable) {
                            p8.j_2(e)
                        }
                    }
                    1 -> {
                        outcome = try {
                            p8.a_2.f(result)
                            Unit
                        } catch (e: Throwable) {
                            p8.j_2(e)
                        }
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                var channelResult: Any? = Unit
                // Success maps to Unit. Failure maps to q9.j_2 carrying the original error.
                if (outcome is p8.j_2) {
                    channelResult = q9.j_2(p8.k.b(outcome))
                }
                // The branch ends by wrapping channelResult in q9.l.
                q9.l(channelResult)
            }
            9 -> {
                val suspended = u8.a_2.COROUTINE_SUSPENDED
                val proxySharedFlowCollector: Any?
                var abort: s9.a_2? = null

                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        // 将上下文参数转换为具体类型
                        val collector = state as r9.g<*>
                        val context = firstArg as r9.f<*>
                        val otherCollector = secondArg as v8.i
                        // 创建一个代理协作收集器
                        val newCollector = c0_2(otherCollector as q<*, *, *, *>, collector)
                        proxySharedFlowCollector = newCollector
                        try {
                            state = newCollector
                            label = 1 // 设置标签以便下次继续
                            // Collects the flow in firstArg into the wrapping collector. Only
                            // s9.a_2 is caught, and other throwables leave the branch.
                            if (context.collect(newCollector, this) === suspended) {
                                return suspended // 在挂起时返回
                            }
                        } catch (e: s9.a_2) {
                            abort = e
                        }
                    }
                    1 -> {
                        proxySharedFlowCollector = state
                        try {
                            p8.a_2.f(result)
                        } catch (e: s9.a_2) {
                            abort = e
                        }
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // abort is set only when an s9.a_2 was caught, either on the first pass or when
                // resuming.
                if (abort != null) {
                    // 只处理由本收集器发出的中止
                    if (abort.b !== proxySharedFlowCollector) {
                        throw abort
                    }
                    // An abort raised by this branch's own collector ends in d0_2.n on this
                    // coroutine's context, and the branch then returns Unit.
                    d0_2.n(this.context)
                }

                Unit
            }
            else -> {
                val result1 = Unit
                val suspended = u8.a_2.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        p8.a_2.f(result)
                        // 将上下文参数转换为具体类型
                        val scope = state as b0_2
                        val context = firstArg as r9.g<*>
                        val channelFlow = secondArg as s9.e_2<*>
                        // The channel comes from channelFlow.g on the scope stored in state, and
                        // r9.h.j then runs with the collector from firstArg, the channel and true.
                        val channel = channelFlow.g(scope)
                        label = 1 // 设置标签以便下次继续
                        if (r9.h.j(context, channel, true, this) === suspended) {
                            return suspended // 在挂起时返回
                        }
                    }
                    1 -> {
                        p8.a_2.f(result)
                    }
                    else -> {
                        h3_2.c("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The last branch returns Unit once r9.h.j completes, whether it returned directly
                // or resumed.
                result1
            }
        }
    }
}
