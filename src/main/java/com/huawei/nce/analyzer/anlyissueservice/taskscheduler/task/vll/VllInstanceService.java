/*
 * Issues per-source-node measurement instances for vll traffic through one REST endpoint and keeps
 * the hop instance table in step with what that endpoint accepted. createHopInstance drops events
 * that already have a stored row or are already marked trace, and trims the rest to the free space
 * under a cap of 1000 rows. It then posts them in batches of ten with test type trace and stores
 * one HopInstanceInfo for each event whose source node answered error code 0 or 1. Both delete
 * paths post the same kind of batch with test type e2e and remove only the rows that were answered
 * with 0 or 1. Batches run one after another on a sequential stream, and a failed POST yields an
 * empty result map, so that batch is left out of the insert or delete.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.common.cache.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao.HopInstanceDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopInstanceInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.model.IfitResultPara;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.model.InstancePara;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.model.ModifyFlowInstanceInputInfo;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.cbb.common.util.MapUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * vll 业务的相关处理
 */
@Component
public class VllInstanceService {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(VllInstanceService.class);
    /**
     * vll 建e2e 下发实例 uri
     */
    private static final String MODIFY_PTN_INSTANCE_URI = "/rest/svc/sqm-network/v1/ifit/nodes/actions/modifyptn";
    /**
     * 偏移量
     */
    private static final int FRAGMENT_OFFSET = 1;
    /**
     * 最大创建hop by hop info，不得超过1000
     */
    private static final int MAX_INSTANCE_NUM = 1000;
    /**
     * 分片
     */
    private static final int FRAGMENT_MAX_NUM = 10;
    /**
     * 发包间隔
     */
    private static final int INTERVAL = 1;
    /**
     * 默认超时时间5分钟
     */
    private static final int TIME_OUT = 300_000;
    /**
     * 列表默认大小
     */
    private static final int DEFAULT_CAPACITY = 10;
    /**
     * 丢包探测与延迟探测开启
     */
    private static final String ENABLE = "enable";
    /**
     * 探测类型
     */
    private static final String MEASURE_MODE = "measureMode";
    /**
     * Source of the stored hop instances: it supplies the row count and existing rows used for
     * filtering, and it receives the batched inserts and deletes.
     */
    @Autowired
    private HopInstanceDao hopInstanceDao;

    /**
     * 收集到的vll 数据下发hop by hop指令
     *
     * @param existSrcNodesList 源节点列表
     */
    public void createHopInstance(final List<EventInfo> existSrcNodesList) {
        // Serializes the whole incoming list for logging before any filtering, so the log shows
        // events that pretreatInfos may later remove.
        LOGGER.warn("vll create hop instance , the request is {}", JsonUtil.toJson(existSrcNodesList));
        // 预处理，根据隧道信息过滤重复出发点
        List<EventInfo> needHandleEvents = pretreatInfos(existSrcNodesList);

        // Empty here means either the 1000-row cap was already reached or every event was filtered
        // out as a duplicate or already traced.
        if (CollectionUtils.isEmpty(needHandleEvents)) {
            LOGGER.error("needHandleEvents is null");
            return;
        }

        // Collects successes across all batches so the DAO is called once at the end rather than
        // once per batch.
        List<HopInstanceInfo> createSuccessHopInfos = new ArrayList<>();
        // 需要处理V层次
        int fragmentNum = getFragmentNum(needHandleEvents.size());
        // Runs i from 0 to fragmentNum - 1 sequentially; each pass skips i * 10 events and takes
        // up to ten, so 25 events give batches of 10, 10 and 5.
        Stream.iterate(0, index -> index + FRAGMENT_OFFSET).limit(fragmentNum).forEach(i -> {
            // 分片处理
            List<EventInfo> splitEvents = needHandleEvents.stream().skip(i * FRAGMENT_MAX_NUM)
                    .limit(FRAGMENT_MAX_NUM).collect(Collectors.toList());
            // 分片的数据转换为请求数据
            String createHopRequstInfo = structureRequest(splitEvents, "trace");
            // 下发
            Map<String, IfitResultPara> createHopResult = sendRequest(createHopRequstInfo,
                    MODIFY_PTN_INSTANCE_URI);

            // 收集火最终成功的对象
            createSuccessHopInfos.addAll(convertHopInstance(splitEvents, createHopResult));
        });

        // 落库，统一落库
        hopInstanceDao.insertHopInstance(createSuccessHopInfos);
        // insertHopInstance above runs even when every batch failed, in which case it receives an
        // empty list.
        LOGGER.warn("vll create hop instance , the sucess instance is {}", JsonUtil.toJson(createSuccessHopInfos));
    }

