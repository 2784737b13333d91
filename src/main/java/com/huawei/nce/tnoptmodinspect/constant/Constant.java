/*
 * Holds fixed names and paths shared by the inspection plugin's classes.
 */
package com.huawei.nce.tnoptmodinspect.constant;

/**
 * constant class
 *
 */
public final class Constant {
    /**
     * Joined with a separator and SUFFIX_JSON, this forms the capability resource that
     * getModelSupport reads.
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";
    public static final String SUFFIX_JSON = ".json";
    public static final String EMPTY_STRING = "";
    public static final String INPUT_PLUGIN_MAINTENANCE_WDM_PATH =
            "/extendedlib/pipeline-plugin-input-tnoptmodinspect/pipeline-plugin-input-tnoptmodinspect";

    private Constant() {
    }
}
