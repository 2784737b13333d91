/*
 * Runs a command-line session with a device over EQX frames carried by an OptixSBS network
 * protocol. connect() opens the link, logs in with a QX frame, does an EQX handshake, then starts
 * a receiver thread and a keep-alive thread. The receiver thread acknowledges incoming frames and
 * queues command output in eqxMsgBuffer. The caller's thread learns the prompt from that queue and
 * turns paging off. sendAndReceive then sends each command as a type 0 data frame and collects
 * queued text until the learned prompt patterns match or a timeout expires. The three connection
 * flags are shared by all threads: each loop stops once isConnect() fails, and disconnect() undoes
 * the steps in reverse order.
 */
package com.huawei.nce.collector.protocol.eqx;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.device.enumdef.ProtocolType;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;
import com.huawei.nce.collector.interaction.config.ConfigParam;
import com.huawei.nce.collector.protocol.CommandMessage;
import com.huawei.nce.collector.protocol.IProtocol;
import com.huawei.nce.collector.protocol.IProtocolParam;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.IFrame;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.OptixSBSFactory;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.OptixSBSProtocol;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.SBSEQXFrame;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.frame.EQXFrame;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.frame.QXFrame;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.frame.QXFrameHead;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils.DesCommonUtil;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils.QXIOStreamConvertor;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EQXProtocol implements IProtocol {

    /**
     * Line terminators checked by addEnterAtEndOfCmd; a command ending in either is sent
     * unchanged.
     */
    public static final String ONE_R = "\r";

    public static final String ONE_N = "\n";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EQXProtocol.class);

    /**
     * Regex metacharacters that eliminateMeaningChar escapes before a device name is put into a
     * prompt pattern.
     */
    private static final String MEANINGCHAR = "^$*+?{}.()|[]\\";

    private static final int NUM_20 = 20;

    /**
     * Millisecond limit (20 s) for waiting on the first prompt in receiveAfterConnect and on each
     * handshake frame in receiveEQXFrame.
     */
    private static final int SYSTEMTIMENUM = 20000;

    /**
     * Converts the second-based timeouts in checkTimeout to milliseconds.
     */
    private static final int THOUSANDNUM = 1000;

    /**
     * Value written as datalength in the head of every EQX frame built here.
     */
    private static final int QXFRAMENUM = 12;

    /**
     * Used as the EQX protocol type on outgoing frames, as the protocol number accepted by the
     * receiver, and as the disconnect message and packet type.
     */
    private static final int OXOFIVENUM = 0X05;

    /**
     * Message type of acknowledgement frames, both sent and expected during the handshake.
     */
    private static final int OXOSIXNUM = 0X06;

    private static final int OXOTHREENUM = 0X30;

    private static final int OXOEIGTHNUM = 0X80;

    private static final int OXOFOURNUM = 0X04;

    /**
     * Paging marker; a chunk ending with it makes receiveMsg send a space to fetch the next page.
     */
    private static final String MORE = "---- More ----"; //$NON-NLS-1$

    private static final String CMD_BLANK_SPACE = " "; //$NON-NLS-1$

    private final EQXParam param;

    /**
     * Carries all bytes and frames; created from param by OptixSBSFactory and cast to
     * OptixSBSProtocol.
     */
    private final OptixSBSProtocol netProtocol;

    /**
     * Fixed for the life of the instance and stamped on every EQX frame; incoming frames with
     * another value are ignored by both receive paths.
     */
    private final int eqxTransactionNum;

    /**
     * Incremented by commands, handshake, disconnect and keep-alive, from the caller's and the
     * keep-alive thread; it starts at 0 and connect() does not reset it.
     */
    private int eqxSendSequenceNum;

    /**
     * The flags below are set in connect order (link, login, EQX); isConnect() needs all three,
     * and sendEQXFrame refuses to send otherwise.
     */
    private boolean mmlConnect;

    private boolean qxLogin;

    private boolean eqxConnect;

    /**
     * Holds the first received message that matched cmdPromptPattern after connecting.
     */
    private String cmdPrompt = "";

    /**
     * Patterns receiveMsg uses to find the end of a command's output; receiveAfterConnect only
     * appends, so entries build up over reconnects.
     */
    private final List<Pattern> cmdPromptRegexList = new ArrayList<Pattern>();

    /**
     * Supplies the default timeout, match count, interval and the prompt suffix regex used by
     * addCmdPrompt.
     */
    private final ConfigParam cliCfgParam = new ConfigParam();

    /**
     * Matches text ending in optional < or [, a name, one of > ] # $ % :, spaces and an optional
     * BEL; e.g. "<R1>" matches with group 1 "R1". DOTALL lets the name span lines.
     */
    private final Pattern cmdPromptPattern = Pattern.compile("[\\s]*[<\\[]*(.+)[>\\]#$%%:] *(\\x07)?$",
            Pattern.DOTALL);

    /**
     * Written by the receiver thread and drained by the caller's thread, so it must stay a
     * concurrent queue.
     */
    private final ConcurrentLinkedQueue<String> eqxMsgBuffer = new ConcurrentLinkedQueue<String>();

    /**
     * Highest data-frame sequence accepted so far; frames at or below it are dropped without
     * acknowledgement.
     */
    private long eqxReceiveSequencNum;

    /**
     * Does no I/O; rejects any parameter that is not an EQXParam with QX_INVALIDATE_CMDORPARAM.
     */
    public EQXProtocol(IProtocolParam protocolParam) throws CommException {

        LOGGER.info("start build EQXProtocol");
        if (!(protocolParam instanceof EQXParam)) {
            LOGGER.error("start build EQXProtocol");

            throw new CommException(ECommErrorCode.QX.QX_INVALIDATE_CMDORPARAM);
        }
        this.param = (EQXParam) protocolParam;

        OptixSBSFactory optixfactory = new OptixSBSFactory();
        this.netProtocol = (OptixSBSProtocol) optixfactory.createProtocol(this.param);

        // nextDouble() is in [0, 1), so after truncation the value lies between 0 and 65534.
        eqxTransactionNum = (int) (new SecureRandom().nextDouble() * 0xFFFF);

        LOGGER.info("end build EQXProtocol");
    }

    /**
     * Order matters: sendEQXFrame needs all three flags set, and receiveAfterConnect only reads
     * the queue, so the receiver thread must already run. On a CommException, disconnect() uses
     * the flags to undo only the steps that succeeded, then the error is rethrown.
     */
    @Override
    public void connect() throws CommException {
        try {
            LOGGER.info("[EQX] start connect eqx .");

            // Reset so the new session's data frames are accepted; since the check is strictly
            // greater, a data frame numbered 0 is never queued.
            eqxReceiveSequencNum = 0;
            netProtocol.connect();
            mmlConnect = true;

            LOGGER.info("[EQX] EQX connect success, start login eqx.");

            loginQX();
            qxLogin = true;

            LOGGER.info("[EQX] login eqx success, start connect eqx.");

            connectEQX();
            eqxConnect = true;

            EQXReveiceThread eqxReveiceThread = new EQXReveiceThread();
            ExecutorService service = Executors.newSingleThreadExecutor();
            service.execute(eqxReveiceThread);
            // shutdown() only lets the executor end once its single task returns; the task keeps
            // running until isConnect() fails.
            service.shutdown();

            receiveAfterConnect();

            mmiModeEnable();

            KeepAliveThread keepAliveThread = new KeepAliveThread();
            ExecutorService exService = Executors.newSingleThreadExecutor();
            exService.execute(keepAliveThread);
            exService.shutdown();

            LOGGER.info("[EQX] eqx connect success.");
        } catch (CommException e) {
            disconnect();
            LOGGER.error("[EQX] eqx connect error", e);

            throw e;
        }
    }

    /**
     * Busy-polls the queue for up to 20 s; messages that do not match cmdPromptPattern are
     * discarded until one does, and that one defines the prompt patterns.
     */
    private void receiveAfterConnect() throws CommException {
        long time = System.currentTimeMillis();

        boolean isMatcherFinded = true;
        while (isMatcherFinded) {
            if ((System.currentTimeMillis() - time) > SYSTEMTIMENUM) {
                LOGGER.error("receive message timeout After Connect ");

                throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);

            }

            String msg = eqxMsgBuffer.poll();
            if (msg == null) {
                continue;
            }

            Matcher match = cmdPromptPattern.matcher(msg);
            if (match.find()) {
                cmdPrompt = msg;
                // Stricter than cmdPromptPattern: no $ terminator and no DOTALL. For "\r\n<R1>"
                // group 1 is "R1". A prompt ending in $ passes the first test but not this one, so
                // it takes the else branch.
                String hostNamePrompt = "[\r|\n]*[\\s]*[<\\[]*(.+)[>\\]#%:] *(\\x07)?$";
                Pattern pattern = Pattern.compile(hostNamePrompt);
                Matcher matcher = pattern.matcher(msg);

                if (matcher.find()) {

                    String sysname = eliminateMeaningChar(matcher.group(1));

                    addCmdPrompt(sysname, cmdPromptRegexList);
                } else {
                    // The whole message is compiled as a regex without escaping.
                    cmdPromptRegexList.add(Pattern.compile(cmdPrompt));
                }

                isMatcherFinded = false;
            }
        }
    }

    /**
     * Adds two MULTILINE patterns, tried in this order by receiveMsg. The first needs at least one
     * CR, LF or '|' before an optional HRP_ prefix, brackets and the name. The second allows any
     * prefix and non-space characters before the name. Both end with the configured suffix regex.
     */
    public void addCmdPrompt(String devname, List<Pattern> cmdPromptRegexs) {
        StringBuilder strBuilder = new StringBuilder();
        cmdPromptRegexs.add(Pattern.compile(
                strBuilder.append("[\r|\n]+ *(HRP_.*)?[<\\(\\[]* *").append(devname).append(cliCfgParam.getReCmdPrompt())
                        .toString(), Pattern.MULTILINE));
        strBuilder.delete(0, strBuilder.length());
        cmdPromptRegexs.add(Pattern.compile(
                strBuilder.append("[\r|\n]* *(.*)?[<\\(\\[]* *[\\S]*").append(devname).append(cliCfgParam.getReCmdPrompt())
                        .toString(), Pattern.MULTILINE));

    }

    /**
     * Returns "" for null; otherwise prefixes each metacharacter with a backslash, e.g. "R1.a"
     * becomes "R1\.a".
     */
    private String eliminateMeaningChar(String rowpattern) {
        if (rowpattern == null) {
            return "";
        }

        StringBuilder strBuilder = new StringBuilder();
        int len = rowpattern.length();
        for (int i = 0; i < len; ++i) {
            char tempChar = rowpattern.charAt(i);

            // 如果是正则表达式中的特殊字符，则在前面加上\进行转义
            if (MEANINGCHAR.indexOf(tempChar) != -1) {
                strBuilder.append('\\');
                strBuilder.append(tempChar);
            } else {
                strBuilder.append(tempChar);
            }
        }

        return strBuilder.toString();
    }

    /**
     * Clearing the queue after collecting drops anything that arrived after the stop condition, so
     * it cannot appear in the next command's output.
     */
    private String sendAndReceive(String cmd, double timeoutINF, int matchTimes, double intervalTimeINF)
            throws CommException {

        this.sendCmd(cmd);

        StringBuilder buf = new StringBuilder();
        receiveMsg(timeoutINF, matchTimes, intervalTimeINF, buf);

        eqxMsgBuffer.clear();

        return buf.toString();
    }

    /**
     * The first chunk after sending is dropped and counts no prompt. Each later chunk resets the
     * idle timer, and the patterns are tried in order. Each match adds one to the count, appends
     * text up to the match end and leaves only the rest for the next pattern. Collection ends when
     * the count equals matchTimes, or on timeout. With matchTimes 0 the count never equals it, so
     * only a timeout ends it.
     */
    @SuppressWarnings("PMD.AvoidReassigningLoopVariables")
    private void receiveMsg(double timeoutINF, int matchTimes, double intervalTimeINF, StringBuilder buf) {
        long time = System.currentTimeMillis();

        boolean firstReceive = true;
        int currentMatchTimes = 0;
        while (true) {
            String msg = eqxMsgBuffer.poll();
            if (null != msg) {
                if (firstReceive) {
                    firstReceive = false;
                    continue;
                }

                time = System.currentTimeMillis();

                for (Pattern tmpPattern : cmdPromptRegexList) {
                    Matcher matcher = tmpPattern.matcher(msg);
                    if (matcher.find()) {
                        currentMatchTimes++;

                        int endOffset = matcher.end(0);
                        // A zero-length match at the start appends the whole chunk and skips the
                        // remaining patterns.
                        if (0 == endOffset) {
                            buf.append(msg);
                            break;
                        }

                        String appender = msg.substring(0, endOffset);
                        msg = msg.substring(endOffset, msg.length());
                        buf.append(appender);

                        if (currentMatchTimes == matchTimes) {
                            break;
                        }
                    }
                }

                if (currentMatchTimes == matchTimes) {
                    break;
                }

                // More 处理
                if (msg.endsWith(MORE)) {
                    try {
                        msg = msg.replace(MORE, "");

                        sendCmd(CMD_BLANK_SPACE);
                        time = System.currentTimeMillis();
                    } catch (CommException e) {
                        LOGGER.error("send command error! {}", e);
                    }
                }

                buf.append(msg);
            } else if (checkTimeout(firstReceive, timeoutINF, time, intervalTimeINF)) {
                break;
            }
        }
    }

    /**
     * Both limits are in seconds; e.g. timeoutINF 20 allows 20000 ms since startTime.
     */
    private boolean checkTimeout(boolean firstReceive, double timeoutINF, long startTime, double intervalTimeINF) {
        boolean isTimeout = false;
        if (firstReceive) {
            if ((System.currentTimeMillis() - startTime) > (timeoutINF * THOUSANDNUM)) {
                isTimeout = true;
            }
        } else {
            if ((System.currentTimeMillis() - startTime) > (intervalTimeINF * THOUSANDNUM)) {
                isTimeout = true;
            }
        }

        return isTimeout;
    }

    /**
     * Sends as message type 0, using the current sequence number and then incrementing it.
     */
    private void sendCmd(String cmd) throws CommException {
        String resCmd = addEnterAtEndOfCmd(cmd);
        sendEQXFrame(0X00, eqxSendSequenceNum++, resCmd);
    }

    /**
     * E.g. "display version" becomes "display version\r", while "quit\n" is left unchanged.
     */
    private String addEnterAtEndOfCmd(String cmd) {
        String tempCmd = cmd;
        if ((!tempCmd.endsWith(ONE_R)) && (!tempCmd.endsWith(ONE_N))) {
            tempCmd = tempCmd + ONE_R;
        }

        return tempCmd;
    }

    /**
     * The reply's data, as a hex string, must equal "0000", ignoring case. Any CommException from
     * sending or receiving is logged and replaced by QX_LOGIN_FAILED.
     */
    private void loginQX() throws CommException {
        LOGGER.info("start eqx login");

        QXFrame qxFrame = new QXFrame();
        qxFrame.initlogin(param.getUsername(), param.getPsKey());

        try {
            netProtocol.sendFrameData(qxFrame.getBytes());

            byte[] frame = netProtocol.receiveFrameData();

            if (frame == null) {
                LOGGER.info("end eqx login, failure, because frame is null");
                throw new CommException(ECommErrorCode.QX.QX_LOGIN_FAILED);
            }
            qxFrame.readFromStream(frame);

            String receiveData = DesCommonUtil.hexChangToString(qxFrame.getDataBytes());

            if (!"0000".equalsIgnoreCase(receiveData)) {

                LOGGER.info("end eqx login, failure, because receiveData is not 0000");
                throw new CommException(ECommErrorCode.QX.QX_LOGIN_FAILED);
            }
            LOGGER.info("end eqx login, success");
        } catch (CommException e) {
            LOGGER.error("end eqx login, failure", e);

            throw new CommException(ECommErrorCode.QX.QX_LOGIN_FAILED);
        }
    }

    /**
     * Sends the logout frame without waiting for a reply.
     */
    private void logoutQX() throws CommException {
        LOGGER.info("start eqx logout");
        QXFrame logoutQXFrame = new QXFrame();
        logoutQXFrame.initlogout();

        netProtocol.sendFrameData(logoutQXFrame.getBytes());
    }

    /**
     * Runs before the receiver thread starts, so it reads frames itself. It sends message type 1
     * and expects a type 6 reply carrying the same sync number. A following frame must be type 1,
     * and it is answered with a type 6 frame echoing that frame's sequence. Any other reply fails
     * with QX_CONNECT_FAILED.
     */
    private void connectEQX() throws CommException {
        EQXFrame eqxFrame = new EQXFrame();
        eqxFrame.setFrameHead(new QXFrameHead().ack(0X80).packageType(0X30).datapackageSequence(1).packageSequence(0)
                .packageTotal(1).datalength(QXFRAMENUM).headreserved(0));
        eqxFrame.setEqxVersionNum(1);
        eqxFrame.setEqxProtocolType(OXOFIVENUM);
        eqxFrame.setEqxMessageType(1);
        eqxFrame.setEqxParameter(0);
        eqxFrame.setEqxSynNum(eqxSendSequenceNum++);
        eqxFrame.setEqxReserved(0);
        eqxFrame.setEqxTransactionNum(eqxTransactionNum);

        netProtocol.sendEQXData(eqxFrame.getBytes(), 0);

        SBSEQXFrame receiveframe = receiveEQXFrame();

        if (OXOSIXNUM == receiveframe.getPacketType()
                && receiveframe.getSequenceNumber() == eqxFrame.getEqxSynNum()) {
            receiveframe = receiveEQXFrame();

            if (1 != receiveframe.getPacketType()) {
                throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
            }

            // Reuses the request frame as the acknowledgement, changing only the message type and
            // sequence.
            eqxFrame.setEqxMessageType(OXOSIXNUM);
            eqxFrame.setEqxSynNum(receiveframe.getSequenceNumber());

            netProtocol.sendEQXData(eqxFrame.getBytes(), 0);
        } else {
            throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
        }
    }

    /**
     * Each step is attempted only if its flag is set, and a failure is only logged. Flags are
     * cleared either way, so both background loops stop at their next isConnect() check.
     */
    @Override
    public void disconnect() {
        if (eqxConnect) {
            try {
                disconnectEQX();
            } catch (CommException e) {
                LOGGER.error("disconnectEQX error, and errormsg is :{}", e.getErrorMsg());
            }
        }
        eqxConnect = false;

        if (qxLogin) {
            try {
                logoutQX();
            } catch (CommException e) {
                LOGGER.error("logoutEQX error, and errormsg is :{}", e.getErrorMsg());
            }
        }
        qxLogin = false;

        netProtocol.disconnect();
        mmlConnect = false;

        LOGGER.info("disconnect suecess");
    }

    /**
     * Sends message type 5 directly through netProtocol, bypassing sendEQXFrame's connection
     * check; no reply is awaited.
     */
    private void disconnectEQX() throws CommException {
        EQXFrame eqxFrame = new EQXFrame();
        eqxFrame.setFrameHead(new QXFrameHead().ack(OXOEIGTHNUM).packageType(OXOTHREENUM).datapackageSequence(1)
                .packageSequence(0).packageTotal(1).datalength(QXFRAMENUM).headreserved(0));
        eqxFrame.setEqxVersionNum(1);
        eqxFrame.setEqxProtocolType(OXOFIVENUM);
        eqxFrame.setEqxMessageType(OXOFIVENUM);
        eqxFrame.setEqxParameter(0);
        eqxFrame.setEqxTransactionNum(eqxTransactionNum);
        eqxFrame.setEqxReserved(0);
        eqxFrame.setEqxSynNum(eqxSendSequenceNum++);

        netProtocol.sendEQXData(eqxFrame.getBytes(), 0);
    }

    /**
     * Turns off output paging for the session and waits up to 20 s for one prompt match; it
     * depends on the patterns learned by receiveAfterConnect.
     */
    private void mmiModeEnable() throws CommException {
        sendAndReceive("screen-length 0 temporary\r", 20d, 1, 20d);
    }

    /**
     * Discards frames until one is an SBSEQXFrame with this session's transaction number. The 20 s
     * limit is checked only after each receiveFrame call returns.
     */
    private SBSEQXFrame receiveEQXFrame() throws CommException {
        long time = System.currentTimeMillis();

        while (true) {
            IFrame receiveFrame = netProtocol.receiveFrame();

            if ((System.currentTimeMillis() - time) > SYSTEMTIMENUM) {
                LOGGER.error("receive EQXFrame timeout");

                throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);

            }

            if (null != receiveFrame && receiveFrame instanceof SBSEQXFrame) {
                int currentTransactionNum = QXIOStreamConvertor
                        .readUnsignedShort(((SBSEQXFrame) receiveFrame).getTransactionNumber(), 0);
                if (currentTransactionNum == eqxTransactionNum) {
                    return (SBSEQXFrame) receiveFrame;
                }
            }
        }
    }

    /**
     * Requires all three flags. A null or empty data leaves a header-only frame, which is the form
     * used for acknowledgements and keep-alives.
     */
    public void sendEQXFrame(int messageType, long sequenceNum, String data) throws CommException {
        if (!isConnect()) {
            LOGGER.error("EQX disconnect!");

            throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
        }

        EQXFrame eqxFrame = new EQXFrame();
        eqxFrame.setFrameHead(new QXFrameHead().ack(OXOEIGTHNUM).packageType(OXOTHREENUM).datapackageSequence(1)
                .packageSequence(0).packageTotal(1).datalength(QXFRAMENUM).headreserved(0));
        eqxFrame.setEqxVersionNum(1);
        eqxFrame.setEqxProtocolType(OXOFIVENUM);
        eqxFrame.setEqxMessageType(messageType);
        eqxFrame.setEqxParameter(0);
        eqxFrame.setEqxTransactionNum(eqxTransactionNum);
        eqxFrame.setEqxReserved(0);
        eqxFrame.setEqxSynNum(sequenceNum);
        if (null != data && !data.isEmpty()) {

            eqxFrame.setData(data);
        }

        netProtocol.sendEQXData(eqxFrame.getBytes(), 0);
    }

    private boolean isConnect() {
        return mmlConnect && qxLogin && eqxConnect;
    }

    /**
     * Sends raw bytes with no EQX framing and no connection check.
     */
    public void sendData(byte[] data) throws CommException {
        netProtocol.sendFrameData(data);
    }

    /**
     * Passing 0 means the configured timeout always applies.
     */
    public CommandMessage sendCmdNGetMsg(String cmd) throws CommException {
        return sendCmdNGetMsg(cmd, 0);
    }

    /**
     * Uses the larger timeout, in seconds; e.g. with a configured 30, an argument of 10 gives 30
     * and 60 gives 60.
     */
    public CommandMessage sendCmdNGetMsg(String cmd, double timeout) throws CommException {
        CommandMessage message = new CommandMessage();

        double cmdTimeout = (timeout > cliCfgParam.getTimeout()) ? timeout : cliCfgParam.getTimeout();
        String result = sendAndReceive(cmd, cmdTimeout, cliCfgParam.getMatchTimes(), cliCfgParam.getInterval());

        message.setMsg(result);
        return message;
    }

    /**
     * Opens its own session, discards each command's output and always disconnects, even if a
     * command throws; a failed connect has already disconnected.
     */
    public void sendCmds(List<String> cmds) throws CommException {
        connect();

        try {
            for (String cmd : cmds) {
                sendAndReceive(cmd, cliCfgParam.getTimeout(), cliCfgParam.getMatchTimes(), cliCfgParam.getInterval());
            }
        } finally {
            disconnect();
        }
    }

    @Override
    public ProtocolType getProtocolType() {
        return ProtocolType.EQX;
    }

    @Override
    public IProtocolParam getProtocolParam() {
        return param;
    }

    /**
     * Runs while isConnect() holds. It handles only SBSEQXFrame frames with protocol number 5 and
     * this session's transaction number. A CommException clears eqxConnect, which ends the
     * keep-alive loop and blocks further sends.
     */
    class EQXReveiceThread implements Runnable {

        @Override
        public void run() {
            try {
                while (isConnect()) {
                    IFrame receiveFrame = netProtocol.receiveFrame();
                    if (null != receiveFrame && receiveFrame instanceof SBSEQXFrame) {
                        SBSEQXFrame frame = (SBSEQXFrame) receiveFrame;
                        if (frame.getProtocolNumber() == OXOFIVENUM) {

                            if (frame.getTransactionNumberInt() != eqxTransactionNum) {
                                continue;
                            }

                            checkPacketTypeAndSendEQXFrame(frame);
                        }
                        Thread.sleep(1);
                    }
                }
            } catch (CommException e) {
                eqxConnect = false;
                LOGGER.error("occurs comm exception");
            } catch (InterruptedException e) {
                LOGGER.warn(e.getMessage());
                Thread.currentThread().interrupt();
            }

            LOGGER.error("EQXReveiceThread run over.");
        }

        /**
         * Packet type 5 is acknowledged and then ends the session by clearing eqxConnect; types 4
         * and 1 are only acknowledged. Type 0 is queued and acknowledged only if its sequence is
         * above the last one accepted. Repeated or older data frames and all other types get no
         * acknowledgement.
         */
        private void checkPacketTypeAndSendEQXFrame(SBSEQXFrame frame) throws CommException {
            if (frame.getPacketType() == OXOFIVENUM) {

                sendEQXFrame(OXOSIXNUM, frame.getSequenceNumber(), null);
                eqxConnect = false;
            } else if (frame.getPacketType() == OXOFOURNUM) {
                sendEQXFrame(OXOSIXNUM, frame.getSequenceNumber(), null);
            } else if (frame.getPacketType() == 1) {
                sendEQXFrame(OXOSIXNUM, frame.getSequenceNumber(), null);
            } else if (frame.getPacketType() == 0) {
                if (frame.getSequenceNumber() > eqxReceiveSequencNum) {
                    eqxReceiveSequencNum = frame.getSequenceNumber();
                    eqxMsgBuffer.add(frame.getDataString());

                    sendEQXFrame(OXOSIXNUM, frame.getSequenceNumber(), null);
                }
            }
        }
    }

    /**
     * Sends a type 4 frame every 60 s with the next send sequence; a failed send clears
     * eqxConnect, ending both background loops.
     */
    class KeepAliveThread implements Runnable {

        @Override
        public void run() {
            while (isConnect()) {
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    LOGGER.warn(e.getMessage());
                    Thread.currentThread().interrupt();
                }

                try {
                    sendEQXFrame(OXOFOURNUM, eqxSendSequenceNum++, null);
                } catch (CommException e) {
                    eqxConnect = false;
                    LOGGER.error("occurs comm exception");
                }
            }

            LOGGER.error("KeepAliveThread run over.");
        }

    }
}