    /**
     * 1 根据隧道信息过滤重复出发点
     * 2 限制下发实例数量返回 1000个
     *
     * @param eventInfos 检测到的端点对象
     * @return 最终的源节点列表
     */
    private List<EventInfo> pretreatInfos(List<EventInfo> eventInfos) {
        // 1、从数据库中读取所有实例信息。
        int oldNum = hopInstanceDao.queryHopInstanceNum();
        // With 1000 or more stored rows nothing is sent at all; the immutable empty list returned
        // here makes the caller stop at its isEmpty check.
        if (oldNum >= MAX_INSTANCE_NUM) {
            LOGGER.warn("hop by hop instance has reached the max, cant create instance");
            return Collections.EMPTY_LIST;
        }

        // The dedup key is source interface uuid, underscore, source node uuid, built the same way
        // for stored rows and for events so the two can be compared as plain strings.
        List<HopInstanceInfo> oldHopInstanceInfos = hopInstanceDao.queryAllHopInstance();
        // 即源接口uuid + '_' + 源节点uuid
        List<String> instanceUniqueIds = oldHopInstanceInfos.stream()
                .map(e -> e.getSrcInterfaceRssUuid() + "_" + e.getSrcNodeRssUuid())
                .collect(Collectors.toList());

        // Removes filtered events through the iterator, which shrinks the caller's own list in
        // place, so the list passed to createHopInstance must support removal.
        Iterator<EventInfo> iterator = eventInfos.iterator();
        // 2、比较出本次需要触发trace的节点。(根据隧道信息+manual_mode)
        while (iterator.hasNext()) {
            EventInfo eventInfo = iterator.next();
            String srcInterRssUuid = eventInfo.getSrcInterfaceRssuuid();
            String srcNodeRssuuid = eventInfo.getSrcNodeRssuuid();
            String tempUniqueId = srcInterRssUuid + "_" + srcNodeRssuuid;
            // contains on a List is a linear scan, so each event costs one pass over all stored
            // keys, which the 1000-row cap bounds.
            if (instanceUniqueIds.contains(tempUniqueId)) {
                LOGGER.warn("The VPN={} has tigered trace , SrcInterfaceRssuuid={}, SrcNodeRssuuid={}.",
                        eventInfo.getVpnName(), srcInterRssUuid, srcNodeRssuuid);
                iterator.remove();
                continue;
            }

            // manual_mode=trace 已经被触发过的流量，再次收到时不需要再触发一次
            String eventManualMode = eventInfo.getManualMode();
            // This check is independent of the stored rows: an event already carrying manual mode
            // trace is dropped even when no matching row exists.
            if ("trace".equals(eventManualMode)) {
                LOGGER.warn("Event manual mode is trace, so do not neet to triger again. eventId={}",
                        eventInfo.getEventId());
                iterator.remove();
            }
        }

        // 3、 限制下发实例数量返回 1000个
        int remainingCapacity = MAX_INSTANCE_NUM - oldNum;
        // remainingCapacity is always positive here because oldNum < 1000 was checked above; for
        // example, 995 stored rows and 8 surviving events leave room for 5.
        List<EventInfo> tempInfos = null;
        // When the events fit, the filtered input list itself is returned, not a copy.
        if (eventInfos.size() > remainingCapacity) {
            // subList is a view backed by eventInfos, not a copy, so it keeps the first remainingCapacity
            // events in their original order.
            tempInfos = eventInfos.subList(0, remainingCapacity);
        } else {
            tempInfos = eventInfos;
        }

        // Only the number of events is capped; one event can still produce at most one row, so the
        // stored total stays at or under 1000 only if each event leads to one insert.
        return tempInfos;
    }

    /**
     * 创建E2E层次的指令
     *
     * @param hopInstanceInfos hop by hop实例列表
     * @return 最终的执行结果 key：uuid value ：执行结果
     */
    public Map<String, IfitResultPara> createE2eInstance(final List<HopInstanceInfo> hopInstanceInfos) {
        // request
        String createRequstInfo = hopInsConvertRequest(hopInstanceInfos, "e2e");

        // send and response
        Map<String, IfitResultPara> map = sendRequest(createRequstInfo, MODIFY_PTN_INSTANCE_URI);
        // The returned map is keyed by source node uuid, which is how filterDeletedHopInstance
        // matches results back to instances.
        LOGGER.warn("VLL create e2e instance , the result is {}", JsonUtil.toJson(map));
        return map;
    }

