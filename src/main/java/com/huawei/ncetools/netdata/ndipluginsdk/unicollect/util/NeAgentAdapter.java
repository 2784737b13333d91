/*
 * Routes network-element commands from callers to protocol-specific command senders, which are
 * held in one map keyed by protocol. Each send method looks up its sender by protocol and, when a
 * CommandConfig is given, converts it into the sender's own config type. It then calls the
 * synchronous or asynchronous send and wraps synchronous results in CmdResponseAdapter. MML builds
 * its config with getMmlCommandConfig, the SNMP methods use a separate sender type, and the other
 * protocols share deliverCommandConfig. A missing or mistyped sender raises IllegalStateException
 * rather than IngestConnectionException.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.MMLCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CmdResponseAdapter;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NeAgentAdapter implements INeAgent {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeAgentAdapter.class);

    /**
     * Both lookup helpers throw with this same message, so a missing MML sender cannot be told
     * apart from a missing SNMP or other sender by the message alone.
     */
    private static final String NO_AVAILABLE_COMMAND_SENDER_ERROR_MSG = "no available command sender";

    /**
     * Both config converters use this first-frame timeout whenever the CommandConfig value is zero
     * or negative.
     */
    private static final long DEFAULT_FIRST_FRAME_TIMEOUT = 75;

    /**
     * Both converters use this inter-frame timeout under the same zero-or-negative rule as the
     * first-frame default.
     */
    private static final long DEFAULT_INTER_FRAME_TIMEOUT = 10;

    /**
     * This is the caller's map itself, not a copy, so later changes to it are seen by every lookup
     * that follows.
     */
    private final Map<EnumProtocol, CommandSender> commandSenders;

    /**
     * Constructor
     *
     * @param context pipeline plugin context
     * @param commandSenders command sender map
     */
    public NeAgentAdapter(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSenders) {
        // The context is only logged here and never stored; a null map is accepted and logged with
        // size 0.
        this.commandSenders = commandSenders;
        int senderSize = 0;
        if (commandSenders != null) {
            senderSize = commandSenders.size();
        }
        LOGGER.info("NeAgentAdapter init, context:{}, commandSenders size:{}", context, senderSize);
    }

    @Override
    public ICmdResponse sendMml(String cmd) throws IngestConnectionException {
        // The single-argument overloads pass no config, so the sender's own defaults apply and
        // neither timeout default from this class is used.
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.MML).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendMml(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        // MML differs from the other ingestion protocols only in its config, whose builder also
        // carries the MML index-check flag and the echo-match regexes.
        return new CmdResponseAdapter(
                getIngestionCmdSender(EnumProtocol.MML).syncSendCommand(cmd, getMmlCommandConfig(commandConfig)));
    }

    @Override
    public void asyncSendMml(String cmd, SendCommandCallback cmdResultCallBack) throws IngestConnectionException {
        // The async variants return nothing and deliver the outcome only through the callback, but
        // a failed sender lookup still throws here before anything is sent.
        getIngestionCmdSender(EnumProtocol.MML).asyncSendCommand(cmd, cmdResultCallBack);
    }

    @Override
    public void asyncSendMml(String cmd, CommandConfig cmdConfig, SendCommandCallback cmdResultCallBack)
            throws IngestConnectionException {
        getIngestionCmdSender(EnumProtocol.MML)
                .asyncSendCommand(cmd, getMmlCommandConfig(cmdConfig), cmdResultCallBack);
    }

    @Override
    public void asyncSendMml(List<String> cmdList, CommandConfig cmdConfig, SendCommandCallback cmdResultCallBack)
            throws IngestConnectionException {
        // The whole list goes to the sender in one call with one shared config, instead of being
        // looped over here.
        getIngestionCmdSender(EnumProtocol.MML)
                .asyncSendCommand(cmdList, getMmlCommandConfig(cmdConfig), cmdResultCallBack);
    }

    /**
     * The instanceof test fails both for an absent key, where get returns null, and for a sender
     * of another type, so both cases end in the same IllegalStateException.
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
        // HFCP, HFTP, SSH, SFTP and EQX all convert configs with deliverCommandConfig, but only
        // HFCP and EQX have callback-based async overloads in this class.
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.HFCP).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendHfcp(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(
                getIngestionCmdSender(EnumProtocol.HFCP).syncSendCommand(cmd, deliverCommandConfig(commandConfig)));
    }

    @Override
    public void asyncSendHfcp(String cmd, SendCommandCallback cmdResultCallBack) throws IngestConnectionException {
        getIngestionCmdSender(EnumProtocol.HFCP).asyncSendCommand(cmd, cmdResultCallBack);
    }

    @Override
    public void asyncSendHfcp(String cmd, CommandConfig cmdConfig, SendCommandCallback cmdResultCallBack)
            throws IngestConnectionException {
        getIngestionCmdSender(EnumProtocol.HFCP)
                .asyncSendCommand(cmd, deliverCommandConfig(cmdConfig), cmdResultCallBack);
    }

    @Override
    public void asyncSendHfcp(List<String> cmdList, CommandConfig cmdConfig, SendCommandCallback cmdResultCallBack)
            throws IngestConnectionException {
        getIngestionCmdSender(EnumProtocol.HFCP)
                .asyncSendCommand(cmdList, deliverCommandConfig(cmdConfig), cmdResultCallBack);
    }

    @Override
    public ICmdResponse sendHftp(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.HFTP).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendHftp(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(
                getIngestionCmdSender(EnumProtocol.HFTP).syncSendCommand(cmd, deliverCommandConfig(commandConfig)));
    }

    @Override
    public ICmdResponse sendSsh(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendSsh(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(
                getIngestionCmdSender(EnumProtocol.SSH).syncSendCommand(cmd, deliverCommandConfig(commandConfig)));
    }

    @Override
    public ICmdResponse sendAsyncSsh(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        // Despite its name, this goes through syncSendCommand and returns the response. It
        // bypasses deliverCommandConfig, so no frame-timeout defaults apply. The third value is
        // timeout plus cache-valid time, so 60 and 300 give 360, and each call generates a fresh
        // random UUID string.
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH).syncSendCommand(cmd,
                new SSHCommandConfig(commandConfig.getTimeout(), commandConfig.getCacheValidTime(),
                        commandConfig.getTimeout() + commandConfig.getCacheValidTime(), UUID.randomUUID().toString())));
    }

    @Override
    public ICmdResponse sendAsyncSSHWeirdly(String cmd, SSHCommandConfig config) throws IngestConnectionException {
        // The guard skips the four getter calls when info logging is off; the config is then
        // passed through unchanged, with no defaults filled in.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(
                    "dump SSHCommandConfig, cmdSendTimeout = [{}], interFrameTimeout = [{}], cmdExpiredTime = [{}], "
                            + "endPattern = [{}]", config.getCmdSendTimeout(), config.getInterFrameTimeout(),
                    config.getCmdExpiredTime(), config.getEndPattern());
        }
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH).syncSendCommand(cmd, config));
    }

    @Override
    public ICmdResponse sendSftp(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SFTP).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendSftp(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(
                getIngestionCmdSender(EnumProtocol.SFTP).syncSendCommand(cmd, deliverCommandConfig(commandConfig)));
    }

    @Override
    public ICmdResponse sendEqx(String cmd) throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.EQX).syncSendCommand(cmd));
    }

    @Override
    public ICmdResponse sendEqx(String cmd, CommandConfig commandConfig) throws IngestConnectionException {
        return new CmdResponseAdapter(
                getIngestionCmdSender(EnumProtocol.EQX).syncSendCommand(cmd, deliverCommandConfig(commandConfig)));
    }

    @Override
    public void asyncSendEqx(String cmd, SendCommandCallback cmdResultCallBack) throws IngestConnectionException {
        getIngestionCmdSender(EnumProtocol.EQX).asyncSendCommand(cmd, cmdResultCallBack);
    }

    @Override
    public void asyncSendEqx(String cmd, CommandConfig cmdConfig, SendCommandCallback cmdResultCallBack)
            throws IngestConnectionException {
        getIngestionCmdSender(EnumProtocol.EQX)
                .asyncSendCommand(cmd, deliverCommandConfig(cmdConfig), cmdResultCallBack);
    }

    @Override
    public void asyncSendEqx(List<String> cmdList, CommandConfig cmdConfig, SendCommandCallback cmdResultCallBack)
            throws IngestConnectionException {
        getIngestionCmdSender(EnumProtocol.EQX)
                .asyncSendCommand(cmdList, deliverCommandConfig(cmdConfig), cmdResultCallBack);
    }

    @Override
    public ICmdResponse getOid(String oid) throws IngestConnectionException {
        // SNMP uses its own sender type, which offers get and walk operations instead of command
        // strings and configs.
        SnmpCommandSender send = getSnmpCommandSender();
        return new CmdResponseAdapter(send.getOid(oid));
    }

    @Override
    public ICmdResponse walkOid(String oid) throws IngestConnectionException {
        SnmpCommandSender send = getSnmpCommandSender();
        return new CmdResponseAdapter(send.walkOid(oid));
    }

    /**
     * Same lookup rule as getIngestionCmdSender, but fixed to the SNMP key and the SNMP sender
     * type.
     */
    private SnmpCommandSender getSnmpCommandSender() {
        CommandSender commandSender = commandSenders.get(EnumProtocol.SNMP);
        if (commandSender instanceof SnmpCommandSender) {
            return (SnmpCommandSender) commandSender;
        }
        throw new IllegalStateException(NO_AVAILABLE_COMMAND_SENDER_ERROR_MSG);
    }

    /**
     * Only positive values replace the defaults, so a firstFrameTimeout of 0 and an
     * interFrameTimeout of 25 give 75 and 25. Timeout and cache-valid time are copied as given,
     * even when zero.
     */
    private IngestionCommandConfig deliverCommandConfig(CommandConfig cmdConfig) {
        long firstFrameTimeout = DEFAULT_FIRST_FRAME_TIMEOUT;
        if (cmdConfig.getFirstFrameTimeout() > 0) {
            firstFrameTimeout = cmdConfig.getFirstFrameTimeout();
        }
        long interFrameTimeout = DEFAULT_INTER_FRAME_TIMEOUT;
        if (cmdConfig.getInterFrameTimeout() > 0) {
            interFrameTimeout = cmdConfig.getInterFrameTimeout();
        }

        return new IngestionCommandConfig(cmdConfig.getTimeout(), firstFrameTimeout, interFrameTimeout,
                cmdConfig.getCacheValidTime());
    }

    /**
     * Same default rule as deliverCommandConfig, so -1 and 0 become 75 and 10. Timeout,
     * cache-valid time and the index-check flag are required builder arguments, while the frame
     * timeouts and echo regexes are added as optional builder steps.
     */
    private MMLCommandConfig getMmlCommandConfig(CommandConfig cmdConfig) {
        long firstFrameTimeout =
                cmdConfig.getFirstFrameTimeout() > 0 ? cmdConfig.getFirstFrameTimeout() : DEFAULT_FIRST_FRAME_TIMEOUT;
        long interFrameTimeout =
                cmdConfig.getInterFrameTimeout() > 0 ? cmdConfig.getInterFrameTimeout() : DEFAULT_INTER_FRAME_TIMEOUT;
        return new MMLCommandConfig.Builder(cmdConfig.getTimeout(), cmdConfig.getCacheValidTime(),
                cmdConfig.isUseMmlIndexCheck()).firstFrameTimeout(firstFrameTimeout)
                .interFrameTimeout(interFrameTimeout)
                .echoMatchRegexs(cmdConfig.getEchoMatchRegexs())
                .build();
    }
}
