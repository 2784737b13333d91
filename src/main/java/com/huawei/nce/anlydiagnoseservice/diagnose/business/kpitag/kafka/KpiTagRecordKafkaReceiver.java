/*
 * Runs one background thread that polls a stream dataset topic for KPI tag records, parses each
 * record's JSON value into a KpiTrainSetTaggingDataInput and hands the parsed batch to
 * KpiTagDeployService. The constructor builds a one-thread pool, and init() submits the endless
 * receive loop once the bean is constructed. The loop creates the stream connection lazily, closes
 * and drops it on server or dataset errors, and creates it again on a later pass. The connection
 * field is shared between the loop thread and the package-level accessors. If the worker thread
 * dies from an uncaught exception, its handler calls init() again to resubmit the loop.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag.kafka;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag.KpiTagDeployService;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetTaggingDataInput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KpiTagRecordKafkaReceiver {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiTagRecordKafkaReceiver.class);

    /**
     * Core and max of one thread with a one-slot queue: the loop occupies the only thread and
     * never returns, so one more submission waits in the queue and any further one goes to
     * LogRejectedExecutionHandler.
     */
    private static final int CORE_THREAD_COUNT = 1;

    private static final int MAX_THREAD_COUNT = 1;

    private static final long IDLE_ALIVE_TIME = 5L;

    private static final int WORK_QUEUE_SIZE = 1;

    private static final String TOPIC_NAME = "topic_kpitag_data";

    /**
     * readEvents waits up to 20000 ms; an empty read then sleeps DATA_WAIT_INTERVAL, and each
     * connection attempt is preceded by CONN_WAIT_INTERVAL.
     */
    private static final int DATA_READ_TIMEOUT = 20000;

    private static final int DATA_WAIT_INTERVAL = 20000;

    private static final int CONN_WAIT_INTERVAL = 5000;

    /**
     * Settings passed to every createStreamConn call; the static block fills them once before any
     * instance exists.
     */
    private static final Map<String, Object> KAFKA_RECEIVER_PARAMETERS = new HashMap<>(0);

    private final ThreadPoolExecutor executor;

    /**
     * Null means no connection yet or one dropped after an error; the loop treats null as the
     * signal to connect.
     */
    private IStreamDatasetConn<String, String> streamConn;

    private final KpiTagDeployService kpiTagDeployService;

    @Autowired
    public KpiTagRecordKafkaReceiver(KpiTagDeployService kpiTagDeployService) {
        this.kpiTagDeployService = kpiTagDeployService;
        // Thread idle timeout is irrelevant here because the single core thread is never reclaimed
        // by default.
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(WORK_QUEUE_SIZE), new KpiTagListenerThreadFactory(),
                new LogRejectedExecutionHandler());
    }

    static {
        KAFKA_RECEIVER_PARAMETERS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_RECEIVER_PARAMETERS.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_RECEIVER_PARAMETERS.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        KAFKA_RECEIVER_PARAMETERS.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        // The consumer group id is fixed to this class's canonical name.
        KAFKA_RECEIVER_PARAMETERS.put("group.id", KpiTagRecordKafkaReceiver.class.getCanonicalName());
        KAFKA_RECEIVER_PARAMETERS.put("max.poll.records", "1000");
        KAFKA_RECEIVER_PARAMETERS.put("fetch.message.max.bytes", "2000000");
    }

    /**
     * initiate thread
     */
    @PostConstruct
    public void init() {
        // start a thread
        executor.execute(() -> receiveKafkaDataLoop(TOPIC_NAME));
    }

    /**
     * Alternates between connecting and reading; each pass either creates the connection or reads
     * one batch, so a failed connect retries on the next pass.
     */
    private void receiveKafkaDataLoop(String topicName) {
        for (; ; ) {
            try {
                if (Objects.isNull(streamConn)) {
                    LOGGER.info("receiveKafkaDataLoop try to get ODAE dataSet...");
                    // Sleeping before the attempt spaces repeated connection failures at least 5
                    // seconds apart.
                    TimeUnit.MILLISECONDS.sleep(CONN_WAIT_INTERVAL);
                    streamConn = DatasetConnHelper.getInstance().createStreamConn(topicName,
                            KAFKA_RECEIVER_PARAMETERS);
                } else {
                    List<StreamEvent<String, String>> kafkaDataRecords = streamConn.readEvents(
                            DATA_READ_TIMEOUT);
                    // Null or empty batches back off for 20 seconds instead of polling again at
                    // once.
                    if (CollectionUtils.isEmpty(kafkaDataRecords)) {
                        LOGGER.debug("read dataRecords empty. topicName:{}", topicName);
                        TimeUnit.MILLISECONDS.sleep(DATA_WAIT_INTERVAL);
                        continue;
                    }

                    LOGGER.info("read dataRecords = {}, size = {}", topicName, kafkaDataRecords.size());
                    handleKafkaDataRecords(kafkaDataRecords);
                }
            } catch (ServerException | DatasetNotFoundException exception) {
                // reset stream conn, try to refetch
                if (Objects.nonNull(streamConn)) {
                    // Close before clearing so the failed connection is released; the next pass
                    // sees null and reconnects.
                    streamConn.close();
                }
                streamConn = null;

                LOGGER.error("create StreamConn or readEvents failed. topicName = {}.", topicName, exception);
            } catch (InterruptedException | ServiceException exception) {
                // These are only logged and the loop keeps going, so an interrupt during a sleep
                // does not stop the thread.
                LOGGER.error("handle message failed. topicName = {}.", topicName, exception);
            }
        }
    }

    /**
     * Parses every record independently and calls deployKpiTag once with all records that parsed;
     * a ServiceException from deployment propagates to the loop's catch.
     */
    private void handleKafkaDataRecords(List<StreamEvent<String, String>> kafkaDataRecords) throws ServiceException {
        List<KpiTrainSetTaggingDataInput> kpiTagData = Lists.newArrayList();
        for (StreamEvent<String, String> kafkaDataRecord : kafkaDataRecords) {
            String recordValue = kafkaDataRecord.getValue();
            LOGGER.info("one record form kafkaData is {}", recordValue);
            try {
                KpiTrainSetTaggingDataInput setTaggingDataInput =
                        JsonUtil.fromJson(recordValue, KpiTrainSetTaggingDataInput.class);
                kpiTagData.add(setTaggingDataInput);
            } catch (IllegalArgumentException e) {
                // A malformed record is logged and skipped; the other records in the batch are
                // still deployed.
                LOGGER.error("===>Fail to parse kafka message, {}", recordValue);
            }
        }

        // Deployment is skipped when no record in the batch parsed.
        if (CollectionUtils.isNotEmpty(kpiTagData)) {
            kpiTagDeployService.deployKpiTag(kpiTagData);
        }
    }

    /**
     * get ThreadPoolExecutor.
     *
     * @return ThreadPoolExecutor
     */
    ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * get IStreamDatasetConn stream connect
     *
     * @return IStreamDatasetConn stream connect
     */
    IStreamDatasetConn<String, String> getStreamConn() {
        return streamConn;
    }

    /**
     * get KpiTagDeployService
     *
     * @return KpiTagDeployService
     */
    KpiTagDeployService getKpiTagDeployService() {
        return kpiTagDeployService;
    }

    /**
     * setStreamConn
     *
     * @param streamConn streamConn
     */
    void setStreamConn(IStreamDatasetConn<String, String> streamConn) {
        // The loop reads this field on its next pass, so a value set here is used (or, if null,
        // replaced) there.
        this.streamConn = streamConn;
    }

    /**
     * Names threads KpiTag-Process-1, KpiTag-Process-2 and so on, counting each thread the pool
     * creates.
     */
    class KpiTagListenerThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "KpiTag-Process-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Anly data process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            // Calling init() resubmits the receive loop to the same executor, so a crash of the
            // loop leads to a fresh loop on a new pool thread.
            thread.setUncaughtExceptionHandler((th, ex) -> {
                LOGGER.error("UncaughtException happened in thread={}, thread restart.", th.getName(), ex);

                // restart the receive loop
                init();
            });

            return thread;
        }
    }

    /**
     * Only logs; the rejected task is dropped and never runs.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("reject handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}
