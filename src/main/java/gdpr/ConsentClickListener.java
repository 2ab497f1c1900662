/*
 * Forwards a consent-dialog button click to GdprDialog.setConsent, choosing refusal or agreement
 * by the action code fixed at construction.
 */
package gdpr;

import android.view.View;

public final class ConsentClickListener implements View.OnClickListener {
    public final int action;
    public final GdprDialog dialog;

    public ConsentClickListener(GdprDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.setConsent(false);
                break;
            // Any action other than 0, not just 1, counts as agreement.
            default:
                dialog.setConsent(true);
                break;
        }
    }
}
