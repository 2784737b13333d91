/*
 * Runs a board check over a device CLI session and records command replies as echoes on the
 * response. execute reads the board table and probes serdes on Mismatch or Auto_find boards to
 * build a list of channel numbers to exclude. In diagnose mode, isData checks each board whose
 * status ends in _normal, logging on to the standby board where needed, and collectControlBrdRet
 * turns chip and link-error output into "true", "false" or "NoCheck" lists. Afterwards it enters
 * su mode, maps the PRODUCT model to a fixed slot list, and hands each Normal board in that list
 * to SerdesErrorByteCheckExtend. All steps share the inherited context, agent and scriptResponse,
 * and each relies on the CLI mode left by the command before it.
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
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * SerdesErrorByteCheck
 * 判断设备单板故障
 *
 */
public class SerdesErrorByteCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SerdesErrorByteCheck.class);

    /**
     * 1500 ms, used as a 1.5 s pause and doubled to a 3 s pause between retries.
     */
    private static final int NUM_1500 = 1500;

    /**
     * Leading marker of result lists: getDevSlotRangeRet uses it when the model cannot be read,
     * and collectControlBrdRet uses it when it finds an unexcluded fec_unco_err channel or the
     * 0x20000 link-error bit.
     */
    private static final String FALSEFLAG = "false";

    private static final String ASICFIC = "asic fic display link-err all";

    private static final String DRVCLI = "debugging drv-cli";

    /**
     * Created anew at the start of each execute run from the same response, context and agent, so
     * the per-slot commands run in this session.
     */
    SerdesErrorByteCheckExtend extend;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        extend = new SerdesErrorByteCheckExtend(scriptResponse, context, agent);
        logInfo(LOGGER, "SerdesErrorByteCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 发送display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Each match pairs a slot number with a status ending in _normal, e.g. a row "1
            // H901ABC  Standby_normal" gives a group list whose index 1 isData compares with
            // Standby_normal; with no such row nothing more is sent.
            List<List<String>> xxNormalList = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+"
                    + "(\\S{0,}_normal)\\b");
            if (xxNormalList.isEmpty()) {
                return;
            }
            // Only rows whose status is the word Normal after whitespace match, so Standby_normal
            // rows are excluded; these slots are later passed to collectSrvbrdRet, and with none
            // the run ends before diagnose.
            List<List<String>> boardList = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            if (boardList.isEmpty()) {
                return;
            }
            // 判断Mismatch
            List<List<String>> match3List = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+"
                    + "(Mismatch|Auto_find)\\b");
            List<String> tmpList = new ArrayList<String>();
            if (!match3List.isEmpty()) {
                tmpList = getSerdesChannelRet(match3List);
            }
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            boolean data = isData(xxNormalList, tmpList);
            // isData is true when any checked board returned FALSEFLAG; only then is config sent
            // before su mode.
            if (data) {
                msg = CommandHelper.sendCommand(context, agent, "config");
                setEcho("config", msg);
            }
            CommandHelper.enterSuMode(scriptResponse, context, agent);
            // Index 0 is "true" or FALSEFLAG; the remaining entries are the slot numbers allowed
            // for the detected model.
            List<String> slotRet = getDevSlotRangeRet();
            if (FALSEFLAG.equals(slotRet.get(0))) {
                return;
            }
            // Drops the marker; for an unrecognised model this list is empty and no board is
            // collected.
            List<String> slotList = slotRet.subList(1, slotRet.size());
            for (List<String> ret : boardList) {
                String slotID = ret.get(0);
                if (!slotList.contains(slotID)) {
                    continue;
                }
                extend.collectSrvbrdRet(slotID);
                Utils.sleep(2000);
            }
        } catch (IngestConnectionException e) {
            // Only a lost connection is caught and reported on the response as SEND_COMMAND_FAIL;
            // SendFailException and StopCollectExceptiopn still propagate.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends display version up to three times with 5 s waits until a reply contains PRODUCT; after
     * three misses the last reply is parsed anyway.
     */
    private List<String> getDevSlotRangeRet() throws SendFailException, StopCollectExceptiopn {
        String verMsg = "";
        for (int i = 0; i < 3; i++) {
            verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            if (verMsg.contains("PRODUCT")) {
                break;
            }
            Utils.sleep(5000);
        }
        // Captures the token after 5800-, e.g. a PRODUCT value ending in 5800-X15 gives X15, which
        // maps to slots 1–7 and 10–17.
        String regex = "(?i)\\bPRODUCT\\s*:\\s*\\S+5800-(X\\S+)";
        List<String> productList = Utils.findAllGroups(verMsg, regex);
        if (productList.isEmpty()) {
            return Arrays.asList(FALSEFLAG, "Get Device version Failed.");
        }
        List<String> slotList;
        if ("X17".equals(productList.get(0))) {
            slotList = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "11", "12", "13", "14", "15", "16", "17",
                "18", "19");
        } else if ("X15".equals(productList.get(0))) {
            slotList = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "10", "11", "12", "13", "14", "15", "16", "17");
        } else if ("X7".equals(productList.get(0))) {
            slotList = Arrays.asList("1", "2", "3", "4", "5", "6", "7");
        } else if ("X2".equals(productList.get(0))) {
            slotList = Arrays.asList("1", "2");
        } else {
            // Models other than X17, X15, X7 and X2 still return "true", but with no slots.
            slotList = new ArrayList<String>();
        }
        List<String> aTrue = new ArrayList<String>(Collections.singletonList("true"));
        aTrue.addAll(slotList);
        return aTrue;
    }

    /**
     * Checks the board currently logged on to and returns ["false", channels…] for fec_unco_err
     * channels not in tmpList, ["false", ""] for a link-error value with bit 0x20000, and
     * otherwise ["true", ""]; with no USER in any drv-cli reply it returns ["NoCheck", ""] without
     * sending more commands.
     */
    private List<String> collectControlBrdRet(List<String> tmpList) throws SendFailException, StopCollectExceptiopn {
        // 发送debugging drv-cli
        boolean nocheck = true;
        // NoCheck results only when no reply contains "USER". The command is resent after 3 s
        // until a reply contains it, up to three sends.
        for (int i = 0; i < 3; i++) {
            String msgs = sendAsyncCmdWeirdly(DRVCLI, "-m 2 -c 15");
            setEcho(DRVCLI, msgs);
            if (msgs.contains("USER")) {
                nocheck = false;
                break;
            }
            Utils.sleep(3000);
        }
        if (nocheck) {
            return Arrays.asList("NoCheck", "");
        }
        // getRetMsg runs before quitDiagnose, so the se chip commands go out while drv-cli is
        // active; the asic fic queries in getRetMsg2 follow the quit.
        String retMsg = getRetMsg();
        quitDiagnose();
        // 只过滤fec_unco_err错误，且 fec_unco_err 在内部环回或外部环回的端口
        if (retMsg.contains("fec_unco_err")) {
            List<String> channelRet = new ArrayList<String>();
            List<String> tmpChannel = getIopChannelInfo(retMsg);
            for (String chnel : tmpChannel) {
                // Example: channels ["3", "7"] with tmpList ["7"] give ["false", "3"]; if every
                // channel is in tmpList, the code falls through to the link-error check.
                if (!tmpList.contains(chnel)) {
                    channelRet.add(chnel);
                }
            }
            if (!channelRet.isEmpty()) {
                List<String> list = new ArrayList<String>(Collections.singletonList("false"));
                list.addAll(channelRet);
                return list;
            }
        }
        // 非FEC错误，过滤REMOTE_FAULT故障
        String retMsg2 = getRetMsg2();
        // The greedy .+ takes the value after the last colon on a LFIC_IPE_LNK_ERR line.
        String regex = "(?i)\\bLFIC_IPE_LNK_ERR.+:\\s*(\\S+)\\b";
        List<String> retList = Utils.findAllGroups(retMsg2, regex);
        for (String ret : retList) {
            // Parsed as a base-16 int: "00020000" has bit 0x20000 set, so ["false", ""] is
            // returned at the first such value.
            if ((Integer.parseInt(ret, 16) & 0x20000) != 0) {
                return Arrays.asList(FALSEFLAG, "");
            }
        }
        return Arrays.asList("true", "");
    }

    /**
     * Sends asic fic display link-err all three times, 5 s apart, and returns the second and third
     * replies joined; the first reply is not returned.
     */
    private String getRetMsg2() throws SendFailException, StopCollectExceptiopn {
        // 发送asic fic display link-err all
        String gCmdModeV2 = "-m 2 -p Command execute -c 15";
        String msg = sendAsyncCmdWeirdly(ASICFIC, gCmdModeV2);
        setEcho(ASICFIC, msg);
        Utils.sleep(5000);
        String retMsg2 = sendAsyncCmdWeirdly(ASICFIC, gCmdModeV2);
        setEcho(ASICFIC, retMsg2);
        Utils.sleep(5000);
        msg = sendAsyncCmdWeirdly(ASICFIC, gCmdModeV2);
        setEcho(ASICFIC, retMsg2);
        retMsg2 = retMsg2 + msg;
        Utils.sleep(5000);
        return retMsg2;
    }

    /**
     * Runs three rounds of se chip show all for chips 0 and 1 with 5 s after each round; only the
     * third round's two replies, chip 0 then chip 1, are returned.
     */
    private String getRetMsg() throws SendFailException, StopCollectExceptiopn {
        // 发送se chip show all chip 0
        String gCmdMode = "-m 2 -i 10 -c 20";
        String chip0 = "se chip show all chip 0";
        String chip1 = "se chip show all chip 1";
        String msg = sendAsyncCmdWeirdly(chip0, gCmdMode);
        setEcho(chip0, msg);
        msg = sendAsyncCmdWeirdly(chip1, gCmdMode);
        setEcho(chip1, msg);
        Utils.sleep(5000);
        msg = sendAsyncCmdWeirdly(chip0, gCmdMode);
        setEcho(chip0, msg);
        msg = sendAsyncCmdWeirdly(chip1, gCmdMode);
        setEcho(chip1, msg);
        Utils.sleep(5000);
        String retMsg = sendAsyncCmdWeirdly(chip0, gCmdMode);
        setEcho(chip0, retMsg);
        msg = sendAsyncCmdWeirdly(chip1, gCmdMode);
        setEcho(chip1, msg);
        retMsg = retMsg + msg;
        Utils.sleep(5000);
        return retMsg;
    }

    /**
     * Sends quit up to three times, 3 s apart, stopping once a reply shows the (diagnose)%%
     * prompt; it returns normally even if that prompt never appears.
     */
    private void quitDiagnose() throws SendFailException, StopCollectExceptiopn {
        for (int i = 0; i < 3; i++) {
            String msgs = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msgs);
            if (msgs.contains("(diagnose)%%")) {
                break;
            }
            Utils.sleep(NUM_1500 + NUM_1500);
        }
    }

    /**
     * Returns the channel numbers whose iop_channel_ block mentions fec_unco_err, e.g.
     * "iop_channel_4_int ... fec_unco_err" gives "4"; text without any iop_channel_ marker gives
     * an empty list.
     */
    private List<String> getIopChannelInfo(String retMsg) {
        List<String> channelRet = new ArrayList<String>();
        String[] iops = retMsg.split("iop_channel_");
        if (iops.length < 2) {
            return channelRet;
        }
        for (String logMsg : iops) {
            if (logMsg.contains("fec_unco_err")) {
                // The split removed the marker, so it is put back, and newlines are then removed
                // so the single-line regex can reach a fec_unco_err on a later line of the same
                // block.
                logMsg = "iop_channel_" + logMsg;
                logMsg = logMsg.replace("\n", "");
                String regex = "(?i)iop_channel_(\\d+)_int.+fec_unco_err";
                List<String> list = Utils.findAllGroups(logMsg, regex);
                channelRet.addAll(list);
            }
        }
        return channelRet;
    }

    /**
     * Enters diagnose and tries drv-cli up to three times, 2 s apart, but goes on even without
     * USER; it then reads serdes stats for each Mismatch or Auto_find slot and ends with quit.
     */
    private List<String> getSerdesChannelRet(List<List<String>> match3List) throws SendFailException,
            StopCollectExceptiopn {
        List<String> channelList = new ArrayList<String>();
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        for (int i = 0; i < 3; i++) {
            String msgs = sendAsyncCmdWeirdly(DRVCLI, "-m 2 -i 10 -c 20");
            setEcho(DRVCLI, msgs);
            if (msgs.contains("USER")) {
                break;
            }
            Utils.sleep(2000);
        }
        for (List<String> strings : match3List) {
            String slot = strings.get(0);
            String seserdes = "se serdes show stat chip 0 slot %s";
            String cmdMode = "-m 2 -i 5 -c 15";
            String msgs = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, seserdes, slot), cmdMode);
            setEcho(String.format(Locale.ENGLISH, seserdes, slot), msgs);
            Utils.sleep(NUM_1500);
            msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, seserdes, slot), cmdMode);
            setEcho(String.format(Locale.ENGLISH, seserdes, slot), msg);
            // The two reads are joined, so a serdes reported in both appears twice; callers only
            // use contains on this list, so duplicates do not change the outcome.
            msgs = msgs + msg;

            // Captures the serdes number from a line that also holds "Status :" followed by text,
            // since . does not cross newlines.
            String regex = "(?i)\\bSerdes\\s+(\\d+).+Status\\s+:.+\\S";
            List<String> list = Utils.findAllGroups(msgs, regex);
            channelList.addAll(list);
        }
        msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);
        return channelList;
    }

    /**
     * Returns true once any board's collectControlBrdRet result starts with FALSEFLAG; NoCheck
     * results and standby boards that could not be logged on to leave the flag unchanged.
     */
    private boolean isData(List<List<String>> xxNormalList, List<String> tmpList) throws SendFailException,
            StopCollectExceptiopn {
        boolean data = false;
        for (List<String> strings : xxNormalList) {
            boolean logonStandby = false;
            String logoff = "logoffstandby";
            if ("Standby_normal".equals(strings.get(1))) {
                // 备用正常，去logonstandby进行判断
                for (int i = 0; i < 3; i++) {
                    String logon = CommandHelper.sendCommand(context, agent, "logonstandby");
                    setEcho("logonstandby", logon);
                    if (logon.contains("Are you sure to continue")) {
                        String msg = CommandHelper.sendCommand(context, agent, "y");
                        setEcho("y", msg);
                        logonStandby = true;
                        break;
                    }
                    Utils.sleep(NUM_1500 + NUM_1500);
                }
                // If logon never succeeded, a blank line probes the prompt, and logoffstandby is
                // sent only when it shows (S)(diagnose)%%; the board is then skipped.
                if (!logonStandby) {
                    String dia = CommandHelper.sendCommand(context, agent, "\n");
                    setEcho("\n", dia);
                    if (dia.contains("(S)(diagnose)%%")) {
                        String msg = CommandHelper.sendCommand(context, agent, logoff);
                        setEcho(logoff, msg);
                    }
                    continue;
                }
            }
            List<String> queryResult = collectControlBrdRet(tmpList);
            // 判断NoCheck标识
            if ("NoCheck".equals(queryResult.get(0))) {
                // Each path after a successful logonstandby sends logoffstandby before the next
                // board is handled.
                if ("Standby_normal".equals(strings.get(1))) {
                    String msg = CommandHelper.sendCommand(context, agent, logoff);
                    setEcho(logoff, msg);
                }
                continue;
            }
            if (FALSEFLAG.equals(queryResult.get(0))) {
                data = true;
            }
            if ("Standby_normal".equals(strings.get(1))) {
                String msg = CommandHelper.sendCommand(context, agent, logoff);
                setEcho(logoff, msg);
            }
        }
        return data;
    }

}
