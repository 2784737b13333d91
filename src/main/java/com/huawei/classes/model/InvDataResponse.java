/*
 * Lombok-generated response body for a paged data query, carrying a return code and text, a mark,
 * paging counters and several maps of records keyed by string. @Data generates accessors, equals
 * and hashCode, and the five record maps are left out of toString.
 */
package com.huawei.classes.model;

import java.util.Map;

import lombok.Data;
import lombok.ToString;

@Data
public class InvDataResponse {
    /**
     * 请求返回码
     */
    private String retCode;

    /**
     * 返回码的详细描述
     */
    private String retInfo;

    /**
     * 标识号
     */
    private String mark;

    /**
     * 总记录数目
     */
    private Integer totalRecords;

    /**
     * 当前页面包含的资源数目
     */
    private Integer pageSize;

    /**
     * 当前的页面号
     */
    private Integer pageNumber;

    /**
     * Leaving the record maps out keeps log lines from toString short when a page holds many
     * records, while the scalar paging fields still appear.
     */
    @ToString.Exclude
    private Map<String, Map<String, Object>> invdata;

    @ToString.Exclude
    private Map<String, Map<String, Object>> invAddedData;
    @ToString.Exclude
    private Map<String, Map<String, Object>> invDeletedData;
    @ToString.Exclude
    private Map<String, Map<String, Object>> invModifyData;
    @ToString.Exclude
    private Map<String, Map<String, Object>> realData;
}
