/*
 * Runs "display version" over SSH, records its output and finds the PCB version reported for the
 * clock board. Only when that version equals one specific literal does it also run "display clock
 * source freq-deviation" and record that output. run delegates to sendCmd, which parses the
 * version output and hands the result to sendCmds; sendCmds calls sendData to send and store the
 * second command.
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
import com.huawei.unic.ip.util.MsgHandleTool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取时钟信息并设置开关
 */
public class GetCLKInfo extends CliParseRuleScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetCLKInfo.class);

    /**
     * CMDS[0] is sent on every run; CMDS[1] is sent only by sendCmds on a matching PCB version.
     */
    private static final String[] CMDS = {"display version", "display clock source freq-deviation"};

    /**
     * REGEX[0] splits the version output into segments, and REGEX[1] marks a segment that mentions
     * a CLK version. REGEX[2] captures the token after "PCB Version" and one optional separator;
     * for example, "PCB Version : ABC" yields "ABC".
     */
    private static final String[] REGEX = {"PCB", "(CLK)\\s*version", "PCB\\s*Version\\s*\\S*\\s+(\\S+)"};

    /**
     * get clock version
     *
     * @param context      插件内容
     * @param commandSender 下发command命令
     * @param msgDataMgr   消息数据
     */
    @Override
    public void run(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        LOGGER.info("GetCLKInfo start send");
        sendCmd(commandSender, msgDataMgr, CMDS, REGEX);
    }

    /**
     * get clock version
     *
     * @param commandSender 下发command命令
     * @param msgDataMgr    消息数据
     * @param cmds          命令
     * @param regex         正则表达式
     * @throws PipelineTaskRunException 抛出异常
     */
    public void sendCmd(Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr, String[] cmds,
        String[] regex) throws PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String data = MsgCommandTool.addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, cmds[0], null),
            cmds[0], this.getCommand(), msgDataMgr);
        List<String> segmentList = MsgHandleTool.dispartDataByRegex(regex[0], data, true);
        String pcb = "";
        // True means no CLK marker is pending. A segment matching REGEX[1] sets it false, and the
        // version is then taken from the first later segment matching REGEX[2], which resets it to
        // true.
        AtomicBoolean clk = new AtomicBoolean(true);
        for (String segment : segmentList) {
            // The PCB check runs before the CLK check, so a segment is searched for the version
            // only when an earlier segment raised the marker. If several CLK boards appear, the
            // last captured version wins; pcb stays empty when none is found.
            if (!clk.get()) {
                Matcher resultPCB = Pattern.compile(regex[2]).matcher(segment);
                if (resultPCB.find()) {
                    pcb = resultPCB.group(1);
                    clk.set(true);
                }
            }
            Matcher resultCLK = Pattern.compile(regex[1]).matcher(segment);
            if (resultCLK.find()) {
                clk.set(false);
            }
        }
        sendCmds(msgDataMgr, cmdSender, pcb, data);
    }

    /**
     * send clock command for the matching PCB version
     *
     * @param msgDataMgr    消息数据
     * @param cmdSender     command命令
     * @param pcb           PCB版本
     * @param data          数据
     * @throws PipelineTaskRunException 抛出异常
     */
    public void sendCmds(MsgDataMgr msgDataMgr, IngestionCommandSender cmdSender, String pcb,
        String data) throws PipelineTaskRunException {
        // Any other version sends nothing further, including the empty string left when no CLK
        // board was found.
        if ("CR52CLKB".equals(pcb)) {
            sendData(msgDataMgr, cmdSender, CMDS[1]);
        }
    }

    /**
     * send command and save result
     *
     * @param msgDataMgr    消息数据
     * @param cmdSender     command命令
     * @param cmd           命令
     * @throws PipelineTaskRunException 抛出异常
     */
    public void sendData(MsgDataMgr msgDataMgr, IngestionCommandSender cmdSender, String cmd)
                         throws PipelineTaskRunException {
        // Unlike sendCmd, which uses addMsgAndReturn so it can parse the output, this stores the
        // result without reading it back.
        MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd,
            this.getCommand(), msgDataMgr);

    }

}
