/*
 * Maps caller-supplied external IDs (exids) to internally generated uuids and, in the V3 methods,
 * to numeric long IDs, storing them through IIDGenDao and copying them into IDCache. Creation
 * paths first ask the database which exids or uuids are already stored. They reuse or update those
 * rows and generate new rows only for what is left. V3 generation fills lists borrowed from object
 * pools and returns them in finally blocks; createIDsV3 runs it under a static lock. Read paths
 * try the cache first, fall back to the DAO and write back what they fetch. Both collaborators are
 * injected through setters and must be set before any call.
 */
package com.huawei.puer.svc.idgenservice.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.cache.IDCache;
import com.huawei.puer.svc.idgenservice.constant.ErrCode;
import com.huawei.puer.svc.idgenservice.constant.ErrCodeMsgMgr;
import com.huawei.puer.svc.idgenservice.dao.inf.IIDGenDao;
import com.huawei.puer.svc.idgenservice.objectpool.IDGenTabelPojoPool;
import com.huawei.puer.svc.idgenservice.objectpool.IDMapV3Pool;
import com.huawei.puer.svc.idgenservice.pojo.IDGenTablePojo;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.huawei.puer.svc.idgenservice.pojo.IDV3Pojo;
import com.huawei.puer.svc.idgenservice.pojo.InputID;
import com.huawei.puer.svc.idgenservice.pojo.QueryParamPojo;
import com.huawei.puer.svc.idgenservice.service.inf.IIDGenService;
import com.huawei.puer.svc.idgenservice.util.IDList;
import com.huawei.puer.svc.idgenservice.util.IDWorker;
import com.huawei.puer.svc.idgenservice.util.LongIDWorker;
import com.huawei.puer.svc.idgenservice.util.SystemClock;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-request state; the static LOCK is shared by every instance, so createIDsV3 calls
 * are serialized across all of them.
 */
public class IDGenService implements IIDGenService {
    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(IDGenService.class);

    /**
     * Retry limit in case of insert failed.
     */
    private static final int RETRY_LIMIT = 2;

    /**
     * Taken only by createIDsV3; generateIDsV20 and generateIDsV21 run without it.
     */
    private static final Object LOCK = new Object();

    /**
     * The maximum length of printed log.
     */
    private static final int LOG_LENGTH = 2000;

    /**
     * HTTP status attached to the ServiceExceptions that getExID(String, String) throws for empty
     * or non-numeric input.
     */
    private static final int INVALID_PARAM_CODE = 400;

    /**
     * Interface of IIDGenDao.
     */
    private IIDGenDao idgenDao;

    /**
     * ID cache.
     */
    private IDCache cache;


    /**
     * 由于外部ID（可见ID）是用户提交的参数，
     * 因此，在并发场景中，会出现在上一次指定的ID未生成成功的情况下，多次重复尝试创建相同的ID的情况。
     * 此处考虑预先存在的ID，用于保证各接口调用获取相同ID。
     *
     * @param exIDs ExId needs to generate.
     * @return IDMap list
     */
    @Override
    public List<IDMap> createIDs(List<String> exIDs) throws ServiceException {
        // With RETRY_LIMIT at 2 the loop makes at most two attempts: the first failure is logged
        // and retried, and the second is wrapped as GEN_ID_INSERT_ERR with the cause attached.
        int retryCount = 0;
        while(retryCount < RETRY_LIMIT){
            try {
                // A fresh copy is passed because generateIDs removes already-stored exids from its
                // argument; passing exIDs itself would shrink the caller's list and lose entries
                // on the retry.
                List<IDMap> ids = this.generateIDs(new ArrayList<>(exIDs));
                // Reached only after generateIDs returns, so the cache never receives mappings
                // from a failed insert.
                cache.putExtIDs(ids);
                LOGGER.info("Create ids:{}", ids);
                return ids;
            } catch (Exception e) {
                retryCount++;
                LOGGER.warn("generateIDs failed. only retry once,e:{}", e);
                if (retryCount >= RETRY_LIMIT) {
                    throw new ServiceException(
                            ErrCode.GEN_ID_INSERT_ERR.getErrCode(),
                            ErrCodeMsgMgr.getInstance()
                                    .getErrMsgStr(ErrCode.GEN_ID_INSERT_ERR),
                            e);
                }
            }
        }
        // Needed only to satisfy the compiler; each pass of the loop either returns or, on the
        // last failure, throws.
        return null;
    }

    /**
     * 此方法可能抛出exception，在此向上抛给调用方处理。
     *
     * @return List of IDMap，the list is empty when exIDs is empty
     */
    private List<IDMap> generateIDs(List<String> exIDs) {
        List<IDMap> ids = new ArrayList<>();
        // Empty input returns an empty list without touching the database.
        if (exIDs.isEmpty()) {
            return ids;
        }
        // 首先从数据库中查询，对于已经存在的，则只需返回。
        List<IDMap> idsInDB = idgenDao.getIDsByExIDs(exIDs);
        // Exids already stored are returned with their stored uuid instead of being regenerated;
        // e.g. input [a, b, c] with only a stored yields a's stored mapping plus new uuids for b
        // and c.
        List<String> exIDWithInIDs = new ArrayList<>(idsInDB.size());
        for (IDMap tmpid : idsInDB) {
            exIDWithInIDs.add(tmpid.getExid());
        }
        ids.addAll(idsInDB);
        // 移除已存在的ExID，剩余的需要根据生成器分配。
        exIDs.removeAll(exIDWithInIDs);
        if (!exIDs.isEmpty()) {
            List<IDMap> newids = new ArrayList<>(exIDs.size());
            List<IDGenTablePojo> dbids = new ArrayList<>(exIDs.size());
            // Each remaining exid gets a uuid from IDWorker, derived from that exid; the table row
            // and the returned IDMap carry the same uuid, so the response matches what is
            // inserted.
            for (String tmpExID : exIDs) {
                IDGenTablePojo idtblPojo = new IDGenTablePojo();
                idtblPojo.parseObjByID(tmpExID,
                        IDWorker.getInstance().createID(tmpExID));
                idtblPojo.setUpdatetime(System.currentTimeMillis());
                dbids.add(idtblPojo);

                IDMap idmap = new IDMap();
                idmap.parseObj(idtblPojo.getUuid(), tmpExID);
                newids.add(idmap);
            }
            // One batch insert after the loop; if it throws, nothing is added to ids, and the
            // retry in createIDs starts again from the full original list, so rows that were
            // stored in the meantime are picked up by the lookup step.
            idgenDao.createIDs(dbids);
            ids.addAll(newids);
        }
        return ids;
    }

