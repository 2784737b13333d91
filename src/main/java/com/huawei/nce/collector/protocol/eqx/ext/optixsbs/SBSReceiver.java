/*
 * Acts as a Netty inbound handler that turns a TCP byte stream into frames and hands each one to
 * an SBSDispatcher. channelRead appends incoming bytes to the fixed buffer rowdata. readFrame then
 * repeatedly cuts frames from the unparsed region between frameBufferStart and frameBufferEnd,
 * trying the EQX layout first and falling back to a plain 16-byte SBS header. readAndDispatch
 * records the gateway NE id from a frame's source field, dispatches each frame, and finally shifts
 * any partial frame to the front of the buffer. The channel context is saved on registration and
 * is required by startShakeHand to schedule the periodic heartbeat. On disconnect a failure frame
 * is dispatched for every known NE and the heartbeat is stopped.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.concurrent.ScheduledFuture;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * 消息解析
 */
public class SBSReceiver extends ChannelInboundHandlerAdapter {
    /**
     * 数据倍数
     */
    public static final int MULTIPLE = 2;

    /**
     * 休眠时间
     */
    public static final int SLEEP_TIME = 5;

    /**
     * 缓存大小
     */
    public static final int PUMP_SIZE = 32;

    /**
     * 超时时间
     */
    public static final int BLOCK_TIMEOUT = 50;

    /**
     * SBS头部大小
     */
    public static final int BLOCK_HEADER_SIZE = 16;

    // QX 头部数据大小
    public static final int QX_BLOCK_HEADER_SIZE = 26;

    // EQX 头部数据大小
    public static final int EQX_BLOCK_HEADER_SIZE = 38;

    // 最大帧大小（单位字节）
    public static final int MAX_FRAME_SIZE = 0x10000;

    // 最大帧缓冲大小（单位字节）--保留两帧的位置
    public static final int MAX_SBS_FRAME_BUFFER_SIZE = SBSReceiver.MAX_FRAME_SIZE * 2 + 32;

    /**
     * Heartbeat period in seconds, used by startShakeHand.
     */
    public static final int PERIOD_SIZE = 10;

    /**
     * 日志类
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EQXSendFrameQueue.class);

    /**
     * Byte offsets, relative to a frame's start, of the two marker bytes that identify an EQX
     * frame. They lie just past the 16-byte SBS header.
     */
    private static final int GROUP_TYPE_INDEX = 17;

    private static final int CONFIRM_TYPE_INDEX = 16;

    /**
     * fetchGateway polls up to DEF_LOOP times with NOR_SLEEP milliseconds between polls, about 20
     * seconds in total. readData also sleeps NOR_SLEEP after a copy failure.
     */
    private static final int NOR_SLEEP = 200;

    private static final int DEF_LOOP = 100;

    /**
     * byte数组
     */
    private byte[] rowdata = new byte[SBSReceiver.MAX_SBS_FRAME_BUFFER_SIZE];

    /**
     * 异常情况
     */
    private CommException error;

    /**
     * 分发器
     */
    private SBSDispatcher dispatcher;

    /**
     * 是否连接
     */
    private boolean isConnect;

    /**
     * 网关NE编号
     */
    private long gatewayNE = -1L;
    /**
     * Unparsed bytes occupy rowdata from frameBufferStart (inclusive) to frameBufferEnd
     * (exclusive). readFrame advances the start, readData advances the end, and readAndDispatch
     * moves both back toward 0.
     */
    private int frameBufferEnd;
    private int frameBufferStart;
    /**
     * Null until channelRegistered runs; startShakeHand depends on it.
     */
    private ChannelHandlerContext context;
    private ScheduledFuture<?> heartBeatFuture;
    private boolean isFirstFrame;

    /**
     * 构造函数
     *
     * @param newdispatcher 分发器
     */
    public SBSReceiver(SBSDispatcher newdispatcher) {
        dispatcher = newdispatcher;
    }

    /**
     * 关闭
     */
    public void close() {
    }

    /**
     * 获取连接状态
     *
     * @return 是否连接
     */
    public boolean getConnectState() {
        return isConnect;
    }

    /**
     * 设置连接状态
     *
     * @param isConnectx 是否连接
     */
    public void setConnectState(boolean isConnectx) {
        isConnect = isConnectx;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // The buffer is released in finally even if parsing throws. This is possible because
        // readData has already copied its bytes into rowdata.
        ByteBuf messageBuf = (ByteBuf) msg;
        try {
            readAndDispatch(messageBuf);
        } finally {
            messageBuf.release();
        }
    }

