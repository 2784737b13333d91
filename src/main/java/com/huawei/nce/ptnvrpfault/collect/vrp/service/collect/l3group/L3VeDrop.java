/*
 * Collects flow-drop counters for Global-VE interfaces from a VRP device in diagnose view.
 * collectL3VeDrop first probes FES table 3724 and continues only if the output names the
 * FES_SUB_VE_FLOW table. It then reads the configuration sections that include flow-drop alarm
 * enable. For each section whose first matching line declares a Global-VE interface, it sends the
 * flow-drop info command for that interface. When the table name is absent it only logs an error,
 * and it returns a success response in both cases.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 0x16 l3ve-drop-libr12c00
 *
 */
public class L3VeDrop {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L3VeDrop.class);

    /**
     * The probe only checks that this header appears somewhere in the table output; the table
     * contents are not parsed.
     */
    private static final Pattern PAT_TABLENAME_FES = Pattern.compile("TableName\\s+: FES_SUB_VE_FLOW");
    private static final Pattern PAT_INTERGLOVE = Pattern.compile("^interface Global-VE");

    private static final String CMD_DIS_FES_TABLE3724 = "display fes table 3724 first 1";
    private static final String CMD_DIS_CURCONF_INC_FLOW
        = "display current-configuration | section include flow-drop alarm enable";
    private static final String CMD_DIS_FLOW_DROP = "display flow-drop info interface {0}";

    /**
     * l3 ve-drop 采集分析任务实现
     *
     * @param iContext
     *            上下文
     * @param iNeAgent
     *            neAgent
     * @param commands
     *            命令列表
     * @return ScriptResponse
     */
    public ScriptResponse collectL3VeDrop(IContext iContext, INeAgent iNeAgent, List<CmdVo> commands) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TABLE3724);

        Matcher matcher = PAT_TABLENAME_FES.matcher(result);
        if (matcher.find()) {
            result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CURCONF_INC_FLOW);
            // The configuration output is cut at each '#' separator, and each piece is handled on
            // its own as one configuration block.
            String[] interList = result.split("#");
            for (String interEve : interList) {
                List<String> interListTemp = TableAnalyze.filterLineData(PAT_INTERGLOVE, interEve);
                // Only the first Global-VE line of a block is used, and its second blank-separated
                // token is the interface name. For example, "interface Global-VE1" gives
                // "Global-VE1", which produces "display flow-drop info interface Global-VE1".
                interListTemp.stream().findFirst().ifPresent(eachIn
                    -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FLOW_DROP, TableAnalyze.getColumnBySplitBlank(eachIn)[1])));
            }
        } else {
            LOGGER.error("Can not find TableName: FES_SUB_VE_FLOW");
        }

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