    /**
     * Checks first that every submitted uuid exists, then rewrites each row with the given exid
     * and stamps create and update time with the same current millis. DAO or cache failures become
     * UPDATE_EXID_ERR; the existence check runs before the try, so its exception reaches the
     * caller unchanged.
     */
    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    @Override
    public void updateIDs(List<IDMap> ids) throws ServiceException {
        // 下述操作会抛异常，告知用户。
        checkUpdateIDs(ids);
        try {
            List<IDGenTablePojo> idtblUpdPojos = new ArrayList<>(ids.size());
            for (IDMap id : ids) {
                IDGenTablePojo idtblUpdPojo = new IDGenTablePojo();
                idtblUpdPojo.parseObjByID(id.getExid(), id.getUuid());
                long updateTime = System.currentTimeMillis();
                idtblUpdPojo.setCreatetime(updateTime);
                idtblUpdPojo.setUpdatetime(updateTime);
                idtblUpdPojos.add(idtblUpdPojo);
            }
            // The cache is refreshed only after the database update returns.
            idgenDao.updateIDs(idtblUpdPojos);
            cache.putExtIDs(ids);
        } catch (Exception e) {
            LOGGER.error("update ids failed.e:{}", e);
            ErrCodeMsgMgr.getInstance()
                    .throwServiceException(ErrCode.UPDATE_EXID_ERR);
        }
    }

    /**
     * Wraps the single exid in a list and delegates to createIDs, so it inherits the retry and
     * cache behaviour; the uuid of the first mapping is returned.
     */
    @Override
    public String createID(String exid) throws ServiceException {
        List<String> exids = new ArrayList<>();
        exids.add(exid);
        List<IDMap> idmaps = createIDs(exids);
        if (!idmaps.isEmpty()) {
            return idmaps.get(0).getUuid();
        }
        // 未生成任何ID时抛错
        ErrCodeMsgMgr.getInstance()
                .throwServiceException(ErrCode.UPDATE_EXID_NOT_EXIST);
        return "";
    }

    /**
     * Compares the number of rows found for the submitted uuids with the input size; e.g. three
     * IDMaps of which only two uuids are stored raise UPDATE_EXID_NOT_EXIST.
     */
    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    private void checkUpdateIDs(List<IDMap> ids) throws ServiceException {
        List<String> uuids = new ArrayList<>(ids.size());
        for (IDMap id : ids) {
            uuids.add(id.getUuid());
        }
        LOGGER.info("Begin to update for uuids:{}", uuids);
        List<IDMap> idsfromdb = idgenDao.getIDsByUUIDs(uuids);
        if (idsfromdb.size() != ids.size()) {
            LOGGER.error("checkUpdateIDs failed.");
            ErrCodeMsgMgr.getInstance()
                    .throwServiceException(ErrCode.UPDATE_EXID_NOT_EXIST);
        }
    }

    /**
     * Same two-attempt retry as createIDs, but each attempt runs generateIDsV3 inside LOCK, so two
     * createIDsV3 calls cannot interleave between the existence queries and the insert.
     */
    @Override
    public String createIDsV3(List<InputID> exIDs, List<IDMap> idsMap) throws ServiceException {
            int retryCount = 0;
            while (retryCount < RETRY_LIMIT) {
                try {
                    synchronized (LOCK) {
                        return generateIDsV3(exIDs, idsMap);
                    }
                } catch (Exception e) {
                    retryCount++;
                    LOGGER.warn("generateIDs failed. only retry once.e:{}", e);
                    if (retryCount >= RETRY_LIMIT) {
                        throw new ServiceException(
                                ErrCode.GEN_ID_INSERT_ERR.getErrCode(),
                                ErrCodeMsgMgr.getInstance()
                                        .getErrMsgStr(ErrCode.GEN_ID_INSERT_ERR),
                                e);
                    }
                }
            }
            return null;
    }

    /**
     * Reads the stored V3 rows for the exids straight from the DAO, skipping the cache, and
     * serializes them to JSON.
     */
    @Override
    public String getIDMapByExids(List<String> exids) {
        List<IDMapV3> idsInDB = idgenDao.getIDsV3ByExIDs(exids);
        return JsonUtil.toJson(idsInDB);
    }

