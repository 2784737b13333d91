/*
 * Compares version strings of the form V<n>R<n>C<n> numerically, one part at a time.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 网元版本相关的工具类
 */
public final class NeVersionUtil {
    /**
     * Requires upper-case V, R and C, each followed by digits. Any text may follow the C number,
     * and because find() is used, the V may also come after leading text.
     */
    private static final Pattern VRC_PATTERN = Pattern.compile("V(\\d+)R(\\d+)C(\\d+).*");

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private NeVersionUtil() {
    }

    /**
     * 比较V*R*C*版本号的大小
     *
     * @param curVer 当前版本号
     * @param targetVer 目标版本号
     * @return 大于返回1，等于返回0，小于返回-1，构造非法返回Integer.MIN_VALUE
     */
    public static int compareVRCVer(String curVer, String targetVer) {
        if (StringUtils.isEmpty(curVer) || StringUtils.isEmpty(targetVer)) {
            // 版本号为空的话，当前处理不能做判断
            return Integer.MIN_VALUE;
        }
        Matcher curMatcher = VRC_PATTERN.matcher(curVer);
        Matcher targetMatcher = VRC_PATTERN.matcher(targetVer);
        // Integer.MIN_VALUE marks that no comparison was possible, so callers must test for it
        // before reading the result as a sign.
        if (!curMatcher.find() || !targetMatcher.find()) {
            // 非法版本的话，当前处理不做判断
            return Integer.MIN_VALUE;
        }
        // 当前版本号
        int curVNum = Integer.parseInt(curMatcher.group(1));
        int curRNum = Integer.parseInt(curMatcher.group(2));
        int curCNum = Integer.parseInt(curMatcher.group(3));
        // 目标版本号
        int targetVNum = Integer.parseInt(targetMatcher.group(1));
        int targetRNum = Integer.parseInt(targetMatcher.group(2));
        int targetCNum = Integer.parseInt(targetMatcher.group(3));
        // 比较版本号
        if (curVNum > targetVNum) {
            // Parts are compared in the order V, R, C as numbers, not text, so R10 is greater than
            // R9. For example, V200R001C00SPC100 against V200R002C00 has equal V and R 1 below 2,
            // and returns -1. Text after the C number is ignored, so V1R1C1SPC1 and V1R1C1 compare
            // equal.
            return 1;
        } else if (curVNum == targetVNum && curRNum > targetRNum) {
            return 1;
        } else if (curVNum == targetVNum && curRNum == targetRNum && curCNum > targetCNum) {
            return 1;
        } else if (curVNum == targetVNum && curRNum == targetRNum && curCNum == targetCNum) {
            return 0;
        } else {
            return -1;
        }
    }
}
