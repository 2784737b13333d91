/*
 * Collects forwarding-engine diagnostic output from a device's boards by sending display commands
 * through the agent. Each public method enters the diagnose view, reads the device table, and
 * keeps only slots in the selected board set held by the context. It then sends per-slot commands
 * chosen by card type or board role. Line-card slots get the shared batch in collectFeSlotInfo,
 * and of the MMB slots found only the last one gets the cpu-counter command. Each method returns
 * BaseCollectSrv.buildSuccessResponse(context) rather than a value built from the command output.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.feiframegroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class PtsDiag {
    /**
     * Card types are tested with find(), so a substring match is enough: a type containing "EG24"
     * anywhere gets the table linear 39 commands.
     */
    private static final Pattern PAT_BOARD5890 = Pattern.compile("EG24|CH1|CO1|EG16|CQ4");

    private static final Pattern PAT_BOARD5883 = Pattern.compile("EX12|EX8|EX4|EXL2|EXL1|EH1");

    /**
     * The role is tested with find(), so any role text containing "LC" counts as a line card.
     */
    private static final Pattern PAT_LC = Pattern.compile("LC");

    private static final Pattern PAT_MMB = Pattern.compile("MMB");

    /**
     * {0} is the slot and {1} is the rest of the command, e.g. slot "3" with "statistics discard"
     * gives "display fe slot 3 fe-id 0 statistics discard".
     */
    private static final String CMD_DIS_FESLOT_FE = "display fe slot {0} fe-id 0 {1}";

    /**
     * {0} is the slot, {1} a table id read from device output, {2} a fixed suffix, e.g. slot "3",
     * id "17", "12" gives "display fe slot 3 fe-id 0 table linear 17 12".
     */
    private static final String CMD_DIS_FE_TABLE_LINEAR = "display fe slot {0} fe-id 0 table linear {1} {2}";

    private static final String CMD_DIS_FE_INC_MPU_STA =
            "display fe slot {0} fe-id 0 table information | include MPU_STATUS_CFG";

    private static final String CMD_DIS_FE_INC_GLOBAL_MAC =
            "display fe slot {0} fe-id 0 table information | include GLOBAL_MAC";

    private static final String DEVICE_CPU_COUNTER = "device cpu-counter";

    /**
     * The diagnose view is entered before the device query so that the query runs in that view.
     * Only rows starting with one or two digits and containing "Registered" become DeviceInfo
     * entries, and these are then narrowed to the context's selected slots.
     */
    private List<DeviceInfo> collectPtsDiaDeviceInfo(IContext context, INeAgent agent) {
        CmdUtil.enterDiagnoseView(context, agent);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Registered.+",
                CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG));
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        return deviceInfos.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .collect(Collectors.toList());
    }

    /**
     * 7.9下低于R012C00SPC100版本的故障树收集脚本
     *
     * @param context 上下文
     * @param agent 命令行
     * @param cmds 参数
     * @return 收集结果
     */
    public ScriptResponse collectPtsDia79LowR012C00SPC100(IContext context, INeAgent agent, List<CmdVo> cmds) {
        // Slots are added in table order and only the last one is used after the loop, so the
        // cpu-counter command is sent once at most.
        final List<String> mmbSlot = new ArrayList<>();
        collectPtsDiaDeviceInfo(context, agent).forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String role = deviceInfo.getRole();
            String cardType = deviceInfo.getType();
            // The two card-type checks and the two role checks are independent, so one board can
            // receive several command batches.
            if (PAT_BOARD5890.matcher(cardType).find()) {
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "table linear 39 12"));
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "table linear 39 4"));
            }
            if (PAT_BOARD5883.matcher(cardType).find()) {
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "table linear 15 12"));
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "table linear 15 4"));
            }
            if (PAT_MMB.matcher(role).find()) {
                mmbSlot.add(slot);
            }
            if (PAT_LC.matcher(role).find()) {
                collectFeSlotInfo(context, agent, slot);
            }
        });
        // If no selected board has an MMB role, no cpu-counter command is sent here.
        if (!mmbSlot.isEmpty()) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, mmbSlot.get(mmbSlot.size() - 1),
                    DEVICE_CPU_COUNTER));
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 7.9下不低于R012C00SPC100版本的故障树收集脚本
     *
     * @param context 上下文
     * @param agent 命令行
     * @param cmds 参数
     * @return 收集结果
     */
    public ScriptResponse collectPtsDia79HighEqualR012C00SPC100(IContext context, INeAgent agent, List<CmdVo> cmds) {
        final List<String> mmbSlot = new ArrayList<>();
        collectPtsDiaDeviceInfo(context, agent).forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String role = deviceInfo.getRole();
            if (PAT_LC.matcher(role).find()) {
                // The regex keeps lines that start with a number followed by MPU_STATUS_CFG, and
                // only the first such line is used. For example, "  17  MPU_STATUS_CFG ..." splits
                // to column 0 = "17", which sends "table linear 17 0".
                List<String> mpuInfo = TableAnalyze.filterLineData("\\s*([0-9]+)\\s+MPU_STATUS_CFG.*",
                        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_INC_MPU_STA, slot)));
                // If the table information has no MPU_STATUS_CFG line, the table dump for it is
                // skipped and the slot still gets the later commands.
                if (!mpuInfo.isEmpty()) {
                    String mpuId = TableAnalyze.getColumnBySplitBlank(mpuInfo.get(0))[0];
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_TABLE_LINEAR, slot, mpuId, "0"));
                }
                List<String> globalMac = TableAnalyze.filterLineData("\\s*([0-9]+)\\s+GLOBAL_MAC.*",
                        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_INC_GLOBAL_MAC, slot)));
                // The GLOBAL_MAC table id is found the same way and dumped twice, with suffixes 12
                // and 13.
                if (!globalMac.isEmpty()) {
                    String globalMacId = TableAnalyze.getColumnBySplitBlank(globalMac.get(0))[0];
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_TABLE_LINEAR, slot, globalMacId, "12"));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_TABLE_LINEAR, slot, globalMacId, "13"));
                }

                // In this version, line cards get the table dumps first and then the shared batch.
                collectFeSlotInfo(context, agent, slot);
            }
            if (PAT_MMB.matcher(role).find()) {
                mmbSlot.add(slot);
            }
        });
        if (!mmbSlot.isEmpty()) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, mmbSlot.get(mmbSlot.size() - 1),
                    DEVICE_CPU_COUNTER));
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends the same five fixed commands for one slot in a fixed order. It is used for line-card
     * slots and for the last MMB slot in collectPtsDiaOther.
     */
    private void collectFeSlotInfo(IContext context, INeAgent agent, String slot) {
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, DEVICE_CPU_COUNTER));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "statistics to-cp"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "statistics discard"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "device register version"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FESLOT_FE, slot, "device register statistics all"));
    }

    /**
     * 其他版本的故障树收集脚本，只收集最后一个MMB槽位
     *
     * @param context 上下文
     * @param agent 命令行
     * @param cmds 参数
     * @return 收集结果
     */
    public ScriptResponse collectPtsDiaOther(IContext context, INeAgent agent, List<CmdVo> cmds) {
        // Unlike collectPtsDiaDeviceInfo, this filters the device rows on "MMB" rather than
        // "Registered".
        CmdUtil.enterDiagnoseView(context, agent);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        List<DeviceInfo> boardInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+",
                CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG)).stream()
                .filter(boardInfo -> DeviceTableUtil.isSelectedBoard(boardInfo.getSlot(), selectedBoardSet))
                .collect(Collectors.toList());
        // If no selected MMB slot is found, the method returns success without sending any
        // forwarding-engine command.
        if (boardInfos.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }
        // The last MMB row in table order is chosen, matching the last-MMB rule in the other
        // methods.
        String slot = boardInfos.get(boardInfos.size() - 1).getSlot();
        collectFeSlotInfo(context, agent, slot);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
