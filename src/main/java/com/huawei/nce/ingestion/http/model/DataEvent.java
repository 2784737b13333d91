package com.huawei.nce.ingestion.http.model;

import java.util.Map;

/**
 * 通过 Http 从网络管理系统收集到的结果
 */
public interface DataEvent {

    /**
     * 获取http 返回的结果集
     * @return 返回请求结果集
     */
    Map<String, String> getHttpRequestResponse();

    /**
     * 清理结果
     */
    void clear();
}
