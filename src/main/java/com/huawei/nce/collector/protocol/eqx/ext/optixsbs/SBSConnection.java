/*
 * Wraps one AsyncSBSSocket per host and port. open validates the parameters, builds the cid from
 * host and port, creates the socket on first use and connects it, then marks the connection open.
 * Channels are created per NE id and bound to the socket. close marks the connection closed and
 * drops the socket, so the next open builds a new one.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;

import java.io.IOException;

/**
 * sbs建链.
 */
public class SBSConnection {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SBSConnection.class);

    /**
     * 异步socket管理器
     */
    private AsyncSBSSocket socket;

    /**
     * 连接开启标志
     */
    private boolean isOpen;

    /**
     * 释放标志
     */
    private boolean isRealse;

    /**
     * 连接唯一标识
     */
    private String cid;

    /**
     * 上一次失败时间
     */
    private long errorStartTime;

    /**
     * SBS建链
     *
     * @param optixSBSParam sbs建链参数
     * @return 建链的本地唯一id
     * @throws CommException        建链失败
     * @throws InterruptedException 中断异常
     * @throws IOException          IO异常
     */
    public String open(OptixSBSParam optixSBSParam) throws CommException, InterruptedException, IOException {
        int port = optixSBSParam.getPort();
        String host = optixSBSParam.getHost();
        // Port 0 passes; only a negative port or a null host is rejected.
        if (host == null || port < 0) {
            LOGGER.info("optixSBSParam host or port is null");
            throw new CommException(ECommErrorCode.QX.QX_INVALIDATE_CMDORPARAM);
        }
        this.cid = host + port;
        // An existing socket is reused across reopen attempts after a failed connect, since only
        // close clears it.
        if (null == socket) {
            socket = new AsyncSBSSocket(this.cid, optixSBSParam);
        }
        socket.connect(optixSBSParam);
        // Set only after connect returns without throwing, so a failed open leaves the connection
        // closed.
        isOpen = true;
        return this.cid;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean canRealse() {
        return isRealse;
    }

    public OptixSBSChannel getChannel(long neid) {
        // Null before the first open or after close.
        if (socket == null) {
            return null;
        }
        OptixSBSChannel channel = new OptixSBSChannel(socket, neid);
        // Every call binds a new channel object for the neid on the shared socket.
        socket.bind(neid, channel);
        return channel;
    }

    public void removeChannel(long neid) {
        if (null != socket) {
            socket.unbind(neid);
        }
    }

    public void close() {
        this.isOpen = false;
        if (socket != null) {
            socket.disconnect();
        }
        socket = null;

    }

    /**
     * Zero means no failure is being timed; SBSChannelManager sets this when it records or clears
     * failures.
     */
    public void setErrorStartTime(long time) {
        this.errorStartTime = time;
    }

    public long getErrorStartTime() {
        return errorStartTime;
    }
}
