/*
 * Packs many one-argument callbacks into one Function1 implementation. The selector fixed at
 * construction picks, on every invoke call, which static handler receives the argument, and that
 * handler's return value is passed back. Selector 0 only logs a review success and returns Unit,
 * while 1 through 28 each cast the argument to the type their handler expects and forward it.
 * Because the selector is final, one instance always routes to the same branch.
 */
package com.ralvalor.unity.game.androidsupport;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.datastore.core.CorruptionException;

import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import yads.a30;
import yads.a62;
import yads.a82;
import yads.a92;
import yads.aj1;
import yads.ak1;
import yads.az1;
import yads.bp1;
import yads.br0;
import yads.bt4;
import yads.c11;
import yads.c32;
import yads.cc2;
import yads.cd1;
import yads.cn1;
import yads.l20;
import yads.t02;

public final class CallbackDispatcher implements Function1 {
    /**
     * Values 0 to 28 select a named branch; any other value, negatives included, falls through to
     * the default handler.
     */
    public final int selector;

    public CallbackDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // If the argument's type does not match the selected branch, the cast throws
        // ClassCastException before the handler runs.
        switch (selector) {
            case 0:
                // The argument is used only in this cast, which succeeds only when it is null,
                // since no Void instance can exist.
                Void task = (Void) obj;
                Log.d("Review", "review success");
                return Unit.INSTANCE;
            case 1:
                return FullScreenWebViewDisplay.c((OnBackPressedCallback) obj);
            case 2:
                return UniversalRequestDataStoreProvider.b((CorruptionException) obj);
            case 3:
                return ServiceProvider.h((ServicesRegistry) obj);
            case 4:
                return a30.a((l20) obj);
            case 5:
                return a62.a((t02) obj);
            case 6:
                return a82.a((String) obj);
            case 7:
                return a92.a(obj);
            case 8:
                return a92.b(obj);
            case 9:
                return a92.c(obj);
            case 10:
                return aj1.a((String) obj);
            case 11:
                return ak1.a((String) obj);
            case 12:
                return az1.a(obj);
            case 13:
                return az1.b(obj);
            case 14:
                return az1.c(obj);
            case 15:
                return az1.d(obj);
            case 16:
                return az1.e(obj);
            case 17:
                return bp1.a((String) obj);
            case 18:
                return bt4.c(obj);
            case 19:
                return bt4.b(obj);
            case 20:
                return bt4.a(obj);
            case 21:
                return bt4.a((Number) obj);
            case 22:
                return bt4.b((Number) obj);
            case 23:
                return c11.a(obj);
            case 24:
                return c32.a((br0) obj);
            case 25:
                return c32.a((cn1) obj);
            case 26:
                return c32.b((br0) obj);
            case 27:
                return c32.b((cn1) obj);
            case 28:
                return cc2.a(obj);
            // Catches every selector outside 0 to 28, so an unexpected value does not fail at the
            // switch but runs this handler instead.
            default:
                return cd1.a(obj);
        }
    }
}
