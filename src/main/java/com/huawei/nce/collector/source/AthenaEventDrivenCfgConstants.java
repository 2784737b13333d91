/*
 * Parameter keys for the event-driven source, and the class-file resource path joinClassPath looks
 * up to find the source's jar.
 */
package com.huawei.nce.collector.source;

/**
 * 插件的类型和名称
 *
 */
public final class AthenaEventDrivenCfgConstants {
    public static final String CONFIG_PARAM = "param";

    public static final String CONFIG_PLUGIN_CLASS = "plugin";

    public static final String DEFAULT_CLASS =
        "com/huawei/nce/collector/source/AthenaEventDrivenSource.class";

    private AthenaEventDrivenCfgConstants() {
    }
}
