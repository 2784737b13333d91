/*
 * Outcome values for a result: success, failure, partial success, or none.
 */
package com.huawei.cloudsop.anlymodelservice.model;

/**
 * 用于结果描述，枚举类定义
 *
 */
public enum ResultEnum {
    /**
     * 结果描述枚举类定义
     */
    SUCCESS, FAIL, PARTIAL_SUCCESS, NONE;

    private ResultEnum() {
    }
}
