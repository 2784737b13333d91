/*
 * Tracks one in-flight asynchronous RPC, holding its session, request, message ID, handler and
 * start time, and delivers at most one outcome to the handler. A reply arrives through setResp, a
 * failure through setError, and an expiry through setTimeOut, which wraps the request timeout and
 * the elapsed time into a timeout exception. A scheduled timeout task can be attached and later
 * cancelled.
 */
package com.huawei.nce.collector.common.netconf.session;

import com.huawei.nce.collector.common.netconf.api.IAsyncRpcHandler;
import com.huawei.nce.collector.common.netconf.api.IRpc;
import com.huawei.nce.collector.common.netconf.api.IRpcReply;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.exception.NetconfTimeoutException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageUnit {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MessageUnit.class);

    // 消息ID
    private final long messageID;

    // 指标RPC IAsyncRpcHandler
    private final IAsyncRpcHandler handler;

    // 开始时间
    private final long beginTime;

    // SSH session对象
    private final ISession session;

    // RPC IRpc对象
    private IRpc req;

    // 超时定时任务
    private ScheduledFuture<?> tmTask;

    // 判断是否已经response
    private final AtomicBoolean responsed = new AtomicBoolean(false);

    /**
     * 构造函数
     */
    public MessageUnit(final ISession session, final IRpc req, final long messageID,
            final IAsyncRpcHandler handler) {
        this.session = session;
        this.req = req;
        this.messageID = messageID;
        this.handler = handler;
        this.beginTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MessageUnit)) {
            return false;
        }

        final MessageUnit other = (MessageUnit) obj;
        // Equality and hashing use only messageID, so two units with the same ID match as map or
        // set keys whatever their request or handler.
        return messageID == other.messageID;
    }

    private long getElapse() {
        return System.currentTimeMillis() - beginTime;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        final int rightShiftNum = 32;
        int result = 1;
        // Folds the 64-bit ID into an int by XOR-ing its high and low halves, as Long.hashCode
        // does; for messageID 5 the result is 31 + 5 = 36.
        result = prime * result + (int) (messageID ^ (messageID >>> rightShiftNum));
        return result;
    }

    /**
     * 处理响应数据
     */
    public void setResp(final IRpcReply resp) {
        LOGGER.debug("handler Resp, {} {}", new Object[]{this, resp});
        // Only the first of setResp, setError or setTimeOut to flip the flag reaches the handler;
        // later calls just log, so a reply that arrives after a timeout is dropped.
        if (responsed.compareAndSet(false, true)) {
            if (handler != null) {
                handler.handle(resp);
            } else {
                LOGGER.error("handler is null, {}", new Object[]{this});
            }
        }
    }

    /**
     * 设置超时错误
     */
    public void setTimeOut() {
        // Reports the request's configured timeout together with the actual milliseconds elapsed
        // since construction.
        setError(
                new NetconfTimeoutException(toString(), getReq().getTimeout(), getElapse()));
    }

    /**
     * 设置错误
     */
    public void setError(final NetconfException error) {
        LOGGER.error("handler Error, {} {}", new Object[]{this, error});
        if (responsed.compareAndSet(false, true)) {
            if (handler != null) {
                handler.exception(error);
            } else {
                LOGGER.error("handler is null, {}", new Object[]{this});
            }
        }
    }

    @Override
    public String toString() {
        // Reads ip and port through the session, so the log calls in setResp and setError need a
        // session that has communication arguments.
        final StringBuilder sb = new StringBuilder("MessageUnit[").append("messageID=")
                .append(messageID).append(",ip=").append(session.getCommunicationArg().getIp())
                .append(",port=").append(session.getCommunicationArg().getPort()).append(']');
        return sb.toString();
    }

    public void cancelTmTask() {
        if (tmTask != null) {
            // Cancels without interrupting a running timeout task and clears the reference, so
            // repeated calls do nothing.
            tmTask.cancel(false);
            tmTask = null;
        }
    }

    public long getMessageID() {
        return messageID;
    }

    public IRpc getReq() {
        return req;
    }

    public void setReq(final IRpc req) {
        this.req = req;
    }

    public void setTmTask(final ScheduledFuture<?> tmTask) {
        this.tmTask = tmTask;
    }
}
