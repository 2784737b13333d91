/*
 * Opens password-authenticated SSH sessions on the shared client and runs per-session output and
 * error reader tasks. doConnect takes the client from ClientUtil and installs a host-key verifier
 * backed by SshFingerPrintMgr; the verifier records a host's fingerprint on first contact and
 * afterwards requires a match. doConnect then connects and authenticates within the argument's
 * response timeout, closing the session if authentication fails. start must run first: it launches
 * the RecPolling loop and creates the 100-thread pool that executes readers. Callers register a
 * session's two Runnables with startRecListen and report each finish with outRunEnd or
 * errorRunEnd. The polling loop resubmits any reader that is not running, with all of this
 * coordinated through RP_LOCK.
 */
package com.huawei.nce.collector.common.ssh.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.ssh.model.CommunicateArg;
import com.huawei.nce.collector.common.threadfactory.MyThreadFactory;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ClientChannel;
import org.apache.sshd.client.future.AuthFuture;
import org.apache.sshd.client.future.ConnectFuture;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.SshException;
import org.apache.sshd.common.config.keys.KeyUtils;

/**
 * SshSessionUtil
 */
public final class SshSessionUtil
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SshSessionUtil.class);

    private static final SshSessionUtil INSTANCE = new SshSessionUtil();

    /**
     * Source of session ids; incrementAndGet makes the first id handed out 1.
     */
    private static final AtomicLong SID = new AtomicLong(0);

    /**
     * Monitor the polling loop waits on and that registration and reader-finish calls notify; it
     * also guards assignment of recExecSvc.
     */
    private static final Object RP_LOCK = new Object();

    private static final int FIX_THREAD_POOL_SIZE = 100;

    /**
     * Keyed by session id; while an entry is present the polling loop keeps resubmitting its
     * readers, until removeRecListener drops it.
     */
    private final ConcurrentMap<Long, RecListener> recListenerMap = new ConcurrentHashMap<>();

    private ExecutorService recExecSvc;

    private SshSessionUtil()
    {
    }

    public static SshSessionUtil getIns()
    {
        return INSTANCE;
    }

    public void start()
    {
        LOGGER.info("ssh start");
        ExecutorService recPollingSvc =
                        Executors.newSingleThreadExecutor(new MyThreadFactory("enterprise.netconf.recpolling."));
        // The loop reaches recExecSvc only after a listener is registered and it is notified, so
        // start must assign the pool before any startRecListen call.
        recPollingSvc.execute(new RecPolling());
        synchronized (RP_LOCK)
        {
            recExecSvc = Executors.newFixedThreadPool(FIX_THREAD_POOL_SIZE,
            new ThreadFactoryBuilder().setNameFormat("enterprise.netconf.recexec-%d")
                                      .build());
        }

    }

    public Long getNextSessionId()
    {
        return SID.incrementAndGet();
    }

    private void authenticate(ClientSession session, CommunicateArg arg)
        throws IOException
    {
        boolean authenticated = false;
        // Only code 1, password, can authenticate; 2 and 3 are logged as unsupported public key,
        // and any other value as illegal, all leaving authenticated false.
        switch (arg.getAuth())
        {
            case 1:
                long authBegin = System.currentTimeMillis();
                session.addPasswordIdentity(new String(arg.getValue()));
                AuthFuture auth = session.auth().verify();
                // A timed-out wait is only logged; the outcome is still decided by isSuccess
                // below.
                if (!auth.await(arg.getResponseTimeout()))
                {
                    long authCostTime = System.currentTimeMillis() - authBegin;
                    LOGGER.error("device {} - auth not ready: cost {}ms, config timeout {}ms", arg.getIp(),
                            authCostTime, arg.getResponseTimeout());
                }
                authenticated = auth.isSuccess();
                break;
            case 2:
            case 3:
                LOGGER.error("device {} - unsupport PUBLIC KEY", arg.getIp());
                break;
            default:
                LOGGER.error("device {} - illegal authentication type", arg.getIp());
                break;
        }

        // Every path other than a successful password authentication reaches this throw.
        if (!authenticated)
        {
            throw new SshException("authenticated failed");
        }
    }

    public ClientSession doConnect(CommunicateArg arg, Long sid)
        throws IOException
    {
        SshClient sshClient = ClientUtil.getSshClient();
        // The verifier is set on the shared client on every connect, replacing whatever was
        // installed before.
        initServerKeyVerifier(sshClient);
        long conBegin = System.currentTimeMillis();
        ConnectFuture future = sshClient.connect(arg.getName(), arg.getIp(), arg.getPort());
        // Waits up to the response timeout; the error log then names the session id, so a timeout
        // on session 7 logs "device 7".
        if (!future.await(arg.getResponseTimeout()))
        {
            long connectCostTime = System.currentTimeMillis() - conBegin;
            LOGGER.error("device {} - connect not ready: cost {}ms, config timeout {}ms",
            sid, connectCostTime, arg.getResponseTimeout());
            throw new SshException("connect not ready");
        }
        LOGGER.debug("device {} - doConnect: client connect", sid);
        ClientSession clientSession = future.getSession();
        if (clientSession == null)
        {
            throw new SshException("client session is null");
        }
        try
        {
            authenticate(clientSession, arg);
        }
        catch (IOException e)
        {
            // The session is closed before the exception is passed on, so the caller never
            // receives an unauthenticated session.
            clientSession.close(true);
            throw e;
        }
        return clientSession;
    }

    public void initServerKeyVerifier(SshClient sshClient)
    {
        sshClient.setServerKeyVerifier((clientSession, socketAddress, publicKey) ->
        {
            if (!(socketAddress instanceof InetSocketAddress))
            {
                LOGGER.error("socket address is not inet socket");
                return false;
            }
            // Fingerprints are stored under the host name taken from the socket address.
            final String hostname = ((InetSocketAddress) socketAddress).getHostName();
            final String fingerPrint = KeyUtils.getFingerPrint(publicKey);
            // First contact: the presented key's fingerprint is stored and accepted; if the store
            // is full, the key is rejected instead.
            if (!SshFingerPrintMgr.getInstance().isFingerPrintExist(hostname))
            {
                try
                {
                    SshFingerPrintMgr.getInstance().addFingerPrint(hostname, fingerPrint);
                }
                catch (SshException e)
                {
                    LOGGER.error("add fingerprint fail", e);
                    return false;
                }
                LOGGER.info("first connect device, check server key ok.");
                return true;
            }
            final String localFingerPrint = SshFingerPrintMgr.getInstance().getFingerPrint(hostname);
            // Later contacts pass only when the stored fingerprint equals the presented one
            // exactly.
            boolean isPublicKeyCorrect = StringUtils.equals(fingerPrint, localFingerPrint);
            LOGGER.info("check serve key result {}", isPublicKeyCorrect);
            return isPublicKeyCorrect;
        });
    }

    public void removeRecListener(Long sessionId)
    {
        recListenerMap.remove(sessionId);
    }

    public void closeSession(ClientSession clientSession, ClientChannel clientChannel)
    {
        if (null != clientChannel)
        {
            clientChannel.close(true);
        }
        if (null != clientSession)
        {
            clientSession.close(true);
        }
    }

    public void startRecListen(Long sessionId, Runnable out, Runnable error)
    {
        // Replaces any listener already held for the same id, with both running flags starting at
        // false.
        recListenerMap.put(sessionId, new RecListener(out, error));

        synchronized (RP_LOCK)
        {
            RecListener recListener = recListenerMap.get(sessionId);
            if (recListener != null)
            {
                // Wakes the polling loop so the new session's readers are submitted without
                // waiting for another event.
                RP_LOCK.notifyAll();
            }
        }
    }

    /**
     * Called when the output reader finishes. Flipping outRunning back to false and notifying lets
     * the loop submit the same Runnable again; the notify happens only if the flag was true, so a
     * repeated call does nothing.
     */
    public void outRunEnd(Long sessionId)
    {
        RecListener rec = recListenerMap.get(sessionId);
        if (rec != null)
        {
            synchronized (RP_LOCK)
            {
                if (rec.getOutRunning().compareAndSet(true, false))
                {
                    RP_LOCK.notifyAll();
                }
            }
        }
    }

    public void errorRunEnd(Long sessionId)
    {
        RecListener rec = recListenerMap.get(sessionId);
        if (rec != null)
        {
            synchronized (RP_LOCK)
            {
                if (rec.getErrRunning().compareAndSet(true, false))
                {
                    RP_LOCK.notifyAll();
                }
            }
        }
    }

    /**
     * Pairs a session's two reader tasks with flags saying whether each is currently submitted;
     * false means the poller may run it.
     */
    private static final class RecListener
    {
        private final Runnable out;

        private final Runnable error;

        private final AtomicBoolean outRunning;

        private final AtomicBoolean errRunning;

        Runnable getOut()
        {
            return out;
        }

        Runnable getError()
        {
            return error;
        }

        AtomicBoolean getOutRunning()
        {
            return outRunning;
        }

        AtomicBoolean getErrRunning()
        {
            return errRunning;
        }

        RecListener(Runnable out, Runnable error)
        {
            this.out = out;
            this.error = error;
            this.outRunning = new AtomicBoolean(false);
            this.errRunning = new AtomicBoolean(false);
        }
    }

    private final class RecPolling
        implements Runnable
    {
        @Override
        public void run()
        {
            // Each pass submits every registered reader whose flag is false, setting it true
            // first, and then waits on RP_LOCK.
            while (true)
            {
                boolean roundSub = false;
                // entrySet is a live view of the concurrent map, so each pass sees listeners added
                // or removed since the last one without copying.
                Set<Map.Entry<Long, RecListener>> cached = recListenerMap.entrySet();
                synchronized (RP_LOCK)
                {
                    // submit every reader that is not already running
                    for (Map.Entry<Long, RecListener> entry : cached)
                    {
                        RecListener recListener = entry.getValue();
                        if (recListener == null)
                        {
                            continue;
                        }
                        if (recListener.getOutRunning().compareAndSet(false, true))
                        {
                            recExecSvc.execute(recListener.getOut());
                            roundSub = true;
                        }
                        if (recListener.getErrRunning().compareAndSet(false, true))
                        {
                            recExecSvc.execute(recListener.getError());
                            roundSub = true;
                        }
                    }

                    // wait until a listener is added or a reader finishes
                    while (recListenerMap.isEmpty() || !roundSub)
                    {
                        try
                        {
                            RP_LOCK.wait();
                            roundSub = true;
                        }
                        catch (InterruptedException e)
                        {
                            LOGGER.error("RecPolling occuer InterruptedException");
                            // The interrupt status is restored and the wait loop continues.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            }
        }
    }
}
