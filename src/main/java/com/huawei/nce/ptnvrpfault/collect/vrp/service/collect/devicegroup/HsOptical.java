/*
 * Collects optical-module and port diagnostic output from a device's VRP command line, with one
 * public entry per device variant. The two board-list variants share collectHsOptical79Base. It
 * enters the diagnose view, builds the list of present, configured slots and lists the Ethernet
 * interfaces. For each interface on such a slot it sends slot-wide commands once per new slot,
 * then per-port commands. getBoardName supplies the board name that decides whether the digit-eye
 * command is added for a slot. The low-release variant skips per-interface work and sends only
 * slot-wide extend information plus the interface summary.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.InterfaceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.InterfaceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 光信息采集类
 */
public class HsOptical {
    /**
     * Capture group of PATH_INTERFACE that holds the slot; PORT_INDEX below is the group that
     * holds the last number of the interface path.
     */
    private static final int SLOT_INDEX = 1;

    private static final int PORT_INDEX = 2;

    /**
     * Column index of the board name in the blank-split PCB Version line: "PCB Version : SRD3"
     * splits into PCB, Version, :, SRD3, so index 3 gives SRD3.
     */
    private static final int BOARD_NAME_INDEX = 3;

    private static final String CMD_DIS_INTERF_BRIEF_MAIN = "display interface brief main";

    private static final String CMD_DIS_INTERF_ETH_BRIEF_MAIN = "display interface Ethernet brief main";

    /**
     * MessageFormat fills the {0} and {1} placeholders with slot, port or interface strings;
     * because the arguments are Strings, they are inserted as-is, with no number grouping.
     */
    private static final String CMD_DIS_VER_SLOT = "display version slot {0}";

    private static final String CMD_DIS_OPT_MODULE_BASE_INFO_SLOT = "display optical-module base information slot {0}";

    private static final String CMD_DIS_OPT_MODULE_EXTEND_INFO_SLOT = "display optical-module extend information slot {0}";

    private static final String CMD_DIS_PIC_CARD_INFO = "display pic slot {0} card 0 state card-info";

    private static final String CMD_DIS_PIC_DIGIT_EYE = "display pic slot {0} card 0 state digit-eye";


    private static final String CMD_DIS_OPT_ELABEL_INTERF = "display optical elabel interface {0}";

    private static final String CMD_DIS_PIC_SLOT_PORT_INFO = "display pic slot {0} card 0 state port-info {1}";

    private static final String CMD_DIS_PIC_SLOT_EXTEND_PORTINFO = "display pic slot {0} card 0 state extend-portinfo {1}";

    private static final String CMD_DIS_PIC_SLOT_FEC_INFO = "display pic slot {0} card 0 state fec-info {1}";

    private static final String CMD_DIS_OPT_MODULE_EXTEND_INFO_INTERF = "display optical-module extend information interface {0}";

    /**
     * Finds slot/x/port anywhere in an interface name: for "GigabitEthernet3/0/5", group 1 is "3"
     * and group 2 is "5", and the middle number is ignored.
     */
    private static final Pattern PATH_INTERFACE = Pattern.compile("([0-9]+)/[0-9]+/([0-9]+)");

    /**
     * Only names with digits directly after "FlexE" match, for example "FlexE4/0/129".
     */
    private static final Pattern PAT_FLEXE_INTERF = Pattern.compile("FlexE([0-9]+)/[0-9]+/([0-9]+)");

    /**
     * The board name is tested with find(), so an entry matches anywhere inside the name; a short
     * entry such as EX8 also matches a longer name that contains it.
     */
    private static final Pattern PAT_HSBOARD_7900 = Pattern.compile("EX12|EX8|EX4|EH1|EXL2|MPA1|A2EG24|A3EG24|EX16S|EX8S|"
            + "EH2|A2EH1|A2EXL2|A3EH1|A2EH2|A1EH4|EH2A|A1FHD2|A2FHD1|A1FH4|A2FH2|A1FV8|A1FV4|A1EY16|A1EY8|A2FHD2|A5FHD1|"
            + "A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A2EY16|A2FV8|A3FHD2|A3FHD1|A2EX16S|D3FHD4|A5FH4|A5FV8|A6FHD1");

    /**
     * Board list for the 79E entry point; compared with PAT_HSBOARD_7900 it adds entries such as
     * D1FHL2, D1FH8 and A6EX16S.
     */
    private static final Pattern PAT_HSBOARD_7900E = Pattern.compile("EX12|EX8|EX4|EH1|EXL2|MPA1|A2EG24|A3EG24|EX16S|EX8S|EH2|A2EH1"
            + "|A2EXL2|A3EH1|A2EH2|A1EH4|EH2A|A1EY8|D1FHL2|D1FHD4|A2FHD2|A5FHD1|D1FH8|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|"
            + "A2FH2|A1FV8|A1FV4|A1EY16|A1FH4|A1FHD2|A2FHD1|A2EY16|A2FV8|A3FHD2|A3FHD1|A2EX16S|D3FHD4|A6EX16S|A6FV4|A6FH2|A5FH4|"
            + "A5FV8|A6FHD1");

