/*
 * Collects the 10G license negotiation switch state by driving a CLI session through config, su
 * and dbwin modes, storing each command's reply with setEcho. execute reads the board list, then
 * getVersCheckRet picks one of two command sequences from the product, version and first patch
 * number. collect10GLicSwitchRetVone queries per-board cids and handles up to two boards, while
 * collect10GLicSwitchRetVtwo uses dbwin commands without a cid. Both sequences start with
 * enterDbwin and end with quitDbwin, which sends the queued quit commands, disables dbwin and
 * returns to config mode.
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
import java.util.List;

public class OntLicenseSwitchStatus10GCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OntLicenseSwitchStatus10GCheck.class);

    /**
     * 采集获取10G license协商开关的信息
     *
     * @throws SendFailException       发送失败
     * @throws StopCollectExceptiopn 脚本错误
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OntLicenseSwitchStatus10GCheck start collect...", context);

        try {
            //进入config模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            /*
            225 H901XGHE-580Q Normal           --
            226 H901XGHE-580Q Normal           --
            */
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Each match yields slot, board name and status groups, and a board counts only when
            // its status ends in _normal, case-insensitive. With no match nothing more is sent,
            // not even the closing config.
            List<List<String>> brdLst = Utils.findAllGroupsList(boardMsg,
                "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(\\S+_normal)\\b");
            if (brdLst.isEmpty()) {
                return;
            }

            //设备版本符合 功能检测版本
            String vers = getVersCheckRet();
            //命令1
            if ("1".equals(vers)) {
                //进入su模式
                if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
                    // If su mode cannot be entered the check stops here and the trailing config
                    // command is not sent.
                    return;
                }
                collect10GLicSwitchRetVone(brdLst);
            }
            //命令2
            if ("2".equals(vers)) {
                //进入su模式
                if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
                    return;
                }
                collect10GLicSwitchRetVtwo();
            }

            // Returns the session to config mode after either branch. quitDbwin has already sent
            // config in those paths, so config is sent twice there.
            String msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            // Only connection failures become a SEND_COMMAND_FAIL response. SendFailException and
            // StopCollectExceptiopn propagate to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * 采集获取10G license协商开关的信息命令1
     *
     * @throws SendFailException       发送失败
     * @throws StopCollectExceptiopn 脚本异常
     */
    public void collect10GLicSwitchRetVone(List<List<String>> brdLst) throws SendFailException, StopCollectExceptiopn {
        // Nothing is added to this list here, so quitDbwin only disables dbwin and sends config.
        List<String> quitCmdLst = new ArrayList<>();
        boolean enterDbwinBool = enterDbwin(quitCmdLst);
        if (!enterDbwinBool) {
            quitDbwin(quitCmdLst);
            return;
        }
        // One option string is shared by every sendAsyncCmdWeirdly call in this sequence.
        String cmdMode = "-m 2 -p 1234567890 -c 25";

        // Each query is bracketed by a print ... 1 and a print ... 0 command, and only the reply
        // to the send is kept for the marker check below.
        String msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2e0000 0xde 1", cmdMode);
        setEcho("dbwin print cid 0xcc2e0000 0xde 1", msg);
        String verMsg = sendAsyncCmdWeirdly("dbwin send cid 0xcc2e0000 0xde 0x13 99 0 0", cmdMode);
        setEcho("dbwin send cid 0xcc2e0000 0xde 0x13 99 0 0", verMsg);
        //<464> Print start===================
        //command : 99 0 0
        //Line card board version ONT interoperability M3
        //<464> Print end
        msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2e0000 0xde 0", cmdMode);
        setEcho("dbwin print cid 0xcc2e0000 0xde 0", msg);
        // The second cid is queried only when exactly two boards matched. One match, or three or
        // more, touches only the first cid.
        if (brdLst.size() == 2) {
            msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2e0001 0xde 1", cmdMode);
            setEcho("dbwin print cid 0xcc2e0001 0xde 1", msg);
            msg = sendAsyncCmdWeirdly("dbwin send cid 0xcc2e0001 0xde 0x13 99 0 0", cmdMode);
            setEcho("dbwin send cid 0xcc2e0001 0xde 0x13 99 0 0", msg);
            // Concatenating both replies lets the check below pass if either board reports the
            // marker.
            verMsg += msg;
            msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2e0001 0xde 0", cmdMode);
            setEcho("dbwin print cid 0xcc2e0001 0xde 0", msg);
        }
        //不存在 "ONT interoperability M3" 不再继续执行
        if (!verMsg.contains("ONT interoperability M3")) {
            quitDbwin(quitCmdLst);
            return;
        }
        // The same bracketed pattern is applied to the second cid family, again per board when two
        // boards matched.
        msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2f0000 414 1", cmdMode);
        setEcho("dbwin print cid 0xcc2f0000 414 1", msg);
        msg = sendAsyncCmdWeirdly("dbwin send cid 0xcc2f0000 414 0xb 1", cmdMode);
        setEcho("dbwin send cid 0xcc2f0000 414 0xb 1", msg);
        msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2f0000 414 0", cmdMode);
        setEcho("dbwin print cid 0xcc2f0000 414 0", msg);
        if (brdLst.size() == 2) {
            msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2f0001 414 1", cmdMode);
            setEcho("dbwin print cid 0xcc2f0001 414 1", msg);
            msg = sendAsyncCmdWeirdly("dbwin send cid 0xcc2f0001 414 0xb 1", cmdMode);
            setEcho("dbwin send cid 0xcc2f0001 414 0xb 1", msg);
            msg = sendAsyncCmdWeirdly("dbwin print cid 0xcc2f0001 414 0", cmdMode);
            setEcho("dbwin print cid 0xcc2f0001 414 0", msg);
        }
        quitDbwin(quitCmdLst);
    }

    /**
     * 采集获取10G license协商开关的信息命令2
     *
     * @throws SendFailException       发送失败
     * @throws StopCollectExceptiopn 脚本异常
     */
    public void collect10GLicSwitchRetVtwo() throws SendFailException, StopCollectExceptiopn {
        List<String> quitCmdLst = new ArrayList<>();
        boolean enterDbwinBool = enterDbwin(quitCmdLst);
        // enterDbwin already sent the exit sequence when it failed, so this only returns.
        if (!enterDbwinBool) {
            return;
        }
        String cmdMode = "-m 2 -p 1234567890 -i 10 -c 20 -d 25";

        //dbwin print 0x00DE 1
        String msgs = sendAsyncCmdWeirdly("dbwin print 0xde 1", cmdMode);
        setEcho("dbwin print 0xde 1", msgs);
        // A reply containing Incomplete command means the one-argument print form was rejected.
        // The longer form is then sent and its matching off command is queued for quitDbwin;
        // otherwise the short off command is queued.
        if (msgs.contains("Incomplete command")) {
            //不能全屏打印
            String msg = sendAsyncCmdWeirdly("dbwin print 0xde 1 1", cmdMode);
            setEcho("dbwin print 0xde 1 1", msg);
            quitCmdLst.add("dbwin print 0xde 1 0");
        } else {
            quitCmdLst.add("dbwin print 0xde 0");
        }
        //错误dbwin
        boolean dbwinBool = CommandHelper.dbwinInvalidMsgCheck(scriptResponse, context, agent);
        if (!dbwinBool) {
            quitDbwin(quitCmdLst);
            return;
        }
        String retMsg = sendAsyncCmdWeirdly("dbwin send 0xde 0x13 99 0 0", cmdMode);
        setEcho("dbwin send 0xde 0x13 99 0 0", retMsg);
        //<528> Print start==================
        //command : 99 0 0
        //Line card board version M2-only ONT interoperability M3
        //<528> Print end
        if (retMsg.contains("ONT interoperability M")) {
            quitDbwin(quitCmdLst);
            return;
        }
        String msg = sendAsyncCmdWeirdly("dbwin send 0xde 0x22 1", cmdMode);
        setEcho("dbwin send 0xde 0x22 1", msg);
        quitDbwin(quitCmdLst);
    }

    /**
     * 进入dbwin模式
     *
     * @param quitCmdLst 退出命令
     * @return 是否成功
     * @throws SendFailException       发送异常
     * @throws StopCollectExceptiopn 脚本终止异常
     */
    public boolean enterDbwin(List<String> quitCmdLst) throws SendFailException, StopCollectExceptiopn {
        // Sends dbwin enable, then asks dbwinInvalidMsgCheck whether the reply is usable. On
        // failure it runs quitDbwin itself and returns false.
        String msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
        setEcho("dbwin enable", msg);
        boolean dbwinBool = CommandHelper.dbwinInvalidMsgCheck(scriptResponse, context, agent);
        if (!dbwinBool) {
            quitDbwin(quitCmdLst);
            return false;
        }
        return true;
    }

    /**
     * 退出dbwin模式, 并回到config模式
     *
     * @param quitCmdLst 退出命令
     * @throws SendFailException       发送异常
     * @throws StopCollectExceptiopn 脚本异常
     */
    public void quitDbwin(List<String> quitCmdLst) throws SendFailException, StopCollectExceptiopn {
        // Quit commands are sent in list order, each followed by a one-second pause. An empty list
        // goes straight to dbwin disable.
        for (String cmd : quitCmdLst) {
            String msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            Utils.sleep(1000);
        }
        // dbwin disable and config are sent after the queued commands whatever their replies, so
        // an exit that raises no exception ends in config mode.
        String msg = CommandHelper.sendCommand(context, agent, "dbwin disable");
        setEcho("dbwin disable", msg);
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    /**
     * 设备版本满足功能需求
     *
     * @return 检测结果
     * @throws SendFailException       发送失败
     * @throws StopCollectExceptiopn 脚本错误
     */
    public String getVersCheckRet() throws SendFailException, StopCollectExceptiopn {
        // Both outputs are recorded as echoes before either is parsed.
        String patchMsg = CommandHelper.sendCommand(context, agent, "display patch all");
        setEcho("display patch all", patchMsg);
        String verMsg = CommandHelper.sendCommand(context, agent, "display version");
        setEcho("display version", verMsg);

        /*
         display version
         PRODUCT BOM NAME   :MA5800-X100
         VERSION            :MA5800V100R019C10
         */
        String version = Utils.find(verMsg, "(?i)\\bVERSION\\s{0,}:\\s{0,}MA\\S+V\\d+(R\\S+)");
        // Captures the first token after the colon on the PRODUCT line.
        String product = Utils.find(verMsg, "(?i)\\bPRODUCT\\b[^:\\r\\n]*:\\s{0,}(\\S+)");
        /*
         SPC000 running Normal 1,active Normal
         */
        List<String> patchLst = Utils.findAllGroups(patchMsg, "(?i)\\bSP[C|H](\\d+)\\s+(?:running|activ\\S*)\\s+\\S+");
        // Any missing piece yields "Exception", which execute treats as matching neither command
        // set.
        if (version.isEmpty() || product.isEmpty() || patchLst.isEmpty()) {
            return "Exception";
        }
        String patch = patchLst.get(0);
        // The group holds only digits, so leading zeros fall away, e.g. "000" becomes 0 and "0500"
        // becomes 500.
        int spVersion = Integer.parseInt(patch);

        String ret;

        if (product.contains("MA5800")) {
            // && binds tighter than ||, so R019C10 alone gives "1", while R018C00 also needs patch
            // 500 or higher. E.g. R018C00 with SPC500 gives "1" and with SPC499 gives "2".
            if (version.contains("R018C00") && spVersion >= 500 || version.contains("R019C10")) {
                ret = "1";
            } else {
                ret = "2";
            }
        } else {
            // Any other product gets command set "2" regardless of version or patch.
            ret = "2";
        }
        return ret;
    }
}
