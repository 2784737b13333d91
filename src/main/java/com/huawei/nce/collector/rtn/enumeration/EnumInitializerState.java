/*
 * Four initializer states; declaration order fixes each ordinal() value.
 */
package com.huawei.nce.collector.rtn.enumeration;

/**
 * 初始化器
 *
 */
public enum EnumInitializerState {
    NEW, INITIALIZED, WAIT_CMD_RESULT, FINISHED;
}
