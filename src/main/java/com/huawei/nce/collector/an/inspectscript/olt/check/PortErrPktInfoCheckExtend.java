/*
 * Runs the MA5600-family dbwin sequence for PortErrPktInfoCheck and records every output into the
 * caller's scriptResponse. collectPortErrPktRetMa56 enables dbwin and printing, then handles each
 * non-power board in turn. It maps the board's slot to a target number via collectSlotRet and
 * sends the dbwin send command with retries in checkTmpMsg1. When all counters are present,
 * checkTmpMsg2 samples again. Finally it switches printing and dbwin off and sends config; the
 * caller has already entered su mode.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortErrPktInfoCheckExtend {
    private final ScriptResponse scriptResponse;
    private final IContext context;
    private final INeAgent agent;
    /**
     * Same power board names as in PortErrPktInfoCheck; matching boards get no send command.
     */
    private final List<String> powerBrdLst = Arrays.asList("H801MPWC", "H801MPWD", "H801MPWE", "H801PRTA", "H801PRTE", "H801PRTG", "H901PILA", "H901PISA", "H901PISB", "H901PILB", "H901PIMA", "H902PILA", "H902PISB", "H921PICA", "H903PILA", "H901PISC", "H902PISB", "H903PISB", "H802PMUB");

    public PortErrPktInfoCheckExtend(ScriptResponse scriptResponse, IContext context, INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    /**
     * Counts non-overlapping regex matches, so findText is a pattern rather than literal text;
     * e.g. " 1" occurs once in "dbwin print 0x2f 1" and never in "dbwin print 0x2f".
     */
    public static int appearNumber(String srcText, String findText) {
        int count = 0;
        Pattern pat = Pattern.compile(findText);
        Matcher mat = pat.matcher(srcText);

        while (mat.find()) {
            count++;
        }

        return count;
    }

    /**
     * MA5600（OLT）系列产品 端口收包异常原因检查
     *
     * @param boardLst boardLst
     * @param backplane backplane
     * @param dbwinPrint dbwinPrint
     * @param dbwinSend dbwinSend
     * @throws SendFailException SendFailException
     */
    public void collectPortErrPktRetMa56(List<List<String>> boardLst, String backplane, String dbwinPrint, String dbwinSend)
            throws SendFailException, StopCollectExceptiopn {
        // 采集dbwin命令信息
        String cmdMode = "-m 2 -c 25";
        // dbwin is enabled before the print and send commands below and disabled again after the
        // board loop.
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin enable", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, "dbwin enable", context, msg);

        // Appends " 1" to the chosen print command, so for releases below 16 it becomes e.g.
        // "dbwin print 0x2f 1 1".
        String msg1 = CommandHelper.sendAsyncCommandSB(context, agent, dbwinPrint + " 1", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, dbwinPrint + " 1", context, msg1);

        // Resends dbwinPrint unchanged only when the device rejected the extra parameter and
        // dbwinPrint holds exactly one " 1". The 16-and-above forms hold none and are not resent.
        if (msg1.contains("Too many parameters") && appearNumber(dbwinPrint, " 1") == 1) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, dbwinPrint, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, dbwinPrint, context, msg);
        }

        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);

            // 电源板跳过
            if (powerBrdLst.contains(brdName)) {
                continue;
            }

            // slotT becomes the last argument, e.g. dbwinSend "dbwin send 0x2f 0x20 0xa 2" with
            // slotT "30" gives "dbwin send 0x2f 0x20 0xa 2 30".
            String slotT = collectSlotRet(slot, brdName, backplane);

            String strcmd = String.format(Locale.ENGLISH, "%s %s", dbwinSend, slotT);

            // 未能获取到Nod、PollRspErr、PollRspTimeOut或PollCmd时跳过
            if (checkTmpMsg1(slotT, strcmd)) {
                continue;
            }

            // 再次采集PollRspTimeOut信息
            checkTmpMsg2(strcmd);
        }

        // Printing is switched off before dbwin is disabled, the reverse of the enabling order,
        // and config then follows.
        msg = CommandHelper.sendAsyncCommandSB(context, agent, dbwinPrint + " 0", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, dbwinPrint + " 0", context, msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "dbwin disable", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, "dbwin disable", context, msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "config");
        AbsCollectItem.setEcho(scriptResponse, "config", context, msg);
    }

    /**
     * Sends the command up to three times, stopping once the output contains PollRspTimeOut, and
     * waits 2 seconds after each failed try and 2 more at the end. Every try is echoed, and the
     * mode adds -p PollRspTimeOut, unlike checkTmpMsg1.
     */
    public void checkTmpMsg2(String strcmd)
            throws SendFailException, StopCollectExceptiopn {
        String cmdMode = "-m 2 -p PollRspTimeOut -c 25";
        String tmpMsg2;

        for (int i = 0; i < 3; i++) {
            tmpMsg2 = CommandHelper.sendAsyncCommandSB(context, agent, strcmd, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strcmd, context, tmpMsg2);

            if (tmpMsg2.contains("PollRspTimeOut")) {
                break;
            }

            Utils.sleep(2000L);
        }

        Utils.sleep(2000L);
    }

    /**
     * Returns true when the caller should skip the board. It tries strcmd up to three times until
     * PollRspTimeOut appears, then parses the last output. It needs a Nod 0,<slotT> line plus
     * PollRspErr, PollRspTimeOut and PollCmd counts. With all four present it waits 30 seconds and
     * returns false, so checkTmpMsg2 samples 30 seconds later.
     */
    public boolean checkTmpMsg1(String slotT, String strcmd)
            throws SendFailException, StopCollectExceptiopn {
        // Initialized because the compiler cannot prove the loop assigns it, although the loop
        // always runs at least once.
        String tmpMsg1 = "";

        for (int i = 0; i < 3; i++) {
            tmpMsg1 = CommandHelper.sendAsyncCommandSB(context, agent, strcmd);
            AbsCollectItem.setEcho(scriptResponse, strcmd, context, tmpMsg1);

            if (tmpMsg1.contains("PollRspTimeOut")) {
                break;
            }

            Utils.sleep(2000L);
        }

        String nodRet1 = Utils.find(tmpMsg1, String.format(Locale.ENGLISH,"(?i)\\S+\\s+Nod\\s+0\\s*,\\s*%s", slotT));
        List<String> errLst1 = Utils.findAllGroups(tmpMsg1, "(?i)\\bPollRspErr\\s+(\\d+)\\b");
        List<String> tmOutLst1 = Utils.findAllGroups(tmpMsg1, "(?i)\\bPollRspTimeOut\\s+(\\d+)\\b");
        List<String> pollCmdLst1 = Utils.findAllGroups(tmpMsg1, "(?i)\\bPollCmd\\s+(\\d+)\\b");

        if (!nodRet1.isEmpty() && !errLst1.isEmpty() && !tmOutLst1.isEmpty() && !pollCmdLst1.isEmpty()) {
            // 等待30s后再次采集
            Utils.sleep(30000L);
            return false;
        }

        Utils.sleep(2000L);
        return true;
    }

    /**
     * Boards in Constants.GIU_56T use the backplane-specific mapping; every other board goes
     * through getOtherSlotT.
     */
    public String collectSlotRet(String slot, String brdName, String backplane) {
        String slotT;

        if (Constants.GIU_56T.contains(brdName)) {
            slotT = getGiuSlotT(slot, backplane);
        }
        else {
            slotT = getOtherSlotT(slot, brdName, backplane);
        }

        return slotT;
    }

    /**
     * Returns "30" for names containing VPEA, VPED, VPEC, BIUA, CITA or CITD, for slot 0 on MABC
     * or MABH, and for slot 12 on MABO. Otherwise it returns the slot, e.g. slot 5 on MABC gives
     * "5".
     */
    public String getOtherSlotT(String slot, String brdName, String backplane) {
        String slotT;

        if (brdName.contains("VPEA") || brdName.contains("VPED") || brdName.contains("VPEC")) {
            slotT = "30";
        } else if (brdName.contains("BIUA") || brdName.contains("CITA") || brdName.contains("CITD")) {
            slotT = "30";
        } else if ("0".equals(slot) && ("MABC".equals(backplane) || "MABH".equals(backplane))) {
            slotT = "30";
        } else if ("12".equals(slot) && "MABO".equals(backplane)) {
            slotT = "30";
        } else {
            slotT = slot;
        }

        return slotT;
    }

    /**
     * && binds tighter than ||, so each middle test is one of two backplane-and-slot pairs. MABH
     * 17 and MABO 10 map to "19", and MABH 18 and MABO 11 map to "20"; MABC and every other case
     * keep the slot.
     */
    public String getGiuSlotT(String slot, String backplane) {
        String slotT;

        if ("MABC".equals(backplane)) {
            slotT = slot;
        } else if ("MABH".equals(backplane) && "17".equals(slot) || "MABO".equals(backplane) && "10".equals(slot)) {
            slotT = "19";
        } else if ("MABH".equals(backplane) && "18".equals(slot) || "MABO".equals(backplane) && "11".equals(slot)) {
            slotT = "20";
        } else {
            slotT = slot;
        }

        return slotT;
    }
}
