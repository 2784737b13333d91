/*
 * Holds the shared constants for the inventory helpers: message keys for the operation log, REST
 * paths of the resource service, request and map attribute names, validation patterns and error
 * codes. OperaLogUtil passes the message keys to the localisation lookup, and ReqParamUtils reads
 * the fields key, the error code and the HTTP status from here. Several names share one value, so
 * changing a value can affect more than one use.
 */
package com.huawei.nce.analyzer.app.service.util;

public class InvConstant {
    /**
     * These are message keys, not display text; OperaLogUtil resolves them for the system locale
     * before logging.
     */
    public static final String OBJSTR_NE = "system.neMgr";
    /**
     * Same value as OBJSTR_TEMPLATE, so OS and template operations are logged under one object
     * name.
     */
    public static final String OBJSTR_OS = "system.templateMgr";
    public static final String OPERSTR_DEL_NE = "system-mgmt.ne.inv.del";
    public static final String OPERSTR_CREATE_OS = "system-mgmt.os.inv.create";
    public static final String OPERSTR_EDIT_OS = "system-mgmt.os.inv.edit";
    /**
     * OperaLogUtil.writeDelLog uses this OS delete key, not OPERSTR_DEL_TEMPLATE, for every type
     * other than ME.
     */
    public static final String OPERSTR_DEL_OS = "system-mgmt.os.inv.del";
    public static final String OPERSTR_CONNECTIVITY_OS = "system-mgmt.os.inv.Connectivity";
    public static final String CTRL_NAME = "ctrl.name";
    public static final String UPLOAD_INFO = "upload_info";
    public static final String ROLE_INFO = "role";
    public static final String SUB_ROLE_INFO = "subrole";
    public static final String KEY_UUID = "uuid";
    /**
     * Ends with a slash, unlike URI_INV_OS, so text appended to it starts a new path segment.
     */
    public static final String URI_INV_ME = "/rest/pmeresmgmt/v1/resources/ME/objects/";
    public static final String URI_INV_PRE = "/rest/pmeresmgmt/v1/resources/";
    public static final String OBJSTR_TEMPLATE = "system.templateMgr";
    public static final String OPERSTR_DEL_TEMPLATE = "system-mgmt.template.inv.del";
    public static final String OPERSTR_CREATE_TEMPLATE = "system-mgmt.template.inv.create";
    public static final String OPERSTR_EDIT_TEMPLATE = "system-mgmt.template.inv.edit";
    public static final String TEMPLATE_NAME = "template.name";
    public static final String SHOWNAME = "showname";
    public static final String NAME = "name";
    /**
     * COMMONPARA_IP has the same value as ME_IP_ADDR below.
     */
    public static final String COMMONPARA_IP = "ip_addr";
    public static final String COMMONPARA_PROTOCOL = "protocol";
    public static final String COMMONPARA_PORT = "port_number";
    public static final String COMMONPARA_USER = "user_name";
    public static final String COMMONPARA_COMMUNITY_RD = "community_rd";
    public static final String COMMONPARA_COMMUNITY_WR = "community_wr";
    public static final String COMMONPARA_KEY = "password";
    public static final String COMMONPARA_SNMPID = "snmpId";
    public static final String COMMONPARA_SNMP = "snmp";
    public static final String COMMONPARA_SSHORTELNET = "sshortelnet";
    public static final String COMMONPARA_ID = "id";
    public static final String SRC_IDS_KEY = "src-ids";
    public static final String FIELDS_KEY = "fields";
    public static final String OBJ_KEY = "objects";
    public static final String COMMONPARA_NESSHKEY = "nesshkey";
    public static final String COMMONPARA_USERSSHKEY = "usersshkey";
    public static final String COMMONPARA_ENABLE_SUPER = "enable_super";
    public static final String COMMONPARA_SUPER_LEVEL = "super_level";
    public static final String COMMONPARA_SUPER_KEY = "super_password";
    public static final String COMMONPARA_SUPER_OPERATE = "super_operate";
    public static final String ME_OS_VERSION = "os_version";
    public static final String ME_PRODUCT_VERSION = "product_version";
    public static final String ME_IP_ADDR = "ip_addr";
    public static final String ME_PRODUCT_NAME = "product_name";
    public static final String REALTION_OS_COMMONPARA = "/rest/pmeresmgmt/v1/relation/OS-CommonPara/objects";
    /**
     * The {resource-type-name} placeholder has to be replaced with a resource type before this
     * path can be requested.
     */
    public static final String URI_INV_TOTAL = "/rest/pmeresmgmt/v1/resources/{resource-type-name}/statistics";
    public static final String URI_INV_OS = "/rest/pmeresmgmt/v1/resources/OS/objects";
    public static final String URI_COMMONPARA_SSH = "/rest/pmeresmgmt/v1/resources/CommonPara/objects";
    public static final String URI_ME_COMMONPARA_RELATION = "/rest/pmeresmgmt/v1/resources/ME-CommonPara/relation-objects";
    /**
     * Integer form of the NETCONF protocol code; the string constant NETCONF carries the same
     * digit.
     */
    public static final int NETCONF_PROTOCOL = 3;
    /**
     * Matches names with none of < > ? | double quote or backslash. The star also lets the empty
     * string match, so emptiness is checked separately, as VarifyUtil.nameVerify does.
     * VarifyUtil.meNameVerify writes the same pattern inline.
     */
    public static final String ME_MAME_REGEX = "^[^\\<\\>\\?|\\\"\\\\]*$";
    /**
     * Rejects names containing a backslash, colon, asterisk, question mark, angle bracket,
     * vertical bar or double quote.
     */
    public static final String TP_NAME_REGEX = "^[^\\\\:*?<>|\"]*$";
    public static final String SSH = "0";
    public static final String TELNET = "1";
    public static final String SNMP = "2";
    public static final String NETCONF = "3";
    /**
     * ReqParamUtils.fillMEParam throws this error code with HTTP status 400 when the query has no
     * parameters or attr is empty.
     */
    public static final int HTTP_CODE_400 = 400;
    public static final String ERRORCODE_PARA_ERR = "100006";
    /**
     * Camel-case column names, the form ReqParamUtils.transPuerAttr2Me produces from the
     * underscore names; for example ip_addr becomes ipAddr and uuid becomes resId.
     */
    public static final String ME_RES_ID = "resId";
    public static final String ME_IPADDR = "ipAddr";
    public static final String ME_OSVERSION = "osVersion";
    public static final String ME_PRODUCTTYPE = "productType";
    public static final String ME_MANUFACTURER = "manufacturer";
    public static final String ME_PRODUCTVERSION = "productVersion";
    public static final String ME_SHOWNAME = "showName";
    public static final String ME_OSROLE_NAME = "osRoleName";
    public static final String UPLOAD_STATUS = "upload_status";
}
