/*
 * Saves CLI results through DefaultResultMgr.saveTxtResult with hfs.root pointed at a temp folder,
 * so HFS paths such as /tmp/big.txt and /up/t1/R1.txt resolve inside it. The case gives one
 * message whose output exists only as a file (no CLI text, a msgPath set). It checks that the
 * saved txt still opens with the NE IP header and ends with the file's content.
 */
package com.huawei.nce.unic.output;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.DeviceInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Collection results of the unified collector saved to HFS (here the local HFS mirror in a temp folder).
 */
class HfsResultSaveTest {
    /**
     * Fresh folder per case, deleted by JUnit afterwards.
     */
    @TempDir
    Path hfsRoot;

    @BeforeEach
    void useTempHfs() {
        // Set before each case; clearHfs removes the property instead of restoring an earlier
        // value.
        System.setProperty("hfs.root", hfsRoot.toString());
    }

    @AfterEach
    void clearHfs() {
        System.clearProperty("hfs.root");
    }

    private static CollectResultExtendInfo extendInfo(String collectItemName) {
        CollectItem item = new CollectItem();
        item.setName(collectItemName);
        DeviceInfo device = new DeviceInfo();
        device.setNeIp("10.0.0.1");
        device.setSysName("R1");
        CollectResultExtendInfo info = new CollectResultExtendInfo();
        info.setCollectItem(item);
        info.setDeviceInfo(device);
        info.setFtpUploadDir("/up");
        info.setTaskId("t1");
        info.setTaskTime("1700000000000");
        return info;
    }

    private static MsgData cli(String cmd, String output) {
        MsgData msg = new MsgData();
        msg.setCmd(cmd);
        msg.setCliMsg(output);
        return msg;
    }

    @Test
    void aTxtFileWhoseMessagesAllComeAsFilesStillStartsWithTheHeader() throws Exception {
        // The file sits under tmp so the message path /tmp/big.txt resolves to it below the HFS
        // root.
        Files.createDirectories(hfsRoot.resolve("tmp"));
        Files.writeString(hfsRoot.resolve("tmp/big.txt"), "display current-configuration\nsysname R1\n");
        // A null CLI text means the output has to come from the file at msgPath.
        MsgData msg = cli("display current-configuration", null);
        msg.setPrompt("<R1>");
        msg.setMsgPath("/tmp/big.txt");

        DefaultResultMgr.getInstance().saveTxtResult(Collections.singletonList(msg), "/up/t1/R1.txt",
            extendInfo("IP_CONFIG"));

        // The target /up/t1/R1.txt lands at up/t1/R1.txt under the temp root.
        String saved = Files.readString(hfsRoot.resolve("up/t1/R1.txt"), StandardCharsets.UTF_8);
        // The header begins with CRLF and then the NE IP line, even though no message carried
        // text.
        assertTrue(saved.startsWith("\r\nNE IP:10.0.0.1\r\n"), saved);
        // The file content is appended unchanged, keeping its LF line endings.
        assertTrue(saved.endsWith("sysname R1\n"), saved);
    }
}
