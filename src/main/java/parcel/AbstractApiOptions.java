package parcel;

import com.google.android.gms.common.api.Api;

/**
 * An abstract {@link Api.ApiOptions.Optional} implementation.
 */
public abstract class AbstractApiOptions implements Api.ApiOptions.Optional {}
