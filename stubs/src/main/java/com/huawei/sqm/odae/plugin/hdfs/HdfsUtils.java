// Stand-in for the analytics plugins' Hadoop helper (com.huawei.sqm.odae.plugin.hdfs).
package com.huawei.sqm.odae.plugin.hdfs;

import org.apache.hadoop.conf.Configuration;

import java.util.Map;

public final class HdfsUtils {
    private HdfsUtils() {
    }

    /**
     * A Hadoop configuration holding the given settings over Hadoop's defaults.
     */
    public static Configuration getConf(Map<String, String> settings) {
        Configuration configuration = new Configuration();
        if (settings != null) {
            settings.forEach((name, value) -> {
                if (name != null && value != null) {
                    configuration.set(name, value);
                }
            });
        }
        return configuration;
    }
}
