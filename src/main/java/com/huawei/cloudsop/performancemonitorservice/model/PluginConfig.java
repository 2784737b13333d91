package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The plugins of a collection instance.
 */
@Data
@NoArgsConstructor
public class PluginConfig {
    private CollectPlugin outputPlugin;
}
