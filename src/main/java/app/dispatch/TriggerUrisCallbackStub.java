package app.dispatch;

import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzbo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stub that bridges the remote {@link TriggerUrisListener} binder to a thread-safe reference that
 * can be blocked on by the caller until the asynchronous callback arrives.
 */
public final class TriggerUrisCallbackStub extends zzbn implements TriggerUrisListener {

  public final AtomicReference resultHolder;

  public TriggerUrisCallbackStub(AtomicReference resultHolder) {
    super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
    this.resultHolder = resultHolder;
  }

  @Override
  public final boolean zza(int transactionId, Parcel data, Parcel reply, int flags) {
    // Only transaction code 2 is handled, and returning false leaves other codes unhandled.
    if (transactionId != 2) {
      return false;
    }
    // The list is read before the call to zzbo.zzc, which runs on the same parcel.
    ArrayList triggerUris = data.createTypedArrayList(TriggerUri.CREATOR);
    zzbo.zzc(data);
    setTriggerUris(triggerUris);
    return true;
  }

  @Override
  public final void setTriggerUris(List triggerUris) {
    // notifyAll requires holding this monitor, so threads waiting on resultHolder wake only after
    // the value is set.
    synchronized (resultHolder) {
      resultHolder.set(triggerUris);
      resultHolder.notifyAll();
    }
  }
}
