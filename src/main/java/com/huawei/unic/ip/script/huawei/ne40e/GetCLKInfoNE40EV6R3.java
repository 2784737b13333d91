/*
 * Collects clock-board data from an NE40E device. run passes the version and PTP commands plus
 * three patterns to the inherited sendCmd. sendCmds sends "display ptp all" only when the PCB
 * value it gets equals "CR52CLKB"; any other value, null included, sends nothing.
 */
package com.huawei.unic.ip.script.huawei.ne40e;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.unic.ip.script.GetCLKInfo;

import java.util.Map;

/**
 * GetCLKInfoNE40EV6R3
 *
 */
public class GetCLKInfoNE40EV6R3 extends GetCLKInfo {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetCLKInfoNE40EV6R3.class);

    private static final String[] CMDS = {"display version", "display ptp all"};

    /**
     * The third pattern captures the token after "PCB Version" and one optional token; for
     * example, "PCB Version : CR52CLKB REV A" yields "CR52CLKB".
     */
    private static final String[] REGEX = {"PCB", "(CLK)\\s*version", "PCB\\s*Version\\s*\\S*\\s+(\\S+)"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        LOGGER.info("GetCLKInfoNE40EV6R3 start send");
        sendCmd(commandSender, msgDataMgr, CMDS, REGEX);
    }

    @Override
    public void sendCmds(MsgDataMgr msgDataMgr, IngestionCommandSender cmdSender, String pcb, String data)
            throws PipelineTaskRunException {
        if ("CR52CLKB".equals(pcb)) {
            sendData(msgDataMgr, cmdSender, CMDS[1]);
        }
    }
}
