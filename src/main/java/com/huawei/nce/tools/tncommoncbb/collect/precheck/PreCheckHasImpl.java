/*
 * Decides whether the device's board list contains a board of a configured type, or, when the
 * condition contains "!", lacks one. It reads the cached board list from PlatformParamUtil, so no
 * command is sent and cmdResultMap is ignored.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.MatchTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 是否有某种单板类型前置检查实现类
 *
 */
public class PreCheckHasImpl extends PreCheckBaseImpl {
    /**
     * PreCheckItem配置文件中有某种单板类型的检查方法名称
     */
    private static final String HAS_BOARD = "HasBoard";

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        return Collections.emptyMap();
    }

    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmdResultMap) {
        if (StringUtils.equalsIgnoreCase(HAS_BOARD, getPreCheckItemInfo().getCheckMethod())) {
            return checkHasBoard(getPreCheckItemInfo().getCheckCondition());
        }
        return false;
    }

    private boolean checkHasBoard(String condition) {
        // An empty or null board list fails the check, even for a negated condition.
        List<BoardInfo> boardInfoList = PlatformParamUtil.getAllBoardList();
        if (CollectionUtils.isEmpty(boardInfoList)) {
            return false;
        }

        // Every "!" is removed, and the negated form uses a plain case-insensitive substring test:
        // "!ABC" passes only when no real board name contains "abc" in any case.
        if (condition.contains("!")) {
            String realBoardType = condition.replace("!", "");
            for (BoardInfo boardInfo : boardInfoList) {
                if (StringUtils.containsIgnoreCase(boardInfo.getRealBoardName(), realBoardType)) {
                    return false;
                }
            }
            return true;
        }

        // Positive conditions go through MatchTypeUtil.isBoardNameMatch and pass on the first
        // board that matches.
        for (BoardInfo boardInfo : boardInfoList) {
            if (MatchTypeUtil.isBoardNameMatch(condition, boardInfo.getRealBoardName())) {
                return true;
            }
        }
        return false;
    }
}
