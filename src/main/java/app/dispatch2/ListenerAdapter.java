/*
 * Adapts one stored target object to many unrelated listener and callback interfaces, so a single
 * instance can be handed to several libraries. Each interface method casts target to the type its
 * helper needs and forwards the call and arguments. Methods that several interfaces share (a_6,
 * apply, invoke, a()) read kind, set at construction, to pick the helper. Which methods work
 * depends on the runtime type of target: a method whose cast does not match throws
 * ClassCastException.
 */
package app.dispatch2;

import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.u;

import java.util.Map;

import kotlinx.coroutines.channels.ProducerScope;

import yads.bq2;
import yads.c06;
import yads.c60;
import yads.cj0;
import yads.ct1;
import yads.dc3;
import yads.eq2;
import yads.et4;
import yads.f03;
import yads.fc3;
import yads.gd5;
import yads.gs4;
import yads.h84;
import yads.hb4;
import yads.iw4;
import yads.iz3;
import yads.jb4;
import yads.jz3;
import yads.kd6;
import yads.kg6;
import yads.ks3;
import yads.kw;
import yads.ky2;
import yads.lg5;
import yads.ne;
import yads.ni0;
import yads.nt;
import yads.p15;
import yads.pd6;
import yads.pe;
import yads.q15;
import yads.q24;
import yads.q85;
import yads.t04;
import yads.tt3;
import yads.ub6;
import yads.ut4;
import yads.v13;
import yads.vb4;
import yads.vy3;
import yads.vz2;
import yads.wo5;
import yads.ye6;
import yads.yn;
import yads.zn2;

public final class ListenerAdapter implements tt3, nt, v13, dc3, kg6, ct1, gd5, iz3, hb4, c60, kw, kd6, ni0, q85, ut4, q24, o8.a_2, q15, et4, EventListener.Factory, FunctionWithThrowable, okhttp3.EventListener.Factory, com.mbridge.msdk.config.component.info.provider.listener.a_2, OnSuccessListener, OnApplyWindowInsetsListener, com.vungle.ads.internal.ui.view.b_2 {
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void a_6() {
        // Kinds 8 and 12 need gs4 and vb4 targets; any other kind falls to the default, which
        // casts target to ub6.
        switch (this.kind) {
            case 8:
                gs4.a((gs4) this.target);
                return;
            case 12:
                ks3.a((vb4) this.target);
                return;
            default:
                ub6.a((ub6) this.target);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 5 casts target to f03 and the argument to c06; every other kind casts target to u
        // and the argument to LocationManager.
        switch (this.kind) {
            case 5:
                return ((f03) this.target).a((c06) obj);
            default:
                return u.a((u) this.target, (LocationManager) obj);
        }
    }

    public void b(Drawable drawable) {
        fc3.a((ProducerScope) this.target, drawable);
    }

    public void c(Display display) {
        ((pd6) this.target).a(display);
    }

    @Override
    public EventListener create(Call call) {
        // This is the factory for the shadowed okhttp3 package; the plain okhttp3 overload below
        // routes to a different helper.
        return Util.a((EventListener) this.target, call);
    }

    @Override
    public void e() {
        lg5.a((yn) this.target);
    }

    @Override
    public Object get() {
        return wo5.a((TextView) this.target);
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 0, 1 and 3 are matched explicitly; kind 2 and all other values use the default,
        // which expects a t04 target. Every branch except kind 3 expects an iw4 argument.
        switch (this.kind) {
            case 0:
                bq2.a((h84) this.target, (iw4) obj);
                return;
            case 1:
                bq2.a((ye6) this.target, (iw4) obj);
                return;
            case 3:
                cj0.a((ne) this.target, (pe) obj);
                return;
            default:
                eq2.a((t04) this.target, (iw4) obj);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Receives the AppSetIdInfo result of a Play services task and passes it with target to
        // the static helper, so target must be a com.vungle.ads.internal.platform.c_2.
        com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2) this.target, (AppSetIdInfo) obj);
    }

    @Override
    public void b(Exception exc) {
        // The two-argument a(Exception, String) below also ends here, so both error callbacks
        // report through zn2 the same way.
        zn2.a((zn2) this.target, exc);
    }

    @Override
    public okhttp3.EventListener create(okhttp3.Call call) {
        return io.appmetrica.analytics.networkokhttp.impl.c_2.a((io.appmetrica.analytics.networkokhttp.impl.d_2) this.target, call);
    }

    @Override
    public long a(long j) {
        return ((ky2) this.target).a(j);
    }

    @Override
    public String a() {
        // Kind 9 reads from a jb4 target; all other kinds expect a ks3 target.
        switch (this.kind) {
            case 9:
                return jb4.a((jb4) this.target);
            default:
                return ks3.b((ks3) this.target);
        }
    }

    @Override
    public int a(Object obj) {
        // The returned int comes straight from jz3, given target as vz2 and the argument as vy3.
        return jz3.a((vz2) this.target, (vy3) obj);
    }

    @Override
    public void a(float f, float f2) {
        com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.target, f, f2);
    }

    @Override
    public void a(long j, long j2, long j3) {
        ((p15) this.target).a(j, j2, j3);
    }

    @Override
    public void a(Map map) {
        com.mbridge.msdk.config.component.info.provider.a_2.a((com.mbridge.msdk.config.component.info.provider.a_2) this.target, map);
    }

    @Override
    public WindowInsetsCompat a(View view, WindowInsetsCompat windowInsetsCompat) {
        // The insets returned to the view system are whatever the helper returns for this view and
        // target.
        return com.vungle.ads.internal.ui.l.a((com.vungle.ads.internal.ui.l) this.target, view, windowInsetsCompat);
    }

    @Override
    public void a(Exception exc, String str) {
        // The string argument is dropped; only the exception is forwarded.
        b(exc);
    }
}
