// Stand-in for the message bus (MRB) SDK's proxy registry (outside platform code). The bus runs
// inside this program: a message is handed to the listener that a process of this program has
// registered for its command code at the receiver address; a message for any other process gets
// NO_RECEIVER, since no outside bus is attached.
package com.huawei.communicate.proxy;

import com.huawei.communicate.core.MSGHead;
import com.huawei.communicate.core.info.ProcessInfo;
import com.huawei.communicate.util.receive.ILiteReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MsgProxy {
    private static final Logger LOGGER = LoggerFactory.getLogger(MsgProxy.class);

    private static final Map<Long, LocalProxyService> PROXIES = new ConcurrentHashMap<>();

    private static final ExecutorService DELIVERY = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "mrb-delivery");
        thread.setDaemon(true);
        return thread;
    });

    private MsgProxy() {
    }

    /**
     * The proxy of the given process of this program, or null when the process is not valid.
     */
    public static IProxyService getProxyService(ProcessInfo process) {
        if (process == null || !process.isValid()) {
            return null;
        }
        return PROXIES.computeIfAbsent(key(process.getProcID(), process.getProcHandle()),
            k -> new LocalProxyService(process.getProcID(), process.getProcHandle()));
    }

    private static long key(char procId, char handle) {
        return ((long) procId << 16) | handle;
    }

    private static final class LocalProxyService implements IProxyService {
        private final char procId;

        private final char handle;

        private final Map<Integer, ILiteReceiver> listeners = new ConcurrentHashMap<>();

        LocalProxyService(char procId, char handle) {
            this.procId = procId;
            this.handle = handle;
        }

        @Override
        public int sendMessage(MSGHead head, Object request, Object response, int timeoutSeconds) {
            head.senderProcID = procId;
            head.senderHandle = handle;
            LocalProxyService target = PROXIES.get(key(head.receiverProcID, head.receiverHandle));
            ILiteReceiver listener = target == null ? null : target.listeners.get(head.cmdCode);
            if (listener == null) {
                LOGGER.warn("no receiver for cmdCode {} at process {}", head.cmdCode, (int) head.receiverProcID);
                return NO_RECEIVER;
            }
            Future<Integer> result = DELIVERY.submit(() -> listener.onMessage(head, request, response));
            try {
                return result.get(timeoutSeconds, TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                result.cancel(true);
                return TIMEOUT;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return RECEIVER_ERROR;
            } catch (ExecutionException e) {
                LOGGER.error("receiver of cmdCode {} failed", head.cmdCode, e.getCause());
                return RECEIVER_ERROR;
            }
        }

        @Override
        public int sendMessage(MSGHead head, Object request, Object response) {
            return sendMessage(head, request, response, DEFAULT_TIMEOUT);
        }

        @Override
        public void addMessageListener(int cmdCode, ILiteReceiver listener) {
            listeners.put(cmdCode, listener);
        }
    }
}
