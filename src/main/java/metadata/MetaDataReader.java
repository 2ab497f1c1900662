package metadata;

import android.content.Context;

import com.zenratra.utils.AppUtils;

public class MetaDataReader {

    /**
     * A meta-data value of the application as text, or null when it is missing.
     */
    public static String getString(Context context, String key) {
        return AppUtils.getMetaDataInApp(context, key);
    }
}
