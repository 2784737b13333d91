/*
 * Implements the NE agent command interface by routing each call to the command sender registered
 * for its protocol and wrapping the sender's result in a CmdResponseAdapter. MML, HFCP, HFTP, SSH,
 * SFTP and EQX calls go through getIngestionCmdSender and syncSendCommand, while SNMP get and walk
 * go through getSnmpCommandSender. Overloads that take a CommandConfig copy its timeout and cache
 * validity into the config type that protocol's sender receives. The sender map is only read here,
 * on every call, never modified.
 */
package com.huawei.nce.unicollect.util;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.MMLCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.unicollect.api.ICmdResponse;
import com.huawei.nce.unicollect.api.INeAgent;
import com.huawei.nce.unicollect.model.CmdResponseAdapter;
import com.huawei.nce.unicollect.model.CommandConfig;

import java.util.Map;
import java.util.UUID;

/**
 * 按协议将命令转发给对应命令发送器的NeAgent
 */
public class NeAgentAdapter implements INeAgent {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeAgentAdapter.class);

    private static final String NO_AVAILABLE_COMMAND_SENDER_ERROR_MSG = "no available command sender";

    /**
     * Keyed by protocol; a missing key or a sender of the wrong type makes the corresponding send
     * fail with IllegalStateException rather than returning an empty response.
     */
    private final Map<EnumProtocol, CommandSender> commandSenders;

    /**
     * A null context or map is only logged; the map is stored as given, so this check does not
     * stop construction.
     */
    public NeAgentAdapter(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSenders) {
        this.commandSenders = commandSenders;
        if (context == null || commandSenders == null) {
            LOGGER.info("NeAgentAdapter init, context or commandSenders is null.");
        }
    }

    @Override
    public ICmdResponse sendMml(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.MML).syncSendCommand(cmd));
    }

    /**
     * Besides timeout and cache validity, the MML config also carries the index-check flag and the
     * echo match regexes from commandConfig, whereas the HFCP, HFTP, SSH and EQX overloads pass
     * only timeout and cache validity.
     */
    @Override
    public ICmdResponse sendMml(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.MML)
                .syncSendCommand(cmd,
                        new MMLCommandConfig(commandConfig.getTimeout(), commandConfig.getCacheValidTime(),
                                commandConfig.isUseMmlIndexCheck(), commandConfig.getEchoMatchRegexs())));
    }

    /**
     * Both lookup failures, no entry and an entry that is not an IngestionCommandSender, give the
     * same IllegalStateException message, so the message alone does not tell which case occurred.
     */
    private IngestionCommandSender getIngestionCmdSender(EnumProtocol protocol) {
        CommandSender commandSender = commandSenders.get(protocol);
        if (commandSender instanceof IngestionCommandSender) {
            return (IngestionCommandSender) commandSender;
        }
        throw new IllegalStateException(NO_AVAILABLE_COMMAND_SENDER_ERROR_MSG);
    }

    @Override
    public ICmdResponse sendHfcp(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.HFCP).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendHfcp(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.HFCP)
                .syncSendCommand(cmd,
                        new IngestionCommandConfig(commandConfig.getTimeout(), commandConfig.getCacheValidTime())));
    }

    @Override
    public ICmdResponse sendHftp(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.HFTP).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendHftp(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.HFTP)
                .syncSendCommand(cmd,
                        new IngestionCommandConfig(commandConfig.getTimeout(), commandConfig.getCacheValidTime())));
    }

    @Override
    public ICmdResponse sendSsh(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendSsh(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH)
                .syncSendCommand(cmd,
                        new IngestionCommandConfig(commandConfig.getTimeout(), commandConfig.getCacheValidTime())));
    }

    /**
     * Builds an SSHCommandConfig whose third value is the sum of timeout and cache validity, for
     * example 30 and 10 give 40, and whose last value is a fresh random UUID string, so no two
     * calls share that identifier. It still sends through the same syncSendCommand as sendSsh.
     */
    @Override
    public ICmdResponse sendAsyncSsh(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH)
                .syncSendCommand(cmd,
                        new SSHCommandConfig(commandConfig.getTimeout(), commandConfig.getCacheValidTime(),
                                commandConfig.getTimeout() + commandConfig.getCacheValidTime(),
                                UUID.randomUUID().toString())));
    }

    /**
     * 使用调用方提供的SSH配置发送命令
     *
     * @param cmd 执行指令
     * @param config 执行配置
     * @return cmdResponse 命令响应
     * @throws IngestConnectionException exception
     */
    @Override
    public ICmdResponse sendAsyncSSHWeirdly(String cmd, SSHCommandConfig config) throws IngestConnectionException {
        // The caller's SSHCommandConfig goes to the sender unchanged, unlike sendAsyncSsh, which
        // builds one from a CommandConfig.
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH).syncSendCommand(cmd, config));
    }

    /**
     * SFTP has only this single-argument form in this class.
     */
    @Override
    public ICmdResponse sendSftp(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SFTP).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendEqx(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.EQX).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendEqx(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.EQX)
                .syncSendCommand(cmd,
                        new IngestionCommandConfig(commandConfig.getTimeout(), commandConfig.getCacheValidTime())));
    }

    /**
     * SNMP reads use their own sender type, so they are looked up through getSnmpCommandSender
     * rather than the ingestion lookup.
     */
    @Override
    public ICmdResponse getOid(String oid) throws IngestConnectionException {
        SnmpCommandSender send = getSnmpCommandSender();
        return new CmdResponseAdapter(send.getOid(oid));
    }

    @Override
    public ICmdResponse walkOid(String oid) throws IngestConnectionException {
        SnmpCommandSender send = getSnmpCommandSender();
        return new CmdResponseAdapter(send.walkOid(oid));
    }

    /**
     * Mirrors getIngestionCmdSender but always uses the SNMP entry and checks for
     * SnmpCommandSender; a map holding some other sender under SNMP fails the same way as a
     * missing entry.
     */
    private SnmpCommandSender getSnmpCommandSender() {
        CommandSender commandSender = commandSenders.get(EnumProtocol.SNMP);
        if (commandSender instanceof SnmpCommandSender) {
            return (SnmpCommandSender) commandSender;
        }
        throw new IllegalStateException(NO_AVAILABLE_COMMAND_SENDER_ERROR_MSG);
    }
}
