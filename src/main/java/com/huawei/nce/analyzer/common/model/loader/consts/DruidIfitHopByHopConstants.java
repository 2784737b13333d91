/*
 * Holds string key names for hop-by-hop IFIT records: source and destination node and interface
 * details, hop index, type, the virtual and interrupted flags, and the three maximum metrics. The
 * private constructor keeps it from being instantiated.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

public final class DruidIfitHopByHopConstants {

    public static final String VIRTUAL = "virtual";

    public static final String INTERRUPTED = "interrupted";

    public static final String SRC_NE_ID = "srcNeId";

    public static final String SRC_NE_NAME = "srcNeName";

    public static final String SRC_NE_IP = "srcNeIp";

    public static final String SRC_NE_TYPE = "srcNeType";

    public static final String SRC_IF_ID = "srcIfId";

    public static final String SRC_IF_NAME = "srcIfName";

    public static final String DST_NE_ID = "dstNeId";

    public static final String DST_NE_NAME = "dstNeName";

    public static final String DST_NE_IP = "dstNeIp";

    public static final String DST_NE_TYPE = "dstNeType";

    public static final String DST_IF_ID = "dstIfId";

    public static final String DST_IF_NAME = "dstIfName";

    public static final String HOP_INDEX = "hopIndex";

    public static final String TYPE = "type";

    /**
     * The three MAX_ keys keep upper-case values, unlike the camelCase keys above, so lookups must
     * match them exactly.
     */
    public static final String MAX_DELAY = "MAX_DELAY";

    public static final String MAX_PKT_LOSS = "MAX_PKT_LOSS";

    public static final String MAX_PKT_LOSS_RATE = "MAX_PKT_LOSS_RATE";

    private DruidIfitHopByHopConstants() {}
}
