/*
 * Turns arbitrary objects into JSON text with one shared Jackson ObjectMapper. tansferRequest
 * reports failures as ServiceException, and transferResult catches that and returns an empty
 * string instead.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;

/**
 * Description: RestTransfer
 */
public final class RestTransferUtil {
    /**
     * A configured ObjectMapper is thread-safe, so one static instance serves all calls.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Logger LOGGER = NICLogFactory.getLogger(RestTransferUtil.class);

    private RestTransferUtil() {

    }

    /**
     * 将传入的对象转换为json类型字符串输出
     *
     * @param pojoObject 传入的任意对象
     * @return 转换好的json字符串
     * @throws ServiceException 转换异常
     */
    public static String tansferRequest(Object pojoObject) throws ServiceException {
        try {
            return MAPPER.writeValueAsString(pojoObject);
        } catch (IOException e) {
            LOGGER.error("transfer the request pojo object to the json string has some error: ", e);
            // Jackson's JsonProcessingException extends IOException, so serialization failures
            // arrive here and are rethrown with the cause attached.
            throw new ServiceException(e);
        }
    }

    /**
     * 将传入的对象转换为json类型字符串输出
     *
     * @param data 传入的任意对象
     * @return 转换好的json字符串
     */
    public static String transferResult(Object data) {
        String reqParam = "";
        try {
            return RestTransferUtil.tansferRequest(data);
        } catch (ServiceException e) {
            LOGGER.error("[FT]RestTransferUtil.tansferRequest failed", e);
        }
        // Reached only after serialization failed, so callers get "" instead of an exception.
        return reqParam;
    }
}
