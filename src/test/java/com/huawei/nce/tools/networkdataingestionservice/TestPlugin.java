package com.huawei.nce.tools.networkdataingestionservice;

import com.huawei.nce.tools.networkdataingestionservice.update.CollectTemplateUpdater;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A collection plugin package of the IP domain as the service loads it (package.json, collect
 * items with their groups and script, one template, i18n texts), and its loading through the
 * service's own loader, the one the update schedule runs over the packages of <app root>/eco.
 *
 * The package's collect item NDI_CPU_USAGE (group NDI_ROOT / NDI_BASIC, collected by the collector
 * manager: UNICOLLECTOR, parameter THRESHOLD) is the only item of the system template
 * NDI_TEST_TEMPLATE of scene INSPECT_COLLECT, template group NDI_TEST_GROUP, inside the template
 * group item NDI_BASIC.
 */
public final class TestPlugin {
    public static final String PLUGIN_ID = "com.test.ndi";

    public static final String SCENE = "INSPECT_COLLECT";

    public static final String TEMPLATE = "NDI_TEST_TEMPLATE";

    public static final String TEMPLATE_GROUP = "NDI_TEST_GROUP";

    public static final String ITEM = "NDI_CPU_USAGE";

    private static boolean loaded;

    private TestPlugin() {
    }

    /**
     * The package's files by path.
     */
    public static Map<String, String> files(String version) {
        Map<String, String> files = new LinkedHashMap<>();
        files.put("package.json", "{\"id\":\"" + PLUGIN_ID + "\",\"version\":\"" + version + "\","
            + "\"domain_en\":\"IP\",\"domain_zh\":\"IP\",\"scene_en\":\"inspect\",\"scene_zh\":\"inspect\","
            + "\"name_en\":\"NDI test\",\"name_zh\":\"NDI test\",\"desc_en\":\"test plugin\",\"desc_zh\":\"test plugin\","
            + "\"resource\":{\"memory\":0.5,\"disk\":10},\"dependency\":{\"platform\":\"V100R020C10\"}}");
        files.put("collect_item/items.json", "{\"groups\":[{\"name\":\"NDI_ROOT\",\"description\":\"root\","
            + "\"subNodes\":[{\"name\":\"NDI_BASIC\",\"description\":\"basic\"}]}],"
            + "\"collectItems\":[{\"name\":\"" + ITEM + "\",\"description\":\"cpu usage\","
            + "\"dataSourceType\":\"UNICOLLECTOR\",\"scene\":\"" + SCENE + "\",\"groups\":[\"NDI_BASIC\"],"
            + "\"scriptLangType\":\"JAVA\",\"scriptPath\":\"scripts/CpuUsage.java\","
            + "\"param\":[{\"name\":\"THRESHOLD\",\"require\":\"false\",\"regex\":\"^[0-9]+$\","
            + "\"description\":\"threshold\"}]}]}");
        files.put("template/test.json", "{\"name\":\"" + TEMPLATE + "\",\"description\":\"test template\","
            + "\"scene\":\"" + SCENE + "\",\"group\":\"" + TEMPLATE_GROUP + "\",\"items\":["
            + "{\"type\":\"GROUP\",\"name\":\"NDI_BASIC\",\"description\":\"basic\",\"items\":["
            + "{\"type\":\"ONCE\",\"name\":\"" + ITEM + "\",\"description\":\"cpu usage\",\"resource\":\"NE\"}]}]}");
        files.put("i18n/en_US/collect.properties", ITEM + "=CPU usage\n");
        files.put("i18n/zh_CN/collect.properties", ITEM + "=CPU\n");
        return files;
    }

    public static Path zip(Map<String, String> files, String name) throws IOException {
        Path zip = Files.createTempDirectory("ndi-plugin").resolve(name + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                out.putNextEntry(new ZipEntry(file.getKey()));
                out.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    /**
     * Loads a package through the service's loader.
     */
    public static UpdateResult load(Path zip) {
        return CollectTemplateUpdater.getInstance().update(zip.toString());
    }

    /**
     * The test package, loaded once in the program of the run.
     */
    public static synchronized void ensureLoaded() throws Exception {
        IngestionProgram.get();
        if (!loaded) {
            UpdateResult result = load(zip(files("1.0.0"), "ndi_test_plugin_" + System.nanoTime()));
            if (!result.getStatus()) {
                throw new IllegalStateException("test plugin not loaded: " + result.getErrorCode() + " "
                    + result.getErrorMsg() + " (the IP domain needs the setting WEBNIC_IP_DOMAIN=true)");
            }
            loaded = true;
        }
    }
}
