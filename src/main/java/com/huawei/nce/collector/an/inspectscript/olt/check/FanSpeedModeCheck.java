/*
 * Collects fan speed mode echoes when a control board is of type SCUH or SCUV. execute reads
 * display board 0 and takes the type suffix of every board whose state ends in _normal. It stops
 * unless one suffix is SCUH or SCUV. It then lists EMU FAN frames, enters each normal frame's
 * interface and records display fan speed mode before quitting back. A connection failure becomes
 * a SEND_COMMAND_FAIL response.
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
import java.util.Locale;

/**
 * 主控板为SCUV/SCUH时，采集风扇速度模式
 */
public class FanSpeedModeCheck extends AbsCollectItem {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FanSpeedModeCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " FanSpeedModeCheck start collect...", context);

        try {
            // 1、进入系统视图
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 2、发命令：display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // The capture is the part after H and its digits: "0  H901SCUH  Active_normal" yields
            // "SCUH".
            List<String> fanBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b\\d+\\s+H\\d+(\\S+)\\s+\\S+_normal\\b");
            // 如果查找主控板为空退出
            if (fanBoard.isEmpty()) {
                return;
            }

            // 主控板类型不是SCUV或SCUH的，退出
            if (!(fanBoard.contains("SCUH") || fanBoard.contains("SCUV"))) {
                // Only the first captured suffix is logged, even when several boards matched.
                logInfo(LOGGER, " MainBoard_Type [<:" + fanBoard.get(0) + ">]", context);
                return;
            }
            // 发命令：display emu
            String emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
            setEcho("display emu", emuMsg);

            List<List<String>> fanList = Utils.findAllGroupsList(emuMsg, "(?i)\\b(\\d+)\\s+FAN\\s+(\\S+)\\b");
            // An empty FAN list is only logged; the loops below then send nothing.
            if (fanList.isEmpty()) {
                logInfo(LOGGER, "The emu[FAN] does not exist.", context);
            }
            List<String> emuIds = new ArrayList<>();
            // 4、emu类型为FAN状态为normal的框集合
            for (List<String> strings : fanList) {
                // The status is compared case-sensitively with "normal" although the pattern
                // ignores case, so a "Normal" frame is left out.
                if ("normal".equals(strings.get(1))) {
                    emuIds.add(strings.get(0));
                }
            }
            // 5、循环输入disp fan speed mode命令
            for (String emuId : emuIds) {
                String inter = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "interface emu %s", emuId));
                setEcho(String.format(Locale.ENGLISH, "interface emu %s", emuId), inter);

                // 是FAN子接口
                if (!inter.contains("config-if-fan")) {
                    // When the echo lacks the fan interface prompt, neither the display nor quit
                    // is sent for that frame.
                    continue;
                }
                String msg = CommandHelper.sendCommand(context, agent, "display fan speed mode");
                setEcho("display fan speed mode", msg);

                // 采集后quit退出子接口
                msg = CommandHelper.sendCommand(context, agent, "quit");
                // quit is sent only after a successful entry, so each next interface emu command
                // starts from the same view.
                setEcho("quit", msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
