/*
 * Holds the string constants shared by chain tracing: separators for joining names and paths,
 * two-letter codes for client and server send and receive events, result codes for success and
 * failure, and the key names for trace, parent and span ids.
 */
package com.huawei.nce.collector.common.monitor;

public final class TalcContext {
    public static final String NAME_CONN_LINE = "-";

    public static final String NAME_CONN_COLON = ":";

    public static final String URL_CONN_CHAR = "/";

    public static final String CLIENT_SEND = "cs";

    public static final String CLIENT_RECEIVE = "cr";

    public static final String SERVER_SEND = "ss";

    public static final String SERVER_RECEIVE = "sr";

    public static final String CHAIN_RES_SUCC = "200";

    public static final String CHAIN_RES_FAIL = "500";

    public static final String CHAIN_TRANCE_ID = "tranceId";

    public static final String CHAIN_PARENT_ID = "parentId";

    public static final String CHAIN_SPAN_ID = "spanId";

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private TalcContext() {

    }
}
