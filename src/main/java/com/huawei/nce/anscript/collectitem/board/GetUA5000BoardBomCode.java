/*
 * Reads the board OID table and fetches a bar code for every row through the MA562X CLI helper. It
 * then stores the bar code, plus the BOM code and running time derived from it, on the Board whose
 * index is frame/slot. Unlike the MA562X collector, rows are not filtered by board category, and
 * every board that yields a bar code is updated.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.util.BomcodeUtil;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取UA5000的bom码
 */

public class GetUA5000BoardBomCode extends GetBoardBomCode {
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
        // 获取到board的OID与值的列表
        // 业务处理
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid);
        if (oidInfoMap instanceof LinkedHashMap) {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) oidInfoMap;
            List<Object> boards = getResult(neUtil);

            // 根据解析到的内容封装成对象，更新单板列表
            for (Map.Entry<String, String> entry : result.entrySet()) {
                String resultOID = entry.getKey();
                String[] tmp = resultOID.split("\\.");
                // Frame and slot are the last two OID parts, so a key ending in ".0.3" gives
                // "0/3", the format compared against Board.getIndex().
                int size = tmp.length;
                String frameID = tmp[size - 2];
                String slotID = tmp[size - 1];
                String boardIndexInfoString = frameID + "/" + slotID;
                String boardID = frameID + "/" + slotID;
                // Each row costs its own CLI exchange with up to three tries; rows with a null or
                // empty bar code leave their Board untouched.
                String barCode = GetMA562XBoardBomCode.getMA562XBomCodebyCil(deviceAgent, boardID);
                if (null != barCode && !barCode.isEmpty()) {
                    for (Object obj : boards) {
                        Board board = (Board) obj;
                        if (board.getIndex().equals(boardIndexInfoString)) {
                            board.setBomCode(BomcodeUtil.getBomcode(barCode));
                            board.setRunningtime(BomcodeUtil.getRunningTime(barCode));
                            board.setBarCode(barCode);
                            break;
                        }
                    }
                }
            }
        }
    }

}
