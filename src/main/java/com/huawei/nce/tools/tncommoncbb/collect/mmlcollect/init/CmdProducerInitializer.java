/*
 * Builds and drives command production for the current collect item, passing sending and result
 * handling to CmdProducerHelper. init reads the cached item config and ends at once if that config
 * or its item or atom lists are empty. For item ids containing WDM_BOARD_FAULT_DATA, the atoms are
 * grouped per board. For any other item, all atoms sit under the single FEATURE_BOARD_FLAG key.
 * The state goes from NEW to INITIALIZED, then alternates with WAIT_CMD_RESULT until FINISHED.
 * init must reach INITIALIZED before getSendCmd or handleCmdResult are called, because both use
 * the helper.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.CollectItemPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.cmd.CmdProducerHelper;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * async command producer initializer of cmd collect,
 * e.g.: WDM_BOARD_FAULT_DATA
 *
 */

public class CmdProducerInitializer implements IAsyncCmdInitializer {
    /**
     * board flag, record cmd list which does not need to be collected by every board
     */
    public static final BoardInfo FEATURE_BOARD_FLAG = new BoardInfo();
    /**
     * Read by the caller through getState to decide whether to keep sending commands.
     */
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    /**
     * Created only in init's non-empty branch, so it stays null when init finishes early.
     */
    private CmdProducerHelper cmdProducerHelper;

    /**
     * initialize cmd producer
     *
     */
    @Override
    public void init() {
        CollectItemCfgData collectItemCfgData = CollectItemPreChecker.getCollectItemCfgFromCache();
        // A missing config, or one with no item or no atom entries, finishes the initializer
        // without creating the helper.
        if (collectItemCfgData == null || CollectionUtils.isEmpty(collectItemCfgData.getCollectItemCfgs())
            || CollectionUtils.isEmpty(collectItemCfgData.getCollectAtomCfgs())) {
            this.initializerState = EnumInitializerState.FINISHED;
            LoggerUtil.logOfCollectItem("init collect item cfg failed since cfg is empty!");
            return;
        }
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // Both lists start empty and are handed to filterAtomCmdByCfg before being read below.
        List<CollectItemCfg> needCollectItemCfgList = new ArrayList<>();
        List<CollectAtomCfg> needCollectAtomCfgList = new ArrayList<>();

        // Combine the cmd that may have parameter repetition
        Map<String, Set<String>> mayRepeatCmdMap = CollectItemPreChecker
            .filterAtomCmdByCfg(collectItemCfgData, needCollectItemCfgList, needCollectAtomCfgList);

        Map<BoardInfo, List<CollectAtomCfg>> board2CmdListMap = new HashMap<>();
        // containsIgnoreCase matches a substring regardless of case and returns false for a null
        // id, so a null id takes the board-independent branch with FEATURE_BOARD_FLAG.
        if (StringUtils.containsIgnoreCase(collectItemId, "WDM_BOARD_FAULT_DATA")) {
            board2CmdListMap = CollectItemPreChecker.getEachBoardCollectCmdList(
                needCollectItemCfgList, needCollectAtomCfgList);
        } else {
            // For the board-independent cmd, board information is set to FEATURE_BOARD_FLAG
            board2CmdListMap.put(FEATURE_BOARD_FLAG, needCollectAtomCfgList);
        }
        // The else branch above always puts one entry, so the map can only be empty, or null,
        // after the per-board grouping.
        if (MapUtils.isEmpty(board2CmdListMap)) {
            LoggerUtil.logOfCollectItem("collected board is empty, ignored!");
            initializerState = EnumInitializerState.FINISHED;
        } else {
            // Starts empty and is owned by the helper from here on.
            Map<String, List<String>> cmd2SendCmdListMap = new HashMap<>();
            cmdProducerHelper = new CmdProducerHelper(board2CmdListMap, cmd2SendCmdListMap, mayRepeatCmdMap);
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * get send cmd
     *
     * @return need send cmd list in map format
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // Each call asks the helper for its next batch; an empty or null batch means nothing is
        // left, so the state becomes FINISHED.
        Map<CmdTypeEnum, List<String>> cmdType2CmdListMap = cmdProducerHelper.getSendCmd();
        if (MapUtils.isEmpty(cmdType2CmdListMap)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initializerState = EnumInitializerState.WAIT_CMD_RESULT;
        }
        return cmdType2CmdListMap;
    }

    /**
     * handle command results
     *
     * @param cmdResults need handled cmd result
     */
    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // Results are always handed to the helper, whatever the current state.
        cmdProducerHelper.handleCmdResult(cmdResults);
        // The state changes only once the helper reports every board and command done; otherwise
        // it keeps its last value, normally WAIT_CMD_RESULT.
        if (cmdProducerHelper.isAllBoardAndCmdFinished()) {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * get initializer state
     *
     * @return initializer state
     */
    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
