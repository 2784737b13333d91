/*
 * Sends and reads string events on a named stream dataset through the shared DatasetConnHelper
 * singleton, using one static config map with Kafka string serializers and deserializers and a
 * fixed group id. Each method opens its own stream connection and closes it in a finally block.
 * produce sends one event and waits a bounded time for it. The first consume reads a single batch.
 * The second consume loops, handing each non-empty batch to an ODAEStreamCallback until an
 * exception leaves the loop.
 */
package com.huawei.nce.analyzer.odae.stream;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamCallback;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ODAEStreamHelper {

    private final static Logger LOGGER = LoggerFactory.getLogger(ODAEStreamHelper.class);

    /**
     * Wait passed to every readEvents call; the looping consume logs it as milliseconds, so 30000
     * is 30 seconds.
     */
    private static final int READ_TIMEOUT = 30000;

    /**
     * Milliseconds produce waits on the send future, 3000 meaning 3 seconds, before a
     * TimeoutException ends the wait.
     */
    private static final int WRITE_TIMEOUT = 3000;

    /**
     * Filled once in the static block and only read afterwards, then passed to every
     * createStreamConn call.
     */
    private static final Map<String, Object> CONFIG = new HashMap<>();

    static {
        CONFIG.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        CONFIG.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        CONFIG.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        CONFIG.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        // Every consumer created by this class uses this one group id.
        CONFIG.put("group.id", "com.huawei.nce.analyzer.odae.stream.StreamHelper");
    }

    private static DatasetConnHelper helper = DatasetConnHelper.getInstance();

    private ODAEStreamHelper() {

    }

    public static void produce(String datasetName, String data) {
        IStreamDatasetConn streamDatasetConn = null;
        try {
            // A new connection is created per call, and the finally block closes it whether the
            // send succeeds or fails.
            streamDatasetConn = helper.createStreamConn(datasetName, CONFIG);
            StreamEvent<String, String> event = new StreamEvent<>(data);
            // The callback only logs a failed send; produce returns nothing, so a failure shows up
            // only in the log.
            Future future = streamDatasetConn.sendEvent(event, new IStreamCallback(event) {
                @Override
                public void onCompletion(IEventMetadata meta, Exception exception, StreamEvent argument) {
                    if (exception != null) {
                        LOGGER.error("produce exception", exception);
                    }
                }
            });
            // Blocks up to WRITE_TIMEOUT; a timeout, a failed send or an interrupt jumps to the
            // catch, so the next line runs only after get returns normally.
            future.get(WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
            LOGGER.info("produce {}", future.isDone() ? "success" : "failed");
        } catch (DatasetNotFoundException | ServerException | TimeoutException | ExecutionException | InterruptedException e) {
            // Every listed failure is logged and swallowed, so produce returns normally either
            // way.
            LOGGER.error("produce failed", e);
        } finally {
            if (streamDatasetConn != null) streamDatasetConn.close();
        }
    }

    /**
     * Reads one batch, waiting up to READ_TIMEOUT, and returns it; when creating the connection or
     * finding the dataset fails, it returns null instead.
     */
    public static List<StreamEvent<String, String>> consume(String datasetName) {
        IStreamDatasetConn streamDatasetConn = null;
        try {
            streamDatasetConn = helper.createStreamConn(datasetName, CONFIG);
            return streamDatasetConn.readEvents(READ_TIMEOUT);
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("consume failed", e);
            return null;
        } finally {
            if (streamDatasetConn != null) streamDatasetConn.close();
        }
    }

    /**
     * Blocks the calling thread and reuses one connection for every read; a null or empty batch
     * only logs a warning before the next read.
     */
    public static void consume(String datasetName, ODAEStreamCallback callback) {
        IStreamDatasetConn streamDatasetConn = null;
        try {
            streamDatasetConn = helper.createStreamConn(datasetName, CONFIG);
            for (; ; ) {
                List<StreamEvent<String, String>> data = streamDatasetConn.readEvents(READ_TIMEOUT);
                if (CollectionUtils.isEmpty(data)) {
                    LOGGER.warn("consume data timeout in {} ms", READ_TIMEOUT);
                } else {
                    // The callback runs on this thread, so the next read starts only after it
                    // returns; an exception it throws leaves the loop, and finally still closes
                    // the connection.
                    callback.onReceive(data);
                }
            }
        } catch (ServerException | DatasetNotFoundException e) {
            // The loop has no other exit besides an exception, so this catch is where a server or
            // dataset error ends consumption.
            LOGGER.error("consume failed", e);
        } finally {
            if (streamDatasetConn != null) streamDatasetConn.close();
        }
    }
}
