/*
 * Serves the collector scheduling operations: registering a collector with its label, resource
 * type and model attributes, creating collection tasks, handing tasks to a collector, and taking
 * progress and finish reports. Most public methods first run their own input checks and then ask
 * ValidateCommonHandler whether the task or collector exists. A failed existence check is rethrown
 * through Utils.generateSvcException with 404, and other failures from the DAOs or handlers get
 * 599. The real work is delegated to the injected DAOs and handlers, so every setter must be
 * called before use. Progress reports are stored on a shared background executor, while finish
 * reports are handled on the caller's thread.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.model.InvObjTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.ICollectorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorExtend;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColScope;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTaskProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.Resource;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskAssignHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskCreateHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskFinishHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskProgressHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.ValidateCommonHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.inf.IColSchdrService;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.Utils;
import com.puer.framework.base.thread.SQMExecutors;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColSchdrService implements IColSchdrService {

    private static final Logger LOGGER = LoggerFactory.getLogger(ColSchdrService.class);

    /**
     * Largest number of attribute keys passed to one registerCollectorBatch call; 2500 new keys go
     * out as batches of 1000, 1000 and 500.
     */
    private static final int DEFAULT_SIZE = 1000;

    private ICollectorDao collectorDao;

    private IColAttributeDao colAttributeDao;

    private TaskAssignHandler taskAssignHandler;

    private TaskProgressHandler taskProgressHandler;

    private TaskFinishHandler taskFinishHandler;

    private ValidateCommonHandler validateCommonHandler;

    private TaskCreateHandler taskCreateHandler;

    /**
     * Static, so every instance of this service shares it; it is created with a pool size of 1 and
     * runs the UpdateProgress jobs queued by reportTaskProgress.
     */
    private static ExecutorService progressUpdateExecutor = SQMExecutors.newFixedThreadPool(1, "Progress Update");

    @Override
    public String createTasks(InvObjTask invObjTask, ColType colType) throws ServiceException {
        // Validation runs outside the try below, so its exceptions keep their own codes (5000037,
        // 5000034, 5000035) rather than being replaced by 5000031.
        validateCreateTaskParam(invObjTask, colType);
        // NEC gets the "/netasks/" segment and every other ColType gets "/cntlrtasks/"; the two
        // are compared by their getValue() numbers.
        String objectType = (colType.getValue() == ColType.NEC.getValue() ? "/netasks/" : "/cntlrtasks/");
        LOGGER.debug("starting create tasks, the taskType is: {}", objectType);
        String taskId = null;
        try {
            // The id is generated inside the try, so a failure here is also reported as 5000031.
            taskId = UUIDUtils.createBase64Uuid();
            taskCreateHandler.addColTask(taskId, invObjTask, colType);
        } catch (Exception e) {
            LOGGER.error("create tasks fail", e);
            throw Utils.generateSvcException("create task fail.", "5000031", 599);
        }
        LOGGER.debug("create tasks success. the taskId is: {}", taskId);
        // For an NEC task with id abc, the caller receives "/rest/svc/invcolschd/v2/netasks/abc".
        return "/rest/svc/invcolschd/v2" + objectType + taskId;
    }

    @Override
    public String registerCollector(ColType colType, List<ColScope> colScopes) throws ServiceException {
        // Only the scope list itself is checked here. The resources, models, labels and resource
        // types in each scope are checked while getCollectorResouce builds the keys, so a bad
        // entry fails before anything is written.
        validateColScopeList(colScopes);
        String objectType = (colType.getValue() == ColType.NEC.getValue() ? "/netasks/" : "/cntlrtasks/");
        LOGGER.warn("start to register collector, the colType is: {}", objectType);
        String colId = UUIDUtils.createBase64Uuid();
        List<CollectorAttributeKey> collectorAttrs = getCollectorResouce(colScopes, colId);

        CollectorExtend collector = new CollectorExtend();
        collector.setColId(colId);
        collector.setType((byte) colType.getValue());
        // One Date object supplies both the create time and the assign time, so a new collector
        // starts with equal values; modifyCollector later moves the assign time forward.
        Date date = new Date();
        collector.setCreatetime(date);
        collector.setAssigntime(date);
        LOGGER.warn("begin to insert collector {} to db create time: {}", colId, collector.getCreatetime());

        try {
            // The collector row is inserted first; the label lookup and the attribute batches
            // below then use the same colId.
            collectorDao.registerCollector(collector);
            List<CollectorAttributeKey> labels = colAttributeDao.getLabelList(colId);
            // The HashSet drops duplicate keys built from the request and, after removeAll, any
            // key already stored for this collector. Both steps rely on CollectorAttributeKey's
            // equals and hashCode.
            Set<CollectorAttributeKey> toRegAttrs = new HashSet<CollectorAttributeKey>(collectorAttrs);
            if (CollectionUtils.isNotEmpty(labels)) {
                toRegAttrs.removeAll(labels);
            }

            // register the attributes in batches of at most DEFAULT_SIZE
            List<CollectorAttributeKey> list = new ArrayList<CollectorAttributeKey>(toRegAttrs);
            // A do-while runs at least once, so when every key was already stored the DAO still
            // gets one call with an empty batch. Each pass sends the first min(1000, size) keys
            // and then removes them from the list.
            do {
                List<CollectorAttributeKey> subList = list.subList(0, Math.min(DEFAULT_SIZE, list.size()));
                colAttributeDao.registerCollectorBatch(subList);
                list.removeAll(subList);
            } while (!list.isEmpty());
        } catch (Exception e) {

            // Any failure from the DAO calls is reported as 5000033, including one raised after
            // the collector row was inserted.
            LOGGER.error("register collector fail.", e);
            throw Utils.generateSvcException("register collector fail.", "5000033", 599);
        }
        LOGGER.warn("end register collector, the collector id is: {}", colId);
        return colId;
    }

    /**
     * Builds one key for each pair of resource and model within each scope, and every key carries
     * colId; a scope with 2 resources and 3 models yields 6 keys. An empty resource or model list,
     * a null resource, or an empty label or resource type throws 5000038 before any key is
     * returned. The initial capacity is only the number of scopes, so the list grows as needed.
     */
    private List<CollectorAttributeKey> getCollectorResouce(List<ColScope> colScopes, String colId) throws ServiceException {
        List<CollectorAttributeKey> collectorAttrs = new ArrayList<CollectorAttributeKey>(colScopes.size());
        for (ColScope colScope : colScopes) {
            List<Resource> resources = colScope.getResources();
            validateResourceList(resources);
            List<String> models = colScope.getModels();
            validateModelList(models);
            for (Resource resource : resources) {
                validateResource(resource);
                String label = resource.getLabel();
                String resType = resource.getRestype();
                validateLabelAndRestype(label, resType);
                for (String modelname : models) {
                    CollectorAttributeKey key = new CollectorAttributeKey();
                    key.setColId(colId);
                    key.setLabel(label);
                    key.setRestype(resType);
                    key.setModelName(modelname);
                    collectorAttrs.add(key);
                }
            }
        }
        return collectorAttrs;
    }

    private void validateLabelAndRestype(String label, String resType) throws ServiceException {
        if (StringUtils.isEmpty(label) || StringUtils.isEmpty(resType)) {
            LOGGER.error("register collector fail, the request sub-param label or resType is null. [label={}, resType={}]",
                    label, resType);
            throw Utils
                    .generateSvcException("register collector fail, the request sub-param label or resType is null",
                            "5000038", 599);
        }
    }

    private void validateResource(Resource resource) throws ServiceException {
        if (resource == null) {
            LOGGER.error("register collector fail, the request sub-param resource is null");
            throw Utils.generateSvcException("register collector fail, the request sub-param resource is null",
                    "5000038", 599);
        }
    }

    /**
     * All registration input checks share code 5000038 and differ only in their message.
     */
    private void validateColScopeList(List<ColScope> colScopes) throws ServiceException {
        if (colScopes == null || colScopes.isEmpty()) {
            LOGGER.error("register collector fail, the request param colScopes is empty");
            throw Utils.generateSvcException("register collector fail, the request param colScopes is empty",
                    "5000038", 599);
        }
    }

    private void validateModelList(List<String> models) throws ServiceException {
        if (models == null || models.isEmpty()) {
            LOGGER.error("register collector fail, the request sub-param models is empty");
            throw Utils.generateSvcException("register collector fail, the request sub-param models is empty",
                    "5000038", 599);
        }
    }

    private void validateResourceList(List<Resource> resources) throws ServiceException {
        if (resources == null || resources.isEmpty()) {
            LOGGER.error("register collector fail, the request sub-param resources is empty");
            throw Utils.generateSvcException("register collector fail, the request sub-param resources is empty",
                    "5000038", 599);
        }
    }

    @Override
    public InvTaskProgress getTaskProgress(String taskId, String position)
            throws ServiceException {
        LOGGER.debug("get task progress method in, the taskId is: {}", taskId);
        // An unknown task id is reported as 404 with 5000036, and a failure while querying is
        // reported as 599 with 5000032.
        try {
            validateCommonHandler.isColTaskExist(taskId);
        } catch (ServiceException e) {

            LOGGER.error("get task progress failed, the trace is: ", e);
            throw Utils.generateSvcException(e.getMessage(), "5000036", 404);
        }
        try {
            // position is passed to the handler unchanged; this class does not interpret it.
            InvTaskProgress progress = taskProgressHandler.queryTaskProgress(taskId, position);
            LOGGER.debug("get task progress success, the taskId is: {}", taskId);
            return progress;
        } catch (Exception e) {

            LOGGER.error("get task progress fail.", e);
            throw Utils.generateSvcException("get task progress fail.", "5000032", 599);
        }
    }

    @Override
    public List<ColTask> getTasks(String colId, ColType colType) throws ServiceException {
        LOGGER.info("get tasks method in, the colId is: {}, isNe flag is: {}", colId, colType.getValue());
        // An empty colId is rejected with 5000050 before any handler is consulted.
        if (StringUtils.isEmpty(colId)) {
            LOGGER.error("get {} tasks error. the colId is null.", colType);
            throw Utils.generateSvcException("the colId is null", "5000050", 599);
        }
        try {
            // The collector must be registered for this colType; any ServiceException from the
            // check becomes 404 with 5000052.
            validateCommonHandler.isColRegister(colId, colType);
        } catch (ServiceException e) {

            LOGGER.error("get tasks failed, the trace is: ", e);
            throw Utils.generateSvcException(e.getMessage(), "5000052", 404);
        }
        try {
            // Assignment is left to TaskAssignHandler. Any exception it throws is replaced by
            // 5000051, and the cause is only logged.
            return taskAssignHandler.assignTasks(colId, colType);
        } catch (Exception e) {

            LOGGER.error("get tasks failed. the trace is: ", e);
            throw Utils.generateSvcException("get tasks failed, ", "5000051", 599);
        }
    }

    @Override
    public void reportTaskProgress(String taskId, String colId,
            InvObjProgress invObjProgress,
            ColType colType) throws ServiceException {
        LOGGER.info("report {} task progress method in, the taskId is: {}, the colId is: {}, the obj is: [{}]",
                new Object[] {colType.getName(), taskId, colId, invObjProgress});
        // Null or empty inputs fail with 599 before any lookup. The task check then runs before
        // the collector check, so a request where both are unknown reports 5000054.
        validatekProgressParams(taskId, colId, invObjProgress);

        try {
            validateCommonHandler.isColTaskExist(taskId);
        } catch (ServiceException e) {

            LOGGER.error("report {} tasks failed, the trace is: ", colType.getName(), e);
            throw Utils.generateSvcException(e.getMessage(), "5000054", 404);
        }
        try {
            validateCommonHandler.isColRegister(colId, colType);
        } catch (ServiceException e) {

            LOGGER.error("report {} tasks failed, the trace is: ", colType.getName(), e);
            throw Utils.generateSvcException(e.getMessage(), "5000055", 404);
        }
        // the progress is stored asynchronously
        UpdateProgress updateProgress = new UpdateProgress(taskId, colId, invObjProgress);
        Future<?> result = progressUpdateExecutor.submit(updateProgress);
        // isDone is read once, right after submit, and the call never blocks on the result.
        if (result.isDone()) {
            LOGGER.info("task is done");
        }
    }

    private void validatekProgressParams(String taskId, String colId, InvObjProgress invObjProgress)
            throws ServiceException {
        // Checked in the order taskId, colId, invObjProgress; the first missing value decides the
        // message, and all of them use code 5000053.
        if (StringUtils.isEmpty(taskId)) {
            LOGGER.error("report task progress error. the taskId is null.");
            throw Utils.generateSvcException("report task progress error. the taskId is null.",
                    "5000053", 599);
        }
        if (StringUtils.isEmpty(colId)) {
            LOGGER.error("report task progress error. the colId is null.");
            throw Utils.generateSvcException("report task progress error. the colId is null.",
                    "5000053", 599);
        }
        if (null == invObjProgress) {
            LOGGER.error("report task progress error. the invObjProgress is null.");
            throw Utils.generateSvcException("report task progress error. the invObjProgress is null.",
                    "5000053", 599);
        }
    }

    @Override
    public void reportTaskFinish(String taskId, String colId,
            InvObjFinish invObjFinish,
            ColType colType) throws ServiceException {
        LOGGER.info("report task finish method in, the taskId is: {}, the colId is: {}, the obj is: [{}]",
                new Object[] {taskId, colId, invObjFinish});

        // Runs the same input, task and collector checks as reportTaskProgress, with codes
        // 5000057, 5000058 and 5000059.
        validateTaskFinish(taskId, colId, invObjFinish);

        try {
            validateCommonHandler.isColTaskExist(taskId);
        } catch (ServiceException e) {

            LOGGER.error("report {} tasks finish failed, the trace is: ", colType.getName(), e);
            throw Utils.generateSvcException(e.getMessage(), "5000058", 404);
        }
        try {
            validateCommonHandler.isColRegister(colId, colType);
        } catch (ServiceException e) {

            LOGGER.error("report {} tasks finish failed, the trace is: ", colType.getName(), e);
            throw Utils.generateSvcException(e.getMessage(), "5000059", 404);
        }
        // Unlike a progress report, the finish report runs on the caller's thread, and exceptions
        // from reportFinish propagate without being wrapped here.
        taskFinishHandler.reportFinish(taskId, colId, invObjFinish);
    }

    /**
     * Checks run in this order: the registration check for this type (404, 5000037), at most 20000
     * objects in the task (599, 5000034), then the unfinished task limit (599, 5000035). A task
     * with 20000 objects passes this step, while one with 20001 fails.
     */
    private void validateCreateTaskParam(InvObjTask invObjTask, ColType colType) throws ServiceException {
        try {
            validateCommonHandler.isColRegister(colType);
        } catch (ServiceException e) {
            LOGGER.error("The {} col is unregistered.", colType.getValue());
            throw Utils.generateSvcException(e.getMessage(), "5000037", 404);
        }

        if (invObjTask.getInvObjects().size() > 20000) {
            LOGGER.error("The {} task's obj over max.", colType.getValue());
            throw Utils.generateSvcException("create task fail.", "5000034", 599);
        }

        try {
            validateCommonHandler.checkUnfinishedTaskNum(colType);
        } catch (ServiceException e) {

            LOGGER.error("the unfinished tasks is more than {}:", 200000);
            throw Utils.generateSvcException("create task fail.", "5000035", 599);
        }
    }

    private void validateTaskFinish(String taskId, String colId, InvObjFinish invObjFinish) throws ServiceException {
        if (StringUtils.isEmpty(taskId)) {
            LOGGER.error("report task finish error. the taskId is null.");
            throw Utils.generateSvcException("report task finish error. the taskId is null.",
                    "5000057", 599);
        }
        if (StringUtils.isEmpty(colId)) {
            LOGGER.error("report task finish error. the colId is null.");
            throw Utils.generateSvcException("report task finish error. the colId is null.",
                    "5000057", 599);
        }
        if (null == invObjFinish) {
            LOGGER.error("report task finish error. the invObjFinish is null.");
            throw Utils.generateSvcException("report task finish error. the invObjFinish is null.",
                    "5000057", 599);
        }
    }

    /**
     * modify collector's assigntime
     *
     * @param colId colector's id
     * @return result of the dao's modify call
     */
    @Override
    public int modifyCollector(String colId) {
        // Only colId and the current time as assign time are set on the record passed to the DAO.
        CollectorExtend record = new CollectorExtend();
        record.setColId(colId);
        record.setAssigntime(new Date());
        return collectorDao.modifyCollector(record);
    }

    /**
     * @param collectorDao the collectorDao to set
     */
    public void setCollectorDao(ICollectorDao collectorDao) {
        this.collectorDao = collectorDao;
    }

    /**
     * @param colAttributeDao the colAttributeDao to set
     */
    public void setColAttributeDao(IColAttributeDao colAttributeDao) {
        this.colAttributeDao = colAttributeDao;
    }

    /**
     * @param taskAssignHandler the taskAssignHandler to set
     */
    public void setTaskAssignHandler(TaskAssignHandler taskAssignHandler) {
        this.taskAssignHandler = taskAssignHandler;
    }

    /**
     * @param taskProgressHandler the taskProgressHandler to set
     */
    public void setTaskProgressHandler(TaskProgressHandler taskProgressHandler) {
        this.taskProgressHandler = taskProgressHandler;
    }

    /**
     * @param taskFinishHandler the taskFinishHandler to set
     */
    public void setTaskFinishHandler(TaskFinishHandler taskFinishHandler) {
        this.taskFinishHandler = taskFinishHandler;
    }

    /**
     * @param validateCommonHandler the validateCommonHandler to set
     */
    public void setValidateCommonHandler(ValidateCommonHandler validateCommonHandler) {
        this.validateCommonHandler = validateCommonHandler;
    }

    /**
     * @param taskCreateHandler the taskCreateHandler to set
     */
    public void setTaskCreateHandler(TaskCreateHandler taskCreateHandler) {
        this.taskCreateHandler = taskCreateHandler;
    }

    /**
     * Carries one progress report to the executor thread. It catches only ServiceException and
     * logs the error along with the report's fields; any other exception stays in the Future,
     * whose result is never fetched with get.
     */
    private class UpdateProgress implements Runnable {
        private String taskId;
        private String colId;
        private InvObjProgress invObjProgress;

        @Override
        public void run() {
            try {
                LOGGER.warn("taskId {} colId {} update progress", taskId, colId);
                taskProgressHandler.reportProgress(taskId, colId, invObjProgress);
            } catch (ServiceException e) {
                LOGGER.error("Update progress ex: ", e);
                LOGGER.error("Update progress taskId: {}, colId: {}, invObjProgress: {}",
                        new Object[] {taskId, colId, invObjProgress});
            }
        }

        UpdateProgress(String taskId, String colId, InvObjProgress invObjProgress) {
            this.taskId = taskId;
            this.colId = colId;
            this.invObjProgress = invObjProgress;
        }
    }
}
