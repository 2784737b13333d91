/*
 * Turns network issues, rank-type maps, diagnosis results, recovered events and issue-to-service
 * relations into AIFM incident or event messages, serializes them to JSON and publishes them to
 * the Kafka topics named in the incident sender properties. Each public method builds its payload
 * with IncidentUtil, wraps it in a message with an action, serializes it and passes the string to
 * sendMessageToAIFM. That method creates the static producer shared by all instances on first use
 * through initProducer, then tryToSend sends asynchronously. A failed send schedules a delayed
 * resend on one daemon thread until the attempt count is used up.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.huawei.cloudsop.aifm.databind.Event;
import com.huawei.cloudsop.aifm.databind.Incident;
import com.huawei.cloudsop.aifm.databind.IncidentAction;
import com.huawei.cloudsop.aifm.databind.IncidentMessage;
import com.huawei.cloudsop.aifm.databind.IncidentPriority;
import com.huawei.cloudsop.aifm.databind.IncidentStatus;
import com.huawei.cloudsop.mq.api.common.IRecordMetadata;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerCallback;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;
import com.huawei.cloudsop.mq.exception.MqException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.ServiceIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.AffectServiceObject;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IncidentExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IncidentMessageExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RankTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.SyncInfoToAIFMService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.IncidentUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 将故障实例和diagName信息同步到AIFM
 */
@Component
@PropertySource("classpath:kafka/incidentSender.properties")
public class SyncInfoToAIFMServiceImpl implements SyncInfoToAIFMService {

    private static final Logger LOGGER = LoggerFactory.getLogger(SyncInfoToAIFMServiceImpl.class);

    /**
     * 创建kafka消息生产者，尝试的次数
     */
    private static final int CREATE_PRODUCER_TRY_TIMES = 500;

    /**
     * kafka用于单条消息大小限制
     */
    private static final int KAFKA_MAX_REQUEST_SIZE = 2 * 1024 * 1024;

    /**
     * kafka用于缓存消息
     */
    private static final long KAFKA_CONSUMER_LINGER_MS = 20;

    /**
     * kafka缓存的最大容量
     */
    private static final long KAFKA_BUFFER_MEMORY = 100 * 1024 * 1024L;

    /**
     * kafka批量消息（bytes）
     */
    private static final int KAFKA_BATCH_SIZE = 1024 * 1024;

    /**
     * 每个客户端允许的最大未确认请求数
     */
    private static final int KAFKA_MAX_IN_FLIGHT_REQUEST_PER_CONNECTION = 50;

    /**
     * 输出kafka消息日志时，消息主体最大长度
     */
    private static final int INCIDENT_MSG_LOG_LENGTH_LIMIT = 1024;

    /**
     * The single field name placed in the fields set of the UPDATE_FIELDS message built by
     * updateIncidentAffectedService.
     */
    private static final String INCIDENT_UPDATE_FIELDS_AFFECT_SERVICE = "affects";

    /**
     * kafka消息发送参数
     */
    private static final Map<String, Object> KAFKA_SENDER_PARAMETERS = Maps.newHashMap();

    static {
        // producer的配置参数
        KAFKA_SENDER_PARAMETERS.put("key.serializer",
                "org.apache.kafka.common.serialization.StringSerializer");
        // Key and value both use String serializers, matching the IProducer<String, String> type
        // and the JSON strings passed to send.
        KAFKA_SENDER_PARAMETERS.put("value.serializer",
                "org.apache.kafka.common.serialization.StringSerializer");
        // In Kafka, acks=1 means a send counts as done once the partition leader has written the
        // record, without waiting for replicas.
        KAFKA_SENDER_PARAMETERS.put("acks", "1");
        // Worked sizes: batch.size is 1,048,576 bytes, buffer.memory is 104,857,600 bytes and
        // max.request.size is 2,097,152 bytes, so one JSON message larger than 2 MiB cannot be
        // sent.
        KAFKA_SENDER_PARAMETERS.put("batch.size", KAFKA_BATCH_SIZE);
        KAFKA_SENDER_PARAMETERS.put("linger.ms", KAFKA_CONSUMER_LINGER_MS);
        KAFKA_SENDER_PARAMETERS.put("buffer.memory", KAFKA_BUFFER_MEMORY);
        KAFKA_SENDER_PARAMETERS.put("max.in.flight.requests.per.connection",
                KAFKA_MAX_IN_FLIGHT_REQUEST_PER_CONNECTION);
        KAFKA_SENDER_PARAMETERS.put("max.request.size",
                KAFKA_MAX_REQUEST_SIZE);
        KAFKA_SENDER_PARAMETERS.put("security.storage.cipher",
                "org.apache.kafka.common.security.DefaultCipher");
    }

