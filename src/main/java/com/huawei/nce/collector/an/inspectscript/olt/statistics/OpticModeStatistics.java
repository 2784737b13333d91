/*
 * Collects port, optical module and board information for each recognised board of frame 0.
 * execute reads "display board 0", builds EPON and GPON name lists, and maps the board name of
 * each row with a status ending in "ormal" to an interface keyword, skipping unknown boards. For
 * each known board it lists the ports, reads the protect groups and enters the board's interface
 * view. It then sends a per-port command set chosen by board kind and status, and leaves with
 * "quit". Slots collected while handling GPON/EPON boards are queried afterwards with "display
 * elabel" in diagnose mode.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * OpticModeStatistics
 */
public class OpticModeStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OpticModeStatistics.class);
    /**
     * Format templates filled with a bare port number; they are sent while inside a board's
     * interface view.
     */
    private static final String PORTSTATE = "display port state %s";
    private static final String PORTDDM = "display port ddm-info %s";
    private static final String PORTOPTICSTATE = "display port opticstate %s";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OpticModeStatistics start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 分别在EPON通用业务板/GPON通用业务板执行下列命令
            String brdAllMsg = collectBrdInfo();
            List<String> gponBrdLst = getGponBrdList(brdAllMsg);
            List<String> eponBoard = getEponBrdLst(brdAllMsg);
            // The third group keeps the status word, so "7  H901MPLA  Active_normal" gives ["7",
            // "H901MPLA", "Active_normal"]. The status must directly follow the name.
            List<List<String>> boardLst = Utils.findAllGroupsList(brdAllMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(\\S+ormal)\\b");
            List<String> slotLst = new ArrayList<>();
            for (List<String> slotAndBdName : boardLst) {
                String slot = slotAndBdName.get(0);
                String gPatchBoard = slotAndBdName.get(1);
                String gPatchBoardActive = slotAndBdName.get(2);
                // The board kind is decided once per row. Null means no list names the board, so
                // no interface view is entered for that slot.
                String portType = getPortType(gponBrdLst, eponBoard, gPatchBoard);
                if (portType == null) {
                    continue;
                }
                // The port list and protect-group echo are fetched before the interface view is
                // entered.
                List<String> retLst = getRetLst(slot);
                String msg = collectProtect();
                enterInterFace(portType, slot);
                for (String port : retLst) {
                    // GPON/EPON boards get port info and state. Boards in SCU_56T, MCU_56T or
                    // MPU_5800 get per-port queries only when active and one board query when
                    // standby. All other recognised kinds get state, ddm-info and opticstate.
                    if (eponBoard.contains(gPatchBoard) || gponBrdLst.contains(gPatchBoard)) {
                        excuteCmdGorE(port);
                        String findStr = Utils.find(msg, "\\bOptical\\s+Module\\s+status\\s+Online");
                        // This test reads msg, the protect-group echo for the whole board, so it
                        // gives the same result for each port. A passing slot is added once per
                        // port, so slotLst can repeat a slot.
                        if (!"".equalsIgnoreCase(findStr) && !msg.contains("Temperature")) {
                            slotLst.add(slot);
                        }
                    } else if (Constants.SCU_56T.contains(gPatchBoard) || Constants.MCU_56T.contains(gPatchBoard) || Constants.MPU_5800.contains(gPatchBoard)) {
                        if ("Active_normal".equalsIgnoreCase(gPatchBoardActive)) {
                            // 主用板之间对链路status和板信息
                            excuteScuMcuMpuCmd(port);
                        }
                        // 是标用板只采集板信息
                        if ("Standby_normal".equalsIgnoreCase(gPatchBoardActive) && port.equals(retLst.get(0))) {
                            // Comparing with the first port makes this query run once per standby
                            // slot; an empty port list means it never runs.
                            collectBoardInfo(slot);
                        }
                    } else {
                        excuteEthGiuOpfCmd(port);
                    }
                }
                // Sent once per handled board to leave the interface view, so the next board's
                // interface command starts from the same mode.
                quit();
            }
            excuteDiagnoseCmd(slotLst);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private void quit() throws SendFailException, StopCollectExceptiopn {
        String command = "quit";
        String patchMsg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, patchMsg);
    }

    private String collectProtect() throws SendFailException, StopCollectExceptiopn {
        String command = "display protect-group";
        String msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        return msg;
    }

    private String collectBrdInfo() throws SendFailException, StopCollectExceptiopn {
        String command = "display board 0";
        String brdAllMsg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, brdAllMsg);
        return brdAllMsg;
    }

    /**
     * The parameter holds a slot number and builds "display board 0/<slot>".
     */
    private void collectBoardInfo(String port) throws SendFailException, StopCollectExceptiopn {
        String command = String.format(Locale.ENGLISH, "display board 0/%s", port);
        String patchMsg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, patchMsg);
    }

    private void enterInterFace(String portType, String slot) throws SendFailException, StopCollectExceptiopn {
        // For example, portType "gpon" and slot "3" give "interface gpon 0/3".
        String command = String.format(Locale.ENGLISH, "interface %s 0/%s", portType, slot);
        String patchMsg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, patchMsg);
    }

    private List<String> getRetLst(String slot) throws SendFailException, StopCollectExceptiopn {
        String command = String.format(Locale.ENGLISH, "display port desc 0/%s", slot);
        String retMsg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, retMsg);
        // Keeps only the last number of each frame/slot/port triple, so "0/3/12 " yields "12".
        // Spaces around the slashes are allowed, and whitespace must follow.
        return Utils.findAllGroups(retMsg, "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+");
    }

    private List<String> getEponBrdLst(String brdAllMsg) {
        List<String> eponBoard = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
        eponBoard.addAll(Constants.EPON_56T);
        eponBoard.addAll(Constants.EPON_5800);
        return eponBoard;
    }

    private List<String> getGponBrdList(String brdAllMsg) {
        List<String> gponBrdLst = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
        gponBrdLst.addAll(Constants.GPON_56T);
        gponBrdLst.addAll(Constants.GPON_5800);
        return gponBrdLst;
    }

    /**
     * The same mapping as OltInventoryInfoStatisticsFuction.portType, but SCU, MCU and MPU are
     * tested before GIU, ETH, OPF and OPG. The order matters only for a name that appears in
     * several lists.
     */
    private String getPortType(List<String> gponBrdLst, List<String> eponBoard, String gPatchBoard) {
        String portType;
        if (eponBoard.contains(gPatchBoard)) {
            portType = "epon";
        } else if (gponBrdLst.contains(gPatchBoard)) {
            portType = "gpon";
        } else if (Constants.SCU_56T.contains(gPatchBoard)) {
            portType = "scu";
        } else if (Constants.MCU_56T.contains(gPatchBoard)) {
            portType = "mcu";
        } else if (Constants.MPU_5800.contains(gPatchBoard)) {
            portType = "mpu";
        } else if (Constants.GIU_56T.contains(gPatchBoard)) {
            portType = "giu";
        } else if (Constants.ETH_56T.contains(gPatchBoard) || Constants.ETH_5800.contains(gPatchBoard)) {
            portType = "eth";
        } else if (Constants.OPF_56T.contains(gPatchBoard)) {
            portType = "opf";
        } else if (Constants.OPG_56T.contains(gPatchBoard)) {
            portType = "opg";
        } else {
            return null;
        }
        return portType;
    }

    private void excuteDiagnoseCmd(List<String> slotLst) throws SendFailException, StopCollectExceptiopn {
        // diagnose is entered only when at least one slot was collected, and nothing in this
        // method returns to config mode.
        if (!slotLst.isEmpty()) {
            String command = "diagnose";
            String msg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, msg);
        }
        for (String slot : slotLst) {
            String command = String.format(Locale.ENGLISH, "display elabel 0/%s", slot);
            // Goes through sendAsyncCommand with scriptResponse, followed by a fixed 20 s wait per
            // listed slot before the echo is recorded. Three entries add about a minute.
            String msg = CommandHelper.sendAsyncCommand(context, agent, command, scriptResponse);
            Utils.sleep(1000L * 20L);
            setEcho(command, msg);
        }
    }

    /**
     * Runs inside a GPON or EPON interface view; port is the bare number returned by getRetLst.
     */
    private void excuteCmdGorE(String port) throws SendFailException, StopCollectExceptiopn {
        String command = String.format(Locale.ENGLISH, "display port info %s", port);
        String msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        command = String.format(Locale.ENGLISH, PORTSTATE, port);
        msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
    }

    private void excuteEthGiuOpfCmd(String port) throws SendFailException, StopCollectExceptiopn {
        String command = String.format(Locale.ENGLISH, PORTSTATE, port);
        String msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        command = String.format(Locale.ENGLISH, PORTDDM, port);
        msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        command = String.format(Locale.ENGLISH, PORTOPTICSTATE, port);
        msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
    }

    private void excuteScuMcuMpuCmd(String port) throws SendFailException, StopCollectExceptiopn {
        String command = String.format(Locale.ENGLISH, PORTSTATE, port);
        String msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        command = String.format(Locale.ENGLISH, PORTDDM, port);
        msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        command = String.format(Locale.ENGLISH, PORTOPTICSTATE, port);
        msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
    }
}
