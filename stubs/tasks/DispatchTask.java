// Stand-in for kotlinx.coroutines.Runnable (kotlinx.coroutines; a type alias of java.lang.Runnable).
package tasks;

public interface DispatchTask extends Runnable {
}
