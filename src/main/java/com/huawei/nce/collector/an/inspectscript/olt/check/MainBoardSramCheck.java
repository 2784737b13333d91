/*
 * Checks the history of alarm 0x02310018 and reads the electronic labels of the slots it names.
 * Collection proceeds only when frame 0 has an H801SCUN board in Active_normal. It then enters
 * diagnose mode, fetches the alarm history and parses each record's parameters. For each
 * qualifying record it sends an asynchronous elabel query followed by a fixed pause. Config is
 * sent at the end, and a connection failure is recorded on scriptResponse as SEND_COMMAND_FAIL.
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
 * 查看0x02310018历史告警，当告警参数为75和12时，查看对应槽位的E标签
 */
public class MainBoardSramCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MainBoardSramCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MainBoardSramCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // The active H801SCUN match serves only as a gate; its slot is not used afterwards.
            List<List<String>> mains = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H801SCUN)\\s+(Active_normal)");
            if (mains.isEmpty()) {
                return;
            }
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            String alarms = CommandHelper.sendCommand(context, agent,
                    "display alarm history alarmid 0x02310018");
            setEcho("display alarm history alarmid 0x02310018", alarms);
            // Parses text such as "PARAMETERS : FrameID : 0, SlotID : 5, Parameter1 : 75,
            // Parameter2 : 12". Here \\s{0,} allows any spacing around colons and commas, and the
            // four groups come back as indexes 0 to 3.
            String regex = "(?i)PARAMETERS\\s{0,}:\\s{0,}FrameID\\s{0,}:\\s{0,}(\\d+)\\s{0,},\\s{0,}"
                    + "SlotID\\s{0,}:\\s{0,}(\\d+)\\s{0,},\\s{0,}Parameter1\\s{0,}:\\s{0,}(\\d+)\\s{0,},\\s{0,}"
                    + "Parameter2\\s{0,}:\\s{0,}(\\d+)\\b";
            List<List<String>> alarmList = Utils.findAllGroupsList(alarms, regex);
            for (List<String> strings : alarmList) {
                // Index 2 is Parameter1 and index 3 is Parameter2, both compared as exact strings.
                // The query uses index 1 (SlotID), so the example above sends "display elabel
                // 0/5". FrameID is ignored and frame 0 is always used. A slot named by several
                // matching records is queried once per record.
                if ("75".equals(strings.get(2)) && "12".equals(strings.get(3))) {
                    msg = CommandHelper.sendAsyncCommand(context, agent,
                            String.format(Locale.ENGLISH, "display elabel 0/%s", strings.get(1)), scriptResponse);
                    Utils.sleep(20000);
                    setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", strings.get(1)), msg);
                }
            }
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
