package com.raldaren.pirates.loading;

/**
 * Told by a loading step when it starts, finishes or fails.
 */
public interface LoadingCallback {
    void fail(String title, String message);

    void notifyStart();

    void finish();
}
