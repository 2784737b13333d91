package com.huawei.nce.tools.networkdataingestionservice.model.plugin;

import lombok.Getter;
import lombok.Setter;

/**
 * 插件平台信息
 **/
@Getter
@Setter
public class CollectPluginPlatform {
    /**
     * 平台版本
     */
    private String version;
}