    /**
     * V3 creation in which the caller's uuid is the key. A stored uuid with a different exid is
     * renamed to the requested exid; an unknown uuid is inserted with that uuid and a new long ID.
     * If no entry carries a uuid, the call goes to generateIDsV3. The response is re-read from the
     * database for the exids that were created or confirmed, leaving out refused renames and
     * conflicting exids.
     */
    public String generateIDsV20(List<InputID> exIDs, List<IDMap> idsMap) throws ServiceException {
        // 入参判空
        if (CollectionUtils.isEmpty(exIDs) && CollectionUtils.isEmpty(idsMap)) {
            // Both inputs empty yields the JSON of an empty IDV3Pojo.
            return JsonUtil.toJson(new IDV3Pojo());
        }

        // Collects entries that have an exid but no uuid. When every idsMap entry is of this kind,
        // the request is a plain create and generateIDsV3 handles it, preferring exIDs when that
        // list is non-empty.
        List<IDMap> onlyExids = idsMap.stream()
                .filter(idMap1 -> StringUtils.isEmpty(idMap1.getUuid())
                        && !StringUtils.isEmpty(idMap1.getExid()))
                .collect(Collectors.toList());
        // 如果入参列表idsMap为空，或全部无uuid，则只需创建longid和返回
        if (onlyExids.size() == idsMap.size()) {
            LOGGER.warn("[IDGEN] Only create longid by Exid without uuid");
            return generateIDsV3(exIDs, onlyExids);
        }
        LOGGER.warn("[IDGEN] input uuid2exid before filter size is {}", idsMap.size());

        // Keeps only entries that carry both a uuid and an exid; entries lacking either are
        // dropped from the rest of this method.
        List<IDMap> inputIdsMap =
                idsMap.stream()
                        .filter(idMap1 -> !StringUtils.isEmpty(idMap1.getUuid()))
                        .filter(idMap1 -> !StringUtils.isEmpty(idMap1.getExid()))
                        .collect(Collectors.toList());

        // 存在uuid的键值对
        Map<String, String> uuid2Exids = new HashMap<>(inputIdsMap.size());
        // 存在uuid的exid
        List<String> exids = new ArrayList<>();


        // The isNotEmpty test repeats the filter, so every remaining entry is recorded; a repeated
        // uuid keeps its last exid in uuid2Exids, while exids keeps every copy.
        for (IDMap idMap : inputIdsMap) {
            if (StringUtils.isNotEmpty(idMap.getUuid())) {
                // 确立需要创建longid的ids
                exids.add(idMap.getExid());
                uuid2Exids.put(idMap.getUuid(), idMap.getExid());
            }
        }
        LOGGER.warn("[IDGEN] input uuid2exid after filter size is {}", uuid2Exids.size());
        List<IDMapV3> idV3sInDB = new ArrayList<>();
        // The uuid query is skipped when no entry survived the filter.
        if (!uuid2Exids.isEmpty()) {
            idV3sInDB = idgenDao.getIDsV3ByUUIDs(new ArrayList<>(uuid2Exids.keySet()));
        }

        // 配置(uuid,exid,longid)的列表
        List<IDMapV3> updateExids = new ArrayList<>();

        // 查询数据库已经存在的uuid和longid，验证是否有冲突
        for (IDMapV3 idMapV3 : idV3sInDB) {
            // Every uuid found in the database is removed from uuid2Exids, so afterwards the map
            // holds only uuids that are new to the database. A found uuid whose stored exid
            // differs is queued in updateExids, with the requested exid set on the fetched row:
            // stored (u1, a) with input (u1, b) queues (u1, b), while input (u1, a) queues
            // nothing.
            String uuidInDB = idMapV3.getUuid();
            // uuid存在并且exid不相等的情况下进行update
            if (uuid2Exids.containsKey(uuidInDB) &&
                    !uuid2Exids.get(uuidInDB).equals(idMapV3.getExid())) {
                idMapV3.setExid(uuid2Exids.get(uuidInDB));
                updateExids.add(idMapV3);
            }
            uuid2Exids.remove(uuidInDB);
        }
        LOGGER.warn("[IDGEN] prepare to update id is {}",
                JsonUtil.toJson(updateExids));

        // uuid去重后检查exids是否有重复，如果有重复数据则抛出异常
        Set<String> checkExids = new HashSet<>(uuid2Exids.values());
        // Two new uuids pointing at one exid would insert that exid twice, so the whole request is
        // rejected; e.g. {u2:c, u3:c} gives a set of size 1 against a map of size 2.
        if (checkExids.size() < uuid2Exids.size()) {
            int duplicateSize = uuid2Exids.size() - checkExids.size();
            LOGGER.error("[IDGEN] find duplicate exid. size {}", duplicateSize);
            LOGGER.error("[IDGEN] duplicate exid is {}", JsonUtil.toJson(uuid2Exids.values()));
            throw new ServiceException("find duplicate exid. pls check");
        }
        // Inverted so that creation is keyed by exid; the duplicate check above guarantees that no
        // key collides.
        Map<String, String> exid2uuid = new HashMap<>();
        for(Map.Entry<String, String> entry: uuid2Exids.entrySet()){
            exid2uuid.put(entry.getValue(), entry.getKey());
        }

        List<IDMapV3> exidsV3sInDB = new ArrayList<>();
        if (!checkExids.isEmpty()) {
            exidsV3sInDB = idgenDao.getIDsV3ByExIDs(new ArrayList<>(checkExids));
        }
        // 在数据库中已存在的exid
        List<IDMapV3> conficExids = new ArrayList<>();
        // A new uuid whose exid is already stored under some other uuid is not created: it is
        // logged as a conflict and removed from both exid2uuid and the exids that are returned.
        for (IDMapV3 idMapV3 : exidsV3sInDB) {
            //如果exidsV3sInDB存在uuid2Exids中的exid,记录日志并移除,其他的再创建
            if(exid2uuid.containsKey(idMapV3.getExid())){
                conficExids.add(idMapV3);
                exids.remove(idMapV3.getExid());
                // 防止创建冲突
                exid2uuid.remove(idMapV3.getExid());
            }
        }

        if (!conficExids.isEmpty()) {
            LOGGER.warn("[IDGEN] confic exid exist db. size {}, exids is {}",
                    conficExids.size(), JsonUtil.toJson(conficExids));
            LOGGER.error("[IDGEN] confic input exid is {}", JsonUtil.toJson(uuid2Exids));
        }
        List<String> updateData = new ArrayList<>();
        List<String> beforReturnExids = new ArrayList<>();

        // Collects the target exids of the pending renames.
        for (IDMapV3 idMapV3 : updateExids) {
            updateData.add(idMapV3.getExid());
        }

        //记录下需要去更新的exid,用于最终统计判断
        List<IDMapV3> logExids = new ArrayList<>(updateExids);
        // A rename is refused when its new exid already belongs to a stored row; e.g. renaming u1
        // to b while (u9, b) exists puts b into beforReturnExids and leaves u1's row unchanged.
        if (!updateData.isEmpty()) {
            // 二次查询验证新的exid是否已在数据库中存在
            List<IDMapV3> result = idgenDao.getIDsV3ByExIDs(updateData);
            List<String> dbExids = new ArrayList<>();
            result.forEach(idMapV31 -> dbExids.add(idMapV31.getExid()));

            //dbExids中含有updateExids中的exid,则不更新,记录这些exid
            beforReturnExids = updateExids.stream()
                    .filter(idMapV31 -> dbExids.contains(idMapV31.getExid()))
                    .map(IDMapV3::getExid)
                    .collect(Collectors.toList());
            updateExids = updateExids.stream()
                    .filter(idMapV31 -> !dbExids.contains(idMapV31.getExid()))
                    .collect(Collectors.toList());

            LOGGER.warn("[IDGEN] ready to updateExid size is {}", updateExids.size());
        }

        // updateChangeData logs and swallows update failures, so the flow continues to the
        // creation step either way.
        updateChangeData(updateExids);

        // An effectively final copy is needed for the lambda; logExids then keeps only the renames
        // that were refused.
        List<String> finalBeforReturnExids = beforReturnExids;
        logExids = logExids.stream()
                .filter(logExid -> finalBeforReturnExids.contains(logExid.getExid()))
                .collect(Collectors.toList());

        // Inserts the remaining new uuid/exid pairs with fresh long IDs; a failure here propagates
        // as ServiceException.
        if (!exid2uuid.isEmpty()){
            LOGGER.warn("[IDGEN] create exid size {}", exid2uuid.size());
            generateIDsV20(exid2uuid);
        }

        // 未能更新的exid记录日志，并从返回结果中移除
        if (!beforReturnExids.isEmpty()) {
            int failedSize = logExids.size() - updateExids.size();
            LOGGER.error("[IDGEN] update exid failed. Fail size {}, "
                    + "input data exid-uuid-longid is {}", failedSize,
                    JsonUtil.toJson(logExids));
            LOGGER.error("[IDGEN] update exid failed. "
                    + "database exid-uuid-longid is {}",
                    JsonUtil.toJson(idgenDao.getIDsV3ByExIDs(beforReturnExids)));
            // Refused renames are left out of the response.
            exids.removeAll(beforReturnExids);
        }

        LOGGER.warn("[IDGEN] return exid size {}", exids.size());
        // The response is re-queried by exid, so renamed rows appear under their new exid and
        // created rows as stored.
        if (!exids.isEmpty()) {
            return JsonUtil.toJson(new IDV3Pojo(idgenDao.getIDsV3ByExIDs(exids)));
        } else {
            return JsonUtil.toJson(new IDV3Pojo(new ArrayList<>()));
        }
    }

