/*
 * Opens NETCONF-over-SSH sessions through SshSessionUtil, frames outgoing requests with the ]]>]]>
 * end marker, and matches replies to requests asynchronously. A caller runs start once, borrows a
 * session (SSH connect, open the netconf subsystem channel, exchange hellos), sends requests with
 * aSynSend, and hands the session back with returnSession. Each pending request sits in the
 * singleton's shared waitingForReply map under a "sid_msgid" key. It stays there until a matching
 * reply read by OutWorker, a TimeOut task on the shared scheduler, or a connection error removes
 * it. Message ids come from one counter shared by all sessions.
 */
package com.huawei.nce.collector.common.netconf.util;

import com.huawei.nce.collector.common.netconf.api.IAsyncRpcHandler;
import com.huawei.nce.collector.common.netconf.api.IRpc;
import com.huawei.nce.collector.common.netconf.api.IRpcReply;
import com.huawei.nce.collector.common.netconf.common.ConnectErrorContanst;
import com.huawei.nce.collector.common.netconf.common.SecLogConverter;
import com.huawei.nce.collector.common.netconf.exception.AttestationException;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.exception.TransportIOException;
import com.huawei.nce.collector.common.netconf.model.NEParamCbb;
import com.huawei.nce.collector.common.netconf.protocol.RspCmd;
import com.huawei.nce.collector.common.netconf.session.ClientHello;
import com.huawei.nce.collector.common.netconf.session.ISession;
import com.huawei.nce.collector.common.netconf.session.MessageUnit;
import com.huawei.nce.collector.common.netconf.session.ServerHello;
import com.huawei.nce.collector.common.ssh.model.CommunicateArg;
import com.huawei.nce.collector.common.ssh.util.SshSessionUtil;
import com.huawei.nce.collector.common.threadfactory.MyThreadFactory;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.Normalizer;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.client.channel.ClientChannel;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.SshException;

/**
 * Single instance reached through getIns; its scheduler and pending-request map serve every
 * session it creates.
 */
