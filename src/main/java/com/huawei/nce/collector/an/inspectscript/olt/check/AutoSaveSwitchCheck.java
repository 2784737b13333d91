/*
 * Records the device's autosave configuration as a single echo, after making sure the session is
 * in config mode.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

/**
 * 描述: 命令自动保存开关检查
 */
public class AutoSaveSwitchCheck extends AbsCollectItem {
    /**
     * This logger is shared by all instances and is used only for the start message and the
     * connection error.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AutoSaveSwitchCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "AutoSaveSwitchCheck start collect...", context);
        try {
            // Only one command is sent. On a connection failure the error code and message are set
            // and no echo is recorded.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // The echo is stored as returned, with no check for empty text, unlike the checks that
            // parse the board list.
            String msg =
                    CommandHelper.sendCommand(context, agent, "display autosave configuration");
            setEcho("display autosave configuration", msg);
        } catch (IngestConnectionException e) {
            // The exception message is both logged and copied into the response, so whoever reads
            // the response sees why the send failed.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
