package com.huawei.nce.ptnuspfault.input.constant;

/**
 * The class constant
 */
public final class Constant {
    /**
     * The supportversion folder
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * File suffix
     */
    public static final String SUFFIX_JSON = ".json";

    /**
     * The ptnuspfault input plugin path
     */
    public static final String INPUT_PLUGIN_MAINTENANCE_PTN_USP_PATH =
            "/extendedlib/pipeline-plugin-input-ptnuspfault/pipeline-plugin-input-ptnuspfault";

    /**
     * SUPPORTVERSION_FOLDER is used as both folder and file name, giving the resource
     * supportversion/supportversion.json.
     */
    private Constant() {
    }
}
