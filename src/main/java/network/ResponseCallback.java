package network;

import java.io.IOException;

/**
 * Gets the answer of a JSON post: the body (its field b holds the response bytes) for a 2xx
 * answer, else the error.
 */
public interface ResponseCallback {
    void onSuccess(com.facebook.appevents.f body);

    void onError(IOException error);
}
