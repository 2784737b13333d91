/*
 * Spring component that keeps live HwtransConnection objects in a concurrent map keyed by a
 * generated id. The two create paths validate input and resolve the protocol and login parameters.
 * They then call the private open, which registers a connection only after it opens. sendCmd and
 * asyncSendCmds look connections up by id. asyncSendCmds marks its commands collecting before
 * handing them to a daemon thread pool, which is what lets sendCmd answer COLLECTING meanwhile.
 * The static helpers are shared with the file-download delegate.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.connector.cache.CmdResponse;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.HwtransConnectionServiceDelegate;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CliProtocolParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CmdSendParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionArgs;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionArgsWithProtocol;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.common.SshException;
import org.springframework.stereotype.Component;

/**
 * HWTrans 连接器：按网元建立 SSH 命令连接（登录参数请求中未带时按网元 uuid 向管理服务查询），同步或异步下发 CLI 命令，
 * SFTP 协议的命令把网元上的文件取到 HFS（应答的 tempFilePath）。
 * <p>
 * 异步命令在后台依次执行，执行中再以同一命令同步查询时应答 COLLECTING（101），完成后返回其回显；
 * 命令配置的 cacheValidTime（毫秒）内重复的命令直接返回缓存的回显。
 */
@Component
public class HwtransConnectionServiceDelegateImpl implements HwtransConnectionServiceDelegate {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HwtransConnectionServiceDelegateImpl.class);

    /**
     * Filled with the NE uuid and the protocol constant name, e.g. ".../ne/protocol/<uuid>/SSH".
     */
    private static final String MGR_PROTOCOL_URL = "/rest/unicollectmanagerservice/v3/ne/protocol/%s/%s";

    private static final String SUCCESS_INFO = "Successful.";

    /**
     * Both create paths reject any other protocol with FAIL.
     */
    private static final Set<EnumProtocol> SUPPORTED = EnumSet.of(EnumProtocol.SSH, EnumProtocol.SFTP);

    /**
     * Unknown fields from the manager service are ignored when binding CliProtocolParam.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Entries are added only by open and removed only by deleteConnection.
     */
    private final Map<String, HwtransConnection> connections = new ConcurrentHashMap<>();

    /**
     * A cached pool gives each asyncSendCmds call its own task. Tasks for one connection still run
     * one at a time because they share the connection's lock. Daemon threads do not hold the JVM
     * open.
     */
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool(
        new ThreadFactoryBuilder().setNameFormat("hwtrans-async-cmd-%d").setDaemon(true).build());

    @Override
    public ConnectionResponse createConnection(HttpContext context, ConnectionArgs args) throws ServiceException {
        // Only the ip is required here. A blank uuid makes queryProtocolParam return null, and the
        // request ends with CONNECT_PARAM_EMPTY.
        if (args == null || StringUtils.isBlank(args.getIp())) {
            return fail(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY, "Connect param is empty.");
        }
        EnumProtocol protocol = args.getProtocol() == null ? EnumProtocol.SSH : args.getProtocol();
        if (!SUPPORTED.contains(protocol)) {
            return fail(EnumConnectorErrorCode.FAIL, "Protocol " + protocol + " is not supported.");
        }
        CliProtocolParam protocolParam = queryProtocolParam(args.getUuid(), protocol);
        // A blank username is rejected on this path, whereas createConnectionWithProtocolInfo
        // takes the caller's parameters without checking the username.
        if (protocolParam == null || StringUtils.isBlank(protocolParam.getUsername())) {
            return fail(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY,
                "No " + protocol + " protocol param of ne " + args.getUuid());
        }
        return open(args, protocol, protocolParam);
    }

    @Override
    public ConnectionResponse createConnectionWithProtocolInfo(HttpContext context,
        ConnectionArgsWithProtocol args) throws ServiceException {
        if (args == null || args.getNeConnectionArgs() == null || StringUtils.isBlank(args.getNeConnectionArgs().getIp())
            || args.getProtocolParam() == null) {
            return fail(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY, "Connect param is empty.");
        }
        // The caller's protocol type is mapped by constant name. valueOf throws
        // IllegalArgumentException if EnumProtocol has no constant of that name.
        EnumProtocol protocol = args.getProtocolType() == null ? EnumProtocol.SSH
            : EnumProtocol.valueOf(args.getProtocolType().name());
        if (!SUPPORTED.contains(protocol)) {
            return fail(EnumConnectorErrorCode.FAIL, "Protocol " + protocol + " is not supported.");
        }
        return open(args.getNeConnectionArgs(), protocol, args.getProtocolParam());
    }

    @Override
    public ConnectionResponse deleteConnection(HttpContext context, String connectionId) throws ServiceException {
        // Removing before closing means only one of two concurrent deletes gets the connection;
        // the other gets CONNECTION_NOT_EXIST.
        HwtransConnection connection = connections.remove(connectionId);
        if (connection == null) {
            return fail(EnumConnectorErrorCode.CONNECTION_NOT_EXIST, "Connection not exist.");
        }
        connection.close();
        LOGGER.info("connection {} to {} closed", connectionId, connection.getIp());
        return succeed();
    }

    @Override
    public ConnectionResponse asyncSendCmds(HttpContext context, List<CmdSendParam> cmdSendParams, String connectionId)
        throws ServiceException {
        HwtransConnection connection = connections.get(connectionId);
        if (connection == null) {
            return fail(EnumConnectorErrorCode.CONNECTION_NOT_EXIST, "Connection not exist.");
        }
        List<CmdSendParam> params = new ArrayList<>();
        // A null list counts as empty, and null or empty commands are skipped. The call still
        // succeeds, with result "0" when nothing was accepted.
        for (CmdSendParam param : cmdSendParams == null ? Collections.<CmdSendParam>emptyList() : cmdSendParams) {
            if (param != null && StringUtils.isNotEmpty(param.getCommand())) {
                // Commands are marked before the task is queued, so a sendCmd issued right after
                // this returns already sees COLLECTING.
                connection.markCollecting(param.getCommand());
                params.add(param);
            }
        }
        // Commands run in list order. A failure is logged and the next command still runs, and
        // duplicates run once per occurrence.
        asyncExecutor.execute(() -> {
            for (CmdSendParam param : params) {
                boolean done = false;
                try {
                    connection.execute(param.getCommand(), param.getCmdConfig());
                    done = true;
                } catch (IOException e) {
                    LOGGER.error("async command to {} failed: {}", connection.getIp(), e.getMessage());
                } finally {
                    // The in-progress mark is cleared in finally even when execute throws. Only a
                    // successful run makes the echo available as an async result.
                    connection.markFinished(param.getCommand(), done);
                }
            }
        });
        ConnectionResponse response = succeed();
        // The result is the number of accepted commands, e.g. three params with one empty command
        // give "2".
        response.setResult(String.valueOf(params.size()));
        return response;
    }

    @Override
    public ConnectionResponse sendCmd(HttpContext context, CmdSendParam cmdSendParam, String connectionId)
        throws ServiceException {
        HwtransConnection connection = connections.get(connectionId);
        if (connection == null) {
            return fail(EnumConnectorErrorCode.CONNECTION_NOT_EXIST, "Connection not exist.");
        }
        if (cmdSendParam == null || StringUtils.isEmpty(cmdSendParam.getCommand())) {
            return fail(EnumConnectorErrorCode.FAIL, "Empty command.");
        }
        String command = cmdSendParam.getCommand();
        // The per-command protocol overrides the connection's own. Under SFTP the command text is
        // treated as a remote file path, even on an SSH connection.
        EnumProtocol protocol = cmdSendParam.getProtocol() == null ? connection.getProtocol()
            : cmdSendParam.getProtocol();
        if (protocol == EnumProtocol.SFTP) {
            return transfer(connection, command);
        }
        // Checked before the cache, so while an async run is in progress the caller gets
        // COLLECTING rather than an older cached echo.
        if (connection.isCollecting(command)) {
            return fail(EnumConnectorErrorCode.COLLECTING, "Command is being collected.");
        }
        // A cacheValidTime is passed only when a CmdConfig is present; without one, only a pending
        // async result can be reused.
        CmdResponse cached = connection.cached(command,
            cmdSendParam.getCmdConfig() == null ? null : cmdSendParam.getCmdConfig().getCacheValidTime());
        try {
            CmdResponse echo = cached != null ? cached : connection.execute(command, cmdSendParam.getCmdConfig());
            ConnectionResponse response = succeed();
            response.setResult(echo.getReponse());
            // For a reused echo this is the original collect time, so the caller can tell how old
            // it is.
            response.setCollectTime(echo.getCollectTime());
            return response;
        } catch (IOException e) {
            LOGGER.error("command to {} failed: {}", connection.getIp(), e.getMessage());
            // The message is mapped by errorCode, e.g. "read timeout" gives RECEIVE_ECHO_TIMEOUT.
            return fail(errorCode(e), e.getMessage());
        }
    }

    /**
     * 现有连接数
     *
     * @return 连接数
     */
    public int getConnectionCount() {
        // Size of the live connection map at the moment of the call.
        return connections.size();
    }

    /**
     * 按网元 uuid 向管理服务查询某协议的登录参数
     *
     * @param neUuid 网元 uuid
     * @param protocol 协议
     * @return 登录参数，没有时为 null
     */
    static CliProtocolParam queryProtocolParam(String neUuid, EnumProtocol protocol) {
        // A blank uuid returns null without any remote call.
        if (StringUtils.isBlank(neUuid)) {
            return null;
        }
        String body = RestfulUtil.getResponseContent(String.format(Locale.ENGLISH, MGR_PROTOCOL_URL, neUuid,
            protocol.name()), RestfulUtil.TYPE_GET);
        if (StringUtils.isBlank(body)) {
            return null;
        }
        try {
            JsonNode node = MAPPER.readTree(body);
            // Only a JSON object is bound; an array or a literal null body gives null.
            return node.isObject() ? MAPPER.treeToValue(node, CliProtocolParam.class) : null;
        } catch (IOException e) {
            LOGGER.error("protocol param of {} can not be read", neUuid);
            return null;
        }
    }

    /**
     * 连接失败或命令失败的异常对应的错误码
     *
     * @param e 异常
     * @return 错误码
     */
    static EnumConnectorErrorCode errorCode(IOException e) {
        // A null message becomes "" and falls through to the type check. "first frame" is tested
        // before "timeout" because a first-frame timeout message would match both. For example,
        // "Authentication failed" gives USERNAME_OR_PWD_ERROR, "read timeout" gives
        // RECEIVE_ECHO_TIMEOUT, an other SshException gives FAIL, and any other IOException gives
        // CONNECT_FAIL.
        String message = StringUtils.defaultString(e.getMessage()).toLowerCase(Locale.ENGLISH);
        if (message.contains("authenticat") || message.contains("auth fail")) {
            return EnumConnectorErrorCode.USERNAME_OR_PWD_ERROR;
        }
        if (message.contains("first frame")) {
            return EnumConnectorErrorCode.FIRST_FRAME_TIMEOUT;
        }
        if (message.contains("timeout")) {
            return EnumConnectorErrorCode.RECEIVE_ECHO_TIMEOUT;
        }
        return e instanceof SshException ? EnumConnectorErrorCode.FAIL : EnumConnectorErrorCode.CONNECT_FAIL;
    }

    /**
     * The error code is the numeric code written as a string, here the SUCCEED code.
     */
    static ConnectionResponse succeed() {
        ConnectionResponse response = new ConnectionResponse();
        response.setStatus(Boolean.TRUE);
        response.setErrorCode(String.valueOf(EnumConnectorErrorCode.SUCCEED.getCode()));
        response.setErrorMsg(SUCCESS_INFO);
        return response;
    }

    /**
     * The status is false and the code is written as a string. Every failure path in both
     * delegates builds its response here.
     */
    static ConnectionResponse fail(EnumConnectorErrorCode code, String message) {
        ConnectionResponse response = new ConnectionResponse();
        response.setStatus(Boolean.FALSE);
        response.setErrorCode(String.valueOf(code.getCode()));
        response.setErrorMsg(message);
        return response;
    }

    /**
     * The connection keeps its own copy of the password, so the caller's array is zero-filled
     * right after construction, on success and on failure alike.
     */
    private ConnectionResponse open(NeBaseInfo ne, EnumProtocol protocol, CliProtocolParam protocolParam) {
        String connectionId = UUID.randomUUID().toString().replace("-", "");
        HwtransConnection connection = new HwtransConnection(connectionId, ne.getIp(), protocol, protocolParam);
        if (protocolParam.getPsKey() != null) {
            Arrays.fill(protocolParam.getPsKey(), '\0');
        }
        try {
            connection.open();
        } catch (IOException e) {
            LOGGER.error("connect {} over {} failed: {}", ne.getIp(), protocol, e.getMessage());
            // A failed connection is closed and never registered. Only an authentication error
            // keeps its own code; any other cause, such as a timeout, is reported as CONNECT_FAIL.
            connection.close();
            EnumConnectorErrorCode code = errorCode(e);
            return fail(code == EnumConnectorErrorCode.USERNAME_OR_PWD_ERROR ? code : EnumConnectorErrorCode.CONNECT_FAIL,
                e.getMessage());
        }
        // The connection is registered only after it opens, so its id never refers to a half-open
        // connection.
        connections.put(connectionId, connection);
        LOGGER.info("{} connection {} created for {}", protocol, connectionId, ne.getIp());
        ConnectionResponse response = succeed();
        response.setResult(connectionId);
        return response;
    }

    /**
     * Used by sendCmd for SFTP commands. Unlike the file-download delegate, every IOException here
     * is reported as FAIL.
     */
    private ConnectionResponse transfer(HwtransConnection connection, String remotePath) {
        try {
            String hfsPath = connection.download(remotePath);
            ConnectionResponse response = succeed();
            response.setResult(hfsPath);
            response.setTempFilePath(hfsPath);
            response.setCollectTime(System.currentTimeMillis());
            return response;
        } catch (IOException e) {
            LOGGER.error("file transfer from {} failed: {}", connection.getIp(), e.getMessage());
            return fail(EnumConnectorErrorCode.FAIL, e.getMessage());
        }
    }
}
