package callback;

/**
 * Told how the analytics agent's start ended.
 */
public interface InitListener {

    void onInitSuccess();

    void onInitFail(String msg);
}
