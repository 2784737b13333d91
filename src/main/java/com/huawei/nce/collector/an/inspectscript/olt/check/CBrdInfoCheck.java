/*
 * Collects diagnostic command output from the C-type boards on shelf 0 and records each command
 * with its reply through setEcho. execute reads the product from "display version" and the boards
 * from "display board 0". It keeps only names in Constants.C_TYPE_ALL and stops if none remain. It
 * then gathers time, temperature and alarm output, enters diagnose mode for EMU and soft-error
 * output, and finally enters su mode, where each SD5121 or SD5122 board is opened transparently
 * and queried per chip core. Board-level sequences run through a CBrdInfoCheckExtend that shares
 * this item's response, context and agent.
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

/*************************************************************
 * 《C单板信息采集》
 * @command : diagnose ,display board
 ************************************************************/
public class CBrdInfoCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CBrdInfoCheck.class);
    /**
     * Command sent in su mode for the "Saturn" product only; collectSaturnInfo resends it once
     * when the first reply contains "fail".
     */
    private static final String SFD = "sfd memtest ddr display testlog";
    /**
     * Assigned at the start of each execute call; collectSuInfo and collectBoardChipInfoSd5121
     * dereference it, so they must only run after execute has set it.
     */
    CBrdInfoCheckExtend extend;


    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        // Built before any command is sent so that every helper below writes into the same
        // response and uses the same context and agent.
        extend = new CBrdInfoCheckExtend(scriptResponse, context, agent);
        logInfo(LOGGER, "CBrdInfoCheck start collect...", context);
        try {
            // 确保进入config模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // display version
            String product = "P300";
            String msg;
            // "display version" 采集
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            // Utils.find takes the first group after "PRODUCT :"; a value containing "5800"
            // switches product to "Saturn", and any other value keeps the default "P300".
            String productMsg = Utils.find(verMsg, "(?i)\\bPRODUCT\\s*:\\s*(\\S+)");
            if (productMsg.contains("5800")) {
                product = "Saturn";
            }
            // "display board " 采集
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            //获取L1(board)和L2(slot,type)
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal\\b");
            // Each boardLst entry is [slot, board name] from the two regex groups, taken only from
            // lines whose status word ends in "ormal". For example "3  H901ABCD  Normal" gives
            // ["3", "H901ABCD"].
            List<List<String>> cBrdLst = new ArrayList<>();
            for (List<String> slotAndBdName : boardLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                // Only names in Constants.C_TYPE_ALL go into cBrdLst; boardLst itself stays
                // unfiltered and is walked again by the soft-error loop.
                if (Constants.C_TYPE_ALL.contains(boardName)) {
                    List<String> cLst = Arrays.asList(slot, boardName);
                    cBrdLst.add(cLst);
                }
            }
            // With no C-type board the item returns before any alarm, diagnose or su command, so
            // the session stays in config mode.
            if (cBrdLst.isEmpty()) {
                return;
            }
            // Alarm and temperature output are taken while still in config mode, before the switch
            // to diagnose below.
            collectAlarmInfo();
            //进入diagnose模式
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            //display emu信息采集(所有emu信息和子命令)
            collectEmuInfo();
            //Diagnose下display soft-error board 0/<slot>
            for (List<String> slotAndBdName : boardLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                if (!Constants.C_TYPE_GPON.contains(boardName) && !Constants.C_TYPE_EPON.contains(boardName)) {
                    continue;
                }
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display soft-error board 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot), msg);
                Utils.sleep(1000);
            }
            // 对slt单板采集su
            collectSuInfo(product, cBrdLst);
        } catch (IngestConnectionException e) {
            // A connection failure is turned into SEND_COMMAND_FAIL with the exception message
            // instead of being thrown; SendFailException and StopCollectExceptiopn still propagate
            // to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends four display commands in fixed order and stores each reply under its exact command
     * text; no reply is parsed or checked.
     */
    private void collectAlarmInfo() throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(context, agent, "display time");
        setEcho("display time",msg);
        msg = CommandHelper.sendCommand(context, agent, "display temperature 0");
        setEcho("display temperature 0", msg);
        msg = CommandHelper.sendCommand(context, agent,
                "display alarm active alarmid 0x0241a00d detail");
        setEcho("display alarm active alarmid 0x0241a00d detail", msg);
        msg = CommandHelper.sendCommand(context, agent, "display alarm active alarmid 0x02310018");
        setEcho("display alarm active alarmid 0x02310018", msg);
    }

    private void collectSuInfo(String product, List<List<String>> cBrdLst) throws SendFailException,
            StopCollectExceptiopn {
        String msg;
        // If su mode cannot be entered, "config" is sent and recorded and no board-level data is
        // collected.
        boolean suModeBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
        if (!suModeBool) {
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            return;
        }
        // A.对SD5121依次命令采集
        List<List<String>> sd5121BrdLst = Arrays.asList(Constants.SD_5121_GMAC,
                Constants.SD_5121_XEMAC,
                Constants.SD_5121_DUAL_CHIP);
        // All SD5121 boards are handled before any SD5122 board, each in cBrdLst order. The
        // per-board methods read the three-list bundle by position: 0 the GMAC list, 1 the XEMAC
        // list, 2 the dual-chip list.
        for (List<String> cSlotAndBdName : cBrdLst) {
            String cSlot = cSlotAndBdName.get(0);
            String cBrdName = cSlotAndBdName.get(1);
            if (Constants.SD_5121.contains(cBrdName)) {
                // 处理SD5121板卡
                collectBoardChipInfoSd5121(cSlot, product, cBrdName, sd5121BrdLst);
            }
        }
        // B.对SD5122依次命令采集
        List<List<String>> sd5122BrdLst = Arrays.asList(Constants.SD_5122_GMAC,
                Constants.SD_5122_XEMAC,
                Constants.SD_5122_DUAL_CHIP);
        for (List<String> cSlotAndBdName : cBrdLst) {
            String cSlot = cSlotAndBdName.get(0);
            String cBrdName = cSlotAndBdName.get(1);
            if (Constants.SD_5122.contains(cBrdName)) {
                extend.collectBoardChipInfoSd5122(cSlot, cBrdName, sd5122BrdLst);
            }
        }
    }

    private void collectEmuInfo() throws SendFailException, StopCollectExceptiopn {
        String emuMsg;
        String msg;
        emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
        setEcho("display emu", emuMsg);
        // Each "display emu" line made of a number and two more tokens yields its number as an EMU
        // id; each id is then queried on its own with a one-second pause after it.
        List<String> emuLst = Utils.findAllGroups(emuMsg, "(?i)\\b(\\d+)\\s+\\S+\\s+\\S+\\b");
        for (String emuId : emuLst) {
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                    "display emu %s", emuId));
            setEcho(String.format(Locale.ENGLISH, "display emu %s", emuId), msg);
            Utils.sleep(1000);
        }
    }

    /**
     * Opens the slot through startSd5121AndSd5122 and runs the same sequence on core 0 and, for
     * names in the dual-chip list, also on core 2. A non-zero core that cannot be switched to is
     * skipped. A failed transInvalidMsgCheck closes transparent mode and ends this board;
     * otherwise transparent mode is closed once after the loop.
     */
    public void collectBoardChipInfoSd5121(String slot, String product, String brdName,
                                           List<List<String>> sd5121BrdLst) throws SendFailException, StopCollectExceptiopn {
        if (!extend.startSd5121AndSd5122(slot)) {
            return;
        }
        // Index 2 is the dual-chip list because collectSuInfo builds the bundle as GMAC, XEMAC,
        // dual-chip.
        List<String> sd5121Core2Lst = sd5121BrdLst.get(2);
        List<String> coreLst = new ArrayList<>();
        coreLst.add("0");
        if (sd5121Core2Lst.contains(brdName)) {
            coreLst.add("2");
        }
        for (String coreId : coreLst) {
            if (!"0".equals(coreId)) {
                if (!CommandHelper.switchCoreId(scriptResponse, context, agent, coreId)) {
                    continue;
                }
            }
            if (!CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent)) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }
            extend.collectUserInfo();
            if (product.contains("Saturn")) {
                collectSaturnInfo();
            }
            List<String> sd5121GponLst = sd5121BrdLst.get(0);
            List<String> sd5121EponLst = sd5121BrdLst.get(1);
            collectSerdersAndSatInfo(product, brdName, sd5121GponLst, sd5121EponLst);
            // After core 2 the session is switched back to core 0, so the loop always ends on core
            // 0 before transparentOff.
            if (!"0".equals(coreId)) {
                CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
            }
        }
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    private void collectSerdersAndSatInfo(String product, String brdName,
                                          List<String> sd5121GponLst,
                                          List<String> sd5121EponLst) throws SendFailException, StopCollectExceptiopn {
        // Runs the 24 serdes dumps, then the xge status, then the Saturn-only link-error samples,
        // then the GPON or EPON DBA alarms for this board.
        collectSerdesketDisplay();
        extend.collectCmdRet("asic xge display status all", "");
        //SD5121_SD5122_SATURN
        collectSaturnInfo1(product);
        collect5121Gepon(brdName, sd5121GponLst, sd5121EponLst);
    }

    /**
     * Only for the "Saturn" product: link errors are sampled twice with a 20-second wait after
     * each sample, about 40 seconds in total.
     */
    private void collectSaturnInfo1(String product) throws SendFailException, StopCollectExceptiopn {
        if (product.contains("Saturn")) {
            for (int i = 0; i < 2; i++) {
                extend.collectCmdRet("asic fic display link-err all", "");
                Utils.sleep(20000);
            }
        }
    }

    /**
     * A name found in both lists gets both GPON and EPON output, and a name in neither gets none.
     */
    private void collect5121Gepon(String brdName,
                                  List<String> sd5121GponLst,
                                  List<String> sd5121EponLst) throws SendFailException, StopCollectExceptiopn {
        if (sd5121GponLst.contains(brdName)) {
            // gpon
            extend.collect5121Gpon();
        }
        if (sd5121EponLst.contains(brdName)) {
            //epon
            extend.collect5121Epon();
        }
    }

    /**
     * Dumps macros 1 and 2 with ds 0 to 7, then macros 3 and 4 with ds 0 to 3, 24 commands in all.
     * For example i=3, j=2 gives "asic serdes key_display2 macro 3 cs 0 ds 2".
     */
    private void collectSerdesketDisplay() throws SendFailException, StopCollectExceptiopn {
        for (int i = 1; i < 3; i++) {
            for (int j = 0; j < 8; j++) {
                extend.collectCmdRet(String.format(Locale.ENGLISH, "asic serdes key_display2 macro %s cs 0 ds %s",
                        i, j), "");
            }
        }
        for (int i = 3; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                extend.collectCmdRet(String.format(Locale.ENGLISH, "asic serdes key_display2 macro %s cs 0 ds %s",
                        i, j), "");
            }
        }
    }

    /**
     * Waits 2 s, sends SFD, then waits 8 s. If the reply contains "fail" in any letter case, it
     * resends SFD once and waits 5 s more; the second reply is not checked.
     */
    private void collectSaturnInfo() throws SendFailException, StopCollectExceptiopn {
        Utils.sleep(2000);
        String msg;
        msg = CommandHelper.sendCommand(context, agent, SFD);
        setEcho(SFD, msg);
        Utils.sleep(8000);
        if (msg.toLowerCase(Locale.ENGLISH).contains("fail")) {
            msg = CommandHelper.sendCommand(context, agent, SFD);
            setEcho(SFD, msg);
            Utils.sleep(5000);
        }
    }
}
