package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect;

import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * board fault data collection scripts schedule 
 */
public final class FaultDataBoardCollectScriptHandler {

    private FaultDataBoardCollectScriptHandler() {
    }

    /**
     * execute board fault data
     * 
     * @param collectItemCfgs collect item configration
     * @param collectAtomCfgs collect atom configurations
     * @param mayRepeatCmdMap command filter map
     * @return execution result of board data collection
     * @throws StopCollectExceptiopn the stop collection exception
     */
    public static ScriptResponse executeBoardCollect(List<CollectItemCfg> collectItemCfgs,
            List<CollectAtomCfg> collectAtomCfgs,
            Map<String, Set<String>> mayRepeatCmdMap) throws StopCollectExceptiopn {
        // get each board cmd list map
        Map<BoardInfo, List<CollectAtomCfg>> board2CmdListMap = 
        		CollectItemPreChecker.getEachBoardCollectCmdList(collectItemCfgs, collectAtomCfgs);
        // collect by board
        for (Map.Entry<BoardInfo, List<CollectAtomCfg>> boardCmdEntry : board2CmdListMap.entrySet()) {
            // Entries come from a HashMap, so boards run in no fixed order.
            BoardInfo boardInfo = boardCmdEntry.getKey();
            LoggerUtil.logOfCollectItem("board fault data collection start, board:{}", boardInfo.getSlotId());
            // get command from collect command configuration
            LoggerUtil.logMemorySize("start collect board:" + boardInfo.getSlotId());
            // Each board gets its own call, so the dependency map starts fresh per board.
            // mayRepeatCmdMap is shared by all boards. A StopCollectExceptiopn ends the loop for
            // any remaining boards.
            FaultDataBaseCollectScriptHandler
            	.executeCommonCollect(boardCmdEntry.getValue(), boardInfo, mayRepeatCmdMap);
            LoggerUtil.logMemorySize("end collect board:" + boardInfo.getSlotId());
        }
        // Always an empty response, even when no board was collected.
        return new ScriptResponse();
    }
    
}
