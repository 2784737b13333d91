package com.huawei.nce.collector.pipeline.api.builtin;

import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;

import java.util.List;

/**
 * 命令下发能力
 *
 */
public interface IngestionCommandSender extends CommandSender {

    /**
     * 同步下发命令
     * 
     * @param input 命令内容
     * @return 响应结果
     * @throws IngestConnectionException 连接异常
     */
    public CmdResponse syncSendCommand(String input) throws IngestConnectionException;

    /**
     * 同步下发命令，需要指定超时配置
     * 
     * @param input 命令内容
     * @param config 超时配置
     * @return 响应结果
     * @throws IngestConnectionException 连接异常
     */
    public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) throws IngestConnectionException;

    /**
     * 异步下发命令，使用命令超时默认配置
     * 
     * @param input 命令内容
     * @param callback 命令执行回调接口
     */
    public void asyncSendCommand(String input, SendCommandCallback callback);

    /**
     * 异步下发命令，需要指定超时配置
     * 
     * @param input 命令内容
     * @param config 超时配置
     * @param callback 命令执行回调接口
     */
    public void asyncSendCommand(String input, IngestionCommandConfig config, SendCommandCallback callback);

    /**
     * 异步下发命令列表，需要指定超时配置
     * 
     * @param input 命令内容列表
     * @param config 超时配置
     * @param callback 命令执行回调接口
     */
    public void asyncSendCommand(List<String> input, IngestionCommandConfig config, SendCommandCallback callback);
}
