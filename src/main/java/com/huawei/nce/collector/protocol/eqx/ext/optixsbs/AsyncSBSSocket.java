/*
 * Keeps one Netty client connection to an SBS host, sends heartbeat frames over it and writes
 * outgoing frames for the channels bound to it. The constructor draws a random two-byte
 * transaction number and configures the bootstrap and channel initializer. connect must come
 * before bind, writeFrame or heartbeats: it creates the dispatcher and receiver, opens the channel
 * through the initializer, sends one heartbeat, marks the receiver connected and passes this
 * object, a TimerTask, to the receiver to run periodic heartbeats. A heartbeat failure in run is
 * stored and reported by ocurrError ahead of any receiver error. disconnect stops the heartbeat,
 * drops the receiver, closes the channel and shuts down the worker group.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;
import com.huawei.nce.collector.necomm.ssl.util.SslContextBuilderFactory;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

/**
 * run is the periodic heartbeat body; the object is handed to the receiver as the task in
 * startShakeHand.
 */
public class AsyncSBSSocket extends TimerTask {
    /**
     * 日志使用者
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AsyncSBSSocket.class);

    /**
     * 5600协议帧事务号长度
     */
    private static final int EQX_TRANSACTION_NUMBER_LENGTH = 2;

    /**
     * I/O操作等待超时时间，单位：毫秒
     */
    private static final int BLOCK_TIMEOUT = 500;

    /**
     * 连接超时时间 单位：毫秒
     */
    private static final int CONNECT_TIMEOUT = 30 * 1000;

    /**
     * MML ID偏移值
     */
    private static final int MML_ID_OFFSET = 65536;

    /**
     * client
     * 客户端连接服务端的Bootstrap
     */
    private final Bootstrap bootStrap = new Bootstrap();

    /**
     * 工作线程组
     */
    private final EventLoopGroup workerGroup = new NioEventLoopGroup();

    /**
     * 初始化channel
     */
    private final AsyncSocketChannelInitializer channelInitializer = new AsyncSocketChannelInitializer();

    /**
     * 用于不同线程操作sslsocket类的同步
     */
    private final Object objectLock = new Object();

    /**
     * 连接ID
     */
    private final String cid;

    /**
     * 异步层数据接收器
     */
    private SBSReceiver receiver;

    /**
     * 异步层SBS层及层数据分发器
     */
    private SBSDispatcher dispatcher;

    /**
     * 心跳包超时定时器
     */
    private Timer shakeHandTimer;

    /**
     * 远端主机host
     */
    private String remoteHost = "";

    /**
     * 远端主机GatewayID
     */
    private long shakeHandNE;

    /**
     * 发送心跳异常
     */
    private CommException thrException;

    /**
     * 构造函数
     *
     * @param connectionid   连接ID
     * @param optixSBSParam 设备连接信息
     */
    public AsyncSBSSocket(String connectionid, OptixSBSParam optixSBSParam) {
        // Field initializers have already run at this point, so the maps and Netty objects exist
        // before initChannel uses them.
        this.cid = connectionid;

        // 初始化事务号
        this.eqxTransactionNumber = FrameCommon.genRandBytes(EQX_TRANSACTION_NUMBER_LENGTH);

        // 初始化NETTY连接
        initChannel(optixSBSParam);
    }

    /**
     * 初始化channel
     *
     * @param optixSBSParam context
     */
    private void initChannel(OptixSBSParam optixSBSParam) {
        // The bootstrap and initializer are set up once per instance; host and port are supplied
        // later by connect.
        int mode = optixSBSParam.getMode();
        bootStrap.group(workerGroup);
        bootStrap.channel(NioSocketChannel.class);
        // SO_KEEPALIVE lets the OS probe an idle link, and TCP_NODELAY sends small frames such as
        // heartbeats at once instead of batching them.
        bootStrap.option(ChannelOption.SO_KEEPALIVE, true);
        // 立即关闭socket
        bootStrap.option(ChannelOption.SO_LINGER, 0);
        // A linger of 0 makes close reset the connection and discard unsent data rather than wait
        // for it to drain.
        bootStrap.option(ChannelOption.TCP_NODELAY, true);
        bootStrap.option(ChannelOption.SO_TIMEOUT, BLOCK_TIMEOUT);

        // set the connect timeout 30S
        bootStrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT);

