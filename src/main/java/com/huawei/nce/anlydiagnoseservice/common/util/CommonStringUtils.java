/*
 * Extracts an interface name from free-text descriptions: it first looks for a known label such as
 * 接口名称= or PortName= followed by a name, and otherwise falls back to a PTN-style pattern,
 * returning an empty string when nothing matches or the description is null.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用字符串工具类
 */
public final class CommonStringUtils {
    private CommonStringUtils() {
    }

    /**
     * 从描述中解析接口名称，获取接口信息
     *
     * @param description 描述信息，可能包含接口名称
     * @return 正则表达式匹配后的接口名称
     */
    public static String parseIntNameFromDescForTopo(String description) {
        return parseIntNameFromDesc(description,
                "(机框[0-9]\\-[0-9]\\(|接口名称=|端口名称=|物理实体名称=|监控接口名=|If Name=|"
                 + "PortName=|PhysicalName=)([0-9GF]{1}"
                 + "[a-zA-Z0-9\\-|/]+|Eth-Trunk[0-9]{1,3})");
    }

    /**
     * 从描述中解析接口名称，获取接口信息
     *
     * @param description 描述信息，可能包含接口名称
     * @param regex 正则表达式
     * @return 正则表达式匹配后的接口名称
     */
    private static String parseIntNameFromDesc(String description, String regex) {
        if (description == null) {
            return "";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(description);
        if (matcher.find()) {
            // The whole match is split on '=' or '(' so index 1 is the name after the label, e.g.
            // "PortName=GE0/0/1 down" gives "GE0/0/1"; the name's character set excludes both
            // separators.
            return matcher.group().split("[=(]")[1].trim();
        }
        return parseIntNameFromPtnDesc(description);
    }

    /**
     * 从ptn描述中解析接口名称，获取接口信息
     *
     * @param description 描述信息，可能包含接口名称
     * @return 正则表达式匹配后的接口名称
     */
    private static String parseIntNameFromPtnDesc(String description) {
        // Matches forms like 1-AB12-3(...) and returns the whole matched text, with the greedy
        // bracket part running to the last ')'.
        Pattern pattern = Pattern.compile("[0-9]{1,2}-[0-9A-Z]{1,10}-[0-9]{1,3}\\(.*\\)");
        Matcher matcher = pattern.matcher(description);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * 从描述中解析接口名称，获取接口信息
     *
     * @param description 描述信息，可能包含接口名称
     * @return 正则表达式匹配后的接口名称
     */
    public static String parseIntNameFromDescForHashKey(String description) {
        return parseIntNameFromDesc(description,
                 "(接口名称=|端口名称=|物理实体名称=|If Name=|PortName=|PhysicalName=)([a-zA-Z0-9\\-|/.]+)");
    }

}
