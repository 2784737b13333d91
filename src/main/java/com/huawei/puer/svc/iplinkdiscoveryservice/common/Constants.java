/*
 * Holds shared constants for IP link discovery: the service's REST path, task-limit and
 * task-status values used by RedisCache, batch sizes, setnx result codes, inventory model names,
 * device roles, progress percentages and inventory REST resource paths. Several constants are
 * built from others at class initialization, such as RES_URI from URI and the REST_DC paths from
 * the inventory prefix and suffix.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.common;

public class Constants {
    public static final String URI = "svc/iplinkdscv/v2";
    /**
     * Evaluates to "/rest/svc/iplinkdscv/v2".
     */
    public static final String RES_URI = "/rest/" + URI;

    public static final String IPLINK_TITLE = "iplink";

    /**
     * RedisCache.putOneTask refuses a new task once the shared counter would exceed this value, so
     * at most ten tasks are counted at once.
     */
    public static final long TASK_MAX_LIMIT = 10L;
    /**
     * RedisCache.setTaskStatus deletes the status key when given this value instead of storing it;
     * any other value, such as "Running", is stored with setnx.
     */
    public static final String TASK_NOT_RUNNING_REDISVALUE = "Idle";
    public static final String TASK_RUNNING_REDISVALUE = "Running";

    public static final int BATCH_ADD_MAXUUID = 1000;
    public static final int BATCH_CREATE_MAXUUID = 2000;
    public static final int BATCH_GET_MAXUUID = 50;

    /**
     * KEY_WAS_SET and KEY_NOT_SET match the 1 and 0 that Redis SETNX returns when it does or does
     * not write the key.
     */
    public static final long KEY_WAS_SET = 1L;
    public static final long KEY_NOT_SET = 0L;
    /**
     * NONE_KEY_EXISTED is the counter's initial value, and NONE_KEY_EXISTED - 1, which is -1, is
     * the error result of the RedisCache counter methods.
     */
    public static final long NONE_KEY_EXISTED = 0L;

    /**
     * A dotted mask with 30 leading one bits, which leaves 4 addresses in a subnet.
     */
    public static final String IPMASK_THIRTY_VALUE = "255.255.255.252";

    public static final String MODELNAME_NETWORK_ELEMENT = "ME";
    public static final String MODELNAME_TOPOLOGYLINK = "TopologyLink";
    public static final String MODELNAME_ABNORMALTOPOLOGYLINK = "AbnormalTopologyLink";

    public static final String ROLE_BRAS = "BRAS";
    public static final String ROLE_SR = "SR";
    public static final String ROLE_CR = "CR";
    public static final String ROLE_UPE = "UPE";
    public static final String ROLE_NPE = "NPE";
    public static final String ROLE_PE = "PE";
    public static final String ROLE_SPE = "SPE";

    public static final String VLAN_IF = "136";

    public static final String IPLINK_OWNER = "IPLinkDscv";

    public static final int PROGRESS_PERCENT_ONE = 1;
    public static final int PROGRESS_PERCENT_TEN = 10;
    public static final int PROGRESS_PERCENT_TWENTY = 20;
    public static final int PROGRESS_PERCENT_THIRTY = 30;
    public static final int PROGRESS_PERCENT_FORTY = 40;
    public static final int PROGRESS_PERCENT_FIFTY = 50;
    public static final int PROGRESS_PERCENT_SIXTY = 60;
    public static final int PROGRESS_PERCENT_SEVENTY = 70;
    public static final int PROGRESS_PERCENT_EIGHTY = 80;
    public static final int PROGRESS_PERCENT_NINETY = 90;
    public static final int PROGRESS_PERCENT_HUNDRED = 100;

    public static final String LOCAL_IP = "127.0.0.1";
    public static final String LOOPBACK_TYPE = "24";
    public static final String IP_SEPARATOR = "\\.";
    public static final int IP_SPLIT_LENGTH = 4;

    public static final String TRUNK_NAME_KEY = "trunk";
    public static final String DISCOVERY = "discovery";
    public static final String USER = "user";

    // 最大的1000个网元
    public static final int INV_MAX_SIZE = 1000;

    public static final String INVDATA_URL_PREFIX = "/rest/pmeresmgmt/v1/resources/";
    public static final String INVDATA_URL_SUFFIX = "/objects";
    public static final String OBJECTS = "objects";

    /**
     * Each REST_DC path expands as prefix + model + suffix; for example, REST_DC_ME is
     * "/rest/pmeresmgmt/v1/resources/ME/objects".
     */
    public static final String REST_DC_CTP = INVDATA_URL_PREFIX + "CTP" + INVDATA_URL_SUFFIX;
    public static final String REST_DC_FTP = INVDATA_URL_PREFIX + "FTP" + INVDATA_URL_SUFFIX;
    public static final String REST_DC_ME = INVDATA_URL_PREFIX + "ME" + INVDATA_URL_SUFFIX;
    public static final String REST_DC_TOPOLOGYLINK = INVDATA_URL_PREFIX + "TopologyLink" + INVDATA_URL_SUFFIX;
    public static final String REST_DC_ABNORMALTOPOLOGYLINK = INVDATA_URL_PREFIX + "AbnormalTopologyLink" + INVDATA_URL_SUFFIX;
    public static final String REST_DC_ARP = INVDATA_URL_PREFIX + "ARP" + INVDATA_URL_SUFFIX;

    public static final int MAX_UUIDS_PER_QUERY_IN_URL = 100;
}
