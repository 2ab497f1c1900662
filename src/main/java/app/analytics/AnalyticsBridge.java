/*
 * Implements zzlx by passing every call, with its arguments unchanged, to one wrapped zzlx and
 * returning that instance's result as it is. It keeps no state of its own apart from the delegate.
 * Anything that expects an AnalyticsBase can therefore be handed an existing zzlx.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzlx;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge extends AnalyticsBase {

    public final zzlx delegate;

    public AnalyticsBridge(zzlx delegate) {
        // A null delegate is rejected here with a NullPointerException, so none of the methods
        // below has to check it.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public void a(Bundle bundle, String first, String second) {
        delegate.a(bundle, first, second);
    }

    @Override
    public List b(String first, String second) {
        return delegate.b(first, second);
    }

    @Override
    public void c(Bundle bundle, String first, String second) {
        delegate.c(bundle, first, second);
    }

    @Override
    public Map d(String first, String second, boolean flag) {
        return delegate.d(first, second, flag);
    }

    @Override
    public void e(Bundle bundle) {
        delegate.e(bundle);
    }

    @Override
    public int zza(String value) {
        return delegate.zza(value);
    }

    @Override
    public long zzb() {
        return delegate.zzb();
    }

    @Override
    public String zzh() {
        return delegate.zzh();
    }

    @Override
    public String zzi() {
        return delegate.zzi();
    }

    @Override
    public String zzj() {
        return delegate.zzj();
    }

    @Override
    public String zzk() {
        return delegate.zzk();
    }

    @Override
    public void zzp(String value) {
        delegate.zzp(value);
    }

    @Override
    public void zzr(String value) {
        delegate.zzr(value);
    }
}
