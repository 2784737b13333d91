package com.huawei.nce.unicollect.api;

import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.unicollect.model.CommandConfig;

/**
 * NE代理类接口
 *
 */
public interface INeAgent {

    /**
     * 发送MML命令
     *
     * @param sCmd 单个命令
     * @return 响应
     * @throws IngestConnectionException 网络连接错误
     */
    ICmdResponse sendMml(String sCmd) throws IngestConnectionException;

    /**
     * 发送MML命令
     *
     * @param sCmd        单个命令
     * @param commandConfig 配置
     * @return 响应
     * @throws IngestConnectionException 网络连接错误
     */
    ICmdResponse sendMml(String sCmd, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * 发送HFCP命令
     *
     * @param sCmd 单个命令
     * @return 响应
     * @throws IngestConnectionException 网络连接错误
     */
    ICmdResponse sendHfcp(String sCmd) throws IngestConnectionException;

    /**
     * 发送HFCP命令
     *
     * @param sCmd          单个命令
     * @param commandConfig 配置
     * @return 响应
     * @throws IngestConnectionException 网络连接错误
     */
    ICmdResponse sendHfcp(String sCmd, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * 发送HFTP命令
     *
     * @param sCmd 单个命令
     * @return 响应
     * @throws IngestConnectionException 网络连接错误
     */
    ICmdResponse sendHftp(String sCmd) throws IngestConnectionException;

    /**
     * 发送HFTP命令
     *
     * @param sCmd          单个命令
     * @param commandConfig 配置
     * @return 响应
     * @throws IngestConnectionException 网络连接错误
     */
    ICmdResponse sendHftp(String sCmd, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * 发送SSH命令
     *
     * @param sCmd 单个命令
     * @return 响应
     * @throws IngestConnectionException 网络连接错误
     */
    ICmdResponse sendSsh(String sCmd) throws IngestConnectionException;

    /**
     * 发送SSH命令
     *
     * @param command       命令
     * @param commandConfig 配置
     * @return 响应
     * @throws IngestConnectionException 网络连接异常
     */
    ICmdResponse sendSsh(String command, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * 发送异步SSH命令
     *
     * @param command       命令
     * @param commandConfig 配置
     * @return 响应
     * @throws IngestConnectionException 网络连接异常
     */
    ICmdResponse sendAsyncSsh(String command, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * 发送异步SSH命令
     *
     * @param command       命令
     * @param commandConfig 配置
     * @return 响应
     * @throws IngestConnectionException 网络连接异常
     */
    ICmdResponse sendAsyncSSHWeirdly(String command, SSHCommandConfig commandConfig)
        throws IngestConnectionException;

    /**
     * 发送SFTP命令
     *
     * @param command 命令
     * @return 响应
     * @throws IngestConnectionException 网络连接异常
     */
    ICmdResponse sendSftp(String command) throws IngestConnectionException;

    /**
     * 发送EQX命令
     *
     * @param sCmd 单个命令
     * @return 响应
     * @throws IngestConnectionException 网络连接异常
     */
    ICmdResponse sendEqx(String sCmd) throws IngestConnectionException;

    /**
     * 发送EQX命令
     *
     * @param sCmd          单个命令
     * @param commandConfig 配置
     * @return 响应
     * @throws IngestConnectionException 网络连接异常
     */
    ICmdResponse sendEqx(String sCmd, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * 采集oid
     *
     * @param sCmd 单个命令
     * @return 响应
     */
    ICmdResponse getOid(String sCmd);

    /**
     * 遍历oid
     *
     * @param sCmd 单个命令
     * @return 响应
     */
    ICmdResponse walkOid(String sCmd);
}
