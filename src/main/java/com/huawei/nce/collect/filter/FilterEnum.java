/*
 * Names each filter kind that FilterManager maps to one shared filter instance.
 */
package com.huawei.nce.collect.filter;

public enum FilterEnum {
    ASSEMBLY, COVERBODYBYHEADER, DERIVATIVE, KPIDATA, MAPPER, JSONSERIALIZE
}
