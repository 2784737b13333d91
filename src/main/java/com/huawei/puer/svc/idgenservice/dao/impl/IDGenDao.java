/*
 * Wraps a mapper to create, update and look up ID records, logging how long each call took. Every
 * public method except getExIDByUUIDAndLongid starts a clock, gets the mapper through getMapper,
 * makes its mapper calls and logs the elapsed milliseconds in a finally block, so the time is
 * logged even when a call throws. Bulk inserts are split by getInsertBatchList and lookups by
 * external ID or UUID by getBatchIdList. The V3 methods send their chunks one after another, and
 * the V4 methods send them on a parallel stream. The class keeps no state apart from its two
 * constants.
 */
package com.huawei.puer.svc.idgenservice.dao.impl;

import com.huawei.puer.svc.idgenservice.dao.inf.IIDGenDao;
import com.huawei.puer.svc.idgenservice.dao.mybatis.IDGenMapper;
import com.huawei.puer.svc.idgenservice.pojo.IDGenListPojo;
import com.huawei.puer.svc.idgenservice.pojo.IDGenTablePojo;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.puer.framework.base.persistence.IBaseDao;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class IDGenDao extends IBaseDao<IDGenMapper> implements IIDGenDao {
    /**
     * Chunk size for lookups split by getBatchIdList.
     */
    public static final int BATCH_NUMS = 50;
    /**
     * Chunk size for inserts by createIDs and createIDsV3. createIDsV4 uses its own size of 1000.
     */
    public static final int INSERT_BATCH_NUMS = 500;

    // Splits the list into chunks of the given size; a list smaller than one chunk is returned as the only chunk.
    private List<List<IDGenTablePojo>> getInsertBatchList(List<IDGenTablePojo> ids, int BATCH_NUMS) {
        List<List<IDGenTablePojo>> batchIdList = new ArrayList<>();
        // The list is returned as is, not copied, when it is smaller than one chunk. This includes
        // an empty list, which gives one empty chunk, so the caller still makes one mapper call.
        // With a size of 500, 499 items give one chunk and 1200 items give chunks of 500, 500 and
        // 200.
        if (ids.size() < BATCH_NUMS) {
            batchIdList.add(ids);
        } else {
            List<IDGenTablePojo> batchIds = new ArrayList<>(BATCH_NUMS);
            int size = 0;
            for (IDGenTablePojo id : ids) {
                size++;
                batchIds.add(id);
                if (size == BATCH_NUMS) {
                    batchIdList.add(batchIds);
                    // A new list is started instead of clearing the old one, because the old one
                    // is now held in batchIdList.
                    batchIds = new ArrayList<>(BATCH_NUMS);
                    size = 0;
                }
            }
            // On an exact multiple, for example 1000 items in chunks of 500, the last list is
            // empty here and is not added.
            if (!batchIds.isEmpty()) {
                batchIdList.add(batchIds);
            }
        }
        LogUtil.getLogger().warn("batchIdList.size():{}", batchIdList.size());
        return batchIdList;
    }

    @Override
    public void createIDs(List<IDGenTablePojo> ids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            // Chunks of 500 go to inertIDs in order. An exception from the mapper ends the loop,
            // so the chunks after it are never sent.
            List<List<IDGenTablePojo>> batchList = getInsertBatchList(ids, INSERT_BATCH_NUMS);
            for (List<IDGenTablePojo> id : batchList) {
                // Logs each whole chunk as JSON before it is inserted.
                LogUtil.getLogger().warn("JsonUtil id:{}", JsonUtil.toJson(id));
                mapper.inertIDs(id);
            }
        } finally {
            LogUtil.getLogger().info("time-cost to createIDs is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public void updateIDs(List<IDGenTablePojo> ids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            mapper.updateIDs(ids);
        } finally {
            LogUtil.getLogger().info("time-cost to updateIDs is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public String getExIDByUUID(String uuid) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            return mapper.getExIDByUUID(uuid);
        } finally {
            LogUtil.getLogger().info("time-cost to getExIDByUUID is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public List<IDMap> getIDsByExIDs(List<String> exids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            return mapper.getIDsByExIDs(exids);
        } finally {
            LogUtil.getLogger().info("time-cost to getIDsByExIDs is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public List<IDMap> getIDsByUUIDs(List<String> uuids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            return mapper.getIDsByUUIDs(uuids);
        } finally {
            LogUtil.getLogger().info("time-cost to getIDsByUUIDs is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public void updateID(IDGenTablePojo id) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            mapper.updateID(id);
        } finally {
            LogUtil.getLogger().info("time-cost to updateID is {}ms", System.currentTimeMillis() - start);
        }
    }

    // Splits the list into chunks of the given size; a list smaller than one chunk is returned as the only chunk.
    private List<List<String>> getBatchIdList(List<String> ids, int BATCH_NUMS) {
        List<List<String>> batchIdList = new ArrayList<>();
        // Works the same way as getInsertBatchList, including returning the input list itself when
        // it is short or empty.
        if (ids.size() < BATCH_NUMS) {
            batchIdList.add(ids);
        } else {
            List<String> batchIds = new ArrayList<>(BATCH_NUMS);
            int size = 0;
            for (String id : ids) {
                size++;
                batchIds.add(id);
                if (size == BATCH_NUMS) {
                    batchIdList.add(batchIds);
                    batchIds = new ArrayList<>(BATCH_NUMS);
                    size = 0;
                }
            }
            if (!batchIds.isEmpty()) {
                batchIdList.add(batchIds);
            }
        }
        return batchIdList;
    }

    @Override
    public List<IDMapV3> getIDsV3ByExIDs(List<String> exids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            List<IDMapV3> res = new ArrayList<>();
            // With 120 external IDs this makes chunks of 50, 50 and 20, so three mapper calls
            // whose results are joined in chunk order.
            List<List<String>> batchIdList = getBatchIdList(exids, BATCH_NUMS);
            for (List<String> idList : batchIdList) {
                res.addAll(mapper.getIDsV3ByExIDs(idList));
            }
            // Logs the number of rows found. This can differ from the number of IDs asked for.
            LogUtil.getLogger().info("getIDsV3ByExIDs get id size is :{}", res.size());
            return res;
        } finally {
            LogUtil.getLogger().info("time-cost to getIDsV3ByExIDs is {}ms", System.currentTimeMillis() - start);
        }
    }


    @Override
    public void createIDsV3(List<IDGenTablePojo> ids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            // Uses the same 500-item chunks as createIDs, but the chunks go to inertIDsV3 and the
            // chunks themselves are not logged.
            List<List<IDGenTablePojo>> batchList = getInsertBatchList(ids, INSERT_BATCH_NUMS);
            LogUtil.getLogger().warn("batchList.size():{}", JsonUtil.toJson(batchList.size()));
            for (List<IDGenTablePojo> id : batchList) {
                mapper.inertIDsV3(id);
            }
        } finally {
            LogUtil.getLogger().info("time-cost to createIDsV3 is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public void updateIDsV3(List<IDGenTablePojo> ids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            mapper.updateIDsV3(ids);
        } finally {
            LogUtil.getLogger().info("time-cost to updateIDsV3 is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public List<IDMapV3> getIDsByLongIDs(List<String> longids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            return mapper.getIDsByLongIDs(longids);
        } finally {
            LogUtil.getLogger().info("time-cost to getIDsByLongIDs is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public List<IDMapV3> getExIDByUUIDAndLongid(IDGenListPojo idgenListPojo) {
        // Makes a single mapper call, with no chunking and no timing log.
        IDGenMapper mapper = getMapper(IDGenMapper.class);
        return mapper.getIDsByUUIDsAndLongIDs(idgenListPojo);
    }

    @Override
    public List<IDMapV3> getIDsV3ByUUIDs(List<String> uuids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            return mapper.getIDsV3ByUUIDs(uuids);
        } finally {
            LogUtil.getLogger().info("time-cost to getIDsV3ByUUIDs is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public List<IDMapV3> getIDsV4ByExIDs(List<String> exids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            // Uses the same 50-ID chunks as getIDsV3ByExIDs, but the chunk queries run at the same
            // time. The results still come back in chunk order, because the stream's source is an
            // ordered list and Collectors.toList keeps that order.
            List<IDMapV3> res = getBatchIdList(exids, BATCH_NUMS)
                    .parallelStream()
                    .flatMap(batch -> mapper.getIDsV3ByExIDs(batch).stream())
                    .collect(Collectors.toList());
            LogUtil.getLogger().warn("getIDsV4ByExIDs get id size is :{}", res.size());
            return res;
        } finally {
            LogUtil.getLogger().info("time-cost to getIDsV4ByExIDs is {}ms", System.currentTimeMillis() - start);
        }
    }


    @Override
    public void createIDsV4(List<IDGenTablePojo> ids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            // Chunks here hold twice as many rows as in createIDs and createIDsV3.
            final int batchSize = 1000;
            // Chunks are inserted at the same time, in no fixed order. An exception from any chunk
            // comes out of forEach, and by then other chunks may or may not have been inserted.
            getInsertBatchList(ids, batchSize).parallelStream()
                    .forEach((List<IDGenTablePojo> batch) -> mapper.inertIDsV3(batch));
            // Logs the total number of rows passed in and the time taken so far. The finally block
            // logs the time again.
            LogUtil.getLogger().warn("inertIDsV3 size : {} , cost: {}", ids.size(), System.currentTimeMillis() - start);
        } finally {
            LogUtil.getLogger().info("time-cost to createIDsV3 is {}ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public List<IDMapV3> getIDsV4ByUUIDs(List<String> uuids) {
        long start = System.currentTimeMillis();
        try {
            IDGenMapper mapper = getMapper(IDGenMapper.class);
            // Splits the UUIDs into chunks of 50 and queries them in parallel, the same way
            // getIDsV4ByExIDs does with external IDs. The results keep chunk order.
            List<IDMapV3> res = getBatchIdList(uuids, BATCH_NUMS)
                    .parallelStream()
                    .flatMap(batch -> mapper.getIDsV3ByUUIDs(batch).stream())
                    .collect(Collectors.toList());
            LogUtil.getLogger().warn("getIDsV4ByUUIDs get id size is :{}", res.size());
            return res;
        } finally {
            LogUtil.getLogger().info("time-cost to getIDsV4ByUUIDs is {}ms", System.currentTimeMillis() - start);
        }
    }
}
