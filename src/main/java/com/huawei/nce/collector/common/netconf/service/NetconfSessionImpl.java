/*
 * Wraps an underlying ISession as an asynchronous NETCONF session for one NE. Each public
 * operation validates its arguments, builds the matching operation argument and passes it to send,
 * which wraps it in a ReqCmd carrying the session's response timeout. sendWithSSh lets only one
 * request run at a time through a one-permit semaphore, checks the external cancel hook, and hands
 * the command to session.aSynSend together with an RpcHandler. The handler frees the permit on
 * each reply or error; when a reply says more data follows, it issues get-next with the same
 * handler, merges the packages and notifies the listener once at the end. Each send that returns
 * normally also restarts the idle timer unless the session is marked closed.
 */
package com.huawei.nce.collector.common.netconf.service;

import com.huawei.nce.collector.common.model.ICancel;
import com.huawei.nce.collector.common.netconf.api.IAsyncRpcHandler;
import com.huawei.nce.collector.common.netconf.api.INetconfSession;
import com.huawei.nce.collector.common.netconf.api.IReplyListener;
import com.huawei.nce.collector.common.netconf.api.IRpcReply;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.protocol.CommitArg;
import com.huawei.nce.collector.common.netconf.protocol.DiscardChangesArg;
import com.huawei.nce.collector.common.netconf.protocol.DiscardCommitArg;
import com.huawei.nce.collector.common.netconf.protocol.EditConfigArg;
import com.huawei.nce.collector.common.netconf.protocol.ExecuteActionArg;
import com.huawei.nce.collector.common.netconf.protocol.ExecuteCliArg;
import com.huawei.nce.collector.common.netconf.protocol.FilterType;
import com.huawei.nce.collector.common.netconf.protocol.GetArg;
import com.huawei.nce.collector.common.netconf.protocol.GetConfigArg;
import com.huawei.nce.collector.common.netconf.protocol.GetNextArg;
import com.huawei.nce.collector.common.netconf.protocol.LockArg;
import com.huawei.nce.collector.common.netconf.protocol.OperationArg;
import com.huawei.nce.collector.common.netconf.protocol.ReqCmd;
import com.huawei.nce.collector.common.netconf.protocol.RollbackConfigArg;
import com.huawei.nce.collector.common.netconf.protocol.RpcArg;
import com.huawei.nce.collector.common.netconf.protocol.SaveCheckPointArg;
import com.huawei.nce.collector.common.netconf.protocol.SimpleSendArg;
import com.huawei.nce.collector.common.netconf.protocol.SyncFullArg;
import com.huawei.nce.collector.common.netconf.protocol.SyncIncrementArg;
import com.huawei.nce.collector.common.netconf.protocol.UnLockArg;
import com.huawei.nce.collector.common.netconf.session.ISession;
import com.huawei.nce.collector.common.netconf.util.NetconfSessionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Netconf异步会话
 * NetconfSessionImpl
 *
 */
