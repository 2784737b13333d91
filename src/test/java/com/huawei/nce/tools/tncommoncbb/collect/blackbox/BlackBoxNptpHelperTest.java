/*
 * Runs BlackBoxNptpHelper.collectLogByNptp against a scripted NE agent whose reply is chosen from
 * the text of each command, then checks which nptp commands went out and what was written under a
 * temporary hfs.root. Before each case, hfs.root points at the temp folder and the pipeline cache
 * gets the remote dir /blackbox. After each case, the fixture is closed, the cache is emptied and
 * the property is put back. The scripted replies cover a 51 status query, a 55 command, a 45 open
 * per file and 46 data reads, with a default 47 reply for any other command.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;
import com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlackBoxNptpHelperTest {
    /**
     * JUnit makes a fresh folder for each case and deletes it afterwards; it serves as the HFS
     * root, so uploaded logs can be read back from it.
     */
    @TempDir
    Path hfsRoot;

    /**
     * Value of hfs.root before the case, possibly null, handed to TnCollectHarness.restore in
     * tearDown.
     */
    private String oldHfsRoot;

    @BeforeEach
    void setUp() {
        // Saved before the override so later tests see the original setting.
        oldHfsRoot = System.getProperty("hfs.root");
        System.setProperty("hfs.root", hfsRoot.toString());
        PipelineCacheData cacheData = new PipelineCacheData();
        cacheData.setHfsRemoteDir("/blackbox");
        // The remote dir /blackbox becomes the first folder of the expected path
        // blackbox/1-TNZ2SCC/log/b.log under the temp root.
        PipelineContextCache.getInstance().setCacheData(cacheData);
    }

    @AfterEach
    void tearDown() {
        // The fixture is closed first, then the shared cache is cleared, so no case sees the agent
        // or cache data of the one before.
        CollectContextFixture.close();
        PipelineContextCache.getInstance().setCacheData(null);
        TnCollectHarness.restore("hfs.root", oldHfsRoot);
    }

    /**
     * Bid 1 and type TNZ2SCC joined by a dash give the folder 1-TNZ2SCC used in the asserted
     * paths.
     */
    private static BlackBoxLogFile boardLog() {
        BlackBoxLogFile boardLog = new BlackBoxLogFile();
        boardLog.setBid("1");
        boardLog.setBoardType("TNZ2SCC");
        return boardLog;
    }

    /**
     * The main-status query of the board fails: the board is left, with no upload started.
     */
    @Test
    void boardWhoseStatusQueryFailsIsLeft() throws Exception {
        // Every command gets a null reply, so the status query comes back empty.
        List<String> sent = CollectContextFixture.open("OptiXOSN8800", Collections.emptyList(),
            CollectContextFixture.neBase("OptiXOSN8800", "V100R019C10"), command -> null);

        BlackBoxNptpHelper.collectLogByNptp("1", boardLog(), new BlackBoxCollectDir(),
            Collections.singletonList("/log/a.log"), ContextCache.getInstance().getData().getINeAgent());

        // The list holds the status query and nothing else, so no 45 open or 46 read followed it.
        assertEquals(Collections.singletonList(":nptp:1,4,51"), sent);
    }

    /**
     * The board answers the start of the first file's upload with an error code: that file is
     * skipped, and the next file is still uploaded.
     */
    @Test
    void fileWhoseUploadCannotStartIsSkipped() throws Exception {
        List<String> sent = CollectContextFixture.open("OptiXOSN8800", Collections.emptyList(),
            CollectContextFixture.neBase("OptiXOSN8800", "V100R019C10"), command -> {
                if (command.equals(":nptp:1,4,51")) {
                    // Status reply holding 64 where the hex-letter case holds 3c; with it the
                    // board goes on to upload.
                    return "ncmd 0: 01 04 51 00 00 00 00 00 64 00 00";
                }
                if (command.equals(":nptp:1,4,55")) {
                    return "ncmd 0: 01 04 55 00 00 00";
                }
                // The prefix matches the open command for a.log whatever bytes follow the name.
                if (command.startsWith(":nptp:1,4,45,6c,6f,67,2f,61,")) {
                    // log/a.log: the file cannot be opened (80 63) and nothing follows the error code
                    return "ncmd 0: 01 04 45 80 63";
                }
                // The 7 and the 3 in this reply reappear in the read command below.
                if (command.startsWith(":nptp:1,4,45,6c,6f,67,2f,62,")) {
                    // log/b.log: short name, handle 7, length 3
                    return "ncmd 0: 01 04 45 00 00 62 2e 6c 6f 67 00 00 00 00 00 00 00 00 00 00 07 00 00 00 03";
                }
                // The read carries handle 7 and length 3 taken from b.log's open reply.
                if (command.equals(":nptp:1,4,46,0,0,0,7,0,0,0,0,0,3")) {
                    // The three bytes after the header are the content expected in b.log.
                    return "ncmd 0: 01 04 46 00 00 00 00 00 07 00 00 00 00 00 03 41 42 43";
                }
                // Default reply for every other command.
                return "ncmd 0: 01 04 47 00 00";
            });

        BlackBoxNptpHelper.collectLogByNptp("1", boardLog(), new BlackBoxCollectDir(),
            Arrays.asList("/log/a.log", "/log/b.log"), ContextCache.getInstance().getData().getINeAgent());

        // The leading slash of /log/b.log is dropped under the board folder; ISO_8859_1 maps each
        // byte to one char, so the bytes compare directly as "ABC".
        assertEquals("ABC", new String(Files.readAllBytes(hfsRoot.resolve("blackbox/1-TNZ2SCC/log/b.log")),
            StandardCharsets.ISO_8859_1));
        // There is exactly one 46 read, for handle 7: a.log, answered with 80 63, never got a
        // read.
        assertEquals(Collections.singletonList(":nptp:1,4,46,0,0,0,7,0,0,0,0,0,3"),
            sent.stream().filter(command -> command.startsWith(":nptp:1,4,46,")).collect(Collectors.toList()));
    }

    /**
     * The board reports a largest packet of 0x3c bytes: it supports upload, and its file is
     * uploaded.
     */
    @Test
    void packetSizeWithHexLettersIsRead() throws Exception {
        // The sent list is not needed here; only the written file is checked.
        CollectContextFixture.open("OptiXOSN8800", Collections.emptyList(),
            CollectContextFixture.neBase("OptiXOSN8800", "V100R019C10"), command -> {
                if (command.equals(":nptp:1,4,51")) {
                    // Unlike the 64 in the other case, 3c has a letter digit, so the size has to
                    // be read as hex for the board to be accepted.
                    return "ncmd 0: 01 04 51 00 00 00 00 00 3c 00 00";
                }
                if (command.equals(":nptp:1,4,55")) {
                    return "ncmd 0: 01 04 55 00 00 00";
                }
                // Any open, whatever the file name, gets the b.log reply with handle 7 and length
                // 3.
                if (command.startsWith(":nptp:1,4,45,")) {
                    return "ncmd 0: 01 04 45 00 00 62 2e 6c 6f 67 00 00 00 00 00 00 00 00 00 00 07 00 00 00 03";
                }
                if (command.equals(":nptp:1,4,46,0,0,0,7,0,0,0,0,0,3")) {
                    return "ncmd 0: 01 04 46 00 00 00 00 00 07 00 00 00 00 00 03 41 42 43";
                }
                return "ncmd 0: 01 04 47 00 00";
            });

        BlackBoxNptpHelper.collectLogByNptp("1", boardLog(), new BlackBoxCollectDir(),
            Collections.singletonList("/log/b.log"), ContextCache.getInstance().getData().getINeAgent());

        // The file exists only if the board was taken as supporting upload after its 3c reply.
        assertEquals("ABC", new String(Files.readAllBytes(hfsRoot.resolve("blackbox/1-TNZ2SCC/log/b.log")),
            StandardCharsets.ISO_8859_1));
    }
}
