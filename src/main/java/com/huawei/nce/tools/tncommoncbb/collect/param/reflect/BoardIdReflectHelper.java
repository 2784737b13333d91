/*
 * Supplies a parameter's values from board slot IDs. When a board is given, its slot ID is the
 * only candidate. With no board and the parameter named "xBid", it uses the slot IDs of every
 * board that ConfigMangerCache relates to the atom, after RiskBoardChecker filters them against
 * the atom's command. Otherwise no IDs are gathered. ReflectParamUtil then applies the reflect
 * rule and merges the IDs into the bound value list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskBoardChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.ReflectParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BoardIdReflectHelper extends AbstractReflectHelper {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardIdReflectHelper.class);

    public BoardIdReflectHelper(CollectAtomCfg cmdCfg, String paramName, ReflectRuleCfg reflectRuleCfg) {
        super(cmdCfg, paramName, reflectRuleCfg);
    }

    @Override
    public List<Map<String, String>> getParamReflectValues(BoardInfo boardInfo,
                                                           List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap) {
        String reflectRule = this.getReflectRuleCfg().getReflectRule();
        String paramName = getParamName();
        String atomId = this.getCmdCfg().getCollectAtomId();
        List<String> boardIdList = new ArrayList<>();
        // A specific board takes precedence over the parameter name.
        if (boardInfo != null) {
            String slotId = boardInfo.getSlotId();
            boardIdList.add(slotId);
        } else if ("xBid".equals(paramName)) {
            List<BoardInfo> boardList = ConfigMangerCache.getInstance().getAtomRelatedBoardByAtomId(atomId);
            // Boards are filtered against the atom's MML command before their slot IDs are taken.
            boardList = RiskBoardChecker.checkRiskCmdAndFilterBoard(this.getCmdCfg().getMmlCmd(), boardList);
            for (BoardInfo eachBoard : boardList) {
                String boardId = eachBoard.getSlotId();
                boardIdList.add(boardId);
            }
        } else {
            // Only logs here; the empty ID list is still handed to ReflectParamUtil.
            LOGGER.info("boardId reflect of param: {} in {} can't find boardInfo", paramName, atomId);
        }
        return ReflectParamUtil.getParamReflectValue(bindParamValueMap, boardIdList, reflectRule, paramName);
    }
}
