/*
 * Six collection states; declaration order fixes each ordinal() value.
 */
package com.huawei.nce.collector.rtn.enumeration;

/**
 * 采集状态
 *
 */
public enum EnumCollectionState {
    NEW, INIT, COLLECTING, STOPPED, FAILED, SUCCESS;
}
