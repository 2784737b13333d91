/*
 * Fills bar code, BOM code and running time into the boards from getResult, using each SNMP walk
 * value as the bar code. Only when a value is empty does it fall back to the display elabel CLI
 * command for that frame and slot. Boards are matched by frame id and slot id rather than by index
 * string.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.util.BomcodeUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Get Board BomCode. <BR>
 * Uses cli info.
 */
public class GetBoardBomCode4UA5000IPMB extends GetBoardInfo {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetBoardBomCode4UA5000IPMB.class);
    private static final String DISPLAY_ELABEL_FORMAT = "display elabel %1$s/%2$s";
    private static final String BARCODE_REG = "BarCode=(\\w{16})";

    /**
     * The cast through a raw List treats the untyped board list as boards without checking its
     * elements, hence the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
                    ITaskEnviroment enviroment) {
        if (oid == null) {
            return;
        }
        List<Board> boards = (List<Board>)(List)getResult(neUtil);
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
    protected void buildBoardList(DeviceAgent deviceAgent, List<Board> boards, Map<String, String> result) {
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            // The last two OID components are frame and slot: a key ending in 0.5 gives frame "0"
            // and slot "5".
            String[] oidvalue = resultOID.split("\\.");
            String frameId = oidvalue[oidvalue.length - 2];
            String slotId = oidvalue[oidvalue.length - 1];

            String barCode = entry.getValue();

            // Only an empty walk value triggers the CLI, with one diagnose session per such slot.
            // If the output has no match, the empty string is still passed on as the bar code.
            if (barCode.isEmpty()) {
                String msg = sendCliCommand(deviceAgent, frameId, slotId);
                barCode = parseBarcode(msg);
            }
            Board board = getBoardByFrameSlot(boards, frameId, slotId);
            if (board != null) {
                board.setBomCode(BomcodeUtil.getBomcode(barCode));
                board.setRunningtime(BomcodeUtil.getRunningTime(barCode));
                board.setBarCode(barCode);
            }
        }
    }
    /**
     * Slot ids are compared as strings via String.valueOf, so slot "5" matches a slot id of 5;
     * returns the first match or null.
     */
    private Board getBoardByFrameSlot(List<Board> boards, String frame, String slot) {
        for (Board board : boards) {
            if (frame.equals(board.getFrameId()) && slot.equals(String.valueOf(board.getSlotId()))) {
                return board;
            }
        }
        return null;
    }
    /**
     * Wraps the elabel command for frame and slot, for example "display elabel 0/5", between
     * diagnose and quit. The reply comes from sendSShSync with "BOM=" as its second argument.
     */
    private String sendCliCommand(DeviceAgent deviceAgent, String frame, String slot) {
        deviceAgent.send("diagnose", 3);

        String msg;
        String cmdDisplayElabel = String.format(Locale.ENGLISH, DISPLAY_ELABEL_FORMAT, frame, slot);
        msg = deviceAgent.sendSShSync(cmdDisplayElabel, "BOM=");
        deviceAgent.send("quit", 3);

        return msg;
    }

    /**
     * Returns the first 16 word characters after "BarCode=", or an empty string when there is no
     * such match.
     */
    private String parseBarcode(String msg) {
        String barcode = "";
        Pattern barcodeRegexPattern;
        barcodeRegexPattern = Pattern.compile(BARCODE_REG);
        Matcher barcodeMatcher = barcodeRegexPattern.matcher(msg);
        if (barcodeMatcher.find()) {
            barcode = barcodeMatcher.group(1);
        }
        return barcode;
    }
}
