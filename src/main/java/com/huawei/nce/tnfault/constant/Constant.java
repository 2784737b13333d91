/*
 * Shared string constants: the support-version resource folder and suffix, an empty string, the
 * plugin's install path, and a two-placeholder display command format.
 */
package com.huawei.nce.tnfault.constant;

public final class Constant {
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    public static final String SUFFIX_JSON = ".json";

    public static final String EMPTY_STRING = "";

    public static final String INPUT_PLUGIN_MAINTENANCE_WDM_PATH =
            "/extendedlib/pipeline-plugin-input-tnfault/pipeline-plugin-input-tnfault";
    public static final String BD_FILE_SHOW_CMD = ":sftm-show-dir:%s,\"%s\"";
    private Constant() {}
}