    /**
     * 根据hopInstanceInfo列表删除实例信息
     *
     * @param hopInstanceInfos hop 实例
     */
    public void deleteHopInstance(List<HopInstanceInfo> hopInstanceInfos) {
        // hopInstanceInfos must not be null, since its size is read below without a check.
        LOGGER.warn("Begin delete vll hopinstances. hopInstanceInfos={}", hopInstanceInfos);
        List<HopInstanceInfo> deleteSuccessHopInfos = new ArrayList<>();

        // 需要处理V层次
        int fragmentNum = getFragmentNum(hopInstanceInfos.size());
        // Same batching as createHopInstance: a ceiling division gives the batch count, and each
        // pass takes ten instances starting at i * 10.
        Stream.iterate(0, index -> index + FRAGMENT_OFFSET).limit(fragmentNum).forEach(i -> {
            // 分割处理
            List<HopInstanceInfo> fragmentationEventInfos = hopInstanceInfos.stream()
                    .skip(i * FRAGMENT_MAX_NUM).limit(FRAGMENT_MAX_NUM).collect(Collectors.toList());
            // 分片的数据转换为请求数据
            Map<String, IfitResultPara> map = createE2eInstance(fragmentationEventInfos);
            // Deletion is requested by reissuing each instance with test type e2e through
            // createE2eInstance; an instance stays in the table unless its source node answered 0
            // or 1.
            deleteSuccessHopInfos.addAll(filterDeletedHopInstance(fragmentationEventInfos, map));
        });
        // Runs once after all batches, possibly with an empty list.
        hopInstanceDao.deleteHopInstance(deleteSuccessHopInfos);
        LOGGER.warn("End deleteHopInstance. deleteSuccessHopInfos = {}", deleteSuccessHopInfos);
    }

    /**
     * 将所有vll相关的hopbyhop实例删除
     */
    public void deleteAllVllHopInstance() {
        // Selects rows by hop type vll, the same value convertHopInstance writes into every row it
        // creates.
        HopCondition hopCondition = new HopCondition();
        hopCondition.setHopType("vll");
        // 所有vll相关的hopbyhop实例信息
        List<HopInstanceInfo> needDeleteInstance = hopInstanceDao.queryHopInstanceByCondition(hopCondition);
        // deleteHopInstance is called on the bean taken from the Spring context instead of on
        // this, so the call goes through the container-managed instance.
        VllInstanceService vllInstanceService = SpringBeanHelper.getBean(VllInstanceService.class);
        vllInstanceService.deleteHopInstance(needDeleteInstance);
        LOGGER.warn("deleteAllVllHopInstance, instance size: {}", needDeleteInstance.size());
    }

    /**
     * 删除已经成功trace起来的流量
     *
     * @param eventInfos 事件
     */
    public void deleteHopInstanceByEvent(List<EventInfo> eventInfos) {
        // Unlike deleteHopInstance, this path starts from events and builds fresh HopInstanceInfo
        // objects from them, so the deleted set comes from the event fields, not from stored rows.
        List<HopInstanceInfo> deleteSuccessHopInfos = new ArrayList<>();

        // 需要处理V层次
        int fragmentNum = getFragmentNum(eventInfos.size());
        // eventInfos must not be null; an empty list gives zero batches, so nothing is sent and
        // the DAO receives an empty list.
        Stream.iterate(0, index -> index + FRAGMENT_OFFSET).limit(fragmentNum).forEach(i -> {
            // 分割处理
            List<EventInfo> fragmentationEventInfos = eventInfos.stream()
                    .skip(i * FRAGMENT_MAX_NUM).limit(FRAGMENT_MAX_NUM).collect(Collectors.toList());
            // 分片的数据转换为请求数据
            String creatE2eRequstInfo = structureRequest(fragmentationEventInfos, "e2e");
            // 下发
            Map<String, IfitResultPara> map = sendRequest(creatE2eRequstInfo, MODIFY_PTN_INSTANCE_URI);
            // 结果解析
            deleteSuccessHopInfos.addAll(convertHopInstance(fragmentationEventInfos, map));
        });

        // The objects passed here come from convertHopInstance, so they carry a new create time
        // and RUNNING status rather than the stored values.
        hopInstanceDao.deleteHopInstance(deleteSuccessHopInfos);
        LOGGER.warn("vll delete hop instance , the sucess instance is {}", JsonUtil.toJson(deleteSuccessHopInfos));
    }