    /**
     * incident topic 最大尝试发送次数
     */
    private static final int MAX_RETRY_SEND_TIMES = 3;

    /**
     * 重试发送，等待时长
     */
    private static final int RETRY_DELAY_TIME = 1;

    /**
     * Runs delayed resends away from the producer's callback thread.
     */
    private static final ScheduledExecutorService RETRY_EXECUTOR =
            Executors.newSingleThreadScheduledExecutor(runnable -> {
                // One named thread runs every resend, so scheduled retries run one after another
                // rather than in parallel.
                Thread thread = new Thread(runnable, "aifm-resend");
                // As a daemon thread it does not keep the JVM alive, so retries still pending at
                // shutdown are dropped.
                thread.setDaemon(true);
                return thread;
            });

    /**
     * Static and shared by every instance; it stays null until the first send triggers
     * initProducer, and later sends reuse it.
     */
    private static IProducer<String, String> iProducer;

    /**
     * incident消息的topic
     */
    @Value("${incident.topic.name}")
    private String incidentTopicName;

    /**
     * incident事件消息的topic
     */
    @Value("${incident.event.topic.name}")
    private String incidentEventTopicName;

    @Override
    public void createIncidents(List<NetworkIssueInfo> networkIssues) {
        LOGGER.info("[createIncidents] sync data to AIFM...");
        if (CollectionUtils.isEmpty(networkIssues)) {
            LOGGER.warn("[createIncidents] no need sync data to AIFM for empty data.");
            return;
        }

        // 转换format
        List<Incident> incidents = Lists.newArrayList();
        // One Incident per issue, in the list's order, so the message carries exactly as many
        // incidents as the input.
        networkIssues.forEach(networkIssueInfo -> incidents.add(IncidentUtil.toIncidentForCreate(networkIssueInfo)));

        IncidentMessage incidentMessage = new IncidentMessage(IncidentAction.CREATE);
        // payLoad
        incidentMessage.setIncidents(incidents);

        String incidentJsonStr = null;
        try {
            incidentJsonStr = JsonUtil.toJson(incidentMessage);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[createIncidents] transfer to json failed.", e);
            return;
        }

        // send message to aifm
        sendMessageToAIFM(incidentJsonStr, incidentTopicName);
    }

    @Override
    public void updateIncidentRankType(Map<Long, RankTypeEnum> rankTypeMap) {
        LOGGER.info("[updateIncidentRankType] sync data to AIFM...");
        if (MapUtils.isEmpty(rankTypeMap)) {
            LOGGER.warn("[updateIncidentRankType] no need sync data to AIFM for empty data.");
            return;
        }

        // 转换format
        List<Incident> incidents = Lists.newArrayList();
        for (Map.Entry<Long, RankTypeEnum> entry : rankTypeMap.entrySet()) {
            // Each map key is passed with its rank type to build one Incident, in the map's own
            // iteration order.
            incidents.add(IncidentUtil.toIncidentForUpdateRankType(entry.getKey(), entry.getValue()));
        }

        IncidentMessage incidentMessage = new IncidentMessage(IncidentAction.UPDATE_RANK);
        // payLoad
        incidentMessage.setIncidents(incidents);

         // json
        String incidentJsonStr = null;
        try {
            incidentJsonStr = JsonUtil.toJson(incidentMessage);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[updateIncidentRankType] transfer to json failed.", e);
            return;
        }

        // send message to aifm
        sendMessageToAIFM(incidentJsonStr, incidentTopicName);
    }

    @Override
    public void updateIncidentRankType(List<NetworkIssueInfo> networkIssueInfos) {
        LOGGER.info("[updateIncidentRankType] sync data to AIFM (with full info)...");
        if (CollectionUtils.isEmpty(networkIssueInfos)) {
            LOGGER.warn("[updateIncidentRankType] no need sync data to AIFM for empty data.");
            return;
        }

        // 转换format
        List<Incident> incidents = Lists.newArrayList();
        // Unlike the map overload, each incident is built by the create conversion, so the full
        // issue data travels with the UPDATE_RANK action.
        networkIssueInfos.forEach(networkIssueInfo -> incidents.add(IncidentUtil.toIncidentForCreate(networkIssueInfo)));

        // setIncidents returns the message, so the action and payload are set in one chained
        // expression.
        IncidentMessage incidentMessage = new IncidentMessage(IncidentAction.UPDATE_RANK)
                .setIncidents(incidents);

        // json
        String incidentJsonStr;
        try {
            incidentJsonStr = JsonUtil.toJson(incidentMessage);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[updateIncidentRankType] transfer to json failed.", e);
            return;
        }

        // send message to aifm
        sendMessageToAIFM(incidentJsonStr, incidentTopicName);
    }

