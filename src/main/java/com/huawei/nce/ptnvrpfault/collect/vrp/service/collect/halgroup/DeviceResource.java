/*
 * Sends batches of diagnostic "display fe slot … device resources" commands to a network element,
 * slot by slot, for several device families and software levels. Each public collect method first
 * calls CmdUtil.enterDiagnoseView, because every command it sends afterwards runs in that view. It
 * then gets the slots from a device table query, or uses a fixed slot, and formats the slot into
 * the command templates with MessageFormat. For the high-level methods, a board-type regex chooses
 * which private send group runs. None of the methods reads the command output. Each one returns
 * BaseCollectSrv.buildSuccessResponse(context) after its last command.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.halgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 设备资源
 */
public class DeviceResource {
    /**
     * Command templates: {0} is the slot and {1}, where present, is an rb sub-mode. MessageFormat
     * inserts a String slot as-is, so slot "10" gives "display fe slot 10 …" with no number
     * grouping.
     */
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_PBA = "display fe slot {0} fe-id 1 device resources pba";
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_OE = "display fe slot {0} fe-id 1 device resources oe ingress";
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_OE_EG =
        "display fe slot {0} fe-id 1 device resources oe egress";
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_PE =
        "display fe slot {0} fe-id 1 device resources pe ingress";
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_PE_EG =
        "display fe slot {0} fe-id 1 device resources pe egress";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_OE_EG = "display fe slot {0} fe-id 0 device resources oe egress";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_PE = "display fe slot {0} fe-id 0 device resources pe ingress";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_PE_EG = "display fe slot {0} fe-id 0 device resources pe egress";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_ING_CNT =
        "display fe slot {0} fe-id 0 device resources rb ingress counter";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_ING_CFG =
        "display fe slot {0} fe-id 0 device resources rb ingress config";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_EG =
        "display fe slot {0} fe-id 0 device resources rb egress {1}";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_ING =
        "display fe slot {0} fe-id 0 device resources rb ingress {1}";
    /**
     * The six rb sub-modes that sendModelListCommand and sendModelList100GCommand iterate, in this
     * order. Each entry fills the {1} placeholder of an rb egress and an rb ingress template, so
     * one slot gets 12 commands.
     */
    private static final String[] MODEL_LIST = new String[] {"counter", "config",
        "irm-ch-use 0 64", "irm-ch-use 65 127", "irm-ch-th 0 64", "irm-ch-th 65 127"};
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_RB_EG =
        "display fe slot {0} fe-id 1 device resources rb egress {1}";
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_RB_ING =
        "display fe slot {0} fe-id 1 device resources rb ingress {1}";

    private static final String CMD_DIS_FE_SLOT_DEV_RES_PBA = "display fe slot {0} fe-id 0 device resources pba";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RCAM =
        "display fe slot {0} fe-id 0 device resources rcam 0 10";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RCAM_0_0_10 =
        "display fe slot {0} fe-id 0 device resources rcam 0 0 10";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_OE_0 =
        "display fe slot {0} fe-id 0 device resources oe 0";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_OE_1 =
        "display fe slot {0} fe-id 0 device resources oe 1";

    private static final String CMD_DIS_FE_SLOT_DEV_RES_PE_0 =
        "display fe slot {0} fe-id 0 device resources pe 0";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_PE_1 =
        "display fe slot {0} fe-id 0 device resources pe 1";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_0 =
            "display fe slot {0} fe-id 0 device resources rb 0 {1}";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_OE =
        "display fe slot {0} fe-id 0 device resources oe ingress";
    private static final String CMD_DIS_FE1_SLOT_DEV_RES_RCAM =
        "display fe slot {0} fe-id 1 device resources rcam 0 10";

    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_ING_SE_0 =
        "display fe slot {0} fe-id 0 device resources rb ingress irm-ch-use 0 64";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_ING_SE_65 =
        "display fe slot {0} fe-id 0 device resources rb ingress irm-ch-use 65 127";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_ING_TH_0 =
        "display fe slot {0} fe-id 0 device resources rb ingress irm-ch-th 0 64";
    private static final String CMD_DIS_FE_SLOT_DEV_RES_RB_ING_TH_65 =
        "display fe slot {0} fe-id 0 device resources rb ingress irm-ch-th 65 127";

