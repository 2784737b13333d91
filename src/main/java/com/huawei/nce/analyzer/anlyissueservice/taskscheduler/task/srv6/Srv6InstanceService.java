/*
 * Turns SRv6 event records into hop-by-hop ("trace") iFIT measurement instances and later turns
 * them back into end-to-end ("e2e") ones, by PUTting JSON config requests to one REST endpoint and
 * keeping the hop-instance table in step with what succeeded. Creation runs in three steps.
 * pretreatInfos filters events against the table and a cap, structureRequest builds each request,
 * and convertHopInstance keeps only the items whose source node answered "Success." before they
 * are inserted. Deletion builds requests either from stored rows or from events, and removes rows
 * only for successful items. Every batch is split into fragments and sent one request at a time.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.common.cache.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao.HopInstanceDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopInstanceInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.model.IfitResultPara;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.cbb.common.util.MapUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * srv6响应告警构建逐跳测量实例
 *
 */
@Component
public class Srv6InstanceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(Srv6InstanceService.class);
    /**
     * Creation and deletion both PUT to this URL; only the testType item parameter ("trace" or
     * "e2e") tells them apart.
     */
    private static final String IP_SRV6_MODIFY_URL = "/rest/sqmipranservice/v1/ifit-configuration/instance";
    /**
     * Items per fragment, used both as the skip step and as the slice size.
     */
    private static final int FRAGMENT_OFFSET = 1;
    /**
     * Upper bound on rows in the hop-instance table; pretreatInfos never lets a run push the total
     * past it.
     */
    private static final int MAX_INSTANCE_NUM = 1000;
    private static final int FRAGMENT_MAX_NUM = 1;
    /**
     * Timeout handed to RestSender for each PUT, computed as 300 * 1000 = 300000.
     */
    private static final int TIME_OUT = 300 * 1000;

    /**
     * Used by the instance methods only; the static methods cannot read this field and fetch the
     * DAO through SpringBeanHelper instead.
     */
    @Autowired
    private HopInstanceDao hopInstanceDao;

    /**
     * 添加逐跳实例到网元
     *
     * @param eventInfos eventInfos
     */
    public static void modifyToHopInstance(List<EventInfo> eventInfos) {
        LOGGER.warn("srv6 create hop instance , the request is {}", JsonUtil.toJson(eventInfos));
        // The returned list has already been deduplicated against the table and trimmed to the
        // remaining capacity.
        List<EventInfo> needHandleEvents = pretreatInfos(eventInfos);
        // This also covers the null returned when the table is already full, so no request is sent
        // and nothing is inserted.
        if (CollectionUtils.isEmpty(needHandleEvents)) {
            LOGGER.error("needHandleEvents is null");
            return;
        }
        List<HopInstanceInfo> createSuccessHopInfos = new ArrayList<>();
        // With both fragment constants at 1, the count equals the list size: 5 events give 5
        // fragments of one event each.
        int fragmentNum = getFragmentNum(needHandleEvents.size());
        Stream.iterate(0, index -> index + 1)
                .limit(fragmentNum)
                .forEach(i -> {
                    // Fragment i takes the items at positions i*FRAGMENT_OFFSET up to
                    // (i+1)*FRAGMENT_OFFSET - 1.
                    List<EventInfo> fragmentationeventInfos = needHandleEvents.stream()
                            .skip(i * FRAGMENT_OFFSET)
                            .limit(FRAGMENT_OFFSET)
                            .collect(Collectors.toList());
                    LOGGER.warn("fragmentationeventInfos is {}", JsonUtil.toJson(fragmentationeventInfos));
                    // "trace" asks the config service to switch the instance to hop-by-hop
                    // measurement.
                    String modifyRequstInfo = structureRequest(fragmentationeventInfos, "trace");
                    Map<String, IfitResultPara> modifyResult =
                            sendRequestToConfig(modifyRequstInfo, IP_SRV6_MODIFY_URL);
                    LOGGER.warn("modifyResult is {}", JsonUtil.toJson(modifyResult));
                    // Only events whose source node reported "Success." become rows, so failed
                    // events are not recorded and can be sent again in a later run.
                    createSuccessHopInfos.addAll(convertHopInstance(fragmentationeventInfos, modifyResult));
                });

        // The insert runs once, after all fragments, and may receive an empty list.
        HopInstanceDao hopInstanceDao = SpringBeanHelper.getBean(HopInstanceDao.class);
        hopInstanceDao.insertHopInstance(createSuccessHopInfos);
        LOGGER.warn("srv6 create hop instance , the sucess instance is {}", JsonUtil.toJson(createSuccessHopInfos));
    }

    private static Map<String, IfitResultPara> sendRequestToConfig(String modifyRequstInfo,
                                                                   String ipSrv6ConfigUrl) {
        // This stays empty when the PUT throws ServiceException, and callers then treat every item
        // of the fragment as failed.
        Map<String, IfitResultPara> map = new HashMap<>();
        try {
            LOGGER.info("begin createInstances:{}", modifyRequstInfo);
            String result = RestSender.putParamWithBody(ipSrv6ConfigUrl,
                    modifyRequstInfo, String.class, TIME_OUT);
            // The response is read as a map from String to IfitResultPara; callers look each item
            // up by its source node RSS UUID.
            map = JsonUtil.fromJson(result, "{0}<{1},{2}>",
                    new Class[] {Map.class, String.class, IfitResultPara.class});
        } catch (ServiceException e) {
            LOGGER.error("createInstance error {}.", e.getMessage());
        }
        return map;
    }

    /**
     * 预处理
     *
     * @param eventInfos eventInfos
     * @return 该周期处理的数据
     */
    private static List<EventInfo> pretreatInfos(List<EventInfo> eventInfos) {
        // This is a static context, so the bean comes from SpringBeanHelper rather than from
        // injection.
        HopInstanceDao hopInstanceDao = SpringBeanHelper.getBean(HopInstanceDao.class);

        // 首先判断数据库中是否超过最大逐跳实例创建个数
        int oldNum = hopInstanceDao.queryHopInstanceNum();
        // Returning null here, not an empty list, is what the caller's isEmpty check is written to
        // handle.
        if (oldNum >= MAX_INSTANCE_NUM) {
            LOGGER.warn("hop by hop instance has reached the max, cant create instance");
            return null;
        }

        // 去掉数据库里面存在的
        List<HopInstanceInfo> oldHopInstanceInfos = hopInstanceDao.queryAllHopInstance();
        // An instance name that is already stored marks an event whose instance was created
        // earlier.
        List<String> instanceNames = oldHopInstanceInfos.stream()
                .map(HopInstanceInfo::getInstanceName)
                .collect(Collectors.toList());

        // This removes entries from the caller's list in place, so the list passed in must support
        // Iterator.remove.
        Iterator<EventInfo> iterator = eventInfos.iterator();
        while (iterator.hasNext()) {
            EventInfo eventInfo = iterator.next();
            String tempName = eventInfo.getInstanceName();
            if (instanceNames.contains(tempName)) {
                iterator.remove();
            }
        }

        // 处理前size个
        List<EventInfo> tempInfos;
        // Example: with 990 stored rows and 25 new events left after dedupe, the capacity is 10
        // and only the first 10 events go on.
        int remainingCapacity = MAX_INSTANCE_NUM - oldNum;
        if (eventInfos.size() > remainingCapacity) {
            // subList returns a view backed by the caller's list, not a copy.
            tempInfos = eventInfos.subList(0, remainingCapacity);
        } else {
            tempInfos = eventInfos;
        }
        return tempInfos;
    }

    /**
     * 删除全部逐跳实例
     */
    public void deleteAllHopInstance() {
        // Every stored row is passed on; rows whose switch back to e2e fails stay in the table.
        List<HopInstanceInfo> hopInstanceInfos = hopInstanceDao.queryAllHopInstance();
        modifyToe2eInstance(hopInstanceInfos);
    }

    /**
     * 删除对应逐跳实例
     *
     * @param hopInstanceInfos 所有的逐跳实例
     */
    public void modifyToe2eInstance(List<HopInstanceInfo> hopInstanceInfos) {
        List<HopInstanceInfo> deleteSuccessIns = new ArrayList<>();
        int fragmentNum = getFragmentNum(hopInstanceInfos.size());
        Stream.iterate(0, index -> index + 1)
                .limit(fragmentNum)
                .forEach(i -> {
                    List<HopInstanceInfo> fragmentationHopInfos = hopInstanceInfos.stream()
                            .skip(i * FRAGMENT_OFFSET)
                            .limit(FRAGMENT_OFFSET)
                            .collect(Collectors.toList());
                    // Each request is rebuilt from the stored row fields, with testType fixed to
                    // "e2e".
                    String modifyRequstInfo = structureRequestByHopInfos(fragmentationHopInfos);
                    Map<String, IfitResultPara> map = sendRequestToConfig(modifyRequstInfo, IP_SRV6_MODIFY_URL);
                    // An empty map means the call failed or returned nothing, so no row from this
                    // fragment is deleted.
                    if (!MapUtils.isEmpty(map)) {
                        for (HopInstanceInfo hopInstanceInfo : fragmentationHopInfos) {
                            String nodeRssuuid = hopInstanceInfo.getSrcNodeRssUuid();
                            IfitResultPara ifitResultPara = map.get(nodeRssuuid);
                            // Success is matched per source node RSS UUID, so rows that share a
                            // source node share one result entry.
                            if (ifitResultPara != null && "Success.".equals(ifitResultPara.getDesc())) {
                                deleteSuccessIns.add(hopInstanceInfo);
                            }
                        }
                    }
                });
        // One delete covers all fragments, using only the rows confirmed as successful.
        hopInstanceDao.deleteHopInstance(deleteSuccessIns);
    }

    /**
     * 按事件删除逐跳实例
     *
     * @param eventInfos eventInfos
     */
    public void deleteHopInstanceByEvent(List<EventInfo> eventInfos) {
        List<HopInstanceInfo> deleteSuccessHopInfos = new ArrayList<>();
        int fragmentNum = getFragmentNum(eventInfos.size());
        Stream.iterate(0, index -> index + 1)
                .limit(fragmentNum)
                .forEach(i -> {
                    List<EventInfo> fragmentationeventInfos = eventInfos.stream()
                            .skip(i * FRAGMENT_OFFSET)
                            .limit(FRAGMENT_OFFSET)
                            .collect(Collectors.toList());
                    // "e2e" switches the event's instance back from hop-by-hop to end-to-end
                    // measurement.
                    String requstInfo = structureRequest(fragmentationeventInfos, "e2e");
                    Map<String, IfitResultPara> map = sendRequestToConfig(requstInfo, IP_SRV6_MODIFY_URL);
                    // The rows to delete are built fresh from the events by convertHopInstance,
                    // not read from the table, and carry a new create time and RUNNING status.
                    deleteSuccessHopInfos.addAll(convertHopInstance(fragmentationeventInfos,  map));
                });

        hopInstanceDao.deleteHopInstance(deleteSuccessHopInfos);
        LOGGER.warn("srv6 delete hop instance , the sucess instance is {}", JsonUtil.toJson(deleteSuccessHopInfos));
    }

    /**
     * 构造发送给网元请求参数
     *
     * @param hopInstanceInfos hopInstanceInfos
     * @return 构造发送给网元请求参数
     */
    public String structureRequestByHopInfos(List<HopInstanceInfo> hopInstanceInfos) {
        // Builds the same request shape as structureRequest, but from stored rows and always with
        // testType "e2e".
        IfitModifyReq input = new IfitModifyReq();
        List<ConfigItem> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(hopInstanceInfos)) {
            for (HopInstanceInfo hopInstanceInfo : hopInstanceInfos) {
                Map<String, String> map = new HashMap<>();
                map.put("interfaceRssuuid", hopInstanceInfo.getSrcInterfaceRssUuid());
                map.put("srcNodeRssuuid", hopInstanceInfo.getSrcNodeRssUuid());
                map.put("instanceName", hopInstanceInfo.getInstanceName());
                map.put("dstNodeId", hopInstanceInfo.getDstNodeId());
                map.put("srcNodeId", hopInstanceInfo.getSrcNodeId());
                map.put("srcInterfaceId", hopInstanceInfo.getSrcInterfaceId());
                map.put("locatorAddr", hopInstanceInfo.getPeerLocatorAddr());
                map.put("locatorMaskLen", hopInstanceInfo.getLocatorMaskLen());
                map.put("vpnName", hopInstanceInfo.getVpnName());
                map.put("vpnType", hopInstanceInfo.getVpnType());
                map.put("testType", "e2e");
                // The item id joins five fields with "_"; for example, vpn "v1", nodes "n1" and
                // "n2", locator "2001:db8::1" and interface "if3" give "v1_n1_n2_2001:db8::1_if3".
                String id = hopInstanceInfo.getVpnName() + "_" + hopInstanceInfo.getSrcNodeId() + "_" +
                        hopInstanceInfo.getDstNodeId() + "_" + hopInstanceInfo.getPeerLocatorAddr() + "_" +
                        hopInstanceInfo.getSrcInterfaceId();
                ConfigItem configItem = new ConfigItem();
                configItem.setItemParams(map);
                configItem.setId(id);
                list.add(configItem);
            }
        }
        // A null or empty input still yields a request with an empty configItems list.
        input.setConfigItems(list);
        return JsonUtils.toJson(input);
    }

    /**
     * 构造发送给网元请求参数
     *
     * @param eventInfos eventInfos
     * @param testType   testType
     * @return 构造请求参数
     */
    public static String structureRequest(List<EventInfo> eventInfos, String testType) {
        // Each event becomes one ConfigItem whose id has the same vpn_src_dst_locator_interface
        // form as structureRequestByHopInfos.
        IfitModifyReq input = new IfitModifyReq();
        List<ConfigItem> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(eventInfos)) {
            for (EventInfo eventInfo : eventInfos) {
                Map<String, String> map = new HashMap<>();
                map.put("interfaceRssuuid", eventInfo.getSrcInterfaceRssuuid());
                map.put("dstNodeId", eventInfo.getDstNodeId());
                map.put("instanceName", eventInfo.getInstanceName());
                map.put("srcNodeRssuuid", eventInfo.getSrcNodeRssuuid());
                map.put("srcNodeId", eventInfo.getSrcNodeId());
                map.put("srcInterfaceId", eventInfo.getSrcInterfaceId());
                map.put("locatorAddr", eventInfo.getPeerLocatorAddr());
                map.put("locatorMaskLen", eventInfo.getLocatorMaskLen());
                map.put("vpnName", eventInfo.getVpnName());
                map.put("vpnType", eventInfo.getVpnType());
                // The caller chooses the mode: "trace" when creating and "e2e" when deleting.
                map.put("testType", testType);
                String id = eventInfo.getVpnName() + "_" + eventInfo.getSrcNodeId() + "_" +
                        eventInfo.getDstNodeId() + "_" + eventInfo.getPeerLocatorAddr() + "_" +
                        eventInfo.getSrcInterfaceId();
                ConfigItem configItem = new ConfigItem();
                configItem.setId(id);
                configItem.setItemParams(map);
                list.add(configItem);
            }
        }
        input.setConfigItems(list);
        return JsonUtils.toJson(input);
    }

    private static List<HopInstanceInfo> convertHopInstance(List<EventInfo> eventInfos,  Map<String, IfitResultPara> map) {
        List<HopInstanceInfo> result = new ArrayList<>();
        // If either the map or the events are empty, an empty list is returned and no row is
        // produced.
        if (!MapUtils.isEmpty(map) && CollectionUtils.isNotEmpty(eventInfos)) {
            for (EventInfo eventInfo : eventInfos) {
                String nodeRssuuid = eventInfo.getSrcNodeRssuuid();
                // The result entry is found through the event's source node RSS UUID, the same key
                // the response map is read with.
                IfitResultPara res = map.get(nodeRssuuid);
                LOGGER.warn("IfitResultPara is {}", JsonUtil.toJson(res));
                if (res != null && "Success.".equals(res.getDesc())) {
                    HopInstanceInfo hopInstanceInfo = new HopInstanceInfo();
                    hopInstanceInfo.setEventId(eventInfo.getEventId());
                    hopInstanceInfo.setInstanceName(eventInfo.getInstanceName());
                    hopInstanceInfo.setVpnName(eventInfo.getVpnName());
                    hopInstanceInfo.setVpnType(eventInfo.getVpnType());
                    hopInstanceInfo.setSrcNodeId(eventInfo.getSrcNodeId());
                    hopInstanceInfo.setSrcNodeRssUuid(eventInfo.getSrcNodeRssuuid());
                    hopInstanceInfo.setSrcInterfaceId(eventInfo.getSrcInterfaceId());
                    hopInstanceInfo.setSrcInterfaceRssUuid(eventInfo.getSrcInterfaceRssuuid());
                    hopInstanceInfo.setDstNodeId(eventInfo.getDstNodeId());
                    hopInstanceInfo.setPeerLocatorAddr(eventInfo.getPeerLocatorAddr());
                    hopInstanceInfo.setLocatorMaskLen(eventInfo.getLocatorMaskLen());
                    // The create time is taken from the local clock at conversion time, in
                    // milliseconds.
                    hopInstanceInfo.setCreateTime(System.currentTimeMillis());
                    hopInstanceInfo.setStatus("RUNNING");
                    hopInstanceInfo.setDescription("hop 逐跳");
                    LOGGER.warn("hopInstanceInfo is {}", JsonUtil.toJson(hopInstanceInfo));
                    result.add(hopInstanceInfo);
                }
            }
        }
        return result;
    }

    /**
     * 计算分片发送的分片个数
     *
     * @param totalNum 总数量
     * @return 分片个数
     */
    private static int getFragmentNum(int totalNum) {
        // This is a ceiling-style division: with FRAGMENT_OFFSET 1 and FRAGMENT_MAX_NUM 1, 7 items
        // give (7 + 1 - 1) / 1 = 7 fragments.
        return (totalNum + FRAGMENT_OFFSET - 1) / FRAGMENT_MAX_NUM;
    }

}
