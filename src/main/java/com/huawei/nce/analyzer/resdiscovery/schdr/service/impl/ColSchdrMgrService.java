/*
 * Schedules collection work. It registers collectors by vendor and product, and it creates
 * whole-network tasks (type 1) and object-list tasks (type 2). When a collector polls, it hands
 * that collector its pending sub-tasks. It records each progress report the collector sends, and
 * it answers progress and status queries. All state lives in the tables behind the eight DAOs,
 * which the setters inject, while PositionCache supplies the per-task positions used to page
 * stored results and errors. The usual order is registerCollector, createTasks, then createSubTask
 * from each collector, repeated reportTaskProgress calls, and finally queryTaskProgress or
 * queryTask. A device is served only by a collector registered for the same vendor and product
 * that a REST lookup of the device returns.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.json.util.ObjectMapperUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskErrorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskResultDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskStatusDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskObjDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskStatusDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskV3Dao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.ICollectorInfoDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorinfoKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskError;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskStatus;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskStatus;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskV3;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.CollectorScope;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfoReturn;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrorObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ReportObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.SouthObject;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.StaticsResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.SubTaskObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.TaskInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.inf.IColSchdrMgrService;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.position.PositionCache;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.Utils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.UUIDUtils;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state of its own besides the DAO references, so every call works directly against the
 * tables those DAOs reach; position counters are kept per task id in the PositionCache singleton.
 */
