/*
 * Constants for the inventory database: relation and field-splitting tokens for conditions, JSON
 * keys, import operation types, a default page size and an export directory under the
 * application's shared directory. Three attribute-name lists are filled once at class load with
 * upper-cased names. They are exposed only through read-only views, so callers can compare against
 * upper-case names but cannot change the lists. The class cannot be instantiated.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DBConstant {
    public static final String DB_NAME = "puerbaseinv";

    /**
     * Padded with spaces so joined conditions stay separated; "a=1" + AND_RELATION + "b=2" gives
     * "a=1 and b=2".
     */
    public static final String AND_RELATION = " and ";

    public static final String OR_RELATION = " or ";

    /**
     * Read as a regular expression this matches a single space, '=', '>', '<' or '!', so splitting
     * "a>=5" yields "a", "" and "5".
     */
    public static final String FIELD_PAIR_SPLIT = " |=|>|<|!";

    public static final String OBJECTS_KEY = "objects";

    public static final String OBJECT = "object";

    /**
     * Computed once when the class loads from DefaultEnvUtil's shared directory, so a later change
     * to that directory is not picked up; File.separator supplies the platform path separator.
     */
    public static final String EXPORT_BASIC_DIR = DefaultEnvUtil.getAppShareDir() + File.separator + "export";

    /**
     * The import type for additions is "create", not "add" as in BusinessConstants.ADD.
     */
    public static final String IMPORT_TYPE_ADD = "create";

    public static final String IMPORT_TYPE_UPDATE = "update";

    public static final String IMPORT_TYPE_DELETE = "delete";

    /**
     * The same attribute name appears, upper-cased as OSROLENAME, in the device detail list.
     */
    public static final String ME_OS_ROLE = "osRoleName";

    public static final int DEFAULT_PAGESIZE = 200;

    /**
     * 受管设备属性字段
     */
    private static final List<String> ME_DETAIL_ATTR_LIST = new ArrayList<String>();

    /**
     * 终端接入参数属性字段
     */
    private static final List<String> TERMINAL_ACCESS_PARAM_ATTR_LIST = new ArrayList<String>();

    /**
     * 终端接入模板属性字段
     */
    private static final List<String> TERMINAL_ACCESS_TEMP_ATTR_LIST = new ArrayList<String>();

    static {

        // Upper-casing with Locale.ENGLISH keeps the result independent of the default locale;
        // "ipAddr" becomes "IPADDR" even where a locale such as Turkish would map 'i' to a dotted
        // capital.
        ME_DETAIL_ATTR_LIST.addAll(Arrays.asList("createTime".toUpperCase(Locale.ENGLISH),
                "updateTime".toUpperCase(Locale.ENGLISH),
                "lastUploadTime".toUpperCase(Locale.ENGLISH),
                "resId".toUpperCase(Locale.ENGLISH),
                "exid".toUpperCase(Locale.ENGLISH),
                "ipAddr".toUpperCase(Locale.ENGLISH),
                "productType".toUpperCase(Locale.ENGLISH),
                "devBigTypeName".toUpperCase(Locale.ENGLISH),
                "productVersion".toUpperCase(Locale.ENGLISH),
                "osVersion".toUpperCase(Locale.ENGLISH),
                "showName".toUpperCase(Locale.ENGLISH),
                "nativeShowName".toUpperCase(Locale.ENGLISH),
                "location".toUpperCase(Locale.ENGLISH),
                "manufacturer".toUpperCase(Locale.ENGLISH),
                "source".toUpperCase(Locale.ENGLISH),
                "osRoleName".toUpperCase(Locale.ENGLISH),
                "osSubRoleName".toUpperCase(Locale.ENGLISH),
                "solution".toUpperCase(Locale.ENGLISH),
                "U2000ProductType".toUpperCase(Locale.ENGLISH),
                "U2000ShowName".toUpperCase(Locale.ENGLISH),
                "macAddress".toUpperCase(Locale.ENGLISH),
                "owner".toUpperCase(Locale.ENGLISH),
                "port".toUpperCase(Locale.ENGLISH),
                "sccName".toUpperCase(Locale.ENGLISH),
                "logicId".toUpperCase(Locale.ENGLISH),
                "xponMode".toUpperCase(Locale.ENGLISH),
                "isUpload".toUpperCase(Locale.ENGLISH),
                "uploadStatus".toUpperCase(Locale.ENGLISH),
                "discoveryStatus".toUpperCase(Locale.ENGLISH),
                "dynamicColStatus".toUpperCase(Locale.ENGLISH),
                "adminStatus".toUpperCase(Locale.ENGLISH),
                "operStatus".toUpperCase(Locale.ENGLISH),
                "uploadInfo".toUpperCase(Locale.ENGLISH),
                "description".toUpperCase(Locale.ENGLISH),
                "realProductVersion".toUpperCase(Locale.ENGLISH)));

        // The parameter and template lists differ only by NAME, which appears second in the
        // template list; the other names are the same and in the same order.
        TERMINAL_ACCESS_PARAM_ATTR_LIST.addAll(Arrays.asList("uuid".toUpperCase(Locale.ENGLISH),
                "ip_addr".toUpperCase(Locale.ENGLISH),
                "protocol".toUpperCase(Locale.ENGLISH),
                "version".toUpperCase(Locale.ENGLISH),
                "user_name".toUpperCase(Locale.ENGLISH),
                "password".toUpperCase(Locale.ENGLISH),
                "port_number".toUpperCase(Locale.ENGLISH),
                "repeat_time".toUpperCase(Locale.ENGLISH),
                "overtime".toUpperCase(Locale.ENGLISH),
                "safe_user".toUpperCase(Locale.ENGLISH),
                "certf_protcl".toUpperCase(Locale.ENGLISH),
                "safe_level".toUpperCase(Locale.ENGLISH),
                "certf_passwd".toUpperCase(Locale.ENGLISH),
                "encrypt_protcl".toUpperCase(Locale.ENGLISH),
                "encrypt_passwd".toUpperCase(Locale.ENGLISH),
                "community_rd".toUpperCase(Locale.ENGLISH),
                "community_wr".toUpperCase(Locale.ENGLISH),
                "nesshkey".toUpperCase(Locale.ENGLISH),
                "usersshkey".toUpperCase(Locale.ENGLISH),
                "enable_super".toUpperCase(Locale.ENGLISH),
                "super_level".toUpperCase(Locale.ENGLISH),
                "super_password".toUpperCase(Locale.ENGLISH),
                "super_operate".toUpperCase(Locale.ENGLISH)));

        TERMINAL_ACCESS_TEMP_ATTR_LIST.addAll(Arrays.asList("uuid".toUpperCase(Locale.ENGLISH),
                "name".toUpperCase(Locale.ENGLISH),
                "ip_addr".toUpperCase(Locale.ENGLISH),
                "protocol".toUpperCase(Locale.ENGLISH),
                "version".toUpperCase(Locale.ENGLISH),
                "user_name".toUpperCase(Locale.ENGLISH),
                "password".toUpperCase(Locale.ENGLISH),
                "port_number".toUpperCase(Locale.ENGLISH),
                "repeat_time".toUpperCase(Locale.ENGLISH),
                "overtime".toUpperCase(Locale.ENGLISH),
                "safe_user".toUpperCase(Locale.ENGLISH),
                "certf_protcl".toUpperCase(Locale.ENGLISH),
                "safe_level".toUpperCase(Locale.ENGLISH),
                "certf_passwd".toUpperCase(Locale.ENGLISH),
                "encrypt_protcl".toUpperCase(Locale.ENGLISH),
                "encrypt_passwd".toUpperCase(Locale.ENGLISH),
                "community_rd".toUpperCase(Locale.ENGLISH),
                "community_wr".toUpperCase(Locale.ENGLISH),
                "nesshkey".toUpperCase(Locale.ENGLISH),
                "usersshkey".toUpperCase(Locale.ENGLISH),
                "enable_super".toUpperCase(Locale.ENGLISH),
                "super_level".toUpperCase(Locale.ENGLISH),
                "super_password".toUpperCase(Locale.ENGLISH),
                "super_operate".toUpperCase(Locale.ENGLISH)));
    }

    /**
     * All members are static, so the private constructor only serves to prevent instances.
     */
    private DBConstant() {

    }

    /**
     * Each call wraps the shared list in a new read-only view that keeps the order used in the
     * static block; add, set or remove on the view throws UnsupportedOperationException.
     */
    public static List<String> getMeDetailAttrList() {
        return Collections.unmodifiableList(ME_DETAIL_ATTR_LIST);
    }

    public static List<String> getTerminalAccessParamAttrList() {
        return Collections.unmodifiableList(TERMINAL_ACCESS_PARAM_ATTR_LIST);
    }

    public static List<String> getTerminalAccessTempAttrList() {
        return Collections.unmodifiableList(TERMINAL_ACCESS_TEMP_ATTR_LIST);
    }
}
