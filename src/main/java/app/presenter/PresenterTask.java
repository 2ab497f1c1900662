/*
 * Runnable that applies one static method of r to the stored presenter, chosen by id: 0 calls r.c,
 * 1 calls r.e, and any other id calls r.d.
 */
package app.presenter;

import com.vungle.ads.internal.presenter.r;

public final class PresenterTask implements Runnable {
    public final r presenter;
    public final int id;

    public PresenterTask(r presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                r.c(this.presenter);
                return;
            case 1:
                r.e(this.presenter);
                return;
            default:
                r.d(this.presenter);
                return;
        }
    }
}