public final class NetconfSessionImpl implements INetconfSession {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfSessionImpl.class);

    /**
     * Number of failed permit waits allowed before a send gives up; each wait lasts one response
     * timeout.
     */
    private static final int MAX_TIME_COUNT = 3;

    private final String neDn;

    /**
     * Session key, shown in toString and returned by getSessionKey; this class does not use it
     * otherwise.
     */
    private final Long sessionKey;

    private final ISession session;

    private final Object closeLock = new Object();

    /**
     * Optional external cancel hook; a null value means requests are never treated as cancelled
     * (see isCancel).
     */
    private final ICancel cancel;

    /**
     * Allows one request in flight per session. sendWithSSh takes the permit. RpcHandler.handle
     * gives it back when a reply arrives, RpcHandler.exception on an error or timeout, and
     * sendWithSSh if the send itself throws NetconfException.
     */
    private final Semaphore sending = new Semaphore(1);

    /**
     * Handle of the pending idle timer. It is set from outside through setTimeScheduled and
     * replaced on every send by delayIdleTimer.
     */
    private ScheduledFuture<?> timeScheduled;

    /**
     * Once true, delayIdleTimer stops restarting the idle timer. This class only reads the flag;
     * setClosed is its only writer.
     */
    private boolean closed;

    /**
     * 构造Netconf异步会话方法
     *
     * @param neDn NE的DN
     * @param sessionKey NSK值
     * @param session 底层会话
     * @param cancel 请求取消接口
     */
    public NetconfSessionImpl(String neDn,
            Long sessionKey, ISession session, ICancel cancel) {
        this.neDn = neDn;
        this.sessionKey = sessionKey;
        this.session = session;
        this.cancel = cancel;
    }

    @Override
    public void sendGetCmd(FilterType type, String filter, boolean autoNext, IReplyListener listener)
        throws NetconfException {
        get(type, filter, autoNext, null, listener);
    }

    @Override
    public void commit(IReplyListener listener) throws NetconfException {
        // A timeout of 0 selects the plain commit form in the overload below.
        commit(0, false, listener);
    }

    @Override
    public void commit(long timeout, boolean confirmId, IReplyListener listener) throws NetconfException {
        CommitArg commitArg;
        // Zero builds CommitArg with no arguments; any other value, negative included, builds the
        // form that carries timeout and confirmId.
        if (timeout == 0) {
            commitArg = new CommitArg();

        } else {
            commitArg = new CommitArg(timeout, confirmId);
        }
        send(false, null, commitArg, listener);
    }

    @Override
    public void discardChanges(IReplyListener listener) throws NetconfException {
        send(false, null, new DiscardChangesArg(), listener);
    }

    @Override
    public void discardCommit(IReplyListener listener) throws NetconfException {
        send(false, null, new DiscardCommitArg(), listener);
    }

    @Override
    public void editConfig(NetconfReqParam.TargetSetTypeEnum target, NetconfReqParam.OperationTypeEnum defaultOper,
            NetconfReqParam.ErrorOperationTypeEnum errorOper, String content, IReplyListener listener)
        throws NetconfException {
        // Target and content are required, but the two operation modes are optional. A missing
        // mode is replaced by NONE before the argument is built.
        if (target == null) {
            LOGGER.error("editConfig not allow null TargetType.");
            throw new NetconfException(2003);
        }

        if (content == null) {
            LOGGER.error("editConfig not allow null content.");
            throw new NetconfException(2004);
        }

        NetconfReqParam.OperationTypeEnum defaultOperation = defaultOper;
        NetconfReqParam.ErrorOperationTypeEnum errorOperation = errorOper;

        if (defaultOperation == null) {
            defaultOperation = NetconfReqParam.OperationTypeEnum.NONE;
        }

        if (errorOperation == null) {
            errorOperation = NetconfReqParam.ErrorOperationTypeEnum.NONE;
        }

        EditConfigArg arg = new EditConfigArg(target, defaultOperation, errorOperation);
        arg.setContent(content);
        send(false, null, arg, listener);
    }

    @Override
    public void simpleRpcSend(String content, IReplyListener listener) throws NetconfException {
        // Only null is rejected here; an empty string is still sent as the RPC content.
        if (content == null) {
            LOGGER.error("simpleRpcSend not allow null content.");
            throw new NetconfException(2004);
        }

        SimpleSendArg arg = new SimpleSendArg();
        arg.setContent(content);
        send(false, null, arg, listener);
    }

    @Override
    public void executeAction(String action, IReplyListener listener) throws NetconfException {
        // StringUtils.isEmpty rejects both null and "", unlike the null-only check in
        // simpleRpcSend.
        if (StringUtils.isEmpty(action)) {
            LOGGER.error("execute action not allow null action request.");
            throw new NetconfException(2004);
        }

        ExecuteActionArg arg = new ExecuteActionArg(action);
        send(false, null, arg, listener);

    }

    @Override
    public void executeCli(String cli, IReplyListener listener) throws NetconfException {
        if (StringUtils.isEmpty(cli)) {
            LOGGER.error("execute cli not allow null cli request.");
            throw new NetconfException(2004);
        }
        ExecuteCliArg arg = new ExecuteCliArg(cli);
        send(false, null, arg, listener);
    }

    @Override
    public void get(FilterType type, String xmlContent, boolean autoNext, Map<String, String> rpcArg,
            IReplyListener listener)
            throws NetconfException {
        // The content may be null and is set as given. Only the filter type is checked.
        if (type == null) {
            LOGGER.error("get rpc command not allow null FilterType.");
            throw new NetconfException(2003);
        }
        GetArg arg = new GetArg(type);
        arg.setContent(xmlContent);

        // A null or empty map leaves the list null, so no extra RPC arguments are sent. Otherwise
        // each entry becomes one RpcArg in the map's iteration order. For example, {a=1} gives a
        // list with the single element RpcArg("a","1").
        List<RpcArg> rpcArgList = null;
        if (rpcArg != null && !rpcArg.isEmpty()) {
            rpcArgList = new ArrayList<>();
            Iterator<Map.Entry<String, String>> iterator = rpcArg.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entrymap = iterator.next();
                RpcArg vs = new RpcArg(entrymap.getKey(), entrymap.getValue());
                rpcArgList.add(vs);
            }
        }
        // autoNext is passed through as the ReqCmd's enableNext flag.
        send(autoNext, rpcArgList, arg, listener);
    }

    @Override
    public void getConfig(NetconfReqParam.TargetSetTypeEnum target, FilterType type, String filter, boolean autoNext,
            IReplyListener listener) throws NetconfException {
        // This null-target check uses code 3004, where editConfig uses 2003. The filter type
        // itself is passed on unchecked.
        if (target == null) {
            LOGGER.error("get-config rpc command not allow null TargetType.");
            throw new NetconfException(3004);
        }

        GetConfigArg arg = new GetConfigArg(type, target);
        arg.setContent(filter);
        send(autoNext, null, arg, listener);
    }

    @Override
    public void syncIncrement(FilterType type, String filter, long sourceFlowID, long targetFlowID,
            IReplyListener listener) throws NetconfException {
        if (type == null) {
            LOGGER.error("sync-increment rpc command not allow null FilterType.");
            throw new NetconfException(2003);
        }
        SyncIncrementArg arg = new SyncIncrementArg(type, sourceFlowID, targetFlowID);
        arg.setContent(filter);
        // Unlike the other operations, this one always sends with enableNext set to true.
        send(true, null, arg, listener);
    }

    @Override
    public void getNext(int setId, boolean discard, IReplyListener listener) throws NetconfException {
        // Only negative ids are rejected; 0 passes the check.
        if (setId < 0) {
            LOGGER.error("get-next set-id must be greater than 0.");
            throw new NetconfException(2005,
                    "get-next set-id must be greater than 0.");
        }
        GetNextArg arg = new GetNextArg(discard, setId);
        send(false, null, arg, listener);
    }

    @Override
    public void rollback(IReplyListener listener) throws NetconfException {
        // Builds the same DiscardCommitArg as discardCommit, so the two methods send identical
        // requests.
        DiscardCommitArg arg = new DiscardCommitArg();
        send(false, null, arg, listener);
    }

    @Override
    public void rollback(String checkpoint, IReplyListener listener) throws NetconfException {
        if (StringUtils.isEmpty(checkpoint)) {
            LOGGER.error("rollback not allow null checkpoint.");
            throw new NetconfException(2006);
        }
        RollbackConfigArg arg = new RollbackConfigArg(checkpoint);
        send(false, null, arg, listener);
    }

    @Override
    public void syncFull(FilterType type, String filter, String filePrefix, String user,
            String psKey, String ftpIp, int port, String path, IReplyListener listener) throws NetconfException {
        if (type == null) {
            LOGGER.error("sync-full rpc command not allow null FilterType.");
            throw new NetconfException(2003);
        }
        // Only the filter type is checked; the file and transfer arguments go into SyncFullArg as
        // given. This request is sent with enableNext false.
        SyncFullArg arg = new SyncFullArg(type, filePrefix, user, psKey, ftpIp, port, path);
        arg.setContent(filter);
        send(false, null, arg, listener);
    }

    @Override
    public void saveCheckPoint(String checkpoint, String description, IReplyListener listener) throws NetconfException {
        if (StringUtils.isEmpty(checkpoint)) {
            LOGGER.error("saveCheckPoint not allow null checkpoint.");
            throw new NetconfException(2006);
        }
        SaveCheckPointArg arg = new SaveCheckPointArg(checkpoint, description);
        send(false, null, arg, listener);
    }

    @Override
    public void lock(NetconfReqParam.TargetSetTypeEnum type, IReplyListener listener) throws NetconfException {
        // Neither lock nor unlock checks type, so a null target reaches LockArg or UnLockArg as
        // is.
        LOGGER.debug("locking configuration database={}", type);
        LockArg arg = new LockArg(type);
        send(false, null, arg, listener);
    }

    @Override
    public void unlock(NetconfReqParam.TargetSetTypeEnum type, IReplyListener listener) throws NetconfException {
        UnLockArg arg = new UnLockArg(type);
        send(false, null, arg, listener);
    }

    /**
     * Common path for every public operation. The session's response timeout is read afresh for
     * each command, and a new RpcHandler is made per request so its reply cache starts empty.
     */
    private void send(boolean enableNext, List<RpcArg> rpcArgList, OperationArg operArg,
            IReplyListener listener) throws NetconfException {
        ReqCmd cmd = new ReqCmd(rpcArgList, operArg, enableNext);
        cmd.setTimeout(this.session.getCommunicationArg().getResponseTimeout());
        sendWithSSh(cmd, new RpcHandler(listener));
        // Runs only after sendWithSSh returns normally, so a rejected, cancelled or failed send
        // leaves the idle timer as it was.
        delayIdleTimer();
    }

    /**
     * Follow-up path used by RpcHandler to fetch the next part of a multi-package reply. It reuses
     * the caller's handler so every package is collected in one cache, and it always sends with
     * discard and enableNext false.
     */
    private void sendNext(int setId, IAsyncRpcHandler rpcHandler) throws NetconfException {
        if (setId < 0) {
            LOGGER.error("send-next set-id must be greater than 0.");
            throw new NetconfException(2005,
                    "send-next set-id must be greater than 0.");
        }
        GetNextArg arg = new GetNextArg(false, setId);
        ReqCmd cmd = new ReqCmd(null, arg, false);
        cmd.setTimeout(this.session.getCommunicationArg().getResponseTimeout());
        sendWithSSh(cmd, rpcHandler);
        delayIdleTimer();
    }

    /**
     * Waits for the single permit in slices of one response timeout and checks for cancel after
     * each failed slice. The permit is then owned by the pending request until its RpcHandler
     * frees it.
     */
    private void sendWithSSh(ReqCmd cmd, IAsyncRpcHandler rpcHandler) throws NetconfException {
        try {
            int timeCount = 0;
            // With a 5000 ms timeout, the first and second failed waits raise timeCount to 1 and 2
            // and loop again. The third failed wait makes it 3, so the method throws 2008 after
            // about 15000 ms.
            while (!sending.tryAcquire(session.getCommunicationArg().getResponseTimeout(), TimeUnit.MILLISECONDS)) {
                // 请求被外部取消
                if (isCancel()) {
                    LOGGER.warn("nsk{} - request is CANCELD, cancel aSynSend");
                    throw new NetconfException(2000);
                }
                if (++timeCount >= MAX_TIME_COUNT) {
                    // 响应时间3*getResponseTimeout
                    LOGGER.warn("nsk{} - send very slowly, cancel wait");
                    throw new NetconfException(2008);
                }
            }
        } catch (InterruptedException e) {
            LOGGER.error("nsk{} - send occur InterruptedException");
            Thread.currentThread().interrupt();

            throw new NetconfException(-1, e);
        }

        // The permit is now held. Any NetconfException below, including a cancel detected after
        // the wait, must free it, or every later send on this session would block.
        try {
            if (isCancel()) {
                LOGGER.warn("nsk{} - request is CANCELD, cancel aSynSend");
                throw new NetconfException(2000);
            }
            session.aSynSend(cmd, rpcHandler);
        } catch (NetconfException e) {
            sending.release();
            throw e;
        }
    }

    private boolean isCancel() {
        return (cancel != null) && cancel.isCancel();
    }

    /**
     * Expects timeScheduled to have been set whenever the session is open, since it is cancelled
     * here without a null check. cancel(false) lets a running timer task finish, and
     * NetconfSessionUtil then schedules a new timer for this session.
     */
    private void delayIdleTimer() {
        if (!closed) {
            this.timeScheduled.cancel(false);
            this.timeScheduled = null;
            NetconfSessionUtil.getIns().startIdleTimer(this);
        }
    }

    public String getNedn() {
        return neDn;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NetconfSessionImpl [neDn=")
            .append(neDn)
            .append(", sessionKey=")
            .append(sessionKey)
            .append(", session=")
            .append(session)
            .append(']');
        return builder.toString();
    }

    /**
     * 内部类
     * RPC回调处理类
     */
    private class RpcHandler implements IAsyncRpcHandler {

        final IReplyListener listener;

        /**
         * First package of a multi-package reply; it stays null while only single replies have
         * arrived.
         */
        IRpcReply cachedReply;

        RpcHandler(IReplyListener listener) {
            this.listener = listener;
        }

        @Override
        public void handle(IRpcReply resp) {

            // Freed before sendNext is called, so the follow-up request can take the permit again
            // on the same session.
            sending.release();

            // Later packages are appended to the first one. Example with three packages: p1 has
            // more data, so cachedReply becomes p1 and get-next is sent. p2 is appended to p1 and
            // get-next is sent again. p3 is appended, has no more data, and p1 is delivered
            // holding all three.
            if (cachedReply != null) {
                cachedReply.addPackage(resp);
            }

            // A package that is not OK ends the chain even if it claims more data. With a cache
            // present it has already been appended, and the cache is delivered with it included.
            if (resp.isOK() && resp.hasNext()) {
                if (cachedReply == null) {
                    cachedReply = resp;
                }
                try {
                    sendNext(resp.getSetID(), this);
                } catch (NetconfException e) {
                    LOGGER.error(e.getMessage(),e);
                    listener.responseErr(e);
                }
            } else if (cachedReply != null) {
                listener.onResponse(cachedReply);
            } else {
                listener.onResponse(resp);
            }
        }

        @Override
        public void exception(NetconfException e) {
            // Errors and timeouts also free the permit, so one failed request does not block the
            // next send.
            sending.release();
            listener.responseErr(e);
        }
    }

    public Long getSessionKey() {
        return sessionKey;
    }

    public ISession getSession() {
        return session;
    }

    /**
     * Returned so callers can synchronize on it; nothing in this class locks it.
     */
    public Object getCloseLock() {
        return closeLock;
    }

    public ScheduledFuture<?> getTimeScheduled() {
        return timeScheduled;
    }

    public void setTimeScheduled(ScheduledFuture<?> timeScheduled) {
        this.timeScheduled = timeScheduled;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Setting this to true stops later sends from restarting the idle timer; it has no other
     * effect inside this class.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

}
