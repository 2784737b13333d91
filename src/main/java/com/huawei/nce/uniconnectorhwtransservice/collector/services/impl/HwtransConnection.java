/*
 * Holds the state of one connection to an NE: an SSH CLI session opened by open, or, for SFTP, an
 * SFTP client created on demand. It also keeps a bounded cache of command echoes and two sets that
 * track asynchronous commands. All state-changing and querying methods are synchronized on the
 * instance, so the async worker and synchronous requests on one connection run one at a time. The
 * password is copied at construction, cloned again for each SFTP client, and zero-filled by close,
 * so open and download are meant to run before close.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.impl;

import com.huawei.nce.collector.common.connector.cache.CmdResponse;
import com.huawei.nce.collector.common.connector.cache.SizeRestrictedCmdRespCache;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.sftp.SftpClientUtil;
import com.huawei.nce.collector.common.ssh.model.CommunicateArg;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CliProtocolParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CmdConfig;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.common.SshException;
import org.apache.sshd.sftp.client.SftpClient;

/**
 * 到一个网元的连接：SSH 命令会话（048 CliSession）与按需建立的 SFTP 文件通道（048 SftpClientUtil），
 * 以及本连接下发过的命令回显缓存（038 SizeRestrictedCmdRespCache，按 cacheValidTime 复用、存放异步命令的结果）
 */
