/*
 * Lists all tunnels over SSH, takes the first column of each matching row, and sends one detail
 * command per tunnel, passing each detail command and reply to msgDataMgr. The listing itself is
 * only read through getMsgData and is not passed to msgDataMgr. If the SSH sender is not an
 * IngestionCommandSender, an error is logged and nothing is sent.
 */
package com.huawei.unic.ip.script;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集 P2P 隧道信息的脚本
 */
public class P2pTunnelInfoScript extends CliParseRuleScript {
    private static final String TUNNEL_INFO_CMD = "display tunnel-info all";
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(P2pTunnelInfoScript.class);

    /**
     * 先执行 display tunnel-info all，从回显中抽出每条隧道的 ID，
     * 再逐条执行 display tunnel-info 隧道ID 获取详细数据
     *
     * @param pipelinePluginContext pipeline<PipelinePluginContext>
     * @param commandSender         protocol-命令执行器的映射
     * @param msgDataMgr            需要在tmf展现的信息
     * @throws PipelineTaskRunException 执行过程中发生的异常信息
     */
    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        CommandSender sender = commandSender.get(EnumProtocol.SSH);
        if (sender instanceof IngestionCommandSender) {
            IngestionCommandSender cmdSender = (IngestionCommandSender) sender;
            String cmdResult = MsgCommandTool.getMsgData(
                MsgCommandTool.handleSendCommand(cmdSender, TUNNEL_INFO_CMD, null));
            // An empty listing ends the run with no detail commands.
            if (StringUtils.isEmpty(cmdResult)) {
                return;
            }
            String[] tunnelDataArray = cmdResult.split("\n");
            // A row must be exactly four whitespace-separated columns ending in up or down, in any
            // case. The third column is four digit runs joined by single characters, as in
            // 10.1.1.1. The trailing whitespace allowance also absorbs a carriage return left by
            // splitting on newline only. Header and blank lines fail to match and are skipped.
            Pattern pattern = Pattern.compile("^\\s*(\\S+)\\s+(\\S+)\\s+(\\d+.\\d+.\\d+.\\d+)\\s+(up|down)\\s*$",
                Pattern.CASE_INSENSITIVE);
            for (String line : tunnelDataArray) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String tunnelId = matcher.group(1).trim();
                    String cmd = "display tunnel-info " + tunnelId;
                    MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                }
            }
        } else {
            LOGGER.error("get IngestionCommandSender failed!");
        }
    }
}
