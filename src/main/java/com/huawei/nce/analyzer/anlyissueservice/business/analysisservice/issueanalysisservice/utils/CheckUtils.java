/*
 * Checks input strings for presence before they are used.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

/**
 * 入参校验工具类
 */
public final class CheckUtils {
    private CheckUtils() {}

    /**
     * 字符串校验
     *
     * @param str 待校验的字符串
     * @return 合法标志
     */
    public static boolean isValidLong(String str) {
        try {
            // Returns true for any non-null, non-empty string; the content is not parsed, so "abc"
            // also passes.
            return str != null && !str.isEmpty();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
