package com.huawei.nce.collector.pluginmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.plugin.api.CollectionAbilitySupport;
import com.huawei.nce.collector.plugin.api.CollectionContext;
import com.huawei.nce.collector.plugin.api.CommandModel;
import com.huawei.nce.collector.plugin.api.CommandPlugin;
import com.huawei.nce.collector.plugin.spi.PullCommandPlugin;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PluginMgr loads the dynamic command plugins listed in the jars of <app root>/plugins and picks
 * the one that supports a device: resource type, model, NE type, and a version starting with one
 * the plugin names.
 */
class PluginMgrTest {
    @TempDir
    static Path appRoot;

    private static String oldAppRoot;

    @BeforeAll
    static void installPluginJar() throws Exception {
        Path plugins = Files.createDirectories(appRoot.resolve("plugins"));
        try (OutputStream out = Files.newOutputStream(plugins.resolve("router-plugin.jar"));
            JarOutputStream jar = new JarOutputStream(out)) {
            jar.putNextEntry(new JarEntry("META-INF/services/" + PullCommandPlugin.class.getName()));
            jar.write(RouterPlugin.class.getName().getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
        oldAppRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
    }

    @AfterAll
    static void restoreAppRoot() {
        if (oldAppRoot == null) {
            System.clearProperty("nce.app.root");
        } else {
            System.setProperty("nce.app.root", oldAppRoot);
        }
    }

    @Test
    void pluginIsAdaptedOnlyForTheDevicesItSupports() {
        PluginMgr pluginMgr = PluginMgr.getInstance();
        assertEquals(1, pluginMgr.getPluginsList().size());

        CommandPlugin adapted = pluginMgr.adaptPlugin("NE40E", "V800R011C00", "ifm", "NE");
        assertTrue(adapted instanceof RouterPlugin);
        assertNotSame(pluginMgr.getPluginsList().get(0), adapted);

        assertNull(pluginMgr.adaptPlugin("NE40E", "V700R009", "ifm", "NE"));
        assertNull(pluginMgr.adaptPlugin("CX600", "V800R011C00", "ifm", "NE"));
        assertNull(pluginMgr.adaptPlugin("NE40E", "V800R011C00", "bgp", "NE"));
    }

    /**
     * Dynamic plugin for NE40E devices of version V800, interface model.
     */
    public static class RouterPlugin implements PullCommandPlugin {
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public CollectionAbilitySupport getSupport() {
            return new CollectionAbilitySupport() {
                @Override
                public Set<String> getSupportedResourceTypes() {
                    return Collections.singleton("NE");
                }

                @Override
                public Set<String> getSupportedModelNames(String resType) {
                    return Collections.singleton("ifm");
                }

                @Override
                public Set<String> getSupportedNeTypes(String resType, String modelName) {
                    return Collections.singleton("NE40E");
                }

                @Override
                public Set<String> getSupportedVersions(String resType, String modelName, String neType) {
                    return Collections.singleton("V800");
                }

                @Override
                public Protocol getSupportedCollectProtocol() {
                    return Protocol.SNMP;
                }
            };
        }

        @Override
        public void enterContext(CollectionContext context) {
        }

        @Override
        public void exitContext() {
        }

        @Override
        public CommandModel prepareSendingCommand() {
            return null;
        }
    }
}
