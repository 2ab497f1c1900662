// Stand-in for a Facebook SDK in-app purchase internal (not the real SDK): only the members this app calls.
package reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** The listener proxy's handler; it answers nothing here. */
public final class ClientInvocationHandler implements InvocationHandler {
    public final ReflectiveClient client;
    public final InvokeRequest request;
    public final Runnable callback;

    public ClientInvocationHandler(ReflectiveClient client, InvokeRequest request, Runnable callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
