package com.huawei.nce.tninspect.constant;

/**
 * str constant
 */
public final class Constant {

    /**
     * the support version folder and file name
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * the json file suffix
     */
    public static final String SUFFIX_JSON = ".json";

    /**
     * the empty string
     */
    public static final String EMPTY_STRING = "";

    /**
     * the plugin install path
     */
    public static final String INPUT_PLUGIN_MAINTENANCE_WDM_PATH =
            "/extendedlib/pipeline-plugin-input-tninspect/pipeline-plugin-input-tninspect";

    /**
     * Private so the class only holds constants and can never be instantiated.
     */
    private Constant(){
    }
}
