/*
 * Reads the stored reply of the IGMP snooping configuration command from msgDataMgr and takes the
 * VSI name from each line. For each name it sends one layer-2 multicast forwarding-table query
 * over SSH and stores that reply in msgDataMgr under its own command. The configuration reply is
 * only looked up here, not sent, so an earlier step must already have stored it under CMDS[0].
 */
package com.huawei.unic.ip.script.huawei.common;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;
import com.huawei.unic.ip.util.MsgHandleTool;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 脚本功能: 根据igmp-snooping配置中的VSI查询二层组播转发表
 *
 */
public class GetVlanVsiName extends CliParseRuleScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetVlanVsiName.class);
    /**
     * The second entry ends with a space because the VSI name is appended directly to it.
     */
    private static final String[] CMDS = {
        "display igmp-snooping configuration",
        "display l2-multicast forwarding-table vsi "
    };
    /**
     * Any text may come before VSI; group 1 is the word after it, e.g. a line containing "VSI
     * vsi1" yields vsi1.
     */
    private static final String[] REGEX = {
        "^.*?VSI\\s+(\\w+)"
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
        List<MsgData> msgs = msgDataMgr.getMsgDatas(CMDS[0]);

        // Only the first stored reply is used; an empty list or blank text stops the script before
        // anything is sent.
        if (msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())) {
            LOGGER.error("igmp-snooping config get msg fail.");
            return;
        }

        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String vlanInfo = msgs.get(0).getCliMsg();
        String[] vlanArr = vlanInfo.split("\n");

        for (String vlan : vlanArr) {
            String result = MsgHandleTool.match(REGEX[0], vlan, 1);
            // Lines without a VSI give null and are skipped; a VSI listed on several lines is
            // queried once per line.
            if (null != result) {
                String cmd = CMDS[1] + result.trim();
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                    msgDataMgr);
            }
        }
    }
}