    /**
     * Inserts one row per exid-to-uuid entry with a new long ID, generating a uuid only when the
     * map value is null. Rows are filled by index into a pooled list, and only the filled prefix
     * goes to the DAO; if the pool list holds fewer elements, get throws and the error is wrapped
     * as ServiceException. The list goes back to the pool in finally.
     */
    private void generateIDsV20(Map<String, String> exid2uuid) throws ServiceException {
        List<IDGenTablePojo> dbids = null;
        try {
            dbids = IDGenTabelPojoPool.getInstance().borrowObject();
            LongIDWorker longIdWorker = IDWorker.getInstance().getLongIDWorker();
            // One timestamp serves as create and update time for the whole batch.
            long updateTime = System.currentTimeMillis();
            int index = 0;
            for (Map.Entry<String, String> entry: exid2uuid.entrySet()) {
                String tmpExID = entry.getKey();
                String uuid = entry.getValue() == null ?
                        IDWorker.getInstance().createID(tmpExID) : entry.getValue();
                IDGenTablePojo idtblPojo = dbids.get(index);
                idtblPojo.parseObjByID(tmpExID, uuid,
                        String.valueOf(longIdWorker.nextId()));
                idtblPojo.setCreatetime(updateTime);
                idtblPojo.setUpdatetime(updateTime);
                index++;
            }
            List<IDGenTablePojo> dbs = dbids.subList(0, exid2uuid.size());
            idgenDao.createIDsV3(dbs);
        } catch (Exception e) {
            LOGGER.error("create ID failed. dbids size {}", dbids != null ? dbids.size() : "0");
            LOGGER.error("duplicate data: {}", JsonUtil.toJson(dbids));
            throw new ServiceException("create ID failed.", e);
        } finally {
            IDGenTabelPojoPool.getInstance().returnObject(dbids);
        }
    }


