/*
 * Two-way callback: onSucess or onError, each receiving one string.
 */
package app.core;

public interface ResultCallback {
    void onSucess(String param1);

    void onError(String param1);
}
