package runtime;

import dispatch.Unreachable;
import kotlin.jvm.functions.Function0;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result.Failure;
import compat.SuppressedMethod;
import platform.SdkVersion;

/**
 * Lazy 懒加载工具类。 <br/>
 * 提供 {@link Lazy}及 {@link Failure} 的创建与处理能力。
 */
public abstract class LazyUtils {

  public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

  /**
   * 通过指定延迟初始化逻辑，创建 {@link Lazy} 实例。 <br/>
   * {@link Lazy} 中使用 initializer 函数只会进行一次初始化，每次访问的都是初始化之后的实例。
   * <p/>
   * 本实现方案是线程安全的。如果需要允许出现多次初始化，亦或者保证单线程访问 {@link Lazy}
   * 的场景下性能最佳，可以使用 {@link #lazy(LazyThreadSafetyMode, Function0)}
   * 来进行定义，并指定相应的策略模式。
   * 
   * @param initializer 初始化逻辑代码。
   * @return Lazy 实例对象。
   */
  public static SynchronizedLazyImpl lazy(Function0 initializer) {
    // Equivalent to lazy(SYNCHRONIZED, initializer), but returns the concrete type.
    return new SynchronizedLazyImpl(initializer);
  }

  /**
   * 通过指定延迟初始化逻辑，创建 {@link Lazy} 实例。 <br/>
   * 可以根据自身情况来指定初始化策略。
   * 
   * @param mode 初始化互斥锁策略模式。
   * @param initializer 初始化逻辑代码。
   * @return Lazy 实例对象。
   * @see LazyThreadSafetyMode
   */
  public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
    switch (mode) {
      case SYNCHRONIZED:
        return new SynchronizedLazyImpl(initializer);
      case PUBLICATION: {
        // The field c must start as UninitializedValue.INSTANCE. If it were left null, getValue
        // would return null and never run the initializer.
        SafePublicationLazyImpl publicationLazy = new SafePublicationLazyImpl();
        publicationLazy.initializer = initializer;
        publicationLazy.c = UninitializedValue.INSTANCE;
        return publicationLazy;
      }
      case NONE: {
        // The value field must start as the sentinel for the same reason. A null value counts as
        // already computed.
        UnsafeLazyImpl unsafeLazy = new UnsafeLazyImpl();
        unsafeLazy.initializer = initializer;
        unsafeLazy.value = UninitializedValue.INSTANCE;
        return unsafeLazy;
      }
      default:
        // This branch is reached only by a mode constant not listed above. The null return exists
        // only to satisfy the compiler.
        Unreachable.fail();
        return null;
    }
  }

  /**
   * 用异常创建 {@link Failure} 实例。
   * 
   * @param exception 异常。
   * @return Failure 实例对象。
   */
  public static final Failure createFailure(Throwable exception) {
    return new Failure(exception);
  }

  /**
   * 将异常的栈信息转换为字符串。
   * 
   * @param t 异常。
   * @return 获取异常栈信息。
   */
  public static String stackTraceToString(Throwable t) {
    StringWriter strWriter = new StringWriter();
    PrintWriter pWriter = new PrintWriter(strWriter);
    t.printStackTrace(pWriter);
    // The flush makes sure everything printStackTrace wrote has reached the StringWriter before
    // toString.
    pWriter.flush();
    return strWriter.toString();
  }

  /**
   * 若值为 {@link Failure}，则抛出其持有的异常。
   * 
   * @param value 待验证的值。
   */
  public static final void throwOnFailure(Object value) {
    // Throws the held exception itself, unwrapped, even when it is a checked exception.
    if (value instanceof Failure)
      throw sneakyThrow(((Failure) value).exception);
  }

  /**
   * Returns early when both are the same object, because Throwable.addSuppressed throws
   * IllegalArgumentException on self-suppression.
   */
  public static void addSuppressed(Throwable t1, Throwable t2) {
    if (t1 == t2) {
      return;
    } else {
      Integer version = SdkVersion.sdkInt;
      // A null sdkInt is treated like API 19 or newer, so the direct call is used.
      if (version == null || version >= 19) {
        t1.addSuppressed(t2);
      } else {
        // 低于 API 19 时改用反射取得的方法
        Method m = SuppressedMethod.method;
        // When no reflected method is available, t2 is dropped without error.
        if (m != null) {
          try {
            m.invoke(t1, t2);
          } catch (Throwable e) {
            // Any failure of the reflective call, including InvocationTargetException, propagates
            // unchecked.
            throw sneakyThrow(e);
          }
        }
      }
    }
  }

  /**
   * 不经包装地抛出任意异常。
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable escapes unchanged. The return type only lets
    // callers write "throw sneakyThrow(e)".
    throw (T) thrown;
  }

}
