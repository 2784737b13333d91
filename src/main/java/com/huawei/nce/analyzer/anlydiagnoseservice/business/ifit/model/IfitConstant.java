/*
 * Shared, non-instantiable holder of string keys and fixed values for iFit flow diagnosis: field
 * names for flow and hop records, performance metric names, solution, resource and object type
 * values, and prebuilt key sets. The sets group the keys into property and metric selections for
 * three flavours: PTN, IPRAN and E2E. Each set is built from a HashSet wrapped by
 * Collections.unmodifiableSet, so its iteration order is not fixed and any add or remove throws
 * UnsupportedOperationException.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * iFit constant
 */
public final class IfitConstant {
    /**
     * FOR 5G MOBILE CARRIER ——— 表示IFIT保障流
     */
    public static final String TINYF_OUT_5G_IFIT_MIN1 = "TINYF_OLAP_MOBILECARRIER_IFITFLOW_MIN1";

    /**
     * Values mix lowercase snake_case, uppercase and camelCase spellings, and string comparison is
     * case-sensitive, so each key must be used exactly as written.
     */
    public static final String ID = "id";
    public static final String ROW_ID = "row_id";
    public static final String NAME = "name";
    public static final String ALIAS_NAME = "ALIAS_NAME";
    /**
     * 逆向诊断字段
     */
    public static final String NE_ID = "ne_id";
    public static final String DST_NE_ID = "dst_ne_id";
    public static final String TUNNEL_ID = "tunnel_id";
    public static final String NEXT_TUNNEL_ID = "next_tunnel_id";

    public static final String HOP_INDEX = "hop_index";
    public static final String A_NE_ID = "a_ne_id";
    public static final String A_INTERFACE_ID = "a_interface_id";
    public static final String Z_NE_ID = "z_ne_id";
    public static final String Z_INTERFACE_ID = "z_interface_id";
    public static final String IFIT_SRC_IP_ADDR = "IFIT_SRC_IP_ADDR";
    public static final String IFIT_DST_IP_ADDR = "IFIT_DST_IP_ADDR";
    public static final String IFIT_SRC_PORT = "IFIT_SRC_PORT";
    public static final String IFIT_DST_PORT = "IFIT_DST_PORT";
    public static final String IFIT_SRC_IP_ADDRMASK = "IFIT_SRC_IP_ADDRMASK";
    public static final String IFIT_DST_IP_ADDRMASK = "IFIT_DST_IP_ADDRMASK";
    public static final String IFIT_VPNID = "IFIT_VPNID";
    public static final String IFIT_PROTOCOL = "IFIT_PROTOCOL";
    public static final String IFIT_PERIOD = "IFIT_PERIOD";
    public static final String IFIT_INIF_INDEX = "IFIT_INIF_INDEX";
    public static final String IFIT_OUTIF_INDEX = "IFIT_OUTIF_INDEX";
    public static final String REVERT_ID = "revertId";
    public static final String DOMAIN_TYPE = "domainType";


    /**
     * These camelCase source and destination keys are used by the IPRAN property set, in parallel
     * to ne_id, dst_ne_id and the IFIT_*IF_INDEX keys used by the PTN set.
     */
    public static final String SRCNEID = "srcNeId";
    public static final String DSTNEID = "dstNeId";
    public static final String SRCIFINDEX = "srcIfIndex";
    public static final String DSTIFINDEX = "dstIfIndex";

