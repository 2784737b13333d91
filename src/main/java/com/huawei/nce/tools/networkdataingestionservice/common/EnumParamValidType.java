/*
 * Results a parameter check can report: VALID or one failure reason.
 */
package com.huawei.nce.tools.networkdataingestionservice.common;

public enum EnumParamValidType {
    VALID,
    INVALID_OBJECT_TYPE,
    INVALID_OBJECT_UUID,
    INVALID_METRIC_GROUP;
}
