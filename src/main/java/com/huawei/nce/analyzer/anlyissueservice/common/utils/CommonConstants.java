package com.huawei.nce.analyzer.anlyissueservice.common.utils;

/**
 * 公共常量
 *
 */
public interface CommonConstants {

    /**
     * 查询成功
     */
    String QUERY_SUCCESS = "query success";

    /**
     * 影响业务数
     */
    String AFFECT_SERVICE_NUM = "AFFECT_SERVICE_NUM";
}
