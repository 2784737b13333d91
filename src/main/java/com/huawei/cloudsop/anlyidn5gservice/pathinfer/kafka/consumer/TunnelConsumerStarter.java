/*
 * Spring bean that, after injection, creates the topic consumers, builds a four-stage processing
 * pipeline and starts consuming. Each consumer thread runs doConsume, which polls in a loop. It
 * wraps every non-empty batch, together with its consumer, in a carrier and passes it through the
 * pipeline until a wakeup or interrupt ends the loop.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.consumer;

import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers.DataPersistHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers.DataPreProcessHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers.DbModelGenHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers.ModelNotifyHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DefaultPipelineBuilder;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.IPipeline;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecords;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.kafka.common.errors.WakeupException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 一个Consumer从Kafka拉取消息后交由处理管道进行处理
 *
 */
@Component
public class TunnelConsumerStarter implements ConsumeAction {
    private static final Logger LOGGER = OssLogFactory.getLogger(TunnelConsumerStarter.class);

    private static final int POLL_TIME_OUT = 5000;

    /**
     * Sleep in milliseconds, applied on every tenth poll when that poll returned fewer than
     * DEFAULT_BATCH_COUNT records.
     */
    private static final long CONSUME_DELAY = 10000L;

    private static final int PRINT_KAFKA_ALIVED_FLAG = 10;

    private static final int DEFAULT_BATCH_COUNT = 10;

    @Autowired
    private DataPreProcessHandler dataPreProcessHandler;

    @Autowired
    private DataPersistHandler dataPersistHandler;

    @Autowired
    private DbModelGenHandler dbModelGenHandler;

    @Autowired
    private ModelNotifyHandler modelNotifyHandler;

    /**
     * Assigned in start and read by every consumer thread in doConsume.
     */
    private IPipeline processPipeline;

    /**
     * 构建处理管道并启动消费
     */
    @PostConstruct
    public void start() {
        // Built first; its constructor may block on subscribe retries before the pipeline exists.
        TunnelConsumer consumer = getTunnelConsumer();
        // Stages run in the order added: dataPreProcessHandler, dbModelGenHandler,
        // dataPersistHandler, then modelNotifyHandler.
        processPipeline = DefaultPipelineBuilder.builder()
                .addLast("dataPreProcessHandler", dataPreProcessHandler)
                .addLast("dbModelGenHandler", dbModelGenHandler)
                .addLast("dataPersistHandler", dataPersistHandler)
                .addLast("modelNotifyHandler", modelNotifyHandler)
                .build();
        // Called last so that no consumer thread reaches doConsume before processPipeline is
        // assigned.
        consumer.startConsume();
    }

    private TunnelConsumer getTunnelConsumer() {
        return TunnelConsumerFactory.getTunnelMsgConsumer(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doConsume(IConsumer<String, String> consumer) {
        LOGGER.warn("Consumer {} start to receive message from AC!", this.toString());
        int whenToPrintKeepAliveLog = 0;
        // Exits on WakeupException or on interrupt; all other errors are logged and polling
        // resumes.
        while (true) {
            try {
                IConsumerRecords<String, String> records = consumer.poll(POLL_TIME_OUT);
                if (records != null && !records.isEmpty()) {
                    // A new carrier and map are made for each batch, so stages share data within
                    // one batch only, through the kafkaRecords and kafkaConsumer keys.
                    DataProcessedCarrier dataCarrier = DataProcessedCarrier.builder()
                            .dataMap(Maps.newHashMap())
                            .exec(true)
                            .build();
                    Map<String, Object> dataMap = dataCarrier.getDataMap();
                    dataMap.put("kafkaRecords", records);
                    dataMap.put("kafkaConsumer", consumer);
                    processPipeline.fireProcess(dataCarrier);
                }

                // Counts every poll, empty ones included, and resets to 0 on reaching
                // Integer.MAX_VALUE. This keeps the counter from going negative, which would make
                // the modulo below negative.
                whenToPrintKeepAliveLog = (++whenToPrintKeepAliveLog) == Integer.MAX_VALUE
                        ? 0 : whenToPrintKeepAliveLog;
                int period = whenToPrintKeepAliveLog % PRINT_KAFKA_ALIVED_FLAG;
                int consumerSize = (records != null && !records.isEmpty()) ? records.count() : 0;
                // Example: on the 10th, 20th and later multiples, period is 0. If that poll
                // returned 3 records the thread sleeps 10 seconds; if it returned 50 it polls
                // again at once. Other polls never sleep.
                if (consumerSize < DEFAULT_BATCH_COUNT && period == 0) {
                    LOGGER.warn("Wait {}ms to get next batch of records! current period: {}",
                            CONSUME_DELAY, period);
                    Thread.sleep(CONSUME_DELAY);
                }
            } catch (WakeupException e) {
                LOGGER.error("Consumer is about to shut down!");
                consumer.close();
                break;
            } catch (InterruptedException e) {
                LOGGER.error("Thread {} is interrupted!", Thread.currentThread().getName());
                // Restores the interrupt status that the caught exception cleared, then closes the
                // consumer and leaves the loop.
                Thread.currentThread().interrupt();
                consumer.close();
                break;
            } catch (Exception e) {
                // Any other exception, including one thrown by a pipeline stage, is logged and the
                // loop polls again.
                LOGGER.error("Found unknown error while process data from ac kafka..{}", e);
            }
        }
    }
}
