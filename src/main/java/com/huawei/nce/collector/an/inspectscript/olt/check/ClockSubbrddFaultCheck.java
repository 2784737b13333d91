/*
 * Collects clock diagnostics for control boards in a normal state whose clock type is CKUA or
 * CKUB. execute reads the board table, and when exactly two such boards exist it finds the backup
 * component id in the HA running-state output. getStatusList then queries one alarm per board and
 * returns the states of the boards raising it. For each returned state, collectClkHdCheckRet runs
 * a dbwin sequence in su mode, addressed by cid only for the standby board. Every command goes
 * through the shared context and agent, and its echo is stored with setEcho.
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
 * 【ClockSubBrbrdFaultCheck】单板时钟工作异常
 * CKUA or CKUB NORMAL且不一致
 */
public class ClockSubbrddFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ClockSubbrddFaultCheck.class);

    /**
     * 执行命令逻辑，实现类需要实现
     * <p>
     * 脚本代码逻辑流程入口
     *
     * @throws SendFailException
     * @throws StopCollectExceptiopn
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ClockSubbrddFaultCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // Each match yields one inner list of capture groups. As used below, index 0 is the
            // slot number and index 2 is the state text, such as Standby_normal. The (?i) flag
            // lets the casing of state and clock type vary.
            List<List<String>> controlBoards = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+M\\S+)\\s+(\\S+_normal)\\s+(CKUA|CKUB)\\b");

            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            // Stays empty unless exactly two control boards matched, because only then is a backup
            // component id looked up.
            String backupCid = "";
            if (controlBoards.size() == 2) {
                //主备状态不一致时回到config模式
                if (!controlBoards.get(0).get(2).equals(controlBoards.get(1).get(2))) {
                    msg = CommandHelper.sendCommand(context, agent, "config");
                    setEcho("config", msg);
                }

                String runStateMsg = CommandHelper.sendCommand(context, agent,
                        "display ha component running-state | include IAS_DBG1");
                setEcho("display ha component running-state | include IAS_DBG1", runStateMsg);
                // Takes the hex token after an IAS_DBG name on lines ending in BACKUP. The first
                // match becomes the cid that addresses the standby board in the dbwin commands.
                List<String> cidList = Utils.findAllGroups(runStateMsg,
                        "\\bIAS_DBG\\d+\\s+(0x\\S+).+ BACKUP\\b");
                // With no backup line found, the session goes back to config mode and the item
                // ends without querying alarms or running dbwin.
                if (cidList.isEmpty()) {
                    msg = CommandHelper.sendCommand(context, agent, "config");
                    setEcho("config", msg);
                    return;
                }
                backupCid = cidList.get(0);
            }

            // The list holds only the states of boards that raise the alarm. If it is empty, the
            // loop below does nothing, and only the su-mode entry and the final config command
            // remain.
            List<String> statusList = getStatusList(controlBoards);

            //执行下面的命令需要进入su模式
            CommandHelper.enterSuMode(scriptResponse, context, agent);

            //根据工作状态决定采集信息内容
            for (String status : statusList) {
                // An exact, case-sensitive match. A standby board is addressed through backupCid;
                // any other state, for example Active_normal, runs the dbwin commands without a
                // cid.
                if ("Standby_normal".equals(status)) {
                    collectClkHdCheckRet(true, backupCid);
                } else {
                    collectClkHdCheckRet(false, "");
                }
                // A fixed two-second gap after each board's sequence, on top of the one-second
                // waits inside collectClkHdCheckRet.
                Utils.sleep(2000L);
            }

            // Returns to config mode after the per-board loop, whether or not any board was
            // processed.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * 下发诊断命令，获取时钟是否正常
     */
    private List<String> getStatusList(List<List<String>> controlBoards) throws SendFailException, StopCollectExceptiopn {
        // hasAlarm records whether any board's alarm query returned an alarm, and it decides the
        // config step after the loop.
        boolean hasAlarm = false;
        List<String> statusList = new ArrayList<>();
        //判定是否目前时钟是否正常
        for (List<String> controlBoard : controlBoards) {
            // Queries the one alarm id for parameter 0/<slot>; for a board in slot 9 the parameter
            // is 0/9.
            String alarmMsg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display alarm active alarmid 0x02310018 alarmparameter 0/%s", controlBoard.get(0)));
            setEcho(String.format(Locale.ENGLISH, "display alarm active alarmid 0x02310018 alarmparameter 0/%s", controlBoard.get(0)), alarmMsg);

            // An echo containing ALARM NAME counts as an active alarm, and the board's state
            // string at index 2 is added to the result.
            if (alarmMsg.contains("ALARM NAME")) {
                hasAlarm = true;
                statusList.add(controlBoard.get(2));
            }
        }

        // When no board has the alarm, the session goes back to config mode here and the caller
        // receives an empty list.
        if (!hasAlarm) {
            String msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        }
        return statusList;
    }

    /**
     * Runs a fixed dbwin sequence: enable, print with flag 1, send each value from cmdRetLst,
     * print with flag 0, then disable. When isStandby is true, every print and send carries cid
     * <cid>; otherwise the same commands go without it.
     */
    private void collectClkHdCheckRet(boolean isStandby, String cid) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
        setEcho("dbwin enable", msg);

        if (isStandby) {
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "dbwin print cid %s 0xb2 1", cid));
            setEcho(String.format(Locale.ENGLISH, "dbwin print cid %s 0xb2 1", cid), msg);
        } else {
            msg = CommandHelper.sendCommand(context, agent, "dbwin print 0xb2 1");
            setEcho("dbwin print 0xb2 1", msg);
        }

        // Nine values are sent one at a time in this order, each followed by a one-second wait.
        // With isStandby false, the first command is dbwin send 0xb2 0x10c 6 0x0.
        List<String> cmdRetLst = Arrays.asList("0x0", "0x2", "0x5", "0x202", "0x406", "0x418", "0x1181", "0x1823", "0x6443");
        for (String str : cmdRetLst) {
            if (isStandby) {
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "dbwin send cid %s 0xb2 0x10c 6 %s", cid, str));
                setEcho(String.format(Locale.ENGLISH, "dbwin send cid %s 0xb2 0x10c 6 %s", cid, str), msg);
            } else {
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "dbwin send 0xb2 0x10c 6 %s", str));
                setEcho(String.format(Locale.ENGLISH, "dbwin send 0xb2 0x10c 6 %s", str), msg);
            }
            Utils.sleep(1000L);
        }

        if (isStandby) {
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "dbwin print cid %s 0xb2 0", cid));
            setEcho(String.format(Locale.ENGLISH, "dbwin print cid %s 0xb2 0", cid), msg);
        } else {
            msg = CommandHelper.sendCommand(context, agent, "dbwin print 0xb2 0");
            setEcho("dbwin print 0xb2 0", msg);
        }

        // Disabling last closes the dbwin sequence opened by dbwin enable at the top of this
        // method.
        msg = CommandHelper.sendCommand(context, agent, "dbwin disable");
        setEcho("dbwin disable", msg);
    }
}
