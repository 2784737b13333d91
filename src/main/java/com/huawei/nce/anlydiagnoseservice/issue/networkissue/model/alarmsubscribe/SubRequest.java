/*
 * Models a forwarding subscription request as nested Lombok beans: callback url and method, a
 * condition holding a data type and a query context, and the changed fields to watch. The query
 * context holds a list of filter elements, each naming a field, an operator and its values.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe;

import lombok.Data;

import java.util.List;

/**
 * 告警/事件转发规则（订阅）请求：回调地址、方法、过滤条件与关注的变化字段
 */
@Data
public class SubRequest {
    /**
     * 回调地址
     */
    private String url;

    /**
     * 回调方法
     */
    private String method;

    /**
     * 订阅条件
     */
    private AlarmQueryParam condition;

    /**
     * 这些字段变化时也转发
     */
    private List<String> changedFields;

    /**
     * 订阅条件：数据类型（当前告警或事件）与查询上下文
     */
    @Data
    public static class AlarmQueryParam {
        private String dataType;

        private QueryContext queryContext;
    }

    /**
     * 查询上下文：过滤元素列表
     */
    @Data
    public static class QueryContext {
        private List<QFilterElement> filterElements;
    }

    /**
     * 一个过滤元素：字段、运算符与取值
     */
    @Data
    public static class QFilterElement {
        private String name;

        private String field;

        private String operator;

        /**
         * values is a list, so one filter element can carry several operands for its operator.
         */
        private List<String> values;
    }
}