    /**
     * 发送请求
     *
     * @param reqestInfo 分段请求数据列表
     * @param url        URL
     * @return key：UUID，value：结果
     */
    private Map<String, IfitResultPara> sendRequest(final String reqestInfo, final String url) {
        // 执行批量下发接口
        Map<String, IfitResultPara> map = new HashMap<>();
        // Only ServiceException is caught; on that path the empty map created above is returned,
        // so callers record no success for the batch.
        try {
            LOGGER.info("begin createInstances:{}", reqestInfo);
            // Posts the JSON array as the body and waits up to TIME_OUT milliseconds, five
            // minutes, for the reply as a raw string.
            String result = RestSender.postParamWithBody(url, reqestInfo, String.class, TIME_OUT);
            // The class array names Map, String and IfitResultPara, giving a map from the uuid
            // strings in the reply to per-node results.
            map = JsonUtil.fromJson(result, "{0}<{1},{2}>",
                    new Class[]{Map.class, String.class, IfitResultPara.class});
        } catch (ServiceException e) {
            LOGGER.error("createInstance error. {}", e.getMessage());
        }
        return map;
    }

    /**
     * 分段获取请求结构体
     *
     * @param eventInfos 分段事件列表
     * @param manualMode 请求实例模式 "trace" or "e2e"
     * @return 请求结构体
     */
    public String structureRequest(List<EventInfo> eventInfos, String manualMode) {
        // The capacity of 10 matches the batch size but is only an initial size; the list grows
        // for larger inputs.
        List<ModifyFlowInstanceInputInfo> input = new ArrayList<>(DEFAULT_CAPACITY);
        if (CollectionUtils.isNotEmpty(eventInfos)) {
            for (EventInfo eventInfo : eventInfos) {
                InstancePara instancePara = new InstancePara();
                // These request values are fixed for every event; only test type, interfaces, node
                // uuid and instance name vary.
                instancePara.setDirection("unidirection");
                instancePara.setPeerAddrFamily("ipv4");
                instancePara.setTestType(manualMode);
                instancePara.setInterval(INTERVAL);
                // 绑定的接口
                instancePara.setBindInterface(Arrays.asList(eventInfo.getSrcInterfaceRssuuid()));
                // The source interface uuid is used both as the single bound interface and as the
                // vpws interface.
                instancePara.setVpwsInterface(eventInfo.getSrcInterfaceRssuuid());
                // 设置丢包探测与延迟探测开启
                instancePara.setDelayMeasuer(ENABLE);
                instancePara.setLostMeasure(ENABLE);
                ModifyFlowInstanceInputInfo modifyFlowInstanceInputInfo = new ModifyFlowInstanceInputInfo(
                        eventInfo.getSrcNodeRssuuid(), eventInfo.getInstanceName(), instancePara);
                // Names measureMode as the only field the endpoint is asked to change.
                modifyFlowInstanceInputInfo.setOperFields(Arrays.asList(MEASURE_MODE));
                input.add(modifyFlowInstanceInputInfo);
            }
        }
        // A null or empty input still produces a JSON array with no elements.
        return JsonUtils.toJson(input);
    }

