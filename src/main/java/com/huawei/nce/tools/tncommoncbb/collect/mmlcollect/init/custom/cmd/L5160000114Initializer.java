/*
 * Runs up to four dependent query rounds, each built from the previous round's responses. Round 1
 * reads the integrated attributes and goes on only if the response contains ASONENABLE and enable.
 * Round 2 lists the online boards, round 3 asks for the test version of each board with a listed
 * type, and round 4 requests a module dump per board, picking the module by its NFS version. Any
 * round that yields no commands sets FINISHED, and a result for round 4 or later also finishes.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * ASON能力使能检查 4次采集
 */
public class L5160000114Initializer extends AbstractBaseMultiCmdListInitializer {
    @Override
    public void init() {
        // 需要先请求 cfg-get-itgattrib 获取ASONENABLE的值，根据其值状态判断是否采集
        initializerState = EnumInitializerState.INITIALIZED;
        // 第一次发送 cfg-get-itgattrib
        needSendCmdMap.put(1, Collections.singletonList(":cfg-get-itgattrib"));
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            if (!isAsonEnable(cmdResultList)) {
                // 不使能，直接结束
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            // 第二批发送 swdl-get-onlinebdlist
            needSendCmdMap.put(2, Collections.singletonList(":swdl-get-onlinebdlist"));
        } else if (sendTimes == 2) {
            // 第三批根据在线单板查询使用可用版本
            handleSecondBatchResult(cmdResultList);
        } else if (sendTimes == 3) {
            // 第四批处理
            handleThirdBatchResult(cmdResultList);
        } else {
            // 第四批之后无需执行
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Builds round 4 from the sftm-get-testver responses. Responses that are empty or carry no NFS
     * version are skipped; every other board gets one mon-get-dump, using IWSMD9.CWSMD9Module
     * below NFS 5.1 and iWSSModuleIAL.CWSSModuleIALHelper otherwise.
     */
    private void handleThirdBatchResult(List<CmdResult> cmdResultList) {
        Pattern neSoftVerPattern = Pattern.compile("NFS\\s*(\\d+\\.\\d+)");
        List<String> fourthBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            if (StringUtils.isEmpty(result)) {
                continue;
            }
            String neSoftVer = getNeSoftVer(neSoftVerPattern, result);
            if (StringUtils.isEmpty(neSoftVer)) {
                continue;
            }

            String command = cmdResult.getCommand();
            // The bid is the text after the last colon, which relies on the command having been
            // built as ":sftm-get-testver:<bid>" in handleSecondBatchResult.
            String bid = command.substring(command.lastIndexOf(':') + 1);
            String dumpBid = ParamUtil.supplyBid2FiveDigits(bid);
            if (isNfsVerEarlier(neSoftVer)) {
                fourthBatchCmd.add(String.format(Locale.ENGLISH, ":mon-get-dump:%s,\"%s\",\"%s\"",
                        bid, "IWSMD9.CWSMD9Module", dumpBid));
            } else {
                fourthBatchCmd.add(String.format(Locale.ENGLISH, ":mon-get-dump:%s,\"%s\",\"%s\"",
                        bid, "iWSSModuleIAL.CWSSModuleIALHelper", dumpBid));
            }
        }
        if (CollectionUtils.isEmpty(fourthBatchCmd)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        needSendCmdMap.put(4, fourthBatchCmd);
    }

    /**
     * Every line is tried and the last match wins, so with lines "NFS 4.2" then "NFS 5.3" the
     * result is "5.3"; no match gives an empty string.
     */
    private String getNeSoftVer(Pattern neSoftVerPattern, String result) {
        String neSoftVer = "";
        String[] lines = result.split("\n");
        for (String line : lines) {
            if (StringUtils.isEmpty(line)) {
                continue;
            }
            Matcher matcher = neSoftVerPattern.matcher(line);
            if (matcher.find()) {
                neSoftVer = matcher.group(1);
            }
        }
        return neSoftVer;
    }

    /**
     * Compares major then minor as integers: 4.9 and 5.0 are earlier, while 5.1 and 5.10 are not.
     * The pattern guarantees digits on both sides of the dot.
     */
    private boolean isNfsVerEarlier(String neSoftVer) {
        int verNum1 = Integer.parseInt(neSoftVer.substring(0, neSoftVer.indexOf('.')));
        int verNum2 = Integer.parseInt(neSoftVer.substring(neSoftVer.indexOf('.') + 1));
        // 判断版本是否早于5.1
        return (verNum1 < 5 || (verNum1 == 5 && verNum2 < 1));
    }

    /**
     * Only the first response is parsed as a table; with no responses, nothing is queued.
     */
    private void handleSecondBatchResult(List<CmdResult> cmdResultList) {
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return;
        }
        CmdResult cmdResult = cmdResultList.get(0);
        String result = cmdResult.getResult();
        List<Map<String, String>> onlineBdList = new MmlTableResultHandler()
                .parseSingleResult(result,
                        Arrays.asList("Bid", "GROUPIDX", "BdType", "PCB", "BdClass", "OfsNum",
                                "ResetType", "MainState", "SubState", "Result"));
        List<String> thirdBatchCmds = new ArrayList<>();
        for (Map<String, String> eachBidInfo : onlineBdList) {
            String bid = eachBidInfo.get("Bid");
            String hexBdType = eachBidInfo.get("BdType");
            // 仅指定类型的单板发送命令
            if (hexBdType.matches("0x0(f29|f09|ef4|e32|e01|bfe|bff|e71|d73)")) {
                thirdBatchCmds.add(String.format(Locale.ENGLISH, ":sftm-get-testver:%s", bid));
            }
        }
        if (CollectionUtils.isEmpty(thirdBatchCmds)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        needSendCmdMap.put(3, thirdBatchCmds);
    }

    /**
     * Both words are searched anywhere in the response and case-sensitively, so "enabled" also
     * satisfies the check; an empty response list counts as not enabled.
     */
    private boolean isAsonEnable(List<CmdResult> cmdResultList) {
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return false;
        }
        // 该命令只会输出一个结果
        CmdResult cmdResult = cmdResultList.get(0);
        String result = cmdResult.getResult();
        return StringUtils.contains(result, "ASONENABLE") && StringUtils
                .contains(result, "enable");
    }
}
