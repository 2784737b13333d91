/*
 * Describes a collection plugin by id, version, scene and domain, and maps plugins to and from
 * system configuration keys. Two key formats are used. getPluginVersionConfigKey builds
 * PLUGIN_VERSION_ plus the normalised id. parseConfig2Plugin only recognises keys made of a scene
 * name, an underscore and a domain name, and turns such an entry into a plugin whose version is
 * the config value.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.plugin;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;

import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 插件信息
 **/
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CollectPlugin {
    /**
     * 插件系统配置Key前缀
     */
    public static final String PLUGIN_INFO_CONFIG_KEY_PREFIX = "PLUGIN_VERSION_";

    private String id;

    private String version;

    private CollectSceneEnum scene;

    private EnumPluginDomain domain;

    public String getPluginVersionConfigKey() {
        // Needs a non-null id, or toUpperCase throws NullPointerException; for id "ne-collector"
        // the key is PLUGIN_VERSION_NE_COLLECTOR.
        return getPluginInfoConfigKey(id);
    }

    /**
     * 获取插件版本配置Key
     *
     * @param pluginName 插件名称
     * @return 获取插件版本配置Key
     */
    private static String getPluginInfoConfigKey(String pluginName) {
        // Locale.ENGLISH keeps the upper-casing the same whatever the default locale is.
        return PLUGIN_INFO_CONFIG_KEY_PREFIX + pluginName.toUpperCase(Locale.ENGLISH).replace('-', '_');
    }

    /**
     * 获取插件版本配置Key
     *
     * @param collectScene 插件场景
     * @param pluginDomain 插件领域
     * @return 获取插件版本配置Key
     */
    private static String getPluginInfoConfigKey(CollectSceneEnum collectScene, EnumPluginDomain pluginDomain) {
        // For domain PTN the key is the scene's constant name followed by "_PTN".
        return collectScene.name() + "_" + pluginDomain.name();
    }

    /**
     * 解析配置项Key获取到插件信息对象，如果不是插件配置则返回null
     *
     * @param configKey   配置项Key
     * @param configValue 配置项值
     * @return 返回插件信息对象
     */
    public static CollectPlugin parseConfig2Plugin(String configKey, String configValue) {
        // Tries every scene and domain pair and returns on the first exact match; the returned
        // plugin has no id, and a null configKey throws NullPointerException.
        for (CollectSceneEnum collectScene : CollectSceneEnum.values()) {
            for (EnumPluginDomain pluginDomain : EnumPluginDomain.values()) {
                if (configKey.equals(getPluginInfoConfigKey(collectScene, pluginDomain))) {
                    return CollectPlugin.builder().scene(collectScene).domain(pluginDomain).version(configValue)
                            .build();
                }
            }
        }
        return null;
    }
}