    /**
     * 读数据、分发线程处理
     */
    public boolean readAndDispatch(ByteBuf messageBuf) {
        try {
            readData(messageBuf); // 读取数据流
            for (; ; ) {
                // 循环解析数据，解析到数据则分发
                IFrame frame = readFrame();
                if (null == frame) {
                    break;
                }

                // gatewayNE starts at -1, so the first dispatched frame sets it to that frame's
                // source. It is set again whenever the stored value is not positive.
                if (isFirstFrame || gatewayNE <= 0L) {
                    gatewayNE = frame.getSrc();
                    isFirstFrame = false;
                    LOGGER.info("set Gateway ID = {}", gatewayNE);
                }
                dispatcher.dispatch(frame);
            }
            // Compaction step. With start 40 and end 50, the 10 leftover bytes move to 0 to 9, end
            // becomes 10 and start becomes 0, leaving room for the next chunk.
            if (frameBufferStart > 0) {
                System.arraycopy(this.rowdata, frameBufferStart, this.rowdata, 0, frameBufferEnd - frameBufferStart);
                frameBufferEnd -= frameBufferStart;
                frameBufferStart = 0;
            }

            return true;

        } catch (IOException e) {
            isConnect = false;
            LOGGER.error("SBSReceiver.readAndDispatch: SBSReceiver caught this exception", e);
            error = new CommException(ECommErrorCode.QX.QX_RECEIVE_FAILED);
        } catch (InterruptedException e) {
            isConnect = false;
            LOGGER.error("SBSReceiver.readAndDispatch: SBSReceiver caught this exception", e);
            error = new CommException(ECommErrorCode.QX.QX_RECEIVE_FAILED);
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
        }

        // Reached only after one of the exceptions above.
        return false;
    }

