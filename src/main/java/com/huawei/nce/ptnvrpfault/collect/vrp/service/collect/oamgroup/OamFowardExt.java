/*
 * Collects forwarding-type OAM fault data for FlexE interfaces and board frame tables by sending a
 * fixed sequence of display commands in the diagnose view. Both public entry points run the same
 * flow and differ only in whether the per-slot cst frame query uses the fei or the feicommon
 * command. FlexE interface names from the brief interface list and slot numbers from the LC and
 * MMB registered device tables drive the per-interface and per-slot commands. The flow ends with
 * the success response built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 转发类Oam故障定界数据收集脚本
 */
public class OamFowardExt {
    /**
     * Cst numbers queried on each present LC and MMB board, one frame command per value, so every
     * board gets seven.
     */
    private static final String[] STRLIST = {"1842", "1843", "1844", "1845", "1846", "1847", "1848"};

    private static final String CMD_DIS_FESTABLE = "display fes table {0}";

    private static final String CMD_DIS_FLEXE_OAM = "display flexe oam {0} {1}";

    private static final String CMD_DIS_FEI_FLEXE_OAM = "display fei flexe oam {0} {1}";

    private static final String CMD_DIS_FEI_SOT_FR = "display fei slot {0} frame cst {1} all";

    private static final String CMD_DIS_FEICOM_SOT_FR = "display feicommon slot {0} frame cst {1} all";

    private static final String CMD_DIS_INT_BRI_MAIN = "display interface brief main | include Flex";

    private static final String CMD_DIS_CFG_INC_VSINAME =
        "display current-configuration | section include flexe";

    /**
     * 数据转发类OAM链路故障低版本脚本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectOamFowLowR21C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // Low variant: passes the feicommon frame template.
        return collectOamFowOtherBase(iContext, iNeAgent, CMD_DIS_FEICOM_SOT_FR);
    }

    /**
     * 数据转发类OAM链路故障高版本脚本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectOamFowHighEqualR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // High variant: passes the fei frame template.
        return collectOamFowOtherBase(iContext, iNeAgent, CMD_DIS_FEI_SOT_FR);
    }

    /**
     * Enters the diagnose view once at the start, so the flexe configuration section, the three
     * fixed fes table queries and all later commands are sent there.
     */
    private ScriptResponse collectOamFowOtherBase(IContext iContext, INeAgent iNeAgent, String cmdDisFeiSotFr) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CFG_INC_VSINAME);

        // 公共命令：display fes table {0} 3786, 3790, 3791
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
            MessageFormat.format(CMD_DIS_FESTABLE, "3786"));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
            MessageFormat.format(CMD_DIS_FESTABLE, "3790"));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
            MessageFormat.format(CMD_DIS_FESTABLE, "3791"));

        // Keeps lines matching a FlexE slot/card/port name followed by blanks and more text; a
        // line "FlexE1/0/1  up  up" gives the name "FlexE1/0/1" from column 0, which then fills
        // five oam commands.
        List<String> flexeInfo = TableAnalyze.filterLineData("FlexE\\d+/\\d+/\\d+\\s+.+",
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_INT_BRI_MAIN));
        flexeInfo.forEach(flexe -> {
            String fleName = TableAnalyze.getColumnBySplitBlank(flexe)[0];
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FLEXE_OAM, "interface", fleName));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FLEXE_OAM, "statistic-type oneway-delay interface",
                    fleName));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FLEXE_OAM, "statistic-type twoway-delay interface",
                    fleName));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEI_FLEXE_OAM, "composed info interface", fleName));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEI_FLEXE_OAM, "history alarm record info interface",
                    fleName));
        });

        // Each row showing Present, first from the LC registered table and then from the MMB one,
        // gets the seven frame queries through the template chosen by the caller, so k boards give
        // 7k commands.
        DeviceTableUtil
            .analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED))
            .forEach(deviceInfo -> Arrays.stream(STRLIST).forEach(
                str -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(cmdDisFeiSotFr, deviceInfo.getSlot(), str))));
        DeviceTableUtil
            .analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_MMB_REGISTERED))
            .forEach(deviceInfo -> Arrays.stream(STRLIST).forEach(
                str -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(cmdDisFeiSotFr, deviceInfo.getSlot(), str))));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
