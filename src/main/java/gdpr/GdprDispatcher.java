/*
 * Fans consent and activity-lifecycle events out to every entry of GdprManager.pendingCallbacks,
 * in list order. Before telling the entries, showGdprDialog also decides whether to post
 * GdprTask(0) on the main handler, which creates the consent dialog.
 */
package gdpr;

import com.zenratra.utils.LogUtils;

/**
 * Each entry of GdprManager.pendingCallbacks is cast to GdprDispatcher.Listener. Any other type in
 * that list makes these methods throw ClassCastException.
 */
public final class GdprDispatcher {

    /** What an entry of GdprManager.pendingCallbacks is told. */
    public interface Listener {
        void showGdprDialog();

        void dismissGdprDialog();

        void onActivityResume();

        void onActivityPause();

        void onActivityDestroy();

        void onActivityStop();
    }

    public static void showGdprDialog() {
        if (GdprConfig.gdprEnabled) {
            LogUtils.d("开始自动弹出gdpr");
            // gdprRequired is a constant true, so this only checks that no dialog is already up.
            if (GdprConfig.gdprRequired && !GdprManager.dialogShowing) {
                LogUtils.d("gdpr init confirm_gdpr=" + GdprConfig.gdprConfirmed
                        + ",iseu=" + GdprConfig.geoRegion
                        + ",agree=" + GdprConfig.userAgreed
                        + ",gdprDialogShow" + GdprManager.dialogShowing);
                // Only a user in region 1 who has not confirmed gets the dialog. With geoRegion
                // still -1 nothing is posted, but the entries are still told.
                if (GdprConfig.geoRegion == 1 && !GdprConfig.gdprConfirmed) {
                    GdprManager.mainHandler.post(new GdprTask(0));
                }
            }
        }
        for (Object listener : GdprManager.pendingCallbacks) {
            ((Listener) listener).showGdprDialog();
        }
    }

    /**
     * These loops use ArrayList's iterator, so an entry that adds to or removes from
     * pendingCallbacks during the call triggers ConcurrentModificationException.
     */
    public static void dismissGdprDialog() {
        for (Object listener : GdprManager.pendingCallbacks) {
            ((Listener) listener).dismissGdprDialog();
        }
    }

    public static void onActivityResume() {
        for (Object listener : GdprManager.pendingCallbacks) {
            ((Listener) listener).onActivityResume();
        }
    }

    public static void onActivityPause() {
        for (Object listener : GdprManager.pendingCallbacks) {
            ((Listener) listener).onActivityPause();
        }
    }

    public static void onActivityDestroy() {
        for (Object listener : GdprManager.pendingCallbacks) {
            ((Listener) listener).onActivityDestroy();
        }
    }

    public static void onActivityStop() {
        for (Object listener : GdprManager.pendingCallbacks) {
            ((Listener) listener).onActivityStop();
        }
    }
}
