package com.huawei.nce.collector.plugin.impl;

import java.io.IOException;
import java.io.InputStream;

/**
 * The JSON SNMP plugin as the plugin loader creates it: ServiceLoader and PluginMgr.adaptPlugin
 * need a public no-argument constructor, so this one reads its device collection mapping from the
 * class path resource json-snmp-plugin.json. A plugin folder under the app root's plugins
 * directory names this class in META-INF/services/com.huawei.nce.collector.plugin.spi.PullCommandPlugin.
 */
public class ClasspathJsonSnmpPlugin extends JsonSnmpPlugin {
    /**
     * Name of the mapping resource on the class path.
     */
    public static final String MAPPING_RESOURCE = "json-snmp-plugin.json";

    /**
     * Reads the mapping resource; a missing resource throws NullPointerException.
     *
     * @throws IOException thrown when reading the json string failed
     */
    public ClasspathJsonSnmpPlugin() throws IOException {
        this(ClasspathJsonSnmpPlugin.class.getClassLoader().getResourceAsStream(MAPPING_RESOURCE));
    }

    private ClasspathJsonSnmpPlugin(InputStream mapping) throws IOException {
        super(mapping);
        if (mapping != null) {
            mapping.close();
        }
    }
}
