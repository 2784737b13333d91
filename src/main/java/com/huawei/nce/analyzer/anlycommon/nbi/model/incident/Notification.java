/*
 * Publishes incidents to a message queue. notify turns each IncidentObject into JSON with JsonUtil
 * and sends it as one record on the topic named by the system property nbi.incident.topic.name, or
 * topic_nbi_issue_incident when that property is unset.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.exception.MqException;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collections;
import java.util.List;

/**
 * 北向事件通知: sends incidents to the north bound interface, one JSON message per incident on
 * the incident notification topic (setting nbi.incident.topic.name).
 */
public final class Notification {
    private static final Logger LOGGER = LoggerFactory.getLogger(Notification.class);

    /**
     * Read once when the class loads, so later changes to the property have no effect.
     */
    private static final String TOPIC = System.getProperty("nbi.incident.topic.name",
        "topic_nbi_issue_incident");

    private Notification() {
    }

    /**
     * 推送事件
     *
     * @param incidentObjects 事件; an empty list sends nothing
     */
    public static void notify(List<IncidentObject> incidentObjects) {
        // A null list is treated like an empty one, and returning here means no producer is
        // obtained.
        if (incidentObjects == null || incidentObjects.isEmpty()) {
            return;
        }
        // A single producer, created with an empty configuration map, sends every incident in the
        // call.
        IProducer<String, String> producer = ProducerFactory.getInstance().getProducer(Collections.emptyMap());
        for (IncidentObject incidentObject : incidentObjects) {
            // An MqException is logged with the incident's csn, and the loop moves on to the next
            // incident, so the caller never sees that failure.
            try {
                producer.send(ProducerFactory.getInstance().createProducerRecord(TOPIC,
                    JsonUtil.toJson(incidentObject)));
            } catch (MqException e) {
                LOGGER.error("notify incident {} failed: {}", incidentObject.getCsn(), e.getMessage());
            }
        }
    }
}
