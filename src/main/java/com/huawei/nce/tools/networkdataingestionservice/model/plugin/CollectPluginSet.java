package com.huawei.nce.tools.networkdataingestionservice.model.plugin;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 插件集合
 **/
@Getter
@Setter
public class CollectPluginSet {
    /**
     * 插件平台信息
     */
    private CollectPluginPlatform platform;

    /**
     * 插件信息
     */
    private List<CollectPlugin> plugins;
}
