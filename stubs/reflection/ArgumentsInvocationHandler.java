// Stand-in for a Facebook SDK in-app purchase internal (not the real SDK): only the members this app calls.
package reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** The listener proxy's handler with its stored arguments; it answers nothing here. */
public final class ArgumentsInvocationHandler implements InvocationHandler {
    public final Object owner;
    public final Object[] arguments;
    public final int kind;

    public ArgumentsInvocationHandler(Object owner, Object[] arguments, int kind) {
        this.owner = owner;
        this.arguments = arguments;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
