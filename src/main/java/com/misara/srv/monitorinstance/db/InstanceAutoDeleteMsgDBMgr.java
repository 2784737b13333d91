/*
 * Reads, inserts and deletes auto-delete message rows in the performancemonitordb data source,
 * using a MyBatis mapper fetched on each call. Writes are split into batches of 1000 and run under
 * one lock, which getLocalLock exposes so other code can serialize with them. Each write returns
 * the summed row counts of its batches.
 */
package com.misara.srv.monitorinstance.db;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.RhmMsgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Rh m info notice db mgr
 */
@Component
public class InstanceAutoDeleteMsgDBMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceAutoDeleteMsgDBMgr.class);

    private static final String DATA_SOURCE = "performancemonitordb";
    /**
     * Sized for the three keys that each inserted row map holds.
     */
    private static final int INITIAL_CAPACITY = 3;
    private static final int BATCH_SIZE = 1000;

    /**
     * Serializes the batch loops of insertRhmMsg and deleteRhmMsg within this instance.
     */
    private final Object localLock = new Object();

    @Autowired
    private MapperManager mapper;

    /**
     * query rhm msg info
     *
     * @param instanceType instance type
     * @return List rh info
     */
    public List<RhmMsgInfo> queryRhmMsg(Integer instanceType) {
        InstanceAutoDeleteMsgMapper instanceAutoDeleteMsgMapper = mapper.getMapper(InstanceAutoDeleteMsgMapper.class,
                DATA_SOURCE);
        return instanceAutoDeleteMsgMapper.queryRhmMsg(instanceType);
    }

    /**
     * insert rh info
     *
     * @param rhmMsgInfos List rhminfo
     * @return Number of affected rows
     */
    public long insertRhmMsg(List<RhmMsgInfo> rhmMsgInfos) {
        InstanceAutoDeleteMsgMapper instanceAutoDeleteMsgMapper = mapper.getMapper(InstanceAutoDeleteMsgMapper.class,
                DATA_SOURCE);
        // Each message becomes a map with uuid, resLevel and instanceType, the keys the insert
        // statement receives.
        List<Map<String, Object>> rhmMsgInfoList = new ArrayList<>(rhmMsgInfos.size());
        rhmMsgInfos.forEach(item -> {
            Map<String,Object> rhmMsgInfo= new HashMap<>(INITIAL_CAPACITY);
            rhmMsgInfo.put("uuid", item.getUuid());
            rhmMsgInfo.put("resLevel",item.getResLevel());
            rhmMsgInfo.put("instanceType", item.getInstanceType());
            rhmMsgInfoList.add(rhmMsgInfo);
        });

        // One parameter map is reused, so each batch overwrites "rhmMsgInfoList" before its
        // insert.
        Map<String,Object> map =new HashMap<>(1);
        long count = 0;
        synchronized (localLock) {
            // An empty input gives no batches and a count of 0; 2500 rows give inserts of 1000,
            // 1000 and 500.
            List<List<Map<String, Object>>> subList = ListUtils.partition(rhmMsgInfoList, BATCH_SIZE);
            for (List<Map<String, Object>> list : subList) {
                map.put("rhmMsgInfoList", list);
                count += instanceAutoDeleteMsgMapper.insertRhmMsg(map);
            }
        }
        return count;
    }

    /**
     * delete rhm msg
     *
     * @param uuids uuids
     * @param instanceType instance type
     * @return The number of rows affected.
     */
    public long deleteRhmMsg(List<Long> uuids, Integer instanceType) {
        // A null or empty input returns 0 without touching the database.
        if (CollectionUtils.isEmpty(uuids)) {
            return 0;
        }

        LOGGER.warn("Begin to Delete RhmMsg DB.");
        long count = 0;
        InstanceAutoDeleteMsgMapper instanceAutoDeleteMsgMapper = mapper.getMapper(InstanceAutoDeleteMsgMapper.class,
                DATA_SOURCE);
        Map<String, Object> map = new HashMap<>(INITIAL_CAPACITY);
        // Duplicate uuids are dropped in first-seen order, so no uuid is sent twice.
        List<Long> uuidLists = uuids.stream().distinct().collect(Collectors.toList());
        List<List<Long>> subList = ListUtils.partition(uuidLists, BATCH_SIZE);
        synchronized (localLock) {
            for (List<Long> list : subList) {
                map.put("instanceType", instanceType);
                map.put("uuids", list);
                count += instanceAutoDeleteMsgMapper.deleteRhmMsg(map);
            }
        }
        return count;
    }

    /**
     * Code that holds this object blocks the batch writes above, and those writes block it in
     * turn.
     */
    public Object getLocalLock() {
        return localLock;
    }

    public MapperManager getMapper() {
        return mapper;
    }

    /**
     * Replaces the injected MapperManager.
     */
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }
}
