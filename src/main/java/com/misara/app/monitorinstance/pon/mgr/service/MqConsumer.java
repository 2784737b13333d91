/*
 * Consumes inventory notifications from the NCE_Anly_Inv topic in an endless poll loop and turns
 * them into SNMP sync requests or deletion work. Each record is parsed as an InvNotification, and
 * only ANLY-owned ones are acted on. An SNMP "update" posts SNMP parameters, enriched with show
 * names, to a REST endpoint. An NE or listed-resource "delete" resolves long ids and fills three
 * per-batch RhmMsgInfo lists, whose 4K and PON entries are stored in the database and whose copies
 * go to AutoDeleteInstanceService queues. Offsets of handled records gather in a map shared with a
 * rebalance listener that commits them when partitions are revoked.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.mq.api.common.TopicPartition;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRebalanceListener;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecords;
import com.huawei.cloudsop.mq.api.consumer.OffsetAndMetadata;
import com.huawei.cloudsop.mq.api.factory.ConsumerFactory;
import com.huawei.cloudsop.mq.exception.MqException;
import com.huawei.nce.pm.mqsubscriber.SubscribeInv;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.InvNotification;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.ResourceType;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.RhmMsgInfo;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.SnmpPara;
import com.misara.app.monitorinstance.pon.mgr.resource.InvResourceQueryService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.db.InstanceAutoDeleteMsgDBMgr;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * MQ Consumer Service.
 */
@Component
public final class MqConsumer implements Runnable {
    private static final Logger LOGGER = OssLogFactory.getLogger(MqConsumer.class);
    /**
     * REST path on the restful proxy that receives the JSON SNMP parameter map built in
     * sendSnmpMsg.
     */
    private static final String SNMP_SYNC_URL = "/rest/provisionservice/analysnmpsync";

    /**
     * Only the initial capacity of the three batch lists; they grow past it as needed.
     */
    private static final int CAPACITY_5000 = 5000;

    private static final String SHOW_NAME = "showName";

    /**
     * Key holding a resource uuid, read both from notification values and from proxy query
     * results.
     */
    private static final String UUID = "commonuuid";

    /**
     * Non-NE resource types whose deletes are handled; the match is an exact, case-sensitive list
     * lookup, so any other type or differently cased name is ignored.
     */
    private static final List<String> DELETE_SUPPORT_RES_LIST = Lists.newArrayList("ONU", "PONUNI",
        "Access_Ethernetport", "VLAN", "Access_CP");

    @Autowired
    private InvGPServiceProxy proxy;

    @Autowired
    private AutoDeleteInstanceService autoDeleteInstanceService;

    @Autowired
    private InstanceAutoDeleteMsgDBMgr instanceAutoDeleteMsgDBMgr;

    @Autowired
    private SubscribeInv subscribeInv;

    @Autowired
    private InvResourceQueryService resourceQueryService;

    /**
     * Batch lists are filled by the delete handlers while one poll's records are processed and
     * cleared at the start of the next putCurrentOffsets call; entries with instance type 0 for
     * deleted NEs land here.
     */
    private final List<RhmMsgInfo> k4RhmMsgInfos = new ArrayList<>(CAPACITY_5000);

    /**
     * Gets instance type 1 entries for deleted NEs and type 0 entries for deleted listed
     * resources.
     */
    private final List<RhmMsgInfo> ponRhmMsgInfos = new ArrayList<>(CAPACITY_5000);

    /**
     * Gets instance type 2 entries for both NE and resource deletes; unlike the other two lists it
     * is queued but not written to the database.
     */
    private final List<RhmMsgInfo> telemetryRhmMsgInfos = new ArrayList<>(CAPACITY_5000);

    private MqConsumer() {
    }

    @Override
    public void run() {
        // Subscribes through SubscribeInv before consuming. doReceive loops forever, so run() ends
        // only when an exception escapes it, which MqMgr treats as termination and later resubmits
        // this task.
        Thread.currentThread().setName("MqConsumer");
        subscribeInv.subscribeAndGetTopicName();
        doReceive("monitorinstanceadaptor");
    }

    private static Map<String, Object> consumerConfig(String groupId) {
        Map<String, Object> configs = new HashMap<>();
        // Keys and values arrive as plain strings; values are parsed as JSON later by JsonUtil.
        configs.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        configs.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        configs.put("group.id", groupId);
        // With auto commit off, offsets are committed only by commit() after each poll and by
        // ConsumerListener on revocation.
        configs.put("enable.auto.commit", false);
        return configs;
    }

