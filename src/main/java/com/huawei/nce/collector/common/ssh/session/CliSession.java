/*
 * Runs an interactive SSH shell to a network device: it opens an async shell channel, waits for
 * the first prompt, then sends commands and collects their output until the last line matches a
 * known prompt. CliOutWorker gets each chunk of output and appends it to the shared response
 * buffer. It answers paging, declaration, password-change and sftp prompts, writes large output to
 * a temp file, and calls handleCmdFinish when the output ends. synSend blocks on a latch that
 * handleCmdFinish or handleError counts down, while the callback form of asyncSend reports through
 * ISendCmdCallback. One static CmdTimeoutChecker thread checks every registered session each
 * second, and doCliConnect must run before any send.
 */
package com.huawei.nce.collector.common.ssh.session;

import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.ssh.anonymous.AnonymousCmdMgr;
import com.huawei.nce.collector.common.ssh.anonymous.AnonymousRuleMgr;
import com.huawei.nce.collector.common.ssh.cli.IMatchResult;
import com.huawei.nce.collector.common.ssh.cli.IRegStrategy;
import com.huawei.nce.collector.common.ssh.cli.StrategyFactory;
import com.huawei.nce.collector.common.ssh.config.ConfigParamMgr;
import com.huawei.nce.collector.common.ssh.model.CommunicateArg;
import com.huawei.nce.collector.common.ssh.model.ISendCmdCallback;
import com.huawei.nce.collector.common.ssh.msgfilter.MsgFilter;
import com.huawei.nce.collector.common.ssh.util.SshSessionUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.UuidUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.client.channel.ClientChannel;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.SshException;
import org.apache.sshd.common.channel.StreamingChannel;
import org.apache.sshd.common.future.SshFutureListener;
import org.apache.sshd.common.io.IoInputStream;
import org.apache.sshd.common.io.IoOutputStream;
import org.apache.sshd.common.io.IoReadFuture;
import org.apache.sshd.common.util.buffer.Buffer;
import org.apache.sshd.common.util.buffer.ByteArrayBuffer;

/**
 * cli类型的会话
 */
public class CliSession {

    /**
     * Matches paging marker lines: leading whitespace, up to four dashes, "More", up to four
     * dashes. With the (?m) flag it removes every such line from collected output.
     */
    private static final String DEVICE_REGEX = "^\\s+-{0,4}\\s+More\\s+-{0,4}";

