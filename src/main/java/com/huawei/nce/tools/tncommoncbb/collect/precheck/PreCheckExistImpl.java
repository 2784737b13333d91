/*
 * Decides whether a board-existence precondition holds, using board lists already held by
 * PlatformParamUtil, so no command is sent and cmdResultMap is ignored. The condition is split on
 * commas. Each entry is either a numeric slot id, looked up in the full board list, or one of
 * three parameter names, each mapped to its own board list. The first entry that finds a board
 * makes the check pass.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * bord是否存在前置检查实现类
 *
 */
public class PreCheckExistImpl extends PreCheckBaseImpl {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PreCheckExistImpl.class);

    /**
     * PreCheckItem配置文件中单板存在前置条件检查的方法
     */
    private static final String IS_BOARD_EXIST = "IsBoardExist";

    /**
     * PreCheckItem配置文件中中心板板位id的命令系统参数名称
     */
    private static final String SYS_XCS_BOARD_ID = "xcsBid";

    /**
     * PreCheckItem配置文件中业务处理板板位id的命令系统参数名称
     */
    private static final String SYS_STG_BOARD_ID = "stgBid";

    /**
     * PreCheckItem配置文件中分发板板位id的命令系统参数名称
     */
    private static final String SYS_RELAY_BOARD_ID = "relayBid";

    /**
     * Only these exact, case-sensitive names count as parameter entries; any other non-numeric
     * entry is skipped.
     */
    private static final List<String> BOARD_ID_PARAM_LIST =
            Collections.unmodifiableList(Arrays.asList(SYS_XCS_BOARD_ID,
                    SYS_STG_BOARD_ID, SYS_RELAY_BOARD_ID));

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        return Collections.emptyMap();
    }

    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmdResultMap) {
        // The method name is compared ignoring case; any other method fails the check.
        if (StringUtils.equalsIgnoreCase(IS_BOARD_EXIST, getPreCheckItemInfo().getCheckMethod())) {
            return checkIsBoardExist(getPreCheckItemInfo().getCheckCondition());
        }
        return false;
    }

    private boolean checkIsBoardExist(String condition) {
        // A null or empty condition requires no board, so the check passes.
        if (StringUtils.isEmpty(condition)) {
            return true;
        }
        // Entries are not trimmed, so in "1, xcsBid" the second entry fails both tests and is
        // ignored; "1,xcsBid" passes if slot 1 exists or the xcsBid list is non-empty.
        String[] conditionArray = condition.split(",");
        for (String eachCondition : conditionArray) {
            // 判断板位id字符串是个普通数字还是系统参数名称
            // 1.如果是普通板位id字符串，方法返回判断指定板位id的板是否存在结果
            if (StringUtils.isNumeric(eachCondition) && isBoardExist(eachCondition)) {
                // A numeric entry with no board falls through to the name test, which it cannot
                // pass, so the loop moves on to the next entry.
                return true;
            }
            // 2.如果是板位id系统参数名称，判断以系统参数名称指定的板位id是否为空，为空返回false，不为空返回true
            else if (BOARD_ID_PARAM_LIST.contains(eachCondition)) {
                // Only a non-empty list matters; the slot ids in it are not compared with
                // anything.
                List<BoardInfo> boardListByBidParam = getBoardListByBidParam(eachCondition);
                if (!boardListByBidParam.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isBoardExist(String eachCondition) {
        // Slot ids are compared as exact strings, so "01" does not find a board in slot "1".
        List<BoardInfo> boardInfoList = PlatformParamUtil.getAllBoardList();
        if (CollectionUtils.isEmpty(boardInfoList)) {
            return false;
        }

        for (BoardInfo boardInfo : boardInfoList) {
            if (StringUtils.equals(boardInfo.getSlotId(), eachCondition)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown name is logged and yields an empty list, which the caller treats as no board.
     */
    private List<BoardInfo> getBoardListByBidParam(String param) {
        List<BoardInfo> boardInfoList = new ArrayList<>();
        if (SYS_XCS_BOARD_ID.equalsIgnoreCase(param)) {
            boardInfoList = PlatformParamUtil.getXcsBoardList();
        } else if (SYS_STG_BOARD_ID.equalsIgnoreCase(param)) {
            boardInfoList = PlatformParamUtil.getStgBoardList();
        } else if (SYS_RELAY_BOARD_ID.equalsIgnoreCase(param)) {
            boardInfoList = PlatformParamUtil.getRelayBoardList();
        } else {
            LOGGER.error("not supported board id param:{}, return empty board list!", param);
        }
        return boardInfoList;
    }
}