    /**
     * 读网关网元编号
     *
     * @return 网关网元编号
     * @throws IOException IO操作异常
     */
    public long fetchGateway() throws IOException {
        // Polls readFrame, which parses only bytes already in rowdata, so frames must arrive
        // through channelRead meanwhile. Frames consumed here are not dispatched.
        try {
            IFrame frame = null;
            for (int i = 0; i < SBSReceiver.DEF_LOOP; i++) {
                Thread.sleep(SBSReceiver.NOR_SLEEP);
                frame = readFrame();
                if (frame != null) {
                    gatewayNE = frame.getSrc();
                    // Stops at the first frame whose source is non-negative. Otherwise it keeps
                    // polling until DEF_LOOP iterations are used up.
                    if (gatewayNE >= 0L) { // 获取网关网元编号成功
                        break;
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("can't fetch gateway ne id.");
            throw e;
        } catch (InterruptedException ex) {
            LOGGER.error("can't fetch gateway ne id.", ex);
            Thread.currentThread().interrupt();
        }
        // Returns whatever value is stored, which is -1 if no frame has ever set it, including
        // after an interrupt.
        return gatewayNE;
    }

    /**
     * 读一帧数据
     *
     * @return 一帧数据
     * @throws IOException IO操作异常
     */
    public IFrame readFrame() throws IOException {
        // Fewer than 16 unparsed bytes cannot hold even an SBS header.
        if (this.frameBufferEnd - this.frameBufferStart >= SBSReceiver.BLOCK_HEADER_SIZE) {
            // 头部第16、17字节分别为0x80、0x30时按EQX帧解析
            if (this.frameBufferEnd - this.frameBufferStart >= EQX_BLOCK_HEADER_SIZE
                    && (FrameCommon.bytes2num(this.rowdata, this.frameBufferStart + CONFIRM_TYPE_INDEX, 1)
                            == FrameCommon.EQXFLAG)

                    && (FrameCommon.bytes2num(this.rowdata, this.frameBufferStart + GROUP_TYPE_INDEX, 1)
                    == FrameCommon.Q_VRP_EQX)) {
                IFrame eqxFrame = FrameCommon.getEQXFrame(this.rowdata, this.frameBufferStart, this.frameBufferEnd
                        - this.frameBufferStart);
                // When getEQXFrame yields null, the same bytes are tried again below as a plain
                // SBS frame.
                if (eqxFrame != null) {
                    // Consumes 26 header bytes plus the body length; for example a 100-byte body
                    // moves the start forward by 126.
                    this.frameBufferStart += QX_BLOCK_HEADER_SIZE + eqxFrame.getLen();
                    return eqxFrame;
                }
            }

            IFrame frame = FrameCommon.getFrame(this.rowdata, this.frameBufferStart, this.frameBufferEnd
                    - this.frameBufferStart);
            if (frame != null) {
                // Consumes 16 header bytes plus the body; for example a body length of 20 moves
                // the start forward by 36.
                this.frameBufferStart += SBSReceiver.BLOCK_HEADER_SIZE + frame.getLen();

                return frame;
            }
        }

        // Null leaves both buffer indexes unchanged, so the bytes are parsed again after more data
        // arrives.
        return null;
    }

    /**
     * 读数据
     *
     * @return 读取的字节数，失败返回-1
     * @throws IOException IO操作异常
     */
    private int readData(ByteBuf messageBuf) throws IOException, InterruptedException {
        try {
            int inPumpSize = messageBuf.readableBytes();
            if (inPumpSize > 0) {
                // rowdata holds 2 * 0x10000 + 32 = 131104 bytes. A chunk that would overflow it is
                // skipped entirely, and resetting both indexes also drops any partial frame
                // already buffered.
                if ((this.frameBufferEnd + inPumpSize <= SBSReceiver.MAX_SBS_FRAME_BUFFER_SIZE)
                        && (this.frameBufferEnd + inPumpSize <= this.rowdata.length)) {
                    messageBuf.readBytes(this.rowdata, this.frameBufferEnd, inPumpSize);
                    this.frameBufferEnd += inPumpSize;
                } else {
                    messageBuf.skipBytes(inPumpSize);
                    this.frameBufferEnd = this.frameBufferStart = 0;
                    LOGGER.error("SRS data error, give up the data.");
                }
            }

            return inPumpSize;
        } catch (Exception e) {
            LOGGER.error("SBSReceiver.readData", e);
            Thread.sleep(NOR_SLEEP);
            return -1;
        }
    }

    /**
     * Returns the last error recorded by readAndDispatch, or null if there has been none.
     */
    public CommException ocurException() {
        return error;
    }

    /**
     * 休眠
     */
    public void nofsleep() {
        try {
            Thread.sleep(SBSReceiver.SLEEP_TIME);
        } catch (InterruptedException e) {
            LOGGER.warn("SBSReceiver:nofsleep");
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        StringBuilder builder = new StringBuilder();
        builder.append("connection with ");

        // The exception is logged and passed down the pipeline only when the remote address is
        // known.
        if (ctx.channel().remoteAddress() != null) {
            builder.append(ctx.channel().remoteAddress().toString());
            builder.append(" encounter exception!");

            LOGGER.error(builder.toString(), cause);
            ctx.fireExceptionCaught(cause);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        SocketAddress gateWayAddress = ctx.channel().remoteAddress();
        Collection<Long> allNEIDList = dispatcher.getAllNEIDList();
        // 网关断连时，其下接入的所有网元都视为连接失败
        SBSConnectFailFrame connectFailFrame = new SBSConnectFailFrame(gateWayAddress, gatewayNE,
                "gate way ne is disconnect!");

        for (long id : allNEIDList) {
            connectFailFrame.setSrc(id);
            dispatcher.dispatch(connectFailFrame);

            // After the failure frame, the dispatcher is also told that this NE's remote
            // connection failed.
            dispatcher.onRemoteConnectionFail(id);
        }

        // Stops the heartbeat, since the channel it writes to is gone.
        stopShakeHand();

        ctx.fireChannelInactive();
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ct) {
        this.context = ct;
        ct.fireChannelRegistered();
    }

    /**
     * 开始握手请求
     */
    public void startShakeHand(Runnable runnable) throws IOException {

        // Requires channelRegistered to have run first; otherwise there is no executor to schedule
        // on.
        if (context == null) {
            throw new IOException();
        }
        // The task runs immediately and then every PERIOD_SIZE seconds on the channel's event
        // loop.
        this.heartBeatFuture = context.executor()
                .scheduleAtFixedRate(runnable, 0, PERIOD_SIZE, TimeUnit.SECONDS);
    }

    /**
     * 结束握手
     */
    public void stopShakeHand() {
        // cancel(false) does not interrupt a heartbeat run that is already in progress. Calling
        // this again after cancellation does nothing.
        if (this.heartBeatFuture != null && !this.heartBeatFuture.isCancelled()) {
            this.heartBeatFuture.cancel(false);
        }
    }

    public long getGatewayNE() {
        return gatewayNE;
    }
}
