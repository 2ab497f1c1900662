/*
 * Adapts a five-argument static handler to a one-argument function. Each instance captures four
 * values and an ordinal, and invoke casts the captured values and the call argument to the
 * parameter types of the handler that the ordinal picks, then returns that handler's result.
 * Ordinals 0 to 14 each have their own branch, and any other ordinal, negative ones included,
 * reaches wy1.a.
 */
package app.ui.binding

import android.content.Context
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.monetization.ads.mediation.banner.c_2


import kotlin.jvm.internal.a0_2

import org.json.JSONArray

import yads.as2
import yads.bj1
import yads.bn1
import yads.c62
import yads.cs1
import yads.cy1
import yads.d62
import yads.dj1
import yads.dp
import yads.ds1
import yads.e4_2
import yads.ek1
import yads.et1
import yads.fs2
import yads.gz1
import yads.ii1
import yads.iz0
import yads.j86
import yads.jk1
import yads.jz1
import yads.lz1
import yads.m35
import yads.m62
import yads.n01
import yads.og1
import yads.p41
import yads.ph1
import yads.q74
import yads.r86
import yads.rg1
import yads.sy0
import yads.tt
import yads.u34
import yads.u66
import yads.uh1
import yads.uy1
import yads.vq0
import yads.wy1
import yads.wz1
import yads.x52
import yads.xu5
import yads.yc1
import yads.yi1
import yads.yn
import yads.zh1

/**
 * Single-argument callback; [ordinal] selects the handler that receives the four captured
 * values together with the argument.
 */
class BoundCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val ordinal: Int,
) : (Any?) -> Any? {
    /**
     * Each cast is checked only when the callback runs, so a captured value of the wrong type
     * throws ClassCastException then, not when the instance is built. Nullable casts let null
     * through, but ordinal 2 casts the argument to a non-null Boolean and the final branch casts
     * it to a non-null Int, so a null argument fails in those two branches.
     */
    override fun invoke(value: Any?): Any? =
        when (ordinal) {
            0 -> c_2.a(first as yn?, second as dp?, third as c_2?, fourth as u34?, value as q74?)
            1 -> c62.a(first as c62?, second as m62?, third as fs2?, fourth as x52?, value)
            2 -> cs1.a(first as et1?, second as a0_2?, third as cs1?, fourth as RecyclerView?, value as Boolean)
            3 -> d62.a(first as yc1?, second as xu5?, third as fs2?, fourth as DisplayMetrics?, value)
            4 -> dj1.a(first as dj1?, second as ds1?, third as fs2?, fourth as bj1?, value)
            5 -> ii1.a(first as ii1?, second as yi1?, third as tt?, fourth as zh1?, value)
            // Ordinals 6, 9 and 14 each pass one captured value without a cast, so that position
            // accepts any type.
            6 -> iz0.a(first as iz0?, second, third as vq0?, fourth as String?, value as u66?)
            7 -> jk1.a(first as ek1?, second as fs2?, third as bn1?, fourth as jk1?, value)
            8 -> lz1.a(first as lz1?, second as wz1?, third as jz1?, fourth as fs2?, value)
            9 -> n01.a(first as n01?, second as vq0?, third as ArrayList<*>?, fourth, value as u66?)
            10 -> ph1.a(first as ph1?, second as View?, third as fs2?, fourth as p41?, value)
            11 -> ph1.a(first as uh1?, second as as2?, third as fs2?, fourth as as2?, value)
            12 -> r86.a(first as r86?, second as j86?, third as e4_2?, fourth as Context?, value as m35?)
            13 -> rg1.a(first as rg1?, second as cy1?, third as tt?, fourth as og1?, value)
            14 -> sy0.a(first as Int?, second as vq0?, third as String?, fourth, value as JSONArray?)
            else -> wy1.a(first as gz1?, second as List<*>?, third as uy1?, fourth as tt?, value as Int)
        }
}
