/*
 * Checks why OLT ports receive bad packets by sending debug commands to each non-power board.
 * execute records the version and board output, derives the release number and the main control
 * board name, and stores a matching pair of dbwin commands in fields. It then branches by product:
 * MA5800 runs collectPortErrPktRetMa58 here. The five listed MA5600-family names instead read the
 * backplane and switch to su mode. They then pass the board list, backplane and dbwin commands to
 * PortErrPktInfoCheckExtend, which is rebuilt at the start of every execute call.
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PortErrPktInfoCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PortErrPktInfoCheck.class);
    /**
     * Main control board names, without the H<digits> prefix, that select the 0x100 dbwin
     * commands; any other main board selects 0x2f.
     */
    List<String> mainBrdLimitLst = Arrays.asList("SCUV", "SCUH");
    /**
     * Boards with exactly these names are skipped in the MA5800 loop.
     */
    List<String> powerBrdLst = Arrays.asList("H801MPWC", "H801MPWD", "H801MPWE", "H801PRTA", "H801PRTE", "H801PRTG", "H901PILA", "H901PISA", "H901PISB", "H901PILB", "H901PIMA", "H902PILA", "H902PISB", "H921PICA", "H903PILA", "H901PISC", "H902PISB", "H903PISB", "H802PMUB");
    /**
     * Set by setDbwinMsg during execute and passed to the extend helper; null before that.
     */
    String dbwinPrint;
    String dbwinSend;
    PortErrPktInfoCheckExtend extend;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        extend = new PortErrPktInfoCheckExtend(scriptResponse, context, agent);
        logInfo(LOGGER, "PortErrPktInfoCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // Captures the digits after R, e.g. "MAxV100R017C10" gives "017", which parseInt below
            // turns into 17; an empty capture stops before any debug command.
            String versionStr = Utils.find(verMsg, "(?i)\\bVERSION\\s{0,}:\\s{0,}MA\\S+V\\d+R(\\d+)\\S+");
            if (versionStr.isEmpty()) {
                return;
            }

            // 板卡信息
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,"(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");

            //主控板
            String mainBoard = Utils.find(boardMsg, "(?i)\\b\\d+\\s+H\\d+(\\S+)\\s+Active_normal\\b");

            // 版本号
            int version = Integer.parseInt(versionStr);

            // mainBoard is the name after H<digits> on the Active_normal row, e.g. "H1SCUV" gives
            // "SCUV"; with release 17 this selects "dbwin print 0x100".
            setDbwinMsg(mainBoard, version);

            // 型号信息
            String product = Utils.find(verMsg, "(?i)\\bPRODUCT\\s{0,}:\\s{0,}(\\S+)");

            // 进入debug模式
            if (product.contains("MA5800")) {
                // Runs inside the try, so its connection failures are reported too; afterwards any
                // name containing MA5800 fails the exact list test below and returns.
                collectPortErrPktRetMa58(boardLst);
            }

            List<String> productList = Arrays.asList("MA5600T", "MA5603T", "MA5608T", "MA5680T", "MA5683T");
            // Exact match only, e.g. "MA5600T" continues while "MA5600T-X" returns.
            if (!productList.contains(product)) {
                return;
            }

            // 背板板型号
            String backMsg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
            setEcho("display version backplane 0", backMsg);

            // Keeps the name after H<digits>, e.g. "PCB Version: H1MABO" gives "MABO". The extend
            // helper compares this with MABC, MABH and MABO when mapping slots.
            String backplane = Utils.find(backMsg, "(?i)\\bPCB\\s+Version\\s{0,}:\\s{0,}H\\d+(\\S+)");
            if (backplane.isEmpty()) {
                return;
            }

            // 切换至su模式
            if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
                // A false result from enterSuMode ends the check before any dbwin command is sent.
                return;
            }

            extend.collectPortErrPktRetMa56(boardLst, backplane, dbwinPrint, dbwinSend);
        } catch (IngestConnectionException e) {
            // Connection failures from every step above are reported as SEND_COMMAND_FAIL with the
            // exception message.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * SCUV and SCUH main boards get the 0x100 pair and all others get 0x2f. Releases 16 and above
     * drop the trailing " 1" from the print command. For example, "SCUH" at release 12 gives
     * "dbwin print 0x100 1" and "dbwin send 0x100 0x20 0xa 2".
     */
    private void setDbwinMsg(String mainBoard, int version) {
        if (mainBrdLimitLst.contains(mainBoard)) {
            if (version >= 16) {
                dbwinPrint = "dbwin print 0x100";
            }
            else {
                dbwinPrint = "dbwin print 0x100 1";
            }

            dbwinSend = "dbwin send 0x100 0x20 0xa 2";
        } else {
            if (version >= 16) {
                dbwinPrint = "dbwin print 0x2f";
            }
            else {
                dbwinPrint = "dbwin print 0x2f 1";
            }

            dbwinSend = "dbwin send 0x2f 0x20 0xa 2";
        }
    }

    /**
     * MA5800（OLT）系列产品 端口收包异常原因检查
     *
     * @param boardLst boardLst
     * @throws SendFailException SendFailException
     */
    public void collectPortErrPktRetMa58(List<List<String>> boardLst)
            throws SendFailException, StopCollectExceptiopn {
        // The order is diagnose, then drv-cli, then printing switched on, then two samples per
        // board 30 seconds apart, then printing off, quit and config. The last steps return the
        // session to config mode.
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);

        String drvMsg = CommandHelper.sendCommand(context, agent, "debugging drv-cli");
        setEcho("debugging drv-cli", drvMsg);

        // Without USER in the reply nothing more is sent, and the session stays in whatever mode
        // drv-cli left it.
        if (!drvMsg.contains("USER")) {
            return;
        }

        // 开启debug开关
        msg = sendAsyncCmdWeirdly("bsp print sw 1", "-i 3 -c 9");
        // 开启debug开关后暂停2秒
        Utils.sleep(2000L);
        setEcho("bsp print sw 1", msg);

        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);

            // 电源板跳过
            if (powerBrdLst.contains(brdName)) {
                continue;
            }

            String strcmd;

            // Slot 0 is queried as 31, e.g. slot 0 sends "bsp mnode stat 31" and slot 7 sends "bsp
            // mnode stat 7".
            if ("0".equals(slot)) {
                strcmd = "bsp mnode stat 31";
            } else {
                strcmd = String.format(Locale.ENGLISH, "bsp mnode stat %s", slot);
            }

            // 获取send_require和recv_ack
            String tmpMsg1 = sendAsyncCmdWeirdly(strcmd, "-i 8 -ep \u6b63\u5219\u8868\u8fbe\u5f0f-Forever");
            setEcho(strcmd, tmpMsg1);

            // Only the presence of the counters is tested; their values stay in the echoed output.
            List<String> reqLst1 = Utils.findAllGroups(tmpMsg1, "(?i)\\bsend_require\\s*:\\s*(\\d+)");
            List<String> ackLst1 = Utils.findAllGroups(tmpMsg1, "(?i)\\brecv_ack\\s*:\\s*(\\d+)");

            // Missing counters on a board skip that board. The remaining boards are still
            // collected.
            if (reqLst1.isEmpty() || ackLst1.isEmpty()) {
                continue;
            }

            // 等待30秒
            Utils.sleep(30000L);

            // 等待30s后，再次获取send_require和recv_ack
            String tmpMsg2 = sendAsyncCmdWeirdly(strcmd, "-i 8");
            setEcho(strcmd, tmpMsg2);

            List<String> reqLst2 = Utils.findAllGroups(tmpMsg2, "(?i)\\bsend_require\\s*:\\s*(\\d+)");
            List<String> ackLst2 = Utils.findAllGroups(tmpMsg2, "(?i)\\brecv_ack\\s*:\\s*(\\d+)");

            // The second sample is echoed even without counters; a missing counter only skips the
            // 2-second pause.
            if (reqLst2.isEmpty() || ackLst2.isEmpty()) {
                continue;
            }

            // 暂停2秒
            Utils.sleep(2000L);
        }

        // 关闭debug开关
        msg = sendAsyncCmdWeirdly("bsp print sw 0", "-i 3");
        // 关闭debug开关后暂停2秒
        Utils.sleep(2000L);
        setEcho("bsp print sw 0", msg);

        // 退出drv-cli
        msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);

        // debug模式退出config
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }
}
