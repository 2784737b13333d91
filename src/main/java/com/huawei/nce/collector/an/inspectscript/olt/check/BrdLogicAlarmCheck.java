/*
 * Checks whether the logic core of three named board types is running. It records the board table
 * and stops silently unless "Active_normal" appears and at least one matching board is found. It
 * then records the active alarms for one alarm id and enters diagnose mode and debugging drv-cli.
 * Finally collectAddrMsg reads a fixed set of offsets through "bsp fpga read off" commands and
 * returns the session to config mode. A connection failure is reported in scriptResponse as a
 * send-command failure.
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

import java.util.List;
import java.util.Locale;

/**
 * 检测业务板对应逻辑核是否运行
 */
public class BrdLogicAlarmCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BrdLogicAlarmCheck.class);

    /**
     * Takes one hex offset in place of %s. The trailing count of 1 is the same for every read.
     */
    private static final String BSP = "bsp fpga read off %s 1";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BrdLogicAlarmCheck start collect...", context);
        try {
            // 配置模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 通用表 display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Both early returns leave no log entry and no error code.
            if (!boardMsg.contains("Active_normal")) {
                return;
            }
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                "(?i)\\b(\\d+)\\s*(H903MPLA|H902MPLB|H903MPLAE)\\s*(\\S+ormal)\\b");
            if (boardLst.isEmpty()) {
                return;
            }

            String msg = CommandHelper.sendCommand(
                context, agent, "display alarm active alarmid 0x02310018");
            setEcho("display alarm active alarmid 0x02310018", msg);

            // 诊断模式
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            Utils.sleep(1000L);

            String debugMsg = CommandHelper.sendCommand(context, agent, "debugging drv-cli");
            setEcho("debugging drv-cli", debugMsg);
            // If the drv-cli echo lacks "SER", the session steps back with "quit" and "config",
            // each followed by a 1-second pause, before the reads.
            if (!debugMsg.contains("SER")) {
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
                Utils.sleep(1000L);

                msg = CommandHelper.sendCommand(context, agent, "config");
                setEcho("config", msg);
                Utils.sleep(1000L);
            }

            collectAddrMsg(boardLst);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends every read with the same empty option string. The reads run in order: five common
     * offsets, then three or four board offsets, then two more. The method ends with "quit" and
     * "config".
     */
    private void collectAddrMsg(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        String cmdMode = "";
        String[] addrs = new String[] {"0x680", "0x684", "0x688", "0x68c", "0x690"};
        for (String addr : addrs) {
            String msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, BSP, addr), cmdMode);
            setEcho(String.format(Locale.ENGLISH, BSP, addr), msg);
        }

        String[] boardAddrs;
        // The fourth board offset is added only when more than one board matched. With one board
        // this gives 5+3+2 = 10 reads, and with two or more it gives 5+4+2 = 11 reads.
        if (boardLst.size() > 1) {
            boardAddrs = new String[] {"0x1a14", "0x2a14", "0x3a14", "0x4a14"};
        } else {
            boardAddrs = new String[] {"0x1a14", "0x2a14", "0x3a14"};
        }
        for (String addr : boardAddrs) {
            String msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, BSP, addr), cmdMode);
            setEcho(String.format(Locale.ENGLISH, BSP, addr), msg);
        }

        String msg = sendAsyncCmdWeirdly("bsp fpga read off 0x744 1", cmdMode);
        setEcho("bsp fpga read off 0x744 1", msg);
        msg = sendAsyncCmdWeirdly("bsp fpga read off 0x640 1", cmdMode);
        setEcho("bsp fpga read off 0x640 1", msg);

        // Leaves the diagnose session and returns to config mode, with a 1-second pause between
        // the two commands.
        msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);
        Utils.sleep(1000L);

        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }
}
