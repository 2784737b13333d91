/*
 * Holds shared string and int constants for layer-2 link discovery: device role names, data source
 * tags, inventory REST paths, task names, database and resource names, port codes and error codes
 * for abnormal topology links. Every field is public static final except the DCN task name array,
 * which is private and handed out only as a copy through cloneL2LinkTsktNameDCN, so callers cannot
 * change the shared array.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common;

/**
 * Constant<br/>
 */
public final class Constants {

    /**
     * The private constructor blocks instantiation, since the class only carries static members.
     */
    private Constants() {
    }

    /**
     * device  origin file types
     */
    public static final String ROLE_LSW = "LSW";

    /**
     * Each role is a distinct upper-case string, but UPE, NPE and SPE all end with PE, so only
     * exact equality tells ROLE_PE apart from them.
     */
    public static final String ROLE_BRAS = "BRAS";

    public static final String ROLE_OLT = "OLT";

    public static final String ROLE_SR = "SR";

    public static final String ROLE_CR = "CR";

    public static final String ROLE_UPE = "UPE";

    public static final String ROLE_NPE = "NPE";

    public static final String ROLE_PE = "PE";

    public static final String ROLE_SPE = "SPE";

    /**
     * data  origin
     */

    public static final String ELEMENT_SOURCE_LLDP = "lldp";
    /**
     * These hold the same strings as INVENTORY_SOURCE_TYPE_DISCOVERY and
     * INVENTORY_SOURCE_TYPE_USER, so values from either set compare equal.
     */
    public static final String ELEMENT_SOURCE_DISCOVERY = "discovery";
    public static final String ELEMENT_SOURCE_USER = "user";

    /**
     * rest API
     */

    public static final String INVDATA_URL_PREFIX = "/rest/pmeresmgmt/v1/resources/";
    /**
     * Prefix, resource name and suffix joined give the same shape as the fixed paths below; for
     * example, prefix + "VRRP" + suffix equals REST_DC_VRRP.
     */
    public static final String INVDATA_URL_SUFFIX = "/objects";

    public static final String REST_DC_INFUSER =
            "/rest/pmeresmgmt/v1/resources/InfUser/objects";

    public static final String REST_DC_VRRP =
            "/rest/pmeresmgmt/v1/resources/VRRP/objects";

    public static final String REST_DC_TOPOLOGYLINK =
        "/rest/pmeresmgmt/v1/resources/TopologyLink/objects";

    public static final String REST_DC_ABNORMALTOPOLOGYLINK =
        "/rest/pmeresmgmt/v1/resources/AbnormalTopologyLink/objects";

    public static final String REST_RESDISCOVERY_ME =
            "/rest/resdiscoveryservice/v1/me";

    /**
     * Holds the same path as REST_DC_INFUSER; both point at the InfUser resource.
     */
    public static final String REST_DC_USERACCESS =
            "/rest/pmeresmgmt/v1/resources/InfUser/objects";
    
    /**
     * The path segment is upper-case ARP, while RESOURCE_ARP and ARP_DB are Arp, so a path built
     * from RESOURCE_ARP would be a different string.
     */
    public static final String REST_DC_ARP =
            "/rest/pmeresmgmt/v1/resources/ARP/objects";

    public static final String REST_DC_LSWVLANANDMAC =
            "/rest/pmeresmgmt/v1/resources/LSWVlanAndMac/objects";

    public static final String REST_DC_OLTINFMAC =
            "/rest/pmeresmgmt/v1/resources/OltInfMac/objects";

    public static final String REST_DC_PTNVSI =
            "/rest/pmeresmgmt/v1/resources/PTNVSI/objects";
    
    public static final String REST_DC_BRASSUBINFRPF =
            "/rest/pmeresmgmt/v1/resources/BrasSubInfRpf/objects";
    
    /**
     * Equals the last segment of the inventory paths, without the slash.
     */
    public static final String OBJECTS = "objects";

    /**
     * Port and loopback type codes are kept as strings, so they must be compared with equals, not
     * as numbers.
     */
    public static final String PORT_TYPE_MPLS = "166";

    public static final String PORT_TYPE_VLANIF = "136";

    public static final String LOOP_BACK_TYPE = "24";

    public static final String REST_IDGEN =
            "/rest/utrafficinvidgenservice/v3/ids";

    public static final String REST_CAL_CREATE =
            "/rest/puer/cal/inv/res";

    /**
     * Ends with a slash, so the next path part is appended directly.
     */
    public static final String REST_CAL_STATUS_PREFIX =
            "/rest/puer/cal/inv/";


    public static final String L2LINK_TYPE =
            "L2Link";

    public static final String IPLINK_TYPE =
            "IPLink";

    public static final String LLDP = "lldp";

    public static final String BI_DIRECTION = "BI_DIRECTION";
    public static final String UN_DIRECTION = "UN_DIRECTION";
    
    public static final String MODEL_TOPOLOGY_LINK = "TopologyLink";

    public static final String MODEL_ME = "ME";
    
    /**
     * Equals the page size of 1000 that DiscoveryUtils uses when paging through inventory results.
     */
    public static final int INV_MAX_SIZE = 1000;

    //the max number of ids in one partition
    public static final int SPLIT_SIZE = 5;

    //split uuids before spliting, make sure that the count of uuids is not greater than 100
    public static final int MAX_UUIDS_PER_QUERY_IN_URL = 100;

    /**
     * L2LINK_TASK_NAME is the prefix of the three names that follow it.
     */
    public static final String L2LINK_TASK_NAME = "l2linkdscv";
    public static final String L2LINK_TASK_NAME_LSW = "l2linkdscv-lsw";
    public static final String L2LINK_TASK_NAME_CROSS = "l2linkdscv-cross";
    public static final String L2LINK_TASK_NAME_SRV_PATH = "l2linkdscv-srvpath";