    /**
     * V3 creation in which the exid is the key. A stored exid whose requested uuid differs gets
     * the new uuid, and a new exid is inserted with its requested uuid or a generated one. The
     * exception is a new exid whose requested uuid is already bound to another exid. The response
     * is built from the fetched rows plus the newly created ones, not re-queried.
     */
    public String generateIDsV21(List<InputID> exIDs, List<IDMap> idsMap) throws ServiceException {
        // 入参判空
        if (CollectionUtils.isEmpty(exIDs) && CollectionUtils.isEmpty(idsMap)) {
            return JsonUtil.toJson(new IDV3Pojo());
        }

        // 当uuid为空时返回服务端生成的uuid
        int inputSize = exIDs.size() + idsMap.size();
        LOGGER.warn("[IDGEN] input ids size {} ", inputSize);
        List<String> exids = new ArrayList<>();
        List<String> uuidList = new ArrayList<>(exIDs.size());
        Map<String, String> uuids = new HashMap<>(idsMap.size());
        Map<String, String> uuid2exid = new HashMap<>();

        // Every idsMap entry adds its exid; only entries with a uuid fill the three lookup
        // structures. exIDs entries are appended afterwards and never carry a requested uuid.
        for (IDMap idMap : idsMap) {
            exids.add(idMap.getExid());
            if (StringUtils.isNotEmpty(idMap.getUuid())) {
                // 外部直接传入的uuid的时候需要进行更新
                uuidList.add(idMap.getUuid());
                uuids.put(idMap.getExid(), idMap.getUuid());
                uuid2exid.put(idMap.getUuid(), idMap.getExid());
            }
        }

        exIDs.forEach(exid -> exids.add(exid.getExid()));

        int withoutUuidSize = exids.size() - uuidList.size();
        LOGGER.warn("[IDGEN] input ids without uuid size is {}", withoutUuidSize);

        //根据输入的exid查询数据库中已存在的uuid\exid的数据
        List<IDMapV3> updateData = new ArrayList<>();
        // Exids already stored are returned as they are, or after a uuid update, and are never
        // created again.
        List<IDMapV3> idsInDB = idgenDao.getIDsV3ByExIDs(exids);
        List<String> exIDWithInIDs = new ArrayList<>(idsInDB.size());

        for (IDMapV3 tmpid : idsInDB) {
            exIDWithInIDs.add(tmpid.getExid());
            //传入了uuid才检查更新
            if (!uuidList.isEmpty()) {
                // Stored (a, u1) with input (a, u2) queues (a, u2) for update and drops u2 from
                // uuid2exid, since u2 is now accounted for and needs no conflict check.
                if (uuids.containsKey(tmpid.getExid())
                        && !tmpid.getUuid().equals(uuids.get(tmpid.getExid()))) {
                    // 数据库中的uuid和输入的不相同，需要update exid对应的uuid
                    uuid2exid.remove(uuids.get(tmpid.getExid()));
                    tmpid.setUuid(uuids.get(tmpid.getExid()));
                    updateData.add(tmpid);
                }

                // 移除已处理的uuid
                uuidList.remove(tmpid.getUuid());
            }
        }

        // tmpid was changed in place, so the ids list built below already carries the requested
        // uuid for these rows.
        if (!updateData.isEmpty()) {
            // 更新uuid
            updateChangeData(updateData);
            LOGGER.warn("[IDGEN] ready to update uuids, size {}, update data is {} ",
                    updateData.size(), JsonUtil.toJson(updateData));
        }

            List<IDMapV3> ids = new ArrayList<>(idsMap.size());
            // The response starts from every stored row found by exid.
            ids.addAll(idsInDB);

            //移除数据库中已存在的exid
            exids.removeAll(exIDWithInIDs);

            //剩下的uuid在数据库中查询，校验是否与其他exid关联
            List<IDMapV3> idsWithUuids = new ArrayList<>();

            // Requested uuids still in uuid2exid are looked up to find rows bound to a different
            // exid.
            if (!uuid2exid.keySet().isEmpty()) {
                idsWithUuids = idgenDao.getIDsV3ByUUIDs(new ArrayList<>(uuid2exid.keySet()));
            }

            // A conflict is a stored row whose uuid was requested for another exid; e.g. input (b,
            // u5) while (x, u5) is stored.
            List<IDMapV3> conflictIds = idsWithUuids.stream()
                    .filter(idMapV3 -> !uuid2exid.get(idMapV3.getUuid())
                            .equals(idMapV3.getExid()))
                    .collect(Collectors.toList());

            //冲突的exid、uuid
            List<String> conflictExids = new ArrayList<>();
            conflictIds.forEach(idMapV3 -> conflictExids.add(
                    idMapV3.getExid()));

            List<String> conflictUuids = new ArrayList<>();
            conflictIds.forEach(idMapV3 -> conflictUuids.add(
                    idMapV3.getUuid()));

            //输入存在的冲突数据
            Map<String, String> logInputConflictIds = new HashMap<>();
            uuid2exid.forEach((key, value) -> {
                if (conflictUuids.contains(key)) {
                    logInputConflictIds.put(key, value);
                }
            });

            if (!conflictExids.isEmpty()) {
                LOGGER.error("Exid is not allow to change. db ids {}, input ids {}",
                        JsonUtil.toJson(conflictIds),
                        JsonUtil.toJson(logInputConflictIds));
            }

            // Exids whose requested uuid is in conflict are not created, so no second row takes
            // that uuid.
            uuids.forEach((key, value) -> {
                // 若输入的uuid在db中已关联其他exid则移除
                if (conflictUuids.contains(value)) {
                    exids.remove(key);
                }
            });

            String result;
            // 创建ExID为空说明是修改/幂等
            if (!exids.isEmpty()) {
                LOGGER.warn("create ids size {}", exids.size());
                result = generateIDsV3(ids, exids, uuids);
            } else {
                result = JsonUtil.toJson(new IDV3Pojo(ids));
            }

            LOGGER.warn("[IDGEN] return ids size {}", ids.size());
        return result;
    }

    /**
     * 此方法可能抛出exception，在此向上抛给调用方处理。
     * 1、入参仅存在exids、不存在idsMap时，以exids循环创建
     *
     * @return JSON string of IDV3Pojo
     */
    private String generateIDsV3(List<InputID> exIDs, List<IDMap> idsMap) throws ServiceException {
        // 入参判空
        if (CollectionUtils.isEmpty(exIDs) && CollectionUtils.isEmpty(idsMap)) {
            return JsonUtil.toJson(new IDV3Pojo());
        }
        // exIDs takes priority: when it is non-empty, only its exids are looked up or created, and
        // idsMap matters only for the logged sizes. Otherwise the idsMap entries with a non-null
        // uuid supply both the exids and the requested uuids.
        int inputSize = exIDs.size() + idsMap.size();
        LOGGER.warn("[IDGEN] input ids size {}", inputSize);

        // An empty-string uuid passes this null check but adds no uuid mapping below, so such an
        // entry is handled as a plain exid.
        List<IDMap> inputIdsMap = idsMap.stream().filter(
                idMap1 -> idMap1.getUuid() != null).collect(Collectors.toList());
        int afterFilterSize = inputIdsMap.size() + exIDs.size();
        LOGGER.warn("[IDGEN] after filter ids size {}", afterFilterSize);

        // 需要创建的ExID列表
        List<String> exids = new ArrayList<>(exIDs.size());
        List<String> uuidList = new ArrayList<>(exIDs.size());
        Map<String, String> exid2Uuid = new HashMap<>(idsMap.size());
        Map<String, String> uuid2Exid = new HashMap<>(idsMap.size());
        if (!exIDs.isEmpty()) {
            for (InputID exid : exIDs) {
                // 确立需要创建longid的ids
                exids.add(exid.getExid());
            }
        } else {
            for (IDMap idMap : inputIdsMap) {
                exids.add(idMap.getExid());
                if (StringUtils.isNotEmpty(idMap.getUuid())) {
                    // 确立需要更新longid的ids
                    uuidList.add(idMap.getUuid());
                    exid2Uuid.put(idMap.getExid(), idMap.getUuid());
                    uuid2Exid.put(idMap.getUuid(), idMap.getExid());
                    if (StringUtils.isEmpty(idMap.getExid())) {
                        LOGGER.error("the exid is empty! uuid: {}", idMap.getUuid());
                    }
                }
            }
        }
        // Fewer distinct uuids than filtered entries means repeated or empty uuids; this is only
        // logged, and for a repeated uuid the last exid wins.
        if (uuid2Exid.size() < inputIdsMap.size()) {
            int size = inputIdsMap.size() - uuid2Exid.size();
            LOGGER.error("input uuid have duplicate data. duplicate size {}, input ids {}",
                    size, JsonUtil.toJson(inputIdsMap));
        }

        // exids中有重复exid需要去重，并输出错误日志
        Set<String> exidSets = new HashSet<>(exids);
        // Duplicate exids are collapsed through a HashSet, which also drops the input order; e.g.
        // [a, a, b] becomes a and b.
        if (exidSets.size() < exids.size()) {
            int size = exids.size() - exidSets.size();
            LOGGER.error("input exid exist duplicate data. duplicate size {}, input exids {}",
                    size, JsonUtil.toJson(exids));
            exids.clear();
            exids.addAll(exidSets);
        }

        // queryLongID fills ids with the found rows and removes handled exids from exids, leaving
        // only those still to be created.
        List<IDMapV3> ids = new ArrayList<>(exIDs.size() + idsMap.size());
        // 检查并获取需要修改的列表
        List<List<IDMapV3>> updateList = queryLongID(uuidList, exid2Uuid, uuid2Exid, exids, ids);
        // 进行更新操作
        updateOldID(updateList);

        // Exids left after the lookups are created; when none are left, only the found rows are
        // returned.
        String result = exids.isEmpty() ?
                JsonUtil.toJson(new IDV3Pojo(ids)) : generateIDsV3(ids, exids, exid2Uuid);
        LOGGER.warn("[IDGEN] return ids size {}", ids.size());
        return result;
    }

