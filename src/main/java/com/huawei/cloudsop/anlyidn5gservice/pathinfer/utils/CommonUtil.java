/*
 * Static helpers for building file paths, generating time-based long ids, serializing objects to
 * JSON and checking maps and string lists. The per-second id capacity is read once at class load
 * through DynamicPropertyReader. generateUUID keeps its base and counter in static fields and runs
 * under the class lock, so concurrent callers never get the same value within one second.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用util
 *
 */
public final class CommonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommonUtil.class);
    private static AtomicInteger atomicInt = new AtomicInteger(1);
    private static long base;
    private static final CommonUtil INSTANCE = new CommonUtil();
    private static final int UUID_NUM_PRE_SECOND;


    static {
        DynamicPropertyReader dynamicPropertyReader = new DynamicPropertyReader();
        // A missing or non-numeric value makes Integer.parseInt throw, which fails class
        // initialization and every later use of this class.
        UUID_NUM_PRE_SECOND = Integer.parseInt(dynamicPropertyReader.getUuidNumPerSecond());
    }
    
    private CommonUtil() {}

    /**
     * Get instance
     *
     * @return CommonUtil
     */
    public static CommonUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 构建路径
     *
     * @param startWithSeperator 是否以分隔符开头
     * @param endWithSeprator    是否以分隔符结尾
     * @param paths              路径段数
     * @return 路径 path
     */
    public static String buildPath(boolean startWithSeperator, boolean endWithSeprator, String... paths) {
        StringBuilder path = new StringBuilder();
        if (startWithSeperator) {
            path.append(File.separator);
        }
        for (String p : paths) {
            path.append(p).append(File.separator);
        }
        if (!endWithSeprator) {
            // Drops the separator appended after the last segment; on Unix, buildPath(true, false,
            // "a", "b") gives "/a/b".
            path.deleteCharAt(path.length() - 1);
        }
        return path.toString();
    }

    /**
     * 产生UUID
     *
     * @return uuid long
     */
    public static synchronized Long generateUUID() {
        // Whole seconds scaled by capacity: 1,700,000,000 s times 10000 gives a base that leaves
        // 10000 values per second.
        long curTime = System.currentTimeMillis() / 1000 * UUID_NUM_PRE_SECOND;
        if (CommonUtil.base == curTime) {
            // Later calls in the same second return base+1, base+2 and so on, while the first call
            // of a second returns base itself.
            return CommonUtil.base + atomicInt.getAndIncrement();
        } else {
            // A new second resets the counter to 1, so the next call in that second yields base+1.
            CommonUtil.atomicInt.set(1);
            CommonUtil.base = curTime;
            return CommonUtil.base;
        }
    }

    /**
     * 将对象转换为json
     *
     * @param obj the obj
     * @return String
     */
    public static String toJson(Object obj) {
        // A new ObjectMapper on each call, with default settings.
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // The original exception is not attached, so callers see only this message.
            throw new IllegalArgumentException("Parse object to json error.");
        }
    }

    /**
     * Map是否为空。
     *
     * @param mapToCheck 需要检测的 Map
     * @return true-空; false-非空
     */
    public static boolean isMapEmpty(Map<?, ?> mapToCheck) {
        return mapToCheck == null || mapToCheck.isEmpty();
    }

    /**
     * 检查参数长度
     *
     * @param parameter the parameter
     * @param minLen    the min len
     * @param maxLen    the max len
     * @return boolean
     */
    public static boolean checkStringLength(List<String> parameter, int minLen, int maxLen) {
        // A null or empty list counts as a failure, as does any element shorter than minLen or
        // longer than maxLen.
        if (null == parameter || parameter.size() == 0) {
            return false;
        }
        for (String para : parameter) {
            if (para.length() < minLen || para.length() > maxLen) {
                LOGGER.error("parameter length check failed, parameter:{}", parameter);
                return false;
            }
        }
        return true;
    }

}
