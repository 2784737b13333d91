package com.huawei.nce.analyzer.common.model.constant;

/**
 * 解决方案
 *
 */
public class SolutionConstants {
    /**
     * 基础解决方案
     */
    public static final String BASE_SOLUTION = "BASE";

    /**
     * FAN解决方案
     */
    public static final String FAN_SOLUTION = "FAN";

}
