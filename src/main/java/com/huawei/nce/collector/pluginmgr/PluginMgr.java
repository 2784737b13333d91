/*
 * Loads command plugins from every entry of a plugins directory and picks one per request. A
 * static block builds the single instance, and its constructor runs reloadPlugins. reloadPlugins
 * replaces the URL class loader, discovers PullCommandPlugin providers through ServiceLoader and
 * refills pluginsList. adaptPlugin walks pluginsList in load order and returns a fresh instance of
 * the first plugin whose declared support matches the request.
 */
package com.huawei.nce.collector.pluginmgr;

import com.huawei.nce.collector.common.util.ClassLoaderUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.plugin.api.CollectionAbilitySupport;
import com.huawei.nce.collector.plugin.api.CommandPlugin;
import com.huawei.nce.collector.plugin.spi.PullCommandPlugin;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.LinkedList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * plugin manager
 */
public final class PluginMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PluginMgr.class);
    /**
     * Service root plus a plugins subdirectory; every reloadPlugins call reads it.
     */
    private static final String PLUGIN_PATH;

    /**
     * Wildcard: a supported type or version set that contains it matches any product type or
     * version.
     */
    private static final String COMMON_VERSION;
    private static PluginMgr instance;

    private URLClassLoader dynPluginUrlCLassLoader;

    private List<CommandPlugin> pluginsList;

    private PluginMgr() {
        pluginsList = new LinkedList<>();
        reloadPlugins();
    }

    public static PluginMgr getInstance() {
        return instance;
    }

    public void reloadPlugins() {
        File rootPath = new File(PLUGIN_PATH);
        try {
            // Closes the previous loader before building a new one; a close failure is only logged
            // and the reload goes on.
            if (dynPluginUrlCLassLoader != null) {
                dynPluginUrlCLassLoader.close();
                dynPluginUrlCLassLoader = null;
            }
        } catch (IOException e) {
            LOGGER.error("loading plugin with error:", e);
        }
        File[] file = rootPath.listFiles();

        // listFiles gives null for a missing or unreadable directory. In that case, or when the
        // directory is empty, the reload ends before pluginsList is cleared, so earlier entries
        // stay.
        if (file == null || file.length == 0) {
            LOGGER.warn("[PluginMgr] no file found in plugin path.");
            return;
        }

        int i = 0;
        URL[] urls = new URL[file.length];

        for (File pluginFile : file) {
            try {
                urls[i++] = pluginFile.toURI().toURL();
            } catch (MalformedURLException e) {
                LOGGER.error("looking for dynamicplugin failed, with error: ", e);
            }
        }

        // The context class loader becomes the parent, so plugin classes resolve the collector's
        // API types through normal delegation.
        dynPluginUrlCLassLoader =
                AccessController.doPrivileged((PrivilegedAction<URLClassLoader>) () -> new URLClassLoader(urls,
                        Thread.currentThread().getContextClassLoader()));

        final ServiceLoader<PullCommandPlugin> dynLoaders =
                ServiceLoader.load(PullCommandPlugin.class, dynPluginUrlCLassLoader);

        // Clearing waits until the new loader exists. The loop then instantiates each listed
        // provider in discovery order, which fixes the order in which adaptPlugin tries them.
        pluginsList.clear();
        for (CommandPlugin plugin : dynLoaders) {
            pluginsList.add(plugin);
        }

        ClassLoaderUtil.addURLToSystemClassLoader(dynPluginUrlCLassLoader.getURLs());
    }

    public CommandPlugin adaptPlugin(String productType, String productVersion, String modelName, String resType) {
        for (CommandPlugin plugin : pluginsList) {
            if (productMatchesPlugin(plugin, productType, productVersion, modelName, resType)) {
                try {
                    // Returns a new object of the matched class, not the cached one; this needs an
                    // accessible no-argument constructor. On failure it returns null without
                    // trying later plugins.
                    return plugin.getClass().newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    LOGGER.error("instantiate plugin class with productType:{} + version:{} + modelName:{} failed:",
                                 productType, productVersion, modelName, e);
                    return null;
                }
            }
        }
        LOGGER.error("no suitable dynamicplugin found with productType:{} + version:{} + modelName:{}", productType,
                     productVersion, modelName);
        return null;
    }

    private boolean productMatchesPlugin(CommandPlugin plugin, String productType, String productVersion,
            String modelName, String resType) {
        final CollectionAbilitySupport productAbility = plugin.getSupport();
        if (productAbility == null) {
            return false;
        }
        // Example: supported types {Common} accept any productType, and supported versions {V8}
        // accept V8R1. Resource type and model name must be listed exactly.
        Set<String> neTypesSupported = productAbility.getSupportedNeTypes(resType,modelName);
        Set<String> neVersionsSupported = productAbility.getSupportedVersions(resType,modelName,productType);

        boolean neTypeIsSupported =
                neTypesSupported.contains(COMMON_VERSION) || neTypesSupported.contains(productType);
        boolean neVersionIsSupported = neVersionsSupported.contains(COMMON_VERSION)
                || versionMatched(neVersionsSupported, productVersion);

        return (productAbility.getSupportedResourceTypes().contains(resType) &&
                productAbility.getSupportedModelNames(resType).contains(modelName))
                && neTypeIsSupported && neVersionIsSupported;
    }

    /**
     * Prefix test over the set: supported V8 accepts V8R1 and also V80, and an empty set accepts
     * nothing.
     */
    private boolean versionMatched(Set<String> neVersionsSupported, String productVersion) {
        for (String versionSupported : neVersionsSupported) {
            if (productVersion.startsWith(versionSupported)) {
                return true;
            }
        }
        return false;
    }

    public List<CommandPlugin> getPluginsList() {
        return pluginsList;
    }

    static {
        // PLUGIN_PATH and COMMON_VERSION are assigned before the instance is built because its
        // constructor's reloadPlugins reads PLUGIN_PATH. LOGGER is already set by its earlier
        // declaration.
        PLUGIN_PATH = EnvsUtil.getInstance().getServiceAppRoot() + File.separator +
                "plugins";
        COMMON_VERSION = "Common";
        instance = new PluginMgr();
    }
}