final class HwtransConnection {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HwtransConnection.class);

    /**
     * Used when the protocol parameters carry no port, for both the SSH session and the SFTP
     * client.
     */
    private static final int DEFAULT_SSH_PORT = 22;

    private static final int LOGIN_TIMEOUT_SECONDS = 30;

    /**
     * Converts CmdConfig's response and inter-frame timeouts from seconds to milliseconds.
     */
    private static final long MILLIS_PER_SECOND = 1000L;

    /**
     * Capacity given to the echo cache, which is keyed by command text.
     */
    private static final int CACHE_SIZE = 30;

    /**
     * HFS 上文件传输临时目录：路径形如 hwtrans/&lt;连接ID&gt;-&lt;下载序号&gt;/sftp/&lt;网元IP&gt;/&lt;文件名&gt;，每次下载一个任务目录，采集侧取走文件后删除该目录
     */
    private static final String HFS_TEMP_DIR = "hwtrans/";

    private final String connectionId;

    private final String ip;

    private final EnumProtocol protocol;

    private final String username;

    /**
     * Private copy of the password, owned by this object and zero-filled in close.
     */
    private final char[] psKey;

    private final int port;

    private final SizeRestrictedCmdRespCache cache = new SizeRestrictedCmdRespCache(CACHE_SIZE);

    /**
     * 已提交异步执行、尚未完成的命令
     */
    private final Set<String> collecting = new HashSet<>();

    /**
     * 异步执行完成、结果尚未被取走的命令
     */
    private final Set<String> asyncFinished = new HashSet<>();

    /**
     * Null for SFTP connections, after a failed open, and after close. execute rejects a null
     * session.
     */
    private CliSession session;

    /**
     * Created by open for SFTP, or on the first download over any protocol; replaced when it is
     * found closed.
     */
    private SftpClient sftpClient;

    /**
     * Numbers the downloads so each gets its own HFS directory, e.g. the second download of
     * connection "ab12" lands under hwtrans/ab12-2/.
     */
    private int downloads;

    /**
     * The password is cloned so this copy stays intact when the caller zero-fills its own array
     * right after construction, as the delegate's open does.
     */
    HwtransConnection(String connectionId, String ip, EnumProtocol protocol, CliProtocolParam protocolParam) {
        this.connectionId = connectionId;
        this.ip = ip;
        this.protocol = protocol;
        this.username = protocolParam.getUsername();
        // A missing password becomes an empty array, so close and sftp() never meet null.
        this.psKey = protocolParam.getPsKey() == null ? new char[0] : protocolParam.getPsKey().clone();
        this.port = protocolParam.getPort() == null ? DEFAULT_SSH_PORT : protocolParam.getPort();
    }

    String getConnectionId() {
        return connectionId;
    }

    String getIp() {
        return ip;
    }

    EnumProtocol getProtocol() {
        return protocol;
    }

    /**
     * 建立连接：SSH 登录设备并学习提示符，SFTP 打开文件通道
     *
     * @throws IOException 建连或登录失败
     */
    synchronized void open() throws IOException {
        // An SFTP connection only builds the file channel and never gets a CLI session, so execute
        // on it throws.
        if (protocol == EnumProtocol.SFTP) {
            sftp();
            return;
        }
        CliSession cliSession = new CliSession(new CommunicateArg(ip, port, username, psKey, LOGIN_TIMEOUT_SECONDS));
        try {
            // session is assigned only after a successful login, so a failed open leaves it null.
            // On SshException the half-built session is closed before the exception is rethrown.
            cliSession.doCliConnect();
        } catch (SshException e) {
            cliSession.closeSession();
            throw e;
        }
        session = cliSession;
    }

    /**
     * 同步执行一条命令并缓存回显
     *
     * @param command 命令
     * @param cmdConfig 命令配置，可为空
     * @return 回显
     * @throws IOException 未登录、发送失败或等待回显超时
     */
    synchronized CmdResponse execute(String command, CmdConfig cmdConfig) throws IOException {
        // The exception message has no keyword that errorCode matches, so callers map this case to
        // FAIL.
        if (session == null) {
            throw new SshException("no command session on a " + protocol + " connection");
        }
        CommunicateArg arg = session.getCommunicateArg();
        // A null CmdConfig is replaced by a fresh one, and null timeouts become 0 via seconds().
        // For example, timeOut 60 gives a response timeout of 60000 ms.
        CmdConfig config = cmdConfig == null ? new CmdConfig() : cmdConfig;
        arg.setResponseTimeout(seconds(config.getTimeOut()) * MILLIS_PER_SECOND);
        arg.setInterFrameTimeout(seconds(config.getInterFrameTimeout()) * MILLIS_PER_SECOND);
        arg.setFirstFrameTimeout(seconds(config.getFirstFrameTimeout()));
        // Multiple echo patterns are joined into one alternation, e.g. ["#$", ">$"] becomes
        // "#$|>$".
        if (config.getEchoMatchRegexs() != null && !config.getEchoMatchRegexs().isEmpty()) {
            // the session resets the end pattern after the command
            arg.setEndPattern(String.join("|", config.getEchoMatchRegexs()));
        }
        // synSend blocks until the echo or a timeout. The instance lock is held meanwhile, so
        // other calls on this connection wait.
        String echo = session.synSend(command);
        // The collect time is stamped when the echo arrives, and sendCmd reports it to the caller.
        CmdResponse response = new CmdResponse(echo, System.currentTimeMillis(), null);
        // A newer echo of the same command replaces the older one under the same key.
        cache.put(command, response, true);
        return response;
    }

    /**
     * 一条命令在缓存有效期内的回显，或异步执行完成、尚未取走的回显
     *
     * @param command 命令
     * @param cacheValidTime 缓存有效时长，毫秒
     * @return 回显，无可用回显为 null
     */
    synchronized CmdResponse cached(String command, Long cacheValidTime) {
        // Lookup order: no cached echo gives null. An async result not yet taken is returned once,
        // whatever its age. Otherwise the echo is returned only while it is fresh enough.
        CmdResponse response = cache.getResponse(command);
        if (response == null) {
            return null;
        }
        // remove is true only on the first call after markFinished, so an async echo is handed out
        // exactly once.
        if (asyncFinished.remove(command)) {
            return response;
        }
        long validTime = cacheValidTime == null ? 0L : cacheValidTime;
        // For example, with cacheValidTime 5000, an echo 3000 ms old is reused but one 6000 ms old
        // is not. A null or zero validity never reuses an echo.
        return validTime > 0 && System.currentTimeMillis() - response.getCollectTime() <= validTime ? response : null;
    }

    synchronized boolean isCollecting(String command) {
        return collecting.contains(command);
    }

    /**
     * Clearing the finished flag stops a result from an earlier async run being handed out as if
     * it came from this run.
     */
    synchronized void markCollecting(String command) {
        collecting.add(command);
        asyncFinished.remove(command);
    }

    /**
     * A failed run only clears the in-progress mark. Any older echo is then served only under the
     * normal age check.
     */
    synchronized void markFinished(String command, boolean hasResult) {
        collecting.remove(command);
        if (hasResult) {
            asyncFinished.add(command);
        }
    }

    /**
     * 经 SFTP 把网元上的文件取到 HFS 临时目录
     *
     * @param remotePath 网元上的文件路径
     * @return 文件在 HFS 上的路径
     * @throws IOException 建通道、读文件或写 HFS 失败
     */
    synchronized String download(String remotePath) throws IOException {
        // Backslashes become '/', and the leading '/' makes a bare name still split. For example
        // "C:\logs\a.txt" and "a.txt" both give "a.txt", while a path ending in '/' gives an empty
        // name.
        String fileName = StringUtils.substringAfterLast("/" + remotePath.replace('\\', '/'), "/");
        // The counter is incremented before use, so the first download uses suffix 1.
        String hfsPath = HFS_TEMP_DIR + connectionId + "-" + (++downloads) + "/sftp/" + ip + "/" + fileName;
        BucketWriter writer = new BucketWriter(hfsPath, false);
        try {
            SftpClientUtil.getInstance().syncFile2Hfs(sftp(), writer, remotePath);
        } finally {
            // The writer is closed even when the transfer throws.
            writer.close();
        }
        LOGGER.info("file {} of {} transferred to hfs", fileName, ip);
        return hfsPath;
    }

    private SftpClient sftp() throws IOException {
        // A closed client is replaced, so a later download reconnects with the stored credentials.
        if (sftpClient == null || !sftpClient.isOpen()) {
            // createSftpClient clears the array it is given
            sftpClient = SftpClientUtil.getInstance().createSftpClient(username, ip, port, psKey.clone());
        }
        return sftpClient;
    }

    /**
     * Each resource is released only if present and is then nulled, so a second call only
     * zero-fills the password again.
     */
    synchronized void close() {
        if (session != null) {
            session.closeSession();
            session = null;
        }
        if (sftpClient != null) {
            try {
                sftpClient.close();
                // Both the SFTP channel and its underlying SSH session are closed. An IOException
                // here is only logged, and the client is dropped anyway.
                sftpClient.getSession().close();
            } catch (IOException e) {
                LOGGER.warn("sftp channel of {} not closed cleanly", ip);
            }
            sftpClient = null;
        }
        Arrays.fill(psKey, '\0');
    }

    /**
     * Maps a missing CmdConfig timeout to 0.
     */
    private static long seconds(Long value) {
        return value == null ? 0L : value;
    }
}
