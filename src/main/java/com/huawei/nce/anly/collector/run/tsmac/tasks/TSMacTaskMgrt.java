/*
 * Keeps the queue of collection tasks pulled from the scheduler and feeds them to the thread pool,
 * capping how many run at once. handleTasks is the entry point: it fetches new tasks only while
 * the queue is below the cap, then picks runnable ones, marks them ready, wraps each through the
 * given factory and submits the shared invoker. Two maps share the key taskId_colUnitID:
 * tsMacTasks holds every queued task and executingTasks those picked for running, and
 * removeTaskFromQueue clears one key from both. The cap is read once, at class load, from a JSON
 * config file.
 */
package com.huawei.nce.anly.collector.run.tsmac.tasks;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.anly.collector.accschdr.entity.ColParamter;
import com.huawei.nce.anly.collector.accschdr.entity.ColTask;
import com.huawei.nce.anly.collector.accschdr.entity.SouthObject;
import com.huawei.nce.anly.collector.accschdr.entity.SubTaskObj;
import com.huawei.nce.anly.collector.accschdr.proxy.AccShdrProxy;
import com.huawei.nce.anly.collector.run.collector.Collector;
import com.huawei.nce.anly.collector.run.threadPool.RandomInvoker;
import com.huawei.nce.anly.collector.run.threadPool.TaskContainer;
import com.huawei.nce.anly.collector.run.threadPool.ThreadPool;
import com.huawei.nce.anly.collector.run.tsmac.intf.ITaskContainerProductor;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TSMacTaskMgrt {
    private final static Logger LOGGER = LoggerFactory.getLogger(TSMacTaskMgrt.class);
    private final static Object LOCK = new Object();
    /**
     * Cap on tasks picked for running and on queue size; 50 unless the config file supplies an
     * accepted value.
     */
    private static int maxRunningTasksSupport = 50;

    static {
        // A missing or unreadable file leaves the default; a read error is logged and class
        // loading continues.
        File colConfigFile = new File(SysEnvironment.getEtcPath()
                + File.separator + "col_config.json");
        ObjectMapper mapper = new ObjectMapper();
        if (colConfigFile.isFile() && colConfigFile.exists()) {
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                Map<String, Integer> queueConfig = mapper.readValue(colConfigFile, Map.class);
                if (queueConfig != null) {
                    if (queueConfig.containsKey("maxRunningTasks")) {
                        int configMaxRT = queueConfig.get("maxRunningTasks");
                        // Only 6 to 128 is accepted: a configured 100 replaces 50, while 5 or 200
                        // keeps 50.
                        if (configMaxRT > 5 && configMaxRT < 129) {
                            maxRunningTasksSupport = configMaxRT;
                        }
                    }
                }
                LoggerFactory.getLogger(TSMacTaskMgrt.class)
                        .warn("Max running tasks is : " + maxRunningTasksSupport);
            } catch (IOException e) {
                LoggerFactory.getLogger(TSMacTaskMgrt.class).error("read col config file error!");
            }
        }
    }

    private final RandomInvoker rInvoker = new RandomInvoker();
    private Object object = new Object();
    /**
     * All queued tasks by taskId_colUnitID, whatever their status; entries leave only through
     * removeTaskFromQueue.
     */
    private Map<String, TSMacTask> tsMacTasks = new ConcurrentHashMap<>();
    /**
     * Subset picked for running, with the same keys; its size counts against the cap in
     * getExecutableTasks.
     */
    private Map<String, TSMacTask> executingTasks = new ConcurrentHashMap<>();

    public static int getMaxRunningTasksSupport() {
        return maxRunningTasksSupport;
    }

    /**
     * Copies between types by serialising obj to JSON and parsing it as type, so fields match by
     * JSON name.
     */
    public static <T> T convertFrom(final Object obj, final Class<T> type) {
        String str = JsonUtil.toJson(obj);
        return JsonUtil.fromJson(str, type);
    }

    public Map<String, TSMacTask> getExecutingTasks() {
        return executingTasks;
    }

    public void setExecutingTasks(Map<String, TSMacTask> executingTasks) {
        this.executingTasks = executingTasks;
    }

    public Map<String, TSMacTask> getTsMacTasks() {
        return tsMacTasks;
    }

    public void setTsMacTasks(Map<String, TSMacTask> tsMacTasks) {
        this.tsMacTasks = tsMacTasks;
    }

    /**
     * 入口方法，从SCHDR上获取任务。如果全量任务正在执行中，则不下发
     * @param productor
     */
    public void handleTasks(ITaskContainerProductor productor) {
        try {
            // Fetching stops once the queue, including finished tasks not yet removed, reaches the
            // cap.
            if (!isTSMacTaskFull()) {
                getTSMacTasksFromSchdr();
            } else {
                LOGGER.error("Running task is full, do not get task any more.");
            }
        } catch (ServiceException e) {
           LOGGER.error("get tasks from SCHDR failed.e: {}",e);
        }
        // Runs even when fetching failed or was skipped, so tasks already queued still get
        // started.
        execTasks(productor);
    }

    private void execTasks(ITaskContainerProductor productor) {
        List<TSMacTask> tasks = getExecutableTasks();
        if (tasks.isEmpty()) {
            LOGGER.info("Executable task is empty");
            return;
        }
        for (TSMacTask task : tasks) {
            // Setting READY before submission keeps the next getExecutableTasks pass from picking
            // the same task again.
            task.setTaskStatus(TSMacTaskStatus.TASK_READY);
            TaskContainer executor = productor.product(this,task);
            // The invoker is a single instance field, so each pass adds to the same invoker before
            // handing it to the pool.
            rInvoker.add(executor);
        }
        ThreadPool.getInstance().execute(rInvoker);
    }

    private List<TSMacTask> getExecutableTasks() {
        // The static LOCK serialises selection across every manager instance.
        synchronized (LOCK) {
            List<TSMacTask> tasks = new ArrayList<>(TSMacTaskMgrt.maxRunningTasksSupport);
            // Slots already in use are counted first: with cap 50 and 48 executing, at most 2 new
            // tasks are taken.
            int cnt = executingTasks.size();
            for (TSMacTask task : tsMacTasks.values()) {
                if (TSMacTaskMgrt.maxRunningTasksSupport <= cnt) {
                    break;
                }
                //RUNNING, READY and FINISHED tasks will not be executed
                if (TSMacTaskStatus.TASK_RUNNING == task.getTaskStatus() ||
                        TSMacTaskStatus.TASK_READY == task.getTaskStatus() ||
                        TSMacTaskStatus.TASK_TERMINATION == task.getTaskStatus()) {
                    continue;
                }

                tasks.add(task);
                // Registering in executingTasks inside the lock makes the next count include this
                // task.
                executingTasks.put(task.getColTask().getTaskId() + "_" + task.getColUnitID(), task);
                cnt++;
            }

            return tasks;
        }
    }

    /**
     * Measures the whole queue, not only running tasks.
     */
    private boolean isTSMacTaskFull() {
        return tsMacTasks.size() >= maxRunningTasksSupport;
    }

    /**
     * 获取SCHDR下发的任务实例，并转换为分控识别的子任务 ColTask格式。并区分全量、静默场景进行保存
     *
     * @throws ServiceException
     */
    private void getTSMacTasksFromSchdr() throws ServiceException {
        String colID = Collector.fullCollector.getColID();
        int colType = Collector.fullCollector.getColType();
        // colType 0 takes NE inventory tasks directly, 1 builds them from scheduler subtasks, 2
        // fetches nothing; any other value throws, which handleTasks logs.
        switch (colType) {
            case 0:
                saveColTasks2TSMacTaskQueue(AccShdrProxy.getNEInvColTasks(colID).getNeTasks());
                break;
            case 1:
                final List<ColTask> colTasks = getColTasks(colID);
                saveColTasks2TSMacTaskQueue(colTasks);
                break;
            case 2:
                LOGGER.error("ColType[{}] is queryAdapter collection.",colType);
                break;
            default:
                LOGGER.warn("ColType[{}] not support, check it pls.",colType);
                throw new ServiceException("ColType[" + colType + "] not support, check it pls.");
        }
    }

    private List<ColTask> getColTasks(final String colID) throws ServiceException {
        List<ColTask> colTasks = null;
        final List<SubTaskObj> taskObjs = AccShdrProxy.getTasksFromColSchdr(colID);
        if (taskObjs != null) {
            colTasks = new ArrayList<>(taskObjs.size());
            for (final SubTaskObj taskObj : taskObjs) {
                ColTask ctrlTask = new ColTask();
                ctrlTask.setTaskId(taskObj.getSubtaskId());
                ctrlTask.setSubTaskObj(taskObj);
                // Each south object's ID becomes one target unit, and later one TSMacTask.
                List<String> objectIds = new ArrayList<>(taskObj.getSouthObjects().size());
                for (SouthObject southObject : taskObj.getSouthObjects()) {
                    objectIds.add(southObject.getObjectId());
                }
                ctrlTask.setInvObjects(objectIds);

                // Parameters are converted through JSON into ColParamter; each model name becomes
                // a ColInvRange with only its name set.
                final ColParamter colParamter = convertFrom(taskObj.getColParamter(), ColParamter.class);
                List<ColInvRange> colInvRanges = new ArrayList<>(colParamter.getModels().size());
                for (String model : colParamter.getModels()) {
                    ColInvRange colInvRange = new ColInvRange();
                    colInvRange.setModelName(model);
                    colInvRanges.add(colInvRange);
                }
                ctrlTask.setColModels(colInvRanges);

                colTasks.add(ctrlTask);
            }
        }

        // A null reply from the scheduler proxy yields an empty list rather than null.
        return colTasks == null ? new ArrayList<ColTask>() : colTasks;
    }

    private synchronized void saveColTasks2TSMacTaskQueue(List<ColTask> colTasks) {
        for (final ColTask colTask : colTasks) {
            for (String colUnitId : colTask.getInvObjects()) {
                final TSMacTask task = new TSMacTask(0, TSMacTaskStatus.TASK_NEW, colTask, colUnitId);
                // A task re-delivered with the same ID and unit replaces the queued entry with a
                // fresh NEW one; executingTasks is untouched.
                tsMacTasks.put(colTask.getTaskId() + "_" + colUnitId, task);
            }
        }
    }

    private void removeTSMacTaskQueue(String id) {
        tsMacTasks.remove(id);
    }

    public void removeExecTaskQueue(final String id) {
        executingTasks.remove(id);
    }

    /**
     * Both maps use the same taskId_colUnitID key, so one call drops the task from the queue and
     * from the running set.
     */
    public void removeTaskFromQueue(final String id) {
        removeTSMacTaskQueue(id);
        removeExecTaskQueue(id);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
