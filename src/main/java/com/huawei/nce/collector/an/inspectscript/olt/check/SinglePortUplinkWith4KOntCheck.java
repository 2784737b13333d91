/*
 * Decides whether the device has at least 4000 configured ONTs and, if so, records which ports act
 * as uplinks. When the main control or service boards have exactly one uplink port, it also dumps
 * protection-group details. execute drives the run: it captures the board list and the ONT
 * summary, then either sums the per-frame ONT counts or, when the summary command is rejected,
 * counts ONTs port by port on the PON boards found by setGeBrd. The board lists and the two uplink
 * port lists are instance fields filled during one run, and collectProtect reads the port lists
 * that collectBrdLsgMsg built, so it must run after it.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 配置ONT数量达到4000时，收集上行端口及保护组信息
 */
public class SinglePortUplinkWith4KOntCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SinglePortUplinkWith4KOntCheck.class);

    /**
     * Type ids, as returned by getType, that count as main control boards; uplink ports on these
     * go to mainBrdPort, and those on any other recognised type go to servBrdPort.
     */
    List<String> mainCtrlBrd = Arrays.asList("scu", "mcp", "mcu", "mpu");
    /**
     * Filled by setGeBrd only on the fallback counting path; collectGePort queries only slots
     * whose board name is in this list or in eponBoard.
     */
    List<String> gponBoard = new ArrayList<>();
    List<String> eponBoard = new ArrayList<>();
    /**
     * Uplink ports as frame/slot/port strings, e.g. slot 9 port 0 gives 0/9/0; collectProtect only
     * looks at how many each list holds.
     */
    List<String> mainBrdPort = new ArrayList<>();
    List<String> servBrdPort = new ArrayList<>();


    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        try {
            logInfo(LOGGER, "SinglePortUplinkWith4KOntCheck start collect...", context);
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // The ONT summary is read in the diagnose mode entered here; getOntMsg sends config
            // afterwards, so later interface commands start from config mode.
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            String ontMsg = getOntMsg();
            // Null means the device reports that no ONT exists, so nothing more is collected.
            if (ontMsg == null) {
                return;
            }
            // Each match is [slot, board name] for a board in Normal state; these pairs drive both
            // ONT counting and uplink collection.
            List<List<String>> boardLst =
                    Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            int configOnt = 0;
            // One count per match, so totals from several frames are summed below, e.g. 2500 and
            // 1600 give 4100, which passes the threshold.
            List<String> ontLst =
                    Utils.findAllGroups(ontMsg, "(?i)\\bThe\\s+number\\s+of\\s+configured\\s+ONT\\s+:\\s*(\\d+)\\b");
            // The summary command was rejected, so ONTs are counted per PON port instead.
            if (ontMsg.contains("the error locates at")) {
                setGeBrd(boardMsg);
                configOnt = collectGePort(boardLst);
            } else {
                // A summary without any count line gives nothing to compare, so the check ends.
                if (ontLst.isEmpty()) {
                    return;
                }
                for (String strOnt : ontLst) {
                    int intOnt = Integer.parseInt(strOnt);
                    configOnt += intOnt;
                }
            }
            // Below 4000 configured ONTs, no port or protection data is collected.
            if (configOnt < 4000) {
                return;
            }
            collectBrdLsgMsg(boardLst);
            collectProtect();
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", new Object[]{e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }

    }

    /**
     * 收集板卡业务信息
     */
    private void collectBrdLsgMsg(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        // Only boards whose name maps to a type id are examined; for each one, online ports are
        // listed, the interface view is entered, and every port whose state shows the uplink
        // network role is recorded under its board category.
        for (List<String> slotAndBdName : boardLst) {
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            String typeId = getType(boardName);

            if (typeId == null) {
                continue;
            }
            List<String> portLst = getPortLst(slot);
            if (portLst.isEmpty()) {
                continue;
            }
            // 进入接口配置模式
            if (enterInterface(slot, typeId)) {
                // enterInterface has already sent quit when the view was not reached, so the board
                // is skipped without a second quit.
                continue;
            }
            for (String port : portLst) {
                String portStateMsg =
                        CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display port state %s", port));
                setEcho(String.format(Locale.ENGLISH, "display port state %s", port), portStateMsg);
                if (portStateMsg.contains("port network-role is uplink")) {
                    if (mainCtrlBrd.contains(typeId)) {
                        mainBrdPort.add(String.format(Locale.ENGLISH, "0/%s/%s", slot, port));
                    } else {
                        servBrdPort.add(String.format(Locale.ENGLISH, "0/%s/%s", slot, port));
                    }
                }
            }
            // Leaves the interface view so that the next board's interface command starts from
            // config mode.
            String msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
        }
    }

    /**
     * 设置支持级联的板卡
     * 
     * @param boardMsg 板卡回显
     */
    private void setGeBrd(String boardMsg) {
        // Board names on this device that match the GPON patterns, plus fixed name lists from
        // Constants; each call replaces both fields rather than appending to them.
        gponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
        gponBoard.addAll(Constants.GPON_56T);
        gponBoard.addAll(Constants.GPON_5800);
        eponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
        eponBoard.addAll(Constants.EPON_56T);
        eponBoard.addAll(Constants.EPON_5800);
    }

    /**
     * 获取在线的回显
     *
     * @param slot slot
     * @return List<String>
     */
    private List<String> getPortLst(String slot) throws SendFailException, StopCollectExceptiopn {
        String onlineMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), onlineMsg);
        // Port numbers come from lines ending in online whose second column ends in E, so offline
        // ports are never queried.
        List<String> portLst =
                Utils.findAllGroups(onlineMsg, "(?i)\\b(\\d+)\\s+\\d*\\SE\\s+\\S+ .+ online\\b");
        if (portLst.isEmpty()) {
            return new ArrayList<>();
        }
        return portLst;
    }

    /**
     * 进入接口配置模式
     */
    private boolean enterInterface(String slot, String typeId) throws SendFailException, StopCollectExceptiopn {
        // Returns true after sending quit when the reply lacks the expected prompt, e.g.
        // config-if-eth-0/9 for type eth in slot 9; false means the interface view is active.
        String interfaceMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "interface %s 0/%s", typeId, slot));
        setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", typeId, slot), interfaceMsg);
        if (!interfaceMsg.contains(String.format(Locale.ENGLISH, "config-if-%s-0/%s", typeId, slot))) {
            String msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
            return true;
        }
        return false;
    }

    /**
     * 获取ONT 回显
     *
     * @return String
     */
    private String getOntMsg() throws SendFailException, StopCollectExceptiopn {
        String ontMsg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
        setEcho("display ont version summary 0", ontMsg);
        // 需要回到配置模式
        String msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
        // Checked only after config has been sent, so config mode is restored whichever value is
        // returned.
        if (ontMsg.contains("The required ONT does not exist")) {
            return null;
        }
        return ontMsg;
    }

    /**
     * 根据单板名称获取类型
     *
     * @param boardName board
     * @return String
     */
    private String getType(String boardName) {
        String typeId;
        // The type id is used verbatim in the interface command, e.g. interface eth 0/9; a name
        // found in no list yields null, and the caller skips that board.
        if (Constants.ETH_56T.contains(boardName) || Constants.ETH_5800.contains(boardName)) {
            typeId = "eth";
        } else if (Constants.GIU_56T.contains(boardName)) {
            typeId = "giu";
        } else if (Constants.SCU_56T.contains(boardName)) {
            typeId = "scu";
        } else if (Constants.MCU_56T.contains(boardName)) {
            typeId = "mcu";
        } else if (Constants.MPU_5800.contains(boardName)) {
            typeId = "mpu";
        } else {
            return null;
        }
        return typeId;
    }

    /**
     * 获取ont个数
     */
    private int collectGePort(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        int configOnt = 0;
        for (List<String> slotAndBdName : boardLst) {
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            // Every Normal board is visited, but only PON boards are queried.
            if (gponBoard.contains(boardName) || eponBoard.contains(boardName)) {
                String portMsg =
                        CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display port desc 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display port desc 0/%s", slot), portMsg);
                // The last frame/slot/port field is captured, e.g. 0 / 3 / 5 with any spacing
                // yields port 5.
                String regex = "\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+";
                List<String> portLst = Utils.findAllGroups(portMsg, regex);
                for (String port : portLst) {
                    String ontInfoMsg =
                            CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slot, port));
                    setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slot, port), ontInfoMsg);
                    String strOnt = Utils.find(ontInfoMsg,
                            "(?i)\\bthe\\s+total\\s+of\\s+ONTs\\s+are\\s*:\\s*(\\d+)\\b");
                    // Ports whose reply has no total line add nothing to the count.
                    if (strOnt == null || strOnt.isEmpty()) {
                        continue;
                    }
                    int intOnt = Integer.parseInt(strOnt);
                    configOnt += intOnt;
                }
            }
            // Pauses 2 seconds after each board, PON or not, so the fallback path takes at least 2
            // s per Normal board.
            Utils.sleep(2000);
        }
        return configOnt;
    }

    /**
     * 主控板或业务板只有一个上行端口时，收集保护组信息
     */
    private void collectProtect() throws SendFailException, StopCollectExceptiopn {
        // Exactly one uplink in either category triggers collection; zero or several ports in both
        // categories do not.
        if (mainBrdPort.size() == 1 || servBrdPort.size() == 1) {
            String groupMsg = CommandHelper.sendCommand(context, agent, "display protect-group");
            setEcho("display protect-group", groupMsg);
            // Each group ID found in the summary gets its own detail command.
            List<String> groupIdLst = Utils.findAllGroups(groupMsg, "(?i)\\bGroup ID\\s*:\\s*(\\d+)\\b");
            for (String groupId : groupIdLst) {
                String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display protect-group %s", groupId));
                setEcho(String.format(Locale.ENGLISH, "display protect-group %s", groupId), msg);
            }
        }
    }
}