public class ColSchdrMgrService implements IColSchdrMgrService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ColSchdrMgrService.class);

    /**
     * The object id is appended straight to this prefix, for example prefix + "abc-1", by both
     * getObjInfo and getControllerName.
     */
    private static final String URL_QUERY_ACCESS_OBJECT = "/rest/ies/systemaccesspoint/v1/instance/";

    /**
     * Serves two roles: the whole-network task type compared in countTaskProgress, and the "1"
     * result string built in getErrorSize.
     */
    private static final int NUM_ONE = 1;

    /**
     * Error code string that marks a model as collected successfully, compared in getModelErrorMsg
     * and queryTask.
     */
    private static final String NUM_ZERO = "0";

    /**
     * Labels written into errorInfo of the controller results built by queryTask.
     */
    private static final String SUCCESS = "Success";

    private static final String FAIL = "Fail";

    /**
     * Collector rows hold one (colId, vendor, productName) triple per product, so one collector
     * usually has several rows.
     */
    private ICollectorInfoDao collectorInfoDao;

    private IColTaskV3Dao colTaskV3Dao;

    private IColTaskObjDao colTaskObjDao;

    private IColTaskStatusDao colTaskStatusDao;

    private IColSubTaskDao colSubTaskDao;

    private IColSubTaskStatusDao colSubTaskStatusDao;

    private IColSubTaskErrorDao colSubTaskErrorDao;

    private IColSubTaskResultDao colSubTaskResultDao;

    /**
     * Stores one collector row per product and returns the id actually used, which callers must
     * keep, because an id that already has rows is replaced by a fresh UUID rather than rejected.
     * An id over 36 characters fails with code 5000033 and HTTP 400 before any lookup. An empty
     * vendor or product list fails with 599. A failing insert is wrapped and rethrown with 599.
     */
    @Override
    public String registerCollector(String colId, CollectorScope colScopes) throws ServiceException {

        // For example, a 37-character id is refused here, before the database is consulted.
        if (colId.length() > 36) {
            LOGGER.error("ColId is too long. CollectorId is:{}", colId);
            throw Utils.generateSvcException("ColId is too long", "5000033", 400);
        }

        //根据colId判断是否已经注册
        String collectorId = colId;
        List<CollectorinfoKey> records = collectorInfoDao.getCollectorInfoByColId(colId);
        // For example, registering "col-a" twice stores "col-a" the first time and a new UUID the
        // second time, and both sets of rows remain.
        if (CollectionUtils.isNotEmpty(records)) {
            collectorId = UUIDUtils.createUuid();
            LOGGER.error("ColId is exist. CollectorId is: {} New ColId is: {}", colId, collectorId);
        }

        String vender = colScopes.getVendor();
        List<String> productList = colScopes.getProductList();

        // This check runs after the duplicate lookup, but before anything is inserted, so a bad
        // scope writes no rows.
        if (StringUtils.isEmpty(vender) || CollectionUtils.isEmpty(productList)) {
            LOGGER.error("productList is null. CollectorId is: {}", colId);
            throw Utils.generateSvcException("Input parameter vendor or productlist is empty.", "5000033", 599);
        }

        //向collectorinfo表中插入记录
        CollectorinfoKey record = null;
        // Rows are inserted one product at a time, and this method does not remove rows already
        // inserted if a later insert fails.
        try {
            for (String product : productList) {
                record = new CollectorinfoKey();
                record.setColId(collectorId);
                record.setVendor(vender);
                record.setProductName(product);
                collectorInfoDao.registerCollector(record);
            }
        } catch (Exception e) {
            LOGGER.error("register collector fail.", e);
            throw Utils.generateSvcException("register collector fail.", "5000033", 599, e);
        }
        return collectorId;
    }

    /**
     * 创建全景采集任务和增量采集任务
     *
     * @param invObjTask 本次任务关联的信息
     * @return 任务id
     * @throws ServiceException
     */
    @Override
    public String createTasks(InvTask invObjTask) throws ServiceException {
        // This id keys every row created below: the task row, the object rows, the task status and
        // any sub-tasks or error rows.
        String taskId = UUIDUtils.createUuid();
        LOGGER.info("Begin to create task, taskid is {}", taskId);

        //保存任务信息到colTask表中
        TaskV3 colTask = new TaskV3();
        colTask.setTaskId(taskId);
        //prepare data for table COL_TASK_v3
        int taskType = Integer.parseInt(invObjTask.getTaskType());
        // Only types 1 and 2 are accepted. A non-numeric type string makes parseInt throw
        // NumberFormatException before this ServiceException can be raised.
        if (taskType != 1 && taskType != 2) {
            LOGGER.error("Create task failed. taskType is invalid");
            throw Utils.generateSvcException("TaskType is invalid", "5000031", 400);
        }

        // The narrowing to byte cannot change the value, because only 1 or 2 gets past the check
        // above.
        colTask.setTaskType((byte) taskType);
        //表中定义的字段为String类型，但是原始数据为HashMap类型，采用的转换方式为使用JsonUtil.toJson
        colTask.setColParam(JsonUtil.toJson(invObjTask.getColParameter()));
        // Creation time is stored as epoch milliseconds.
        colTask.setCreateTime((new Date().getTime()));
        // The task row is written before objects and collectors are examined, so the later failure
        // paths run with this row already stored.
        colTaskV3Dao.createColTask(colTask);

        //表COL_TASK_OBJ记录任务和外管的关系
        if (taskType == 2) {
            // Each object becomes a row with no sub-task id yet, and the object id doubles as the
            // south manager id. Rows like these are what createSubTaskByObjList later groups and
            // hands out.
            List<String> objList = invObjTask.getObjectList();
            String objId = null;
            int len = objList.size();
            for (int i = 0; i < len; i++) {
                objId = objList.get(i);
                TaskObj record = new TaskObj();
                record.setTaskId(taskId);
                record.setObjId(objId);
                record.setSouthmanagerid(objId);
                colTaskObjDao.registerTaskObj(record);
            }
        }

        //新增一条status=-1的数据到col_task_status表
        TaskStatus ts = new TaskStatus();
        // Status -1 with no progress marks a task that is still open, and reportTaskProgress later
        // replaces both values.
        ts.setTaskId(taskId);
        ts.setStatus((byte) -1);
        colTaskStatusDao.registerTaskStatus(ts);

        //对于全景采集任务，针对每个采集器都创建一个子任务, 并加入到task_status表中
        if (taskType == 1) {
            // One sub-task per registered collector is created here. If there is no collector, the
            // task is closed as an error and an exception is thrown.
            allotWholenessTask(taskId);
        }

        // 增量任务中不支持的设备，直接返回错误到cnm
        checkUnsupportObj(invObjTask, taskId);

        return taskId;
    }

    /**
     * 增量任务中不支持的设备，直接返回错误到cnm
     * @param invObjTask
     * @param taskId
     * @throws ServiceException
     */
    private void checkUnsupportObj(InvTask invObjTask, String taskId) throws ServiceException {
        // Every collector's rows are loaded once, so an object counts as supported if any
        // registered collector matches its vendor and product. Unsupported objects are closed at
        // once: each gets its own sub-task id, a finished sub-task status, and one error row per
        // requested model. This runs for both task types, and a null lookup result ends the loop
        // for all remaining objects.
        List<CollectorinfoKey> cols = collectorInfoDao.getAllCollectorInfo();
        for (String objId : invObjTask.getObjectList()) {
            Map<String, String> objInfo = getObjInfo(objId);
            if (objInfo == null) {
                LOGGER.error("objInfor is null!");
                return;
            }
            if (!isMatch(objInfo, cols)) {
                LOGGER.error("collector not support this device type, objid: {}, objName: {}, productName: {}, vendor: {}",
                        objInfo.get("systemId"), objInfo.get("name"), objInfo.get("productName"), objInfo.get("vendor"));
                // The parameter object is turned into JSON and back to get a plain Map whatever
                // its declared type. For example, {"models":["a","b"]} produces two error rows,
                // and parameters without "models" produce no records at all.
                Map<String, Object> colParamMap = JsonUtil.fromJson(JsonUtil.toJson(invObjTask.getColParameter()), Map.class);
                if (colParamMap != null && colParamMap.containsKey("models")) {
                    List<String> models = (List<String>) colParamMap.get("models");
                    String subtaskId = UUIDUtils.createUuid();
                    // Giving the object row a sub-task id here ties the object to this closed
                    // sub-task, so it is no longer handed out as idle work.
                    updateTaskObj(taskId, subtaskId, objId);
                    // Status 0 together with progress 100 makes this sub-task count as finished in
                    // getFinishedSubTaskCounter.
                    addSubTaskStatus(taskId, subtaskId, (byte)0);
                    addColSubTaskError(models, taskId, subtaskId, objId);
                }
            }
        }
    }

    /**
     * Writes a status row already at progress 100; the only caller passes status 0, meaning
     * finished.
     */
    private void addSubTaskStatus(String taskId, String subtaskId, byte status) {
        SubTaskStatus subTaskStatus = new SubTaskStatus();
        subTaskStatus.setSubTaskId(subtaskId);
        subTaskStatus.setTaskId(taskId);
        subTaskStatus.setStatus(status);
        subTaskStatus.setProgress((byte) 100);

        colSubTaskStatusDao.createSubTaskStatus(subTaskStatus);
    }

    /**
     * Updates the existing object row for (taskId, objId) with the new sub-task id, setting the
     * south manager id to the object id exactly as createTasks did.
     */
    private void updateTaskObj(String taskId, String subtaskId, String objId) {
        TaskObj taskObj = new TaskObj();
        taskObj.setTaskId(taskId);
        taskObj.setObjId(objId);
        taskObj.setSouthmanagerid(objId);
        taskObj.setSubTaskId(subtaskId);
        colTaskObjDao.updateSubTaskId(taskObj);

    }

    /**
     * Writes one error row per model, using the object id as objName. Positions come from the same
     * errorCounter that addErrDataToDB uses, so these rows page together with errors that
     * collectors report.
     */
    private void addColSubTaskError(List<String> models, String taskId, String subtaskId, String objId) {
        for (String model : models) {
            SubTaskError error = new SubTaskError();
            String errorId = UUIDUtils.createUuid();
            error.setErrId(errorId);
            error.setTaskId(taskId);
            error.setSubTaskId(subtaskId);
            error.setObjName(objId);
            error.setModel(model);
            // Fixed code used here for a device whose vendor and product match no registered
            // collector.
            error.setErrCode("4000010");
            error.setPosition((byte) PositionCache.getInstance().errorCounter(taskId));
            colSubTaskErrorDao.addErrorData(error);
        }

    }

    /**
     * 把属于全景采集的任务加入到子任务表中
     *
     * @param taskId :全景采集任务的ID
     */
    private void allotWholenessTask(String taskId) throws ServiceException {
        // Each id returned gets its own sub-task, bound to that collector through colId.
        List<String> idList = collectorInfoDao.getAllCollectorIds();
        // A null or empty list is treated as no collectors. On failure the already stored task is
        // closed as an error (status 1, progress 100) before the exception is thrown.
        if (CollectionUtils.isEmpty(idList)) {
            LOGGER.error("Allot wholeness task failed. There is no collector registered.");
            TaskStatus ts = new TaskStatus();
            ts.setTaskId(taskId);
            //任务完成
            ts.setProgress((byte) 100);
            //任务错误
            ts.setStatus((byte) 1);
            colTaskStatusDao.updateTaskStatus(ts);
            throw Utils.generateSvcException("Allot wholeness task failed. There is no collector registered.", "5000052", 404);
        }

        // For example, three collectors yield three SubTask rows and three status rows at -1, and
        // createSubTask later finds them by that -1 status.
        for (String colId : idList) {
            // 产生subTaskId
            String subTaskId = UUIDUtils.createUuid();
            SubTask subTask = new SubTask();
            subTask.setTaskId(taskId);
            subTask.setSubTaskId(subTaskId);
            subTask.setColId(colId);
            colSubTaskDao.createSubTask(subTask);

            SubTaskStatus subTaskStatus = new SubTaskStatus();
            subTaskStatus.setSubTaskId(subTaskId);
            subTaskStatus.setTaskId(taskId);
            // 初始状态为-1
            subTaskStatus.setStatus((byte) -1);

            colSubTaskStatusDao.createSubTaskStatus(subTaskStatus);
        }
    }

    /**
     * 分配子任务到采集器中
     *
     * @param colId 采集器id
     * @return 子任务列表
     */
    @Override
    public List<SubTaskObj> createSubTask(String colId) throws ServiceException {
        // A collector calls this to pull its work. First come the whole-network sub-tasks already
        // bound to it, which are still at -1 and are marked 1 so the next poll does not return
        // them again. Then come idle object rows, grouped into new sub-tasks. An unregistered
        // collector gets a 404. Otherwise the result is a list that may be empty but is never
        // null.
        List<SubTaskObj> response = new ArrayList<>();

        //1.csm 分配全景采集子任务
        List<CollectorinfoKey> colInfo = collectorInfoDao.getCollectorInfoByColId(colId);
        if (CollectionUtils.isEmpty(colInfo)) {
            LOGGER.error("Distribute task failed, Collector is not registered. CollectorId is:{}", colId);
            throw Utils.generateSvcException("Collector is not registered.", "5000052", 404);
        }

        // The key selects this collector's whole-network rows that have not been handed out yet,
        // that is, those at status -1.
        WholeNetKey key = new WholeNetKey();
        key.setColId(colId);
        key.setStatus((byte) -1);

        List<WholeNetObj> wholeNetList = collectorInfoDao.getWholeNetList(key);
        // 根据采集器id查询REL_TASK_COLLECTOR中，状态为-1的记录
        if (CollectionUtils.isNotEmpty(wholeNetList)) {
            // 重新构建返回对象
            List<SubTaskObj> allList = allotSubTaskToCol(wholeNetList);
            if (CollectionUtils.isNotEmpty(allList)) {
                response.addAll(allList);
            }
        }
        //2.csm 分配增量及深度采集子任务
        List<SubTaskObj> subTaskByObjList = createSubTaskByObjList(colId);
        if (CollectionUtils.isNotEmpty(subTaskByObjList)) {
            response.addAll(subTaskByObjList);
        }
        return response;
    }

    /**
     * 给采集器分配子任务信息
     *
     * @param wholeNetList 需要分配的子任务列表
     * @return 子采集对象列表
     */
    private List<SubTaskObj> allotSubTaskToCol(List<WholeNetObj> wholeNetList) {
        // Builds one SubTaskObj per row and marks that sub-task as in progress (status 1) in the
        // same pass. The task type is rendered as text, for example Byte 1 becomes "1".
        List<SubTaskObj> response = new ArrayList<SubTaskObj>(wholeNetList.size());
        SubTaskObj subObj = null;
        for (WholeNetObj obj : wholeNetList) {
            subObj = new SubTaskObj();
            subObj.setTaskId(obj.getTaskId());
            subObj.setSubTaskId(obj.getSubTaskId());
            subObj.setTaskType(String.valueOf(obj.getTaskType()));
            subObj.setColParamter(Utils.parseJson(obj.getColParameter()));

            response.add(subObj);

            // 设置REL_TASK_COLLECTOR中status=1
            SubTaskStatus subTaskStatus = new SubTaskStatus();
            subTaskStatus.setSubTaskId(obj.getSubTaskId());
            subTaskStatus.setTaskId(obj.getTaskId());
            subTaskStatus.setStatus((byte) 1);

            colSubTaskStatusDao.upDateSubTaskStatus(subTaskStatus);
        }
        return response;
    }

    /**
     * 分配增量采集子任务信息
     *
     * @param colId 采集器id
     * @return 增量采集子任务列表
     */
    public List<SubTaskObj> createSubTaskByObjList(String colId) throws ServiceException {
        //查询COL_TASK_OBJ表，获取子任务id为nul的采集节点ID
        List<TaskObj> idleList = colTaskObjDao.getIdleObjs();
        if (CollectionUtils.isEmpty(idleList)) {
            LOGGER.info("There is no idle task. colId is:{}", colId);
            return null;
        }

        //validate vendor and product name
        List<CollectorinfoKey> cols = collectorInfoDao.getCollectorInfoByColId(colId);
        if (CollectionUtils.isEmpty(cols)) {
            LOGGER.error("Collector is unregistered. colId is:{}", colId);
            return null;
        }
        String objId = null;
        SouthObject sObj = null;
        Map<String, List<SouthObject>> rspData = new HashMap<String, List<SouthObject>>();
        List<SouthObject> sObjList = null;
        // For example, idle rows (T1,a), (T1,b) and (T2,c), all matching, give {T1:[a,b], T2:[c]},
        // which becomes two sub-tasks.
        for (TaskObj obj : idleList) {
            objId = obj.getObjId();
            // getObjInfo throws for an id outside [\w-]{0,36}, and that exception ends the whole
            // assignment rather than skipping the one object.
            if (!isVendorAndProductnameMatch(objId, cols)) {
                continue;
            }
            //若厂商id和产品名称都匹配
            sObj = new SouthObject();
            sObj.setObjectId(objId);
            sObj.setSouthManager(obj.getSouthmanagerid());
            String tmpTaskId = obj.getTaskId();
            // The list is changed in place, so removing and re-putting the same list leaves the
            // map as a plain add would.
            if (rspData.containsKey(tmpTaskId)) {
                List<SouthObject> tmpList = rspData.get(tmpTaskId);
                tmpList.add(sObj);
                rspData.remove(tmpTaskId);
                rspData.put(tmpTaskId, tmpList);
            } else {
                sObjList = new ArrayList<SouthObject>();
                sObjList.add(sObj);
                rspData.put(obj.getTaskId(), sObjList);
            }
        }
        // An empty map gives an empty list, which tells a registered collector with idle work
        // elsewhere apart from the null cases above.
        return rspData.isEmpty() ? new ArrayList<SubTaskObj>() : assignSubTask(rspData, colId);
    }

    /**
     * 查询外管信息，判断外管能否由对应的采集器采集
     *
     * @param objId 外管id
     * @param cols  采集器列表
     * @return true-支持，false-不支持
     */
    private boolean isVendorAndProductnameMatch(String objId, List<CollectorinfoKey> cols) throws ServiceException {
        // A null map (failed or empty REST answer) and an empty map (unparsable body) both count
        // as unsupported.
        Map<String, String> controllerMap = getObjInfo(objId);
        return (null == controllerMap || controllerMap.isEmpty()) ? false : isMatch(controllerMap, cols);
    }

    /**
     * Vendor and product must both match on the same collector row, compared exactly and
     * case-sensitively. For example, rows (V,P1) and (X,P2) do not match a device reporting vendor
     * V with product P2.
     */
    private boolean isMatch(Map<String, String> controllerMap, List<CollectorinfoKey> cols) {
        String productName = controllerMap.get("productName");
        String vendor = controllerMap.get("vendor");
        if (vendor == null || productName == null) {
            LOGGER.error("vender and product name not match, vender or productName is null.");
            return false;
        }
        for (CollectorinfoKey col : cols) {
            if (vendor.equals(col.getVendor()) && productName.equals(col.getProductName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据外管的objid请求connect服务获取外管的厂商id和产品信息
     *
     * @param objId 外管id
     * @return 外管信息
     */
    private Map<String, String> getObjInfo(String objId) throws ServiceException {
        // There are four outcomes. An empty or ill-formed id throws. A non-200 status or a missing
        // body returns null. A body that fails to parse returns an empty map. Otherwise the JSON
        // object is returned as a map.
        Map<String, String> controllerMap = new HashMap<String, String>();
        // The id may contain only word characters and hyphens, up to 36 of them, before it becomes
        // part of the URL path; for example, "ab/cd" is rejected.
        if (StringUtils.isEmpty(objId) || !objId.matches("[\\w-]{0,36}")) {
            throw new ServiceException("objId is error. pls check!");
        }
        RestfulParametes restParametes = new RestfulParametes();
        String queryURL = URL_QUERY_ACCESS_OBJECT + objId;
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(queryURL, restParametes);

        if (null == rsp || 200 != rsp.getStatus()) {
            LOGGER.error("Get connect info failed. objId is: " + objId);
            return null;
        }

        if (null == rsp.getResponseContent()) {
            LOGGER.error("Get soutmanager info frome connect but rsp is null. objId is: " + objId);
            return null;
        }

        try {
            // The body is read as a generic Map and cast without checking that the values are
            // strings; callers read "vendor", "productName", "name" and "systemId" from it.
            controllerMap = (Map<String, String>) ObjectMapperUtil.getMapper().readValue(rsp.getResponseContent(), Map.class);
        } catch (JsonParseException e) {
            LOGGER.error("rsp Parse Json fail." , e);
        } catch (JsonMappingException e) {
            LOGGER.error("JsonMapping controllerMap fail.", e);
        } catch (IOException e) {
            LOGGER.error("controllerMap read value fail.", e);
        }
        return controllerMap;
    }

    /**
     * 完成任务信息上报
     *
     * @param taskId   任务id
     * @param subTaskId 子任务id
     * @param colId     collectorid
     * @param reportData      上报的任务信息
     * @throws ServiceException
     */
    @Override
    public void reportTaskProgress(String taskId, String subTaskId, String colId, ReportObj reportData)
            throws ServiceException {
        //检查是否存在某个任务，存在是否存在某个子任务
        TaskV3 taskRecord = checkCollectTask(taskId, subTaskId, colId);

        // checkCollectTask has already confirmed that the task, the (task, sub-task) pair and the
        // collector exist. Its task record supplies the task type for the progress count below.
        LOGGER.warn("taskRecord is {}", JsonUtil.toJson(taskRecord));

        //设置子任务状态和进度
        int subProgress = reportData.getProgress();
        // The range 0 to 100 is inclusive. Values such as -1 or 101 fail with 400 before anything
        // is written.
        if (subProgress < 0 || subProgress > 100) {
            LOGGER.error("Progress is illegal. progress is: {}", subProgress);
            throw Utils.generateSvcException("Progress is illegal.", "5000053", 400);
        }
        SubTaskStatus subTaskStatus = new SubTaskStatus();
        subTaskStatus.setSubTaskId(subTaskId);
        subTaskStatus.setTaskId(taskId);
        subTaskStatus.setProgress((byte) subProgress);
        // Only exactly 100 finishes the sub-task; for example, 99 keeps it at status 1, meaning
        // running.
        if (subProgress == 100) {
            //子任务上报结束
            subTaskStatus.setStatus((byte) 0);
        } else { //子任务执行中
            subTaskStatus.setStatus((byte) 1);
        }
        // This update runs before dealTaskResult checks the payload, so a report with neither
        // results nor errors still records its progress before the 400 is thrown.
        colSubTaskStatusDao.upDateSubTaskStatus(subTaskStatus);

        //处理子任务结果
        String resultId = UUIDUtils.createUuid();
        SubTaskResult result = new SubTaskResult();
        result.setResultid(resultId);
        result.setTaskId(taskId);
        result.setSubTaskId(subTaskId);

        List<String> resultData = reportData.getResult();
        List<ErrorObj> errorData = reportData.getErrors();

        // dealTaskResult chooses the result status (0, 1 or 2) and stores any error rows before
        // the result row itself is saved.
        dealTaskResult(taskId, subTaskId, result, resultData, errorData);
        result.setResult(JsonUtil.toJson(resultData));

        // Each report gets a result position from resultCounter, and queryTaskProgress reads
        // results back by that position.
        result.setPosition((byte) PositionCache.getInstance().resultCounter(taskId));
        colSubTaskResultDao.addResultData(result);

        //如果任务结束,修改col task status表中的记录
        List<SubTaskStatus> finishedSubTasks = colSubTaskStatusDao.getFinishedSubTasksByTaskId(taskId);

        // If no sub-task of the task has finished yet, the task's progress and status are left as
        // they are.
        if (CollectionUtils.isEmpty(finishedSubTasks)) {
            return;
        }

        List<String> subTaskIdList = new ArrayList<>(finishedSubTasks.size());
        for (SubTaskStatus record : finishedSubTasks) {
            subTaskIdList.add(record.getSubTaskId());
        }

        int taskType = taskRecord.getTaskType().byteValue();
        // The finished sub-task ids are used only by the object-based formula for type 2 tasks.
        int taskProgress = countTaskProgress(taskId, taskType, subTaskIdList);

        TaskStatus taskStatus = new TaskStatus();
        taskStatus.setTaskId(taskId);
        taskStatus.setProgress((byte) taskProgress);
        // Progress and status are computed together and written in one update.
        dealTaskStatus(taskId, taskProgress, taskStatus);

        colTaskStatusDao.updateTaskStatus(taskStatus);
    }

    /**
     * 统计任务进度
     *
     * @param taskId   任务id
     * @param taskType 任务类型
     * @param subTaskIdList 子任务列表
     * @return 任务进度（百分比）
     */
    private int countTaskProgress(String taskId, int taskType, List<String> subTaskIdList) {
        // For type 1, progress is finished sub-tasks over all sub-tasks; for example, 2 of 3 gives
        // (int)(66.67) = 66. For other types, it is objects whose sub-task has finished over all
        // objects of the task; for example, 3 of 4 gives 75. Division is in float and the cast
        // truncates. A 0/0 case yields NaN, which casts to 0.
        int taskProgress = -1;
        if (taskType == NUM_ONE) {
            List<SubTaskStatus> subRecords = colSubTaskStatusDao.getSubTasksByTaskId(taskId);

            if (CollectionUtils.isEmpty(subRecords)) {
                taskProgress = 0;
            } else {
                float subCounter = getFinishedSubTaskCounter(subRecords);
                float dividedSubTaskSize = subRecords.size();

                taskProgress = (int) (subCounter / dividedSubTaskSize * 100);
            }
        } else {
            float finishedObjSize = colTaskObjDao.getObjsBySubTaskId(subTaskIdList).size();
            List<String> taskIdList = new ArrayList<String>();
            taskIdList.add(taskId);
            float dividedObjSize = colTaskObjDao.getTaskObjByTaskId(taskIdList).size();

            taskProgress = (int) (finishedObjSize / dividedObjSize * 100);
        }
        return taskProgress;

    }

    /**
     * 处理子任务结果，设置结果状态并记录错误信息
     *
     * @param taskId   任务id
     * @param subTaskId 子任务id
     * @param result    子任务结果对象
     * @param resultData 子任务结果
     * @param errorData  子任务错误结果
     * @throws ServiceException
     */

    private void dealTaskResult(String taskId, String subTaskId, SubTaskResult result, List<String> resultData,
            List<ErrorObj> errorData) throws ServiceException {
        // The result status is 0 for results only, 1 for errors only and 2 for both. With neither,
        // the report is rejected with 400. Errors are written here, before the caller stores the
        // result row.
        if (CollectionUtils.isEmpty(resultData) && CollectionUtils.isEmpty(errorData)) {
            LOGGER.error("report data is empty.");
            throw Utils.generateSvcException("report data is empty.", "5000053", 400);
        }
        if (CollectionUtils.isEmpty(resultData)) {
            result.setStatus((byte) 1);
            addErrDataToDB(taskId, subTaskId, errorData);
            return;
        }
        if (CollectionUtils.isEmpty(errorData)) {
            result.setStatus((byte) 0);
        } else {
            result.setStatus((byte) 2);
            addErrDataToDB(taskId, subTaskId, errorData);
        }
    }

    /**
     * 处理任务状态
     *
     * @param taskId
     * @param taskProgress
     * @param taskStatus
     */
    private void dealTaskStatus(String taskId, int taskProgress, TaskStatus taskStatus) {
        // Below 100 the task stays at -1. At 100, each stored result scores 1 for status 0, 0.5
        // for status 2 and 0 for status 1. A full score gives 0 (success), a partial score gives 2
        // and zero gives 1. For example, statuses [0,2] score 1.5 of 2 and give 2, while [1,1]
        // gives 1. An empty result list also gives 0.
        if (taskProgress < 100) {
            taskStatus.setStatus((byte) -1);
        } else {
            byte mainStatus = -1;
            double successCounter = 0;
            // Each report of every sub-task is a row here, so a sub-task that reported three times
            // counts three times.
            List<SubTaskResult> resultList = colSubTaskResultDao.getSubTaskResultsByTaskId(taskId);
            for (SubTaskResult subResult : resultList) {
                if (subResult.getStatus().byteValue() == 0) {
                    successCounter += 1;
                } else if (subResult.getStatus().byteValue() == 2) {
                    successCounter += 0.5;
                }
            }
            // The tolerance compares the summed halves as doubles; for example, [2,2] scores 1.0
            // against 2 and is not a full score.
            if (Math.abs(successCounter - (double) resultList.size()) < 1e-7) {
                mainStatus = 0;
            } else if (successCounter > 0 && successCounter < resultList.size()) {
                mainStatus = 2;
            } else {
                mainStatus = 1;
            }
            taskStatus.setStatus(mainStatus);
        }
    }

    /**
     * 检查执行的采集任务是否存在
     *
     * @param taskId
     * @param subTaskId
     * @throws ServiceException
     */
    private TaskV3 checkCollectTask(String taskId, String subTaskId, String colId) throws ServiceException {
        //查询COL_TASK表
        TaskV3 taskRecord = colTaskV3Dao.getTaskInfoByTaskId(taskId);
        // The three checks run in order (task, then sub-task within the task, then collector
        // registration), and each fails with code 5000053 and 404.
        if (null == taskRecord) {
            LOGGER.error("The task is not exist. taskId is: {}", taskId);
            throw Utils.generateSvcException("The task is not exist.", "5000053", 404);
        }

        //根据taskId， subTaskId查询COL_SUBTASK表
        List<SubTask> subTaskData = colSubTaskDao.getSubTaskByKey(taskId, subTaskId);
        if ((null == subTaskData) || (subTaskData.isEmpty())) {
            LOGGER.error("The subTask is not exist. subTaskId is: {}", subTaskId);
            throw Utils.generateSvcException("The subTask is not exist.", "5000053", 404);
        }

        //检查采集器是否注册
        List<CollectorinfoKey> cols = collectorInfoDao.getCollectorInfoByColId(colId);
        if (CollectionUtils.isEmpty(cols)) {
            LOGGER.error("Collector is unregistered. colId is: {}", colId);
            throw Utils.generateSvcException("Collector is unregistered.", "5000053", 404);
        }
        return taskRecord;
    }

    /**
     * 将子任务错误信息逐条写入错误表
     *
     * @param taskId      : 任务id
     * @param subTaskId    : 子任务id
     * @param errorData    ：子任务错误信息
     */
    private void addErrDataToDB(String taskId, String subTaskId, List<ErrorObj> errorData) {
        // Callers reach this only with a non-empty list. Each entry gets a fresh UUID and the
        // task's next error position, so the rows page with the errors queryTaskProgress reads.
        SubTaskError error = null;
        String errorId = null;
        for (ErrorObj errObj : errorData) {
            errorId = UUIDUtils.createUuid();
            error = new SubTaskError();
            error.setErrId(errorId);
            error.setTaskId(taskId);
            error.setSubTaskId(subTaskId);
            error.setObjName(errObj.getObjName());
            error.setModel(errObj.getModel());
            error.setErrCode(errObj.getErrCode());
            error.setPosition((byte) PositionCache.getInstance().errorCounter(taskId));
            colSubTaskErrorDao.addErrorData(error);
        }
    }

    /**
     * Counts rows at exactly progress 100. Rows with a null progress, such as the -1 rows created
     * for whole-network tasks, count as unfinished.
     */
    private int getFinishedSubTaskCounter(List<SubTaskStatus> records) {
        int counter = 0;
        for (SubTaskStatus subRecord : records) {
            if ((null != subRecord.getProgress()) && (subRecord.getProgress().byteValue() == 100)) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * 查询任务进度与结果
     *
     * @param taskId   任务id
     * @param position 页码
     * @return 任务进度及结果
     * @throws ServiceException
     */
    @Override
    public TaskInfo queryTaskProgress(String taskId, String position) throws ServiceException {
        // Returns one page, selected by position, with the task's progress, the results stored at
        // that position, the errors grouped by object and the model statistics. getTaskStatusInfo
        // validates the position and the task before anything is read.
        TaskStatus taskStatus = getTaskStatusInfo(taskId, position);

        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(taskId);

        int reProgress = -1;
        // A status row that never got a progress, such as the initial -1 row, reports 0.
        if (null == taskStatus.getProgress()) {
            reProgress = 0;
        } else {
            reProgress = taskStatus.getProgress().byteValue();
        }
        taskInfo.setProgress(reProgress);

        int resultSize = -1;

        int pTion = -1;
        // An empty position means page 0.
        if (StringUtils.isEmpty(position)) {
            pTion = 0;
        } else {
            pTion = Integer.parseInt(position);
        }

        // Stored positions are bytes, so the parsed page number is narrowed to match them.
        byte sqlPosition = (byte) pTion;
        List<SubTaskResult> subTaskResultList = colSubTaskResultDao.getSubTaskResultsWithPosition(taskId, sqlPosition);

        // Each stored result is a JSON list of strings, and all non-empty lists at this position
        // are joined into one list. resultSize stays -1 when there are none.
        if ((null != subTaskResultList) && (!subTaskResultList.isEmpty())) {
            resultSize = subTaskResultList.size();
            List<String> result = new ArrayList<String>();
            List<String> tmpResult = null;
            for (SubTaskResult subResult : subTaskResultList) {
                tmpResult = JsonUtil.fromJson(subResult.getResult(), new ListType());
                if (null == tmpResult || tmpResult.isEmpty()) {
                    continue;
                }
                result.addAll(tmpResult);
            }
            taskInfo.setResult(result);
        }

        List<SubTaskError> errors = colSubTaskErrorDao.getErrorsWithPosition(taskId, sqlPosition);

        int errorSize = getErrorSize(taskInfo, errors);

        // The && binds tighter than ||, so the page advances when both results and errors reach
        // 10000 at this position, or when the task is complete. For example, progress 100 and
        // position "2" return "3". Progress 50 with 10 results returns the given position
        // unchanged.
        if (resultSize >= 10000 && errorSize >= 10000 || reProgress >= 100) {
            pTion++;
            taskInfo.setPosition(String.valueOf(pTion));
        } else {
            // The position is echoed as received, so an empty or null input comes back the same
            // way.
            taskInfo.setPosition(position);
        }

        return taskInfo;
    }

    /**
     * Returns -1 when there are no errors, otherwise the count of all error rows. It also groups
     * errors by object name in first-seen order, marking each group with result "1" and putting
     * the model into each ErrInfo's objName. Finally it attaches the model statistics to taskInfo.
     */
    private int getErrorSize(TaskInfo taskInfo, List<SubTaskError> errors) {
        int errorSize = -1;
        if ((null != errors) && (!errors.isEmpty())) {
            errorSize = errors.size();
            List<ErrInfoReturn> errMainList = new ArrayList<ErrInfoReturn>();
            ErrInfoReturn errMain = null;
            ErrInfo errInfo = null;
            List<ErrInfo> errInfoList = null;
            String tmpObjName = null;
            for (SubTaskError err : errors) {
                // Rows without an object name are left out of the grouping, but they are still
                // counted in errorSize and in the statistics.
                if (null == (tmpObjName = err.getObjName())) {
                    continue;
                }
                errInfo = new ErrInfo();
                errInfo.setObjName(err.getModel());
                errInfo.setErrCode(err.getErrCode());

                // A linear search over the groups built so far; -1 means this object has no group
                // yet.
                int objIndex = isObjExist(tmpObjName, errMainList);
                if (objIndex == -1) {
                    errInfoList = new ArrayList<ErrInfo>();
                    errInfoList.add(errInfo);

                    errMain = new ErrInfoReturn();
                    errMain.setObjName(err.getObjName());
                    errMain.setResult(NUM_ONE + StringUtils.EMPTY);
                    errMain.setErrInfos(errInfoList);
                    errMainList.add(errMain);
                } else {
                    errInfoList = errMainList.get(objIndex).getErrInfos();
                    errInfoList.add(errInfo);
                    errMainList.get(objIndex).setErrInfos(errInfoList);
                }
            }
            taskInfo.setColResult(errMainList);
            taskInfo.setStaticsResult(getModelErrorMsg(errors));
        }
        return errorSize;
    }

    /**
     * 查询任务最新的状态
     *
     * @param taskId 任务id
     * @return 任务状态
     * @throws ServiceException
     */
    private TaskStatus getTaskStatusInfo(String taskId, String position) throws ServiceException {
        // An empty position means the first page. Otherwise position must be an integer string
        // after NFKC folding, and not negative. An unknown task id is a 404, not an empty answer.
        if (!StringUtils.isEmpty(position) && (!isInteger(position) || Integer.parseInt(position) < 0)) {
            LOGGER.error("Query task progress failed. Position is invalid. Position is: {}", position);
            throw Utils.generateSvcException("Position is invalid.", "5000032", 400);
        }
        TaskStatus taskStatus = colTaskStatusDao.getTaskStatusByTaskId(taskId);
        if (null == taskStatus) {
            LOGGER.error("get task status error. the taskId is not exist. taskId is: {}", taskId);
            throw Utils.generateSvcException("the taskId is not exist.", "5000036", 404);
        }
        return taskStatus;
    }

    /**
     * Builds one statistics entry labelled "COLSCHDR", or returns an empty list for no errors. The
     * total is the number of error rows, success is the number of distinct models with code "0"
     * and fail is the number of distinct models with any other code. For example, (m1,"0"),
     * (m1,"0"), (m2,"E") give total 3, success 1 and fail 1. A model can appear in both lists.
     */
    private List<StaticsResult> getModelErrorMsg(List<SubTaskError> errors) {
        List<StaticsResult> list = new ArrayList<StaticsResult>();
        if (CollectionUtils.isNotEmpty(errors)) {
            StaticsResult result = new StaticsResult();
            result.setServicetype("COLSCHDR");
            List<String> successModel = new ArrayList<String>();
            List<String> failModel = new ArrayList<String>();

            for (SubTaskError err : errors) {
                if (NUM_ZERO.equals(err.getErrCode())) {
                    if (!successModel.contains(err.getModel())) {
                        successModel.add(err.getModel());
                    }
                } else {
                    if (!failModel.contains(err.getModel())) {
                        failModel.add(err.getModel());
                    }
                }
            }
            StringBuilder zhStr = new StringBuilder();
            StringBuilder enStr = new StringBuilder();
            zhStr.append("总采集模型：").append(errors.size()).append("个,");
            zhStr.append("成功：").append(successModel.size()).append("个,");
            zhStr.append("失败：").append(failModel.size()).append("个。");
            enStr.append("collect model total：").append(errors.size()).append(",");
            enStr.append("success：").append(successModel.size()).append(",");
            enStr.append("fail：").append(failModel.size()).append("。");
            result.setDescriptionZh(zhStr.toString());
            result.setDescriptionEn(enStr.toString());
            list.add(result);
            return list;
        }
        return list;
    }

    /**
     * 查询任务最新的状态
     *
     * @param uuid 任务uuid
     * @return json格式的任务信息
     * @throws ServiceException
     */
    @Override
    public String queryTask(String uuid) throws ServiceException {
        // Looks the task up by uuid and returns null, not an exception, when the task or its
        // status is missing. Otherwise it returns JSON holding the status, a null statusCode and
        // at most one controller result.
        LOGGER.info("begin to query task, uuid is {}", uuid);

        TaskV3 task = colTaskV3Dao.getTaskInfoByUUID(uuid);
        if (null == task) {
            LOGGER.error("there is no uuid in db: {}", uuid);
            return null;
        }
        String taskId = task.getTaskId();

        TaskStatus taskStatus = colTaskStatusDao.getTaskStatusByTaskId(taskId);
        if (null == taskStatus) {
            LOGGER.error("there is no task's id is {}", taskId);
            return null;

        }
        Map<String, Object> taskInfo = new HashMap<String, Object>();
        taskInfo.put("status", taskStatus.getStatus());
        taskInfo.put("statusCode", null);

        List<CollectInfo> subTaskErrs = new ArrayList<CollectInfo>();

        List<SubTaskError> errors = colSubTaskErrorDao.getDistinctErrorsByTaskId(taskId);
        if (CollectionUtils.isNotEmpty(errors)) {
            // With several distinct errors, only the first row whose code is not "0" is reported,
            // as Fail, so an all-"0" list leaves controllerResults empty. With exactly one error,
            // its numeric code decides between Success and Fail.
            if (1 != errors.size()) {
                CollectInfo collectInfo = new CollectInfo();
                //只需要存储第一条失败信息
                for (SubTaskError err : errors) {
                    if (NUM_ZERO.equals(err.getErrCode())) {
                        continue;
                    }
                    collectInfo = getControllerName(collectInfo, err);
                    collectInfo.setErrorInfo(FAIL);
                    subTaskErrs.add(collectInfo);
                    break;
                }
            } else {
                SubTaskError err = errors.get(0);
                CollectInfo collectInfo = new CollectInfo();
                collectInfo = getControllerName(collectInfo, err);
                collectInfo.setErrorInfo(Integer.parseInt(err.getErrCode()) == 0 ? SUCCESS : FAIL);
                subTaskErrs.add(collectInfo);
            }
        }
        taskInfo.put("controllerResults", subTaskErrs);
        return JsonUtil.toJson(taskInfo);
    }

    /**
     * 填充errInfo信息
     *
     * @param collectInfo
     * @param err
     * @return
     * @throws ServiceException
     */
    private CollectInfo getControllerName(CollectInfo collectInfo, SubTaskError err) throws ServiceException {

        // The error's objName holds the object id, which becomes the controller id and the last
        // part of the lookup URL.
        collectInfo.setControllerId(err.getObjName());

        String queryURL = URL_QUERY_ACCESS_OBJECT + err.getObjName();

        RestfulParametes restParametes = new RestfulParametes();
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(queryURL, restParametes);

        // A failed or empty response is only logged; the name stays unset and the CollectInfo is
        // still returned.
        if (null == rsp || 200 != rsp.getStatus()) {
            LOGGER.error("Get connect info failed. err.getObjname() is: {}", err.getObjName());
        }

        if (null == rsp || null == rsp.getResponseContent()) {
            LOGGER.error(
                    "Get soutmanager info frome connect but rsp is nullerr.getObjname() is: {}", err.getObjName());
        }

        String name = null;
        try {
            if (null != rsp && null != rsp.getResponseContent()) {
                Map<String, String> controllerMap = (Map<String, String>) ObjectMapperUtil.getMapper()
                        .readValue(rsp.getResponseContent(), Map.class);
                // The controller name is the "name" field of the JSON object describing the
                // access-point instance.
                name = controllerMap.get("name");
                collectInfo.setControllerName(name);
            }
        } catch (JsonParseException e) {
            LOGGER.error("connect obj rsp  Parse json fail." , e);
        } catch (JsonMappingException e) {
            LOGGER.error("controllerMap receive JsonMapping fail." , e);
        } catch (IOException e) {
            LOGGER.error("controllerMap read rsp value fail." , e);
        }
        return collectInfo;
    }

    /**
     * NFKC first folds compatibility characters such as full-width digits, so "１２" becomes "12"
     * and matches. The pattern allows an optional sign followed by zero or more digits; "1.5" does
     * not match.
     */
    private boolean isInteger(String str) {
        String strnfkc = Normalizer.normalize(str, Normalizer.Form.NFKC);
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(strnfkc).matches();
    }

    /**
     * Returns the index of the first group with this object name, or -1 when there is none.
     */
    private int isObjExist(String objName, List<ErrInfoReturn> errMainList) {
        if (errMainList.isEmpty()) {
            return -1;
        }
        ErrInfoReturn err = null;
        int len = errMainList.size();
        for (int i = 0; i < len; i++) {
            err = errMainList.get(i);
            if (err.getObjName().equals(objName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For each task group, this creates one new sub-task id and binds every grouped object row to
     * it. It then stores a sub-task for this collector already at status 1, since it is being
     * handed out now. The task row supplies the type and parameters. The order of the returned
     * sub-tasks follows HashMap iteration and is not specified.
     */
    private List<SubTaskObj> assignSubTask(Map<String, List<SouthObject>> rspData, String colId) {
        Iterator<Map.Entry<String, List<SouthObject>>> it = rspData.entrySet().iterator();
        String taskId = null;
        List<SouthObject> southObjList = null;
        List<SubTaskObj> response = new ArrayList<SubTaskObj>();
        TaskObj tmpObj = null;
        while (it.hasNext()) {
            String subTaskId = UUIDUtils.createUuid();

            Map.Entry<String, List<SouthObject>> entry = it.next();
            taskId = entry.getKey();
            southObjList = entry.getValue();
            //更新col_task_obj表中的subTaskID
            for (SouthObject obj : southObjList) {
                tmpObj = new TaskObj();
                tmpObj.setTaskId(taskId);
                tmpObj.setSubTaskId(subTaskId);
                tmpObj.setObjId(obj.getObjectId());
                tmpObj.setSouthmanagerid(obj.getSouthManager());
                // After this update the object row carries a sub-task id, so it is no longer idle
                // work for later polls.
                colTaskObjDao.updateSubTaskId(tmpObj);
            }

            //插入子任务表
            SubTask subTask = new SubTask();
            subTask.setTaskId(taskId);
            subTask.setSubTaskId(subTaskId);
            subTask.setColId(colId);
            colSubTaskDao.createSubTask(subTask);

            //插入子任务状态表
            SubTaskStatus subTaskStatus = new SubTaskStatus();
            subTaskStatus.setSubTaskId(subTaskId);
            subTaskStatus.setTaskId(taskId);
            subTaskStatus.setStatus((byte) 1);
            colSubTaskStatusDao.createSubTaskStatus(subTaskStatus);

            // The task row is read once per group, and it exists because idle object rows are
            // created only by createTasks after the task row is stored.
            TaskV3 tmpTask = colTaskV3Dao.getTaskInfoByTaskId(taskId);

            SubTaskObj subTaskObj = new SubTaskObj();
            subTaskObj.setTaskId(taskId);
            subTaskObj.setSubTaskId(subTaskId);
            subTaskObj.setSouthObjects(southObjList);
            subTaskObj.setTaskType(String.valueOf(tmpTask.getTaskType()));

            subTaskObj.setColParamter(Utils.parseJson(tmpTask.getColParam()));

            response.add(subTaskObj);
        }
        return response;
    }

    /**
     * These setters inject the eight DAOs; all of them must be set before the service methods are
     * used, since every method reads or writes through them.
     */
    public void setCollectorInfoDao(
            ICollectorInfoDao collectorInfoDao) {
        this.collectorInfoDao = collectorInfoDao;
    }

    public void setColTaskV3Dao(IColTaskV3Dao colTaskV3Dao) {
        this.colTaskV3Dao = colTaskV3Dao;
    }

    public void setColTaskObjDao(IColTaskObjDao colTaskObjDao) {
        this.colTaskObjDao = colTaskObjDao;
    }

    public void setColTaskStatusDao(IColTaskStatusDao colTaskStatusDao) {
        this.colTaskStatusDao = colTaskStatusDao;
    }

    public void setColSubTaskDao(IColSubTaskDao colSubTaskDao) {
        this.colSubTaskDao = colSubTaskDao;
    }

    public void setColSubTaskStatusDao(IColSubTaskStatusDao colSubTaskStatusDao) {
        this.colSubTaskStatusDao = colSubTaskStatusDao;
    }

    public void setColSubTaskErrorDao(IColSubTaskErrorDao colSubTaskErrorDao) {
        this.colSubTaskErrorDao = colSubTaskErrorDao;
    }

    public void setColSubTaskResultDao(
            IColSubTaskResultDao colSubTaskResultDao) {
        this.colSubTaskResultDao = colSubTaskResultDao;
    }

    /**
     * Subclassing TypeReference keeps the generic List<String> type at runtime despite erasure, so
     * queryTaskProgress can read stored results as string lists.
     */
    static class ListType extends TypeReference<List<String>> {
        public ListType() {
        }
    }
}
