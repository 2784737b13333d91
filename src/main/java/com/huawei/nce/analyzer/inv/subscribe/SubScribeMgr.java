/*
 * Caches inventory subscriptions and turns resource and relation changes into notifications for
 * subscribers. At startup, init loads every subscription from InvConfigDao into two maps, split by
 * isRes, which the getters expose. The send methods do not read those maps. They query the dao on
 * each call through buildSubscribeMoudle, skip types with no usable subscription, and shape the
 * data. Resource upserts are trimmed to the subscribed fields, deletes become key-only rows, and
 * relations become fixed source/destination maps. The result goes to
 * MsgProducer.INSTANCE.notifyAnlyInvChange, which batches and publishes it.
 */
package com.huawei.nce.analyzer.inv.subscribe;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyRelModelPojo;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.model.SubscribeMoudle;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订阅管理器
 *
 */
@Component
public class SubScribeMgr {
    private static final Logger LOGGER = OssLogFactory.getLogger(SubScribeMgr.class);

    /**
     * 初始化失败时等待3秒
     */
    private static final int SLEEP_TIME = 3;

    /**
     * 实体对象->属性集合。资产变更需要过滤掉未订阅的属性字段。
     */
    private Map<InvResType, List<String>> invSubscribeMap = new ConcurrentHashMap<>();

    /**
     * 关系对象->属性集合。关系变更需要过滤掉未订阅的属性字段。
     */
    private Map<InvRelationType, List<String>> relSubscribeMap = new ConcurrentHashMap<>();

    /**
     * Injected by Spring and used both by init and by every per-call subscription lookup.
     */
    @Autowired
    private InvConfigDao dao;

    /**
     * Blocks bean creation until the load succeeds, retrying every 3 seconds and catching any
     * Throwable. An interrupted sleep is logged, and the loop tries again.
     */
    @PostConstruct
    public void init() {
        while (true) {
            try {
                initAllSubscribe();
                break;
            } catch (Throwable e) {
                LOGGER.error("init SubScribeMgr failed, exception: {}", e);
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException ie) {
                    LOGGER.error("InterruptedException", ie);
                }
            }
        }

