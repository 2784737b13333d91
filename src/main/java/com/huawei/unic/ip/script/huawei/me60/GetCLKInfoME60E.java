/*
 * Collects clock-board data from an ME60 device. run hands the two commands and three patterns to
 * the inherited sendCmd. sendCmds sends "display clock source freq-deviation" only when the PCB
 * value it receives equals "CR52CLKB"; any other value, null included, sends nothing.
 */
package com.huawei.unic.ip.script.huawei.me60;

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
 * GetCLKInfoME60E
 *
 */
public class GetCLKInfoME60E extends GetCLKInfo {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetCLKInfoME60E.class);

    /**
     * Index 1 is sent only from sendCmds, so reordering this array changes which command that
     * branch issues.
     */
    private static final String[] CMDS = new String[] {"display version", "display clock source freq-deviation"};

    /**
     * The third pattern captures the token after "PCB Version" and one optional token, so "PCB
     * Version : CR52CLKB REV A" yields "CR52CLKB".
     */
    private static final String[] REGEX = new String[] {"PCB", "(CLK)\\s*version", "PCB\\s*Version\\s*\\S*\\s+(\\S+)"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
                    MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        LOGGER.info("GetCLKInfoME60E start send");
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
