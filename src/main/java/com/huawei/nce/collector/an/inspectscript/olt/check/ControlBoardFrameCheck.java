/*
 * Collects the full list of active alarms after making sure the session is in config mode. The
 * single command goes through sendAsyncCommandSB, and its echo is stored under the command text. A
 * connection failure is logged and reported as SEND_COMMAND_FAIL.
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
 * 【ControlBoardFrameCheck】主控软复位
 * 查询当前所有活动告警
 */
public class ControlBoardFrameCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ControlBoardFrameCheck.class);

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
        logInfo(LOGGER, "ControlBoardFrameCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // Uses the asynchronous sender rather than sendCommand, and passes the option string
            // -i 3 -c 150 to CommandHelper.sendAsyncCommandSB along with the command.
            String msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm active all", "-i 3 -c 150");
            setEcho("display alarm active all", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
