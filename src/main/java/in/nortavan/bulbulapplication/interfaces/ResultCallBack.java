package in.nortavan.bulbulapplication.interfaces;

/**
 * Receives the outcome of a server request on the main thread.
 */
public interface ResultCallBack {
    void onResultListener(Object result);

    void onResultListener(Object result, int requestType);

    void onErrorListener(Object error);
}
