/*
 * Runs selection tasks synchronously on a fork/join pool that each selector instance owns, with
 * one worker thread. submit blocks the caller until the task returns its ResultHolder. The custom
 * factory gives the worker a recognizable thread name.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;

/**
 * AbstractSelector
 * select service abstract class
 */
public abstract class AbstractSelector<T, E> implements SelectService<T, E> {
    private static final String SELECTOR_WORKER_NAME_PREFIX = "Cluster-Selector-Worker-";

    private static final int SELECT_PARALLELISM = 1;

    /**
     * The empty handler discards uncaught worker exceptions, and false selects LIFO scheduling for
     * any forked subtasks.
     */
    private final ForkJoinPool selectExecutor = new ForkJoinPool(SELECT_PARALLELISM, new SelectorWorkerThreadFactory(),
        (t, e) -> {}, false);

    protected ResultHolder<T> submit(AbstractSelectTask<T> task) {
        return selectExecutor.invoke(task);
    }

    static class SelectorWorkerThreadFactory implements ForkJoinPool.ForkJoinWorkerThreadFactory {
        @Override
        public ForkJoinWorkerThread newThread(ForkJoinPool pool) {
            ForkJoinWorkerThread selectorWorker = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool);
            // The name is the prefix plus the pool index, for example Cluster-Selector-Worker-0
            // for the single worker.
            selectorWorker.setName(SELECTOR_WORKER_NAME_PREFIX + selectorWorker.getPoolIndex());
            return selectorWorker;
        }
    }
}
