/*
 * Lists the three collection modes: push, pull and pipeline push.
 */
package com.huawei.nce.collector.common.model;

public enum EnumCollectMode {
    PUSH,
    PULL,
    PIPELINE_PUSH
}