    private static final String CMD_DIS_FE_SLOT_DEV_RESS_OE_EGG =
        "display fe slot {0} fe-id 0 device resources oe egress";
    private static final String CMD_DIS_FE_SLOT_DEV_RESS_PE_ING =
        "display fe slot {0} fe-id 0 device resources pe ingress";
    private static final String CMD_DIS_FE_SLOT_DEV_RESS_PE_EGR =
        "display fe slot {0} fe-id 0 device resources pe egress";
    private static final String CMD_DIS_FE_SLOT_DEV_RESS_RB_EGR_COU =
        "display fe slot {0} fe-id 0 device resources rb egress counter";
    private static final String CMD_DIS_FE_SLOT_DEV_RESS_OE_ING =
        "display fe slot {0} fe-id 1 device resources oe ingress";
    /**
     * Board-type patterns are applied with find(), so they match anywhere inside the type string,
     * not only the whole string. A type such as "E2CXP" therefore matches every pattern that lists
     * it.
     */
    private static final Pattern PAT_BOARD_79E_5890 =
        Pattern.compile("A1EG16|A1CH1|A1CQ4|A1CO1|A1EG24|D1MQ1|D1EG24");
    private static final Pattern PAT_BOARD_79_5896 = Pattern.compile("A1FHD2|A2FHD1|A1FH4|A2FH2|A1FV8"
        + "|A1FV4|A1EY16|A1EY8|A2FHD2|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A5FHD1"
        + "|SCA|D3FHD4|D1FH8|A2EY16|A2EY8|A2EG16|F1CXPB|A2FV8|A3FHD2|A3FHD1|A2EX16S|A1SCA|F2CXP|E2CXP|A5FH4|A5FV8|A6FHD1");
    private static final Pattern PAT_BOARD_79E_5896 = Pattern.compile("A1EY8|D1FHL2|D1FHD4|A2FHD2"
        + "|D1FH8|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A2FH2|A1FV8"
        + "|A1FV4|A1EY16|A1FH4|A1FHD2|A2FHD1|A5FHD1|SCA|D3FHD4|A2EY16"
        + "|A2EY8|A2EG16|F1CXPB|E1CXP|A2FV8|A3FHD2|A3FHD1|A2EX16S|A1SCA"
        + "|F2CXP|E2CXP|A5FH4|A5FV8|A6FHD1");
    private static final Pattern PAT_BOARD_79E_5805 = Pattern.compile("E2CXP|F2CXP");
    private static final Pattern PAT_BOARD_79_OTHER = Pattern.compile("A2EG24|A3EG24|A1MQ1|A1MPA|A1EXL2|A1EX4|A1EXL1|A1EX8|A1EH1"
        + "|A1EX12|A1EX16S|A1EX8S|A2EH1|A2EH2|A1EHD1|A2EX12|A2EXL2|A1EH4|A4EH1|A1EV4|A1EX20A|A1EH2A");
    private static final Pattern PAT_BOARD_79E_OTHER = Pattern.compile("A2EG24|A3EG24|A1MQ1|A1MPA|A1EXL2|A1EX4|A1EXL1|A1EX8|A1EH1"
        + "|A1EX12|A1EX16S|A1EX8S|A2EH1|A2EH2|A1EHD1|A2EX12|A2EXL2|A1EH4|A4EH1|A1EV4|A1EX20A|A1EH2A"
        + "|A1FV2|D1FH2|A1FH1|D1FH1|D1FHD1|D1FV2|D1EH4|D1EXL2|D1EX8S|D1EX16S|A1FH2|A1FHD1|A6EX16S|A6FV4|A6FH2");

