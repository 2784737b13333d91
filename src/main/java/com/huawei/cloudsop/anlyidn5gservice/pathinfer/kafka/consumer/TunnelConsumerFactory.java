/*
 * Reads the topic name and consumer count from the extend.config. entries of ConsumerProperties.
 * It then builds a TunnelConsumer from the shared consumer settings and the given action.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.consumer;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.conf.ConsumerProperties;

import java.util.Map;

/**
 * Consumer消费者
 *
 */
public final class TunnelConsumerFactory {
    private static final Logger LOGGER = OssLogFactory.getLog(TunnelConsumerFactory.class);

    private static final String PREFIX = "extend.config.";

    private static final String TOPIC_NAME = "topic.name";

    private static final String CONSUMER_NUM = "consumer.num";

    private static final String DEFAULT_CONSUMER_NUMBER = "1";

    private TunnelConsumerFactory() {
    }

    /**
     * 根据ConsumerProperties读取配置文件创建TunnelConsumer
     *
     * @param action 数据处理动作
     * @return 创建的TunnelConsumer
     */
    public static TunnelConsumer getTunnelMsgConsumer(ConsumeAction action) {
        ConsumerProperties consumerProperties = ConsumerProperties.getInstance();
        // The count defaults to 1 when absent; a non-numeric value throws NumberFormatException
        // out of this method.
        int consumerNum = Integer.parseInt(consumerProperties.getProperty(PREFIX + CONSUMER_NUM, DEFAULT_CONSUMER_NUMBER));
        // May be null, in which case TunnelConsumer logs an error and creates no consumers.
        String topicName = consumerProperties.getProperty(PREFIX + TOPIC_NAME);
        Map<String, Object> configs = consumerProperties.getConfigs();
        LOGGER.warn("Generating consumer which is about to subscribe topic {}", topicName);
        return new TunnelConsumer(configs, consumerNum, topicName, action);
    }
}
