/*
 * Collects FlexE APS diagnostic output from a device by sending a fixed series of display commands
 * after switching to the diagnose view. Both public methods dump a fixed set of FES tables, then
 * list the FlexE channel groups, parse that listing with FlexeTableUtil, and send two queries for
 * each parsed entry, keyed by its local APS id. The two methods differ only in that
 * collectFlexApsExt7900 dumps one extra FES table. Only the channel-group listing is parsed, and
 * both methods return the context's success response whatever the command output was.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.FlexeTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

/**
 * flexe-aps-extention的采集脚本
 */
public class FlexApsExt {
    /**
     * 显示指定FES表的详细信息
     */
    private static final String CMD_DIS_FES_TABLE_VER = "display fes table {0} verbose";

    /**
     * 显示FlexE通道组信息
     */
    private static final String CMD_DIS_FEI_FLECHANGROUP = "display flexe-channel-group";

    /**
     * 集合显示每个用户的用户状态FlexE通道组信息
     */
    private static final String CMD_DIS_FLEXCHAN_FINFOR = "display flexe-channel-group information aps-id {0}";

    /**
     * 显示用户状态的FlexE通道组详细信息
     */
    private static final String CMD_DIS_FLEXCHAN_APS = "display flexe-channel-group aps-id {0}";

    /**
     * 7900 版本之前能单独执行的脚本
     *
     * @param context 脚本
     * @param agent 网元
     * @param resultList 参数信息
     */
    public ScriptResponse collectFlexApsExtOther(IContext context, INeAgent agent, List<CmdVo> resultList) {
        // Every later command in this method is sent without another view change, so they all run
        // in the diagnose view entered here.
        CmdUtil.enterDiagnoseView(context, agent);
        // MessageFormat puts the table number in place of {0}, so "3788" gives "display fes table
        // 3788 verbose"; the output of these table dumps is not kept.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE_VER, "3788"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE_VER, "3789"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE_VER, "3151"));
        // This is the only output in the method that is kept; it drives the per-group queries
        // below.
        String result = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FEI_FLECHANGROUP);
        // Each parsed row yields an information query and a detail query for its local APS id; if
        // the listing parses to no rows, no further commands are sent and the method still reports
        // success.
        FlexeTableUtil.analyzeFlexeTable(result).forEach(flexeInfo -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FLEXCHAN_FINFOR, flexeInfo.getLocalApsId()));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FLEXCHAN_APS, flexeInfo.getLocalApsId()));
        });
        // Success is returned even if no channel group was found.
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 7900 版本的脚本，额外采集表3246
     *
     * @param context 脚本
     * @param agent 网元
     * @param resultList 参数信息
     */
    public ScriptResponse collectFlexApsExt7900(IContext context, INeAgent agent, List<CmdVo> resultList) {
        CmdUtil.enterDiagnoseView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE_VER, "3788"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE_VER, "3789"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE_VER, "3151"));
        // This extra table dump is the only step not in collectFlexApsExtOther; the rest of the
        // sequence is identical.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE_VER, "3246"));
        String result = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FEI_FLECHANGROUP);
        FlexeTableUtil.analyzeFlexeTable(result).forEach(flexeInfo -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FLEXCHAN_FINFOR, flexeInfo.getLocalApsId()));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FLEXCHAN_APS, flexeInfo.getLocalApsId()));
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
