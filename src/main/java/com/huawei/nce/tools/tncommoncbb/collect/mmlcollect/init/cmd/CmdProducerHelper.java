/*
 * Walks the boards in order and, within each board, its collection atoms, creating one initializer
 * per atom and handing out that initializer's commands until it finishes. The board list is built
 * once from the constructor's map, in that map's iteration order. getSendCmd and handleCmdResult
 * share a cursor made of a board index, a command index and the current initializer. getSendCmd
 * skips atoms that produce nothing, while handleCmdResult advances past an atom once its
 * initializer reports FINISHED. isAllBoardAndCmdFinished reports completion once the board index
 * passes the last board.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.IAsyncCmdInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.UniCustomInitializerProducer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.cmd.BoardSendCmdModel;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 命令生产者帮助类
 *
 */
public class CmdProducerHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdProducerHelper.class);

    private final List<BoardSendCmdModel> boardSendCmdModelList;

    /**
     * 可能出现重复采集的命令，key为命令名称
     */
    private final Map<String, Set<String>> mayRepeatCmdMap;

    /**
     * The same map object is passed to every BaseCmdInitializer created here, each of which saves
     * its atom's send commands into it.
     */
    private final Map<String, List<String>> cmd2SendCmdListMap;

    /**
     * Board cursor; it equals the list size once all boards are done.
     */
    private int curExecutingBoardIndex;

    /**
     * Position of the atom within the current board; reset to 0 whenever the board index moves.
     */
    private int curExecutingCmdIndex;

    /**
     * Null before the first command and after an HFCP atom, which gets no initializer.
     */
    private IAsyncCmdInitializer curExecutingCmdInitializer;

    /**
     * 构造方法
     *
     * @param boardSendCmdListParam  单板命令列表
     * @param cmd2SendCmdListMapParam 保存被其他命令依赖的命令名称及其下发命令的map
     * @param mayRepeatCmdMapParam   可能重复执行的命令
     */
    public CmdProducerHelper(Map<BoardInfo, List<CollectAtomCfg>> boardSendCmdListParam,
        Map<String, List<String>> cmd2SendCmdListMapParam, Map<String, Set<String>> mayRepeatCmdMapParam) {
        boardSendCmdModelList = formatBoardSendCmdList(boardSendCmdListParam);
        cmd2SendCmdListMap = cmd2SendCmdListMapParam;
        mayRepeatCmdMap = mayRepeatCmdMapParam;
    }

    /**
     * Board order follows the iteration order of the given map, and each entry keeps its atom list
     * unchanged.
     */
    private List<BoardSendCmdModel> formatBoardSendCmdList(
        Map<BoardInfo, List<CollectAtomCfg>> boardSendCmdListMap) {
        List<BoardSendCmdModel> collectBoardList = new ArrayList<>();
        for (Map.Entry<BoardInfo, List<CollectAtomCfg>> boardCmdEntry : boardSendCmdListMap.entrySet()) {
            BoardSendCmdModel boardSendCmdModel = new BoardSendCmdModel(boardCmdEntry.getKey(),
                boardCmdEntry.getValue());
            collectBoardList.add(boardSendCmdModel);
        }

        LOGGER.info("ne:{}, collectItem:{} format board cmdList model list size:{}",
            ContextCache.getInstance().getNeId(), ContextCache.getInstance().getCollectItemId(),
            collectBoardList.size());
        return collectBoardList;
    }

    /**
     * 获取下一个要下发的命令
     *
     * @return 命令列表
     */
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // An unfinished initializer keeps control, so its later commands, such as an atom's own
        // commands after its custom-parameter stage, are returned before the cursor moves.
        if (curExecutingCmdInitializer != null
            && curExecutingCmdInitializer.getState() != EnumInitializerState.FINISHED) {
            return curExecutingCmdInitializer.getSendCmd();
        }
        // An empty map here marks the end, but an unfinished initializer can also return an empty
        // map, so callers should confirm with isAllBoardAndCmdFinished.
        if (curExecutingBoardIndex >= boardSendCmdModelList.size()) {
            LoggerUtil.logOfCollectItem("all board with size:{} collection finished",
                String.valueOf(boardSendCmdModelList.size()));
            return Collections.emptyMap();
        }

        Map<CmdTypeEnum, List<String>> cmdType2CmdListMap = new HashMap<>();
        // Boards whose remaining atoms yield nothing are skipped; for example, if board 0 has
        // nothing left and the first atom of board 1 sends, the cursor stops at board 1, atom 0.
        while (curExecutingBoardIndex < boardSendCmdModelList.size()) {
            BoardSendCmdModel curExecutingBoard = boardSendCmdModelList.get(curExecutingBoardIndex);
            List<CollectAtomCfg> boardCmdCfgList = curExecutingBoard.getSendCmdCfgList();
            // 获取当前单板的下一次要执行的命令
            cmdType2CmdListMap = getNextSendCmdList(curExecutingBoard.getBoardInfo(), boardCmdCfgList);
            if (MapUtils.isNotEmpty(cmdType2CmdListMap)) {
                break;
            }
            curExecutingBoardIndex += 1;
            // 移动到下一个单板时，从命令列表中的第一条命令开始执行
            curExecutingCmdIndex = 0;
        }
        return cmdType2CmdListMap;
    }

    /**
     * 获取采集项下一个要下发的命令
     *
     * @param boardInfo          单板信息
     * @param boardCollectCmdList 采集命令列表
     * @return 下一个要下发的命令
     */
    private Map<CmdTypeEnum, List<String>> getNextSendCmdList(BoardInfo boardInfo, List<CollectAtomCfg> boardCollectCmdList) {
        Map<CmdTypeEnum, List<String>> cmdType2CmdListMap = new HashMap<>();
        // Atoms that yield an empty map are skipped by advancing the index here; the atom that
        // yields commands stays current and is advanced later by handleCmdResult.
        while (curExecutingCmdIndex < boardCollectCmdList.size()) {
            CollectAtomCfg collectAtomCfg = boardCollectCmdList.get(curExecutingCmdIndex);
            // The initializer is chosen by the MML command name, ignoring case. HFCP gets none,
            // EQX gets a BaseCmdInitializer typed EQX, CCP gets a custom initializer built from
            // its params, and any other name gets a BaseCmdInitializer typed MML.
            if (StringUtils.equalsIgnoreCase("HFCP", collectAtomCfg.getMmlCmd())) {
                LoggerUtil.logOfCollectItem(
                    " hfcp cmd {} not supported async collection yet", collectAtomCfg.getParams());
                curExecutingCmdInitializer = null;
            } else if (StringUtils.equalsIgnoreCase("EQX", collectAtomCfg.getMmlCmd())) {
                curExecutingCmdInitializer = new BaseCmdInitializer(collectAtomCfg, boardInfo, mayRepeatCmdMap,
                    cmd2SendCmdListMap, CmdTypeEnum.EQX);
            } else if (StringUtils.equalsIgnoreCase("CCP", collectAtomCfg.getMmlCmd())) {
                curExecutingCmdInitializer = UniCustomInitializerProducer
                    .generateCCPInitializer(collectAtomCfg.getParams());
            } else {
                curExecutingCmdInitializer = new BaseCmdInitializer(collectAtomCfg, boardInfo, mayRepeatCmdMap,
                    cmd2SendCmdListMap, CmdTypeEnum.MML);
            }
            // With no initializer the map stays empty from the previous pass, so an HFCP atom is
            // skipped.
            if (curExecutingCmdInitializer != null) {
                curExecutingCmdInitializer.init();
                cmdType2CmdListMap = curExecutingCmdInitializer.getSendCmd();
            }
            if (MapUtils.isNotEmpty(cmdType2CmdListMap)) {
                break;
            }
            curExecutingCmdIndex += 1;
        }
        return cmdType2CmdListMap;
    }

    /**
     * 命令结果处理方法
     *
     * @param cmdResults 结果列表
     */
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // With no current initializer there is nothing to forward; the cursor just moves past one
        // atom, wrapping to the next board at the end of the list.
        if (curExecutingCmdInitializer == null) {
            curExecutingCmdIndex += 1;
            BoardSendCmdModel curExecutingBoard = boardSendCmdModelList.get(curExecutingBoardIndex);
            if (curExecutingCmdIndex >= curExecutingBoard.getSendCmdCfgList().size()) {
                curExecutingCmdIndex = 0;
                curExecutingBoardIndex += 1;
            }
            return;
        }

        curExecutingCmdInitializer.handleCmdResult(cmdResults);
        EnumInitializerState executingState = curExecutingCmdInitializer.getState();
        LOGGER.info("neId:{} collectItem:{} cmd executing index:{} handleResult finished, it's state:{}",
            ContextCache.getInstance().getNeId(), ContextCache.getInstance().getCollectItemId(),
            curExecutingCmdIndex, executingState.name());
        // Only a FINISHED initializer moves the cursor; for example, with two atoms on a board,
        // finishing atom 1 makes the index 2, which wraps to atom 0 of the next board.
        if (executingState == EnumInitializerState.FINISHED) {
            BoardSendCmdModel curExecutingBoard = boardSendCmdModelList.get(curExecutingBoardIndex);
            curExecutingCmdIndex += 1;
            if (curExecutingCmdIndex >= curExecutingBoard.getSendCmdCfgList().size()) {
                curExecutingCmdIndex = 0;
                curExecutingBoardIndex += 1;
            }
        }
    }

    /**
     * 返回是否所有单板及对应的命令已经下发完毕，当最后一块单板的最后一条指令下发完毕后，也重置了索引，所以可以通过board的index判断
     *
     * @return 所有的单板的所有命令，是否已经下发完毕
     */
    public boolean isAllBoardAndCmdFinished() {
        // With an empty board map this is true from the start.
        return curExecutingBoardIndex >= boardSendCmdModelList.size();
    }
}
