/*
 * Splits a stream of monitor instance resources into batches of up to 1000 and runs one create or
 * delete sub-worker per batch, then merges their results into one WorkResult. Producers call
 * addMonitorResourcesToQueue any number of times and must finish with closeMonitorResourcesQueue,
 * because doInBackground keeps looping on batchTake until the closed queue is drained.
 * doInBackground starts each sub-worker and puts it on the workers queue. A WorkersTracker on the
 * second pool thread takes them off, waits for each result, publishes its details and folds them
 * into the total that doInBackground returns. A semaphore permit is taken per sub-worker and given
 * back in its done hook, which is what lets the loop spawn the next one.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import com.huawei.bsp.exception.OSSException;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.WorkDetail;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BatchInstance worker.
 */
public class BatchInstanceWorker
        extends AbstractWorker<WorkResult<MonitorInstanceResource>, WorkDetail<MonitorInstanceResource>> {

    /**
     * Two pool threads are needed. execute runs doInBackground on one, and doInBackground submits
     * the WorkersTracker to the same pool, which takes the other. With a single thread the tracker
     * would sit queued while doInBackground blocks in future.get waiting for it.
     */
    public static final int N_THREADS = 2;

    private static final Logger LOGGER = LoggerFactory.getLogger(BatchInstanceWorker.class);

    /**
     * Upper bound for one batchTake call, and so for the resources one sub-worker handles. For
     * example, 2500 resources already queued and then closed are taken as 1000, 1000 and 500, and
     * the next call returns -1.
     */
    private static final int EMSCONFIG_MAX_REQUEST_SIZE = 1000;

    /**
     * Permits for the fair semaphore. One is taken before each sub-worker is spawned and returned
     * in its done hook, so at most five sub-workers are unfinished at once and the sixth batch
     * waits in acquire.
     */
    private static final int MAX_AVAILABLE = 5;

    private static final long serialVersionUID = -5262584792070063843L;

    private final String appName;

    private final MetricDto.PersistentTypeEnum persistentType;

    private final OperationType type;

    /**
     * Selects the config worker classes instead of the instance worker classes in doInBackground.
     */
    private final boolean isConfig;

    private final Semaphore available = new Semaphore(MAX_AVAILABLE, true);

    private final BufferedBlockingQueue<MonitorInstanceResource> instancesQueue = new BufferedBlockingQueue<MonitorInstanceResource>();

    /**
     * Hand-off from doInBackground, which adds each started sub-worker, to the tracker, which
     * removes it and appends it again if its result is not ready within three seconds.
     */
    private final BlockingQueue<MonitorInstanceWorker> workers = new LinkedBlockingQueue<MonitorInstanceWorker>();

    /**
     * Operation type.
     */
    public enum OperationType {
        CREATE, DELETE
    }

    /**
     * Constructor.
     *
     * @param type The operation type.
     * @param appName The app name.
     * @param persistentType The persistent type.
     * @param isConfig is config task or not.
     */
    public BatchInstanceWorker(final OperationType type, final String appName,
            final MetricDto.PersistentTypeEnum persistentType, boolean isConfig) {
        super("BatchInstanceWorker_" + type, N_THREADS);
        this.type = type;
        this.appName = appName;
        this.persistentType = persistentType;
        this.isConfig = isConfig;
    }

    /**
     * Put instancesQueue to queue.
     *
     * @param resources need to add .
     */
    public void addMonitorResourcesToQueue(Collection<? extends MonitorInstanceResource> resources) {
        // Throws IllegalStateException once closeMonitorResourcesQueue has run, since the queue
        // refuses additions after close.
        instancesQueue.addAll(resources);
    }

    /**
     * Close instancesQueue.
     */
    public void closeMonitorResourcesQueue() {
        // Places the end marker behind all queued resources. Without this call batchTake never
        // returns -1, and doInBackground keeps waiting.
        instancesQueue.close();
    }

    @Override
    protected WorkResult<MonitorInstanceResource> doInBackground() throws OSSException {
        LOGGER.info("[MonitorInstance] BATCH WORKER: {} Start", getWorkerName());
        // Submit the tracker that collects the results of the workers
        WorkersTracker tracker = new WorkersTracker();
        // Submitted before the loop so that results are collected while batches are still being
        // spawned. hasMoreWorker starts true, so the tracker keeps polling even before the first
        // sub-worker is added.
        Future<WorkResult<MonitorInstanceResource>> future = getWorkersExecutorService().submit(tracker);
        try {
            // The same list is reused for every batch because batchTake clears it first. Each
            // sub-worker therefore gets its own clones through deepCopy, so refilling the list
            // cannot change a running batch.
            List<MonitorInstanceResource> batch = new ArrayList<MonitorInstanceResource>();
            /*
             * Wait for instances. Create optimum number of workers to process the
             * instances. For semaphore, acquire before spawning new workers
             */
            while (instancesQueue.batchTake(batch, 1, EMSCONFIG_MAX_REQUEST_SIZE) != -1) {
                LOGGER.info("[MonitorInstance] BATCH WORKER: Get tasks size {}", batch.size());
                // Blocks while five sub-workers are unfinished. The permit comes back from the
                // done override built in createWorker or createConfigWorker.
                available.acquire();

                // Create one worker. Each worker will process at most
                // EMSCONFIG_MAX_REQUEST_SIZE instances
                MonitorInstanceWorker worker = null;

                if (!isConfig) {
                    worker = createWorker(batch, type);
                    LOGGER.warn("[MonitorInstance] BATCH WORKER: Create one {} worker to process instances {}.", type,
                            batch.size());
                } else {
                    worker = createConfigWorker(batch, type);
                    LOGGER.warn("[ConfigInstance] BATCH WORKER: Create one {} worker to process instances {}.", type,
                            batch.size());
                }

                // Spawn worker
                worker.execute();
                // A worker has been created.
                // Notify tracker to keep watching
                tracker.hasMoreWorker = true;
                // Added only after execute, so the tracker may meet a worker that is already
                // running or finished. Either way it waits on the worker through get.
                workers.add(worker);
            }

            /*
             * All workers have been created. No more instances to process. Turn off
             * tasks tracker.
             */
            tracker.hasMoreWorker = false;
            // Reached only after batchTake returned -1, meaning the queue was closed and drained.
            // Clearing hasMoreWorker just before lets the tracker end once the workers queue is
            // empty, and future.get then returns its merged result.
            LOGGER.info("[MonitorInstance] BATCH WORKER: No more instances to process. Wait for {} workers finish.",
                    type);
            // Wait until all workers have finished processing
            return future.get();
        } catch (InterruptedException e) {
            // Interrupted while waiting in batchTake, in acquire or in future.get.
            throw new OSSException("app.monitorinstance.BatchInsError",
                    "An exception occurred when batch processing monitor instances.", e);
        } catch (ExecutionException e) {
            // Tracker failures arrive wrapped in ExecutionException. An OSSException cause is
            // rethrown unchanged, and any other cause is wrapped in a new OSSException.
            if (e.getCause() instanceof OSSException) {
                throw (OSSException) e.getCause();
            }

            throw new OSSException("app.monitorinstance.BatchInsError",
                    "An exception occurred when batch processing monitor instances.", e);
        } finally {
            // Also runs on the exception paths, so the tracker stops once the sub-workers already
            // queued have been taken.
            tracker.hasMoreWorker = false;
        }
    }

    /**
     * Each anonymous subclass runs the inherited done and then returns the semaphore permit.
     * FutureTask calls done on success, failure and cancellation alike, so the permit is released
     * in every case.
     */
    private MonitorInstanceWorker createWorker(List<MonitorInstanceResource> batch, OperationType operationType) {
        LOGGER.warn("Operate type: {}", operationType);
        if (OperationType.CREATE.equals(operationType)) {
            return new CreateInstanceWorker(deepCopy(batch), appName, persistentType) {
                private static final long serialVersionUID = -1391009255299325944L;

                @Override
                protected void done() {
                    super.done();
                    available.release();
                }
            };
        } else {
            return new DeleteInstanceWorker(deepCopy(batch), appName, persistentType) {
                private static final long serialVersionUID = -7624514624798264536L;

                @Override
                protected void done() {
                    super.done();
                    available.release();
                }
            };
        }
    }

    /**
     * Config worker.
     *
     * @param batch Need to register Instance List.
     * @param operationType Operation type.
     * @return MonitorInstanceWorker.
     */
    private MonitorInstanceWorker createConfigWorker(List<MonitorInstanceResource> batch,
            OperationType operationType) {

        // Same shape as createWorker but with the config worker classes. CREATE picks the create
        // class, and any other type, here DELETE, picks the delete class.
        LOGGER.warn("Operate operationType: {}", operationType);
        if (OperationType.CREATE.equals(operationType)) {
            return new CreateConfigWorker(deepCopy(batch), appName, persistentType) {

                private static final long serialVersionUID = -6344968426271711297L;

                @Override
                protected void done() {
                    super.done();
                    available.release();
                }
            };
        } else {
            return new DeleteConfigWorker(deepCopy(batch), appName, persistentType) {

                private static final long serialVersionUID = 5803548363073885152L;

                @Override
                protected void done() {
                    super.done();
                    available.release();
                }
            };
        }
    }

    /**
     * DeepCopy instance.
     *
     * @param batch OldList.
     * @return NewList.
     */
    public List<MonitorInstanceResource> deepCopy(List<MonitorInstanceResource> batch) {
        // Clones each resource with clone. If one throws CloneNotSupportedException, the error is
        // logged and the list holds only the clones made before it.
        List<MonitorInstanceResource> dc = new ArrayList<MonitorInstanceResource>();
        try {
            for (MonitorInstanceResource mi : batch) {
                dc.add(mi.clone());
            }
        } catch (CloneNotSupportedException e) {
            LOGGER.error("MonitorInstanceResource deepCopy: Exception is:", e);
        }
        return dc;
    }

    /**
     * WorkersTracker.
     */
    private class WorkersTracker implements Callable<WorkResult<MonitorInstanceResource>> {
        /**
         * Starts true so that an empty workers queue at startup does not end the loop.
         * doInBackground writes it from another thread.
         */
        private boolean hasMoreWorker = true;

        @Override
        public WorkResult<MonitorInstanceResource> call() throws OSSException {
            WorkResult<MonitorInstanceResource> totalResult = new WorkResult<MonitorInstanceResource>();

            // Runs until doInBackground has cleared hasMoreWorker and every queued sub-worker has
            // been taken.
            while (hasMoreWorker || !workers.isEmpty()) {
                try {
                    /*
                     * Take a worker from the list workers. If the wait times out,
                     * check again whether more workers may still come.
                     */
                    final MonitorInstanceWorker worker = workers.poll(10, TimeUnit.SECONDS);
                    // A null from the 10-second poll just loops back to re-check the exit
                    // condition.
                    if (worker != null) {
                        try {
                            // A result not ready within three seconds throws TimeoutException, and
                            // the worker goes to the tail of the queue, so slow workers are
                            // revisited after the others.
                            WorkResult<MonitorInstanceResource> batchResult = worker.get(3, TimeUnit.SECONDS);
                            LOGGER.info("[MonitorInstance] BATCH WORKER: One worker {} finishs.",
                                    worker.getWorkerName());

                            totalResult.getDetails().addAll(batchResult.getDetails());
                            // Passes the batch details to process of this BatchInstanceWorker, on
                            // the tracker thread. AbstractWorker's default only logs them.
                            publish(batchResult.getDetails());

                            // If any error occurs from the batch, mark the total result as failed
                            if (batchResult.getErrorCode() != 0) {
                                // A nonzero batch code marks the total as 1. A sub-worker that
                                // threw sets -1 in the catch below instead.
                                totalResult.setErrorCode(1);
                            }
                        } catch (TimeoutException e) {
                            LOGGER.info("[MonitorInstance] BATCH WORKER: One worker {} times out. Go on waiting.",
                                    worker.getWorkerName());
                            workers.add(worker);
                        } catch (ExecutionException e) {
                            LOGGER.error("[MonitorInstance] BATCH WORKER: One worker {} occurs an exception.",
                                    worker.getWorkerName());
                            LOGGER.error("[MonitorInstance] BATCH WORKER: Exception is:", e);

                            if (e.getCause() instanceof OSSException) {
                                OSSException omsEx = (OSSException) e.getCause();
                                String message = omsEx.getDetail();
                                LOGGER.error("messageBATCH WORKER MESSAGE: Exception is:", message);
                            }

                            // The failed worker is not re-queued, so its details are absent from
                            // the total.
                            totalResult.setErrorCode(-1);
                        }
                    }
                } catch (InterruptedException e) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("[MonitorInstance] BATCH WORKER: An exception occurred "
                                + "when batch processing monitor instances.", e);
                    }

                    // Ends the tracker. doInBackground then receives this as the cause of an
                    // ExecutionException and rethrows it.
                    throw new OSSException("app.monitorinstance.BatchInsError",
                            "An exception occurred when batch processing monitor instances.", e);
                }
            }

            return totalResult;
        }
    }
}
