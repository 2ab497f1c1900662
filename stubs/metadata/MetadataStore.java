// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package metadata;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

/** Keeps session metadata in the file store. */
public class MetadataStore {
    public final FileStore fileStore;

    public MetadataStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }
}
