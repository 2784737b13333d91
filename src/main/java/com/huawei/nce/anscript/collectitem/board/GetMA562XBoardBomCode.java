/*
 * Collects a main board's bar code over the device CLI and writes it, together with the BOM code
 * and running time derived from it, onto the matching Board record in the persistent results. run
 * walks the board OID table, and foreachBoardInfo picks the main-board rows. For each one it asks
 * getMA562XBomCodebyCil for a bar code until one yields a code, then updates the single Board with
 * the same frame and slot. The CLI helper is public and static, and the UA5000 collector calls it
 * as well.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.BoardCategory;
import com.huawei.nce.anscript.util.BomcodeUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取MA562X的bom码
 */
public class GetMA562XBoardBomCode extends GetBoardInfo {


    // 20位BOM code的匹配表达式
    private static final String EXP_MA562X_BOM_20 = "\\b\\w*BarCode=(\\w{20})";

    // 16位BOM code的匹配表达式
    private static final String EXP_MA562X_BOM_16 = "\\b\\w*BarCode=(\\w{16})";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetMA562XBoardBomCode.class);
    /**
     * MA562X通过CIL方式获取BOMCode
     *
     * @param deviceAgent deviceAgent
     * @param boardID     boardID
     * @return barCode
     */

    public static String getMA562XBomCodebyCil(DeviceAgent deviceAgent, String boardID) {
        String commandElabel = "display elabel " + boardID;
        final int retryCounter = 3;
        String barCode = null;
        try {
            // Each try sends diagnose and then the elabel command for the board, e.g. "display
            // elabel 0/7", with up to three tries in all. Quit and config are sent on both the
            // success path and the exhausted path before returning.
            for (int i = 0; i < retryCounter; i++) {
                deviceAgent.send("diagnose", 3);
                String messages = deviceAgent.sendSShSync(commandElabel, "BOM=");

                LOGGER.info("{} result:{}", commandElabel, messages);

                Pattern pattern16 = Pattern.compile(EXP_MA562X_BOM_16);
                Pattern pattern20 = Pattern.compile(EXP_MA562X_BOM_20);
                Matcher matcher16 = pattern16.matcher(messages);
                Matcher matcher20 = pattern20.matcher(messages);

                // The 20-character pattern is preferred because the 16-character one also matches
                // the first 16 characters of a 20-character code. For "BarCode=" followed by 20
                // word characters, find16 is true as well, but only the 20-character capture is
                // used.
                boolean find20 = matcher20.find();
                boolean find16 = matcher16.find();
                if (find20 || find16) {
                    // 总光模块出现20位BOM码，默认用20位BOM码，未匹配到20位BOM码则用16位BOM码
                    if (find20) {
                        barCode = matcher20.group(1);
                    }
                    if (barCode == null || barCode.isEmpty()) {
                        barCode = matcher16.group(1);
                    }
                }
                // barCode stays null only when neither pattern matched, and that is what starts
                // the next try; after three misses null is returned.
                if (null != barCode) {
                    deviceAgent.send("quit", 3);
                    deviceAgent.send("config", 3);
                    return barCode;
                }
                LOGGER.info("barCode is null. retrytime {}", i);
            }
            deviceAgent.send("quit", 3);
            deviceAgent.send("config", 3);
            return barCode;
        } catch (IllegalStateException | IndexOutOfBoundsException e) {
            LOGGER.error("BOMcode collect error;", e);
            throw e;
        }
    }

    /**
     * 进入处理流程
     *
     * @param deviceAgent deviceAgent
     * @param neUtil      neUtil
     * @param parameter   parameter
     * @param enviroment  enviroment
     */
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
                    ITaskEnviroment enviroment) {
        String oid = getOid().getValue();
        // 业务处理
        List<Object> boardBomcodes = getResult(neUtil);
        // 获取到board的OID与值的列表
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid);
        if (oidInfoMap instanceof LinkedHashMap) {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) oidInfoMap;
            // 根据解析到的内容封装成对象，更新单板列表
            foreachBoardInfo(result, deviceAgent, boardBomcodes);
        }
    }

    /**
     * 根据获取的board的OID与值的列表，实例化对象返回
     *
     * @param result        result
     * @param deviceAgent   deviceAgent
     * @param boardBomcodes boardBomcodes
     */
    public void foreachBoardInfo(Map<String, String> result, DeviceAgent deviceAgent, List<Object> boardBomcodes) {

        // These defaults are written when no main-board row yields a bar code. If main-board rows
        // were seen, frameID and slotID still hold the last one, so that board gets "unsupport"
        // and this running time.
        String bomCode = "unsupport";
        String frameID = "";
        String slotID = "";
        Integer runningTime = -1048578;
        String barcode = "unsupport";

        for (Map.Entry<String, String> entry : result.entrySet()) {
            String key = entry.getKey();
            // Each walked value must be an integer board category, or parseInt throws
            // NumberFormatException; only rows equal to the main-board category go on.
            Integer value = Integer.parseInt(entry.getValue());
            String[] temp = (key).split("\\.");
            if (value.compareTo(BoardCategory.BOARDTYPE_MAIN.getVal()) != 0) {
                continue;
            }
            int size = temp.length;
            // The last two dot-separated parts of the OID are the frame and the slot, e.g. a key
            // ending in ".0.7" gives boardID "0/7".
            frameID = temp[size - 2];
            slotID = temp[size - 1];
            String boardID = frameID + "/" + slotID;
            String oldBarCode = getMA562XBomCodebyCil(deviceAgent, boardID);
            if (null != oldBarCode && !oldBarCode.isEmpty()) {
                barcode = oldBarCode;
                bomCode = BomcodeUtil.getBomcode(oldBarCode);
                runningTime = BomcodeUtil.getRunningTime(oldBarCode);
                // Only the first main board with a non-empty bar code is used.
                break;
            }
        }
        for (Object obj : boardBomcodes) {
            Board board = (Board) obj;
            // Only the first Board whose frame ID and numeric slot ID both match is updated;
            // slotID is parsed as an integer only once the frame matches.
            if (board.getFrameId().equals(frameID) && board.getSlotId().compareTo(Integer.parseInt(slotID)) == 0) {
                board.setBomCode(bomCode);
                board.setRunningtime(runningTime);
                board.setBarCode(barcode);
                break;
            }
        }
    }
}
