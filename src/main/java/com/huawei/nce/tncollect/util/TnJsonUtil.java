package com.huawei.nce.tncollect.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;

import java.io.IOException;

/**
 * Description: JSON工具类
 */
public final class TnJsonUtil {
    /**
     * 日志记录类
     */
    private static final Logger LOGGER = NICLogFactory.getLogger(TnJsonUtil.class);

    /**
     * 构造方法
     */
    private TnJsonUtil() {
    }

    /**
     * JSON字符串转换为Java Object
     *
     * @param jsonStr 源JSON字符串
     * @param type    对应的Java类型
     * @param <T>     泛型
     * @return T 转换后的Java Object
     */
    public static <T> T unMarshal(String jsonStr, Class<T> type) {
        // Returns null when JsonUtil throws IOException. Only the exception message is logged, so
        // callers must check for null rather than catch.
        T result = null;
        try {
            result = JsonUtil.unMarshal(jsonStr, type);
        } catch (IOException e) {
            LOGGER.error("unMarshal json error, {}", e.getMessage());
        }
        return result;
    }

    /**
     * JSON字符串转换为Java Object
     *
     * @param jsonStr 源JSON字符串
     * @param type    对应的Java类型
     * @param <T>     泛型
     * @return T 转换后的Java Object
     */
    public static <T> T unMarshal(String jsonStr, TypeReference<T> type) {
        T result = null;
        try {
            result = JsonUtil.unMarshal(jsonStr, type);
        } catch (IOException e) {
            LOGGER.error("unMarshal json error, {}", e.getMessage());
        }
        return result;
    }

    /**
     * Java Object序列化为JSON字符串
     *
     * @param srcObj 源Java Object
     * @return String 序列化的JSON字符串
     */
    public static String marshal(Object srcObj) {
        // Same contract for serialization: a failed marshal yields null instead of an exception.
        // Runtime exceptions still propagate.
        String result = null;
        try {
            result = JsonUtil.marshal(srcObj);
        } catch (IOException e) {
            LOGGER.error("marshal json error, {}", e.getMessage());
        }
        return result;
    }
}
