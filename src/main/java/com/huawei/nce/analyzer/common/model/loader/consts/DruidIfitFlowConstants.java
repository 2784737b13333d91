/*
 * Holds string key names for IFIT flow records: node ids, in and out interface indexes, hop index
 * and device flow id.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

public class DruidIfitFlowConstants {
    public static final String NE_ID = "ne_id";

    public static final String DST_NE_ID = "dst_ne_id";

    public static final String INDEX = "ifit_inif_index";

    public static final String IFIT_OUTIF_INDEX = "ifit_outif_index";

    public static final String HOP_INDEX = "hop_index";

    public static final String DEV_FLOW_ID = "devFlowId";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private DruidIfitFlowConstants() {}
}
