/*
 * Sends a clock-source command to an NE5000E device depending on which board is found. run passes
 * CMDS and REGEX to the inherited sendCmd. sendCmds takes a board's PCB name and its context text,
 * and picks which clock command, if any, goes out through sendData.
 */
package com.huawei.unic.ip.script.huawei.ne5000e;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * NE5000E Of CR52CLKA And CR52CLKB Plate Information Collector
 */
public class GetCLKInfoNE5000E extends GetCLKInfo {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetCLKInfoNE5000E.class);

    /**
     * Command Of Function
     */
    private static final String[] CMDS = {"display version", "display clock source freq-deviation",
            "display clock source freq-deviation"};

    /**
     * Index 3 matches a "PCB Version :" line naming CR52MPUB or CR52MPUA and is read by sendCmds;
     * the whole array also goes to the inherited sendCmd.
     */
    private static final String[] REGEX = {"PCB", "(CLK)\\s*version",
            "PCB\\s*Version\\s*\\S*\\s+(\\S+)", "\\s*PCB\\s+Version\\s*:\\s*(CR52MPUB|CR52MPUA)"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws PipelineTaskRunException {
        LOGGER.info("GetCLKInfoNE5000E start send");
        sendCmd(commandSender, msgDataMgr, CMDS, REGEX);
    }

    @Override
    public void sendCmds(MsgDataMgr msgDataMgr, IngestionCommandSender cmdSender, String pcb, String context)
            throws PipelineTaskRunException {
        Matcher resultMpu = Pattern.compile(REGEX[3]).matcher(context);
        // At most one command is sent per call. pcb "CR52CLKB" fails this test and is handled by
        // the next one. "CR52CLKA" and "CR01CLKB" send nothing. Any other name sends only if the
        // context has an MPU PCB line. CMDS[1] and CMDS[2] hold the same text, so either branch
        // sends "display clock source freq-deviation".
        if (!"CR52CLKA".equals(pcb) && !"CR52CLKB".equals(pcb) && !"CR01CLKB".equals(pcb) && resultMpu.find()) {
            sendData(msgDataMgr, cmdSender, CMDS[2]);
        }
        if ("CR52CLKB".equals(pcb)) {
            sendData(msgDataMgr, cmdSender, CMDS[1]);
        }
    }
}
