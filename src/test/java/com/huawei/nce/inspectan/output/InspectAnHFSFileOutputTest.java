/*
 * Tests an output plugin that writes an inspection item's command echoes into a folder under the
 * hfs.root system property. Before each test, hfs.root points at a fresh temporary folder, and
 * afterwards the earlier value is put back. The plugin jar is installed once for the class and
 * removed once at the end. One test loads the plugin by name through PluginLoader and checks the
 * written file's path and text. The other builds the output directly and checks that an empty raw
 * result makes process throw with the message "save fail".
 */
package com.huawei.nce.inspectan.output;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.plugin.PluginJars;
import com.huawei.nce.script.host.CollectorTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The AN inspection output, loaded as a pipeline output plugin by PluginLoader, writes the command
 * echoes of an inspection item into the HFS folder (hfs.root):
 * {@code <ftpUploadDir>/<taskId>/collectdata/<neUuid>/<sysname>_<ip><hfsPath>/<item>.txt}.
 */
class InspectAnHFSFileOutputTest {
    private static Path pluginDir;

    @TempDir
    Path hfsRoot;

    private String oldHfsRoot;

    @BeforeAll
    static void install() throws Exception {
        pluginDir = PluginJars.install("inspectan-output", HFSFileOutput.class);
    }

    @AfterAll
    static void uninstall() throws Exception {
        PluginJars.remove(pluginDir);
    }

    @BeforeEach
    void pointHfsAtTempFolder() {
        // Saved so restoreHfsRoot can put it back; null means the property was unset before.
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
    }

    @AfterEach
    void restoreHfsRoot() {
        // System.setProperty rejects a null value, so an earlier unset property is cleared instead
        // of being set back.
        if (oldHfsRoot == null) {
            System.clearProperty("hfs.root");
        } else {
            System.setProperty("hfs.root", oldHfsRoot);
        }
    }

    @Test
    void echoesOfTheItemAreWrittenUnderTheNeFolder() throws Exception {
        AbstractCollectionOutput output =
            (AbstractCollectionOutput) PluginLoader.getInstance().getInputPluginByPluginName("inspectan-output");
        // Initialized with no settings, as in the second test, so only hfs.root decides where
        // files go.
        output.initialize(Collections.emptyMap());
        CollectorTask task = task("AN_INSPECT_BOARD");
        output.process(task, event("AN_INSPECT_BOARD",
            "[{\"cmd\":\"display board 0\",\"cmdEcho\":\"SlotID  BoardName  Status\\n1  H802GPBD  Normal\","
                + "\"hfsPath\":\"/board\"}]"));

        // Traced from the class pattern: upload dir "inspect" and task id "t-insp" come from
        // task(), hfsPath "/board" and the item name come from the event, and the NE and
        // sysname_ip segments come from the task rather than the event.
        Path written = hfsRoot.resolve("inspect/t-insp/collectdata/ne-MA5600T/MA5600T-1_127.0.0.1/board/AN_INSPECT_BOARD.txt");
        String text = new String(Files.readAllBytes(written), StandardCharsets.UTF_8);
        // The file starts with the command and then holds its echo, so both parts are checked.
        assertTrue(text.startsWith("display board 0"), text);
        assertTrue(text.contains("1  H802GPBD  Normal"), text);
        // with no metric group items the NE's local result folder is made in the HFS folder too
        assertTrue(Files.isDirectory(hfsRoot.resolve("inspect/t-insp/collectdata/ne-MA5600T/MA5600T-1_127.0.0.1")));
    }

    @Test
    void anEmptyResultFailsTheSave() throws Exception {
        // Constructed directly rather than through PluginLoader, since this test only checks how
        // process handles an empty result.
        HFSFileOutput output = new HFSFileOutput();
        output.initialize(Collections.emptyMap());
        PipelineTaskRunException error = assertThrows(PipelineTaskRunException.class,
            () -> output.process(task("AN_INSPECT_BOARD"), event("AN_INSPECT_BOARD", "")));
        // The message is compared exactly, so changing the text thrown by the output breaks this
        // test.
        assertEquals("save fail", error.getMessage());
    }

    private static CollectorTask task(String item) {
        // The fifth and sixth arguments ("t-insp", "/inspect") are the task id and upload dir
        // segments that the first test's expected path is built from.
        return new CollectorTask("HUAWEI", "MA5600T", "V800R018C10", item, "t-insp", "/inspect",
            CollectorTask.memoryCache());
    }

    private static CommonDataEvent event(String item, String result) {
        CommonDataEvent event = new CommonDataEvent();
        // The raw response is keyed by item name, and both tests pass the same name here as to
        // task().
        event.setRawCmdResponse(Collections.singletonMap(item, result));
        return event;
    }
}
