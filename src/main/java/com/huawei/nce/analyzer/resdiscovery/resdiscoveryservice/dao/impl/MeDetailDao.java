/*
 * Data access for ME detail rows: it reads, counts, adds, updates and deletes them through
 * MeDetailMapper, checking attribute names against the column list in DBConstant. Add, update and
 * delete also publish an inventory change message through MsgProducer. An add or an update skips
 * the message when ValidUtil.isColDepAndAccessDev flags the element's osRoleName; a delete leaves
 * flagged ids out of the message. Exports run in the background: exportMes stores an ExportMeTask
 * in the static TASK_MAP under a new id and submits it to the pool, and getTaskResult polls that
 * map. importMes sorts imported MeAndTP records into create, update and delete groups, finds their
 * resIds from their IP addresses and passes each group to the batch methods.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.model.MeAndTP;
import com.huawei.nce.analyzer.app.sshkey.threadpool.FPThreadPool;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant.DBConstant;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant.TaskStatus;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.IMeDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.MeDetailMapper;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.FilterProcessor;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.IDGenProxy;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.SQLUtil;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.ValidUtil;
import com.huawei.nce.anly.collector.run.msg.MsgProducer;
import com.puer.framework.base.persistence.IBaseDao;
import com.misara.cbb.common.util.UUIDUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class MeDetailDao extends IBaseDao<MeDetailMapper> implements IMeDetailDao {
    private static final String RES_ID = "resId";
    private static final String NE = "NE";
    private static final String ACTION_ADD = "add";
    private static final String ACTION_DEL = "delete";
    private static final String ACTION_MDF = "modify";
    /**
     * Page size batchGetMes uses, starting at row 0, when pageNumber or pageCapacity is empty.
     */
    private static final long DEFAULT_SIZE = 200L;

    private static final Logger LOGGER = OssLogFactory.getLogger(MeDetailDao.class);

    /**
     * Static, so export tasks are shared across all instances. An entry is removed only by the
     * first poll that sees FINISHED; FAILED entries stay.
     */
    private static final Map<String, ExportMeTask> TASK_MAP = new ConcurrentHashMap<>();

    @Override
    public Map<String, Object> getMeById(List<String> attrList, String id) {
        if (StringUtils.isEmpty(id)) {
            LOGGER.error("id is null!");
            // An empty id yields null rather than an empty map.
            return null;
        }
        List<String> fileList;
        // An empty or null attribute list selects every column in DBConstant.getMeDetailAttrList.
        if (CollectionUtils.isEmpty(attrList)) {
            fileList = DBConstant.getMeDetailAttrList();
        } else {
            fileList = attrList;
        }
        ValidUtil.validAttrList(fileList, DBConstant.getMeDetailAttrList());
        MeDetailMapper meDetailMapper = getMapper(MeDetailMapper.class);
        return meDetailMapper.getMeById(fileList, id);
    }

    @Override
    public List<Map<String, Object>> batchGetMes(List<String> attrList, List<String> sortList, String filterDsc,
                                                 String filterData, String pageNumber, String pageCapacity) {
        List<String> fileList;
        if (CollectionUtils.isEmpty(attrList)) {
            fileList = DBConstant.getMeDetailAttrList();
        } else {
            fileList = attrList;
        }
        ValidUtil.validAttrList(fileList, DBConstant.getMeDetailAttrList());
        List<String> orderFields = SQLUtil.getOrderFieldList(sortList, DBConstant.getMeDetailAttrList());
        long fromIndex = 0;
        long count = DEFAULT_SIZE;
        // Pages are zero-based: pageNumber "2" with pageCapacity "50" gives fromIndex 100 and
        // count 50. Text that is not a number makes Long.parseLong throw NumberFormatException.
        if (!StringUtils.isEmpty(pageNumber) && !StringUtils.isEmpty(pageCapacity)) {
            count = Long.parseLong(pageCapacity);
            fromIndex = Long.parseLong(pageNumber) * count;
        }
        String filterSql = FilterProcessor.getFilterSql(filterDsc, filterData, DBConstant.getMeDetailAttrList());
        MeDetailMapper meDetailMapper = getMapper(MeDetailMapper.class);
        return meDetailMapper.batchSelectMe(fileList, orderFields, filterSql, fromIndex, count);
    }

    @Override
    public int getMeCount(String filterDesc, String filterData) {
        // Builds the filter the same way as batchGetMes and exportMes, so counts match the rows
        // those methods return.
        String filterSql = FilterProcessor.getFilterSql(filterDesc, filterData, DBConstant.getMeDetailAttrList());
        MeDetailMapper meDetailMapper = getMapper(MeDetailMapper.class);
        return meDetailMapper.getMeCount(filterSql);
    }

    @Override
    public int batchAddMes(List<Map<String, Object>> listValues) {
        if (CollectionUtils.isEmpty(listValues)) {
            LOGGER.error("listValues is empty!");
            return 0;
        }
        int result = 0;
        for (Map<String, Object> map : listValues) {
            List<String> keys = new ArrayList<>(map.keySet());
            // Only the presence of the key is checked here. A resId key holding null passes, and
            // addMe then returns 0 for that map.
            if (!keys.contains(RES_ID)) {
                LOGGER.warn("values have no id!");
                continue;
            }
            ValidUtil.validAttrList(keys, DBConstant.getMeDetailAttrList());
            // The total is the sum of the row counts that addMe reports.
            result += addMe(map);
        }
        return result;
    }

    @Override
    public int addMe(Map<String, Object> meMap) {
        if (meMap.get(RES_ID) == null) {
            LOGGER.error("add me failed! meMap must contains resId!");
            return 0;
        }
        if (!(ValidUtil.validAttrList(new ArrayList<>(meMap.keySet()), DBConstant.getMeDetailAttrList()))) {
            LOGGER.error("input attr is unValid!");
            return 0;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String createTime = df.format(new Date());
        // Writes into the caller's map, so createTime is stored and also goes into the add
        // message.
        meMap.put("createTime", createTime);

        MeDetailMapper meDetailMapper = getMapper(MeDetailMapper.class);
        int result = meDetailMapper.addOneMe(meMap);

        // The insert has already run; this check only decides whether the message is sent, and the
        // insert result is returned either way.
        if (ValidUtil.isColDepAndAccessDev(Objects.toString(meMap.get("osRoleName"), ""))) {
            LOGGER.warn("coDeployment need not send kafka message.");
            return result;
        }

        String taskId = UUIDUtils.createBase64Uuid();
        // The message carries the whole row as string values under a new random task id.
        MsgProducer.INSTANCE.notifyScanInvChange(taskId, NE,
                Collections.singletonList(convertMap2Str(meMap)), ACTION_ADD);
        return result;
    }

    @Override
    public int deleteMeById(String id) {
        if (StringUtils.isEmpty(id)) {
            LOGGER.warn("input id is null!");
            // Returns -1 for an empty id, unlike 0, which means no row matched.
            return -1;
        }
        ArrayList<String> idList = new ArrayList<>(Collections.singletonList(id));
        return batchDeleteMes(idList);
    }

    private String getOsRoleById(String resId) {
        Map<String, Object> meData = getMeById(Collections.singletonList("osRoleName"), resId);
        if (MapUtils.isNotEmpty(meData)) {
            // Reads the role under its upper-cased key and yields an empty string when the row or
            // value is missing.
            return Objects.toString(meData.get("osRoleName".toUpperCase(Locale.ENGLISH)), "");
        }
        return "";
    }

    @Override
    public int batchDeleteMes(List<String> idList) {
        if (CollectionUtils.isEmpty(idList)) {
            LOGGER.warn("input idList is null!");
            return -1;
        }

        MeDetailMapper meDetailMapper = getMapper(MeDetailMapper.class);

        List<Map<String, String>> delMeList = new ArrayList<>();
        // Roles are looked up before the delete, while the rows still exist, which costs one query
        // per id.
        idList.forEach(id -> {
            if (ValidUtil.isColDepAndAccessDev(getOsRoleById(id))) {
                // A flagged id is still deleted below but is left out of the message.
                return;
            }
            Map<String, String> meIdMap = new HashMap<>();
            meIdMap.put(RES_ID, id);
            delMeList.add(meIdMap);
        });

        // Deletes the full idList, including flagged ids.
        int result = meDetailMapper.deleteMeByIdList(idList);

        String taskId = UUIDUtils.createBase64Uuid();
        // Each message entry holds only the resId of an unflagged element.
        MsgProducer.INSTANCE.notifyScanInvChange(taskId, NE, delMeList, ACTION_DEL);
        return result;
    }

    @Override
    public int updateMeById(String meId, Map<String, Object> meMap) {
        if (meMap == null || meMap.isEmpty()) {
            LOGGER.error("update map is empty!");
            return 0;
        }
        if (!(ValidUtil.validAttrList(new ArrayList<>(meMap.keySet()), DBConstant.getMeDetailAttrList()))) {
            LOGGER.error("input attr is unValid!");
            return 0;
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String updateTime = df.format(new Date());
        meMap.put("updateTime", updateTime);

        // resId is taken out so the update does not assign the key column. meMap is the caller's
        // map, so batchUpdateMes returns maps carrying these changes.
        meMap.remove(RES_ID);
        MeDetailMapper meDetailMapper = getMapper(MeDetailMapper.class);
        int result = meDetailMapper.updateMeById(meId, meMap);

        // The role is read after the update, so an update that changes osRoleName is judged by its
        // new value.
        if (ValidUtil.isColDepAndAccessDev(getOsRoleById(meId))) {
            LOGGER.warn("coDeployment need not send kafka message.");
            return result;
        }

        notifyUpdateMsg(meId, meMap);
        return result;
    }

    private void notifyUpdateMsg(String meId, Map<String, Object> meMap) {
        // After these keys are removed, an update that only touched them leaves an empty map and
        // sends no message. For example, a map holding only uploadStatus plus the added updateTime
        // ends up empty.
        meMap.remove("updateTime");
        meMap.remove("uploadInfo");
        meMap.remove("uploadStatus");
        meMap.remove("lastUploadTime");
        meMap.remove("discoveryStatus");
        meMap.remove("uploadInfo");
        if (MapUtils.isEmpty(meMap)) {
            LOGGER.warn("notify me data is empty.");
            return;
        }
        // resId is put back only after the emptiness check, so it never counts as changed content.
        meMap.put(RES_ID, meId);
        String taskId = UUIDUtils.createBase64Uuid();
        MsgProducer.INSTANCE.notifyScanInvChange(taskId, NE,
                Collections.singletonList(convertMap2Str(meMap)), ACTION_MDF);
    }

    @Override
    public List<Map<String, Object>> batchUpdateMes(List<Map<String, Object>> listValues)
            throws ServiceException {
        if (CollectionUtils.isEmpty(listValues)) {
            LOGGER.warn("input listValues is empty!");
            // An empty input throws rather than returning an empty list.
            throw new ServiceException("nput listValues is empty!");
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> map : listValues) {
            if (map.get(RES_ID) == null) {
                // Throws partway through the loop; updates already made for earlier maps remain.
                throw new ServiceException("resId can not be null!");
            }
            String resId = map.get(RES_ID).toString();
            int upRes = updateMeById(resId, map);
            // Only maps whose update affected exactly one row are returned.
            if (upRes == 1) {
                results.add(map);
            }
        }
        return results;
    }

    @Override
    public String exportMes(List<String> attrList, String filterDesc, String filterData) {
        String filterSql = FilterProcessor.getFilterSql(filterDesc, filterData, DBConstant.getMeDetailAttrList());
        String taskId = IDGenProxy.createUuid();
        // ExportMeTask writes Medetail.csv inside this per-task directory, which the task id makes
        // distinct for each export.
        File fileDir = new File(DBConstant.EXPORT_BASIC_DIR + File.separator + "MeDetail_" + taskId);
        MeDetailMapper meDetailMapper = getMapper(MeDetailMapper.class);
        ExportMeTask exportMeTask = new ExportMeTask();
        exportMeTask.setAttrList(attrList);
        exportMeTask.setFilePath(fileDir.getPath());
        // RUNNING is set before the task is stored and started, so a poll never reads a status
        // that has not been set.
        exportMeTask.setTaskStatus(TaskStatus.RUNNING);
        exportMeTask.setFilterSql(filterSql);
        exportMeTask.setMeDetailMapper(meDetailMapper);
        // Stored before execute, so the returned id can be polled at once.
        TASK_MAP.put(taskId, exportMeTask);
        FPThreadPool.getInstance().execute(exportMeTask);
        return taskId;
    }

    @Override
    public Map<String, Object> getTaskResult(String taskId) {
        Map<String, Object> result = new HashMap<>();
        if (StringUtils.isEmpty(taskId)) {
            LOGGER.error("input taskId is empty!");
            return result;
        }
        // An unknown id gives an empty map. A finished task is reported once and then removed, so
        // the next poll for it also gets an empty map.
        if (TASK_MAP.containsKey(taskId)) {
            ExportMeTask task = TASK_MAP.get(taskId);
            result.put("taskId", taskId);
            result.put("taskStatus", task.getTaskStatus());
            result.put("taskResult", task.getFilePath());

            if (task.getTaskStatus().equals(TaskStatus.FINISHED)) {
                TASK_MAP.remove(taskId);
            }
            return result;
        }
        LOGGER.warn("TaskMap does not contains taskId:{}", taskId);
        return result;
    }

    @Override
    public int importMes(List<MeAndTP> meList) throws Exception {
        List<MeAndTP> addMeList = new ArrayList<>();
        List<MeAndTP> updateMeList = new ArrayList<>();
        List<MeAndTP> deleteMeList = new ArrayList<>();
        List<String> extIdList =  new ArrayList<>();
        for (MeAndTP me : meList) {
            String importType = me.getImportType();
            if (importType.equals("create")) {
                addMeList.add(me);
            }
            if (importType.equals("update")) {
                updateMeList.add(me);
            }
            if (importType.equals("delete")) {
                deleteMeList.add(me);
            }
            // Every record's IP address is collected, including types not matched above, so one
            // lookup resolves all resIds.
            extIdList.add(me.getMeipAddr());
        }
        // Maps each IP address used as an external id to a resId; an address missing from the
        // result gives a null resId below.
        Map<String, String> extId2ResIdMap = IDGenProxy.getResIdByExtIds(extIdList);
        List<Map<String, Object>> addMeMapList = transMe2Map(addMeList, extId2ResIdMap);
        List<Map<String, Object>> updateMeMapList = transMe2Map(updateMeList, extId2ResIdMap);
        List<String> deleteResIdList = getMesResIdList(deleteMeList, extId2ResIdMap);

        // Runs in the order add, update, delete. batchAddMes returns 0 for an empty list, and
        // batchDeleteMes returns -1 for one. batchUpdateMes throws on an empty list, hence the
        // guard.
        batchAddMes(addMeMapList);
        if (!updateMeMapList.isEmpty()) {
            batchUpdateMes(updateMeMapList);
        }
        batchDeleteMes(deleteResIdList);

        // Returns 0 whatever the batch calls report.
        return 0;
    }

    private List<Map<String, Object>> transMe2Map(List<MeAndTP> meList, Map<String, String> extId2ResIdMap) {
        List<Map<String, Object>> valueList = new ArrayList<>();
        for (MeAndTP me : meList) {
            Map<String, Object> map = new HashMap<>();
            String extId = me.getMeipAddr();
            // A null resId here makes addMe return 0 for this record and makes batchUpdateMes
            // throw.
            map.put(RES_ID, extId2ResIdMap.get(extId));
            map.put("showName", me.getMeshowname());
            map.put("ipAddr", me.getMeipAddr());
            map.put("exid", extId);
            map.put("osRoleName", me.getMerole());
            map.put("location", me.getLocation());
            map.put("manufacturer", me.getManufacturer());
            map.put("productVersion", me.getProductVersion());
            map.put("osVersion", me.getOsVersion());
            map.put("productType", me.getType());
            valueList.add(map);
        }
        return valueList;
    }

    private List<String> getMesResIdList(List<MeAndTP> meList, Map<String, String> extId2ResIdMap) {
        List<String> resIdList = new ArrayList<>();
        for (MeAndTP me : meList) {
            String extId = me.getMeipAddr();
            resIdList.add(extId2ResIdMap.get(extId));
        }
        return resIdList;
    }

    private Map<String, String> convertMap2Str(Map<String, Object> data) {
        Map<String, String> result = new HashMap<>();
        if (MapUtils.isNotEmpty(data)) {
            // Null values become empty strings so the message payload holds only strings.
            data.forEach((key, value) -> result.put(key, Objects.toString(value, "")));
        }
        return result;
    }
}
