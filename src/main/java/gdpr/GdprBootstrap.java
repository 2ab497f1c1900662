package gdpr;

import com.google.firebase.b_2;

import java.util.HashMap;

public abstract class GdprBootstrap {

    public static final b_2 task;

    static {
        // The flag is set before the loader is published through the static field.
        b_2 loader = new b_2(1);
        new HashMap<>(1);
        loader.b = true;
        task = loader;
    }

}
