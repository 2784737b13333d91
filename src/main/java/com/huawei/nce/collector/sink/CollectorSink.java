/*
 * Flume sink that drains its channel in transactional batches and hands each event to an output
 * plugin named in the configuration, optionally after an interceptor rewrites it. configure must
 * run first: it reads the batch size, loads and instantiates the output and interceptor classes by
 * reflection, and initializes both with the full parameter map. start and stop delegate to the
 * output plugin. process takes up to batchSize events in one transaction, turns the plugin's
 * integer result into a success count or an exception through getProcessSuccessCount, and commits
 * or rolls back the whole batch. Plugin failures in setup, start and stop are logged and reported
 * to the agent as a FAULT task message rather than thrown.
 */
package com.huawei.nce.collector.sink;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.intercept.CollectorInterceptor;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.utils.ReflectHelper;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.util.Map;

import org.apache.flume.Channel;
import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.EventDeliveryException;
import org.apache.flume.Sink;
import org.apache.flume.Transaction;
import org.apache.flume.conf.Configurable;
import org.apache.flume.instrumentation.SinkCounter;
import org.apache.flume.sink.AbstractSink;

/**
 * 将事件交给输出插件处理的sink
 *
 */
public class CollectorSink extends AbstractSink implements Configurable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectorSink.class);

    /**
     * Created in configure only when still null, so a later configure keeps the same counter and
     * its totals; start and stop rely on configure having run.
     */
    private SinkCounter sinkCounter;

    private int batchSize;

    // 过滤插件,缺省不加载,弱依赖
    private CollectorInterceptor interceptor;

    /**
     * Receives every taken event; instantiated by reflection from the plugin parameter.
     */
    private IOutput output;

    @SuppressWarnings("unchecked")
    @Override
    public void configure(Context context) {
        try {
            // A missing key gives parseInt a null, which also throws NumberFormatException, so a
            // missing value and a non-numeric value both fall back to DEFAULT_BATCH_SIZE (100); a
            // value of 0 or below parses and makes process commit without taking any event.
            this.batchSize = Integer.parseInt(context.getString(CollectorSinkConstants.PARAM_BATCH_SIZE_KEY));
        } catch (NumberFormatException e) {
            LOGGER.warn("Number format error, use default value, error message {}", e);
            this.batchSize = CollectorSinkConstants.DEFAULT_BATCH_SIZE;
        }

        String pluginClass = context.getString(CollectorSinkConstants.PARAM_PLUGIN_KEY);
        String interceptorClass = context.getString(CollectorSinkConstants.PARAM_INTERCEPTOR_KEY, CollectorSinkConstants.DEFAULT_INTERCEPTOR_CLASS);

        Class<IOutput> outputClazz = null;
        Class<CollectorInterceptor> interceptorClazz = null;
        // Both lookups share one try, so when the output class is not found the interceptor lookup
        // is skipped as well.
        try {
            outputClazz = (Class<IOutput>) ReflectHelper.getClassByName(pluginClass);
            interceptorClazz =
                (Class<CollectorInterceptor>) ReflectHelper.getClassByName(interceptorClass);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Find class error, error message {}", e);
        }

        try {
            if (null != outputClazz) {
                this.output = outputClazz.newInstance();
            }

            if (null != interceptorClazz) {
                this.interceptor = interceptorClazz.newInstance();
            }
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("Construct output and interceptor object error, error message {}", e);
        }

        // Output and interceptor receive the same whole sink parameter map, including the plugin,
        // interceptor and batchSize keys.
        Map<String, String> params = context.getParameters();
        try {
            this.output.initialize(params);
            if (this.interceptor != null) {
                this.interceptor.initialize(params);
            }
        } catch (TaskRunException e) {
            LOGGER.error("Initialize output and interceptor error, error message {}", e);
            TaskMessageReporter.getInstance().sendTaskMessage(
                TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
        }

        if (sinkCounter == null) {
            sinkCounter = new SinkCounter(getName());
        }
    }

    @Override
    public synchronized void start() {
        LOGGER.info("Start collector sink...");
        // The counter starts before the plugin; a plugin start failure is only reported as FAULT,
        // and the sink still finishes starting.
        this.sinkCounter.start();
        try {
            this.output.start();
        } catch (TaskRunException e) {
            LOGGER.error("Collector sink start error, error message {}, task will send fault state to the agent", e);
            TaskMessageReporter.getInstance().sendTaskMessage(
                TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
        }
        LOGGER.info("Start collector sink successfully");
        super.start();
    }

    @Override
    public Status process() throws EventDeliveryException {
        // Stays READY unless the very first take finds the channel empty or the batch fails.
        // BACKOFF makes the runner wait before polling again.
        Status result = Status.READY;
        Channel channel = getChannel();
        Transaction transaction = null;

        try {
            transaction = channel.getTransaction();
            // A null transaction only logs a warning and leaves the result READY, so no event is
            // taken and the runner polls again without waiting.
            if (null != transaction) {
                handleTransaction(transaction);
                long processSuccessCount = 0;
                long processedEvents = 0;
                // Every taken event counts toward the batch; a retry or back-off result rolls it back. Example:
                // batchSize 100 and 40 events then an empty take gives an underflow, READY, and at
                // most 40 added as drain successes.
                for (; processedEvents < this.batchSize; processedEvents += 1) {
                    Event event = channel.take();
                    if (event != null) {
                        processSuccessCount = getProcessSuccessCount(event, processSuccessCount);
                    } else {
                        if (processedEvents == 0) {
                            result = Status.BACKOFF;
                            this.sinkCounter.incrementBatchEmptyCount();
                        } else {
                            this.sinkCounter.incrementBatchUnderflowCount();
                        }
                        break;
                    }
                }
                // Events whose plugin state was unknown are committed too, so they leave the
                // channel without being counted as successes.
                transaction.commit();
                // Only events the plugin reported as PROCESS_SUCCESS are added here.
                this.sinkCounter.addToEventDrainSuccessCount(processSuccessCount);
            } else {
                LOGGER.warn("fail to get flume transaction");
            }
        } catch (Exception e) {
            // Any failure, including a TaskRunException from a plugin, is logged and swallowed.
            // The transaction is rolled back, so events taken before the failure are returned
            // to the channel.
            LOGGER.error("Fail to process the event, error message {}", e);
            result = Status.BACKOFF;
            if (transaction != null) {
                transaction.rollback();
            }
        } finally {
            // Runs on every path, after the commit or rollback above.
            closeTransaction(transaction);
        }
        return result;
    }

    /**
     * 处理单个事件，并按处理结果累计成功数
     */
    private long getProcessSuccessCount(Event eventParam, long processSuccessCountParam)
        throws TaskRunException {
        // Result is the incoming count plus one on PROCESS_SUCCESS and unchanged on an unknown
        // state; both error states throw, so process rolls the batch back. Example: count 7 with
        // state 1 returns 8, and state 0 throws. The output sees the interceptor's returned event,
        // not the original.
        Event event = eventParam;
        long processSuccessCount = processSuccessCountParam;

        if (this.interceptor != null) {
            event = this.interceptor.intercept(event);
        }
        int state = this.output.process(event);
        switch (state) {
        // The retry state first reports STARTING to the agent, then throws so the batch is rolled
        // back and its events are returned to the channel.
        case CollectorSinkConstants.PROCESS_ERROR_NEED_RETRY:
            LOGGER.warn("Something wrong in the sink process method, try to restart the task to avoid it");
            TaskMessageReporter.getInstance().sendTaskMessage(
                TaskMessageHelper.createTaskDescriptionMessage("STARTING", ""));
            throw new IllegalStateException("Sink plugin asked to retry the event");
        case CollectorSinkConstants.PROCESS_SUCCESS:
            processSuccessCount += 1;
            break;
        // The batch is rolled back and process returns BACKOFF.
        case CollectorSinkConstants.PROCESS_ERROR_NEED_BACKOFF:
            throw new IllegalStateException("Sink plugin asked to back off");
        default:
            LOGGER.warn("Unknown sink plugin process state {}", state);
            break;
        }
        return processSuccessCount;
    }

    private void closeTransaction(Transaction transaction) {
        if (transaction != null) {
            // Commit or rollback has already happened in process.
            transaction.close();
        }
    }

    private void handleTransaction(Transaction transaction) {
        try {
            // An already-open transaction is tolerated and recognised only by Flume's exact
            // exception message; any other IllegalStateException reaches the catch in process.
            transaction.begin();
        } catch (IllegalStateException ie) {
            if ("begin() called when transaction is OPEN!".equals(ie.getMessage())) {
                LOGGER.warn("don't need to begin state because it is opened");
            } else {
                throw ie;
            }
        }
    }

    @Override
    public synchronized void stop() {
        LOGGER.info("Stop collector sink...");
        try {
            // A failing plugin stop is reported as FAULT, but the counter and the lifecycle state
            // are still stopped.
            this.output.stop();
        } catch (TaskRunException e) {
            LOGGER.error("Stop collector sink error, error message {}, task will send fault state to the agent", e);
            TaskMessageReporter.getInstance().sendTaskMessage(
                TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
        }

        this.sinkCounter.stop();
        super.stop();
    }
}