    @Override
    public void updateDiagnoseInfo(List<NetworkIssueInfo> networkIssues) {
        // This method has no empty check: an empty list still sends an UPDATE_RCA message with no
        // incidents, and a null list fails at forEach with a NullPointerException.
        LOGGER.info("[updateDiagnoseInfo] sync data to AIFM...");
        // 转换format
        List<Incident> incidents = Lists.newArrayList();
        networkIssues.forEach(networkIssueInfo -> incidents.add(IncidentUtil.toIncidentForUpdateDiagnoseInfo(networkIssueInfo)));

        IncidentMessage incidentMessage = new IncidentMessage();
        incidentMessage.setAction(IncidentAction.UPDATE_RCA);
        // payLoad
        incidentMessage.setIncidents(incidents);

        String incidentJsonStr = null;
        try {
            incidentJsonStr = JsonUtil.toJson(incidentMessage);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[updateDiagnoseInfo] transfer to json failed.", e);
            return;
        }

        // send message to aifm
        sendMessageToAIFM(incidentJsonStr, incidentTopicName);
    }

    @Override
    public void updateEventStatus(List<NetworkEventInfo> networkEventInfos) {
        LOGGER.info("[updateEventStatus] sync data to AIFM...");
        if (CollectionUtils.isEmpty(networkEventInfos)) {
            LOGGER.warn("networkEventInfos is empty, job done.");
            return;
        }

        // Each event becomes its own message on the event topic rather than one batch.
        for (NetworkEventInfo eventInfo : networkEventInfos) {

            // 转换format
            Event event = IncidentUtil.toEventForRecover(eventInfo);

            String eventJsonStr = null;
            try {
                eventJsonStr = JsonUtil.toJson(event);
            } catch (IllegalArgumentException e) {
                LOGGER.error("[updateEventStatus] transfer to json failed.", e);
                // A serialization failure skips only this event; the remaining events are still
                // sent.
                continue;
            }

            // send message to aifm
            sendMessageToAIFM(eventJsonStr, incidentEventTopicName);
        }
        LOGGER.info("sync updateEventStatus to aifm end.");
    }

    @Override
    public void updateIncidentAffectedService(Map<Long, List<ServiceIssueRelation>> serviceIssueRelationMap) {
        // There is no empty check here either: an empty map still sends an UPDATE_FIELDS message
        // with no incidents, and a null map throws at forEach.
        LOGGER.info("[updateIncidentAffectedService] sync data to AIFM...");
        List<IncidentExt> incidentExts = Lists.newArrayList();

        // 遍历故障csn与服务关联关系的映射
        serviceIssueRelationMap.forEach((csn, serviceIssueRelations) -> {
            // One IncidentExt per csn key; only csn and affects carry real data.
            IncidentExt incidentExt = new IncidentExt();
            incidentExt.setCsn(csn);
            // 下面这些字段填入固定的占位值
            incidentExt.setCreateTime(0L);
            incidentExt.setOccurTime(0L);
            incidentExt.setStatus(IncidentStatus.OPENED);
            incidentExt.setPriority(IncidentPriority.MEDIUM);
            // to affects
            List<Map<String, AffectServiceObject>> affectServiceObjects = serviceIssueRelations.stream()
                    .map(IncidentUtil::transferToAffectServiceObject)
                    .collect(Collectors.toList());
            // affects holds the relation list already serialized to a JSON string, so in the outer
            // message it appears as a string value, not a nested array.
            incidentExt.setAffects(JsonUtil.toJson(affectServiceObjects));

            incidentExts.add(incidentExt);

        });
        IncidentMessageExt incidentMessage = new IncidentMessageExt();
        // action
        incidentMessage.setAction(IncidentAction.UPDATE_FIELDS)
                .setFields(ImmutableSet.of(INCIDENT_UPDATE_FIELDS_AFFECT_SERVICE));
        // payLoad
        incidentMessage.addAllIncident(incidentExts);
        // The whole message is serialized once more just for this log line, untruncated, at info
        // level.
        LOGGER.info("the send msg is {}", JsonUtil.toJson(incidentMessage));
        String incidentJsonStr = null;
        try {
            incidentJsonStr = JsonUtil.toJson(incidentMessage);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[updateIncidentAffectedService] transfer to json failed.", e);
            return;
        }

        // send message to aifm
        sendMessageToAIFM(incidentJsonStr, incidentTopicName);
    }

