/*
 * Shared constants for the collector: JSON model keys, change-action verbs, CSV and split
 * settings, and the network element field names requested from inventory. RestProxy upper-cases
 * the names from RESID to REALPRODUCTVERSION to look them up in the inventory response.
 */
package com.huawei.nce.anly.collector.common;

/**
 * 
 * 常量类.
 *
 */
public class CollectConstants {
    public static final String JSONMODEL = "jsonModel";

    public static final String JSON = "JSON";

    /** TrunkPort对端端口 */
    public static final String TRUNKPORTS_MEMBER = "trunkports_member";

    public static final String VLAN = "vlan";

    /** OLT分割符号 */
    public static final String OLT_REGEX = "@\\|@";

    public static final String PORT = "port";

    public static final String HW_VLAN_INDEX = "hwVlanIndex";

    public static final String HWVAN_PORTS = "hwVlanPorts";
    
    /**
     * Lower-case action verbs; create, add and append are separate values, so a check against one
     * does not match the others.
     */
    public static final String ACTION_CREATE = "create";

    public static final String ACTION_UPDATE = "update";

    public static final String ACTION_APPEND = "append";

    public static final String ACTION_ADD = "add";

    public static final String ACTION_DELETE = "delete";

    public static final String ACTION_MODIFY = "modify";
    
    public static final int MAX_VLAN_LENGTH = 255;
    
    /**
     * A char, not a String, for APIs that take a single separator character.
     */
    public static final char CSV_FILE_SEPARATOR = ',';
    
    /**
     * FileUtil.copyCompFile2ColPath appends this suffix to object IDs when it builds the CSV
     * paths.
     */
    public static final String FILE_CSV_SUFFIX = ".csv";
    
    /**
     * This is a regex, not a literal: the backslash escapes the dot, so "a.b.c".split(SPLIT_REG)
     * gives a, b, c, while an unescaped "." would match every character.
     */
    public static final String SPLIT_REG = "\\.";
    
    /** 设备ID */
    public static final String UUID = "uuid";
    
    public static final String COMMON_NE = "Common_NE";
    
    /** 一次采集，一次上报的最大设备数量 */
    public static final int PART_ACCEPT = 10;
    
    /**  NCE的巡检原始报文的TOPIC */
    public static final String RAW_INV_TOPIC = "NCE_Anly_Inv_Raw";
    
    /**
     * These keep their exact camel case; RestProxy looks each one up in its Locale.US upper-case
     * form, e.g. ipAddr as IPADDR.
     */
    public static final String RESID = "resId";
    
    public static final String IPADDR = "ipAddr";
    
    public static final String PRODUCTTYPE = "productType";
    
    public static final String DEVBIGTYPENAME = "devBigTypeName";
    
    public static final String PRODUCTVERSION = "productVersion";
    
    public static final String OSVERSION = "osVersion";
    
    public static final String SHOWNAME = "showName";
    
    public static final String NATIVESHOWNAME = "nativeShowName";
    
    public static final String LOCATION = "location";
    
    public static final String MANUFACTURER = "manufacturer";
    
    public static final String OSROLENAME = "osRoleName";
    
    public static final String MACADDRESS = "macAddress";
    
    public static final String SCCNAME = "sccName";
    
    public static final String LOGICID = "logicId";
    
    public static final String XPONMODE = "xponMode";
    
    public static final String SOURCE = "source";
    
    public static final String OSSUBROLENAME = "osSubRoleName";
    
    public static final String REALPRODUCTVERSION = "realProductVersion";
    
    
}
