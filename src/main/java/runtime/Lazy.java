/*
 * Read access to a value that implementations may compute on the first getValue call.
 */
package runtime;

/**
 * 懒初始化值的接口。
 */
public interface Lazy<T> {
  public T getValue();
}
