/*
 * Collects diagnostic output when the device lists no standby main control board, choosing the
 * procedure from the product and software version. execute reads the board list, and
 * getVersCheckRet classifies the device as "1", "2", "3" or "Exception"; "3" and "Exception" stop
 * collection, "1" and "2" go to collectStandbyBoardCheckRetMa56, and any other value goes to
 * collectStandbyBoardCheckRetMa58. The first path finds the expected standby slot from fixed slot
 * pairs per product and checks its online state, while the second reads a register from the driver
 * CLI. Whenever a path enters diagnose mode, it ends by sending config so that the session returns
 * to config mode.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 未检测到备用主控板时，按版本收集备板故障相关信息
 */
public class StandbyBrdFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(StandbyBrdFaultCheck.class);
    private static final String ONLINESTATE = "display board online state";
    private static final String BSPINFO = "debugging bsp info";


    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "StandbyBrdFaultCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Groups are slot, board name, status and trailing text; only boards whose status ends
            // in _normal or starts with Standby_ are captured, so an empty list ends the check.
            List<List<String>> brdLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(\\S+_normal|Standby_\\S+)(.*\\S*)\\b");
            if (brdLst.isEmpty()) {
                return;
            }
            String verRet = getVersCheckRet();
            if ("Exception".equals(verRet)) {
                return;
            }
            if ("3".equals(verRet)) {
                // MA5800设备不收集
                return;
            }
            // Both values use the slot-pair logic; the value is passed on because "1" takes a
            // shortcut inside collectNoDisplayRetMA56T.
            List<String> verRetList = Arrays.asList("1", "2");
            if (verRetList.contains(verRet)) {
                collectStandbyBoardCheckRetMa56(verRet, brdLst);
            } else {
                collectStandbyBoardCheckRetMa58(brdLst);
            }


        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", new Object[]{e.getMessage()});
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * MA56系列设备备板故障的收集操作
     */
    public void collectStandbyBoardCheckRetMa56(String verRet, List<List<String>> brdLst)
            throws SendFailException, StopCollectExceptiopn {
        String status = "";
        String activeSlot = "";
        // Keeps the last non-standby slot as the active slot and the last standby status; an empty
        // status means no standby board was listed, which is what triggers collection.
        for (List<String> slotAndNameAndStatusAndState : brdLst) {
            String slot = slotAndNameAndStatusAndState.get(0);
            String brdStatus = slotAndNameAndStatusAndState.get(2);
            if (!brdStatus.contains("Standby")) {
                // 找到active的槽位。
                activeSlot = slot;
                continue;
            }
            status = brdStatus;
        }

        // With a standby board listed nothing is sent, so the CLI mode is left unchanged.
        if (status.isEmpty()) {
            collectNoDisplayRetMA56T(verRet, activeSlot);
        }
    }

    /**
     * MA58系列设备备板故障的收集操作
     */
    public void collectStandbyBoardCheckRetMa58(List<List<String>> brdLst)
            throws SendFailException, StopCollectExceptiopn {
        String status = "";
        for (List<String> slotAndNameAndStatusAndState : brdLst) {
            String brdStatus = slotAndNameAndStatusAndState.get(2);
            // Same standby test as the other path, but no active slot is needed here.
            if (brdStatus.contains("Standby")) {
                status = brdStatus;
            }
        }
        if (status.isEmpty()) {
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            msg = CommandHelper.sendCommand(context, agent, "debugging drv-cli");
            setEcho("debugging drv-cli", msg);
            // The USER> prompt confirms that the driver CLI was entered; otherwise only quit and
            // config are sent.
            if (msg.contains("USER>")) {
                // Sent asynchronously, then given 2 seconds before its echo is recorded.
                msg = CommandHelper.sendAsyncCommand(context, agent, "bsp print sw 1", scriptResponse);
                Utils.sleep(2000);
                setEcho("bsp print sw 1", msg);
                // 读取FPGA 0xf8寄存器，最多3次，每次间隔1s，读到数据即退出
                for (int i = 0; i < 3; i++) {
                    String retMsg = CommandHelper.sendCommand(context, agent, "bsp fpga read off 0xf8");
                    setEcho("bsp fpga read off 0xf8", retMsg);
                    if (retMsg.contains("FPGA read")) {
                        break;
                    }
                    Utils.sleep(1000);
                }
                // A further second passes before quit whether or not a read succeeded; quit leaves
                // the driver CLI, and config then returns from diagnose.
                Utils.sleep(1000);
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
                enterConfig();
                return;
            }
            // 未进入drv-cli模式，直接退出
            msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
            enterConfig();
        }
    }

    /**
     * 未检测到备板的收集操作。
     */
    public void collectNoDisplayRetMA56T(String verRet, String activeSlot)
            throws SendFailException, StopCollectExceptiopn {
        // 先进入diagnose模式
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        // Class "1" skips the online-state table and goes straight to the packet counter check, as
        // does a device that rejects the online-state command below.
        if ("1".equals(verRet)) {
            collectRetV1();
            return;
        }
        String onlineMsg = CommandHelper.sendCommand(context, agent, ONLINESTATE);
        setEcho(ONLINESTATE, onlineMsg);
        if (onlineMsg.contains("the error locates at")) {
            collectRetV1();
            return;
        }
        List<List<String>> onlineMsgLst =
                Utils.findAllGroupsList(onlineMsg, "(?i)\\b(\\d+)\\s+(\\S+line)\\b");
        if (onlineMsgLst.isEmpty()) {
            // 无法解析单板在线状态
            enterConfig();
            return;
        }
        String verMsg = CommandHelper.sendCommand(context, agent, "display version");
        setEcho("display version", verMsg);
        String product = Utils.find(verMsg, "(?i)\\bPRODUCT\\s*:\\s*(\\S+)");
        List<List<String>> slotLst = getSlotLst(product);
        // getSlotLst has already sent config for products it does not know, so returning here
        // leaves the session in config mode.
        if (slotLst.isEmpty()) {
            return;
        }
        // 备板为slotLst中与activeSlot同组的另一槽位
        // 找备板
        List<String> standbySlot = getStandbySlot(activeSlot, slotLst);
        List<String> standbyStatus =
                standbySlot.isEmpty() ? new ArrayList<>() : getStandbyStatus(onlineMsgLst, standbySlot);
        // No state for the standby slot, or a state of online in any letter case, ends the check;
        // otherwise the table is read again after 20 seconds to get a second snapshot.
        if (standbyStatus.isEmpty() || "online".equals(standbyStatus.get(0).toLowerCase(Locale.ENGLISH))) {
            enterConfig();
            return;
        }
        Utils.sleep(20000);
        msg = CommandHelper.sendCommand(context, agent, ONLINESTATE);
        setEcho(ONLINESTATE, msg);
        // 需要回到配置模式
        enterConfig();
    }

    /**
     * Collects every online-state entry for the first candidate slot only; the caller reads just
     * the first entry.
     */
    private List<String> getStandbyStatus(List<List<String>> onlineMsgLst, List<String> standbySlot) {
        List<String> standbyStatus = new ArrayList<>();
        for (List<String> onlineLst : onlineMsgLst) {
            if (onlineLst.get(0).equals(standbySlot.get(0))) {
                standbyStatus.add(onlineLst.get(1));
            }
        }
        return standbyStatus;
    }

    private List<String> getStandbySlot(String activeSlot, List<List<String>> slotLst) {
        List<String> standbySlot = new ArrayList<>();
        for (List<String> ret : slotLst) {
            for (String ret2 : ret) {
                if (!ret2.equals(activeSlot)) {
                    if (ret.contains(activeSlot)) {
                        standbySlot.add(ret2);
                    }
                }
            }
        }
        return standbySlot;
    }

    // 需要回到配置模式
    private void enterConfig() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    /**
     * Slot pairs that hold the two main control boards, chosen by substring of the product name;
     * an unmatched product gets config sent and an empty list back.
     */
    private List<List<String>> getSlotLst(String product) throws SendFailException, StopCollectExceptiopn {
        List<List<String>> slotLst = new ArrayList<>();
        if (product.contains("MA5600T") || product.contains("MA5680T")) {
            List<String> slotlst1 = Arrays.asList("7", "8");
            List<String> slotlst2 = Arrays.asList("9", "10");
            // Arrays.asList gives a fixed-size list, so this branch builds the whole result at
            // once, while the other branches add to the ArrayList.
            slotLst = Arrays.asList(slotlst1, slotlst2);
        } else if (product.contains("MA5603T") || product.contains("MA5683T")) {
            List<String> slotlst = Arrays.asList("6", "7");
            slotLst.add(slotlst);
        } else if (product.contains("MA5608T")) {
            List<String> slotlst = Arrays.asList("2", "3");
            slotLst.add(slotlst);
        } else {
            // 其他设备不收集，需要回到配置模式
            enterConfig();
            return new ArrayList<>();
        }
        return slotLst;
    }

    /**
     * 通过debugging bsp info收集收包计数，计数不为0时等待后再次收集。
     */
    public void collectRetV1() throws SendFailException, StopCollectExceptiopn {
        String cmdMode = "-m 2 -c 70";
        // Both reads use the same command and options, so the two echoes can be compared.
        String bspMsg = sendAsyncCmdWeirdly(BSPINFO, cmdMode);
        setEcho(BSPINFO, bspMsg);
        List<String> bspLst1 =
                Utils.findAllGroups(bspMsg, "(?i)\\bDTSEC_RPKT-Receive packet counter\\s*=\\s*(\\d+)\\b");
        // Only the first counter is checked: a missing or zero count ends with config, and a
        // non-zero count is read again after 270 seconds (4.5 minutes).
        if (bspLst1.isEmpty() || "0".equals(bspLst1.get(0))) {
            enterConfig();
            return;
        }
        Utils.sleep(270000);
        String msg = sendAsyncCmdWeirdly(BSPINFO, cmdMode);
        setEcho(BSPINFO, msg);
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    /**
     * 获取版本校验结果：MA5800返回3；版本低于R018C00SPC200返回1，否则返回2；无法解析返回Exception
     */
    public String getVersCheckRet() throws SendFailException, StopCollectExceptiopn {
        String verMsg = CommandHelper.sendCommand(context, agent, "display version");
        setEcho("display version", verMsg);
        String product = Utils.find(verMsg, "(?i)\\bPRODUCT\\s*:\\s*(\\S+)");
        // Matched by substring of the PRODUCT field, before any patch query is sent.
        if (product.contains("MA5800")) {
            return "3";
        }
        String patchMsg = CommandHelper.sendCommand(context, agent, "display patch all");
        setEcho("display patch all", patchMsg);
        List<String> patchLst =
                Utils.findAllGroups(patchMsg, "(?i)\\bSP[C|H](\\d+)\\s+(?:running|activ\\S*)\\s+\\S+");
        // Groups are the release number and the rest of the version, e.g. a version ending R018C00
        // gives ["018", "C00"].
        List<List<String>> versionLst = Utils.findAllGroupsList(verMsg, "(?i)\\bVERSION\\s{0,}:\\s{0,}MA\\S+V\\d+R(\\d+)(\\S+)");
        // A device with no running or active patch returns Exception even on a recent release.
        if (versionLst.isEmpty() || product.isEmpty() || patchLst.isEmpty()) {
            return "Exception";
        }
        String versStr1 = versionLst.get(0).get(0);
        int versInt1 = Integer.parseInt(versStr1);
        String versStr2 = versionLst.get(0).get(1);
        String patch = patchLst.get(0);
        int spVersion = Integer.parseInt(patch);
        // 版本不低于R018C00SPC200时返回2
        String flag = "";
        // For example, R017 gives "1", R018C00 with patch 150 gives "1", and R018C00 with patch
        // 200, R018C10 or R019 gives "2"; the string test depends on the release being captured as
        // "018".
        if ((versInt1 < 18) || ("018C00".equals(versStr1 + versStr2) && spVersion < 200)) {
            flag = "1";
        } else {
            flag = "2";
        }
        return flag;
    }
}
