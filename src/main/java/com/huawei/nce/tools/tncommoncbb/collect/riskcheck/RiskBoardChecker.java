/*
 * Decides which boards a risky command may run on, using the safe-board settings that
 * ConfigManager supplies on each call. For a command not listed in the risky-command config,
 * checkRiskCmdAndFilterBoard returns the board list untouched. For a listed command, it keeps only
 * boards whose physical type has a safe-board entry flagged "Y". isBidSafeToExecute first resolves
 * a bid to a board, trying it as a board id and then as a logical slot mapped to a CPU bid, and
 * then applies the same type check. isBidParamAndSafe runs that check only for parameters whose
 * name ends in "bid" on risky commands.
 */
package com.huawei.nce.tools.tncommoncbb.collect.riskcheck;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.SafePhyBoardCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.BoardInfoUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 风险命令执行的安全单板检查器
 *
 */
public final class RiskBoardChecker {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RiskBoardChecker.class);

    private RiskBoardChecker() {
        // hide the utility class constructor
    }

    /**
     * 检查当前命令是否风险命令并过滤需要执行的安全槽位
     *
     * @param cmdContent 命令
     * @param boardInfos 盘列表
     * @return 返回安全的槽位列表
     */
    public static List<BoardInfo> checkRiskCmdAndFilterBoard(String cmdContent, List<BoardInfo> boardInfos) {
        // The one-argument isRiskCmd only tests whether the name is a key of the risky-command
        // config. It evaluates no parameter or shelf conditions.
        if (RiskyCmdChecker.isRiskCmd(cmdContent)) {
            return filterSafeBoardByConfig(boardInfos);
        } else {
            return boardInfos;
        }
    }

    /**
     * 风险命令过滤对应的槽位列表
     *
     * @param needCheckBoardList 待选盘列表
     * @return 返回过滤后的盘列表
     */
    public static List<BoardInfo> filterSafeBoardByConfig(List<BoardInfo> needCheckBoardList) {
        // A null or empty list is returned as the same reference, so a caller can get null back.
        if (CollectionUtils.isEmpty(needCheckBoardList)) {
            return needCheckBoardList;
        }

        // The config map is read once here and reused for every board in the loop.
        Map<String, List<SafePhyBoardCfg>> boardTypeCfgMap = ConfigManager.getInstance().getSafePhyBoardCfgMap();

        // The result is a new list in input order. Rejected boards are only logged, by
        // isBoardSafeToExecute.
        List<BoardInfo> filterResultBoardList = new ArrayList<>();
        for (BoardInfo needCheckBoard : needCheckBoardList) {
            if (isBoardSafeToExecute(needCheckBoard, boardTypeCfgMap)) {
                filterResultBoardList.add(needCheckBoard);
            }
        }
        return filterResultBoardList;
    }

    /**
     * 判断盘是否安全
     *
     * @param needCheckBoard  需要检查的盘
     * @param boardTypeCfgMap 从配置文件中读取的盘信息
     * @return true 如果当前盘类型安全, false 否则
     */
    public static boolean isBoardSafeToExecute(BoardInfo needCheckBoard,
            Map<String, List<SafePhyBoardCfg>> boardTypeCfgMap) {
        // The physical board name must be non-null. It is trimmed and upper-cased with the English
        // locale, so " abc " is looked up as "ABC" and only upper-case config keys can match.
        String phyBoardType = needCheckBoard.getPhysicalBoardName().trim().toUpperCase(Locale.ENGLISH);

        List<SafePhyBoardCfg> boardCfgs = boardTypeCfgMap.get(phyBoardType);
        // A type that has no config entry, or an empty entry list, counts as unsafe.
        if (CollectionUtils.isEmpty(boardCfgs)) {
            LOGGER.error("Board: {} get safePhyBoardCfg failed.", phyBoardType);
            return false;
        }

        // Only the first config entry for the type is consulted. "y" or "Y" means safe; null or
        // any other flag means unsafe.
        boolean isBoardSafeToExecute = StringUtils.equalsIgnoreCase(boardCfgs.get(0).getSafeBoardFlag(), "Y");
        if (!isBoardSafeToExecute) {
            LOGGER.error("BoardType: {} is not safe to execute.", phyBoardType);
        }
        return isBoardSafeToExecute;
    }

    /**
     * 盘槽位检查
     *
     * @param depentBidValue 盘id
     * @return true 如果盘安全, false 否则
     */
    public static boolean isBidSafeToExecute(String depentBidValue) {
        // The value is first tried directly as a physical board id.
        BoardInfo boardInfo = PlatformParamUtil.getBoardByBid(depentBidValue);
        // 有可能是逻辑槽位号，所以尝试将其转换为物理槽位号
        if (boardInfo == null) {
            // Fallback: the value is treated as a logical slot and mapped to a CPU bid. An
            // unmapped value is rejected.
            Map<String, String> logic2CpuBidMap = BoardInfoUtil.getLogic2CpuBidMap();
            if (!logic2CpuBidMap.containsKey(depentBidValue)) {
                LOGGER.error("Slot: {} match boardInfo failed.", depentBidValue);
                return false;
            }

            // 去获取对应盘
            String slotId = logic2CpuBidMap.get(depentBidValue);
            boardInfo = PlatformParamUtil.getBoardByBid(slotId);
            if (boardInfo == null) {
                LOGGER.error("Slot: {} match boardInfo failed.", depentBidValue);
                return false;
            }
        }

        // 获取盘类型信息判断盘是否是安全盘
        Map<String, List<SafePhyBoardCfg>> safeBoardCfgMap = ConfigManager.getInstance().getSafePhyBoardCfgMap();
        // Once a board is found, the decision rests only on its physical type, as in board
        // filtering.
        return isBoardSafeToExecute(boardInfo, safeBoardCfgMap);
    }

    /**
     * 对风险命令的bid参数做安全检查
     *
     * @param paramName 参数名字
     * @param cmdName   命令名字
     * @param paramKey  参数值
     * @return true 如果盘安全, false 否则
     */
    public static boolean isBidParamAndSafe(String paramName, String cmdName, String paramKey) {
        // A bid parameter of a risky command with a null or empty value is rejected before any
        // board lookup.
        if (StringUtils.endsWithIgnoreCase(paramName, "bid") && RiskyCmdChecker.isRiskCmd(cmdName)
                && StringUtils.isEmpty(paramKey)) {
            return false;
        }

        // A parameter not ending in "bid" (any case), or any parameter of a non-risky command,
        // passes without a lookup. Otherwise the bid must resolve to a safe board, for example
        // paramName "srcBid" on a risky command.
        return !StringUtils.endsWithIgnoreCase(paramName, "bid") || !RiskyCmdChecker.isRiskCmd(cmdName)
                || isBidSafeToExecute(paramKey);
    }
}
