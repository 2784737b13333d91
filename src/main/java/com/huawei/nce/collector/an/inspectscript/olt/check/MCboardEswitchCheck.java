/*
 * Requests the electronic label of each main control board reported as an active H801SCUN in frame
 * 0. If none is found, collection stops after the board table. Otherwise diagnose mode is entered,
 * and each slot's elabel command is sent asynchronously followed by a fixed pause. Config is sent
 * at the end without checking the prompt. Echoes go through setEcho, and an
 * IngestConnectionException is recorded on scriptResponse as SEND_COMMAND_FAIL.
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
 * 查看H801SCUN主用主控板E标签
 *
 */
public class MCboardEswitchCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MCboardEswitchCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "MCboardEswitchCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Only the name H801SCUN with status Active_normal matches, ignoring case. For
            // example, "9  H801SCUN  Active_normal" gives slot "9", while standby boards and other
            // board types are skipped.
            List<List<String>> mains = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H801SCUN)\\s+(Active_normal)");
            if (mains.isEmpty()) {
                return;
            }
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            for (List<String> main : mains) {
                String slot = main.get(0);
                // Slot 9 sends "display elabel 0/9". Utils.sleep(20000) then runs before the echo
                // is stored and before the next slot is queried.
                msg = CommandHelper.sendAsyncCommand(context, agent,
                        String.format(Locale.ENGLISH, "display elabel 0/%s", slot), scriptResponse);
                Utils.sleep(20000);
                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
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
