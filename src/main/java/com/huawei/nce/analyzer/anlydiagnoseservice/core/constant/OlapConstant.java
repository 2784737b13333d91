/*
 * Holds the request paths for version 1 and version 2 OLAP history queries, together with the
 * header name and value that mark a request body as UTF-8 JSON.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.constant;

/**
 * 常量类
 *
 */
public final class OlapConstant {
    /**
     * v1版本OLAP查询的URL
     */
    public static final String OLD_OLAP_URL = "/rest/misara/svc-history/v1/datas/olap";

    /**
     * v2版本OLAP查询的URL
     */
    public static final String NEW_OLAP_URL = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * 获取contentType
     */
    public static final String CONTENT_TYPE_HEADER = "Content-Type";

    /**
     * 获取contentType Json
     */
    public static final String MEDIA_TYPE_JSON = "application/json;charset=UTF-8";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private OlapConstant() {
    }
}
