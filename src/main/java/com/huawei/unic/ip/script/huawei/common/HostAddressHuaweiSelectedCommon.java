/*
 * Sends one configuration query, filtered by the network element's IP, over the ingestion command
 * sender and stores the reply in msgDataMgr keyed by that command. The command is built by
 * getAddrCmd, which is public and overridable, so a subclass can change only the filter text and
 * reuse run unchanged.
 */
package com.huawei.unic.ip.script.huawei.common;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Map;
import java.util.Optional;

/**
 * 脚本功能: 查询网元IP对应的地址配置
 */
public class HostAddressHuaweiSelectedCommon extends CliParseRuleScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HostAddressHuaweiSelectedCommon.class);

    private static final String[] CMDS = new String[]{
        "display current-configuration | include ip address ",
    };

    /**
     * 指令执行方法
     *
     * @param pipelinePluginContext pipelinePluginContext
     * @param commandSender commandSender
     * @param msgDataMgr msgDataMgr
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        // 获取SshCommandSender
        Optional<IngestionCommandSender> ingestionCommandSender = getIngestionCommandSender(commandSender);
        // Without an ingestion sender nothing is sent and the script returns after logging.
        if (!ingestionCommandSender.isPresent()) {
            LOGGER.error("SshCommandSender is not present!");
            return;
        }
        IngestionCommandSender cmdSender = ingestionCommandSender.get();
        // 发送查询Host命令
        String cmd = getAddrCmd(pipelinePluginContext);
        // The reply is recorded under both the built command and this script's own command from
        // getCommand.
        MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
            msgDataMgr);
    }

    public String getAddrCmd(PipelinePluginContext pipelinePluginContext) {
        return CMDS[0] + pipelinePluginContext.getRuntimeParams().get("neIp");
    }
}
