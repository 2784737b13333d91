/*
 * Sends device commands for collection scripts and turns their results into text or MsgData
 * entries. handleSendCommand checks the shared stop signal first. When the command is "display
 * health" it runs a CPU pre-check, then waits 100 ms and sends synchronously, using a shared SSH
 * config when none is given. A response carries its output in one of two ways: a non-empty HFS
 * file path whose file holds the output, or an inline CLI result. getMsgData returns the text,
 * while addMsgData and addMsgAndReturn also register a MsgData that stores either the path or the
 * text, never both.
 */
package com.huawei.nce.util;

import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.exception.StopCollectException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 消息数据命令工具类
 *
 */
public final class MsgCommandTool {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MsgCommandTool.class);
    /**
     * Default send timeout of 1800 (30 * 60), passed with the inter-frame timeout and a zero
     * expiry to the SSH config used when callers give no config.
     */
    private static final long CMD_SEND_TIME_OUT = 30 * 60L;
    private static final long CMD_EXPIRED_TIME = 0L;
    private static final long INTER_FRAME_TIMEOUT = 30L;
    private static final IngestionCommandConfig COMMAND_CONFIG =
            new SSHCommandConfig(CMD_SEND_TIME_OUT, INTER_FRAME_TIMEOUT, CMD_EXPIRED_TIME, null);
    /**
     * Commands are compared after trim, so " display health " also triggers the CPU pre-check; no
     * other command does.
     */
    private static final List<String> CHECK_HEALTH = Collections.singletonList("display health");
    /**
     * Fallback CPU percentage limit, used when the CPU_THRESHOLD configuration value cannot be
     * parsed as a float.
     */
    private static final float CPU_THRESHOLD = 60;
    private static final long COLLECT_INTERVAL = 100;
    /**
     * Row with slot, board name, optional bracketed notes, CPU% and memory%, followed by further
     * columns; e.g. "0 MPU 75% 40% 2048M" gives slot 0, name MPU, CPU 75 and memory 40.
     */
    private static final String HEALTH_REGEX_1 = "\\s*(\\d+)\\s+(\\w+)*(\\s*\\([^\\)]+\\))*\\s+(\\d+)%\\s+(\\d+)%\\s+.*";
    /**
     * Shorter row with only a slot, a CPU% and a second percentage, e.g. "1 45% 30%"; matches()
     * requires the line to end right after the second percent sign.
     */
    private static final String HEALTH_REGEX_2 = "^\\s*(\\d+)\\s+(\\d+)\\%\\s+\\d+\\%";
    /**
     * Admits only lines whose first character after trimming is a word character, so blank lines
     * and lines starting with punctuation are skipped.
     */
    private static final String DEVICE_REGEX = "^\\w(.*)";

    private MsgCommandTool() {}

    /**
     * 获取消息数据
     *
     * @param response 命令响应
     * @return String
     */
    public static String getMsgData(CmdResponse response) {
        // An HFS file path takes precedence; the CLI result is used only when the path is null or
        // empty.
        String hfsPath = response.getHfsFilePath();
        if (StringUtils.isNotEmpty(hfsPath)) {
            String data = HFSOperationUtils.readAllString(hfsPath);
            // The file is removed after reading, so its content survives only in the returned
            // string.
            HFSOperationUtils.deleteHfsFile(hfsPath);
            return data;
        }
        return response.getCliResult();
    }

    /**
     * 添加消息数据
     *
     * @param response 命令响应
     * @param cmdName 命令名称
     * @param command 命令配置
     * @param msgDataMgr 消息数据管理
     */
    public static void addMsgData(CmdResponse response, String cmdName, Command command, MsgDataMgr msgDataMgr) {
        String hfsPath = response.getHfsFilePath();
        if (StringUtils.isNotEmpty(hfsPath)) {
            // The path is stored instead of the content, and the file stays on HFS so the entry
            // can still refer to it.
            MsgData msgData = new MsgData(cmdName, StringUtils.EMPTY, StringUtils.EMPTY, command, hfsPath);
            msgDataMgr.addMsgData(msgData);
        } else {
            String data = response.getCliResult();
            MsgData msgData = new MsgData(cmdName, data, StringUtils.EMPTY, command, StringUtils.EMPTY);
            msgDataMgr.addMsgData(msgData);
        }
    }

    /**
     * 添加消息数据并返回
     *
     * @param response 命令响应
     * @param cmdName 命令名称
     * @param command 命令配置
     * @param msgDataMgr 消息数据管理
     * @return String
     */
    public static String addMsgAndReturn(CmdResponse response, String cmdName, Command command, MsgDataMgr msgDataMgr) {
        String hfsPath = response.getHfsFilePath();
        if (StringUtils.isNotEmpty(hfsPath)) {
            MsgData msgData = new MsgData(cmdName, StringUtils.EMPTY, StringUtils.EMPTY, command, hfsPath);
            msgDataMgr.addMsgData(msgData);
            // Unlike getMsgData, the file is read but not deleted, since the MsgData just added
            // still points to it by path.
            return HFSOperationUtils.readAllString(hfsPath);
        } else {
            String data = response.getCliResult();
            MsgData msgData = new MsgData(cmdName, data, StringUtils.EMPTY, command, StringUtils.EMPTY);
            msgDataMgr.addMsgData(msgData);
            return data;
        }
    }

    /**
     * 处理发送命令
     *
     * @param cmdSender 命令发送
     * @param cmd       命令
     * @param cmdConfig 命令配置，为空时使用默认配置
     * @return CmdResponse
     * @throws PipelineTaskRunException 流水线任务运行异常
     */
    public static CmdResponse handleSendCommand(IngestionCommandSender cmdSender, String cmd,
            IngestionCommandConfig cmdConfig) throws PipelineTaskRunException {
        if (cmdSender == null) {
            throw new PipelineTaskRunException(CollectErrorCodeEnum.FAIL.getErrorCode(), "cmdSender is null.");
        }
        // Checked before anything is sent, so a stop request aborts even the health pre-check.
        if (ScriptContextCache.getInstance().checkStopSignal()) {
            throw new StopCollectException();
        }
        if (StringUtils.isNotBlank(cmd) && CHECK_HEALTH.contains(cmd.trim())) {
            // Throws PipelineTaskRunException when a slot is over the threshold, and in that case
            // the command below is never sent.
            checkHealth(cmdSender, cmd);
        }
        IngestionCommandConfig tempCmdConfig = cmdConfig;
        if (tempCmdConfig == null) {
            tempCmdConfig = COMMAND_CONFIG;
        }
        try {
            // Spaces consecutive commands 100 ms apart; an interrupt is only logged and the send
            // still goes ahead.
            TimeUnit.MILLISECONDS.sleep(COLLECT_INTERVAL);
        } catch (InterruptedException e) {
            LOGGER.error("{} Thread sleep error.");
        }
        return cmdSender.syncSendCommand(cmd, tempCmdConfig);
    }

    private static void checkHealth(IngestionCommandSender cmdSender, String cmd) throws PipelineTaskRunException {
        // Sends the health command without a config; handleSendCommand then sends it a second time
        // with its own config.
        CmdResponse cmdResponse = cmdSender.syncSendCommand(cmd);
        String result = cmdResponse.getCliResult();
        if (StringUtils.isEmpty(result)) {
            return;
        }
        Pattern linePattern1 = Pattern.compile(HEALTH_REGEX_1, Pattern.CASE_INSENSITIVE);
        Pattern linePattern2 = Pattern.compile(HEALTH_REGEX_2, Pattern.CASE_INSENSITIVE);
        String[] lines = result.split("\n");
        Float cpuThreshold = getCpuThreshold();
        // Each row is tried against the longer pattern first and against the shorter one only when
        // that fails. The first row whose CPU exceeds the threshold ends the scan with an
        // exception. With threshold 60, "1 60% 30%" passes because the comparison is strictly
        // greater.
        for (String line: lines) {
            line = line.trim();
            Pattern devicePattern = Pattern.compile(DEVICE_REGEX, Pattern.CASE_INSENSITIVE);
            if (devicePattern.matcher(line).matches()) {
                Matcher matcher = linePattern1.matcher(line);
                if (matcher.matches()) {
                    String slot = matcher.group(1);
                    String name = matcher.group(2);
                    float cpuUsage = Float.parseFloat(matcher.group(4));
                    String memoryUsage = matcher.group(5);
                    if (cpuUsage > cpuThreshold) {
                        LOGGER.error("{} {} CPU usage is too high {} and memory usage is {}.", slot, name, cpuUsage,
                                memoryUsage);
                        throw new PipelineTaskRunException(CollectErrorCodeEnum.CPU_USAGE_TOO_HIGH.getErrorCode(),
                                "CPU usage is too high " + cpuUsage);
                    }
                } else {
                    matcher = linePattern2.matcher(line);
                    if (matcher.matches()) {
                        String slot = matcher.group(1);
                        float cpuUsage = Float.parseFloat(matcher.group(2));
                        if (cpuUsage > cpuThreshold) {
                            LOGGER.error("SLOT {} CPU usage is too high {}.", slot, cpuUsage);
                            throw new PipelineTaskRunException(CollectErrorCodeEnum.CPU_USAGE_TOO_HIGH.getErrorCode(),
                                    "CPU usage is too high " + cpuUsage);
                        }
                    }
                }
            }
        }
    }

    private static Float getCpuThreshold() {
        Float cpuThreshold = CPU_THRESHOLD;
        try {
            // Read again on every health check rather than cached in a field.
            cpuThreshold = Float.parseFloat(ConfigUtil.getConfigValue("CPU_THRESHOLD"));
        } catch (NumberFormatException e) {
            LOGGER.error("CPU threshold {} No value is configured.");
        }
        return cpuThreshold;
    }
}
