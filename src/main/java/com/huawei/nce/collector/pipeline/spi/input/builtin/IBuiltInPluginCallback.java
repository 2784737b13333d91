package com.huawei.nce.collector.pipeline.spi.input.builtin;

import com.huawei.nce.collector.pipeline.model.DataEvent;

/**
 * built-in plugin callback
 *
 */
public interface IBuiltInPluginCallback {
    /**
     * onSuccess
     *
     * @param dataEvent DataEvent
     */
    void onSuccess(DataEvent dataEvent);

    /**
     * onFailed
     *
     * @param errorCode error code
     * @param errorMessage error message
     */
    void onFailed(String errorCode, String errorMessage);

    /**
     * get request max block till millions
     *
     * @return millions
     */
    long getTimeoutMillions();

    /**
     * set timeout till millions
     *
     * @param timeoutMillions the request max block
     */
    void setTimeoutMillions(long timeoutMillions);
}