    /**
     * consume msg.
     *
     * @param groupId consumer group id
     */
    public void doReceive(String groupId) {
        Map<String, Object> configs = consumerConfig(groupId);
        IConsumer<String, String> consumer = ConsumerFactory.getInstance().getConsumer(configs);
        // The factory may hand back null, so this retries once a second until a consumer exists;
        // an interrupt is only logged, so it never ends this wait.
        while (consumer == null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                LOGGER.error("InterruptedException {}", e.getMessage());
            }
            consumer = ConsumerFactory.getInstance().getConsumer(configs);
        }
        Map<TopicPartition, OffsetAndMetadata> currentOffsets = new HashMap<>();
        IConsumer<String, String> finalConsumer = consumer;
        boolean flag = subscribeTopic(finalConsumer, currentOffsets, consumer);
        // Subscription is retried back to back with no pause until subscribeTopic reports success;
        // both consumer arguments are the same object.
        while (!flag) {
            flag = subscribeTopic(finalConsumer, currentOffsets, consumer);
        }
        int time = 500;
        while (true) {
            // A ServiceException thrown here is logged and the loop polls again, skipping commit()
            // if the exception came before it; any other exception leaves the loop and ends run().
            try {
                IConsumerRecords<String, String> records = consumer.poll(time);
                putCurrentOffsets(currentOffsets, records);
                consumer.commit();
            } catch (ServiceException e) {
                LOGGER.error("Update Certs error, cause by {}", e.getMessage());
            }
        }
    }

    private boolean subscribeTopic(IConsumer<String, String> finalConsumer,
            Map<TopicPartition, OffsetAndMetadata> currentOffsets, IConsumer<String, String> consumer) {
        boolean subscribeFlag = true;
        try {
            String topicName = "NCE_Anly_Inv";
            // The listener holds the same offset map that putCurrentOffsets fills, so a rebalance
            // commits the offsets of records handled so far.
            consumer.subscribe(Collections.singletonList(topicName),
                new ConsumerListener(finalConsumer, currentOffsets));
        } catch (MqException e) {
            // Only MqException counts as failure; doReceive then calls this method again.
            subscribeFlag = false;
            LOGGER.error("consume msg exception.", e.getMessage());
        }
        return subscribeFlag;
    }

    private void putCurrentOffsets(
            Map<TopicPartition, OffsetAndMetadata> currentOffsets,
            IConsumerRecords<String, String> records
    ) throws ServiceException {
        // Cleared first so a batch carries only entries built from its own records.
        k4RhmMsgInfos.clear();
        ponRhmMsgInfos.clear();
        telemetryRhmMsgInfos.clear();
        for (IConsumerRecord<String, String> record : records.records()) {
            String recordValue = record.value();
            // The pattern masks each secret key's whole JSON value, whether or not a comma follows
            // it, e.g. "authPswd":"a,b" becomes "authPswd":"***". Masking runs before the text is
            // shortened.
            LOGGER.error("get from kafka, recordValue: {}", LogUtil.reduceLogLength(recordValue.replaceAll(
                    "\"?(authPswd|privPswd|community_wr|community_rd)\"?\\s*:\\s*"
                            + "(\"(?:[^\"\\\\]|\\\\.)*\"|[^,}\\]]*)", "\"$1\":\"***\"")));
            // A RuntimeException from parsing or handling skips the record: its offset is not
            // recorded, and because the handlers add to the batch lists only after building all
            // entries, the record adds nothing to them.
            try {
                InvNotification notification = JsonUtil.fromJson(recordValue, InvNotification.class);
                handleNotification(notification);
            } catch (RuntimeException e) {
                LOGGER.error("handle record failed, offset: {}, cause by {}", record.offset(),
                        e.getClass().getName());
                continue;
            }
            // Stores the next offset to read (record offset + 1) per topic partition; a later
            // record of the same partition overwrites it, e.g. offsets 7 then 8 leave 9.
            currentOffsets.put(new TopicPartition(record.topic(), record.partition()),
                new OffsetAndMetadata(record.offset() + 1));
        }
        // No deletes in this batch, so there is nothing to store or queue.
        if (k4RhmMsgInfos.isEmpty() && ponRhmMsgInfos.isEmpty() && telemetryRhmMsgInfos.isEmpty()) {
            return;
        }
        List<RhmMsgInfo> rhmMsgInfos;
        LOGGER.warn("RHM Consumer done records");

        // Only 4K and PON entries go to the database, in one combined insert.
        rhmMsgInfos = new ArrayList<>();
        rhmMsgInfos.addAll(k4RhmMsgInfos);
        rhmMsgInfos.addAll(ponRhmMsgInfos);
        if (!rhmMsgInfos.isEmpty()) {
            long totalNum = instanceAutoDeleteMsgDBMgr.insertRhmMsg(rhmMsgInfos);
            LOGGER.warn("insert into tbl_rhm_msg {} rows", totalNum);
        }
        LOGGER.warn("{} 4K RHM messages add into queue", k4RhmMsgInfos.size());
        if (!k4RhmMsgInfos.isEmpty()) {
            // Copies are queued because the field lists are cleared and refilled on the next poll.
            List<RhmMsgInfo> tmpK4RhmMsgInfos = new ArrayList<>(k4RhmMsgInfos);
            autoDeleteInstanceService.putK4RhmMsgInfoQueue(tmpK4RhmMsgInfos);
        }
        LOGGER.warn("the size of K4_RHM_MSG_INFO_QUEUE is {}",
                autoDeleteInstanceService.sizeOfK4RhmMsgInfoQueue());

        LOGGER.warn("{} PON RHM messages add into queue", ponRhmMsgInfos.size());
        if (!ponRhmMsgInfos.isEmpty()) {
            List<RhmMsgInfo> tmpPonRhmMsgInfos = new ArrayList<>(ponRhmMsgInfos);
            autoDeleteInstanceService.putPonRhmMsgInfoQueue(tmpPonRhmMsgInfos);
        }
        LOGGER.warn("the size of PON_RHM_MSG_INFO_QUEUE is {}",
                autoDeleteInstanceService.sizeOfPonRhmMsgInfoQueue());

        LOGGER.warn("{} Telemetry RHM messages add into queue", telemetryRhmMsgInfos.size());
        if (!telemetryRhmMsgInfos.isEmpty()) {
            List<RhmMsgInfo> tmpTelemetryRhmMsgInfos = new ArrayList<>(telemetryRhmMsgInfos);
            autoDeleteInstanceService.putTelemetryRhmMsgInfoQueue(tmpTelemetryRhmMsgInfos);
        }
        LOGGER.warn("the size of TELEMETRY_RHM_MSG_INFO_QUEUE is {}",
                autoDeleteInstanceService.sizeOfTelemetryRhmMsgInfoQueue());
    }

    private void handleNotification(InvNotification notification) {
        InvNotification.InvOwnerEnum owner = notification.getOwner();
        // Notifications owned by anyone other than ANLY are dropped here.
        if (owner != InvNotification.InvOwnerEnum.ANLY) {
            return;
        }
        String action = notification.getAction();
        // Only "update" and "delete" do anything. A null action makes this string switch throw
        // NullPointerException, which putCurrentOffsets catches before skipping the record.
        switch (action) {
            case "update":
                sendSnmpMsg(notification);
                break;
            case "delete":
                handleDeleteNotification(notification);
                break;
            default:
                break;
        }
    }

    private void handleDeleteNotification(InvNotification notification) {
        String resType = notification.getResType();
        // NE uuids are resolved with resource type id 1010. Other listed types take their numeric
        // type id from resourceQueryService, and a type name it does not know produces no lookup
        // and no entries.
        if ("NE".equals(resType)) {
            List<String> neLongIds = getLongIdsByUuids(notification.getValues(), "1010");
            LOGGER.error("neLongIds = {}", JsonUtil.toJson(neLongIds));
            handleDeleteNeNotification(neLongIds);
        } else if (DELETE_SUPPORT_RES_LIST.contains(resType)) {
            Optional<ResourceType> resourceType = resourceQueryService.getResTypeByResTypeName(resType);
            resourceType.ifPresent(typeModel -> {
                List<String> resIds = getLongIdsByUuids(notification.getValues(), String.valueOf(typeModel.getId()));
                handleDeletePonResNotification(resIds);
                LOGGER.error("resType: {}, resLongIds size: {}", resType, resIds.size());
            });
        }
    }

    /**
     * Collects non-null commonuuid values as strings and asks the proxy for long ids of deleted
     * resources of that type. With no uuids it returns an empty list without calling the proxy.
     * E.g. values [{commonuuid: "a1"}, {name: "x"}] send {resTypeId, uuidList: ["a1"]}.
     */
    private List<String> getLongIdsByUuids(List<Map<String, Object>> values, String resTypeId) {
        List<String> neUuids = new ArrayList<>(values.size());
        for (Map<String, Object> invValue : values) {
            if (invValue.get(UUID) != null) {
                neUuids.add(String.valueOf(invValue.get(UUID)));
            }
        }
        if (CollectionUtils.isEmpty(neUuids)) {
            return Collections.emptyList();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("resTypeId", resTypeId);
        params.put("uuidList", neUuids);
        return proxy.queryDeletedLongIDByUuids(params);
    }

    /**
     * Each NE id yields three resource level 1 entries with the same numeric uuid: instance type 0
     * into the 4K list, 1 into the PON list and 2 into the telemetry list. Ids ["12", "34"] add
     * two entries to each list. A non-numeric id throws before any field list is touched.
     */
    private void handleDeleteNeNotification(List<String> neIds) {
        if (CollectionUtils.isEmpty(neIds)) {
            LOGGER.warn("neIds is empty.");
            return;
        }

        List<RhmMsgInfo> k4RhmMsgList = new ArrayList<>(neIds.size());
        List<RhmMsgInfo> ponRhmMsgList = new ArrayList<>(neIds.size());
        List<RhmMsgInfo> telemetryRhmMsgList = new ArrayList<>(neIds.size());

        neIds.forEach(neId -> {
            RhmMsgInfo ponRhmMsgInfo = new RhmMsgInfo();
            ponRhmMsgInfo.setResLevel(1);
            ponRhmMsgInfo.setInstanceType(0);
            ponRhmMsgInfo.setUuid(Long.parseLong(neId));
            k4RhmMsgList.add(ponRhmMsgInfo);

            RhmMsgInfo k4RhmMsgInfo = new RhmMsgInfo();
            k4RhmMsgInfo.setResLevel(1);
            k4RhmMsgInfo.setInstanceType(1);
            k4RhmMsgInfo.setUuid(Long.parseLong(neId));
            ponRhmMsgList.add(k4RhmMsgInfo);

            RhmMsgInfo telemetryRhmMsgInfo = new RhmMsgInfo();
            telemetryRhmMsgInfo.setResLevel(1);
            telemetryRhmMsgInfo.setInstanceType(2);
            telemetryRhmMsgInfo.setUuid(Long.parseLong(neId));
            telemetryRhmMsgList.add(telemetryRhmMsgInfo);
        });
        k4RhmMsgInfos.addAll(k4RhmMsgList);
        ponRhmMsgInfos.addAll(ponRhmMsgList);
        telemetryRhmMsgInfos.addAll(telemetryRhmMsgList);
    }

    /**
     * Each resource id yields resource level 0 entries: instance type 0 for the PON list and 2 for
     * the telemetry list, with nothing for the 4K list. As with NEs, a non-numeric id throws
     * before any field list is touched.
     */
    private void handleDeletePonResNotification(List<String> resIds) {
        if (CollectionUtils.isEmpty(resIds)) {
            LOGGER.warn("resIds is empty.");
            return;
        }
        List<RhmMsgInfo> rhmMsgInfos = new ArrayList<>(resIds.size());
        List<RhmMsgInfo> telemetryRhmMsgList = new ArrayList<>(resIds.size());

        resIds.forEach(resId -> {
            RhmMsgInfo ponRhmMsgInfo = new RhmMsgInfo();
            ponRhmMsgInfo.setResLevel(0);
            ponRhmMsgInfo.setInstanceType(0);
            ponRhmMsgInfo.setUuid(Long.parseLong(resId));
            rhmMsgInfos.add(ponRhmMsgInfo);

            RhmMsgInfo telemetryRhmMsgInfo = new RhmMsgInfo();
            telemetryRhmMsgInfo.setResLevel(0);
            telemetryRhmMsgInfo.setInstanceType(2);
            telemetryRhmMsgInfo.setUuid(Long.parseLong(resId));
            telemetryRhmMsgList.add(telemetryRhmMsgInfo);
        });
        ponRhmMsgInfos.addAll(rhmMsgInfos);
        telemetryRhmMsgInfos.addAll(telemetryRhmMsgList);
    }

    /**
     * Captures the generic List<Map<String, Object>> type for Jackson deserialization.
     */
    private static class ListMapTypeReference extends TypeReference<List<Map<String, Object>>> {
    }

    private void sendSnmpMsg(InvNotification notification) {
        // Only SNMP resources, matched in any case, are synced; other update notifications return
        // here.
        if (notification == null || !notification.getResType().equalsIgnoreCase("SNMP")) {
            return;
        }
        // Values without a non-empty show name are dropped before the SNMP parameter map is built.
        List<Map<String, Object>> commonParas = appendShowName(notification.getValues());
        Map<String, SnmpPara> snmpParaMap = PonInstanceMgrService.getSnmpParaMap(commonParas);
        // Masks secrets the same way as the record log, but covers the community keys that this
        // map uses.
        LOGGER.warn("The number of UPDATE_SNMP_PARA is {}, snmpParaMap detail: {}", snmpParaMap.size(),
                LogUtil.reduceLogLength(JsonUtil.toJson(snmpParaMap).replaceAll(
                        "\"?(authPswd|privPswd|getCommunity|setCommunity)\"?\\s*:\\s*"
                                + "(\"(?:[^\"\\\\]|\\\\.)*\"|[^,}\\]]*)", "\"$1\":\"***\"")));
        // A null or empty map means there is nothing to send.
        if (!MapUtils.isNotEmpty(snmpParaMap)) {
            return;
        }
        RestfulParametes restParas = new RestfulParametes();
        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParas.setRawData(JsonUtil.toJson(snmpParaMap));
        // Allows at most two posts. The first timeout (a ServiceException caused by
        // TimeoutException) sets retried and loops once more, while a second timeout or any other
        // failure is logged and gives up. Any response, whatever its status, ends the loop.
        boolean retried = false;
        while (true) {
            try {
                RestfulResponse response = HttpUtil.getRestfulProxy().post(SNMP_SYNC_URL, restParas);
                LOGGER.warn("The response for send Snmp Msg is status={}, content={}",
                        response.getStatus(), response.getResponseContent());
                return;
            } catch (ServiceException exception) {
                if (exception.getCause() instanceof TimeoutException && !retried) {
                    LOGGER.warn("Send Snmp Msg Request times out.");
                    LOGGER.warn("Try to Send Snmp Msg Request once more.");
                    retried = true;
                } else {
                    LOGGER.error("Fail to Send Snmp Msg Request ", exception);
                    return;
                }
            }
        }
    }

    /**
     * Looks up show names for the uuids and writes SHOW_NAME into each input map in place, using
     * the first matching proxy row or "" when none match; only maps with a non-empty string show
     * name are returned. E.g. uuids A and B, with the proxy returning [{commonuuid: A, showName:
     * "ne1"}], leave A with "ne1" and B with "", and only A is returned.
     */
    private List<Map<String, Object>> appendShowName(List<Map<String, Object>> commonparaList) {
        // Missing or non-string uuids become "" and are filtered out of the query.
        List<String> uuidList = commonparaList.stream()
                .map(commonPara -> commonPara.get(UUID) instanceof String ? (String) commonPara.get(UUID) : "")
                .filter(StringUtils::isNotEmpty).collect(Collectors.toList());
        Map<String, Object> param = new HashMap<>();
        param.put("uuidList", uuidList);
        List<Map<String, Object>> ipAddressList = proxy.queryDevIPByUuids(param);
        commonparaList.forEach(commonpara -> {
            if (ipAddressList.stream()
                    .noneMatch(ipAddress -> ipAddress.get(UUID).equals(commonpara.get(UUID)))) {
                commonpara.put(SHOW_NAME, "");
            } else {
                commonpara.put(SHOW_NAME,
                        ipAddressList.stream()
                                .filter(ipAddress -> ipAddress.get(UUID).equals(commonpara.get(UUID)))
                                .map(ipAddress -> ipAddress.get(SHOW_NAME))
                                .limit(1)
                                .collect(Collectors.toList())
                                .get(0));
            }
        });
        return commonparaList.stream().filter(commonpara -> {
            Object showNameObj = commonpara.get(SHOW_NAME);
            String showName = showNameObj instanceof String ? (String) showNameObj : "";
            return StringUtils.isNotEmpty(showName);
        }).collect(Collectors.toList());
    }

    /**
     * consumer listener class.
     */
    public static class ConsumerListener implements IConsumerRebalanceListener {
        private final IConsumer<String, String> finalConsumer;
        private final Map<TopicPartition, OffsetAndMetadata> currentOffsets;

        public ConsumerListener(IConsumer<String, String> consumer,
                                Map<TopicPartition, OffsetAndMetadata> offsets) {
            this.finalConsumer = consumer;
            this.currentOffsets = offsets;
        }

        @Override
        public void onPartitionsRevoked(Collection<TopicPartition> collection) {
            // Synchronously commits the offsets recorded by putCurrentOffsets before the
            // partitions are taken away.
            finalConsumer.commitSync(currentOffsets);
        }

        @Override
        public void onPartitionsAssigned(Collection<TopicPartition> collection) {
            LOGGER.info("onPartitionsAssigned");
        }
    }
}