    /**
     * 根据所有入参，查询exId与longId的对应关系并加入ids,
     * 映射关系与数据库不一致的记录为待更新数据。
     * 返回列表第一项为待更新数据，第二项为数据库中对应的原数据。
     */
    private List<List<IDMapV3>> queryLongID(List<String> uuidList,
                                            Map<String, String> exid2Uuid,
                                            Map<String, String> uuid2Exid,
                                            List<String> exids,
                                            List<IDMapV3> ids) {
        // The two lists run in parallel: updateData holds each new mapping and needUpdateIds the
        // stored row it replaces, at the same position.
        List<IDMapV3> updateData = new ArrayList<>();
        List<IDMapV3> needUpdateIds = new ArrayList<>();
        // Uuid pass: a stored uuid whose exid differs, ignoring case, yields a replacement that
        // keeps the stored long ID; e.g. stored (u1, L7, a) with request (u1, b) yields (u1, L7,
        // b).
        if (!uuidList.isEmpty()) {
            List<IDMapV3> uuidInDB = idgenDao.getIDsV3ByUUIDs(uuidList);
            if (CollectionUtils.isNotEmpty(uuidInDB)) {
                for (IDMapV3 tmpId : uuidInDB) {
                    // 数据库中uuid对应的exid与入参不同时需要更新
                    if (uuid2Exid.get(tmpId.getUuid()) != null &&
                            !tmpId.getExid().equalsIgnoreCase(uuid2Exid.get(tmpId.getUuid()))) {
                        needUpdateIds.add(tmpId);
                        IDMapV3 data = new IDMapV3();
                        data.parseObj(tmpId.getUuid(), tmpId.getLongid(),
                                uuid2Exid.get(tmpId.getUuid()));
                        updateData.add(data);
                        ids.add(data);
                    } else {
                        ids.add(tmpId);
                    }
                    // Removes the requested exid for this uuid, not the stored one, so that exid
                    // is neither looked up again nor created.
                    exids.remove(uuid2Exid.get(tmpId.getUuid()));
                }
            }
        }
        // 查询出已创建的IDs，无需再次创建，映射关系变化的需要更新
        if (!exids.isEmpty()) {
            // Exid pass over the exids that are left: a stored exid whose uuid differs, ignoring
            // case, is rewritten to the requested uuid and keeps its long ID.
            List<IDMapV3> idsInDB = idgenDao.getIDsV3ByExIDs(exids);
            for (IDMapV3 tmpId : idsInDB) {
                if (exid2Uuid.get(tmpId.getExid()) != null &&
                        !tmpId.getUuid().equalsIgnoreCase(exid2Uuid.get(tmpId.getExid()))) {
                    needUpdateIds.add(tmpId);
                    IDMapV3 data = new IDMapV3();
                    data.parseObj(exid2Uuid.get(tmpId.getExid()), tmpId.getLongid(),
                            tmpId.getExid());
                    updateData.add(data);
                    ids.add(data);
                } else {
                    ids.add(tmpId);
                }
                exids.remove(tmpId.getExid());
            }
        }
        // A fixed-size pair read by position: 0 holds the new mappings, 1 the stored originals.
        return Arrays.asList(updateData, needUpdateIds);
    }

    /**
     * 对于待更新的长ID列表，执行更新操作
     */
    private void updateOldID(List<List<IDMapV3>> updateList) throws ServiceException {
        // A batch is refused when two pending updates share a long ID; e.g. requests (u1, b) and
        // (u2, a) against stored (u1, L7, a) match that row in both passes of queryLongID.
        List<IDMapV3> updateData = updateList.get(0);
        List<IDMapV3> needUpdateIds = updateList.get(1);

        // 校验待更新数据中的longid是否重复
        Set<String> longIdSet = needUpdateIds.stream()
                .map(IDMapV3::getLongid)
                .collect(Collectors.toSet());

        if (longIdSet.size() != needUpdateIds.size()) {
            LOGGER.error("Duplicate long ids found in data to be updated, data: {}",
                    needUpdateIds);
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.UPDATE_EXID_ERR);
        }

