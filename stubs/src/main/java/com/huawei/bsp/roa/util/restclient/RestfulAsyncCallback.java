/*
 * Stand-in for the service platform's REST client asynchronous callback (outside platform code).
 */
package com.huawei.bsp.roa.util.restclient;

public interface RestfulAsyncCallback {
    /**
     * Called with the response once the request has been answered (any HTTP status).
     */
    void callback(RestfulResponse response);

    /**
     * Called when the request could not be sent or no answer came.
     */
    void handleExcepion(Throwable e);
}
