/*
 * Lists the network domains that a collection plugin can belong to.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.plugin;

/**
 * 插件领域
 **/
public enum EnumPluginDomain {
    COMMON,

    PTN,

    T,

    T_RTN;
}
