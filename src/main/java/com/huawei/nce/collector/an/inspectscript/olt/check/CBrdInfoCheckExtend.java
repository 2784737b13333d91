/*
 * Runs chip-level command sequences on SD5121 and SD5122 boards reached through transparent mode
 * and writes each reply into the shared ScriptResponse through AbsCollectItem.setEcho. Most
 * commands go through collectCmdRet, which resends a command up to three times until the reply
 * shows an expected text or a success marker. startSd5121AndSd5122 must succeed first. For SD5122,
 * collectBoardChipInfoSd5122 then drives collectCoreMsg5122, which runs the user-mode sequences
 * per core and passes each core to collectCoreMsg for per-core-pair GPON and EPON alarm output.
 * The only state is the response, context and agent given to the constructor.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CBrdInfoCheckExtend {
    private final ScriptResponse scriptResponse;
    private final IContext context;
    private final INeAgent agent;
    private static final String FORMAT = "%s %s";
    /**
     * Async options for collectCmdRet; the -p text lists the same four success markers that
     * collectCmdRet searches the reply for.
     */
    private static final String CMD_MODE = "-m 2 -i 10 -c 25 -p Command execute|Unknown|CMD SUCCESS|Operation success";
    /**
     * Shorter async options for the per-port DBA alarm commands, which are sent once with no
     * retry.
     */
    private static final String CMD_MODE_2 = "-m 2 -i 5 -c 15";


    public CBrdInfoCheckExtend(ScriptResponse scriptResponse, IContext context, INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }


    /**
     * Opens transparent mode to the slot and runs transInvalidMsgCheck. Either failure closes
     * transparent mode and returns false so the caller skips the board. On success it sends "cam",
     * records the version through collectCmdRet and switches to core 0, so per-core collection
     * starts on core 0.
     */
    public boolean startSd5121AndSd5122(String slot) throws SendFailException, StopCollectExceptiopn {
        String msg;
        if (!CommandHelper.transparentOn(scriptResponse, context, agent, slot)) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return false;
        }
        if (!CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent)) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return false;
        }
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "cam", "-m 2 -i 5 -c 10");
        AbsCollectItem.setEcho(scriptResponse, "cam", context, msg);
        // 从core0看verison
        collectCmdRet("display version", "");
        CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
        return true;
    }

    /**
     * Each attempt records its reply, so a retried command can appear up to three times in the
     * response. The loop ends early on a matching expectRet or any success marker, and otherwise
     * waits one second before retrying. Nothing is returned, so callers cannot tell whether all
     * attempts failed.
     */
    public void collectCmdRet(String strCmd, String expectRet) throws SendFailException, StopCollectExceptiopn {
        String msg;
        List<String> msgLst;
        int maxRetry = 3;
        for (int i = 0; i < maxRetry; i++) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd, CMD_MODE);
            AbsCollectItem.setEcho(scriptResponse, strCmd, context, msg);
            // An empty expectRet skips this test, so only the success markers can end the retries
            // early. For example, with "7047e360" a reply containing that text stops after one
            // attempt.
            if (!expectRet.isEmpty() && msg.contains(expectRet)) {
                break;
            }
            // The alternation covers all four markers; the word boundaries bind only to the first
            // and last alternatives.
            msgLst = Utils.findAllGroups(msg, "\\bCommand execute|Unknown|CMD SUCCESS|Operation success\\b");
            if (!msgLst.isEmpty()) {
                break;
            }
            Utils.sleep(1000);
        }
    }

    /**
     * Second SD5122 user-mode sequence: register and health output, then backpressure status
     * sampled twice with 2-second gaps, then serdes info per phy-sds.
     */
    public void collectUserInfoSec() throws SendFailException, StopCollectExceptiopn {
        List<String> cmdLst2 = Arrays.asList(
                "fem diag sec debug 0 2",
                "fem diag sec debug 1 2",
                "sdk display tm dfx register name PRC_PRC_CAP_MASK_CFG 1",
                "sdk display tm dfx register name PRC_CB_ADDR_SW_MASK_STS 1",
                "sdk display tm dfx register name PRC_CB_SLC0_ADDR_SW_MASK_ADDR0 32",
                "sdk display tm dfx register name AM_HW_MASK_EN 1",
                "sdk display tm dfx register name AM_IFB_ADDR_HW_MASK_STATUS 1",
                "sdk display tm dfx register name AM_EFB_BC_ADDR_HW_MASK_STATUS 1",
                "sdk display tm dfx register name AM_IFB_ADDR_SW_MASK_STATUS 1",
                "sdk display tm dfx register name AM_EFB_MC_ADDR_SW_MASK_STATUS 1",
                "sdk display tm dfx register name AM_IFB_SLC0_IFB_HW_MASK_CNT 12",
                "sdk display tm dfx register name AM_IFB_SLC0_ADDR_LEFT_NUM 10");

        for (String cmd2 : cmdLst2) {
            collectCmdRet(cmd2, "");
        }
        collectCmdRet("asic softerr get scan-list chip-id 0", "");

        collectCmdRet("fem hal fmea health-status display", "");
        collectCmdRet("fem hal fmea log disp 1", "");
        collectCmdRet("fem hal alarm stat 0", "");
        collectCmdRet("fem hal alarm history 0", "");

        collectCmdRet("bsp ecc show", "");


        //samping 2 times
        for (int j = 0; j < 2; j++) {
            collectCmdRet("asic uni display bp-status block 4 no-zero yes", "");
            Utils.sleep(2000);
            collectCmdRet("asic nni display bp-status block 3 no-zero yes", "");
            Utils.sleep(2000);

            collectCmdRet("sdk display tm dfx bp-state all", "");
            Utils.sleep(2000);
            collectCmdRet("sdk display fic bp-status", "");
            Utils.sleep(2000);
        }
        Utils.sleep(2000);
        // Sixteen commands, for phy-sds 16 through 31.
        for (int serdesId = 16; serdesId < 32; serdesId++) {
            collectCmdRet(String.format(Locale.ENGLISH, "sdk display serdes info-ds phy-sds %s",
                    serdesId), "");
        }
    }

    /**
     * First SD5122 user-mode sequence; several commands pass an expected text so that their
     * retries stop as soon as the reply echoes it.
     */
    public void collectUserInfoFir() throws SendFailException, StopCollectExceptiopn {
        String cmdSucsMsgV1 = "Command execute";
        collectCmdRet("dev display hardware record", "");
        collectCmdRet("bsp dumpclockreg", "Register of Pagea");
        // Expected to echo "Command execute"; the same command is sent again without an
        // expectation after a one-second pause.
        collectCmdRet("asic board version display", cmdSucsMsgV1);
        collectCmdRet("asic board pll state", "");

        Utils.sleep(1000);
        collectCmdRet("asic board version display", "");

        // Reads eight registers, 0x7047e060 through 0x7047e760, by varying one hex digit. Each
        // read stops retrying when the reply echoes its address without "0x": i=3 reads 0x7047e360
        // and waits for "7047e360".
        for (int i = 0; i < 8; i++) {
            collectCmdRet(String.format(Locale.ENGLISH, "asic reg read addr 0x7047e%s60 4", i),
                    String.format(Locale.ENGLISH, "7047e%s60", i));
        }

        String cmdSucsMsgV2 = "CMD SUCCESS";
        collectCmdRet("asic temperature get", cmdSucsMsgV1);
        collectCmdRet("sdk display serdes temperature phy-sds 0 31", cmdSucsMsgV2);
        collectCmdRet("asic reg read addr 0x7047881c 1", cmdSucsMsgV1);

        collectCmdRet("asic intr display counter", "");
        collectCmdRet("asic uni display intr-status block 7", "");
        collectCmdRet("asic nni display intr-status block 7", "");
        collectCmdRet("sdk display fic intr-status", "");
        // The fic interrupt status is taken twice, 3 seconds apart, and 5 seconds pass before the
        // resource dumps.
        Utils.sleep(3000);
        collectCmdRet("sdk display fic intr-status", "");
        Utils.sleep(5000);
        List<String> cmdLst1 = Arrays.asList(
                "fem dia resource display 3 0 20 0",
                "fem dia resource display 3 0 20 1",
                "fem dia resource display 13 0 0 0",
                "fem dia resource display 13 0 0 1",
                "fem dia resource display 14 0 0 0",
                "fem dia resource display 14 0 0 1",
                "fem dia resource display 15 0 0 0",
                "fem dia resource display 15 0 0 1");
        for (String cmd1 : cmdLst1) {
            collectCmdRet(cmd1, "");
        }

        collectCmdRet("sdk display tm dfx register name QE_OCCUPY_IFB_SHARE_RSC_STATUS 6", "");
        collectCmdRet("sdk display tm dfx register name QE_GLB_IFB_TB_OCCUPY 1", "");
        collectCmdRet("sdk display fic buf-status", "");
    }

    /**
     * DBA alarm state for ids 0 to 3 on xemac, four commands through collectCmdRet.
     */
    public void collectSD5122EponOnt() throws SendFailException, StopCollectExceptiopn {
        for (int ontId = 0; ontId < 4; ontId++) {
            collectCmdRet(
                    String.format(Locale.ENGLISH, "xemac display dba alarm-state %s",
                            ontId), "");
        }
    }

    /**
     * gmac alarm states for ids 0 to 3 first, then for each id the ngmac alarm state and two
     * recover-info dumps, 16 commands in all.
     */
    public void collectSD5122GponOnt() throws SendFailException, StopCollectExceptiopn {
        for (int ontId = 0; ontId < 4; ontId++) {
            collectCmdRet(
                    String.format(Locale.ENGLISH, "gmac display dba alarm-state %s",
                            ontId), "");
        }
        for (int ontId = 0; ontId < 4; ontId++) {
            collectCmdRet(
                    String.format(Locale.ENGLISH, "ngmac display dba alarm-state %s",
                            ontId), "");
            collectCmdRet(
                    String.format(Locale.ENGLISH, "ngmac display dfx chip-recover recover-info %s",
                            ontId), "");
            collectCmdRet(
                    String.format(Locale.ENGLISH, "ngmac display dfx ugem-hec recover-info %s",
                            ontId), "");
        }
    }

    /**
     * Maps "0" to the pair ["0", "1"] and every other id to ["2", "3"]; the list returned is
     * fixed-size.
     */
    public List<String> getcoreLst(String coreId) {
        // 如果coreId 等于0 或 coreId 等于2
        List<String> corelst;
        if ("0".equals(coreId)) {
            corelst = Arrays.asList("0", "1");
        } else {
            corelst = Arrays.asList("2", "3");
        }
        return corelst;
    }


    /**
     * Returns without calling transparentOff when collectCoreMsg5122 returns true, because that
     * method has already closed transparent mode. Otherwise transparent mode is closed here after
     * all cores have run.
     */
    public void collectBoardChipInfoSd5122(String slot, String brdName, List<List<String>> sd5122BrdLst
    ) throws SendFailException, StopCollectExceptiopn {
        if (!startSd5121AndSd5122(slot)) {
            return;
        }
        List<String> sd5122GponLst = sd5122BrdLst.get(0);
        List<String> sd5122EponLst = sd5122BrdLst.get(1);
        List<String> sd5122Core2Lst = sd5122BrdLst.get(2);
        if (collectCoreMsg5122(brdName, sd5122GponLst, sd5122EponLst, sd5122Core2Lst)) {
            return;
        }
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    /**
     * Sends "user" once without retry and records it, then eight commands through collectCmdRet;
     * CBrdInfoCheck.collectBoardChipInfoSd5121 calls it once per core.
     */
    public void collectUserInfo() throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(context, agent, "user");
        AbsCollectItem.setEcho(scriptResponse, "user", context, msg);
        collectCmdRet("dev display hardware record", "");
        collectCmdRet("bsp dumpclockreg", "Register of Pagea");
        collectCmdRet("asic board version display", "");
        collectCmdRet("asic intr display status all no-zero", "");
        collectCmdRet("asic temperature get", "");
        collectCmdRet("asic resource display block all no-zero yes", "");
        collectCmdRet("asic softerr get stat-item-info type 0", "");
        collectCmdRet("asic bp display block all no-zero yes", "");
    }

    /**
     * One xemac DBA alarm command per port 0 to 7, for example "xemac display dba alarm 3", sent
     * once with no retry or reply check.
     */
    public void collect5121Epon() throws SendFailException, StopCollectExceptiopn {
        String msg;
        String strCmd = "xemac display dba alarm";
        for (int portId = 0; portId < 8; portId++) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                    String.format(Locale.ENGLISH, FORMAT, strCmd, portId),
                    CMD_MODE_2);
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, FORMAT, strCmd, portId), context, msg);
        }
    }

    /**
     * Same pattern as collect5121Epon: gmac for ports 0 to 7, then xgmac for ports 0 to 7, 16
     * commands.
     */
    public void collect5121Gpon() throws SendFailException, StopCollectExceptiopn {
        String msg;
        String strCmd1 = "gmac display dba alarm";
        String strCmd2 = "xgmac display dba alarm";
        for (int portId = 0; portId < 8; portId++) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                    String.format(Locale.ENGLISH, FORMAT, strCmd1, portId), CMD_MODE_2);
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, FORMAT, strCmd1, portId), context, msg);
        }
        for (int portId = 0; portId < 8; portId++) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                    String.format(Locale.ENGLISH, FORMAT, strCmd2, portId), CMD_MODE_2);
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, FORMAT, strCmd2, portId), context, msg);
        }
    }

    /**
     * Core 0 always runs, and core 2 runs only for names in the dual-chip list; a non-zero core
     * that cannot be switched to is skipped. Returns true only when transInvalidMsgCheck fails,
     * after closing transparent mode itself. Returns false when the loop finishes, leaving the
     * caller to close it.
     */
    public boolean collectCoreMsg5122(String brdName, List<String> sd5122GponLst,
                                      List<String> sd5122EponLst, List<String> sd5122Core2Lst
    ) throws SendFailException, StopCollectExceptiopn {
        String msg;
        List<String> coreLst = new ArrayList<>();
        coreLst.add("0");
        if (sd5122Core2Lst.contains(brdName)) {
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
                return true;
            }
            // user
            msg = CommandHelper.sendCommand(context, agent, "user");
            AbsCollectItem.setEcho(scriptResponse, "user", context, msg);
            collectUserInfoFir();
            // An 8-second pause separates the two user-mode sequences on each core.
            Utils.sleep(8000);
            collectUserInfoSec();
            // Inside collectCoreMsg, coreId "0" expands to cores 0 and 1, and "2" expands to cores
            // 2 and 3.
            collectCoreMsg(brdName, sd5122GponLst, sd5122EponLst, coreId);
            if (!"0".equals(coreId)) {
                CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
            }
        }
        return false;
    }

    /**
     * Collects the GPON and EPON DBA output on both cores of the pair. The first core is the one
     * already active, so only the second is switched to, and it is skipped if the switch fails.
     */
    public void collectCoreMsg(String brdName, List<String> sd5122GponLst, List<String> sd5122EponLst, String coreId
    ) throws SendFailException, StopCollectExceptiopn {
        List<String> corelst = getcoreLst(coreId);
        for (String coreIdT : corelst) {
            // The value comparison with the pair's second element means that, for ["0", "1"], only
            // "1" triggers a switch.
            if (coreIdT.equals(corelst.get(1))) {
                if (!CommandHelper.switchCoreId(scriptResponse, context, agent, coreIdT)) {
                    continue;
                }
            }
            // gpon
            if (sd5122GponLst.contains(brdName)) {
                collectSD5122GponOnt();
            }
            // epon
            if (sd5122EponLst.contains(brdName)) {
                collectSD5122EponOnt();
            }
        }
    }
}