    /**
     * 设备资源：对 MMB 槽位采集 fe-id 1 的 pba 与 oe ingress 信息
     *
     * @param context 收集上下文
     * @param agent Ne Agent
     * @param cmdList 命令队列
     * @return ScriptResponse
     */
    public ScriptResponse collectDeviceOther(IContext context, INeAgent agent, List<CmdVo> cmdList) {
        // The diagnose view must be entered before the slot query and the display commands, which
        // are issued in that view.
        CmdUtil.enterDiagnoseView(context, agent);
        // Only the slots returned for the MMB device query are visited. An empty list sends no
        // display commands and still returns success.
        List<String> writedSlots = DeviceTableUtil.getRegisteredSlotList(context, agent,
            DeviceTableUtil.CMD_DIS_DEV_MMB);
        writedSlots.forEach(slot -> {
            // For each slot the pba command is sent before oe ingress, and both target fe-id 1.
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_PBA, slot));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_OE, slot));
        });
        // The success response is built from the context whatever the individual commands
        // produced.
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 设备资源：对槽位 2 采集 fe-id 0 的 oe/pe/rb 信息
     *
     * @param context 收集上下文
     * @param agent Ne Agent
     * @param cmdList 命令队列
     * @return ScriptResponse
     */
    public ScriptResponse collectDevice905DEFG(IContext context, INeAgent agent, List<CmdVo> cmdList) {
        // The diagnose view is entered first so that the fixed-slot commands below run in it.
        CmdUtil.enterDiagnoseView(context, agent);
        // The order of this array is the order in which the commands are sent. It covers oe
        // egress, pe ingress and egress, rb ingress counter and rb egress counter, all on fe-id 0.
        String[] allCmd = new String[]{
            CMD_DIS_FE_SLOT_DEV_RES_OE_EG,
            CMD_DIS_FE_SLOT_DEV_RES_PE,
            CMD_DIS_FE_SLOT_DEV_RES_PE_EG,
            CMD_DIS_FE_SLOT_DEV_RES_RB_ING_CNT,
            CMD_DIS_FE_SLOT_DEV_RESS_RB_EGR_COU
        };
        Arrays.stream(allCmd).forEach(cmd -> {
            // The slot is hard-coded to "2", so no device table query is made. For example, the
            // first template becomes "display fe slot 2 fe-id 0 device resources oe egress".
            String finalCmd = MessageFormat.format(cmd, "2");
            CmdUtil.sendCmdOnVrp(context, agent, finalCmd);
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 设备资源：按单板类型过滤槽位后采集 fe-id 0 的 pba/rcam/oe/pe/rb 信息
     *
     * @param context 收集上下文
     * @param agent Ne Agent
     * @param cmdList 命令队列
     * @return ScriptResponse
     */
    public ScriptResponse collectDevice79LowR7C00(IContext context, INeAgent agent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, agent);
        // Builds a device-CLI output filter that keeps only the device lines containing one of
        // these board-type fragments. A fragment such as "EX16" also matches longer types like
        // "A1EX16S".
        final String cmdPart = "| include "
            + "EXL2" + "|"
            + "EX16" + "|"
            + "EH2" + "|"
            + "EX4" + "|"
            + "EXL1" + "|"
            + "EX8" + "|"
            + "EH1" + "|"
            + "EX12" + "|"
            + "EG16" + "|"
            + "CH1" + "|"
            + "CQ4" + "|"
            + "CO1" + "|"
            + "EG24" + "|"
            + "SCA" + "|"
            + "CXP" + "|"
            + "EHD1";
        // The filter is appended to the plain device query, separated by a space. The slot list is
        // taken from the filtered output, so boards without a listed fragment are skipped.
        String cmd = DeviceTableUtil.CMD_DIS_DEV + " " + cmdPart;
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(context, agent, cmd);
        slotList.forEach(slot -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PBA, slot));
            // This method uses the three-argument rcam form "rcam 0 0 10". The high-level send
            // groups use "rcam 0 10".
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RCAM_0_0_10, slot));
            // The oe and pe tables are queried by index 0 and 1 here, not by ingress or egress as
            // in the high-level groups.
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_OE_0, slot));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_OE_1, slot));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PE_0, slot));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PE_1, slot));
            // These are the rb sub-modes for the "rb 0 {1}" template, covering the irm and orm
            // group and channel usage and thresholds. Only channels 0 to 64 are included, unlike
            // MODEL_LIST, which also covers 65 to 127.
            final String[] rbModelList = new String[]{ "counter", "config",
                "irm-group-use", "orm-group-use",
                "irm-ch-use 0 64", "orm-ch-use 0 64",
                "irm-group-th", "orm-group-th",
                "irm-ch-th 0 64", "orm-ch-th 0 64" };
            Arrays.stream(rbModelList).forEach(modelObj -> {
                // Fills both placeholders. For example, slot "4" with "orm-group-th" gives
                // "display fe slot 4 fe-id 0 device resources rb 0 orm-group-th".
                String cmdForModle = MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_0, slot, modelObj);
                CmdUtil.sendCmdOnVrp(context, agent, cmdForModle);
                CmdUtil.sendCmdOnVrp(context, agent, cmdForModle);
            });
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }
    /**
     * 设备资源：按单板类型过滤槽位后采集 fe-id 0 的 pba 与 rcam 信息
     *
     * @param context 收集上下文
     * @param agent Ne Agent
     * @param cmdList 命令队列
     * @return ScriptResponse
     */
    public ScriptResponse collectDevice79ELowR7C00(IContext context, INeAgent agent, List<CmdVo> cmdList) {
        // Uses the same slot filter as collectDevice79LowR7C00 but sends only the pba and rcam
        // commands per slot.
        CmdUtil.enterDiagnoseView(context, agent);
        final String cmdPart = "| include "
            + "EXL2" + "|"
            + "EX16" + "|"
            + "EH2" + "|"
            + "EX4" + "|"
            + "EXL1" + "|"
            + "EX8" + "|"
            + "EH1" + "|"
            + "EX12" + "|"
            + "EG16" + "|"
            + "CH1" + "|"
            + "CQ4" + "|"
            + "CO1" + "|"
            + "EG24" + "|"
            + "SCA" + "|"
            + "CXP" + "|"
            + "EHD1";
        String cmd = DeviceTableUtil.CMD_DIS_DEV + " " + cmdPart;
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(context, agent, cmd);
        slotList.forEach(slot -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PBA, slot));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RCAM_0_0_10, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }
    /**
     * 设备资源：按单板类型选择要采集的命令组
     *
     * @param context 收集上下文
     * @param agent Ne Agent
     * @param cmdList 命令队列
     * @return ScriptResponse
     */
    public ScriptResponse collectDevice79HighEqualR7C00(IContext context, INeAgent agent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, agent);
        // The registered-device query returns slot and type pairs, so the command groups can be
        // chosen per board type instead of per slot only.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(context, agent,
            DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        deviceInfos.forEach(deviceInfo -> {
            String slotId = deviceInfo.getSlot();
            // The type is passed to Pattern.matcher, so it must be non-null. A null type would
            // throw a NullPointerException and stop the forEach.
            String type = deviceInfo.getType();
            // The checks are independent ifs, not else-if, so one board can receive several
            // command groups. "A1EH4" matches PAT_BOARD_79_OTHER and also the exact check below,
            // so it gets the fe-id 0 groups and then the fe-id 1 groups.
            if (PAT_BOARD_79E_5890.matcher(type).find()) {
                send58Command(context, agent, slotId);
            }
            if (PAT_BOARD_79_5896.matcher(type).find()) {
                send58Command(context, agent, slotId);
            }
            if (PAT_BOARD_79_OTHER.matcher(type).find()) {
                sendFe0Command(context, agent, slotId);
                sendModelListCommand(context, agent, slotId);
            }
            // Exact equality, unlike the substring find() above, so a type that only contains
            // "A1EH4" does not get the fe-id 1 commands.
            if ("A1EH4".equals(type)) {
                sendFe1Command(context, agent, slotId);
                sendModelList100GCommand(context, agent, slotId);
            }
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }
    /**
     * 设备资源：按单板类型选择要采集的命令组
     *
     * @param context 收集上下文
     * @param agent Ne Agent
     * @param cmdList 命令队列
     * @return ScriptResponse
     */
    public ScriptResponse collectDevice79EHighEqualR7C00(IContext context, INeAgent agent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, agent);
        // Follows the same flow as collectDevice79HighEqualR7C00 but uses the 79E pattern set,
        // which adds the 5805 group.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(context, agent,
            DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            if (PAT_BOARD_79E_5890.matcher(type).find()) {
                send58Command(context, agent, slot);
            }
            // "E2CXP" and "F2CXP" match both this pattern and PAT_BOARD_79E_5805, so for those
            // boards send58Command runs first and then send5805Command. The pba, rcam and oe
            // commands are therefore sent again.
            if (PAT_BOARD_79E_5896.matcher(type).find()) {
                send58Command(context, agent, slot);
            }
            if (PAT_BOARD_79E_5805.matcher(type).find()) {
                send5805Command(context, agent, slot);
            }
            // The 79E "other" list extends the 79 list with further board types, such as "A1FV2"
            // and "A6FH2".
            if (PAT_BOARD_79E_OTHER.matcher(type).find()) {
                sendFe0Command(context, agent, slot);
                sendModelListCommand(context, agent, slot);
            }
            // Exact match, as in the 79 variant. This type also matches PAT_BOARD_79E_OTHER, so
            // the fe-id 0 and fe-id 1 groups are both sent for it.
            if ("A1EH4".equals(type)) {
                sendFe1Command(context, agent, slot);
                sendModelList100GCommand(context, agent, slot);

            }
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends the fe-id 0 group for one slot: pba, rcam 0 10, oe ingress and egress, then pe ingress
     * and egress, in that order.
     */
    private void sendFe0Command(IContext context, INeAgent agent, String slot) {
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PBA, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RCAM, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_OE, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RESS_OE_EGG, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RESS_PE_ING, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RESS_PE_EGR, slot));
    }

    /**
     * The fe-id 1 counterpart of sendFe0Command, in the same order. The oe ingress template used
     * here is CMD_DIS_FE_SLOT_DEV_RESS_OE_ING, whose text targets fe-id 1 despite its name.
     */
    private void sendFe1Command(IContext context, INeAgent agent, String slot) {
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_PBA, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_RCAM, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RESS_OE_ING, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_OE_EG, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_PE, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_PE_EG, slot));
    }

    /**
     * For each MODEL_LIST entry, sends rb egress and then rb ingress on fe-id 0, alternating. For
     * example, slot "3" begins with "display fe slot 3 fe-id 0 device resources rb egress
     * counter".
     */
    private void sendModelListCommand(IContext context, INeAgent agent, String slot) {
        Arrays.stream(MODEL_LIST).forEach(model -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_EG, slot, model));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_ING, slot, model));
        });
    }

    /**
     * Same loop as sendModelListCommand, but the templates target fe-id 1. It is called only for
     * the exact "A1EH4" type.
     */
    private void sendModelList100GCommand(IContext context, INeAgent agent, String slot) {
        Arrays.stream(MODEL_LIST).forEach(model -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_RB_EG, slot, model));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_RES_RB_ING, slot, model));
        });
    }

    /**
     * Sends the fe-id 0 group for one slot: pba, rcam, oe ingress, pe ingress, then the rb ingress
     * counter, config, channel usage and channel thresholds, each usage and threshold split into
     * channels 0 to 64 and 65 to 127. There are ten commands in all, and no egress tables are
     * queried.
     */
    private void send58Command(IContext context, INeAgent agent, String slot) {
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PBA, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RCAM, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_OE, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PE, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_ING_CNT, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_ING_CFG, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_ING_SE_0, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_ING_SE_65, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_ING_TH_0, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RB_ING_TH_65, slot));
    }

    /**
     * Sends the smallest fe-id 0 group: pba, rcam 0 10 and oe ingress, the same first three
     * commands as send58Command.
     */
    private void send5805Command(IContext context, INeAgent agent, String slot) {
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_PBA, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_RCAM, slot));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_DEV_RES_OE, slot));
    }
}
