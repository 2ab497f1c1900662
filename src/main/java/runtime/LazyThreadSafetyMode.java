package runtime;

/**
 * Selects which Lazy implementation lazy(mode, initializer) builds.
 */
public enum LazyThreadSafetyMode {
    /**
     * 锁 Lazy 以使其线程安全。初始值仅由一个线程计算，所有线程都将看到相同的值。
     */
    SYNCHRONIZED,

    /**
     * 让懒加载变成一个初始化的发布者，即多个线程可以同时计算一个值，第一个线程将获得的初始化值，然后作为 {@link Lazy#getValue} 的值返回。
     */
    PUBLICATION,

    /**
     * 不加锁
     */
    NONE,
    ;
  }
