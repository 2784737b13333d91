/*
 * Holds shared string and number constants for resource import: resource and path names, the three
 * import operation words, numbered prefixes and a few markers. A static block fills two sets. One
 * holds the path names me, topologylink and terminationpoint, and the other holds create, update
 * and delete. The two getters hand these sets out for membership checks on incoming values.
 */
package com.huawei.nce.analyzer.app.sbi.constant;

import java.util.HashSet;
import java.util.Set;

public final class CommonConstant {

    public static final String LANG_LOCALE = "locale";
    /**
     * Same text as ErrorCode.SUCCESS.
     */
    public static final String SUCCESS = "SUCCESS";

    public static final String RESOURCE_ME_NAME = "ME";
    public static final String RESOURCE_LINK_NAME = "TopologyLink";

    public static final String IMPORT_TYPE_ADD = "create";
    public static final String IMPORT_TYPE_UPDATE = "update";
    public static final String IMPORT_TYPE_DELETE = "delete";

    public static final String REQ_BODY_NAME = "objects";
    public static final String PATH_ME_NAME = "me";
    public static final String PATH_LINK_NAME = "topologylink";
    public static final String PATH_PORT_NAME = "terminationpoint";

    /**
     * The numbered prefixes run in order from "1." to "13."; each is the digit string followed by
     * a dot.
     */
    public static final String IMPORT_PREFIX_ONE = "1.";
    public static final String IMPORT_PREFIX_TWO = "2.";
    public static final String IMPORT_PREFIX_THREE = "3.";
    public static final String IMPORT_PREFIX_FOUR = "4.";
    public static final String IMPORT_PREFIX_FIVE = "5.";
    public static final String IMPORT_PREFIX_SIX = "6.";
    public static final String IMPORT_PREFIX_SEVEN = "7.";
    public static final String IMPORT_PREFIX_EIGHT = "8.";
    public static final String IMPORT_PREFIX_NINE = "9.";
    public static final String IMPORT_PREFIX_TEN = "10.";
    public static final String IMPORT_PREFIX_ELEVEN = "11.";
    public static final String IMPORT_PREFIX_TWELVE = "12.";
    public static final String IMPORT_PREFIX_THIRTEEN = "13.";

    public static final String LOG_NULL = "logdetail_null";
    /**
     * A single comma; used as a regular expression it matches only itself, since a comma has no
     * special meaning there.
     */
    public static final String REGEX = ",";

    public static final String ETH_TRUNK = "Eth-Trunk";

    public static final String OLT = "OLT";

    public static final int START_IDX = 1;
    /**
     * Both sets are filled once in the static block below, and class initialisation finishes
     * before either getter can run.
     */
    private static final Set<String> RESOURCE_TYPE = new HashSet<>();
    private static final Set<String> OPERATE_TYPE = new HashSet<>();


    private CommonConstant() {

    }

    static {
        RESOURCE_TYPE.add(PATH_ME_NAME);
        RESOURCE_TYPE.add(PATH_LINK_NAME);
        RESOURCE_TYPE.add(PATH_PORT_NAME);

        OPERATE_TYPE.add(IMPORT_TYPE_ADD);
        OPERATE_TYPE.add(IMPORT_TYPE_DELETE);
        OPERATE_TYPE.add(IMPORT_TYPE_UPDATE);
    }


    /**
     * Returns the set instance itself, not a copy, so every caller sees the same three entries.
     */
    public static Set<String> getResourceType() {
        return RESOURCE_TYPE;
    }

    public static Set<String> getOperateType() {
        return OPERATE_TYPE;
    }

}
