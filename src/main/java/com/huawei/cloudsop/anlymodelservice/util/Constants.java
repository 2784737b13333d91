/*
 * Holds shared string and number constants and the fixed attribute-name lists for flow and VLL
 * resources. getPathProperties and getMonitorProperties pick a list by resource type: VLL_MONITOR
 * (path lookup only) and GTP_FLOW have their own lists, and every other type, null included, falls
 * through to the SCTP lists. Each call for the same type returns the same shared list instance.
 */
package com.huawei.cloudsop.anlymodelservice.util;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Constants {
    public static final String NODE = "Node";
    public static final String EPC = "HUAWEI_EPC";
    public static final String ONT = "Ont";
    public static final String INTERFACE = "Interface";
    public static final String LINK = "Link";
    public static final String P2P_LINK = "Point2PointLink";
    public static final String FLOW = "Flow";
    public static final String SUBSCRIBER = "Subscriber";
    public static final String SERVICE = "Service";
    public static final String REGION = "Region";
    public static final String SEC_10 = "SEC10";
    public static final String SEC_30 = "SEC30";
    public static final String MIN_5 = "MIN5";
    public static final String MIN_15 = "MIN15";
    public static final String DAY_1 = "DAY";
    public static final String ENABLE = "enable";
    public static final String DISABLE = "disable";
    public static final int ONE = 1;
    public static final int ZERO = 0;
    public static final String ORDER_ASC = "asc";
    public static final String DECOMPOSE_COMPLEX_OBJECTS = "allMonitorObj";
    public static final String AGGREGATE_ROOT = "aggregateRoot";
    /**
     * Neither lookup compares against SCTP_FLOW; the SCTP lists are the fallback for any type that
     * is not GTP_FLOW (or VLL_MONITOR for paths), so passing SctpFlow and passing an unknown type
     * give the same result.
     */
    public static final String SCTP_FLOW = "SctpFlow";
    public static final String GTP_FLOW = "GtpFlow";
    /**
     * getPathProperties matches this value case-sensitively, while GTP_FLOW is matched ignoring
     * case.
     */
    public static final String VLL_MONITOR = "VLL_MONITOR";
    public static final String COMMAND = "Command";
    public static final String METRIC = "Metric";
    public static final String IPRAN = "ip";
    public static final String PTN = "ptn";
    public static final String PTN_MOBILE = "ptnMobile";
    public static final String DEFAULT = "default";
    public static final String PERF = "performance";
    public static final String BASE = "BaseStation";
    public static final String MEASURABLE_TYPE_NAME_INTERFACE = "INTERFACE";
    public static final String MOBILECARRIER_PRE = "mobilecarrier_";

    /**
     * 应用选流
     */
    public static final String MANUAL_START = "ManualStart";
    public static final String VIRTUAL_IFC_ID = "virtualIfcId";

    /**
     * 任务创建内容
     */
    public static final String COMMAND_ID = "commandId";
    public static final String APP = "app";
    public static final String PARAM = "param";
    public static final String NE_UUID = "neUuId";
    public static final String NODE_RSS_UUID = "nodeRssUuid";
    public static final String FLOW_ID = "flowId";

    public static final String COMMAND_COUNT_IS_MAX = "Command count is max";

    /**
     * Private so the holder is never instantiated; every member is static.
     */
    private Constants() {
    }

    /**
     * Returns the attribute names describing a resource's path. The VLL check runs first with
     * Objects.equals, so it tolerates null but needs exact case; the GTP check ignores case, so
     * "gtpflow" also selects the GTP list; anything else, null included, gets the SCTP list. The
     * result is a fixed-size list backed by a shared array: add or remove throws
     * UnsupportedOperationException, and set would change the list for every caller.
     */
    public static List<String> getPathProperties(String resourceType) {
        if (Objects.equals(resourceType, Constants.VLL_MONITOR)) {
            return VLL_PATH_PROPERTIES;
        }
        // Called on the constant, so a null resourceType simply fails the match instead of
        // throwing.
        if (Constants.GTP_FLOW.equalsIgnoreCase(resourceType)) {
            return GTP_PATH_PROPERTIES;
        } else {
            return SCTP_PATH_PROPERTIES;
        }
    }

    /**
     * Returns the attribute names used to monitor a flow: GTP_FLOW, ignoring case, selects the GTP
     * list, and every other type, VLL_MONITOR included, gets the SCTP list. The two monitor lists
     * differ only in their pair of *_ADDRMASK entries.
     */
    public static List<String> getMonitorProperties(String resourceType) {
        if (Constants.GTP_FLOW.equalsIgnoreCase(resourceType)) {
            return GTP_MONITOR_PROPERTIES;
        } else {
            return SCTP_MONITOR_PROPERTIES;
        }
    }

    /**
     * vll路径属性
     */
    private static final List<String> VLL_PATH_PROPERTIES = Arrays.asList(
            "id",
            "SRC_NODE_ID",
            "DST_NODE_ID",
            "SRC_IF_ID",
            "DST_IF_ID",
            "SRC_NODE_TYPE",
            "DST_NODE_TYPE",
            "interfaces"
    );

    /**
     * Keys shared by the GTP and SCTP path and monitor lists, kept in one place so all four lists
     * spell them identically.
     */
    private static final String SRC_NODE_IP = "srcNodeIp";
    private static final String DST_NODE_IP = "dstNodeIp";
    private static final String DOMAIN_TYPE = "domainType";
    private static final String INCOMING_IFC_ID = "incomingIfcId";
    private static final String OUTGOING_IFC_ID = "outgoingIfcId";
    /**
     * gtp路径属性
     */
    private static final List<String> GTP_PATH_PROPERTIES = Arrays.asList(
            "id",
            SRC_NODE_IP,
            DST_NODE_IP,
            OUTGOING_IFC_ID,
            INCOMING_IFC_ID,
            DOMAIN_TYPE,
            "nodebIp",
            "nodebName",
            "nodebId",
            "interfaces",
            "STATUS",
            "MAX_DELAY",
            "MAX_PKT_LOSS_RATE",
            "MAX_PKT_COUNT_LOSS",
            "DELAY_PER_PACKET_IS_ON"
    );

    /**
     * sctp监控路径属性
     */
    private static final List<String> SCTP_PATH_PROPERTIES = Arrays.asList(
            "id",
            SRC_NODE_IP,
            DST_NODE_IP,
            OUTGOING_IFC_ID,
            INCOMING_IFC_ID,
            DOMAIN_TYPE,
            "nodebIp",
            "nodebName",
            "nodebId",
            "interfaces",
            "MAX_DELAY",
            "MAX_PKT_LOSS_RATE",
            "MAX_PKT_COUNT_LOSS",
            "DELAY_PER_PACKET_IS_ON",
            "MAX_RESTRAN_RADIO"
    );
    /**
     * gtp监视属性
     */
    private static final List<String> GTP_MONITOR_PROPERTIES = Arrays.asList(
            SRC_NODE_IP,
            DST_NODE_IP,
            OUTGOING_IFC_ID,
            INCOMING_IFC_ID,
            "vpn",
            "protocolId",
            "id",
            "name",
            DOMAIN_TYPE,
            "srcAccessId",
            "srcAccessRssUuid",
            "srcAccessIfcId",
            "srcAccessIfcRssUuid",
            "GTP_SRC_IP_ADDRMASK",
            "GTP_DST_IP_ADDRMASK",
            "HOPBYHOP_IS_ON"
    );

    /**
     * sctp监视属性
     */
    private static final List<String> SCTP_MONITOR_PROPERTIES = Arrays.asList(
            SRC_NODE_IP,
            DST_NODE_IP,
            OUTGOING_IFC_ID,
            INCOMING_IFC_ID,
            "vpn",
            "protocolId",
            "id",
            "name",
            DOMAIN_TYPE,
            "srcAccessId",
            "srcAccessRssUuid",
            "srcAccessIfcId",
            "srcAccessIfcRssUuid",
            "SCTP_SRC_IP_ADDRMASK",
            "SCTP_DST_IP_ADDRMASK",
            "HOPBYHOP_IS_ON"
    );

}
