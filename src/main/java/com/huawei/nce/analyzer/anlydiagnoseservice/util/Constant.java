/*
 * Collects shared literals for the diagnose service: REST paths of other services, key names, type
 * and flag strings, and numeric limits.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

/**
 * Every field in an interface is implicitly public, static and final, so these are read as
 * Constant.NAME with no instance.
 */
public interface Constant {
    String GET_VPN = "/rest/odae/v1/queryengine/tql/query/bycsvstyle";

    String MODEL_INV_URL = "/rest/anlymodelservice/v1/res/inventory";

    String L3VPN_INV_URL = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/-1/resspec/L3VPNService";

    /**
     * Ends with a slash, so a following path segment can be concatenated with no separator.
     */
    String TUNNEL_URL = "/rest/vpncfsfulfillmentservice/v1/l3vpn-svcs/l3vpn-svc/";

    String REROUTE_URL = "/rest/pceoptimizeservice/ir/policy/maintainpolicy/individualdown";

    String INTERFACEID = "interfaceId";

    String NODEID = "nodeId";

    String INTERFACE = "interface";

    String TYPE = "type";

    String DATA = "data";

    int ZERO = 0;

    int ONE = 1;

    int TWO = 2;

    int THREE = 3;

    int FOUR = 4;

    int FIVE = 5;

    String DIRECTION = "4";

    /**
     * This is a boxed Integer, unlike the int constants above, so it unboxes when used in int
     * arithmetic. The same holds for MAX_TUNNEL and MAX_FAULT.
     */
    Integer LIMIT_INV_LIMIT = 10000;

    String LINK_OBJECT = "POINT2POINTLink";

    String ALL_TYPE = "1";

    String SINGLE_TYPE = "0";

    String SCTP_FLOW = "SctpFlow";

    String GTP_FLOW = "GtpFlow";

    String SRTP_TYPE = "SRTP";

    String NODERSSUUID = "nodeRssUuid";

    String INTERFACERSSUUID = "interfaceRssUuid";

    String EXCEPTION = "EXCEPTION";

    String MOBILECARRIER = "MobileCarrier";

    String FIVEGIDN = "5GIDN";

    String TUNNEL = "TUNNEL";

    Integer MAX_TUNNEL = 200;

    Integer MAX_FAULT = 10;

    String AENDLTPRSSUUID = "mobilecarrier_aendltprssuuid";

    String AENDDEVRSSUUID = "mobilecarrier_aenddevrssuuid";

    String RECOVER = "1";
}