        LOGGER.warn("init ConfigMgr finished.");
    }

    /**
     * Maps are filled without clearing, and put replaces an earlier value, so the last module with
     * a given owner and type wins.
     */
    private void initAllSubscribe() {
        //查全量表得到subscribe
        List<SubscribeMoudle> allSubscribeMoudles = dao.getAllInvSubsribes();

        // 将查询出来的数据填入Map
        allSubscribeMoudles.forEach(module -> {
            // A true flag sends the module to the resource map. A false flag sends it to the
            // relation map under an InvRelationType key.
            boolean isRes = module.getIsRes();
            if (isRes) {
                invSubscribeMap.put(new InvResType(module.getOwner(), module.getResType()), module.getPropertys());
            } else {
                relSubscribeMap.put(new InvRelationType(module.getOwner(), module.getResType()), module.getPropertys());
            }
        });
    }

    /**
     * sendUpsertInvMsg
     *
     * @param resType   资产类型
     * @param datas     数据
     * @param timestamp 时间戳
     * @param action    动作
     */
    public void sendUpsertInvMsg(InvResType resType, List<Map<String, Object>> datas, long timestamp, String action) {
        // Looks up the subscription in the database on each call rather than in invSubscribeMap.
        SubscribeMoudle subscribeMoudle = buildSubscribeMoudle(resType, true);
        // A missing subscription, or one with no properties, sends nothing. This case is logged
        // here.
        if (ObjectUtils.isEmpty(subscribeMoudle) || CollectionUtils.isEmpty(subscribeMoudle.getPropertys())) {
            LOGGER.warn("[AnlyDao] resType: {}, subscribe property is empty.", resType.toString());
            return;
        }

        //过滤掉未订阅的字段，封装通知数据
        List<String> subscribeProperties = subscribeMoudle.getPropertys();
        List<Map<String, Object>> notifyInvDatas = getFilterDataList(resType, datas, subscribeProperties);

        //发送资产通知
        MsgProducer.INSTANCE.notifyAnlyInvChange(resType, notifyInvDatas, action, timestamp);
    }

    /**
     * sendDelInvSubscribeMsg
     *
     * @param resType   资产类型
     * @param uuids     数据
     * @param timestamp 时间戳
     */
    public void sendDelInvSubscribeMsg(InvResType resType, List<Object> uuids, long timestamp) {
        SubscribeMoudle subscribeMoudle = buildSubscribeMoudle(resType, true);
        // Same check as for upserts, but this return is silent.
        if (ObjectUtils.isEmpty(subscribeMoudle) || CollectionUtils.isEmpty(subscribeMoudle.getPropertys())) {
            return;
        }

        //转换成数据模型
        List<Map<String, Object>> notifyInvDatas = new ArrayList<>();
        // Each uuid becomes a one-entry row keyed by the type's unique property. With unique name
        // "id", the uuids [u1, u2] become [{id:u1}, {id:u2}], sent with action "delete".
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        uuids.forEach(uuid -> {
            Map<String, Object> map = new HashMap<>();
            map.put(uniqueName, uuid);
            notifyInvDatas.add(map);
        });

        //推送变更消息
        MsgProducer.INSTANCE.notifyAnlyInvChange(resType, notifyInvDatas, "delete", timestamp);
    }

    /**
     * sendUpsertRelMsg
     *
     * @param resType   资产类型
     * @param datas     数据
     * @param timestamp 时间戳
     * @param action    动作
     */
    public void sendUpsertRelMsg(InvResType resType, List<AnlyRelModelPojo> datas, long timestamp, String action) {
        // The lookup uses isRes false. It needs a record with a non-null resType, and relation
        // data is not filtered by subscribed properties.
        SubscribeMoudle subscribeMoudle = buildSubscribeMoudle(resType, false);
        if (!ObjectUtils.isEmpty(subscribeMoudle) && subscribeMoudle.getResType() != null) {
            //发送关系通知
            MsgProducer.INSTANCE.notifyAnlyInvChange(resType, buildRelChangeDatas(datas), action, timestamp);
        }
    }

    /**
     * The query key is the type string plus the owner enum's name. The dao may return null, which
     * callers check with ObjectUtils.isEmpty.
     */
    private SubscribeMoudle buildSubscribeMoudle(InvResType resType, boolean isRes) {
        // 构建订阅的查询条件
        SubscribeMoudle module = new SubscribeMoudle();
        module.setResType(resType.getResType());
        module.setOwner(resType.getOwner().name());
        module.setIsRes(isRes);

        // 查询订阅者
        SubscribeMoudle subscribeMoudle = dao.getInvSubsribe(module);

        LOGGER.info("[AnlyDao] relResType: {} query invSubscribe: {}", resType, JsonUtil.toJson(subscribeMoudle));

        return subscribeMoudle;
    }

    /**
     * 过滤数据
     * @param resType       Inv类型
     * @param dataList      数据列表
     * @param subProperties 属性列表
     * @return 过滤后的列表
     */
    private static List<Map<String, Object>> getFilterDataList(InvResType resType, List<Map<String, Object>> dataList,
                                                               List<String> subProperties) {
        // Example: for properties [name, ip] with unique name "id", the row {name:a, ip:null,
        // id:x, res_ins_id:7, other:z} becomes {name:a, id:x, res_ins_id:7}.
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        //只向订阅者发送订阅的属性，减少消息大小
        return dataList.stream().collect(ArrayList::new, (list, data) -> {
            Map<String, Object> notifyData = new HashMap<>();
            //发送订阅的属性
            for (String subProperty : subProperties) {
                Object value = data.get(subProperty);
                if (value != null) {
                    notifyData.put(subProperty, value);
                }
            }

            //封装非空的属性值
            if (MapUtils.isEmpty(notifyData)) {
                return;
            }

            //添加主键属性
            notifyData.put(uniqueName, data.get(uniqueName));

            //RI属性
            notifyData.put("res_ins_id", data.get("res_ins_id"));

            //添加数据
            list.add(notifyData);
        }, List::addAll);
    }

    /**
     * Maps each relation to a row with source and destination uuids and resource IDs, dsrcId,
     * relation and serviceType. An empty input gives an empty list, which notifyAnlyInvChange then
     * drops.
     */
    private List<Map<String, Object>> buildRelChangeDatas(List<AnlyRelModelPojo> pojos) {
        // 关系通知发送源宿的uuid、资源ID及关系属性
        List<Map<String, Object>> changeRelDatas = new ArrayList<>();
        pojos.forEach(pojo -> {
            Map<String, Object> map = new HashMap<>();
            map.put("srcUuid", pojo.getSrcUuid());
            map.put("dstUuid", pojo.getDstUuid());
            map.put("srcResId", pojo.getSrcResId());
            map.put("dstResId", pojo.getDstResId());
            map.put("dsrcId", pojo.getDSrcId());
            map.put("relation", pojo.getRelation());
            map.put("serviceType", pojo.getServiceType());
            changeRelDatas.add(map);
        });

        return changeRelDatas;
    }

    /**
     * Returns the held map itself, so callers see later updates to it.
     */
    public Map<InvResType, List<String>> getInvSubscribeMap() {
        return invSubscribeMap;
    }

    public Map<InvRelationType, List<String>> getRelSubscribeMap() {
        return relSubscribeMap;
    }
}
