/*
 * Fills bar code, BOM code and running time into the boards from getResult, using CLI output
 * instead of SNMP values. run walks the oid only to learn which frames exist, and stops unless the
 * walk comes back as a LinkedHashMap. buildBoardList then runs one CLI query per new frame.
 * getBarCodePerSlotByCli cuts that output into slot blocks keyed "frame/slot", which are matched
 * against board indexes.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.util.BomcodeUtil;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Get Board BomCode. <BR>
 * Uses cli info.
 */
public class GetBoardBomCode4UA5000IPMA extends GetBoardInfo {

    private static final String DISPLAY_BCDC = "display bcdc ";
    private static final String SLOT2 = "[Slot#";
    /**
     * Needs exactly 16 word characters after the label; a block with a shorter code gives no match
     * and its slot is skipped.
     */
    private static final String BARCODE_REG = "BoardBarCode = (\\w{16})";
    private static final String SLOT_REG = "Slot#(\\d+)";

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
                    ITaskEnviroment enviroment) {
        if (oid == null) {
            return;
        }
        List<Object> boards = getResult(neUtil);
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());
        if (!(oidInfoMap instanceof LinkedHashMap)) {
            return;
        }
        LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;

        buildBoardList(deviceAgent, boards, result);
    }

    /**
     * Build board data list.
     *
     * @param boards board list
     * @param result snmp result
     */
    protected void buildBoardList(DeviceAgent deviceAgent, List<Object> boards, Map<String, String> result) {
        // Walk values are never read; only the frame part of each key matters. Comparing with the
        // previous frame sends one query per run of equal frames: keys ending 0.1, 0.2, 1.3 query
        // frame 0 and then frame 1, while a frame that reappears later is queried again.
        String lastFrameID = "";
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            String[] tmp = resultOID.split("\\.");
            int size = tmp.length;
            String frameID = tmp[size - 2];
            if (lastFrameID.equals(frameID)) {
                continue;
            }
            lastFrameID = frameID;
            Map<String, String> boardIndex2Barcode = getBarCodePerSlotByCli(frameID, deviceAgent);
            Set<Map.Entry<String, String>> entrySet = boardIndex2Barcode.entrySet();
            for (Map.Entry<String, String> stringEntry : entrySet) {
                Board board = getBoardByIndex(boards, stringEntry.getKey());
                if (board != null) {
                    String barcode = stringEntry.getValue();
                    board.setBomCode(BomcodeUtil.getBomcode(barcode));
                    board.setRunningtime(BomcodeUtil.getRunningTime(barcode));
                    board.setBarCode(barcode);
                }
            }
        }
    }

    /**
     * Returns the first board whose index equals the given one, or null; slots with no such board
     * are ignored by the caller.
     */
    private Board getBoardByIndex(List<Object> boards, String boardIndex) {
        for (Object object : boards) {
            Board b = (Board)object;
            if (boardIndex.equals(b.getIndex())) {
                return b;
            }
        }
        return null;
    }

    private Map<String, String> getBarCodePerSlotByCli(String frameID, DeviceAgent deviceAgent) {
        // The bcdc command runs inside a diagnose session, which is left with quit before
        // returning.
        deviceAgent.send("diagnose", 3);
        String msg = deviceAgent.send(DISPLAY_BCDC + frameID, 3);
        int firstSlot = msg.indexOf(SLOT2);
        // Text before the first slot marker is dropped; with no marker the loop never runs and the
        // map comes back empty.
        msg = firstSlot >= 0 ? msg.substring(firstSlot) : "";
        Map<String, String> boardIndex2Barcode = new HashMap<String, String>();
        String slotRegex = SLOT_REG;
        String barcodeRegex = BARCODE_REG;
        Pattern slotRegexPattern = Pattern.compile(slotRegex);
        Pattern barcodeRegexPattern = Pattern.compile(barcodeRegex);
        while (msg.indexOf(SLOT2) != -1) {
            // Searching from position 1 skips the marker that starts the current block, so a block
            // ends at the next marker or at the end of the output; "[Slot#2] BoardBarCode =
            // 0123456789ABCDEF [Slot#3]" gives key "0/2" for frame 0.
            int indexOfSecondSlot = msg.indexOf(SLOT2, 1);
            String tempMsg;
            if (indexOfSecondSlot != -1) {
                tempMsg = msg.substring(0, indexOfSecondSlot);
                msg = msg.substring(indexOfSecondSlot);
            } else {
                tempMsg = msg;
                msg = "";
            }
            Matcher slotMatcher = slotRegexPattern.matcher(tempMsg);
            Matcher barcodeMatcher = barcodeRegexPattern.matcher(tempMsg);
            // Both a slot number and a barcode must appear in the block, and only the first match
            // of each counts.
            if (slotMatcher.find() && barcodeMatcher.find()) {
                String slot = slotMatcher.group(1);
                String barcode = barcodeMatcher.group(1);
                boardIndex2Barcode.put(frameID+"/"+slot, barcode);
            }
        }
        deviceAgent.send("quit", 3);
        return boardIndex2Barcode;
    }
}
