package com.huawei.nce.collector.output.util;

/**
 * HttpsOutPutConstant
 *
 */
public final class HttpsOutputConstant {
    public static final String HTTPS_OUTPUT_PATH = "HTTPS_OUTPUT_PATH";
    public static final String RES_ID = "res_id";
    /**
     * Returned by process when the receiver accepted the event.
     */
    public static final int PROCESS_SUCCESS = 0;

    private HttpsOutputConstant() {
    }
}
