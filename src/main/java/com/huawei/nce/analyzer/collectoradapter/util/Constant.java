/*
 * Holds string keys, solution-type values, REST paths and numeric protocol codes as static final
 * fields for other classes to reference, with nested classes grouping node model keys and NETCONF
 * request parameters; the class has no behavior of its own.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

/**
 * define constant value
 */
public class Constant {
    /**
     * solution type
     */
    public static final String DOMAIN_TYPE = "domainType";
    public static final String PTN = "ptn";
    /**
     * Declared as Object rather than String, so it cannot be passed where a String is required
     * without a cast; its text joins the IPRAN and PTN values with a comma.
     */
    public static final Object IPRAN_PTN = "ip,ptn";
    public static final String PTN_HOP = "ptn_vll";
    public static final String IPRAN = "ip";
    public static final String SOLUTION_MOBILE = "MobileCarrier";

    /**
     * Node properties
     */
    public static final String NODE = "Node";
    public static final String NODE_NATIVE_ID = "NODENATIVEID";
    public static final String NEID = "NEID";
    public static final String IS_GATEWAY = "ISGATEWAY";
    public static final String LSRID = "LSRID";

    /**
     * Node model properties
     */
    public static class NEModelProperty {
        public static final String NE_UUID = "neUUID";
        public static final String NE_IP = "neIP";
        public static final String NE_VENDOR = "neVendor";
        public static final String NE_TYPE = "neType";
        public static final String NE_VERSION = "neVersion";
        public static final String NE_NAME = "neName";
        public static final String NE_ID = "neId";
        public static final String ID= "id";
    }

    public static final String RES_ID = "resId";

    public static final int GP_NE_QUERY_BATCH = 1000;
    public static final String RES_INS_ID = "res_ins_id";

    /**
     * request for netconf
     */
    public static class NetConfParam {
        public static final String URI_ME_COMMONPARA_RELATION = "/rest/neresmgmtservice/v1/necommuparams";
        public static final String COMMONPARA_PROTOCOL = "commuParamType";
        public static final String NETCONF = "NETCONF";
    }

    /**
     * Protocol type
     */
    public static final String PROTOCOL_EQX = "EQX";
    /**
     * Same text as NetConfParam.NETCONF, but the two are separate fields, so changing one does not
     * change the other.
     */
    public static final String PROTOCOL_NETCONF = "NETCONF";

    /**
     * Integer codes paired with the protocol names above: EQX maps to 1 and NETCONF to 0.
     */
    public static final int PROTOCOL_EQX_TYPE = 1;
    public static final int PROTOCOL_NETCONF_TYPE = 0;

    /**
     * VRF
     */
    public static final String VRF = "vrf";

    /**
     * Ends with a slash so a resource spec segment can be appended directly to this prefix.
     */
    public static final String GP_URL =
        "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/-1/resspec/";

    public static final String UUID = "uuid";

    public static final String INVALID_SSL_PATH = "--";

    /**
     * A fully qualified class name kept as text, so referencing this constant does not need that
     * class on the classpath.
     */
    public static final String ODAE_PLUGIN = "com.huawei.nce.collector.output.odae.ODAEStreamOutput";

    /**
     * URL for QX comman para.
     */
    public static final String URL_QX_COMMONPARA =
        "/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara";
}
