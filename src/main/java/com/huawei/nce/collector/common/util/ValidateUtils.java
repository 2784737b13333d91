package com.huawei.nce.collector.common.util;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * 检验参数合法性的工具
 *
 */
public final class ValidateUtils {

    private static final int PORT_RANGE_MAX = 65535;

    private static final int TIMEOUT_MAX = 60;
    private static final int RETRY_MAX = 20;

    private ValidateUtils() {
    }

    /**
     * 校验ipv4地址是否合法
     *
     * @param ip 待校验IP
     * @return true:合法，false:不合法
     */
    public static boolean isIPV4(String ip) {
        if (null == ip) {
            return false;
        }
        // IP地址的每段取值范围为0-255
        String ipV4String =
                "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?" + ")$";
        return ip.matches(ipV4String);
    }


    /**
     * UUID格式校验 校验字符串是否是uuid格式
     */
    public static boolean checkUuid(String id) {
        if (StringUtils.isEmpty(id)) {
            return false;
        }

        try {
            UUID.fromString(id);
            return true;

        } catch (IllegalArgumentException e) {
            return false;
        }

    }

    /**
     * 端口号合法性校验
     *
     * @param port 被检验端口
     * @return 是否合法
     */
    public static boolean checkPort(String port) {
        if (null == port || 0 == port.length()) {
            return false;
        }

        if (!isDigital(port)) {
            return false;
        }

        long portNum = Long.parseLong(port);
        return portNum >= 1 && portNum <= PORT_RANGE_MAX;
    }

    /**
     * 是否是数字
     *
     * @param string 待检测字符串
     * @return true:是数字,false:非数字
     */
    public static boolean isDigital(String string) {
        try {
            Long.valueOf(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 检验对象整数数值是否在合法范围内
     *
     * @param targetInteger 被测整数对象
     * @param min 最小值
     * @param max 最大值
     * @return true：对象在合法范围内，false:对象在非合法范围内
     */
    public static boolean checkIntegerRange(int targetInteger, int min, int max) {
        return targetInteger >= min && targetInteger <= max;
    }

    /**
     * 判定SNMP协议版本是否合法
     * @param version 协议版本
     * @return 是否合法
     */
    public static boolean isVersion(String version) {
        if (null == version) {
            return false;
        }
        return "2".equals(version) || "3".equals(version);
    }

    /**
     * 超时时间合法性校验
     * @param timeOut 超时时间（秒）
     * @return 是否合法
     */
    public static boolean checkTimeOut(int timeOut) {
        return checkIntegerRange(timeOut, 1, TIMEOUT_MAX);
    }

    /**
     * 重试次数合法性校验
     * @param retries 重试次数
     * @return 是否合法
     */
    public static boolean checkRetries(int retries) {
        return checkIntegerRange(retries, 1, RETRY_MAX);
    }

    /**
     * 字符串合法性校验
     * @param targetStr 待校验字符串
     * @param minLength 最小长度
     * @param maxLength 最大长度
     * @return 是否合法
     */
    public static boolean checkStrLength(String targetStr, int minLength, int maxLength) {
        if (targetStr == null && 0 == minLength) {
            return true;
        }
        if (targetStr == null && 0 < minLength) {
            return false;
        }
        // 不合理的参数
        if (minLength < 0 || maxLength < 0 || minLength > maxLength) {
            return false;
        }

        if (targetStr == null) {
            return false;
        }

        int length = targetStr.length();
        return length >= minLength && length <= maxLength;
    }

    /**
     * 字符数组长度合法性校验
     * @param chars 待校验字符数组
     * @param minLength 最小长度
     * @param maxLength 最大长度
     * @return 是否合法
     */
    public static boolean checkCharArray(char[] chars, int minLength, int maxLength) {
        if (chars == null && 0 == minLength) {
            return true;
        }
        if (chars == null && 0 < minLength) {
            return false;
        }
        // 不合理的参数
        if (minLength < 0 || maxLength < 0 || minLength > maxLength) {
            return false;
        }

        int length = chars.length;
        return length >= minLength && length <= maxLength;
    }
}
