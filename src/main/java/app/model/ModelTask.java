/*
 * Runnable that applies a static ModelCpt method to the stored model, chosen by id: 0 runs
 * ModelCpt.f, and every other id runs ModelCpt.g.
 */
package app.model;

import com.mbridge.msdk.config.component.model.ModelCpt;

public final class ModelTask implements Runnable {
    public final ModelCpt model;
    public final int id;

    public ModelTask(ModelCpt model, int id) {
        this.id = id;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                ModelCpt.f(this.model);
                return;
            default:
                ModelCpt.g(this.model);
                return;
        }
    }
}
