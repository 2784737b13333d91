/*
 * Reads table 1422 in the diagnose view and scans its lines for APS type, index and extended index
 * values. For each complete triple whose type is one of three accepted values, it queries the
 * matching dopfsm entry. The three values are parsed as hex and carried across lines, so one
 * triple may span several lines.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 采集LeafAPS配置
 */
public class LeafAps {
    /// LeafAPS执行命令
    private static final String CMD_DIS_FEI_APS_DOPFSM_APSTYPE_IDX_EXTIDX
        = "display fei aps dopfsm apstype {0} apsindex {1} apsextindex {2}";
    private static final String CMD_DIS_FES_T_1422_V = "display fes table 1422 verbose | no-more";

    /// 正则匹配
    private static final String PAT_UIAPSTYPE = "uiApsType:\\s+([0-9A-Fa-f]+)";
    private static final String PAT_UIAPSIDX = "uiApsIndex:\\s+([0-9A-Fa-f]+)";
    private static final String PAT_UIAPSEXTIDX = "uiApsExtIndex:\\s+([0-9A-Fa-f]+)";
    private static final String PAT_APS_KEY_COLUMN = ".*(" + PAT_UIAPSTYPE + ")|(" + PAT_UIAPSIDX + ")|("
        + PAT_UIAPSEXTIDX + ").*";

    private static final int NUM_APSTYPE_ID_TWENTY_SERVEN = 0x1B;
    private static final int NUM_APSTYPE_ID_TWENTY_EIGHT = 0x1C;
    private static final int NUM_APSTYPE_ID_TWENTY_NINE = 0x1D;

    private static final int RADIX_SIXTEEN = 16;

    /**
     * 采集LeafAPS配置
     *
     * @param ctx 上下文
     * @param agent 设备通道
     * @param params 采集其他参数
     * @return 采集响应
     */
    public ScriptResponse collectLeafAPS(IContext ctx, INeAgent agent, List<CmdVo> params) {
        CmdUtil.enterDiagnoseView(ctx, agent);

        String leafApsCmdResult = CmdUtil.sendCmdOnVrp(ctx, agent, CMD_DIS_FES_T_1422_V);

        // 提取关键信息用于step2命令拼接（都存在才发送下一条命令）
        List<String> leafApsInfos = TableAnalyze.filterLineData(PAT_APS_KEY_COLUMN, leafApsCmdResult);
        // Each flag records that its field has been seen since the last complete triple, and the
        // matching long keeps the most recent value.
        boolean apsTypeFlag = false;
        boolean apsIdxFlag = false;
        boolean apsExtIdxFlag = false;
        long uiApsType = 0;
        long uiApsId = 0;
        long uiApsExtId = 0;
        // If a line repeats a field that was already seen, its value overwrites the earlier one
        // before the triple completes.
        for (String leafApsInfo : leafApsInfos) {
            Matcher matcherApsType = Pattern.compile(PAT_UIAPSTYPE).matcher(leafApsInfo);
            if (matcherApsType.find()) {
                apsTypeFlag = true;
                // Parsed as hex, so "1B" gives 27 and "10" gives 16.
                uiApsType = Long.parseLong(matcherApsType.group(1), RADIX_SIXTEEN);
            }

            Matcher matcherApsIdx = Pattern.compile(PAT_UIAPSIDX).matcher(leafApsInfo);
            if (matcherApsIdx.find()) {
                apsIdxFlag = true;
                uiApsId = Long.parseLong(matcherApsIdx.group(1), RADIX_SIXTEEN);
            }

            Matcher matcherApsExtIdx = Pattern.compile(PAT_UIAPSEXTIDX).matcher(leafApsInfo);
            if (matcherApsExtIdx.find()) {
                apsExtIdxFlag = true;
                uiApsExtId = Long.parseLong(matcherApsExtIdx.group(1), RADIX_SIXTEEN);
            }

            // Example: the lines "uiApsType: 1C", "uiApsIndex: 5" and "uiApsExtIndex: 0" give type
            // 28, index 5 and ext index 0. They produce the command "display fei aps dopfsm
            // apstype 28 apsindex 5 apsextindex 0".
            if (apsTypeFlag && apsIdxFlag && apsExtIdxFlag) {
                if (uiApsType == NUM_APSTYPE_ID_TWENTY_SERVEN || uiApsType == NUM_APSTYPE_ID_TWENTY_EIGHT
                    || uiApsType == NUM_APSTYPE_ID_TWENTY_NINE) {
                    // The index values go in as strings so that MessageFormat does not insert
                    // grouping separators into large numbers.
                    CmdUtil.sendCmdOnVrp(ctx, agent,
                        MessageFormat.format(CMD_DIS_FEI_APS_DOPFSM_APSTYPE_IDX_EXTIDX,
                                             uiApsType, Long.toString(uiApsId), Long.toString(uiApsExtId)));
                }

                // The flags reset whether or not a command was sent, so the next triple must be
                // seen in full; the stored values stay until they are overwritten.
                apsTypeFlag = false;
                apsIdxFlag = false;
                apsExtIdxFlag = false;
            }
        }

        // A triple still incomplete at the end of the output sends nothing.
        return BaseCollectSrv.buildSuccessResponse(ctx);
    }
}
