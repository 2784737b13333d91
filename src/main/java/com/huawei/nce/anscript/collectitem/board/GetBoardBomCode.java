package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.util.BomcodeUtil;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GetBoardBomCode.
 * Get board bomcode and running time
 */
public class GetBoardBomCode extends GetBoardInfo {
    /**
     * Get board bomcode and running time
     *
     * @param deviceAgent deviceAgent
     * @param neUtil NE Data Persistent Util
     */
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, final ScriptParameter parameter,
                    ITaskEnviroment enviroment) {
        // Without an OID there is nothing to walk, so the boards are left unchanged.
        if (oid == null) {
            return;
        }
        Device device = (Device)enviroment.getResource(ResourceKey.DEVICE);
        List<Object> boards = getResult(neUtil);

        String deviceType = device.getDeviceType();

        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());
        // Only a LinkedHashMap result is used. Any other map type, or null, ends the run without
        // touching the boards.
        if (!(oidInfoMap instanceof LinkedHashMap)) {
            return;
        }
        LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;

        //Set board bomcode and running time
        buildBoardNameOrStatus(deviceAgent, neUtil, boards, result, deviceType);
    }

    /**
     * Set the board bomcode and running time
     *
     * @param neUtil NE Data Persistent Util
     * @param boards the list bonard info
     * @param result the result of walk
     * @param deviceType the type of device
     */
    protected void buildBoardNameOrStatus(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, List<Object> boards,
                                        Map<String, String> result, String deviceType) {
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            String[] tmp = resultOID.split("\\.");
            int size = tmp.length;
            // The OID ends in ".<frame>.<board>", e.g. "...0.5" gives "0/5", the same form
            // Board.getIndex() is compared with.
            String frameID = tmp[size - 2];
            String boardIndex = tmp[size - 1];
            String boardIndexInfoString = frameID + "/" + boardIndex;

            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            String barcode = getBarcode(value);
            String bomCode = getBomcode(barcode);
            int runningtime = getRunningtime(barcode);

            // Only the first board with a matching index is updated. Boards absent from the walk
            // keep their previous values.
            for (Object obj : boards) {
                Board board = (Board)obj;
                if (board.getIndex().equals(boardIndexInfoString)) {
                    board.setBomCode(bomCode);
                    board.setRunningtime(runningtime);
                    board.setBarCode(barcode);
                    break;
                }
            }
        }
    }

    /**
     * Gets the running time of the barcode
     *
     * @param barCode the string of barcode
     * @return the running time
     */
    private int getRunningtime(String barCode) {
        // Unsupported barcodes get the fixed value -1048578 and are not passed to BomcodeUtil.
        return "unsupport".equals(barCode) ? -1048578 : BomcodeUtil.getRunningTime(barCode);
    }

    /**
     * Parses the barcode string
     *
     * @param barCode the raw barcode value
     * @return the barcode, or "unsupport" if it is invalid
     */
    private String getBarcode(String barCode) {
        // An all-FF colon form, an all-00 dot form, or any value shorter than 16 characters is
        // treated as unsupported before any parsing.
        if (barCode.equalsIgnoreCase("FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF") || barCode.length() < 16
                || barCode.equals("00.00.00.00.00.00.00.00.00.00.00.00.00.00.00.00")) {
            return "unsupport";
        }
        String[] subBoardArray = barCode.split(":");
        String barCodeStr = barCode;
        // A colon-separated value is treated as hex parts and converted. A value without colons
        // passes through unchanged.
        if (subBoardArray.length > 1) {
            barCodeStr = StringHelper.hexToString(subBoardArray, 16);
        }
        // An empty conversion result is treated the same as an unsupported barcode.
        if (barCodeStr.isEmpty()) {
            return "unsupport";
        }
        return barCodeStr;
    }

    /**
     * Gets the bomcode of the barcode
     * @param barcode the string of barcode
     * @return the string of bomcode
     */
    private String getBomcode(String barcode) {
        // The "unsupport" marker is propagated as the BOM code without calling BomcodeUtil.
        return barcode.equals("unsupport") ? "unsupport" : BomcodeUtil.getBomcode(barcode);
    }
}
