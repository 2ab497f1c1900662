/*
 * Fills a MaskedSignals protobuf builder with device and environment readings each time the
 * collector is invoked. Each reading is turned into bytes by ValueConverter, passed through the
 * injected ByteEncoder and then h.y, and the result is assigned to one builder field. Readings
 * that are null, and strings or collections that are empty, are skipped, so those fields are left
 * untouched. The builder is passed in and changed in place, so repeated calls overwrite the fields
 * they set.
 */
package io.bidmachine

import android.content.Context
import android.os.SystemClock
import app.core.SdkHelper
import encoding.ValueConverter
import com.facebook.appevents.h
import io.bidmachine.internal.ByteEncoder
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.utils.HeadsetUtils
import java.nio.charset.StandardCharsets
import java.util.ArrayList

/**
 * Implements () -> Unit so it can be handed over as a plain callback. Construction only stores
 * dependencies, and nothing is read until invoke.
 */
internal class SignalsCollector(
    private val context: Context,
    private val builder: MaskedSignals.Builder,
    private val encoder: ByteEncoder,
    private val bootTimeProvider: BootTimeProvider,
    private val info: DeviceInfo,
) : () -> Unit {

    /**
     * time, lastbootup and lastbootupV2 are written on every call. Every other field is set only
     * when its source returns a usable value.
     */
    override fun invoke() {
        // The language set is wrapped by ValueConverter.wrapSet and encoded from its string form
        // as UTF-8, unlike the other text fields, which use stringToBytes.
        SdkHelper.getKeyboardLanguages(context).takeIf { it.isNotEmpty() }?.let {
            builder.inputlanguage = h.y(
                encoder.encode(
                    ValueConverter.wrapSet(it).toString().toByteArray(StandardCharsets.UTF_8)
                )
            )
        }
        SdkHelper.getBatteryLevel(context)?.let {
            builder.batterylevel = h.y(
                encoder.encode(ValueConverter.floatToBytes(it.toFloat()))
            )
        }
        SdkHelper.getDeviceName(context)?.let {
            // Blank names such as "  " are skipped here, whereas the CPU, GPU and carrier checks
            // below reject only empty strings.
            if (it.isNotBlank()) {
                builder.devicename = h.y(encoder.encode(ValueConverter.stringToBytes(it)))
            }
            ArrayList<Any>()
        }
        SdkHelper.getScreenBrightness(context)?.let {
            builder.screenbright = h.y(
                encoder.encode(ValueConverter.floatToBytes(it.toFloat()))
            )
        }
        builder.time = h.y(
            encoder.encode(ValueConverter.longToBytes(System.currentTimeMillis()))
        )
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so this holds
        // uptime. lastbootupV2 instead comes from BootTimeProvider.
        builder.lastbootup = h.y(
            encoder.encode(ValueConverter.longToBytes(SystemClock.elapsedRealtime()))
        )
        builder.lastbootupV2 = h.y(
            encoder.encode(ValueConverter.longToBytes(bootTimeProvider.getLastBootTime(context)))
        )
        // Only the first headset name is sent. A null or empty list leaves headsetname unset.
        HeadsetUtils.getHeadsetNames(context)
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull()
            ?.let { builder.headsetname = h.y(encoder.encode(ValueConverter.stringToBytes(it))) }

        // Disk and memory readings are widened with toLong so all of them go through longToBytes.
        info.availableDiskSpaceInMB?.let {
            builder.diskspace = h.y(
                encoder.encode(ValueConverter.longToBytes(it.toLong()))
            )
        }
        info.totalDiskSpaceInMB?.let {
            builder.totaldisk = h.y(
                encoder.encode(ValueConverter.longToBytes(it.toLong()))
            )
        }
        info.ram.totalMemBytes?.let {
            builder.totalmem = h.y(
                encoder.encode(ValueConverter.longToBytes(it.toLong()))
            )
        }
        info.ram.freeMemBytes?.let {
            builder.freemem = h.y(
                encoder.encode(ValueConverter.longToBytes(it.toLong()))
            )
        }
        info.cpu.name?.takeIf { it.isNotEmpty() }?.let {
            builder.cpuname = h.y(encoder.encode(ValueConverter.stringToBytes(it)))
        }
        info.cpu.vendor?.takeIf { it.isNotEmpty() }?.let {
            builder.cpuvendor = h.y(encoder.encode(ValueConverter.stringToBytes(it)))
        }
        info.gpu.name?.takeIf { it.isNotEmpty() }?.let {
            builder.gpuname = h.y(encoder.encode(ValueConverter.stringToBytes(it)))
        }
        info.gpu.vendor?.takeIf { it.isNotEmpty() }?.let {
            builder.gpuvendor = h.y(encoder.encode(ValueConverter.stringToBytes(it)))
        }
        info.simCarrier?.takeIf { it.isNotEmpty() }?.let {
            builder.simCarrier = h.y(encoder.encode(ValueConverter.stringToBytes(it)))
        }
        // Volume is converted to Float, as battery level and brightness are, before floatToBytes.
        info.audio.getVolumeLevel(context)?.let {
            builder.volumeLevel = h.y(
                encoder.encode(ValueConverter.floatToBytes(it.toFloat()))
            )
        }
    }

}