    /**
     * A last line ending with this marker makes the worker send a space to get the next page.
     */
    private static final String MORE = "---- More ----";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CliSession.class);

    /**
     * 策略:改变密码策略
     */
    private static final String CHANGE_NOW = "changeNow";

    /**
     * Sent for change-password result code 100 and for the sftp "already exists. update it?"
     * prompt.
     */
    private static final String N_CMD = "n";

    /**
     * Sent when sftp asks which public key type to use for user authentication.
     */
    private static final String R_CMD = "R";

    /**
     * Sent for any prompt listed in SFTP_NEED_Y_TIPS.
     */
    private static final String Y_CMD = "y";

    /**
     * Sent for change-password result code -100.
     */
    private static final String NO = "no";

    /**
     * Appended to commands that lack it, and used to split output into lines.
     */
    private static final String LF = "\n";

    /**
     * Regex metacharacters that eliminateMeaningChar escapes with a backslash, so device names
     * match literally inside prompt patterns.
     */
    private static final String ESCAPE_GCHAR = "^$*+?{}.()|[]\\";

    /**
     * A password containing this character is never written to the channel.
     */
    private static final char LF_CHAR = '\n';

    private static final int RESPONSE_TMOUT = 10;

    /**
     * Closing marker of a bracketed option list; handleAccessDevEcho cuts up to and including it.
     */
    private static final String END_FLAG = "}:";

    /**
     * 对于sftp,如果遇到这些提示则asyncSend(Y_CMD)
     */
    private static final List<String> SFTP_NEED_Y_TIPS = Arrays.asList(
            "Save the server's public key? [Y/N]",
            "Update the server's public key now? [Y/N]",
            "The server is not authenticated. Continue to access it? [Y/N]",
            "Uncommitted configurations found", "Are you sure to remove it? [Y/N]",
            "Warning: The file already exists in the remote server. Overwrite it? [Y/N]");
    /**
     * sftp接口遇到这些失败语直接失败
     * 定义一些失败语
     */
    private static final List<String> SFTP_FAILED_TIPS = Arrays.asList("The connection was closed",
            "Can't process server response",
            "Error: Failed to connect",
            "Failed to process the response",
            "Can't establish tcp connection");

    /**
     *构造写入临时文件的缓冲大小,超过就要写入临时文件
     */
    private static final long MIN_SIZE_OF_NEED_WRITE_FILE = 1048576L;

    /**
     * Capacity in bytes (512 KiB) of each read buffer given to the async stdout and stderr
     * streams.
     */
    private static final int RECEIVE_BUFFER_MAX_SIZE = 524288;

    /**
     * 返回消息落盘的文件地址
     */
    private static final String RESPONSE_FILE_BASE_PATH =
            EnvsUtil.getInstance().getAppRoot() + File.separator
                    + "temp" + File.separator + "ssh" + File.separator;

    /**
     * Sessions with a command outstanding, keyed by session id and shared by all instances;
     * CmdTimeoutChecker scans it. Entries are added on send and removed on finish, failure, end of
     * synSend or closeSession.
     */
    private static final Map<Long, CliSession> SESSION_TIMEOUT_CHECK_MAP =
            new ConcurrentHashMap<>();

    /**
     * ASCII 3 (Ctrl-C) followed by a newline, written when synSend's response timeout runs out so
     * the device drops the running command and prints its prompt again.
     */
    private static final byte[] CTRL_C = {3, '\n'};

    /**
     * sleep 等待时间间隔
     */
    private static final long SEND_CMD_WAIT_MILLIONS = 100L;

    private static final int MULTPRA = 2;

    /**
     * Milliseconds that waitResponseOver gives the login banner to keep arriving after the first
     * prompt.
     */
    private static final long LOGIN_MSG_WAIT_TIME = 1000L;
    /**
     * Taken from the shared SshSessionUtil counter; used as the key in SESSION_TIMEOUT_CHECK_MAP.
     */
    private final Long sessionId;
    /**
     * ssh连接参数
     */
    private final CommunicateArg arg;

    /**
     * 执行命令所需上下文信息
     */
    private ClientSession clientSession;

    /**
     * Shell channel in async streaming mode, opened in doCliConnect.
     */
    private ClientChannel clientChannel;

    /**
     * The channel's async input, that is the remote shell's stdin; every command, answer and
     * Ctrl-C is written here.
     */
    private IoOutputStream in;

    /**
     * Replaced for each synSend command and awaited there; handleCmdFinish and handleError count
     * it down.
     */
    private CountDownLatch countDownLatch4Receive;

    /**
     * One-shot latch, released with hasLogin on the first recognised end of output.
     */
    private final CountDownLatch countDownLatch4Login = new CountDownLatch(1);

    private String filePath;

    /**
     * Known before connecting through its setter; when set, it becomes a prompt pattern before
     * login.
     */
    private String deviceEndSuffix;

    /**
     * Like deviceEndSuffix, this only helps prompt detection if set before doCliConnect.
     */
    private String devSysName;

    /**
     * Set by handleError when no callback is pending; a non-empty value makes synSend throw it.
     */
    private String errorMsg;

    /**
     * Becomes true at the first handleCmdFinish. After that, change-password handling stops and a
     * per-command endPattern is honoured.
     */
    private boolean hasLogin;

    /**
     * CLI返回日志的读取过滤器
     */
    private final MsgFilter msgFilter = new MsgFilter();

    /**
     * 维护策略关系
     */
    private final StrategyFactory strategyFactory = new StrategyFactory();

    /**
     * CLI回显
     */
    private String response = "";

    /**
     * sftp接口时的认证信息
     */
    private String ftpUserName;

    /**
     * Copy of the caller's password array, sent when sftp asks for a password.
     */
    private char[] ftpPsKey = null;

    /**
     * Temp file that large output goes into; while it is non-null, the command's result is a file
     * path, not text.
     */
    private File responseFile = null;

    /**
     * Used by removeFstCmdLine to drop the echoed command line. A null value tells the checker
     * that no command is pending.
     */
    private String sendingCmd = "";

    /**
     * 异步调用回调函数
     */
    private ISendCmdCallback currentCmdCallback;

    /**
     * Time of the last stdout chunk, or -1 when nothing has arrived since the command was sent;
     * that -1 state enables the first-frame check.
     */
    private long lastReceivePacketTime;

    private long cmdSendBeginTime;

    /**
     * A full match of the last line against any pattern here counts as end of output.
     */
    private final Set<Pattern> reCmdPrompt = new HashSet<>();

    /**
     * Stays false until setConnectCmdPrompt runs; until then the generic login prompt regex also
     * ends output.
     */
    private boolean hasSetCmdPrompt;

    /**
     * Fair lock so the stdout worker and the checker's inter-frame completion never edit response
     * and the latches at the same time.
     */
    private final Lock echoSequenceLock = new ReentrantLock(true);

    static {
        // One checker thread for the whole class, started when the class loads.
        CmdTimeoutChecker cmdTimeoutChecker = new CmdTimeoutChecker();
        cmdTimeoutChecker.setUncaughtExceptionHandler((t, e) -> LOGGER.error("unknown exception happens", e));
        cmdTimeoutChecker.start();
    }

    /**
     * Only reserves a session id; nothing is connected until doCliConnect.
     */
    public CliSession(CommunicateArg arg) {
        this.sessionId = SshSessionUtil.getIns().getNextSessionId();
        this.arg = arg;
    }

    /**
     * Returns at once after login. Otherwise it blocks until the first prompt or the timeout in
     * milliseconds, then waitResponseOver lets the rest of the banner arrive. A timeout or
     * interrupt becomes an SshException, and the interrupt flag is restored.
     */
    private void waitLoginInfo(long timeOutMilliseconds) throws SshException {
        if (hasLogin) {
            return;
        }
        try {
            if (!countDownLatch4Login.await(timeOutMilliseconds, TimeUnit.MILLISECONDS)) {
                LOGGER.error("wait for login info reCmdPrompt :{} timeout after {} ms, last line:{}",
                        Arrays.asList(devSysName, deviceEndSuffix).toString(),
                        String.valueOf(timeOutMilliseconds), getLastLine(response));
                throw new SshException("login timeout");
            }
        } catch (InterruptedException e) {
            LOGGER.error("countDownLatch for Login was interrupted ", e);
            Thread.currentThread().interrupt();
            throw new SshException("login failed");
        }

        waitResponseOver();
    }

    /**
     * Order matters: connect and open the channel, seed prompt patterns, start both read loops,
     * wait for the login prompt, then learn the real prompt. Sends need the in stream set here.
     */
    public void doCliConnect() throws SshException {
        try {
            clientSession = SshSessionUtil.getIns().doConnect(arg, sessionId);
            clientChannel = clientSession.createShellChannel();
            clientChannel.setStreaming(StreamingChannel.Streaming.Async);
            long openBegin = System.currentTimeMillis();
            // Waits up to the response timeout for the channel to open; false means it did not
            // open in time.
            if (!clientChannel.open().await(arg.getResponseTimeout())) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("clientChannel open false: {}ms, {}ms",
                            System.currentTimeMillis() - openBegin, arg.getResponseTimeout());
                }
                throw new SshException("clientChannel open error");
            }
        } catch (IOException e) {
            LOGGER.error("create channel to {} error ", arg.getIp());
            throw new SshException(e);
        }

        // Pattern does not override equals, so deviceEndSuffix is skipped when it equals
        // devSysName; otherwise the set would hold two identical patterns.
        if (StringUtils.isNotEmpty(devSysName)) {
            reCmdPrompt.add(Pattern.compile(getCmdPrompt(eliminateMeaningChar(devSysName))));
        }

        if (StringUtils.isNotEmpty(deviceEndSuffix) && !deviceEndSuffix.equals(devSysName)) {
            reCmdPrompt.add(Pattern.compile(getCmdPrompt(eliminateMeaningChar(deviceEndSuffix))));
        }

        in = clientChannel.getAsyncIn();
        IoInputStream out = clientChannel.getAsyncOut();
        IoInputStream error = clientChannel.getAsyncErr();

        // Each listener issues the next read on the same buffer when one completes, so both
        // streams stay read for the life of the channel.
        out.read(new ByteArrayBuffer(RECEIVE_BUFFER_MAX_SIZE)).addListener(new CliOutWorker(out));

        error.read(new ByteArrayBuffer(RECEIVE_BUFFER_MAX_SIZE)).addListener(new CliErrWorker(error));
        // Blocks until the first prompt shows up in the stdout worker.
        waitLoginInfo(arg.getResponseTimeout());

        setConnectCmdPrompt();
        LOGGER.info("echo matcher:{}", reCmdPrompt);
    }

    /**
     * 设置设备默认提示符
     */
    private void setConnectCmdPrompt() throws SshException {
        // A bare newline is sent unchanged (it already contains LF), and the device answers with a
        // fresh prompt line, which is parsed here. hasSetCmdPrompt is set only afterwards, so the
        // generic login regex no longer ends later commands.
        String msg = synSend(LF);
        String lastLine = getLastLine(msg);
        hasSetCmdPrompt = true;
        setReCmdPrompt(lastLine);
    }

    /**
     * Takes group 1 of the configured host-name regex as the system name and adds its exact prompt
     * pattern if it is new. When the regex does not match, the generic host-name regex itself
     * becomes a prompt pattern.
     */
    private void setReCmdPrompt(String paraMsg) {
        String msg = paraMsg;
        msg = rebuildPromptMsg(msg);
        Matcher matcher = ConfigParamMgr.getInstance().getRegexpHostName().matcher(msg);
        if (matcher.find()) {
            MatchResult mResult = matcher.toMatchResult();
            String sysname = mResult.group(1);
            if (sysname == null) {
                return;
            }
            if (sysname.equals(devSysName) || sysname.equals(deviceEndSuffix)) {
                return;
            }
            reCmdPrompt.add(Pattern.compile(getCmdPrompt(eliminateMeaningChar(sysname))));
            LOGGER.info("dev {} get sysname {} successfully through parse enter msg,reCmdPrompt {}",
                    arg.getIp(), sysname, Arrays.asList(devSysName, deviceEndSuffix, sysname).toString());
        } else {
            reCmdPrompt.add(ConfigParamMgr.getInstance().getRegexpHostName());
            LOGGER.warn("dev {} get sysname failed through parse enter msg,reCmdPrompt {}", arg.getIp(),
                    Arrays.asList(devSysName, deviceEndSuffix).toString());
        }
    }

    /**
     * Wraps an already escaped name in the configured prefix and suffix regex fragments.
     */
    private String getCmdPrompt(String devname) {
        return ConfigParamMgr.getInstance().getRegexPrefixCmdPrompt() + devname
                + ConfigParamMgr.getInstance().getRegexSuffixCmdPrompt();
    }

    /**
     * For a line containing "HRP_", drops everything up to two characters past the first
     * underscore: "HRP_M<dev>" has '_' at 3, so it starts at 5 and gives "<dev>".
     */
    private String rebuildPromptMsg(String msg) {
        if (msg.contains("HRP_")) {
            int start = msg.indexOf('_') + 2;
            if (start <= msg.length() && start >= 1) {
                return msg.substring(start);
            } else {
                return msg;
            }
        } else {
            return msg;
        }
    }

    /**
     * Removing the map entry first stops the checker from acting on a session that is being
     * closed.
     */
    public void closeSession() {
        LOGGER.debug("closing ssh conn to {}", arg.getIp());
        SESSION_TIMEOUT_CHECK_MAP.remove(getSessionId());
        SshSessionUtil.getIns().closeSession(clientSession, clientChannel);
    }

    /**
     * Blocking send. It resets per-command state, registers for timeout checks, arms a fresh
     * latch, writes the command, then waits. It returns the processed output, or the canonical
     * path of the temp file when the output was spilled. Errors from stderr, a timeout or an sftp
     * failure phrase become an SshException.
     */
    public String synSend(String cmd) throws SshException {
        waitLoginInfo(arg.getResponseTimeout());
        LOGGER.info("send cmd :{} ne:{}", cmd, arg.getIp());
        SESSION_TIMEOUT_CHECK_MAP.putIfAbsent(getSessionId(), this);
        response = "";
        errorMsg = "";
        cmdSendBeginTime = System.currentTimeMillis();
        lastReceivePacketTime = -1;
        sendingCmd = cmd;
        // The latch must exist before the command goes out, or a fast echo counts down the old one.
        countDownLatch4Receive = new CountDownLatch(1);
        this.asyncSend(cmd);
        try {
            waitCliResponse();
            if (StringUtils.isNotEmpty(errorMsg)) {
                LOGGER.error("send command error : {}", errorMsg);
                throw new SshException(errorMsg);
            }
        } catch (InterruptedException e) {
            LOGGER.error("countdown latch was interrupted while send cmd {}", cmd);
            Thread.currentThread().interrupt();
            throw new SshException("waiting thread was interrupted");
        } catch (IOException e) {
            throw new SshException("read cmd file error", e);
        } finally {
            // saveCliRes2Response already put the file path in response; this replaces it with the
            // canonical form.
            if (responseFile != null) {
                LOGGER.info("{} response file size:{}", arg.getIp(), responseFile.length());
                response = getFilePath(responseFile);
            }

            responseFile = null;
            // An end pattern applies to one command only.
            arg.setEndPattern(null);
            SESSION_TIMEOUT_CHECK_MAP.remove(getSessionId());
        }

        // Any known sftp failure phrase in the result turns it into an exception carrying that
        // phrase.
        checkIfSftpFailed();
        LOGGER.info("end to send cmd :{}", cmd);
        String responseStr = response;
        // Cleared so that output arriving later is not taken as part of this command.
        sendingCmd = "";
        response = "";
        return responseStr;
    }

    /**
     * Returns the canonical path, or an empty string when it cannot be resolved.
     */
    private String getFilePath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("failed to get response file path");
            return "";
        }
    }

    /**
     * Masks output only for commands that AnonymousCmdMgr lists, using the rules held by
     * AnonymousRuleMgr.
     */
    private String anonymousMsg(String responseStr) {
        if (AnonymousCmdMgr.getInstance().isAnonymous(sendingCmd)) {
            return AnonymousRuleMgr.getInstance().anonymousMsg(sendingCmd, "huawei", responseStr);
        }
        return responseStr;
    }

    /**
     * Two-stage wait: first the response timeout, then Ctrl-C plus the inter-frame timeout for the
     * prompt to come back. With 30000 ms and 5000 ms, the call gives up after about 35 s.
     */
    private void waitCliResponse() throws InterruptedException, SshException {
        if (!countDownLatch4Receive.await(arg.getResponseTimeout(), TimeUnit.MILLISECONDS)) {
            asyncSendBytes(CTRL_C);
            if (!countDownLatch4Receive.await(arg.getInterFrameTimeout(), TimeUnit.MILLISECONDS)) {
                throw new SshException("wait response timeout");
            }
        }
    }

    private void checkIfSftpFailed() throws SshException {
        for (String sftpFailedTip : SFTP_FAILED_TIPS) {
            if (response.contains(sftpFailedTip)) {
                throw new SshException(sftpFailedTip);
            }
        }
    }

    /**
     * Stores the credentials so the stdout worker can answer username and password prompts. They
     * are not cleared afterwards, so later commands on this session also get sftp prompt handling.
     */
    public String synSftpSend(String cmd, String userName, char[] psKey) throws SshException {
        ftpUserName = userName;
        ftpPsKey = Arrays.copyOf(psKey, psKey.length);
        return synSend(cmd);
    }


    /**
     * 适配AN设备，部分设备命令执行完并不会自动打印提示符，需要收集所有内容
     */
    private void waitResponseOver() {
        // A banner containing "Warning" skips the extra wait.
        if (StringUtils.containsIgnoreCase(response, "Warning")) {
            return;
        }

        // A fresh latch lets another recognised end release the wait early; otherwise it waits the
        // full LOGIN_MSG_WAIT_TIME.
        countDownLatch4Receive = new CountDownLatch(1);
        try {
            if (!countDownLatch4Receive.await(LOGIN_MSG_WAIT_TIME, TimeUnit.MILLISECONDS)) {
                LOGGER.warn("recv data not end after try wait {} which adapt device of AN",
                        LOGIN_MSG_WAIT_TIME);
            }
        } catch (InterruptedException e) {
            LOGGER.error("recv data not end wait interrupted");
        }

        if (isFinish(response)) {
            LOGGER.info("recv data end successfully");
        }
    }

    /**
     * When the output contains the sent command, everything through the first newline is dropped.
     * "display x\nline\n<dev>" becomes "line\n<dev>".
     */
    private String removeFstCmdLine(String responseStr) {
        if (responseStr.length() < sendingCmd.length()) {
            LOGGER.error("get response shorter then cmd");
            return responseStr;
        }
        if (responseStr.contains(sendingCmd)) {
            return responseStr.substring(responseStr.indexOf(LF) + 1);
        }
        return responseStr;
    }

    /**
     * Non-blocking send. The result goes to cmdCallback.onSuccess as text or as the temp File, or
     * to onFailed. Overall, first-frame and inter-frame limits are enforced by CmdTimeoutChecker,
     * and a write failure goes straight to handleError.
     */
    public void asyncSend(String cmd, ISendCmdCallback cmdCallback) {
        currentCmdCallback = cmdCallback;
        SESSION_TIMEOUT_CHECK_MAP.putIfAbsent(getSessionId(), this);
        sendingCmd = cmd;
        lastReceivePacketTime = -1;
        cmdSendBeginTime = System.currentTimeMillis();
        try {
            this.asyncSend(cmd);
        } catch (SshException e) {
            LOGGER.error("send cmd error", e);
            handleError(e.getMessage());
        }
    }

    /**
     * Empty input is ignored. LF is appended unless the text already contains one or is the single
     * space used for paging, and the text is encoded as UTF-8.
     */
    private void asyncSend(String cmd) throws SshException {
        if (StringUtils.isEmpty(cmd)) {
            return;
        }
        String cmdWithLineSeparator = cmd;
        if (!cmd.contains(LF) && !" ".equals(cmd)) {
            cmdWithLineSeparator = cmd + LF;
        }
        LOGGER.info("cmd cmdRequest");
        byte[] bytes = cmdWithLineSeparator.getBytes(StandardCharsets.UTF_8);
        asyncSendBytes(bytes);
    }

    /**
     * Wraps the bytes in a buffer and writes it to the async stdin; an IOException becomes an
     * SshException.
     */
    private void asyncSendBytes(byte[] bytes) throws SshException {
        try {
            in.writeBuffer(new ByteArrayBuffer(bytes));
        } catch (IOException e) {
            LOGGER.error("connection I/O exception", e);
            throw new SshException(e);
        }
    }

    /**
     * Reached from the stdout worker on end of output, from the checker on inter-frame timeout,
     * and on an sftp failure phrase. It stores the result, wakes synSend, and the first time also
     * releases the login wait.
     */
    private void handleCmdFinish() throws IOException {
        saveCliRes2Response();

        if (countDownLatch4Receive != null) {
            countDownLatch4Receive.countDown();
            LOGGER.info("receive finished");
        }
        if (!hasLogin) {
            LOGGER.info("hasLogin true");
            hasLogin = true;
            countDownLatch4Login.countDown();
        }
    }

    /**
     * Processing order: message filter, removal of paging lines, masking, then dropping the echoed
     * command line. In callback mode the result is delivered and the state reset; in blocking mode
     * response holds the text or the file path.
     */
    private void saveCliRes2Response() throws IOException {
        String responseTemp = removeFstCmdLine(anonymousMsg(RegExUtils.replaceAll(filterResponse(response),
                "(?m)" + DEVICE_REGEX, "")));

        if (currentCmdCallback != null) {
            // Null tells the checker there is nothing pending for this session.
            sendingCmd = null;
            if (responseFile != null) {
                // Appends, because earlier chunks may already have been written to this file.
                FileUtils.writeStringToFile(responseFile, responseTemp, StandardCharsets.UTF_8, true);
                currentCmdCallback.onSuccess(responseFile);
                responseFile = null;
            } else {
                currentCmdCallback.onSuccess(responseTemp);
            }
            response = "";
            currentCmdCallback = null;
            // 重置结束符
            arg.setEndPattern(null);
            SESSION_TIMEOUT_CHECK_MAP.remove(getSessionId());
        } else {
            if (responseFile != null) {
                FileUtils.writeStringToFile(responseFile, responseTemp, StandardCharsets.UTF_8, true);
                response = responseFile.getPath();
            } else {
                response = responseTemp;
            }
        }
    }

    /**
     * An interrupt during the pause is only logged; the flag is not restored.
     */
    private void waitMillions(long waitMillions) {
        try {
            TimeUnit.MILLISECONDS.sleep(waitMillions);
        } catch (InterruptedException e) {
            LOGGER.error("wait thread interrupted", e);
        }
    }

    private String filterResponse(String deviceResponse) {
        return msgFilter.filterMsg(deviceResponse);
    }

    /**
     * With a callback pending, it reports FAIL and resets. Otherwise it records the error, drops
     * partial output and releases the latch so synSend throws. Any stderr text also lands here.
     */
    private void handleError(String error) {
        if (currentCmdCallback != null) {
            currentCmdCallback.onFailed(String.valueOf(EnumConnectorErrorCode.FAIL), error);
            currentCmdCallback = null;
            // 执行cli异步命令回调后重置结束符
            arg.setEndPattern(null);
            SESSION_TIMEOUT_CHECK_MAP.remove(getSessionId());
        } else {
            errorMsg = error;
            if (StringUtils.isNotEmpty(response)) {
                LOGGER.warn("drop message of {} cause cmd error", response.length());
                response = "";
            }
            if (countDownLatch4Receive != null) {
                countDownLatch4Receive.countDown();
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("handleError countDownLatch4Receive down count:{}", countDownLatch4Receive.getCount());
                }
            }
        }
    }

    public CommunicateArg getCommunicateArg() {
        return arg;
    }

    @Override
    public String toString() {
        return "CLI_SESSION{" +
                ", ip=" + arg.getIp() +
                ", port=" + arg.getPort() +
                '}';
    }

    /**
     * Checked in order: a per-command endPattern after login (only it decides then), the sftp
     * prompt while sftp credentials are set, the generic login prompt before the real prompt is
     * learned, then the known prompts. All are full matches of the last line.
     */
    private boolean isFinish(String received) {
        String lastLine = getLastLine(received);
        if (StringUtils.isNotEmpty(arg.getEndPattern()) && hasLogin) {
            return lastLine.matches(arg.getEndPattern());
        }

        // Matches a last line that starts with "sftp" and ends with ">".
        if (StringUtils.isNotEmpty(ftpUserName) && lastLine.matches("sftp[\\S\\s]*\\>$")) {
            return true;
        }
        if (!hasSetCmdPrompt && ConfigParamMgr.getInstance().getRegexpLoginCmdPrompt().matcher(lastLine)
                .matches()) {
            return true;
        }
        return isEndWithReCmdPrompt(lastLine);
    }

    private boolean isEndWithReCmdPrompt(String msg) {
        for (Pattern prompt : reCmdPrompt) {
            if (prompt.matcher(msg).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Escapes each metacharacter listed in ESCAPE_GCHAR, so "R1.a(b)" becomes "R1\.a\(b\)".
     */
    private String eliminateMeaningChar(String rowpattern) {
        StringBuilder strBuilder = new StringBuilder();
        int len = rowpattern.length();
        for (int i = 0; i < len; i++) {
            char tempChar = rowpattern.charAt(i);
            if (ESCAPE_GCHAR.indexOf(tempChar) != -1) {
                strBuilder.append('\\');
                strBuilder.append(tempChar);
            } else {
                strBuilder.append(tempChar);
            }
        }

        return strBuilder.toString();
    }

    /**
     * Returns the text after the last '\n' (char code 10), the whole string when there is none, or
     * "" when the text ends with a newline.
     */
    private String getLastLine(String received) {
        int start = received.lastIndexOf(10);
        if (start == -1) {
            return received;
        }
        return received.substring(start + 1);
    }

    public Long getSessionId() {
        return sessionId;
    }

    public ClientSession getClientSession() {
        return clientSession;
    }

    public void setClientSession(ClientSession clientSession) {
        this.clientSession = clientSession;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDeviceEndSuffix() {
        return deviceEndSuffix;
    }

    public void setDeviceEndSuffix(String deviceEndSuffix) {
        this.deviceEndSuffix = deviceEndSuffix;
    }

    public String getDevSysName() {
        return devSysName;
    }

    public void setDevSysName(String devSysName) {
        this.devSysName = devSysName;
    }

    public String getSendingCmd() {
        return sendingCmd;
    }

    public ISendCmdCallback getCurrentCmdCallback() {
        return currentCmdCallback;
    }

    public long getLastReceivePacketTime() {
        return lastReceivePacketTime;
    }

    public long getCmdSendBeginTime() {
        return cmdSendBeginTime;
    }

    /**
     * Every second it checks each registered session: overall timeout, then first-frame timeout,
     * then inter-frame timeout. The first that applies is handled and the rest are skipped for
     * that session.
     */
    private static final class CmdTimeoutChecker extends Thread {

        private static final long MILLION_SECONDS = 1000L;

        @Override
        public void run() {
            while (true) {
                try {
                    // An interrupt is logged and the loop goes on.
                    TimeUnit.SECONDS.sleep(1L);
                } catch (InterruptedException e) {
                    LOGGER.error("timeout checker wait is interrupted", e);
                }
                for (Map.Entry<Long, CliSession> next : SESSION_TIMEOUT_CHECK_MAP.entrySet()) {
                    CliSession session = next.getValue();
                    ISendCmdCallback cmdCallback = session.getCurrentCmdCallback();
                    long currentTime = System.currentTimeMillis();
                    long interFrameTimeout = session.getCommunicateArg().getInterFrameTimeout();
                    LOGGER.debug("last receive:{},timeout:{},currentTime:{},beginTime:{}",
                            session.getLastReceivePacketTime(), interFrameTimeout, currentTime,
                            session.getCmdSendBeginTime());
                    // The overall response timeout is checked here only for callback commands;
                    // blocking commands get it in waitCliResponse.
                    if (currentTime - session.getCmdSendBeginTime() > session.getCommunicateArg().getResponseTimeout()
                            && cmdCallback != null && session.getSendingCmd() != null) {
                        LOGGER.error("connection:{} send cmd:{} time out", next.getKey(), session.getSendingCmd());
                        session.handleError("send cmd timeout");
                        continue;
                    }

                    long firstFrameTimeout = session.getCommunicateArg().getFirstFrameTimeout();
                    // The first-frame timeout is in seconds and 0 disables it. With 20, a command
                    // that has received nothing after 20000 ms fails.
                    if ((session.getLastReceivePacketTime() < 0) && (firstFrameTimeout != 0)
                            && currentTime - session.getCmdSendBeginTime() > firstFrameTimeout * MILLION_SECONDS) {
                        LOGGER.error("send cmd:{} first frame timeout", session.getSendingCmd());
                        session.handleError("first frame timeout");
                        continue;
                    }

                    // When output stops for longer than the inter-frame timeout, the command ends
                    // as finished, not failed, with whatever arrived. The echo lock keeps the
                    // stdout worker out meanwhile.
                    if ((session.getLastReceivePacketTime() > 0) && (interFrameTimeout
                            != 0) && currentTime - session.getLastReceivePacketTime() > interFrameTimeout
                            && session.getSendingCmd() != null) {
                        LOGGER.warn("connection:{} send cmd:{} inter frame time out:{} from:{}", next.getKey(),
                                session.getSendingCmd(),
                                interFrameTimeout, session.getLastReceivePacketTime());
                        session.echoSequenceLock.lock();
                        try {
                            session.handleCmdFinish();
                        } catch (IOException e) {
                            session.handleError(e.getMessage());
                        } finally {
                            session.echoSequenceLock.unlock();
                        }
                    }
                }
            }
        }
    }

    /**
     * 错误输出处理处理
     */
    private final class CliErrWorker implements SshFutureListener<IoReadFuture> {

        /**
         * Treats any stderr data as an error and re-arms the read until the stream closes.
         */
        private final IoInputStream pin;

        CliErrWorker(IoInputStream pin) {
            this.pin = pin;
        }

        @Override
        public void operationComplete(IoReadFuture ioReadFuture) {
            Buffer readBuf = ioReadFuture.getBuffer();
            // Decodes only the unread region, from rpos for available bytes.
            String readStr = new String(readBuf.array(), readBuf.rpos(), readBuf.available(), StandardCharsets.UTF_8);
            handleError(readStr);

            // Marks the bytes consumed and compacts, so the next read fills the buffer from the
            // start.
            readBuf.rpos(readBuf.rpos() + readBuf.available());
            readBuf.compact();
            if (!pin.isClosed()) {
                pin.read(readBuf).addListener(this);
            } else {
                LOGGER.info("IoInputStream closed,do not add read listener");
            }
        }
    }

    /**
     * 正确输出处理处理
     */
    private final class CliOutWorker implements SshFutureListener<IoReadFuture> {

        private final IoInputStream pin;

        CliOutWorker(IoInputStream pin) {
            this.pin = pin;
        }

        /**
         * Returns the span from "{ <cr>" (or "{ convergence<K>") through "}:", or "" when either
         * end is missing or out of order. The caller answers with a newline when the last line
         * ends with this span.
         */
        private String handleAccessDevEcho(String received) {
            int start = received.indexOf("{ <cr>");
            if (start == -1) {
                start = received.indexOf("{ convergence<K>");
            }

            int end = received.indexOf(END_FLAG);
            if (start == -1 || end == -1 || start >= end) {
                return "";
            }

            return received.substring(start, end + END_FLAG.length());
        }

        @Override
        public void operationComplete(IoReadFuture readFuture) {
            // The lock is held over the whole chunk. The finally block re-arms the read and
            // unlocks even on the early return after an IOException.
            echoSequenceLock.lock();
            Buffer readBuf = readFuture.getBuffer();
            try {
                lastReceivePacketTime = System.currentTimeMillis();
                String readStr = new String(readBuf.array(), readBuf.rpos(), readBuf.available(),
                        StandardCharsets.UTF_8);
                // Consumed before handling, so a failure while handling does not re-read the same
                // bytes.
                readBuf.rpos(readBuf.rpos() + readBuf.available());
                readBuf.compact();
                handleCliResponse(readStr);
            } catch (IOException e) {
                LOGGER.error("ssh io exception", e);
                handleError(e.getMessage());
                return;
            } finally {
                if (!pin.isClosed()) {
                    pin.read(readBuf).addListener(this);
                } else {
                    LOGGER.info("IoInputStream closed,do not add read listener");
                }

                echoSequenceLock.unlock();
            }
        }

        /**
         * Writes large output to the file first, appends the chunk, then inspects the last line of
         * the trimmed buffer. The handlers are tried in priority order, and only the first match
         * acts; sftp prompt handling runs in addition.
         */
        private void handleCliResponse(String received) throws IOException {
            appendResponse2FileIfSizeExceed();
            response += received;
            // Trimming lets a chunk ending in a newline or spaces still expose the prompt line.
            String lastLine = getLastLine(response.trim());

            int changePwdCode = handleChangeNowMsg(lastLine);

            String accessDevRegexStr = handleAccessDevEcho(lastLine);

            // -100 和 100 为改密提示的匹配结果码
            if (changePwdCode == -100 || changePwdCode == 100) {
                LOGGER.info("process Change now");
                if (changePwdCode == -100) {
                    asyncSend(NO);
                } else {
                    asyncSend(N_CMD);
                }
                // The prompt text is discarded so it does not become part of the command output.
                response = "";
            } else if (isDoYouAcceptTheDeclaration(lastLine)) {
                LOGGER.info("do you want accept the declaration");
                asyncSend("yes");
            } else if (isResponseMore(lastLine)) {
                LOGGER.info("process ...");
                // Pauses 100 ms before asking for the next page.
                waitMillions(SEND_CMD_WAIT_MILLIONS);
                asyncSend(" ");
            } else if (StringUtils.isNotEmpty(accessDevRegexStr) && lastLine.endsWith(accessDevRegexStr)) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("process " + accessDevRegexStr);
                }
                asyncSend(LF);
            } else if (isFinish(lastLine)) {
                handleCmdFinish();
            }

            if (StringUtils.isNotEmpty(ftpUserName)) {
                handleSftpCmdRet(lastLine);
            }
        }

        private boolean isResponseMore(String lastLine) {
            return lastLine.endsWith(MORE) || lastLine.contains("More ( Press 'Q' to break )");
        }

        private boolean isDoYouAcceptTheDeclaration(String lastLine) {
            return lastLine.contains("Do you accept the declaration");
        }

        /**
         * Triggered once response reaches 1048576 chars and holds a newline. Complete lines go to
         * the file and the partial last line stays in memory, so a prompt can still be detected.
         * Output ending "...\n<dev" writes everything through the '\n' and keeps "<dev".
         */
        private void appendResponse2FileIfSizeExceed() throws IOException {
            if (!StringUtils.isEmpty(response) && response.length()
                    >= CliSession.MIN_SIZE_OF_NEED_WRITE_FILE && response.contains(LF)) {
                long start = System.currentTimeMillis();
                LOGGER.info("append file begin:{}", start);

                // One file per command under appRoot/temp/ssh with a random name, reused for every
                // later chunk until the command finishes.
                responseFile = responseFile == null ? new File(
                        RESPONSE_FILE_BASE_PATH + UuidUtil.generate() + ".txt") : responseFile;

                int lastLineEndIndex = response.lastIndexOf(LF);
                String appendStr = response.substring(0, lastLineEndIndex + 1);
                response = response.substring(lastLineEndIndex + 1); //剩下不完整的一行

                // Paging lines are removed from a written chunk only when it contains the exact
                // MORE marker.
                if (appendStr.contains(MORE)) {
                    appendStr = RegExUtils.replaceAll(filterResponse(appendStr), "(?m)" + DEVICE_REGEX, "");
                }
                FileUtils.writeStringToFile(responseFile, anonymousMsg(appendStr), StandardCharsets.UTF_8, true);

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("{},append file:{} cost:{}", arg.getIp(), appendStr.length(),
                            System.currentTimeMillis() - start);
                }
            }

        }

        /**
         * A failure phrase anywhere in response ends the command at once. Otherwise at most one
         * prompt is answered, and response is cleared so the prompt is not part of the output.
         */
        private void handleSftpCmdRet(String lastLine) throws IOException {
            for (String sftpFailedTips : SFTP_FAILED_TIPS) {
                if (response.contains(sftpFailedTips)) {
                    handleCmdFinish();
                    return;
                }
            }

            if (isInputPassword(lastLine)) {
                LOGGER.info("input auth info");
                // Works on a copy, sends it with a trailing newline as raw bytes, then zero-fills
                // the copy. It is not sent when it holds a newline or is a single space.
                char[] decrypted = Arrays.copyOf(ftpPsKey, ftpPsKey.length);
                if (!(ArrayUtils.contains(decrypted, LF_CHAR) || Arrays
                        .equals(decrypted, " ".toCharArray()))) {
                    asyncSendBytes(CipherManagerProxy.charArrayToBytesSafely(ArrayUtils.add(decrypted, '\n')));
                    Arrays.fill(decrypted, (char) 0);
                }
                response = "";
            } else if (isPleaseInputUsername(lastLine)) {
                LOGGER.info("input username");
                asyncSend(ftpUserName);
                response = "";
            } else if (isPleaseSelectPublicKey(lastLine)) {
                LOGGER.info("Select Public Key");
                asyncSend(R_CMD);
                response = "";
            } else if (isUpdateDevice(lastLine)) {
                LOGGER.info("update it");
                asyncSend(N_CMD);
                response = "";
            } else if (isSftpNeedSendY(lastLine)) {
                asyncSend(Y_CMD);
                response = "";
            }
        }

        private boolean isUpdateDevice(String lastLine) {
            return lastLine.toLowerCase(Locale.ENGLISH).contains("already exists. update it?");
        }

        private boolean isPleaseSelectPublicKey(String lastLine) {
            return lastLine.toLowerCase(Locale.ENGLISH).contains("please select public key type for user "
                    + "authentication");
        }

        private boolean isSftpNeedSendY(String lastLine) {
            for (String sftpNeedYTip : SFTP_NEED_Y_TIPS) {
                if (lastLine.contains(sftpNeedYTip)) {
                    return true;
                }
            }
            return false;
        }

        private boolean isInputPassword(String lastLine) {
            return lastLine.contains("password:") || lastLine.contains("Password:");
        }

        private boolean isPleaseInputUsername(String lastLine) {
            return lastLine.contains("Please input the username");
        }

        /**
         * Active only before login: -100 leads to "no", 100 to "n". It returns -1 when there is no
         * strategy or no match, and 0 once logged in.
         */
        private int handleChangeNowMsg(String msg) {
            if (hasLogin) {
                return 0;
            }
            IRegStrategy strategy = strategyFactory.createStrategy(CHANGE_NOW);
            if (strategy == null) {
                return -1;
            }
            IMatchResult result = strategy.match(msg);
            if (result.isMatched()) {
                return result.getResultCode();
            }
            return -1;
        }
    }

}
