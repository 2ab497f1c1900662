// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface xk0 {
    Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;
}