    /**
     * 将jsonMessage发送到对应的topicName主题中
     *
     * @param jsonMessage kafka消息主体
     * @param topicName   kafka消息主题
     */
    private void sendMessageToAIFM(String jsonMessage, String topicName) {
        // Only the first 1024 characters go to the info log, so large payloads stay readable; the
        // full text is logged at debug level on the next line.
        LOGGER.info("Begin send message to aifm : {}...",
                StringUtils.substring(jsonMessage, 0, INCIDENT_MSG_LOG_LENGTH_LIMIT));
        LOGGER.debug("Begin send message, full incident json string : {}", jsonMessage);

        // The && short-circuits, so initProducer runs only while no producer exists, and a failed
        // init drops this message rather than queueing it.
        if (Objects.isNull(iProducer) && !initProducer()) {
            LOGGER.error("Initialization failed, kafka message was not sent successfully.");
            return;
        }

        // message 构造
        try {
            // Starting with 3 allows the first send plus up to three resends; createProducerRecord
            // failures surface as MqException and are only logged below.
            tryToSend(ProducerFactory.getInstance().createProducerRecord(topicName, jsonMessage),
                    MAX_RETRY_SEND_TIMES);
        } catch (MqException e) {
            LOGGER.error("send message fail, {}", e);
        }
        // Because send is asynchronous, this log means the record was handed to the producer, not
        // that Kafka accepted it.
        LOGGER.info("send message to kafka topic {} completed.", topicName);
    }

    /**
     * 发送消息失败，尝试多次
     *
     * @param oneRecord     消息
     * @param leftSendTimes 剩余的发送次数
     * @throws MqException 发送消息失败
     */
    private void tryToSend(final IProducerRecord<String, String> oneRecord,
            int leftSendTimes) throws MqException {
        LOGGER.info("try to send msg, leftSendTimes is {}.", leftSendTimes);
        // Worked count with 3: calls run with 3, 2, 1 and 0, giving leftTimes 2, 1, 0 and -1, so
        // four sends happen before the callback stops retrying at -1.
        final int leftTimes = leftSendTimes - 1;

        // The record is passed into the callback's constructor as well; onCompletion receives a
        // null exception on success.
        iProducer.send(oneRecord, new IProducerCallback<String, String>(oneRecord) {
            @Override
            public void onCompletion(IRecordMetadata iRecordMetadata, Exception e,
                                     IProducerRecord<String, String> iProducerRecord) {
                if (e != null) {
                    LOGGER.error("send msg err.", e);

                    // Checking below zero rather than at zero is what allows the final call, made
                    // with 0, to still send once.
                    if (leftTimes < 0) { // 已到达最大尝试的次数
                        return;
                    }

                    // The resend is scheduled after a one second wait on a separate thread, not
                    // on the completion callback thread or the caller's thread.
                    RETRY_EXECUTOR.schedule(() -> {
                        try {
                            LOGGER.info("wait {} second and retry to send msg.", RETRY_DELAY_TIME);
                            // The resend calls tryToSend again from the retry thread, so retries
                            // do not nest on the callback's stack, and each one reuses the same
                            // record object.
                            tryToSend(oneRecord, leftTimes);
                        } catch (MqException ex) {
                            LOGGER.error("reSend message exception", ex);
                        }
                    }, RETRY_DELAY_TIME, TimeUnit.SECONDS);

                    return;
                }

                LOGGER.info("send msg to aifm success.");
            }
        });
    }

    /**
     * 实例化KafkaProducer
     *
     * @return 成功与否
     */
    private boolean initProducer() {
        // nCount counts retries after the first failed attempt; with the limit of 500 the loop
        // ends on the check where nCount is 501, after 501 sleeps and 502 attempts in total, which
        // blocks the sending caller for about 501 seconds.
        int nCount = 0;
        // The result is written straight to the shared static field, so on success later sends
        // find it non-null and skip initialization.
        iProducer = ProducerFactory.getInstance().getProducer(KAFKA_SENDER_PARAMETERS);

        while (Objects.isNull(iProducer)) {
            if (nCount++ > CREATE_PRODUCER_TRY_TIMES) {
                LOGGER.error("Init Producer failed and reach max times.");
                return false;
            }

            LOGGER.warn("Producer init failed, try again.");

            try {
                TimeUnit.SECONDS.sleep(RETRY_DELAY_TIME);
            } catch (InterruptedException e) {
                // After an interrupt the loop carries on to the next attempt instead of giving up.
                LOGGER.error("get InterruptedException when sleep", e);
            }

            iProducer = ProducerFactory.getInstance().getProducer(KAFKA_SENDER_PARAMETERS);
        }

        return true;
    }

    /**
     * Package-private accessors let topic names be read or set without Spring property injection;
     * sends use whatever value is present at call time.
     */
    String getIncidentTopicName() {
        return incidentTopicName;
    }

    String getIncidentEventTopicName() {
        return incidentEventTopicName;
    }

    void setIncidentTopicName(String incidentTopicName) {
        this.incidentTopicName = incidentTopicName;
    }

    void setIncidentEventTopicName(String incidentEventTopicName) {
        this.incidentEventTopicName = incidentEventTopicName;
    }
}
