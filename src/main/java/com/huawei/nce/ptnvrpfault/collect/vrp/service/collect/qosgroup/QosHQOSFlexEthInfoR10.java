/*
 * Finds the FlexE interfaces in the running configuration, takes the first number of each
 * interface's a/b/c triple as a slot, and sends tm queue and function display commands once per
 * distinct slot. The method enters diagnose view first, and the configuration query and all tm
 * commands run in that view. The local slotList removes duplicates, so a slot with many FlexE
 * interfaces is queried only once, in the order it is first seen.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.qosgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * qos FlexE接口tm信息采集
 */
public class QosHQOSFlexEthInfoR10 {
    /**
     * Exclusive upper bound for IntStream.range, so the queue and function index runs 1 to 8.
     */
    private static final int FLEXEINTER_MAX = 9;
    /**
     * find() matches the first digit triple anywhere in the name; group 1 is taken as the slot.
     */
    private static final Pattern PAT_INTERFACE = Pattern.compile("([0-9]+)/([0-9]+)/([0-9]+)");
    private static final String CMD_DIS_CUR_INC_INTER_FLEXE = "display current-configuration | include interface FlexE";
    private static final String CMD_DIS_TM_SQ = "display tm slot {0} chip-id 0 config sq {1} number 1 egress";
    private static final String CMD_DIS_TM_GQ = "display tm slot {0} chip-id 0 config gq {1} number 1 egress";
    private static final String CMD_DIS_TM_FUNC = "display tm slot {0} chip-id 0 device function 6 {1} {2}";

    /**
     * 采集tm信息
     *
     * @param iContext plugin context自定义
     * @param iNeAgent api of ne to response
     * @param collectTaskList list of CmdVo
     * @return script response
     */
    public ScriptResponse collectHQosFlexEthOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> collectTaskList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<String> slotList = new ArrayList<>();
        // Keeps only output lines that begin with "interface FlexE" followed by at least one more
        // character.
        List<String> flexeInfos = TableAnalyze.filterLineData("^interface\\sFlexE.+", CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CUR_INC_INTER_FLEXE));
        for (String flexeInter : flexeInfos) {
            // interface FlexE101/0/12
            String ges = TableAnalyze.getColumnBySplitBlank(flexeInter)[1];
            Matcher matcher = PAT_INTERFACE.matcher(ges);
            // A name without a digit triple is skipped and sends no tm command.
            if (!matcher.find()) {
                continue;
            }
            String slot = matcher.group(1);
            if (!slotList.contains(slot)) {
                slotList.add(slot);
                // Each new slot gets 8 indices × 4 commands = 32 commands; for slot "101" and
                // index 3 the first is "display tm slot 101 chip-id 0 config sq 3 number 1
                // egress".
                IntStream.range(1, FLEXEINTER_MAX).forEach((index) -> {
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SQ, slot, index));
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_GQ, slot, index));
                    // Here "4" or "5" fills {1} and the index fills {2}, for example "display tm
                    // slot 101 chip-id 0 device function 6 4 3".
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_FUNC, slot, "4", index));
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_FUNC, slot, "5", index));
                });
            }
        }
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