    public static final String TOPOLINK_DB = "topologylink";
    public static final String ABNORMAL_TOPOLINK_DB = "abnormaltopologylink";
    public static final String ARP_DB = "Arp";
    public static final String BRAS_RPF_DB = "BrasRpf";
    public static final String BRASSUBINF_RPF_DB = "BrasSubInfRpf";
    public static final String VSINAME_DB = "VsiName";

    /**
     * A final array's elements can still be changed, so it stays private; its entries repeat
     * L2LINK_TASK_NAME and L2LINK_TASK_NAME_LSW as literals, so renaming either task means editing
     * both places.
     */
    private static final String[] L2LINK_TASK_NAME_DCN = {"l2linkdscv", "l2linkdscv-lsw"};

    public static final String IPLINK_OWNER = "IPLinkDscv";
    
    public static final String L2LINK_DISCOVERY_FAIL = "4000030";
    
    public static final String REST_NET_CONTEXT = "/rest/svc/l2linkdscv/v2/configs/netcontext";
    public static final String LOOP_BACK_MAC = "00:00:00:00:00:00";
    
    public static final String GATEWAY_TYPE_KEY = "gatewayType";
    public static final String LSW_TYPE_KEY = "lswType";
    public static final String LSW_TYPE_VALUE_L3 = "L3";
    public static final String GATEWAY_VPN_KEY = "gatewayVpnName";
    public static final String PORT_NAME_VLANIF = "vlanif";
    public static final String LOCAL_IP = "127.0.0.1";
    public static final String TRUNK_NAME_KEY = "trunk";
    
    /**
     * Same literal that NWCalculateUtil.isValidThirtyIPMask checks for.
     */
    public static final String MASK_30BIT = "255.255.255.252";
    public static final String PORT_TYPE_MAIN = "6";
    public static final String PORT_TYPE_CHILD = "135";
    /**
     * Ends with a colon, so one appended octet completes a MAC; the hex is lower-case, so an
     * upper-case MAC will not match without case folding.
     */
    public static final String VIRTUAL_MAC_PREFIX = "00:00:5e:00:01:";
    
    /**
     * Matches one digit character: find tells whether a string holds any digit, while matches
     * accepts only a one-character digit string.
     */
    public static final String REGEX_DIGITAL = "[0-9]";
    public static final String AMPERSAND = "&";
    /**
     * As a regex in String.split a bare dot matches any character, so splitting on it needs the
     * escaped form, as NWCalculateUtil uses.
     */
    public static final String DOT = ".";
    
    public static final String INVENTORY_SOURCE_TYPE_USER = "user";
    public static final String INVENTORY_SOURCE_TYPE_DISCOVERY = "discovery";
    public static final String INVENTORY_SOURCE_TYPE_AC = "ac";
    public static final String INVENTORY_SOURCE_TYPE_U2000 = "U2000";

    /**
     * Error codes run 1 to 5 with no gaps and must stay distinct.
     */
    public static final int ABNORMAL_TOPOLOGYLINK_ERROR_P2MP = 1;
    public static final int ABNORMAL_TOPOLOGYLINK_ERROR_PEER_UNKOWN_NE = 2;
    public static final int ABNORMAL_TOPOLOGYLINK_ERROR_COLLECT_NE_CONF = 3;
    public static final int ABNORMAL_TOPOLOGYLINK_ERROR_MIDDLE_UNKOWN_NE = 4;
    public static final int ABNORMAL_TOPOLOGYLINK_ERROR_CONFILICT_WITH_USER = 5;

    public static final String VE = "VE";
    
    public static final String DIRECT_RELATION_OBJ_PORT = "PORT";
    public static final String DIRECT_RELATION_OBJ_VIRTUAL_NODE = "VIRTUAL";
    public static final String DIRECT_RELATION_OBJ_PW="PW";
    /**
     * Equals "V" followed by VIRTUAL_NODE_LEFT_BRACKET.
     */
    public static final String VIRTUAL_NODE_SYMBOL = "V(";
    public static final String VIRTUAL_NODE_SEPERATE = " ";
    public static final String VIRTUAL_NODE_LEFT_BRACKET = "(";
    public static final String VIRTUAL_NODE_RIGHT_BRACKET = ")";
    /**
     * PORT_NOT_PRESENT is the same string as PORT_TYPE_MAIN, so the value alone does not show
     * which field it came from.
     */
    public static final String PORT_UP = "1";
    public static final String PORT_NOT_PRESENT = "6";
    
    public static final String GATEWAY_BACKUP_STATE_MASTER = "Master";

    /**
     * RESOURCE_ARP, RESOURCE_BRASRPF, RESOURCE_BRASSUBINFRPF and RESOURCE_VSINAME equal their
     * matching _DB strings.
     */
    public static final String RESOURCE_OLTINFMAC = "OltInfMac";
    public static final String RESOURCE_LSWVLANANDMAC = "LSWVlanAndMac";
    public static final String RESOURCE_PTNVSI = "PTNVSI";
    public static final String RESOURCE_INFUSER = "InfUser";
    public static final String RESOURCE_ARP = "Arp";
    public static final String RESOURCE_BRASRPF = "BrasRpf";
    public static final String RESOURCE_BRASSUBINFRPF = "BrasSubInfRpf";
    public static final String RESOURCE_VSINAME = "VsiName";

    /**
     * Returns a new copy on each call, so changes to the result leave the shared array untouched.
     */
    public static String[] cloneL2LinkTsktNameDCN() {
        return L2LINK_TASK_NAME_DCN.clone();
    }
}
