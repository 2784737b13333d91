/*
 * Parameter keys and default values that the receiver's initialize method reads.
 */
package com.huawei.nce.collector.input.ocgrpcreceiver.constant;

/**
 * Constants of the oc grpc receiver
 *
 */
public final class OcGrpcConstants {

    /**
     * Number of service threads used when the threadPoolSize parameter is missing.
     */
    public static final int DEFAULT_THREAD_POOL_NUM = 15;
    public static final String AUTHEN_TYPE = "authenType";
    public static final String PARAMS_KEY_THREADPOOL_SIZE = "threadPoolSize";
    public static final String PARAM_WHITELIST_KEY = "whitelist";

    private OcGrpcConstants() {
    }
}
