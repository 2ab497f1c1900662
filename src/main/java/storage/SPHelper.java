package storage;

import com.zenratra.utils.CacheUtils;

/**
 * The account cache: current user, device id and account keys. StorageManager.init sets it; until
 * then it is null and readers catch the failure.
 */
public class SPHelper {
    public static CacheUtils store;
}
