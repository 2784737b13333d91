/*
 * Publishes diagnose results as single events to a topic. Each call to sendDiagnoseResult opens
 * its own stream connection with the shared static parameters, sends one event, waits up to the
 * timeout for the acknowledgement, then closes the connection. The topic name comes from the
 * diagnose.topic.name property in the declared property source, and the package-private accessors
 * can read or replace it.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.kafka.producer;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.kafka.callback.StreamLogErrorCallback;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component
@PropertySource(value = "classpath:kafka/diagnoseResultSender.properties")
public class OdaeKafkaProducer {
    private static final Logger LOGGER = LoggerFactory.getLogger(OdaeKafkaProducer.class);
    /**
     * Filled only in the static block below and passed unchanged to every createStreamConn call,
     * so all sends use the same serializer and group settings.
     */
    private static final Map<String, Object> DATA_SET_CONNECTOR_PARAMETERS = new HashMap<>();
    /**
     * Used with TimeUnit.MILLISECONDS, so a send may block up to 3 s.
     */
    private static final int SEND_TIMEOUT = 3000;
    private static final long HANDLE_NO_TIMEOUT = 10L;

    static {
        DATA_SET_CONNECTOR_PARAMETERS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        DATA_SET_CONNECTOR_PARAMETERS.put("value.serializer",
            "org.apache.kafka.common.serialization.StringSerializer");
        DATA_SET_CONNECTOR_PARAMETERS.put("value.deserializer",
            "org.apache.kafka.common.serialization.StringDeserializer");
        DATA_SET_CONNECTOR_PARAMETERS.put("key.deserializer",
            "org.apache.kafka.common.serialization.StringDeserializer");
        // This group id differs from the one used by the consumer listener, so the two connections
        // never share a consumer group.
        DATA_SET_CONNECTOR_PARAMETERS.put("group.id",
            "com.huawei.nce.anlydiagnoseservice.core.kafka.producer.DiagnoseResultSender");
        DATA_SET_CONNECTOR_PARAMETERS.put("max.poll.records", "1000");
    }

    /**
     * Until Spring injects this, or the setter assigns it, it is null, and createStreamConn would
     * receive a null topic.
     */
    @Value("${diagnose.topic.name}")
    private String diagnoseTopicName;

    /**
     * Blocks until the send is acknowledged or times out. Every failure is logged and swallowed,
     * so the caller gets no signal.
     */
    public void sendDiagnoseResult(String diagnoseResult) {
        LOGGER.debug("Begin to send diagnoseResult = {}", diagnoseResult);
        IStreamDatasetConn<String, String> streamDatasetConn = null;
        try {
            // No connection is kept between calls, so every result pays for opening and closing a
            // connection.
            streamDatasetConn = DatasetConnHelper.getInstance()
                .createStreamConn(diagnoseTopicName, DATA_SET_CONNECTOR_PARAMETERS);
            StreamEvent<String, String> event = new StreamEvent<>(diagnoseResult);
            // The callback logs exceptions reported to it; the outcome is also awaited below.
            Future<IEventMetadata> eventMetadataFuture = streamDatasetConn.sendEvent(event,
                new StreamLogErrorCallback<>(event));
            // The returned metadata is discarded; only whether get returns, throws or times out
            // after 3000 ms matters here.
            eventMetadataFuture.get(SEND_TIMEOUT, TimeUnit.MILLISECONDS);
            // This line runs only after get returned normally, when the future is already done, so
            // it logs success.
            LOGGER.info("write diagnoseResult end. {}", eventMetadataFuture.isDone() ? "success" : "failed");
        } catch (ServerException | DatasetNotFoundException | ExecutionException | InterruptedException
                | TimeoutException e) {
            // Only the message is logged, not the stack trace.
            LOGGER.error("write diagnoseResult failed, topicName: {}, exception: {}", diagnoseTopicName,
                e.getMessage());
        } finally {
            // Runs on success and failure; the reference stays null when createStreamConn threw.
            if (streamDatasetConn != null) {
                streamDatasetConn.close();
            }
        }
    }

    /**
     * Package-private, so only code in this package can read or change the injected topic name.
     */
    String getDiagnoseTopicName() {
        return diagnoseTopicName;
    }

    void setDiagnoseTopicName(String diagnoseTopicName) {
        this.diagnoseTopicName = diagnoseTopicName;
    }
}