    /**
     * metric PTN
     */
    public static final String SUM_PKT_LOSS = "SUM_PKT_LOSS";
    public static final String AVG_PKT_LOSS = "AVG_PKT_LOSS";
    public static final String MAX_PKT_LOSS = "MAX_PKT_LOSS";
    public static final String SUM_PKT_OCT_LOSS = "SUM_PKT_OCT_LOSS";
    public static final String AVG_PKT_OCT_LOSS = "AVG_PKT_OCT_LOSS";
    public static final String MAX_PKT_OCT_LOSS = "MAX_PKT_OCT_LOSS";
    public static final String AVG_PKT_LOSS_RATE = "AVG_PKT_LOSS_RATE";
    public static final String MAX_PKT_LOSS_RATE = "MAX_PKT_LOSS_RATE";
    public static final String AVG_PKT_OCT_LOSS_RATE = "AVG_PKT_OCT_LOSS_RATE";
    public static final String MAX_PKT_OCT_LOSS_RATE = "MAX_PKT_OCT_LOSS_RATE";

    public static final String AVG_DELAY = "AVG_DELAY";
    public static final String MAX_DELAY = "MAX_DELAY";


    /**
     * Carries the same MIN1 suffix as the TINYF_OUT_5G_IFIT_MIN1 table name above.
     */
    public static final String IFIT_TABLE_PERIOD = "MIN1";

    public static final String IFIT_SOLUTION = "MobileCarrier";

    /**
     * PTN and IPRAN carry different resource type values, one per flavour.
     */
    public static final String PTN_IFIT_RESOURCE_TYPE = "iFitFlow";

    public static final String IPRAN_IFIT_RESOURCE_TYPE = "IFIT_HOPBYHOP";

    /**
     * A fully qualified class name stored as a plain string, so renaming or moving that class does
     * not update this value.
     */
    public static final String IFIT_OBJECT_TYPE = "com.huawei.nce.anlymodellib.model.base.Flow";

    /**
     * Six PTN keys: id, the snake_case source and destination NE ids, the uppercase inbound and
     * outbound interface index keys, and domainType.
     */
    public static final Set<String> PTN_IFIT_PROPERTY_ATTRIBUTE =
            Collections
                    .unmodifiableSet(
                            new HashSet<>(
                                    Arrays
                                            .asList(ID, NE_ID, DST_NE_ID, IFIT_INIF_INDEX, IFIT_OUTIF_INDEX,
                                                    DOMAIN_TYPE)));
    /**
     * Five IPRAN keys using the camelCase names, with no domain type key.
     */
    public static final Set<String> IPRAN_IFIT_PROPERTY_ATTRIBUTE =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList(ID, SRCNEID, DSTNEID, SRCIFINDEX, DSTIFINDEX)));

    /**
     * PTN IFIT CONSTANT
     */
    public static final Set<String> PTN_IFIT_METRIC_ATTRIBUTE = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(IfitConstant.MAX_PKT_LOSS_RATE, IfitConstant.MAX_PKT_OCT_LOSS_RATE, IfitConstant.MAX_DELAY)));

    /**
     * iPRAN IFIT CONSTANT
     */
    public static final Set<String> IPRAN_IFIT_METRIC_ATTRIBUTE = Collections
            .unmodifiableSet(new HashSet<>(
                    Arrays.asList(IfitConstant.MAX_PKT_LOSS_RATE, IfitConstant.MAX_PKT_LOSS, IfitConstant.MAX_DELAY)));


    /**
     * E2E CONSTANT
     */
    public static final Set<String> E2E_PROPERTY_ATTRIBUTE =
            Collections
                    .unmodifiableSet(
                            new HashSet<>(
                                    Arrays
                                            .asList(ID, DOMAIN_TYPE)));
    /**
     * Holds the same three metrics as PTN_IFIT_METRIC_ATTRIBUTE, while the IPRAN set swaps
     * MAX_PKT_OCT_LOSS_RATE for MAX_PKT_LOSS.
     */
    public static final Set<String> E2E_METRIC_ATTRIBUTE = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(IfitConstant.MAX_PKT_LOSS_RATE, IfitConstant.MAX_PKT_OCT_LOSS_RATE, IfitConstant.MAX_DELAY)));

    /**
     * Private and empty, so the class serves only its static members and cannot be instantiated
     * from outside.
     */
    private IfitConstant() {

    }

}
