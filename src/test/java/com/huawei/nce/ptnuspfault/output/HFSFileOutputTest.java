/*
 * Tests the HFS output plugin on its own: a hand-built event holds, for one item, a JSON array of
 * command and echo records, and process writes them to a text file whose location depends on the
 * item and the runtime params. A jar that contains only a service entry naming HFSFileOutput is
 * written once into a temporary app root so that PluginLoader can find it by folder name. hfs.root
 * moves to a fresh temporary folder for each test and is restored afterwards. The cases cover the
 * per-NE task path, board data in the resource folder with a leading formula character escaped,
 * and an empty neIp, which writes nothing.
 */
package com.huawei.nce.ptnuspfault.output;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * HFSFileOutput, loaded as a pipeline output plugin by PluginLoader, saves the command echoes of a collection into the HFS folder (hfs.root setting):
 * <ftpUploadDir>/<taskId>/collectdata/<neUuid>/<sysname>_<ip>_<phyNeId><hfsPath>/<item>.txt
 */
class HFSFileOutputTest {
    /**
     * The task id t1 and ftpUploadDir /ptn give the ptn/t1 prefix of the expected task paths.
     */
    private static final String CONTEXT = "{\"taskId\":\"t1\",\"ftpInfo\":{\"ftpUploadDir\":\"/ptn\"}}";

    @TempDir
    static Path appRoot;

    private static String oldAppRoot;

    @TempDir
    Path hfsRoot;

    private String oldRoot;

    /**
     * The output is installed as the pipeline plugin "ptnuspfault-output" under
     * <app root>/extendedlib, where PluginLoader finds plugin jars.
     */
    @BeforeAll
    static void installPluginJar() throws Exception {
        // The folder name is the plugin name that the first test looks up.
        Path pluginDir = Files.createDirectories(appRoot.resolve("extendedlib").resolve("ptnuspfault-output"));
        try (OutputStream out = Files.newOutputStream(pluginDir.resolve("ptnuspfault-output-1.0.jar"));
            JarOutputStream jar = new JarOutputStream(out)) {
            // A service-loader entry is a file named after the interface, listing the
            // implementation class name; the jar holds no classes.
            jar.putNextEntry(new JarEntry("META-INF/services/" + ICollectionPlugin.class.getName()));
            jar.write(HFSFileOutput.class.getName().getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
        oldAppRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
    }

    @AfterAll
    static void restoreAppRoot() {
        // System.setProperty rejects a null value, so an unset original is restored by clearing
        // the property.
        if (oldAppRoot == null) {
            System.clearProperty("nce.app.root");
        } else {
            System.setProperty("nce.app.root", oldAppRoot);
        }
    }

    @BeforeEach
    void pointHfsAtTempFolder() {
        oldRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
    }

    @AfterEach
    void restoreHfsRoot() {
        if (oldRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", oldRoot);
        }
    }

    @Test
    void commandEchoesAreWrittenToTheItemFileOfTheNe() throws Exception {
        // The output is found through the same by-name lookup used for inputs, and the type check
        // confirms it reports itself as OUTPUT.
        ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName("ptnuspfault-output");
        assertEquals(PipelinePluginType.OUTPUT, plugin.getPluginType());
        AbstractCollectionOutput output = (AbstractCollectionOutput) plugin;
        output.initialize(Collections.emptyMap());
        output.process(context("PTN_USP_ALARM", "10.1.1.1"), event("PTN_USP_ALARM",
            "[{\"cmd\":\"display alarm\",\"cmdEcho\":\"=critical\",\"hfsPath\":\"/alarm\"}]"));

        File written = hfsRoot.resolve("ptn/t1/collectdata/ne-1/ptn-a_10.1.1.1_7/alarm/PTN_USP_ALARM.txt").toFile();
        // Each command and each echo is followed by the platform line separator; "=critical" is
        // written unchanged in a cmd_echo file.
        String lineSeparator = System.getProperty("line.separator");
        assertEquals("display alarm" + lineSeparator + "=critical" + lineSeparator,
            new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void boardDataGoesToTheNeResourceFolderWithFormulaCharactersEscaped() throws Exception {
        // Built directly rather than through PluginLoader; it still needs initialize before
        // process.
        HFSFileOutput output = new HFSFileOutput();
        output.initialize(Collections.emptyMap());
        output.process(context("PTN_USP_BOARD_DATA", "10.1.1.1"), event("PTN_USP_BOARD_DATA",
            "[{\"cmd\":\"display board\",\"cmdEcho\":\"@board1\"},{\"cmd\":\"display board\",\"cmdEcho\":\"board2\"}]"));

        // Board data goes to neresourceinfo right under the upload folder, with no task or NE
        // folders.
        File written = hfsRoot.resolve("ptn/neresourceinfo/PTN_USP_BOARD_DATA.txt").toFile();
        String lineSeparator = System.getProperty("line.separator");
        // Only the echoes are written, not the commands; "@board1" gets a leading tab and "board2"
        // stays as it is.
        assertEquals("\t@board1" + lineSeparator + "board2" + lineSeparator,
            new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void contextWithoutNeIpWritesNothing() throws Exception {
        HFSFileOutput output = new HFSFileOutput();
        output.initialize(Collections.emptyMap());
        output.process(context("PTN_USP_ALARM", ""), event("PTN_USP_ALARM",
            "[{\"cmd\":\"display alarm\",\"cmdEcho\":\"critical\",\"hfsPath\":\"/alarm\"}]"));

        assertFalse(hfsRoot.resolve("ptn").toFile().exists());
    }

    /**
     * One metric group item for NE ne-1, plus the raw response map from the item name to its JSON
     * record array.
     */
    private static CommonDataEvent event(String item, String result) {
        CommonDataEvent event = new CommonDataEvent();
        event.setMetricGroupItems(Collections.singletonList(
            new OpmMetricGroupItem("ne-1", "ne-1", item, Collections.emptyList())));
        event.setRawCmdResponse(Collections.singletonMap(item, result));
        return event;
    }

    /**
     * An anonymous context: the output reads the NE info and the runtime params; the cache service
     * is null.
     */
    private static PipelinePluginContext context(String item, String neIp) {
        PipelineNeInfo neInfo = new PipelineNeInfo();
        neInfo.setUuid("ne-1");
        neInfo.setIp("10.1.1.1");
        neInfo.setSysname("ptn-a");
        neInfo.setPhyNeId("7");
        Map<String, String> runtime = new HashMap<>();
        runtime.put("neIp", neIp);
        runtime.put("sysName", "ptn-a");
        runtime.put("neUuid", "ne-1");
        runtime.put("context", CONTEXT);
        return new PipelinePluginContext() {
            @Override
            public PipelineNeInfo getNeInfo() {
                return neInfo;
            }

            @Override
            public String getNeVendor() {
                return "HUAWEI";
            }

            @Override
            public String getNeType() {
                return "PTN";
            }

            @Override
            public String getNeVersion() {
                return "V8";
            }

            @Override
            public String getCollectionObjetType() {
                return "NE";
            }

            @Override
            public String getCollectionMetricGroup() {
                return item;
            }

            @Override
            public Map<String, String> getRuntimeParams() {
                return runtime;
            }

            @Override
            public ICacheService getCacheService() {
                return null;
            }
        };
    }
}
