/*
 * Keeps a process-wide cache of NETCONF sessions keyed by task ID, so work under one key reuses a
 * single connection. A caller registers a key with cacheKey, may mark it as connecting and attach
 * a device DN, then gets a lazily created session from getNetconfSession; unregistered keys get a
 * new uncached session on each call. Every created session borrows a connection from
 * NetconfConnectionUtil and gets a one-shot timer that, nine minutes later, closes whatever
 * session is cached under its key. removeCacheKey drops an entry without closing its session.
 */
package com.huawei.nce.collector.common.netconf.util;

import com.huawei.nce.collector.common.model.ICancel;
import com.huawei.nce.collector.common.netconf.api.INetconfSession;
import com.huawei.nce.collector.common.netconf.exception.AttestationException;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.model.NEParamCbb;
import com.huawei.nce.collector.common.netconf.service.NetconfSessionImpl;
import com.huawei.nce.collector.common.threadfactory.MyThreadFactory;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * session缓存管理
 */
public final class NetconfSessionUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfSessionUtil.class);

    private static final NetconfSessionUtil INSTANCE = new NetconfSessionUtil();

    /**
     * Maps each task ID to its cache entry; reads take no lock, while inserts and removals go
     * through SESSIONCACHE_MODIFY_LOCK.
     */
    private static final Map<Long, LongSessionCache> SESSIONCACHE = new ConcurrentHashMap<>();

    private static final Object SESSIONCACHE_MODIFY_LOCK = new Object();

    private static final int CORE_POOL_SIZE = 2;

    /**
     * Idle delay in minutes, counted from session creation, after which the timer closes a cached
     * session.
     */
    private static final int DELAY_TIME = 9;

    /**
     * Two threads run the idle-close tasks for all sessions of this singleton.
     */
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(CORE_POOL_SIZE,
            new MyThreadFactory("enterprise.netconf.timer."));

    /**
     * 存放session缓存数据
     * 
     */
    private static final class LongSessionCache {
        /**
         * Guards session creation and closing for this entry only, so different keys do not block
         * each other.
         */
        private final Object lock = new Object();

        private Boolean connectting = Boolean.FALSE;

        private INetconfSession session;

        private String neDn;
    }

    private NetconfSessionUtil() {
    }

    public static NetconfSessionUtil getIns() {
        return INSTANCE;
    }

    /**
     * 缓存唯一ID：reqSessionKey
     * 
     * @param reqSessionKey 任务ID
     */
    public void cacheKey(final Long reqSessionKey) {
        // The check and the put share one lock, so concurrent calls for the same key keep the
        // first entry and never replace one that holds a live session.
        synchronized (SESSIONCACHE_MODIFY_LOCK) {
            if (!checkCachedKey(reqSessionKey)) {
                SESSIONCACHE.put(reqSessionKey, new LongSessionCache());
            }
        }
    }

    /**
     * 判断session是否开始建立
     * 
     * @return boolean
     */
    public boolean checkStartSession(final Long reqSessionKey) {
        final LongSessionCache cache = SESSIONCACHE.get(reqSessionKey);
        return cache != null ? cache.connectting : false;
    }

    public void startSession(final Long reqSessionKey) {
        final LongSessionCache cache = SESSIONCACHE.get(reqSessionKey);
        if (cache != null && !cache.connectting) {
            cache.connectting = Boolean.TRUE;
        }
    }

    /**
     * 缓存设备Dn信息
     * 
     * @param reqSessionKey 任务ID
     * @param neDn 问题设备信息
     */
    public void cacheKeyDn(final Long reqSessionKey, final String neDn) {
        final LongSessionCache cache = SESSIONCACHE.get(reqSessionKey);
        if (cache != null && !neDn.equals(cache.neDn)) {
            cache.neDn = neDn;
        }
    }

    /**
     * 缓存Session
     * 
     * @param neParamCbb 问题设备信息
     * @param reqSessionKey 任务ID
     * @return netconf 实例
     * @throws NetconfException netconf异常
     */
    public INetconfSession getNetconfSession(final NEParamCbb neParamCbb, final Long reqSessionKey)
            throws NetconfException {
        final LongSessionCache cache = SESSIONCACHE.get(reqSessionKey);
        if (cache != null) {
            synchronized (cache.lock) {
                // The null check under the entry lock means concurrent callers for one key create
                // only one session; after closeCache clears it, the next call creates a fresh one.
                if (cache.session == null) {
                    cache.session = createSession(neParamCbb, reqSessionKey);
                }
                return cache.session;
            }
        }
        // Without a cache entry the new session is not stored, so the caller owns it and closes it
        // with closeCurSession.
        return createSession(neParamCbb, reqSessionKey);
    }

    /**
     * 检测是否已经缓存该Key
     * 
     * @param reqSessionKey 任务ID
     * @return boolean
     */
    public boolean checkCachedKey(final Long reqSessionKey) {
        return SESSIONCACHE.get(reqSessionKey) != null;
    }

    /**
     * 关闭当前Session
     * 
     * @param nfSession netconf 实例
     */
    public void closeCurSession(final INetconfSession nfSession) {
        // Only sessions whose key is no longer cached are closed here; a cached session stays open
        // for reuse until closeCache or the idle timer closes it.
        if (nfSession instanceof NetconfSessionImpl
                && !checkCachedKey(((NetconfSessionImpl) nfSession).getSessionKey())) {
            closeSession(nfSession);
        }
    }

    /**
     * 根据问题ID，到缓存中清楚问题设备的信息
     * 
     * @param reqSessionKey 任务ID
     * @return 问题设备的信息
     */
    public String closeCache(final Long reqSessionKey) {
        final LongSessionCache cache = SESSIONCACHE.get(reqSessionKey);
        if (cache != null) {
            synchronized (cache.lock) {
                closeSession(cache.session);
                cache.session = null;
            }
            // Returns the cached DN, which is null if cacheKeyDn was never called, even though the
            // session was still closed.
            return cache.neDn;
        }
        return null;
    }

    /**
     * 清楚缓存ID
     * 
     * @param reqSessionKey 任务ID
     * @return 是否清楚成功
     */
    public boolean removeCacheKey(final Long reqSessionKey) {
        boolean result;
        synchronized (SESSIONCACHE_MODIFY_LOCK) {
            // Only the map entry goes; any session still held in it is not closed here.
            result = SESSIONCACHE.remove(reqSessionKey) != null;
        }
        return result;
    }

    private INetconfSession createSession(final NEParamCbb neParamCbb, final Long reqSessionKey)
            throws NetconfException {
        NetconfSessionImpl result;
        try {
            final ICancel cancel = new ICancel();
            final String ex = "???";
            result = new NetconfSessionImpl(neParamCbb.getDn(), reqSessionKey,
                    NetconfConnectionUtil.getIns().borrowSession(ex,
                            NetconfConnectionUtil.getIns().convert(neParamCbb)), cancel);
            startIdleTimer(result);
        } catch (NetconfException e) {
            LOGGER.error(e.getMessage(), e);
            // A failure caused by an attestation error becomes code 1009; other failures keep
            // codes 98, 19 or 99, and any other code is replaced by one fixed fallback code.
            if (e.getCause() instanceof AttestationException) {
                // 认证错误
                throw new NetconfException(1009, e);
            }

            final int code = isKnownErrorCode(e.getErrorCode())
                    ? e.getErrorCode() : 1107495869;
            throw new NetconfException(code, e);
        }

        return result;
    }

    private boolean isKnownErrorCode(final int errorCode) {
        return errorCode == 98
                || errorCode == 19
                || errorCode == 99;
    }

    private void closeSession(final INetconfSession nfSession) {
        if (nfSession != null) {
            final NetconfSessionImpl sessionImpl = (NetconfSessionImpl) nfSession;
            // Under the session's close lock, the closed flag makes closing idempotent: a second
            // caller sees it set and neither cancels the timer nor returns the connection again.
            synchronized (sessionImpl.getCloseLock()) {
                if (!sessionImpl.isClosed()) {
                    sessionImpl.getTimeScheduled().cancel(false);
                    NetconfConnectionUtil.getIns().returnSession(sessionImpl.getSession());
                    sessionImpl.setClosed(true);
                }
            }
        }
    }

    /**
     * session空闲超时任务
     * 
     */
    private final class TimeProcess implements Runnable {
        private final NetconfSessionImpl session;

        private final long begin;

        TimeProcess(final NetconfSessionImpl session) {
            this.session = session;
            begin = System.currentTimeMillis();
        }

        @Override
        public void run() {
            final long idleTimeout = System.currentTimeMillis() - begin;
            LOGGER.warn("idle-timeout reach {}ms, close session", new Object[]{Long.valueOf(idleTimeout)});
            // If the key has no entry or no DN, closeCache returns null and nothing more happens;
            // otherwise closeCurSession runs, and it closes this session only if the key was
            // removed in the meantime.
            if (closeCache(session.getSessionKey()) != null) {
                closeCurSession(session);
            }
        }
    }

    /**
     * 启动定时任务
     * 
     * @param session netconf 实例
     */
    public void startIdleTimer(final NetconfSessionImpl session) {
        session.setTimeScheduled(timer.schedule(new TimeProcess(session), DELAY_TIME, TimeUnit.MINUTES));
    }
}
