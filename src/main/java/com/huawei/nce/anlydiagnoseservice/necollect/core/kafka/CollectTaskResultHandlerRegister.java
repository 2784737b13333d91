/*
 * Guards the start of collect-result consumption. registerHandler accepts a handler only once per
 * handler class, records that class, then asks the consumer to start with the given consumer group
 * and handler.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.kafka;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.consumer.CollectTaskResultConsumer;
import com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.handler.CollectTaskResultHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 采集任务结果处理器注册器
 */
@Component
public class CollectTaskResultHandlerRegister {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectTaskResultHandlerRegister.class);

    /**
     * Keyed by the handler's canonical class name, not by instance or group id, so a second
     * instance of the same class is refused even for another group. Because the set is static, it
     * outlives any one register bean.
     */
    private static final Set<String> REGISTERED_HANDLERS = Collections.synchronizedSet(new HashSet<>());

    @Autowired
    private CollectTaskResultConsumer collectKafkaConsumer;

    public void registerHandler(String consumerGroupId, CollectTaskResultHandler handler) {
        if (REGISTERED_HANDLERS.contains(handler.getClass().getCanonicalName())) {
            LOGGER.error("repeated register handler, consumerGroupId: {}, handler:{}",
                    consumerGroupId, handler.getClass().getCanonicalName());
            return;
        }

        REGISTERED_HANDLERS.add(handler.getClass().getCanonicalName());
        LOGGER.info("first register handler, consumerGroupId: {}, handler:{}",
                consumerGroupId, handler.getClass().getCanonicalName());
        // The consumer accepts only its first start. A handler of a different class registered
        // later is recorded here, but it does not replace the running one; the consumer just logs
        // an error.
        collectKafkaConsumer.start(consumerGroupId, handler);
    }
}
