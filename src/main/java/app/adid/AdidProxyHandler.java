package app.adid;

import com.facebook.appevents.h;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Backs the Adjust OnAdidReadListener proxy: the adid it is given is kept for the purchase
 * requests.
 */
public final class AdidProxyHandler implements InvocationHandler {
    public final int kind;

    public AdidProxyHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if ("onAdidRead".equals(method.getName()) && args != null && args.length > 0) {
            h.h_2 = (String) args[0];
        }
        return null;
    }
}
