package com.huawei.nce.collector.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.baize.web.https.bsp.RestParamUtils;
import com.huawei.baize.web.https.bsp.RestfulSendUtils;
import com.huawei.baize.web.https.bsp.bean.RequestParametes;
import com.huawei.baize.web.https.bsp.bean.RestfulType;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulAsyncCallback;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.env.SysEnvironment;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * rest请求工具
 *
 */
public final class RestfulUtil {
    /**
     * get请求
     */
    public static final String TYPE_GET = "get";

    /**
     * del请求
     */
    public static final String TYPE_DEL = "delete";

    /**
     * post请求
     */
    public static final String TYPE_POST = "post";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RestfulUtil.class);

    private static final int RESTFUL_BODY_SIZE = 20 * 1024 * 1024;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 用于判断http状态码的上下限
     */
    private static final int HTTP_STATUS_CODE_DIVISOR = 100;

    private static final int HTTP_STATUS_CODE_OF_FIRST = 2;

    private static final int REST_TIME_OUT = 300 * 1000;

    private static final String CONTENT_TYPE = "Content-Type";

    private RestfulUtil() {
    }

    /**
     * rest远程调用
     *
     * @param url    请求URI
     * @param methodName 请求方法名
     * @param elementType 目的类型
     * @param <T>    目标类型
     * @return 转换结果
     */
    public static <T> T getResponseObject(String url, String methodName, Class<?>... elementType) {
        return getResponseListObject(url, new RestfulParametes(), null, methodName, elementType);
    }

    /**
     * rest远程调用
     *
     * @param url    请求URI
     * @param methodName 请求方法名
     * @param type    目的类型
     * @param <T>    目标类型
     * @return 转换结果
     */
    public static <T> T getResponseObject(String url, String methodName, Class<T> type) {
        return getResponseObject(url, new RestfulParametes(), null, methodName, type);
    }

    /**
     * rest远程调用
     *
     * @param url    请求URI
     * @param restParametes 传入参数对象
     * @param opt       设置参数
     * @param methodName    请求方法
     * @param type       目的类型
     * @param <T>       目标类型
     * @return 转换结果
     */
    public static <T> T getResponseObject(String url, RestfulParametes restParametes, RestfulOptions opt,
                                          String methodName, Class<T> type) {
        String responseContent = getResponseContent(url, restParametes, opt, methodName);
        if (!StringUtils.isEmpty(responseContent)) {
            try {
                return MAPPER.readValue(responseContent, type);
            } catch (IOException e) {
                LOGGER.error("getResponseObject unMarshal json to object Failed");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * rest远程调用
     *
     * @param url    请求URI
     * @param methodName 请求方法
     * @param type   目的类型
     * @param <T>    目标类型
     * @return 转换结果
     */
    public static <T> T getResponseObject(String url, String methodName, TypeReference<T> type) {
        return getResponseObject(url, new RestfulParametes(), null, methodName, type);
    }

    /**
     * 获取响应客户端的类型转换
     *
     * @param restParametes 传入参数对象
     * @param opt       设置参数
     * @param methodName    请求方法名
     * @param type       目的类型
     * @param <T>       转换后类型
     * @return 转换后的类型
     */
    public static <T> T getResponseObject(String url, RestfulParametes restParametes, RestfulOptions opt,
                                          String methodName, TypeReference<T> type) {
        String responseContent = getResponseContent(url, restParametes, opt, methodName);
        if (!StringUtils.isEmpty(responseContent)) {
            try {
                return MAPPER.readValue(responseContent, type);
            } catch (IOException e) {
                LOGGER.error("Methods getResponseObject unMarshal json to object Failed");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取响应客户端的类型转换
     *
     * @param restParametes 传入参数对象
     * @param opt       设置参数
     * @param methodName    请求方法名
     * @param elementType 目的类型
     * @param <T>       转换后类型
     * @return 转换后的类型
     */
    public static <T> T getResponseListObject(String url, RestfulParametes restParametes, RestfulOptions opt,
                                              String methodName, Class<?>... elementType) {
        String responseContent = getResponseContent(url, restParametes, opt, methodName);
        if (!StringUtils.isEmpty(responseContent)) {
            try {
                return MAPPER.readValue(responseContent, MAPPER.getTypeFactory()
                    .constructParametricType(List.class, elementType));
            } catch (IOException e) {
                LOGGER.error("getResponseListObject unMarshal json to object Failed");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 返回消息体部分的信息，请求失败时返回null
     *
     * @param url    请求URI
     * @param methodName    请求方法名
     * @return 消息体内容
     */
    public static String getResponseContent(String url, String methodName) {
        return getResponseContent(url, new RestfulParametes(), null, methodName);
    }

    /**
     * 返回消息体部分的信息，请求失败时返回null
     *
     * @param url    请求URI
     * @param restParametes 传入参数对象
     * @param opt       设置参数
     * @param methodName    请求方法名
     * @return 消息体内容
     */
    public static String getResponseContent(String url, RestfulParametes restParametes, RestfulOptions opt,
            String methodName) {
        String responseContent = null;
        RestfulResponse rsp = getResponse(url, restParametes, opt, methodName);
        if (rsp != null) {
            int httpStatus = rsp.getStatus();
            if (httpStatus / HTTP_STATUS_CODE_DIVISOR == HTTP_STATUS_CODE_OF_FIRST) {
                responseContent = rsp.getResponseContent();
            } else {
                LOGGER.error("function=getResponseContent Failed, {} - {} get response httpStatusCode : {} ", url,
                        methodName, httpStatus);
            }
        }
        return responseContent;
    }

    /**
     * 获取响应客户端
     *
     * @param url    请求URI
     * @param methodName    请求方法名
     * @return 响应
     */
    public static RestfulResponse getResponse(String url, String methodName) {
        return getResponse(url, new RestfulParametes(), null, methodName);
    }

    /**
     * 获取响应客户端
     *
     * @param url    请求URI
     * @param restParams 传入参数对象
     * @param opt       设置参数
     * @param methodName    请求方法名
     * @return 响应
     */
    public static RestfulResponse getResponse(String url, RestfulParametes restParams, RestfulOptions opt,
            String methodName) {
        RestfulResponse rsp = new RestfulResponse();
        try {
            rsp = getRawResponse(url, restParams, opt, methodName);
        } catch (ServiceException e) {
            LOGGER.error("[sia collect][sia switch:{}][agent call methodName error:{}]",
                    SysEnvironment.isEnableSIAAuthClient(), methodName);
            LOGGER.error("Sync Rest catch exception: {}", e.getMessage());
        }
        return rsp;
    }

    /**
     * 获取响应客户端
     *
     * @param url    请求URI
     * @param restParams 传入参数对象
     * @param opt       设置参数
     * @param methodName    请求方法名
     * @return 响应
     */
    public static RestfulResponse getRawResponse(String url, RestfulParametes restParams, RestfulOptions opt,
            String methodName) throws ServiceException {
        RestfulParametes restParametes = (restParams == null) ? new RestfulParametes() : restParams;
        if (!restParametes.getHeaderMap().containsKey(CONTENT_TYPE)) {
            restParametes.putHttpContextHeader(CONTENT_TYPE, "application/json;charset=UTF-8");
        }
        return RestfulSendUtils.syncSend(restParametes,
                RequestParametes.builder().method(RestfulType.valueOf(methodName.toUpperCase(Locale.ENGLISH)))
                        .restfulOptions(opt).url(url).build());
    }

    /**
     * 调用异步请求
     *
     * @param url    请求URI
     * @param methodName    请求方法名
     * @param callBack  异步请求回调函数
     */
    public static void restAsyncCall(String url, String methodName, RestfulAsyncCallback callBack) {
        restAsyncCall(url, new RestfulParametes(), null, methodName, callBack);
    }

    /**
     * 调用异步请求
     *
     * @param url    请求URI
     * @param restParams 传入参数对象
     * @param opt       设置参数
     * @param methodName    请求方法名
     * @param callBack  异步请求回调函数
     */
    public static void restAsyncCall(String url, RestfulParametes restParams, RestfulOptions opt, String methodName,
        RestfulAsyncCallback callBack) {
        RestfulParametes restParametes = restParams == null ? new RestfulParametes() : restParams;
        if (!restParametes.getHeaderMap().containsKey(CONTENT_TYPE)) {
            restParametes.putHttpContextHeader(CONTENT_TYPE, "application/json;charset=UTF-8");
        }
        RestfulSendUtils.asyncSend(restParametes,
                RequestParametes.builder()
                        .method(RestfulType.valueOf(methodName.toUpperCase(Locale.ENGLISH)))
                        .restfulOptions(opt)
                        .url(url)
                        .restfulAsyncCallback(callBack)
                        .build());
    }

    /**
     * 发送rest请求
     * @param url 请求路由
     * @param methodName 请求方法
     * @param rawData 请求数据
     * @return RestfulResponse
     */
    public static RestfulResponse sendRestRequest(final String url,
        final String methodName, final String rawData) {
        RestfulResponse response = null;
        if (StringUtils.isEmpty(url)) {
            LOGGER.error("sendHttpRequest get null url");
            return response;
        }
        Map<String, String> paramHeader = new HashMap<>();
        paramHeader.put(CONTENT_TYPE, "application/json; charset=utf-8");
        paramHeader.put("Accept", "application/json");

        RestfulParametes restParam = new RestfulParametes();
        restParam.setHeaderMap(paramHeader);
        restParam.setRawData(rawData);

        RestfulOptions options = new RestfulOptions();
        options.setRestTimeout(REST_TIME_OUT);
        options.setOption("maxBodySize", RESTFUL_BODY_SIZE);

        long tstart = System.currentTimeMillis();
        response = getResponse(url, restParam, options, methodName);
        long sendRequestCostTime = System.currentTimeMillis() - tstart;
        LOGGER.info("sendRestRequest cost-{}-methodName-{} ", sendRequestCostTime, methodName);
        return response;
    }
    /**
     * Rest路由参数合并
     * @param path Rest请求路由
     * @param name 路由参数名
     * @param value 参数值
     * @return 路由参数合并结果
     */
    public static String addToPath(final String path, final String name, final String value) 
                                                                        throws ServiceException {
        return RestParamUtils.addSingleParamToPath(path, name, value);
    }

}