@SuppressWarnings({ "checkstyle:IllegalCatch", "checkstyle:DesignForExtension" })
public final class NetconfConnectionUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfConnectionUtil.class);

    private static final NetconfConnectionUtil INSTANCE = new NetconfConnectionUtil();

    // The client hello always carries id 0; MSGID is incremented before use, so request ids start
    // at 1 and differ from it.
    private static final int HELLO_MESSAGE_ID = 0;

    // Shared by all sessions, so the ids one session sees are increasing but not consecutive.
    private static final AtomicInteger MSGID = new AtomicInteger(0);

    // End-of-message marker appended to each outgoing request and searched for in the incoming
    // stream to split replies apart.
    private static final String END_TAG_SUFFIX = "]]>]]>";

    // Selects the check in checkIPAddress: MODE_BASIC for colon-separated text, MODE_IPV4 for
    // dotted addresses.
    private static final int MODE_BASIC = 0;

    private static final int MODE_IPV4 = 1;

    // Pending requests keyed by getWaitKey, e.g. sid 7 and message id 42 give "7_42"; the sid
    // prefix lets notifyWaitingMsgUnit find one session's entries.
    private final Map<String, MessageUnit> waitingForReply = new ConcurrentHashMap<>();

    // Assigned only by start; aSynSend and the active-reply path schedule TimeOut tasks on it, so
    // start must run before any request is sent.
    private ScheduledExecutorService tmSvc;

    private final SshSessionUtil sshSessionUtil = SshSessionUtil.getIns();

    private NetconfConnectionUtil() {

    }

    /**
     * get instance
     *
     * @return instance of the NetconfConnectionUtil
     */
    public static NetconfConnectionUtil getIns() {
        return INSTANCE;
    }

    /**
     * method start
     */
    public void start() {
        LOGGER.info("netconf start");
        // Two threads serve the timeout tasks of every session.
        int corePoolSize = 2;
        tmSvc = Executors.newScheduledThreadPool(corePoolSize, new MyThreadFactory("enterprise.netconf.tmsvc."));
    }

    /**
     * @param who     session who
     * @param connArg session connection args
     * @return ISession
     * @throws NetconfException occur connection exception
     */
    public ISession borrowSession(String who, CommunicateArg connArg) throws NetconfException {
        // Both arguments are required; nothing is connected when either is null.
        if (who == null || connArg == null) {
            LOGGER.error("who[{}] and args[{}] cannot be null", who, connArg);
            throw new NetconfException(1002);
        }

        long begin = System.currentTimeMillis();
        // The session id keys the receive listeners, the log lines and the pending-request map
        // entries of this session.
        Long sid = sshSessionUtil.getNextSessionId();
        SshSession session = new SshSession(sid, who, connArg);
        // Blocks through SSH connect, channel open and hello exchange; on failure the session has
        // already closed itself and the exception propagates to the caller.
        session.doNetconfConnect();
        long costTime = System.currentTimeMillis() - begin;

        LOGGER.info("sid{} - borrow session to {}:{}, cost: {}ms.", sid, connArg.getIp(), connArg.getPort(), costTime);
        return session;
    }

    /**
     * @param session session being closed.
     */
    public void returnSession(ISession session) {
        if (session != null) {
            // Unregisters the receive listener started in doNetconfConnect before the channel is
            // closed.
            sshSessionUtil.removeRecListener(session.getId());
            // The cast means only sessions created by borrowSession may be returned; any other
            // ISession implementation fails with ClassCastException.
            SshSession sshSession = (SshSession) session;
            sshSession.close();
        }
    }

    /**
     * convert NEParamCbb into CommunicateArg
     * @param neConParams NE connection params
     * @return CommunicateArg function returns CommunicateArg.
     * @throws NetconfException occurs when inparams invalid.
     */
    public CommunicateArg convert(NEParamCbb neConParams) throws NetconfException {
        // Rejects a null parameter object, a null ip, or an address verifyIP refuses, before any
        // auth field is read.
        checkNetconfPara(neConParams);

        CommunicateArg arg;
        // The auth code picks the credential layout; only codes 1, 2 and 3 produce an argument.
        switch (neConParams.getNetconfParams().getAuth()) {
            case 1:
                arg = new CommunicateArg(
                        neConParams.getIp(),
                        neConParams.getNetconfParams().getProtoPort(),
                        neConParams.getNetconfParams().getUserName(),
                        neConParams.getNetconfParams().getPsKey(),
                        neConParams.getNetconfParams().getTimeout());
                break;
            // Auth 2 uses the other CommunicateArg constructor, passing the secret key as text in
            // second place and the port fourth.
            case 2:
                arg = new CommunicateArg(
                        neConParams.getIp(),
                        Integer.toString(neConParams.getNetconfParams().getSecretKey()),
                        neConParams.getNetconfParams().getUserName(),
                        neConParams.getNetconfParams().getProtoPort(),
                        neConParams.getNetconfParams().getTimeout());
                break;
            // Auth 3 builds the same argument as auth 1 and then adds the secret key as text, e.g.
            // secret key 12 becomes key "12".
            case 3:
                arg = new CommunicateArg(
                        neConParams.getIp(),
                        neConParams.getNetconfParams().getProtoPort(),
                        neConParams.getNetconfParams().getUserName(),
                        neConParams.getNetconfParams().getPsKey(),
                        neConParams.getNetconfParams().getTimeout());
                arg.setKey(Integer.toString(neConParams.getNetconfParams().getSecretKey()));
                break;
            // Any other code, such as 0, is rejected.
            default:
                LOGGER.error("illegal authentication type - {}", neConParams.getNetconfParams().getAuth());
                throw new NetconfException(1001);
        }
        return arg;
    }

    private void checkNetconfPara(NEParamCbb neConParams) throws NetconfException {
        if (neConParams == null || null == neConParams.getIp()) {
            throw new NetconfException(1002, "getSession failed ," +
                    "because of parameter error");
        }

        if (!verifyIP(neConParams.getIp())) {
            throw new NetconfException(1107495882, "can't session by illegal ip:" +
                    neConParams.getIp());
        }
    }

    /**
     * verify ip address
     *
     * @param ips ip address
     * @return true or false
     */
    private boolean verifyIP(String ips) {
        if (ips.contains(":")) {
            return checkIPAddress(ips, MODE_BASIC);
        } else {
            return checkIPAddress(ips, MODE_IPV4);
        }
    }

    private boolean checkIPAddress(String host, int mode) {
        // Only reached through verifyIP, which always passes one of the two modes.
        if (mode != MODE_BASIC && mode != MODE_IPV4) {
            throw new IllegalArgumentException("The mode must be one of the 'MODE_BASIC' or 'MODE_IPv4'.");
        } else if (host == null || host.indexOf("::") != -1) {
            return false;
        } else {
            if (mode == MODE_BASIC) {
                return checkBasicIP(host);
            } else {
                return checkIPv4(host);
            }
        }
    }

    // Requires the characters allowed by check, then eight colon-separated groups of at most four
    // characters; e.g. "fe80:0:0:0:0:0:0:1" passes while "fe80:1" fails with two tokens.
    private boolean checkBasicIP(String hostView) {
        if (!check(hostView)) {
            return false;
        }

        StringTokenizer stringtokenizer = new StringTokenizer(hostView, ":");
        // StringTokenizer skips empty tokens, so only non-empty groups are counted; with no "::"
        // present, as checkIPAddress ensures on this path, any count but eight fails.
        if (hostView.indexOf("::") == -1 && stringtokenizer.countTokens() != 8
                || hostView.indexOf("::") != -1 && stringtokenizer.countTokens() >= 7) {
            return false;
        }
        while (stringtokenizer.hasMoreTokens()) {
            String token = stringtokenizer.nextToken();
            // A group fails if it has inner spaces or more than four characters after trimming; an
            // all-space group fails the blank check below.
            if (token.trim().length() != token.trim().replaceAll(" ", "").length()
                    || token.trim().length() > 4) {
                return false;
            }
            if (StringUtils.isBlank(token)) {
                return false;
            }
        }
        return true;
    }

    // Returns false for null text and for text containing "//", "..", ":::" or a second "::";
    // otherwise the lowercased text must consist only of hex digits, colons and spaces.
    private boolean check(String hostView) {
        if (hostView == null) {
            return false;
        }

        boolean checkIP = hostView.indexOf("//") != -1 || hostView.indexOf("..") != -1
                || hostView.indexOf(":::") != -1
                || hostView.replaceFirst("::", "").indexOf("::") != -1;

        boolean result = checkIP || hostView.replaceFirst("/", "").indexOf(47) != -1
                && ((hostView.endsWith("::")));

        if (result) {
            return false;
        } else {
            String param = "[0-9a-f: ]*";
            param = Normalizer.normalize(param, Normalizer.Form.NFKC);
            Pattern pattern = Pattern.compile(param);
            // Lowercasing lets upper-case hex digits match the lower-case character class.
            Matcher matcher = pattern.matcher(hostView.toLowerCase(Locale.getDefault()));
            return matcher.matches();
        }
    }

    /**
     * check IPV4 function
     *
     * @param hostView ipv4 address
     * @return return whether is IPV4
     */
    private boolean checkIPv4(String hostView) {
        String ipAddr = "^(22[0-3]|2[0-1]\\d|1[0-1]\\d{1}|12[0-6]|12[8-9]|1[3-9]\\d{1}|[1-9]\\d|[1-9])"
                + "\\.(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)\\.(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)"
                + "\\.(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)$";

        String ipAClass = "^([1-9]|[1-9]\\d|1[0-1]\\d{1}|12[0-6])\\.(0.0.0|255.255.255)$";

        String ipBClass = "^(12[8-9]|1[3-8]\\d{1}|19[0-1])\\."
                + "(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)\\.(0.0|255.255)$";

        String ipCClass = "^(19[2-9]|22[0-3]|2[0-1]\\d)\\."
                + "(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)\\."
                + "(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)\\.(0|255)$";

        return hostView.matches(ipAddr) && !hostView.matches(ipAClass) && !hostView.matches(ipBClass)
                && !hostView.matches(ipCClass);
    }

    /**
     * class SshSession
     */
    public final class SshSession implements ISession {
        /**
         * Cap of 10 MiB (10485760 bytes) on undelivered stdout data held by OutWorker and on
         * stderr bytes read by ErrWorker in one run.
         */
        private static final int RECEIVE_MAX = 10 * 1024 * 1024;

        private final String holder;

        private final CommunicateArg arg;

        private final long sid;

        /**
         * Set once streams and listeners are in place; cleared by close or a write failure, and
         * both workers read only while it is true.
         */
        private final AtomicBoolean connected = new AtomicBoolean(false);

        /**
         * Starts with no permits; OutWorker releases one when the device hello arrives, and hello
         * waits for it.
         */
        private final Semaphore hellod = new Semaphore(0);

        private ClientSession clientSession;

        private ClientChannel clientChannel;

        /**
         * Inverted channel streams: out and err carry what the device sends, in carries what this
         * side writes.
         */
        private InputStream out;

        private InputStream err;

        private OutputStream in;

        SshSession(long sid, String who, CommunicateArg connArgs) {
            holder = who;
            arg = connArgs;
            this.sid = sid;
        }

        /**
         * doNetconfConnect
         *
         * @throws NetconfException occur exception
         */
        public void doNetconfConnect() throws NetconfException {
            try {
                clientSession = sshSessionUtil.doConnect(arg, sid);
                LOGGER.debug("sid{} - doConnect: authenticate", sid);

                // Opens the netconf subsystem on the authenticated SSH session.
                clientChannel = clientSession.createChannel("subsystem", "netconf");

                if (clientChannel == null) {
                    throw new NetconfException(1107495869, "clientChannel is null");
                }
                LOGGER.debug("sid{} - doConnect: createChannel", sid);
                long openBegin = System.currentTimeMillis();
                // The open waits at most the response timeout; a timed-out open ends in the catch
                // blocks below, which close everything.
                if (!clientChannel.open().await(arg.getResponseTimeout())) {
                    long openBeginCostTime = System.currentTimeMillis() - openBegin;
                    LOGGER.error("sid{} - clientChannel open false: {}ms, {}ms", sid, openBeginCostTime,
                            arg.getResponseTimeout());
                    throw new NetconfException(1107495869, "clientChannel open false");
                }
                LOGGER.debug("sid{} - doConnect: open Channel", sid);

                in = clientChannel.getInvertedIn();
                out = clientChannel.getInvertedOut();
                err = clientChannel.getInvertedErr();

                // Workers are registered here; each returns at once while connected is false, and
                // the device hello must be read by OutWorker before hello can finish.
                sshSessionUtil.startRecListen(sid, new OutWorker(out), new ErrWorker(err));
                connected.set(true);
                LOGGER.debug("sid{} - doConnect: connect built.", sid);

                // Blocks until the device hello arrives, then answers with the client hello.
                hello();
            } catch (AttestationException e) {
                LOGGER.error(e.getMessage(), e);
                close();
                throw e;
            } catch (SshException exception) {
                LOGGER.error("IOException occur", exception);
                close();
                // SSH failures are mapped by their message text to an error code through
                // ConnectErrorContanst.
                throw new NetconfException(
                        ConnectErrorContanst.transMsg2ErrorCode(exception.getMessage()),
                        exception.getMessage());
            } catch (IOException e) {
                LOGGER.error("IOException occur", e);
                close();
                throw new TransportIOException(
                        "connect to " + arg.getIp() + ":" + arg.getPort() + " failed", e);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                close();
                throw new TransportIOException(
                        "connect to " + arg.getIp() + ":" + arg.getPort() + " failed", e);
            }
        }

        void close() {
            // Cleared first so worker loops stop reading; removing the listener is done by
            // returnSession, not here.
            connected.set(false);
            LOGGER.debug("sid{} - closing ssh conn to {}:{}", sid, arg.getIp(), arg.getPort());
            sshSessionUtil.closeSession(clientSession, clientChannel);
        }

        /**
         * Always returns null; requests have to go through aSynSend.
         */
        @Override
        public IRpcReply synSend(IRpc reqCmd) throws NetconfException {
            // for netconf, synSend is not supported.
            return null;
        }

        @Override
        public void aSynSend(IRpc reqCmd, IAsyncRpcHandler netconfHandle) throws NetconfException {
            if (reqCmd == null) {
                throw new NetconfException(2007, "can't send null rpc request.");
            }

            // Also overwrites the request's timeout with the connection's response timeout, so the
            // TimeOut delay below equals arg.getResponseTimeout().
            MessageUnit unit = allocateMessageUnit(reqCmd, netconfHandle);
            long msgid = unit.getMessageID();
            String key = getWaitKey(msgid);

            // Registered before the write so that a reply arriving immediately still finds its
            // unit.
            waitingForReply.put(key, unit);

            try {
                sendNetConf(unit.getReq().toCommand(msgid));
                // TimeOut removes the entry and marks it timed out unless a reply has removed it
                // first.
                unit.setTmTask(tmSvc.schedule(new TimeOut(key), reqCmd.getTimeout(), TimeUnit.MILLISECONDS));

                LOGGER.debug("sid{} - key={}, send, TimeOut={}", sid, key, reqCmd.getTimeout());
            } catch (NetconfException e) {
                LOGGER.error("sid{} - key={}, send ocur Execption", sid, key);
                // A failed write leaves nothing pending; the error reaches the caller rather than
                // the handler.
                waitingForReply.remove(key);
                throw e;
            }
        }

        private MessageUnit allocateMessageUnit(IRpc reqCmd, IAsyncRpcHandler handler) {
            if (reqCmd == null) {
                return null;
            }
            reqCmd.setTimeout(arg.getResponseTimeout());
            long msgID = MSGID.incrementAndGet();
            return new MessageUnit(this, reqCmd, msgID, handler);
        }

        private void hello() throws NetconfException {
            // 启动时不需要起定时任务，只需要等待位置的时间，如果超时，直接向上返回超时。
            try {
                // Waits for the permit OutWorker releases on the device hello; on timeout the
                // NetconfException thrown here is caught below, the session is closed and a
                // TransportIOException is raised instead.
                if (!hellod.tryAcquire(arg.getResponseTimeout(), TimeUnit.MILLISECONDS)) {
                    throw new NetconfException(1010);
                }

                IRpc helloRpc = new ClientHello(arg.getResponseTimeout());
                // The client hello goes out only after the device hello has been received, always
                // with id 0.
                sendNetConf(helloRpc.toCommand(HELLO_MESSAGE_ID));
            } catch (InterruptedException e) {
                LOGGER.error("wait hello error", e);
                close();
                // Restores the interrupt flag that was cleared when the wait threw.
                Thread.currentThread().interrupt();
                throw new TransportIOException("wait hello failed", e);
            } catch (NetconfException e) {
                LOGGER.error("send hello failed", e);
                close();
                throw new TransportIOException("send hello failed", e);
            }
        }

        private void sendNetConf(String request) throws NetconfException {
            if (LOGGER.isDebugEnabled())
            LOGGER.debug("sid{} - rpc to {} - [>>>\n{}\n<<<]", sid, this,
                        SecLogConverter.getIns().convertXml(request));

            // Framing first, then UTF-8 encoding; a null request becomes an empty byte array, so
            // only a flush reaches the device.
            byte[] bytes = getBytes(appendSuffix(request));

            try {
                if (in != null) {
                    in.write(bytes);
                    in.flush();
                }
            } catch (IOException e) {
                // Marks the session disconnected so the workers stop; pending requests are not
                // failed here.
                connected.set(false);
                LOGGER.error("sid{} - connection[{}] I/O exception", sid, this);
                throw new TransportIOException(arg, e);
            }
            LOGGER.info("sid{} - send to {}:{}", sid, arg.getIp(), arg.getPort());
        }

        /**
         * A request already ending with the marker is not framed twice; e.g. "<rpc/>" becomes
         * "<rpc/>]]>]]>".
         */
        private String appendSuffix(String data) {
            if (data == null) {
                return data;
            }

            if (data.endsWith(END_TAG_SUFFIX)) {
                return data;
            }
            return data + END_TAG_SUFFIX;
        }

        /**
         * The Java platform requires UTF-8 support, so the empty-array fallback in the catch is
         * not reached for this charset name.
         */
        private byte[] getBytes(String data) {
            if (data == null) {
                return new byte[0];
            }

            try {
                byte[] bytes = data.getBytes("UTF-8");

                return bytes;
            } catch (UnsupportedEncodingException e) {
                LOGGER.error("unsupported encoding exception :", e);
                return new byte[0];
            }
        }

        /**
         * E.g. sid 7 and message id 42 give "7_42", the same form used for replies and TimeOut
         * tasks.
         */
        private String getWaitKey(Long msgid) {
            return sid + "_" + msgid;
        }

        /**
         * Fails every pending request of this session with a "conn lost" TransportIOException; the
         * connected flag is left unchanged.
         */
        private void handleError(String error) {
            LOGGER.error("sid{} - conn[{}] lost, e={}", sid, this, error);
            TransportIOException ioe = new TransportIOException("conn lost", null);
            notifyWaitingMsgUnit(ioe);
        }

        private void notifyWaitingMsgUnit(TransportIOException e) {
            // Iterator removal acts on the shared map; locking the map object keeps sweeps of
            // different sessions from running at the same time.
            synchronized (waitingForReply) {
                Iterator<Map.Entry<String, MessageUnit>> waitings =
                        waitingForReply.entrySet().iterator();
                // The trailing underscore keeps sid 7 from matching keys that belong to sid 71.
                String head = sid + "_";
                while (waitings.hasNext()) {
                    Map.Entry<String, MessageUnit> entry = waitings.next();
                    String key = entry.getKey();
                    if (key != null && key.startsWith(head)) {
                        entry.getValue().setError(e);
                        waitings.remove();
                        LOGGER.error("sid{} - Exception, remove key={}", sid, key);
                    }
                }
            }
        }

        @Override
        public CommunicateArg getCommunicationArg() {
            return arg;
        }

        @Override
        public long getId() {
            return sid;
        }

        @Override
        public boolean isConnected() {
            return connected.get();
        }

        /**
         * Reads device output, splits it at the end marker and routes each message to
         * handlePacket; the run is registered through startRecListen and reports its end through
         * outRunEnd.
         */
        private final class OutWorker implements Runnable {
            private static final int INIT_BUF_SIZE = 1024;

            private final ByteArrayOutputStream bos = new ByteArrayOutputStream();

            private final byte[] buf = new byte[INIT_BUF_SIZE];

            private final InputStream pin;

            OutWorker(InputStream pin) {
                this.pin = pin;
            }

            @Override
            public void run() {
                try {
                    // Returns without reading when the session is closed or no bytes are waiting,
                    // so a run does not start by blocking on an idle stream.
                    if (!connected.get() || pin.available() <= 0) {
                        return;
                    }

                    bos.reset();
                    while (connected.get()) {
                        int len = pin.read(buf);
                        if (len != -1) {
                            // Guards against unbounded buffering: e.g. 10485000 bytes held plus a
                            // 1024-byte read exceeds RECEIVE_MAX and fails all pending requests.
                            if (bos.size() + len > RECEIVE_MAX) {
                                handleError("OutWorker receive length exceed limit");
                                return;
                            }
                            bos.write(buf, 0, len);
                            // The whole buffer is decoded again after each read, so a delimiter
                            // split across two reads is still found. Every complete message is
                            // passed on; an incomplete remainder is kept and reading continues.
                            String received = bos.toString("UTF-8");
                            int pos = received.indexOf(END_TAG_SUFFIX);
                            if (pos != -1) {
                                int consumed = 0;
                                while (pos != -1) {
                                    String msg = received.substring(0, pos);
                                    handlePacket(msg);
                                    // Counts bytes, not chars, so the offset into the byte buffer
                                    // stays right for multi-byte UTF-8; e.g. buffer "<a/>]]>]]><b"
                                    // gives consumed 10 and keeps "<b".
                                    consumed += received.substring(0, pos + END_TAG_SUFFIX.length())
                                            .getBytes("UTF-8").length;
                                    received = received.substring(pos + END_TAG_SUFFIX.length());
                                    pos = received.indexOf(END_TAG_SUFFIX);
                                }
                                // Only whitespace left after the last marker ends the run; the
                                // finally block then clears the buffer.
                                if (StringUtils.isBlank(received)) {
                                    return;
                                }
                                // Keeps the undelivered bytes and loops to read the rest of the
                                // split message.
                                byte[] all = bos.toByteArray();
                                bos.reset();
                                bos.write(all, consumed, all.length - consumed);
                            }
                        } else {
                            // End of stream fails all pending requests of the session.
                            handleError("conn eof");
                            return;
                        }
                    }
                } catch (IOException e) {
                    handleError("conn io exception");
                } finally {
                    // On every exit path the buffer is cleared and SshSessionUtil is told this run
                    // has ended.
                    bos.reset();
                    sshSessionUtil.outRunEnd(sid);
                }
            }

            private void handlePacket(String response) {
                LOGGER.info("sid{} - receive from {}:{}", sid, arg.getIp(), arg.getPort());
                if (LOGGER.isDebugEnabled())
                LOGGER.debug("sid{} - rpc-reply - [>>>\n{}\n<<<]", sid,
                            SecLogConverter.getIns().convertXml(response));

                if (response == null) {
                    LOGGER.error("sid{} - bad format of response - empty", sid);
                    return;
                }

                try {
                    // Any parse failure is logged and the message dropped; the request waiting for
                    // it then ends by timeout.
                    XMLStreamReader reader = VTDNavAdapter.createStAXFactory(response);
                    handleDeviceResponse(reader);
                } catch (NetconfException | XMLStreamException e) {
                    LOGGER.error("bad format of response", e);
                }
            }

            /**
             * Handles only the first start element of a message, its root, then breaks out of the
             * loop.
             */
            private void handleDeviceResponse(XMLStreamReader reader)
                    throws XMLStreamException, NetconfException {
                while (reader.hasNext()) {
                    int event = reader.next();
                    if (event != XMLStreamConstants.START_ELEMENT) {
                        continue;
                    }

                    // The device hello only releases the permit hello is waiting on; its content
                    // is logged, not kept.
                    if ("hello".equals(reader.getLocalName())) {
                        IRpcReply deviceHello = new ServerHello(reader);
                        LOGGER.debug("sid{} - received deviceHello={}", sid, deviceHello);
                        hellod.release();
                    } else if ("rpc-reply".equals(reader.getLocalName())
                            || "active".equals(reader.getLocalName())) {
                        // RspCmd parses the reply, and its message id rebuilds the wait key of the
                        // matching request.
                        IRpcReply reply = new RspCmd(reader);
                        String key = getWaitKey(reply.getMessageID());
                        LOGGER.debug("sid{} - reply for key={}", sid, key);

                        // A final reply removes its unit, cancels the timer and hands the response
                        // over; a reply whose unit is gone, already timed out or failed, is
                        // dropped.
                        if (!reply.isActive()) {
                            MessageUnit unit = waitingForReply.remove(key);
                            if (unit != null) {
                                unit.cancelTmTask();
                                LOGGER.debug("sid{} - received in time, key={}, unit={}", sid, key, unit);
                                unit.setResp(reply);
                            } else {
                                LOGGER.error("sid{} - key={}, unit is null, drop {}", sid, key, reply);
                            }
                        } else {
                            // An active reply keeps the unit waiting and restarts its timer with
                            // the request's timeout, e.g. a 30000 ms request gets another 30000 ms
                            // from now.
                            MessageUnit activeUt = waitingForReply.get(key);
                            if (activeUt != null) {
                                activeUt.cancelTmTask();
                                activeUt.setTmTask(tmSvc.schedule(new TimeOut(key), activeUt.getReq().getTimeout(),
                                        TimeUnit.MILLISECONDS));
                                LOGGER.warn("sid{} - received Active, retime, key={}", sid, key);
                            }
                        }

                        logErrorInfos(reply);
                    } else {
                        // Any other root element is logged and ignored.
                        LOGGER.error("sid{} - unknow reply tag:{}", sid, reader.getLocalName());
                    }

                    break;
                }
            }

            /**
             * Error details are only logged; delivery of the reply is not affected by them.
             */
            private void logErrorInfos(IRpcReply reply) {
                if (reply.getAllErrorInfos() != null && reply.getAllErrorInfos().size() > 0) {
                    LOGGER.error("sid{} - [logErrorInfos] {}", sid, reply.getAllErrorInfos());
                }
            }
        }

        /**
         * Logs what the device writes to stderr; it never completes requests and fails them only
         * on end of stream, I/O error or size overflow.
         */
        private final class ErrWorker implements Runnable {
            private static final int INIT_BUF_SIZE = 1024;

            private final byte[] buf = new byte[INIT_BUF_SIZE];

            private final InputStream pin;

            ErrWorker(InputStream pin) {
                this.pin = pin;
            }

            @Override
            public void run() {
                try {
                    if (!connected.get() || pin.available() <= 0) {
                        return;
                    }

                    int recLen = 0;
                    while (connected.get()) {
                        int len = pin.read(buf);
                        if (len != -1) {
                            // The count starts at zero in each run, so the cap limits one run's
                            // reads, not the session's lifetime.
                            recLen += len;
                            if (recLen > RECEIVE_MAX) {
                                handleError("ErrWorker receive length exceed limit");
                                return;
                            }

                            String msg = new String(buf, 0, len, "UTF-8");
                            LOGGER.error("sid - connection err msg : {}", msg);
                        } else {
                            handleError("conn eof");
                            return;
                        }
                    }
                } catch (IOException e) {
                    handleError("conn io exception");
                } finally {
                    // Tells SshSessionUtil this stderr run has ended, on every exit path.
                    sshSessionUtil.errorRunEnd(sid);
                }
            }
        }

        /**
         * Hash and equality use sid only, so two SshSession objects with one sid are equal; e.g.
         * sid 5 hashes to 31 * 1 + 5 = 36.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            final int rightShiftNum = 32;
            int result = 1;
            result = prime * result + (int) (sid ^ (sid >>> rightShiftNum));

            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SshSession)) {
                return false;
            }
            SshSession other = (SshSession) obj;
            return sid == other.sid;
        }

        @Override
        public String toString() {
            // Holder, sid, ip and port only; this text appears in send and error log lines.
            StringBuilder sb = new StringBuilder("NETCONF_SSH_SESSION{holder=");
            sb.append(holder).append(", sid=").append(sid).append(", ip=").append(arg.getIp()).append(", port=")
                    .append(arg.getPort()).append('}');
            return sb.toString();
        }
    }

    // Runs after the request timeout; removing by key makes it do nothing if a reply was processed
    // first, and a reply arriving after it finds no unit and is dropped.
    private class TimeOut implements Runnable {
        private final String wtKey;

        @Override
        public void run() {
            // ConcurrentHashMap.remove hands the unit to only one of this task and the reply path.
            MessageUnit unit = waitingForReply.remove(wtKey);
            LOGGER.debug("key={}, TimeOut, unit={}", wtKey, unit);
            if (unit != null) {
                unit.setTimeOut();
            }
        }

        TimeOut(String wtKey) {
            this.wtKey = wtKey;
        }
    }
}
