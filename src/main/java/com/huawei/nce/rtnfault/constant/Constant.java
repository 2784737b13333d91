/*
 * Holds the resource folder, JSON suffix and plugin-relative directory used to find the
 * support-version file and the plugin's own jar.
 */
package com.huawei.nce.rtnfault.constant;

/**
 * Constant
 *
 */
public final class Constant {
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    public static final String SUFFIX_JSON = ".json";

    public static final String INPUT_PLUGIN_MAINTENANCE_PATH = "/extendedlib/pipeline-plugin-input-rtnfault/pipeline-plugin-input-rtnfault";

    private Constant() {
    }
}
