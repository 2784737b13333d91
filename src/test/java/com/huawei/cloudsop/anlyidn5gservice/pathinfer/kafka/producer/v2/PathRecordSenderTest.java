package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.producer.v2;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelChangeEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.conf.ProducerProperties;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * Path changes go to the message broker; a record the broker does not take is reported to the
 * caller, which keeps a pending full synchronization for the next notification.
 */
class PathRecordSenderTest {
    @Test
    void aRecordTheBrokerRefusesFailsTheSend() throws Exception {
        Field field = ProducerProperties.class.getDeclaredField("allConfig");
        field.setAccessible(true);
        Properties config = (Properties) field.get(ProducerProperties.getInstance());
        String topic = config.getProperty("extend.topic.name");
        config.remove("extend.topic.name");
        try {
            assertThrows(IllegalStateException.class, () -> PathRecordSender.getInstance().send(new TunnelChangeEntity()));
        } finally {
            if (topic != null) {
                config.setProperty("extend.topic.name", topic);
            }
        }
    }
}