    /**
     * HOP by HOP 实例信息转化为请求数据
     *
     * @param hopInstanceInfos 分段的hopinstanceinfo列表
     * @param manualMode       请求实例模式 "trace" or "e2e"
     * @return：请求的json格式
     */
    private String hopInsConvertRequest(final List<HopInstanceInfo> hopInstanceInfos, String manualMode) {
        // Mirrors structureRequest but reads stored instances, so it also sends the vrf name,
        // locator mask length and peer locator address.
        List<ModifyFlowInstanceInputInfo> input = new ArrayList<>(DEFAULT_CAPACITY);
        if (CollectionUtils.isNotEmpty(hopInstanceInfos)) {
            for (HopInstanceInfo hopInstanceInfo : hopInstanceInfos) {
                InstancePara instancePara = new InstancePara();
                instancePara.setDirection("unidirection");
                // The vpn name of the stored row is sent as the vrf name.
                instancePara.setVrfName(hopInstanceInfo.getVpnName());
                instancePara.setPeerAddrFamily("ipv4");
                instancePara.setLocatorMaskLen(hopInstanceInfo.getLocatorMaskLen());
                instancePara.setPeerLocatorAddr(hopInstanceInfo.getPeerLocatorAddr());
                instancePara.setTestType(manualMode);
                instancePara.setInterval(INTERVAL);
                // 绑定的接口
                instancePara.setBindInterface(Arrays.asList(hopInstanceInfo.getSrcInterfaceRssUuid()));
                instancePara.setVpwsInterface(hopInstanceInfo.getSrcInterfaceRssUuid());
                // 设置丢包探测与延迟探测开启
                instancePara.setDelayMeasuer(ENABLE);
                instancePara.setLostMeasure(ENABLE);

                // As in structureRequest, the first constructor argument is the source node uuid,
                // which is also the key the reply is looked up by.
                ModifyFlowInstanceInputInfo flowInstanceInputInfo = new ModifyFlowInstanceInputInfo(
                        hopInstanceInfo.getSrcNodeRssUuid(), hopInstanceInfo.getInstanceName(), instancePara);
                flowInstanceInputInfo.setOperFields(Arrays.asList(MEASURE_MODE));
                input.add(flowInstanceInputInfo);
            }
        }

        return JsonUtils.toJson(input);
    }

    /**
     * 过滤成功删除的hopinstanceinfo
     *
     * @param hopInstanceInfos hop by hop实例列表
     * @param map              删除实例的返回结果
     * @return ：删除成功的hopinstanceinfo
     */
    private List<HopInstanceInfo> filterDeletedHopInstance(List<HopInstanceInfo> hopInstanceInfos,
                                                           Map<String, IfitResultPara> map) {
        List<HopInstanceInfo> result = new ArrayList<>();
        // A missing reply or an empty batch means no instance counts as deleted.
        if (MapUtils.isEmpty(map) || CollectionUtils.isEmpty(hopInstanceInfos)) {
            return result;
        }

        // Instances with the same source node uuid share one result entry, so they pass or fail
        // together.
        result = hopInstanceInfos.stream().filter(hopInstanceInfo -> {
            IfitResultPara res = map.get(hopInstanceInfo.getSrcNodeRssUuid());
            // Error codes 0 and 1 both count as success, the same rule convertHopInstance applies.
            return res != null && (0 == res.getErrorCode() || 1 == res.getErrorCode());
        }).collect(Collectors.toList());

        return result;
    }

    /**
     * 请求结果转成入库的HopInstanceInfo对象
     *
     * @param eventInfos 传递过来的事件
     * @param map        请求返回结果
     * @return：执行结果入库
     */
    private List<HopInstanceInfo> convertHopInstance(List<EventInfo> eventInfos, Map<String, IfitResultPara> map) {
        List<HopInstanceInfo> result = new ArrayList<>();
        // Returns no rows when the reply is empty, which is also the case after a caught
        // ServiceException in sendRequest.
        if (MapUtils.isEmpty(map) || CollectionUtils.isNotEmpty(eventInfos) == false) {
            return result;
        }
        for (EventInfo eventInfo : eventInfos) {
            String nodeRssuuid = eventInfo.getSrcNodeRssuuid();
            // Lookup is by source node uuid alone, so two events from the same node in one batch
            // both take that node's single result.
            IfitResultPara res = map.get(nodeRssuuid);
            // 执行结果中包含、且errorCode为0或1（成功或者已经存在），都记录该记录到表中
            if (res == null || 0 != res.getErrorCode() && 1 != res.getErrorCode()) {
                continue;
            }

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
            // Create time is taken per row at conversion, after the reply for its batch has
            // arrived.
            hopInstanceInfo.setCreateTime(System.currentTimeMillis());
            hopInstanceInfo.setStatus("RUNNING");
            hopInstanceInfo.setDescription("hop 逐跳");
            hopInstanceInfo.setHopType("vll");
            result.add(hopInstanceInfo);
        }
        return result;
    }

    /**
     * 根据总数获取片数
     *
     * @param totalNum 总数
     * @return 片数
     */
    private int getFragmentNum(int totalNum) {
        // Ceiling division: 0 gives 0, 10 gives (10 + 9) / 10 = 1, and 11 gives 20 / 10 = 2.
        return (totalNum + FRAGMENT_MAX_NUM - FRAGMENT_OFFSET) / FRAGMENT_MAX_NUM;
    }

}