    /**
     * Returns the slots of boards that the registered line-card table reports as Present, in table
     * order, keeping only slots selected by the configured slot set from the context; an empty
     * list means callers send no per-slot commands.
     */
    private List<String> getPresentSlotList(IContext iContext, INeAgent iNeAgent) {
        // 获取设备板卡信息
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result);

        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        // 过滤板卡，保留存在于配置文件配置的板卡列表中的
        return deviceInfos.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .map(DeviceInfo::getSlot).collect(Collectors.toList());
    }

    private ScriptResponse collectHsOptical79Base(IContext iContext, INeAgent iNeAgent, Pattern patHsBoard79) {
        // The view is entered before any command, so the slot, interface and pic commands below
        // are all sent from it.
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        List<String> slotList = getPresentSlotList(iContext, iNeAgent);

        // 获取以太网口信息
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_INTERF_ETH_BRIEF_MAIN);
        List<InterfaceInfo> interfaceInfos = InterfaceTableUtil.analyzeInterfaceTable(result);

        // Holds the slot whose slot-wide commands were last sent; starting empty makes the first
        // accepted interface trigger them. Only a change of slot is detected: 1/0/0, 1/0/1, 2/0/0
        // sends slot commands for 1 and then 2, and a later return to slot 1 would send them
        // again.
        String oldSlot = "";
        for (InterfaceInfo interfaceInfo : interfaceInfos) {
            String interfaceName = interfaceInfo.getInterfaceName().trim();
            Matcher matcher = PATH_INTERFACE.matcher(interfaceName);
            // Interfaces whose names have no slot/x/port path are skipped entirely.
            if (matcher.find()) {
                String slot = matcher.group(SLOT_INDEX);
                // Slot 0 is always excluded, as are slots not in the present, configured list; the
                // comparison is by exact string.
                if ("0".equals(slot) || !slotList.contains(slot)) {
                    continue;
                }

                String port = matcher.group(PORT_INDEX);
                if (!slot.equals(oldSlot)) {
                    oldSlot = slot;
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(CMD_DIS_OPT_MODULE_BASE_INFO_SLOT, slot));
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(CMD_DIS_OPT_MODULE_EXTEND_INFO_SLOT, slot));
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(CMD_DIS_PIC_CARD_INFO, slot));

                    // An empty board name, returned when there is no PCB Version line, matches no
                    // pattern entry, so the digit-eye command is not sent for that slot.
                    String boardName = getBoardName(iContext, iNeAgent, slot);
                    if (patHsBoard79.matcher(boardName).find()) {
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                                MessageFormat.format(CMD_DIS_PIC_DIGIT_EYE, slot));
                    }
                }

                // Per-port commands run for every accepted interface, after its slot's commands.
                // The elabel and extend-information commands take the full interface name, and the
                // pic commands take the slot and port numbers.
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_OPT_ELABEL_INTERF, interfaceName));

                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_PIC_SLOT_PORT_INFO, slot, port));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_PIC_SLOT_EXTEND_PORTINFO, slot, port));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_PIC_SLOT_FEC_INFO, slot, port));
                if (!PAT_FLEXE_INTERF.matcher(interfaceName).find()) {
                    // FlexE接口不采集光模块扩展信息
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(CMD_DIS_OPT_MODULE_EXTEND_INFO_INTERF, interfaceName));
                }
            }
        }
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Runs the shared collection, with PAT_HSBOARD_7900 deciding which slots get the digit-eye
     * command.
     */
    public ScriptResponse collectHsOptical79HighEqualR10(IContext iContext, INeAgent iNeAgent,
            List<CmdVo> cmdVoList) {
        return collectHsOptical79Base(iContext, iNeAgent, PAT_HSBOARD_7900);
    }

    /**
     * Runs the shared collection, with PAT_HSBOARD_7900E deciding which slots get the digit-eye
     * command.
     */
    public ScriptResponse collectHsOptical79E(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        return collectHsOptical79Base(iContext, iNeAgent, PAT_HSBOARD_7900E);
    }

    /**
     * Sends extend information once per present, configured slot, then the interface summary once,
     * with no per-port or board-name commands.
     */
    public ScriptResponse collectHsOptical79LowR010C00(IContext iContext, INeAgent iNeAgent,
            List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        List<String> slotList = getPresentSlotList(iContext, iNeAgent);
        slotList.forEach(slot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_OPT_MODULE_EXTEND_INFO_SLOT, slot)));

        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_INTERF_BRIEF_MAIN);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Reads the board name for a slot from the display version output: it takes the first line
     * matching "PCB Version" and returns its fourth blank-separated column, or an empty string
     * when no such line exists.
     */
    private String getBoardName(IContext iContext, INeAgent iNeAgent, String slot) {
        // "PCB Version           :         SRD3"
        String verCmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_VER_SLOT, slot));
        List<String> lineData = TableAnalyze.filterLineData("PCB\\s+Version.*", verCmdResult);
        if (lineData.isEmpty()) {
            return "";
        }
        // If several lines match, only the first is used.
        String line = lineData.get(0);
        String[] columnArray = TableAnalyze.getColumnBySplitBlank(line);
        return columnArray[BOARD_NAME_INDEX];
    }
}
