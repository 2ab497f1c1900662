// Stand-in for the Google Play services FIDO class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.internal.BaseGmsClient;

/** The FIDO service client. */
public class zzp extends BaseGmsClient<zzs> {
}
