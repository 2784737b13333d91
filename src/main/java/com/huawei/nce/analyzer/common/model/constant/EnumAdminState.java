/*
 * Declares no constants, so only null can hold this type.
 */
package com.huawei.nce.analyzer.common.model.constant;

/**
 * 管理员状态信息
 *
 */
public enum EnumAdminState {
    ;
}
