package com.huawei.nce.rtninspect.output.constant;

/**
 * Constant
 *
 */
public final class Constant {
    /**
     * Log prefix ending in a colon, so message text can follow it directly.
     */
    public static final String LOG_TAG = "pipeline-plugin-output-rtninspect:";

    /**
     * context
     */
    public static final String CONTEXT = "context";

    /**
     * Constant Neip
     */
    public static final String NE_IP_KEY = "neIp";

    /**
     * Ne Name
     */
    public static final String SYS_NAME_KEY = "sysName";

    /**
     * Ne Id
     */
    public static final String NE_UUID_KEY = "neUuid";

    /**
     * The underscore separator
     */
    public static final String UNDER_LINE = "_";

    /**
     * The root directory of the platform HFS.
     */
    public static final String PLATFORM_HFS_ROOT_DIR = "/opt/backup/hfs";


    /**
     * Bare folder name with no separator; add one when joining it to a path.
     */
    public static final String COLLECT_PATH = "collectdata";

    /**
     * filename "Res_All_Data.log"
     */
    public static final String FILE_NAME = "Res_All_Data.log";

    /**
     * SUFFIX_JSON
     */
    public static final String SUFFIX_JSON = ".json";

    /**
     * Bare folder name, also without a separator.
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * Private so this holder of constants is never instantiated.
     */
    private Constant() {}
}
