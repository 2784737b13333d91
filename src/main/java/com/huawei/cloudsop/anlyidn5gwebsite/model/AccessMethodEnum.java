/*
 * Maps each of four HTTP verbs to its lowercase name and finds the constant for a given name.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * HTTP访问方法枚举，可通过小写的方法名查找对应枚举值
 */

public enum AccessMethodEnum {
    POST("post"),
    GET("get"),
    PUT("put"),
    DELETE("delete");

    private String method;

    /**
     * Linear, case-sensitive match on the stored name: "get" gives GET, while "GET", an unknown
     * name or null gives null, so callers must check for null.
     */
    public static AccessMethodEnum getMethod(String method) {
        for (AccessMethodEnum accessMethodEnum: values()) {
            if (accessMethodEnum.getMethod().equals(method)) {
                return accessMethodEnum;
            }
        }
        return null;
    }

    AccessMethodEnum(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
