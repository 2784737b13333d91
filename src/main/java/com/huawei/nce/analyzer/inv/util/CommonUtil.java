/*
 * Small static helpers for the inventory code: random ids, masking of sensitive map values, a
 * success check on REST responses, building a ServiceException, and deriving an app name from a
 * deployed file path. encryptSensitivityData applies encryptedFiled to each inner map, and
 * DataLogUtil uses both before writing data to the log.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public final class CommonUtil {
    /**
     * Only this status and HTTP_STATUS_ACCEPTED, 200 and 202, count as success in isResponseOK, so
     * 201 or 204 give false.
     */
    private static final int HTTP_STATUS_SUCC = 200;

    private static final int HTTP_STATUS_ACCEPTED = 202;

    /**
     * Matched exactly and case-sensitively by List.contains in encryptedFiled, so "pwd" is masked
     * but "Pwd" is not.
     */
    private static final List<String> ENCRYPTED_FILED = Arrays.asList("authPswd",
            "privPswd",
            "community_rd",
            "userName",
            "community_wr",
            "pwd");

    private static final String DEPLOY_AGENT_PRE = "/opt/oss/share/manager/DeployAgent/svcs-pub/";

    private static final String TRAFFIC_PRE = "NCE-Product-TrafficInvCollectorService"
        + "-trafficinvcollectorservice/";

    /**
     * Removed from file paths by getAppName; the combined prefix itself contains hyphens, which
     * matters only for paths that do not carry it.
     */
    private static final String PREFIX = DEPLOY_AGENT_PRE + TRAFFIC_PRE;

    private CommonUtil() {
    }

    /**
     * 生成唯一id
     *
     * @return String 返回uuid
     */
    public static String generateGUID() {
        // Removing the four hyphens leaves the 32 hexadecimal digits of a random UUID.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 脱敏处理
     *
     * @param inputMap 敏感数据
     * @return 脱敏数据
     */
    public static Map<String, Map<String, Object>> encryptSensitivityData(
            Map<String, Map<String, Object>> inputMap) {
        // A new map is always returned; null or empty input gives an empty map.
        Map<String, Map<String, Object>> resultMap = new HashMap<>();
        if (MapUtils.isEmpty(inputMap)) {
            return resultMap;
        }
        // Each inner map goes through encryptedFiled, where a null inner map throws
        // NullPointerException.
        inputMap.forEach((key, value) -> resultMap.put(key, encryptedFiled(value)));
        return resultMap;
    }

    /**
     * 敏感字段脱敏
     *
     * @param dataMap 原始数据
     * @return 脱敏后的数据
     */
    public static Map<String, Object> encryptedFiled(Map<String, Object> dataMap) {
        // Copies every entry into a new map, putting "***" in place of the value of each listed
        // key, so the input map is left as it was.
        Map<String, Object> encryptedDataMap = new HashMap<>();
        dataMap.entrySet().forEach(map -> {
            if (ENCRYPTED_FILED.contains(map.getKey())) {
                encryptedDataMap.put(map.getKey(), "***");
            } else {
                encryptedDataMap.put(map.getKey(), map.getValue());
            }
        });
        return encryptedDataMap;
    }

    /**
     * true则表示请求成功
     *
     * @param response 请求的response
     * @return boolean
     */
    public static boolean isResponseOK(RestfulResponse response) {
        if (null == response) {
            return false;
        }
        return HTTP_STATUS_SUCC == response.getStatus()
                || HTTP_STATUS_ACCEPTED == response.getStatus();
    }

    /**
     * 服务异常类
     *
     * @param httpCode httpCode
     * @param id id
     * @return ServiceException
     */
    public static ServiceException generateSrvExp(int httpCode, String id) {
        ServiceException exp = new ServiceException();
        exp.setHttpCode(httpCode);
        exp.setId(id);
        return exp;
    }

    /**
     * 获取应用名称
     *
     * @param filePath 文件路径
     * @return String 返回应用名称
     */
    public static String getAppName(String filePath) {
        // Example: PREFIX + "abc-def/x.log" first becomes "abc-def/x.log" and then "abc". With no
        // hyphen the whole remaining string is returned, and a null path throws
        // NullPointerException.
        return StringUtils.substringBefore(filePath.replace(PREFIX, ""), "-");
    }
}
