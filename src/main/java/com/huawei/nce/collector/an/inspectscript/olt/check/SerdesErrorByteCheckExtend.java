/*
 * Runs the per-slot part of the check in CommandHelper's transparent mode for one service board,
 * using the response, context and agent handed over by SerdesErrorByteCheck. collectSrvbrdRet
 * opens the mode and probes with collectAsicfic. It then gathers link-error and xge status replies
 * before and after switchCoreId(2), switches back with switchCoreId(0), closes the mode and scans
 * the text with getRet. Every reply is stored through AbsCollectItem.setEcho.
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

import java.util.List;
import java.util.Locale;

public class SerdesErrorByteCheckExtend {
    private static final String ASICFIC = "asic fic display link-err all";
    private static final String G_CMD_MODE = "-m 2 -i 10 -p Command execute -c 20";

    private final ScriptResponse scriptResponse;
    private final IContext context;
    private final INeAgent agent;

    public SerdesErrorByteCheckExtend(ScriptResponse scriptResponse, IContext context, INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    /**
     * Returns early when the board rejects asic fic; in that case collectAsicfic has already
     * closed transparent mode.
     */
    public void collectSrvbrdRet(String slotID) throws SendFailException, StopCollectExceptiopn {
        // 开启单板透传模式
        CommandHelper.transparentOn(scriptResponse, context, agent, slotID);
        if (collectAsicfic()) {
            return;
        }
        String retMsg = CommandHelper.sendAsyncCommandSB(context, agent, ASICFIC, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, ASICFIC, context, retMsg);
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, ASICFIC, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, ASICFIC, context, msg);
        retMsg = retMsg + msg;
        String asicXge = "asic xge display status all";
        // The xge status from before the core switch is kept separately in retMsg2 for the ngsf
        // scan.
        String retMsg2 = CommandHelper.sendAsyncCommandSB(context, agent, asicXge, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, asicXge, context, retMsg2);
        switchCoreId(2);
        sendBlankMsgTwice();
        // After the switch, the first link-error reply is only echoed; the second and third
        // link-error replies and the xge reply are appended to retMsg.
        msg = CommandHelper.sendAsyncCommandSB(context, agent, ASICFIC, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, ASICFIC, context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, ASICFIC, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, ASICFIC, context, msg);
        retMsg = retMsg + msg;
        msg = CommandHelper.sendAsyncCommandSB(context, agent, ASICFIC, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, ASICFIC, context, msg);
        retMsg = retMsg + msg;
        msg = CommandHelper.sendAsyncCommandSB(context, agent, asicXge, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, asicXge, context, msg);
        retMsg = retMsg + msg;
        // Switches back to core 0 and closes transparent mode before any parsing, so no further
        // commands are sent after this point.
        switchCoreId(0);
        sendBlankMsgTwice();
        // 关闭单板透传模式
        CommandHelper.transparentOff(scriptResponse, context, agent);
        // 过滤first check的msg -> LFIC_IPE_LNK_ERR(0001)字段： 00020000
        String ret = getRet(retMsg);
        // A found 0x20000 entry ends the method before the ngsf scan.
        if (!ret.isEmpty()) {
            return;
        }
        // 从asic xge状态回显中提取ngsf行的字段
        String regex2 = "(?i)\\b\\S+\\s+\\d+\\s+ngsf\\s+\\S+\\s+\\S+\\s+(\\S+)\\b";
        // Takes the sixth whitespace-separated field of each ngsf row, counting the row's first
        // token as field one.
        List<String> list2 = Utils.findAllGroups(retMsg2, regex2);
        if (list2.isEmpty()) {
            return;
        }
        // 校验遍历
        for (String str : list2) {
            if (!"yes".equals(str)) {
                continue;
            }
            // 遇到yes即停止遍历
            break;
        }
    }

    /**
     * Waits 1 s and sends two blank lines, then sends switch core N y, then user, then again waits
     * 1 s and sends two blank lines; e.g. coreId 2 sends "switch core 2 y".
     */
    public void switchCoreId(int coreId) throws SendFailException, StopCollectExceptiopn {
        Utils.sleep(1000);
        sendBlankMsgTwice();
        String msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "switch core %s y", coreId), "-m 2 -c 25 -p "
                        + "Redirect|Invalid parameter");
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "switch core %s y", coreId), context,
                msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "user", "-m 2 -c 10");
        AbsCollectItem.setEcho(scriptResponse, "user", context, msg);
        Utils.sleep(1000);
        sendBlankMsgTwice();
    }

    public void sendBlankMsgTwice() throws SendFailException, StopCollectExceptiopn {
        String cmdMode = "-m 2 -i 3 -c 8";
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, "\n", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, "\n", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "\n", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, "\n", context, msg);
    }

    /**
     * Returns true and closes transparent mode when the reply contains "Command execute error" or
     * "Unknown command"; otherwise it leaves the mode open for the caller, and the reply is only
     * echoed.
     */
    public boolean collectAsicfic() throws SendFailException, StopCollectExceptiopn {
        String msgs = CommandHelper.sendAsyncCommandSB(context, agent, ASICFIC, G_CMD_MODE);
        AbsCollectItem.setEcho(scriptResponse, ASICFIC, context, msgs);
        if (msgs.contains("Command execute error") || msgs.contains("Unknown command")) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return true;
        }
        return false;
    }

    /**
     * Returns "[index: value]" for the first LFIC_IPE_LNK_ERR entry with bit 0x20000 set, or ""
     * when none. The value is read as hex, with or without a 0x prefix, e.g. "00020000" sets the
     * bit; an unparsable value throws NumberFormatException.
     */
    public String getRet(String retMsg) {
        // Accepts one non-space character between the name and the index digits, then optional
        // spaces and a colon, e.g. "LFIC_IPE_LNK_ERR_2 : 00020000" gives ["2", "00020000"].
        String regex1 = "(?i)\\bLFIC_IPE_LNK_ERR\\S(\\d+)\\s*:\\s*(\\S+)\\b";
        List<List<String>> list1 = Utils.findAllGroupsList(retMsg, regex1);
        String ret = "";
        for (List<String> retTmp : list1) {
            // Parsing as long accepts 8-digit values such as FFFFFFFF that exceed the int range.
            if ((Long.parseLong(retTmp.get(1).replaceFirst("^0[xX]", ""), 16) & 0x20000) != 0) {
                ret = String.format(Locale.ENGLISH, "[%s: %s]", retTmp.get(0), retTmp.get(1));
                break;
            }
        }
        return ret;
    }
}
