// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.breadcrumbs;

import com.google.firebase.crashlytics.internal.common.l;

public interface BreadcrumbSource {
    /** Registers the handler that receives breadcrumbs. */
    void n(l handler);
}
