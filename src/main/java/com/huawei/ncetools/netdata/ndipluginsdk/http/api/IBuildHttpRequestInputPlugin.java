package com.huawei.ncetools.netdata.ndipluginsdk.http.api;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.util.List;

/**
 * Input插件基类
 *
 *
 */
public interface IBuildHttpRequestInputPlugin {

    /**
     * 插件加载执行
     *
     */
    void init();

    /**
     * 插件执行逻辑
     *
     * @param context 采集任务上下文信息
     * @return 请求信息
     */
    HttpRequest start(PluginContext context);

    /**
     * 停止时逻辑
     *
     */
    void stop();

    /**
     * 请求结果回调方法
     *
     * @param response 回调入参，返回结果
     * @return 请求结果是否符合预期
     */
    ResponseEvent postResponse(RestfulResponse response);

    /**
     * Input 参数获取接口
     *
     * @param key 属性键
     * @return RequestParam对应属性值
     */
    String getRequestParam(String key);

    /**
     * 协议映射接口，获取Input能处理的协议类型，需要子类实现
     *
     * @return 返回支持的协议
     */
    List<String> getModelSupport();
}