        // Update failures are logged by updateChangeData rather than thrown, so creation still
        // goes on in the caller.
        if (!updateData.isEmpty()) {
            LOGGER.warn("[IDGEN] db old ids before update {}",
                    JsonUtil.toJson(needUpdateIds));
            LOGGER.warn("[IDGEN] update size {}, input updateData is {}",
                    updateData.size(), JsonUtil.toJson(updateData));
            updateChangeData(updateData);
            // 清空已更新的数据
            updateData.clear();
            needUpdateIds.clear();
        }
    }

    /**
     * Creates one row per exid with a fresh long ID and either the uuid mapped to that exid in
     * uuids or a generated one. It inserts the rows as a batch, appends the new mappings to ids
     * and returns ids as IDV3Pojo JSON; both pooled lists are returned in finally.
     */
    private String generateIDsV3(List<IDMapV3> ids,
            List<String> exids,
            Map<String, String> uuids) throws ServiceException {
        List<IDMapV3> newIDList = null;
        List<IDGenTablePojo> dbids = null;
        String result = null;
        // Counts surplus copies; e.g. [a, b, a] gives 3 - 2 = 1, and duplicateExids ends as [a]
        // because remove takes out one occurrence per distinct value.
        int check = exids.size() - (new HashSet<>(exids)).size();
        if (check > 0) {
            Set<String> exidSet = new HashSet<>(exids);
            List<String> duplicateExids = new ArrayList<>(exids);
            exidSet.forEach(duplicateExids::remove);
            LOGGER.error("[IDGEN] create exids have duplicate exid. duplicate exids will be abandon {}",
                    JsonUtil.toJson(duplicateExids));
            // Reassigning the parameter leaves the caller's list unchanged.
            exids = new ArrayList<>(exidSet);
        }
        try {
            newIDList = IDMapV3Pool.getInstance().borrowObject();
            dbids = IDGenTabelPojoPool.getInstance().borrowObject();
            LongIDWorker longIdWorker = IDWorker.getInstance().getLongIDWorker();
            IDGenTablePojo idtblPojo = null;
            IDMapV3 idmap = null;
            // One SystemClock reading is shared by every row in the batch.
            long updateTime = SystemClock.now();
            for (int index = 0; index < exids.size(); index++) {
                String tmpExID = exids.get(index);
                String uuid = uuids.get(tmpExID);
                if (StringUtils.isEmpty(uuid)) {
                    uuid = IDWorker.getInstance().createID(tmpExID);
                }
                idtblPojo = dbids.get(index);
                idtblPojo.parseObjByID(tmpExID, uuid,
                        String.valueOf(longIdWorker.nextId()));
                idtblPojo.setCreatetime(updateTime);
                idtblPojo.setUpdatetime(updateTime);

                idmap = newIDList.get(index);
                idmap.parseObj(idtblPojo.getUuid(), idtblPojo.getLongid(), tmpExID);
            }
            // Only the filled prefix of each pooled list is used.
            idgenDao.createIDsV3(dbids.subList(0, exids.size()));
            // ids grows only after the insert succeeds.
            ids.addAll(newIDList.subList(0, exids.size()));
            result = JsonUtil.toJson(new IDV3Pojo(ids));
        } catch (Exception e) {
            LOGGER.error("create ID failed. dbids size {}",
                    dbids != null ? dbids.subList(0, exids.size()).size() : "0");
            throw new ServiceException("create ID failed.", e);
        } finally {
            IDMapV3Pool.getInstance().returnObject(newIDList);
            IDGenTabelPojoPool.getInstance().returnObject(dbids);
        }
        return result;
    }

    /**
     * Best-effort update: a ServiceException from update is logged and swallowed, so the creation
     * flows go on even if a rename fails; a null or empty list does nothing.
     */
    private void updateChangeData(List<IDMapV3> updateData) {
        if (CollectionUtils.isNotEmpty(updateData)) {
            try {
                update(updateData);
            } catch (ServiceException e) {
                LOGGER.error("exist change exid or uuid when create longids,"
                        + "update exids or uuid failed.e:{}", e);
            }
        }
    }

    /**
     * Runs the existence check before writing; failures from either step reach the caller as
     * ServiceException.
     */
    @Override
    public void updateIDsV3(List<IDMapV3> ids) throws ServiceException {
        // 下述操作会抛异常，告知用户。
        checkUpdateIDsV3(ids);
        update(ids);
    }

    /**
     * Builds rows that carry exid, uuid and long ID, with the current time as update time, and
     * writes them in one DAO call before refreshing the V3 cache. Any failure is logged with its
     * message cut by getShotLog and rethrown as UPDATE_EXID_ERR.
     */
    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    private void update(List<IDMapV3> ids) throws ServiceException {
        try {
            List<IDGenTablePojo> idtblUpdPojos = new ArrayList<>(ids.size());
            for (IDMapV3 id : ids) {
                IDGenTablePojo idtblUpd = new IDGenTablePojo();
                idtblUpd.parseObjByID(id.getExid(), id.getUuid(), id.getLongid());
                long updateTime = System.currentTimeMillis();
                idtblUpd.setUpdatetime(updateTime);
                idtblUpdPojos.add(idtblUpd);
            }
            idgenDao.updateIDsV3(idtblUpdPojos);
            cache.putV3ExtIDList(ids);
        } catch (Exception e) {
            LOGGER.error("update ids failed.e:{}", getShotLog(e.getMessage()));
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.UPDATE_EXID_ERR);
        }
    }

    /**
     * 截短日志字符串，防止大串数据写入日志.
     *
     * @param logMessage 原始字符串
     * @return Trimmed string
     */
    private String getShotLog(String logMessage) {
        // A 5000-character message is cut to its first 2000 characters; shorter messages and null
        // pass through unchanged.
        if (null == logMessage) {
            return null;
        }
        if (logMessage.length() > LOG_LENGTH) {
            return logMessage.substring(0, LOG_LENGTH);
        }
        return logMessage;
    }

    /**
     * Looks up the submitted uuids and long IDs separately. The request is refused only when
     * neither lookup returns exactly as many rows as the input, so 3 inputs with 3 uuid matches
     * pass even if no long ID matches.
     */
    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    private void checkUpdateIDsV3(List<IDMapV3> ids) throws ServiceException {
        List<String> uuids = new ArrayList<>(ids.size());
        List<String> longids = new ArrayList<>(ids.size());
        for (IDMapV3 id : ids) {
            uuids.add(id.getUuid());
            longids.add(id.getLongid());
        }
        List<IDMap> idsfromdb = idgenDao.getIDsByUUIDs(uuids);
        List<IDMapV3> longidsfromdb = idgenDao.getIDsByLongIDs(longids);
        if (idsfromdb.size() != ids.size() && longidsfromdb.size() != ids.size()) {
            LOGGER.error("checkUpdateIDs failed.");
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.UPDATE_EXID_NOT_EXIST);
        }
    }

    /**
     * 两个入参至少一个非空即可。
     *
     * @param uuidStr A string contains uuids split with comma
     * @param longIDStr A string contains longids split with comma
     * @return uuid list with content
     */
    @Override
    public List<IDMapV3> getExID(String uuidStr, String longIDStr) throws ServiceException {
        // Both parameters empty is answered with HTTP 400.
        if (StringUtils.isEmpty(uuidStr) && StringUtils.isEmpty(longIDStr)) {
            LOGGER.error("getExID failed.");
            ServiceException e = new ServiceException("invalid params");
            e.setHttpCode(INVALID_PARAM_CODE);
            throw e;
        }
        // Values are split on commas as given and not trimmed, so " 12" fails the numeric check
        // below.
        List<String> uuidList = new ArrayList<>(0);
        List<String> longIDList = new ArrayList<>(0);
        if (StringUtils.isNotEmpty(uuidStr)) {
            uuidList.addAll(Arrays.asList(uuidStr.split(",")));
        }
        if (StringUtils.isNotEmpty(longIDStr)) {
            longIDList.addAll(Arrays.asList(longIDStr.split(",")));
        }

        // Reached when non-empty input splits into nothing, e.g. ",," because String.split drops
        // trailing empty strings.
        if (uuidList.isEmpty() && longIDList.isEmpty()) {
            LOGGER.error("get ids by uuid or longid param is null, pls check");
            return new ArrayList<>();
        }

        // Every long ID must consist only of digits by StringUtils.isNumeric; "-5" or "1.0" is
        // rejected with HTTP 400.
        for (String id : longIDList) {
            if (!StringUtils.isNumeric(id)) {
                LOGGER.error("invalid long id: {}", id);
                ServiceException e = new ServiceException("invalid long id");
                e.setHttpCode(INVALID_PARAM_CODE);
                throw e;
            }
        }

        return getExIDList(uuidList, longIDList);
    }

    /**
     * Cache-aside read: a cache miss falls back to the DAO, and a found exid is written back as a
     * single IDMap so that later reads hit the cache; an unknown uuid raises UUID_NOT_EXIST.
     */
    @Override
    public String getExID(String uuid) throws ServiceException {
    	String exID = cache.getExID(uuid);
        if(null == exID) {
            exID = idgenDao.getExIDByUUID(uuid);
            if(null == exID) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("There is no id in db:{}", uuid);
                }
                ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.UUID_NOT_EXIST);
            }
            IDMap idMap = new IDMap();
            idMap.parseObj(uuid,exID);
            List<IDMap> idMapList = new ArrayList<>();
            idMapList.add(idMap);
            cache.putExtIDs(idMapList);
        }
        return exID;
    }

    /**
     * 根据入参列表，查询对应的IDMapV3并返回，缓存中不存在时查询数据库
     */
    private List<IDMapV3> getExIDList(List<String> uuidList,
                                      List<String> longIDList) throws ServiceException {
        // Chooses the lookup by which list is empty; an empty uuid list goes to the long-ID path
        // even if the long-ID list is empty too.
        if (uuidList.isEmpty()) {
            return getExIDListByLongIDList(longIDList);
        } else if (longIDList.isEmpty()) {
            return IDList.getExIDListByUUIDList(uuidList, idgenDao, cache);
        } else {
            return IDList.getExIDListByLongIDAndUUIDList(longIDList,
                    uuidList, idgenDao, cache);
        }
    }

    /**
     * Two-step cache lookup: long IDs map to uuids, and uuids map to JSON-serialized IDMapV3
     * values. If no long ID is cached, the whole list comes from the DAO and is cached. Otherwise
     * the cached entries are decoded, and only the long IDs missing from the first lookup are
     * fetched and cached.
     */
    private List<IDMapV3> getExIDListByLongIDList(List<String> longIDList)
            throws ServiceException {
        List<IDMapV3>  result = new ArrayList<>(longIDList.size());
        Map<String, String> longID2UUIDMap = cache.getJedisValueByKey(longIDList);
        List<String> uuidList = new ArrayList<>(longID2UUIDMap.values());
        if (uuidList.isEmpty()) {
            result.addAll(idgenDao.getIDsByLongIDs(longIDList));
            cache.putV3ExtIDList(result);
        } else {
            Map<String, String> cacheEntities = cache.getJedisValueByKey(uuidList);
            for (Map.Entry<String, String> entity :
                    cacheEntities.entrySet()) {
                // Only entries returned by the second lookup are decoded, so a uuid found first
                // but missing here adds nothing.
                result.add(JsonUtil.fromJson(entity.getValue(), IDMapV3.class));
            }
            List<String> notInJedisIDList = new ArrayList<>(
                    CollectionUtils.disjunction(longIDList, longID2UUIDMap.keySet()));
            if (!notInJedisIDList.isEmpty()) {
                List<IDMapV3> exIDs = idgenDao.getIDsByLongIDs(notInJedisIDList);
                cache.putV3ExtIDList(exIDs);
                result.addAll(exIDs);
            }
        }
        return result;
    }

    /**
     * Passes the query lists to getExIDList without the parameter checks that getExID(String,
     * String) applies.
     */
    @Override
    public List<IDMapV3> getExIDs(QueryParamPojo queryParam) throws ServiceException {
        return getExIDList(queryParam.getUuids(), queryParam.getLongids());
    }

    /**
     * @return the idgenDao
     */
    public IIDGenDao getIdgenDao() {
        return idgenDao;
    }

    /**
     * @return the cache
     */
    public IDCache getCache() {
        return cache;
    }

    /**
     * @param idgenDao the idgenDao to set
     */
    public void setIdgenDao(IIDGenDao idgenDao) {
        this.idgenDao = idgenDao;
    }

    /**
     * @param cache the cache to set
     */
    public void setCache(IDCache cache) {
        this.cache = cache;
    }
}
