package com.huawei.nce.analyzer.resdiscovery.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模型工具类
 *
 *
 */
public final class ModelUtils {
    /**
     * 不需要初始化
     */
    private ModelUtils() {
        // nothing to do
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelUtils.class);


    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 转换成InvResp
     *
     * @param object 需要转换得对象
     * @return InvResp 返回得对象
     */
    public static InvResp toInvResp(Object object) {
        return transferObject(object, InvResp.class);
    }

    /**
     * Transfer another object with result object
     *
     * @param origin origin object
     * @param clazz  target class
     * @param <T>    result type
     * @return target result object
     */
    public static <T> T transferObject(Object origin, Class<T> clazz) {
        // The copy goes through a JSON string, so only serialized properties carry over and the
        // result is a new object.
        String content = JsonUtil.toJson(origin);
        return JsonUtil.fromJson(content, clazz);
    }

    /**
     * Transfer another object with result object
     *
     * @param origin  origin object
     * @param typeRef target type reference
     * @param <T>     result type
     * @return target result object
     */
    public static <T> T transferObject(Object origin, TypeReference<T> typeRef) {
        String content = JsonUtil.toJson(origin);
        return fromJson(content, typeRef);
    }

    /**
     * 将json转换成指定的对象
     *
     * @param jsonStr       json串
     * @param typeReference type reference
     * @param <T>           result type
     * @return 结果类型对量
     */
    private static <T> T fromJson(String jsonStr, TypeReference<T> typeReference) {
        try {
            // Only null is rejected here. An empty string reaches Jackson and fails there, which
            // is wrapped below.
            if (null == jsonStr) {
                LOGGER.error("The jsonStr is empty");
                throw new IllegalArgumentException("Exception: the jsonStr is empty");
            }
            // This sets the option on the shared MAPPER on every call, so unknown JSON fields are
            // ignored for every later use. The Class overload of transferObject goes through
            // JsonUtil instead and does not get this setting.
            return MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jsonStr, typeReference);
        } catch (IOException e) {
            LOGGER.error("Parser to object error.", e);
            // Both null input and parse errors reach callers as an unchecked
            // IllegalArgumentException that names the expected type.
            throw new IllegalArgumentException("Parser json to object error, expect type = " + typeReference.getType(), e);
        }
    }

    /**
     * 构造操作结果
     *
     * @param success 是否调用成功
     * @param msg     返回消息
     * @return 操作结果
     */
    private static OperationResult buildResult(boolean success, String msg) {
        // This method is private and only successResult calls it, so this class never builds a
        // failure result.
        OperationResult operationResult = new OperationResult();
        operationResult.setSuccess(success);
        operationResult.setMsg(msg);
        return operationResult;
    }

    /**
     * 返回成功
     *
     * @return 操作成功
     */
    public static OperationResult successResult() {
        return buildResult(true, "success");
    }
}
