/*
 * Fans a list of changed entity metadata out to every Spring-injected change listener without
 * blocking the caller. publishEntityMetaInfos wraps each listener in a CallableObj and submits
 * them all to a pool sized HANDLE_THREAD_NUM. It then hands the resulting futures to a separate
 * pool, where a RunnableObj waits on them in turn and logs each outcome.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.util.ExecutorUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EntityMetaInfoChangePublisher
{
    private static final int HANDLE_THREAD_NUM = 2;
    private static final int WAIT_THREAD_NUM = 1;

    /**
     * Counted in seconds, since RunnableObj passes it with TimeUnit.SECONDS: 7200 s is two hours
     * per listener.
     */
    private static final int DEFAULT_HANDLER_TIMEOUT = 7200;

    private static final Logger LOGGER = LoggerFactory.getLogger(EntityMetaInfoChangePublisher.class);

    /**
     * Injected by setter; null or empty means publishing is a no-op.
     */
    private List<IEntityMetaInfoChangeListener> entityMetaInfoChangeListeners;

    private final ExecutorService executor = ExecutorUtils.newFixedThreadPool(HANDLE_THREAD_NUM,
        "entityMetaChange");

    private final ExecutorService waitResultExecutor = ExecutorUtils.newFixedThreadPool(WAIT_THREAD_NUM,
        "entityMetaChangeResult");

    private final int listenerHandleTimeout = DEFAULT_HANDLER_TIMEOUT;

    @Autowired
    public void setEntityMetaInfoChangeListeners(List<IEntityMetaInfoChangeListener> entityMetaInfoChangeListeners)
    {
        this.entityMetaInfoChangeListeners = entityMetaInfoChangeListeners;
    }

    void publishEntityMetaInfos(List<EntityMetaInfo> changedEntityMetaInfos)
    {
        // Nothing is submitted when there are no changes or no listeners.
        if (CollectionUtils.isEmpty(changedEntityMetaInfos) || CollectionUtils.isEmpty(entityMetaInfoChangeListeners))
        {
            return;
        }

        List<Callable<Void>> callables = new ArrayList<>();
        for (IEntityMetaInfoChangeListener entityMetaInfoChangeListener : entityMetaInfoChangeListeners)
        {
            // All listeners receive the same list instance here; CallableObj copies it for each
            // call.
            callables.add(new CallableObj(entityMetaInfoChangeListener, changedEntityMetaInfos));
        }

        // 提交
        long startTime = System.currentTimeMillis();
        // startTime is taken before submission, so the logged times include queueing in the pool.
        Collection<Future<Void>> futures = ExecutorUtils.submit(executor, callables);

        // 异步等待
        asyncWaitResults(startTime, futures);
    }

    private void asyncWaitResults(long startTime, Collection<Future<Void>> futures)
    {
        // Returns immediately; waiting and logging happen on waitResultExecutor, so the publisher
        // never blocks on listeners.
        waitResultExecutor.execute(new RunnableObj(futures, startTime, listenerHandleTimeout));
    }

    /**
     * Waits for each listener future in submission order and logs its outcome.
     */
    private static class RunnableObj implements Runnable
    {
        private final Collection<Future<Void>> futures;

        private final long startTime;

        private final int listenerHandleTimeout;

        RunnableObj(Collection<Future<Void>> futures, long startTime, int listenerHandleTimeout)
        {
            this.futures = futures;
            this.startTime = startTime;
            this.listenerHandleTimeout = listenerHandleTimeout;
        }

        @Override
        public void run()
        {
            // The timeout applies to each future separately, so with three slow listeners the
            // total wait can reach three times 7200 s.
            for (Future<Void> future : futures)
            {
                boolean success = false;
                long userTime = System.currentTimeMillis() - startTime;
                try
                {
                    // 同步等待，带上最大超时
                    future.get(listenerHandleTimeout, TimeUnit.SECONDS);
                    success = true;
                }
                catch (InterruptedException | ExecutionException | TimeoutException e)
                {
                    // A listener's exception arrives here wrapped in ExecutionException; a timeout
                    // only stops waiting and does not cancel the task.
                    LOGGER.error("entityMetaInfoChangeListener handle ex. useTime={}(ms), timeout={}(s)", userTime,
                        listenerHandleTimeout, e);
                }
                finally
                {
                    // Logged for every future, successful or not.
                    LOGGER.info(
                        "entityMetaInfoChangeListener submit end. success={}, useTime={}(ms), timeout={}(s)",
                        success, userTime, listenerHandleTimeout);
                }
            }
        }
    }

    /**
     * Runs one listener on one batch of changes, logging start and end with the elapsed time.
     */
    private static class CallableObj implements Callable<Void>
    {
        private final IEntityMetaInfoChangeListener entityMetaInfoChangeListener;

        private final List<EntityMetaInfo> changedEntityMetaInfos;

        @Override
        public Void call() throws Exception
        {
            boolean success = false;
            long startTime = System.currentTimeMillis();
            LOGGER.info("start handle: changedEntityMetaInfoSize={}, listener={}", changedEntityMetaInfos.size(),
                entityMetaInfoChangeListener.getClass().getName());

            try
            {
                // Each listener gets its own ArrayList copy, so one listener's changes to the list
                // do not reach the others.
                entityMetaInfoChangeListener.handle(new ArrayList<>(changedEntityMetaInfos));
                success = true;
            }
            finally
            {
                // The finally block logs even when handle throws; the exception then propagates
                // into the Future.
                long userTime = System.currentTimeMillis() - startTime;
                LOGGER.info("end handle: success={}, changedEntityMetaInfoSize={}, listener={}, useTime={}(ms)",
                    success, changedEntityMetaInfos.size(), entityMetaInfoChangeListener.getClass().getName(),
                    userTime);
            }

            return null;
        }

        CallableObj(IEntityMetaInfoChangeListener entityMetaInfoChangeListener,
            List<EntityMetaInfo> changedEntityMetaInfos)
        {
            this.entityMetaInfoChangeListener = entityMetaInfoChangeListener;
            this.changedEntityMetaInfos = changedEntityMetaInfos;
        }
    }
}
