/*
 * Checks that CPU monitoring statistics are disabled on one of two control boards by sending one
 * MML query and testing its result. getSendCmdList must be called first, because it builds the
 * command and stores it in sendCmd, which executePreCheck then uses as the key into cmdResultMap.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultProvider;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 主控板CPU监控统计功能Disable前置条件检查实现类
 *
 */
public class PreCheckMonstaImpl extends PreCheckBaseImpl {
    /**
     * 主控板CPU监控统计功能Disable的检查方式
     */
    private static final String CHECK_CPU_MON_STA_DISABLE = "IsCpuMonstaDisable";

    /**
     * Set by getSendCmdList; empty when the condition names no supported board.
     */
    private String sendCmd;

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        sendCmd = getCmdListFromCondition();
        if (StringUtils.isEmpty(sendCmd)) {
            return Collections.emptyMap();
        }
        List<String> cmdList = new ArrayList<>();
        cmdList.add(sendCmd);
        Map<CmdTypeEnum, List<String>> type2CmdListMap = new HashMap<>();
        type2CmdListMap.put(CmdTypeEnum.MML, cmdList);
        return type2CmdListMap;
    }

    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmdResultMap) {
        if (StringUtils.equalsIgnoreCase(CHECK_CPU_MON_STA_DISABLE,
                getPreCheckItemInfo().getCheckMethod())) {
            CmdResult cmdResult = cmdResultMap.get(sendCmd);
            // Passes when CmdResultProvider does not report the query result as containing total
            // records.
            return !CmdResultProvider.isCmdResultContainsTotalRecords(cmdResult);
        }
        return false;
    }

    private String getCmdListFromCondition() {
        String checkCondition = getPreCheckItemInfo().getCheckCondition();
        String slotId;
        // The names are exact and case-sensitive: mSccBid takes the slot from getSccInfo and
        // sSccBid the slot from getSlaveInfo; for example, slot 8 gives ":mon-show-cpu:8".
        if (StringUtils.equals(checkCondition, "mSccBid")) {
            slotId = PlatformParamUtil.getSccInfo().getSlotId();
        } else if (StringUtils.equals(checkCondition, "sSccBid")) {
            slotId = PlatformParamUtil.getSlaveInfo().getSlotId();
        } else {
            return StringUtils.EMPTY;
        }
        return String.format(Locale.ENGLISH, ":mon-show-cpu:%s", slotId);
    }
}
