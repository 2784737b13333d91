/*
 * Holds shared constants for this plugin's output code.
 */
package com.huawei.nce.tnoptmodinspect.output.constant;

public final class Constant
{
    /**
     * Private constructor prevents instantiation.
     */
    private Constant() {
    }
    
    /**
     * 日志前缀
     */
    public static final String LOG_TAG = "pipeline-plugin-outoptmodput-tnoptmodinspect:";
}