        // 设置SSL Context
        SSLContext sslContext = getSslContext(mode, optixSBSParam.getSslCertPath());
        // The initializer keeps the bootstrap so that its connect can start the connection and
        // wait for the TLS handshake itself.
        channelInitializer.setBootStrap(bootStrap);
        channelInitializer.setSslContext(sslContext);
        bootStrap.handler(channelInitializer);
    }

    private SSLContext getSslContext(int mode, String sslCertPath) {
        // Any mode other than 32 leaves the context null.
        SSLContext sslContext = null;
        // 仅模式32创建SSL上下文
        if (mode == 32) {
            sslContext = SslContextBuilderFactory.createSSLContext(sslCertPath);
        }
        return sslContext;
    }

    /**
     * 连接服务器
     *
     * @param optixSBSParam 连接信息
     * @throws InterruptedException                异常
     * @throws IOException 异常
     */
    public void connect(OptixSBSParam optixSBSParam) throws InterruptedException, IOException {
        // The host is stored only so that heartbeat log lines can name it.
        int port = optixSBSParam.getPort();
        String host = optixSBSParam.getHost();
        this.remoteHost = host;

        // 协议分发器
        this.dispatcher = new SBSDispatcher(cid);

        // A new dispatcher and receiver are made on every connect, so channels bound to a previous
        // connection are not carried over.
        this.receiver = new SBSReceiver(dispatcher);

        // 建立netty连接，模式31不使用SSL
        try {
            // The second argument turns TLS on for every mode except 31. The initializer reports a
            // missing TLS handler or a failed handshake as InterruptedException, so both paths
            // pass through this catch.
            nioChannel = channelInitializer.connect(host, port, 31 != optixSBSParam.getMode(), receiver);
        } catch (InterruptedException ex) {
            LOGGER.error(ex.getMessage(), ex);
            // This closes whatever channel nioChannel still holds before the exception is rethrown
            // to the caller.
            closeSSLSocket();
            throw ex;
        }
        // 发送心跳
        shakeHand(shakeHandNE);

        // The receiver is marked connected only after the first heartbeat was written without an
        // IOException; if that write fails, connect throws with the channel open and the receiver
        // not marked.
        receiver.setConnectState(true);

        // 开启心跳
        startShakeHand(shakeHandNE);
        LOGGER.info(String.format(Locale.ENGLISH, "socket is open. connectionId:%s", cid));
    }

    /**
     * 关闭ssl连接
     */
    private void closeSSLSocket() {
        if (nioChannel != null) {
            nioChannel.close();
        }
    }

    /**
     * 心跳安全的开启接口
     *
     * @param ne 连接标示
     * @throws IOException 异常
     */
    public void startShakeHand(long ne) throws IOException {
        // The stored NE is the destination that run uses for every later heartbeat.
        this.shakeHandNE = ne;
        receiver.startShakeHand(this);
    }

    /**
     * 离散帧注册
     *
     * @param neid    设备标识
     * @param channel 帧处理器
     */
    public void bind(long neid, OptixSBSChannel channel) {
        // bind needs a prior connect, since dispatcher is created there. The log splits the ID
        // into two parts: 131075 / 65536 = 2 and 131075 % 65536 = 3, logged as [2-3].
        dispatcher.touch(neid, channel);
        LOGGER.info(String.format("bind channel. neid:[%d-%d], connectionId:%s", neid / MML_ID_OFFSET,
                neid % MML_ID_OFFSET, cid));
    }

    /**
     * 离散帧取消注册
     *
     * @param neid 网元id
     */
    public void unbind(long neid) {
        // Unlike bind, unbind tolerates a call before connect, doing nothing.
        if (dispatcher != null) {
            dispatcher.distouch(neid);
            LOGGER.info(String.format("unbind channel. neid:[%d-%d], connectionId:%s", neid / MML_ID_OFFSET,
                    neid % MML_ID_OFFSET, cid));
        }
    }

    /**
     * 断开SBS连接
     */
    public void disconnect() {
        LOGGER.info("AsyncSBSSocket.disconnect: Disconnect from SBS host");

        // Stopping heartbeats before closing the channel keeps run from writing to a channel that
        // is going away.
        if (shakeHandTimer != null) {
            shakeHandTimer.cancel();
            shakeHandTimer = null;
        }

        // 关闭Netty receiver
        closeReceiver();

        if (nioChannel != null) {
            nioChannel.close();
            nioChannel = null;
        }

        // 释放工作线程组
        workerGroup.shutdownGracefully();

        LOGGER.info(String.format(Locale.ENGLISH, "socket is close. connectionId:%1$s", cid));
    }

    /**
     * 关闭数据接收进程
     */
    private void closeReceiver() {
        if (receiver != null) {
            receiver.setConnectState(false);
            receiver.stopShakeHand();
            receiver = null;
        }
    }

    /**
     * 检测底层连接是否出错
     *
     * @return 底层错误，无错误时为null
     * @throws IOException 异常
     */
    public CommException ocurrError() throws IOException {
        // A null receiver means connect never ran or disconnect already did, which is reported by
        // throwing instead of returning an error.
        if (receiver != null) {
            return getCommException();
        } else {
            LOGGER.error("AsyncSBSSocket.ocurrError: Socket is already closed.");
            throw new IOException("Socket is already closed");
        }
    }

    /**
     * 获取异常对象
     *
     * @return 异常
     */
    private CommException getCommException() {
        // A heartbeat failure recorded by run takes precedence over any error the receiver
        // reports.
        if (null != thrException) {
            return this.thrException;
        }
        return receiver.ocurException();
    }

    /**
     * 发送心跳，keeplive用
     *
     * @param ne 连接标识
     * @throws IOException 异常
     */
    public void shakeHand(long ne) throws IOException {
        // A heartbeat is an SBSFrame with only its destination set, written through the same
        // locked path as ordinary frames.
        SBSFrame frame = new SBSFrame();
        frame.setDest(ne);
        writeFrameInfo(frame);
    }

    /**
     * 发送心跳
     *
     * @param frame 写入网络的数据
     * @throws IOException 异常
     */
    private void writeFrameInfo(SBSFrame frame)
            throws IOException {
        try {
            writeFrame(frame);
            LOGGER.info("Shake hand:{}", remoteHost);
        } catch (IOException e) {
            LOGGER.error("Send shake hand command failed!", e);
            throw e;
        }
    }

    /**
     * Timer Task.心跳
     */
    @Override
    public void run() {
        try {
            // A closed channel is treated as a send failure, so it is recorded like any other
            // heartbeat error.
            if (null == nioChannel) {
                throw new IOException("Socket is already closed.");
            }
            shakeHand(shakeHandNE);
        } catch (IOException e) {
            LOGGER.error("Communication Errors ocurr at sending shake hands frame. remote host:{}", remoteHost, e);
            // The stored exception makes later ocurrError calls report a receive failure, and
            // cancel stops this TimerTask from running again.
            thrException = new CommException(ECommErrorCode.QX.QX_RECEIVE_FAILED);
            cancel();
        }
    }

    /**
     * 获取端口的GatewayID
     *
     * @return SBS的GU 网关ID
     */
    public long getGatewayId() {
        // -1 is returned when no receiver exists, before connect or after disconnect.
        long nGatewayId = -1;
        if (receiver != null) {
            nGatewayId = receiver.getGatewayNE();
        }
        return nGatewayId;
    }

    /**
     * 向网络写入帧数据
     *
     * @param frame 写入网络的数据
     * @throws IOException 异常
     */
    public void writeFrame(IFrame frame)
            throws IOException {
        // The lock keeps heartbeats from the timer thread and frames from callers from
        // interleaving their writes. A null channel makes the call return silently with nothing
        // sent.
        synchronized (objectLock) {
            if (nioChannel != null) {
                byte[] frameBytes = frame.getByte();
                String flag = "<encrypt>";
                byte[] frameDataBytes = frame.getDataBytes();
                // Only data containing the <encrypt> marker takes this path. For
                // A<encrypt>XYZ<encrypt>B, the head is A, the middle is XYZ (between the first and
                // last marker) and the end is B; they are joined as AXYZB with the markers
                // dropped.
                if (checkCmdNull(flag, frameDataBytes)) {
                    // 转换成字符串
                    String temStrCmd = new String(frameDataBytes, frame.getCharset());

                    // 取出password部分的数据并转换成字符数组
                    char[] tempStrPwd = temStrCmd.substring(temStrCmd.indexOf(flag) + flag.length(),
                            temStrCmd.lastIndexOf(flag)).toCharArray();
                    // 取出命令头
                    char[] cmdHead = temStrCmd.substring(0, temStrCmd.indexOf(flag)).toCharArray();

                    // 将命令结尾部分转换成字符数组
                    char[] cmdEnd = temStrCmd.substring(temStrCmd.lastIndexOf(flag) + flag.length()).toCharArray();
                    // 将cmdHead,tempStrPwd,cmdEnd数据组合
                    char[] tempCmdData = new char[cmdHead.length + tempStrPwd.length + cmdEnd.length];
                    System.arraycopy(cmdHead, 0, tempCmdData, 0, cmdHead.length);
                    System.arraycopy(tempStrPwd, 0, tempCmdData, cmdHead.length, tempStrPwd.length);
                    System.arraycopy(cmdEnd, 0, tempCmdData, cmdHead.length + tempStrPwd.length, cmdEnd.length);
                    // 将明文密码从内存中清除
                    StringUtil.clearCharArray(tempStrPwd);

                    // 将组合后的数据转换成字节
                    byte[] tempCmdByte = StringUtil.decodePlainTextNoPadding(tempCmdData);

                    // 清除组合后命令字符内容
                    StringUtil.clearCharArray(tempCmdData);

                    // 对tempCmdByte去掉后面的00字节,去掉补00的长度
                    int len = tempCmdByte.length;
                    // Trailing zero bytes from the decoded form are trimmed. For example, 7 bytes
                    // ending in two zeros give len 5, and only those 5 bytes are sent.
                    while (tempCmdByte[len - 1] == 0) {
                        len--;
                    }
                    // 不带00字节的数据
                    byte[] cmdBytes = new byte[len];
                    System.arraycopy(tempCmdByte, 0, cmdBytes, 0, len);

                    // 将头和命令数据全部存放到一个字节数组中
                    byte[] allCmdBytes = new byte[frame.getMinLen() + len];

                    // The header is written into the first getMinLen bytes with the trimmed body
                    // length, and the body is copied right after it.
                    frame.assembleHeadByte(allCmdBytes, len);

                    // 处理完之后将tempCmdByte置0
                    Arrays.fill(tempCmdByte, (byte) 0);
                    System.arraycopy(cmdBytes, 0, allCmdBytes, frame.getMinLen(), len);
                    // copiedBuffer copies the bytes into the Netty buffer, so the arrays can be
                    // zeroed below without changing what is sent.
                    ByteBuf allCmdBytesBuf = Unpooled.copiedBuffer(allCmdBytes);

                    nioChannel.writeAndFlush(allCmdBytesBuf);
                    // 每次发送完报文体后，应该将不再使用的报文体数据及时清除，避免长时间驻存内存中
                    Arrays.fill(frameBytes, (byte) 0);
                    Arrays.fill(frameDataBytes, (byte) 0);
                    Arrays.fill(allCmdBytes, (byte) 0);
                    Arrays.fill(cmdBytes, (byte) 0);
                } else {
                    // Plain frames are sent as built; only the local frameBytes array is zeroed
                    // afterwards, and only when the data text contains login or lognew.
                    ByteBuf dataBytesBuf = Unpooled.copiedBuffer(frameBytes);
                    nioChannel.writeAndFlush(dataBytesBuf);
                    // 每次发送完报文体后，应该将不再使用的报文体数据及时清除，避免长时间驻存内存中
                    String temStr = frame.getDataString();
                    if (null != temStr) {
                        if (temStr.indexOf("login") != -1 || temStr.indexOf("lognew") != -1) {
                            Arrays.fill(frameBytes, (byte) 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查指令是否包含特定字符
     *
     * @param flag     String
     * @param cmdBytes byte[]
     * @return 是否包含密码
     */
    private boolean checkCmdNull(String flag, byte[] cmdBytes) {
        // The bytes are decoded as UTF-8 here, whatever charset the frame uses for the split
        // above; the method returns true only when the marker is found.
        if (cmdBytes == null) {
            return false;
        }
        String str;

        try {
            str = new String(cmdBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("occurs unsupported encoding exception.");
            return false;
        }
        return str.indexOf(flag) != -1;
    }

    /**
     * EQX标识配置
     */
    private final Map<String, Boolean> eqxHaveMap = new HashMap<>();

    /**
     * EQX事务号
     */
    private byte[] eqxTransactionNumber;

    /**
     * 获取EQX事务号
     *
     * @return the eqxTransactionNumber
     */
    public byte[] getEqxTransactionNumber() {
        // Both accessors copy the array, so callers cannot change the stored transaction number
        // through a shared reference.
        return eqxTransactionNumber == null ? null : Arrays.copyOf(eqxTransactionNumber, eqxTransactionNumber.length);
    }

    /**
     * 设置EQX事务号
     *
     * @param eqxTransactionNumber the eqxTransactionNumber to set
     */
    public void setEqxTransactionNumber(byte[] eqxTransactionNumber) {
        this.eqxTransactionNumber = eqxTransactionNumber == null ? null
                : Arrays.copyOf(eqxTransactionNumber, eqxTransactionNumber.length);
    }

    /**
     * EQX序列号计数器
     */
    private final Map<String, Integer> eqxSequenceNumberMap = new HashMap<>();

    /**
     * 获取EQX序列号
     *
     * @param ne NE标识
     * @return the eqxSequenceNumber
     */
    public int getEqxSequenceNumber(long ne) {
        // Counters are per NE and keyed by the decimal string of the ID: the first call for an NE
        // returns 0, then 1, 2 and so on.
        if (null == eqxSequenceNumberMap.get(String.valueOf(ne))) {
            eqxSequenceNumberMap.put(String.valueOf(ne), 0);
            return 0;
        }
        int eqxSequenceNumber = eqxSequenceNumberMap.get(String.valueOf(ne)) + 1;
        eqxSequenceNumberMap.put(String.valueOf(ne), eqxSequenceNumber);
        return eqxSequenceNumber;
    }

    /**
     * 是否存在EQX
     *
     * @param neID 网元ID
     * @return 是否具有设备标识
     */
    public boolean isHaveEqx(long neID) {
        // An NE that was never set counts as having no EQX.
        if (null == eqxHaveMap.get(String.valueOf(neID))) {
            return false;
        }
        return eqxHaveMap.get(String.valueOf(neID));
    }

    /**
     * 设置EQX标识
     *
     * @param ne      网元标识
     * @param haveEqx 是否具有设备标识
     */
    public void setHaveEqx(long ne, boolean haveEqx) {
        eqxHaveMap.put(String.valueOf(ne), haveEqx);
    }

    /**
     * Channel
     */
    private Channel nioChannel;
}
