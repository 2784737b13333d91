/*
 * Runs per-device collect task queues that four group scheduler threads dispatch onto a 32-thread
 * worker pool. submitTask puts a task into its device's TaskQueue. On first use it creates that
 * queue and assigns the device to a fixed group derived from its id. The group's
 * DeviceTaskScheduler then wakes, walks its group's devices and hands at most one running task per
 * device to a TaskProcess. Static counters cap the work at 16 tasks in flight overall and 12
 * admitted KPI tasks; schedulers wait on shared lock objects that taskEndCollectProcess and
 * kpiTaskEnd notify. cleanAgingTask fails queued automatic tasks that the DAO returns for WAITING
 * status and a 20-minute cutoff.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.CollectInstanceFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.CollectTaskManager;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.DeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Collect Task Scheduler.
 *
 */
@Component
public final class CollectTaskScheduler {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectTaskScheduler.class);

    /**
     * Number of device groups, of scheduler threads started in start(), and of trailing deviceId
     * characters hashed by calcGroupId.
     */
    private static final int GROUP_NUM = 4;

    /**
     * Cap on tasks dispatched to the pool and not yet ended through taskEndCollectProcess, summed
     * over all groups; checkParallelTask blocks a scheduler at this count.
     */
    private static final int MAX_TASK_NUM = 16;

    /**
     * Size of the pool running TaskProcess; it is above MAX_TASK_NUM, so the in-flight cap rather
     * than the pool size is what normally limits concurrency.
     */
    private static final int CORE_POOL_SIZE = 32;

    /**
     * Cap on KPI tasks counted between taskEndCollectProcess and kpiTaskEnd.
     */
    private static final int MAX_KPI_TASK_NUM = 12;

    private static final int THIRD_CHAR_INDEX = 2;

    private static final String THREAD_WAITING_ERROR_MESSAGE = "wait operation throws exception";

    /**
     * Per-group count of queued tasks across that group's devices. offerPriQueue raises it, and a
     * poll or cleanTask lowers it; waitGroupTask sleeps while it is zero or less.
     */
    private static final AtomicIntegerArray GROUP_QUEUE_ARRAY = new AtomicIntegerArray(GROUP_NUM);

    /**
     * Guards lazy creation of DEV_GROUP_MAP lists; safeTask takes it inside TASK_LOCK, so the lock
     * order is TASK_LOCK then DEV_MAP_LOCK.
     */
    private static final Object DEV_MAP_LOCK = new Object();

    /**
     * Guards creation of TaskQueue entries and the registration of their device in a group list;
     * cleanAgingTask also holds it while walking every queue.
     */
    private static final Object TASK_LOCK = new Object();

    /**
     * Monitor for ALL_PARALLEL_TASKS: schedulers wait on it at the cap, and task ends notify it.
     */
    private static final Object PARALLEL_LOCK = new Object();

    /**
     * Monitor for ALL_KPI_TASKS: taskEndCollectProcess waits on it at the KPI cap, and kpiTaskEnd
     * notifies it.
     */
    private static final Object PARALLEL_KPI_LOCK = new Object();

    // REMOVE:the deviceId key of DEV_GROUP_MAP will not be removed. Not enough to implement it.
    private static final ConcurrentMap<Integer, List<String>> DEV_GROUP_MAP = new ConcurrentHashMap<>();

    // REMOVE:the deviceId key of QUEUE_MAP will not be removed. Not enough to implement it.
    private static final ConcurrentMap<String, TaskQueue> QUEUE_MAP = new ConcurrentHashMap<>();

    /**
     * Per-group monitor that a scheduler waits on, for at most TASK_WAITING_TIME, after a pass
     * that dispatched nothing; busyRelease notifies the device's group.
     */
    private static final Object[] GROUP_BUSY_LOCK = createLockArray();

    /**
     * Per-group monitor used while a group has no queued task; offerPriQueue notifies it after
     * raising the group's count.
     */
    private static final Object[] GROUP_FREE_LOCK = createLockArray();

    /**
     * Tasks handed to the worker pool and not yet passed to taskEndCollectProcess.
     */
    private static final AtomicInteger ALL_PARALLEL_TASKS = new AtomicInteger(0);

    /**
     * KPI tasks admitted in taskEndCollectProcess and not yet released by kpiTaskEnd.
     */
    private static final AtomicInteger ALL_KPI_TASKS = new AtomicInteger(0);

    private static final int FORTH_CHAR_INDEX = 3;

    // REMOVE:Singleton class, ExecutorService will not be closed. Not enough to implement it.
    private static ExecutorService processSvc = Executors.newFixedThreadPool(CORE_POOL_SIZE,
            new CollectThreadFactory("collect.task.process."));

    // time to wait for task
    private static final long TASK_WAITING_TIME = 1000;

    @Autowired
    private CollectTaskManager collectTaskManager;

    @Autowired
    private CollectInstanceFactory instanceFactory;

    @Autowired
    private CollectTaskDao taskDao;

    /**
     * The method to start the collect scheduler.
     */
    @PostConstruct
    public void start() {
        // REMOVE:Singleton class, ExecutorService will not be closed. Not enough to implement it.
        ExecutorService schedulerSvc = Executors.newFixedThreadPool(GROUP_NUM,
                new CollectThreadFactory("collect.task.scheduler."));
        for (int ii = 0; ii < GROUP_NUM; ii++) {
            // Each thread gets a fixed group id from 0 to GROUP_NUM-1 and loops forever, so the
            // pool's threads are never returned.
            schedulerSvc.execute(new DeviceTaskScheduler(ii, collectTaskManager, instanceFactory, taskDao, this));
        }
    }

    /**
     * Loop for one device group: it waits until the group has queued work, then polls each of the
     * group's devices once per pass and dispatches whatever it gets.
     */
    private static class DeviceTaskScheduler implements Runnable {
        final int id;

        CollectTaskManager collectTaskManager;

        CollectInstanceFactory instanceFactory;

        CollectTaskDao taskDao;

        CollectTaskScheduler scheduler;

        DeviceTaskScheduler(int id, CollectTaskManager collectTaskManager, CollectInstanceFactory instanceFactory,
                            CollectTaskDao taskDao, CollectTaskScheduler scheduler) {
            this.id = id;
            this.taskDao = taskDao;
            this.instanceFactory = instanceFactory;
            this.collectTaskManager = collectTaskManager;
            this.scheduler = scheduler;
        }

        @Override
        public void run() { // CHECKSTYLE IGNORE FinalLocalVariable FOR NEXT 1 LINE
            LOGGER.info("DeviceTaskScheduler:{} is running.", id);
            if (!checkId()) {
                LOGGER.error("Id {} not in GROUP_NUM {}, exit.", id, GROUP_NUM);
                return;
            }
            while (true) {
                // CHECKSTYLE:OFF
                waitGroupTask();
                boolean isTaskFull = true;
                // The list is a CopyOnWriteArrayList, so devices added by safeTask during a pass
                // do not disturb this iteration; they are picked up from the next pass.
                for (String deviceId : safeDevGroupMap(id)) {
                    // Checked per device before polling, so no task leaves its queue while the
                    // overall cap is reached.
                    checkParallelTask();
                    TaskQueue taskQueue = safeTask(deviceId);
                    DeviceTaskParam deviceTaskParam = taskQueue.pollPriQueue();
                    // deviceTaskParam is null means do not get task, continue.
                    if (deviceTaskParam == null) {
                        continue;
                    }
                    isTaskFull = false;
                    // Counted before execute so the next checkParallelTask already sees this task;
                    // taskEndCollectProcess undoes it.
                    ALL_PARALLEL_TASKS.incrementAndGet();
                    LOGGER.info("Execute task:{}", deviceTaskParam.getTaskId());
                    processSvc
                            .execute(new TaskProcess(deviceTaskParam, collectTaskManager, instanceFactory, taskDao,
                                    scheduler));
                }
                // isTaskFull stays true when no device yielded a task in this pass, whether its
                // queues were empty or it already had a task running. The timed wait then stops
                // the loop from spinning, and busyRelease can end it early. The timeout also
                // covers a notify sent before this wait began.
                synchronized (GROUP_BUSY_LOCK[id]) {
                    if (isTaskFull) {
                        try {
                            GROUP_BUSY_LOCK[id].wait(TASK_WAITING_TIME);
                        } catch (InterruptedException e) {
                            LOGGER.error(THREAD_WAITING_ERROR_MESSAGE);
                        }
                    }
                }
            }
            // CHECKSTYLE:ON
        }

        // Wait until the group has queued tasks.
        // offerPriQueue() will notify the scheduler.
        private void waitGroupTask() {
            synchronized (GROUP_FREE_LOCK[id]) {
                // The while loop rechecks the count after every wakeup; an interrupt is only
                // logged, and the wait resumes.
                while (GROUP_QUEUE_ARRAY.get(id) <= 0) {
                    LOGGER.info("Group[{}] has no task now, wait.", id);
                    try {
                        GROUP_FREE_LOCK[id].wait();
                    } catch (InterruptedException e) {
                        LOGGER.error(THREAD_WAITING_ERROR_MESSAGE);
                    }
                }
            }
        }

        // synchronized cause all tasks might be full and reach the MAX_TASK_NUM, so we will wait for a while.
        // taskEndCollectProcess() will notify the scheduler.
        private void checkParallelTask() {
            synchronized (PARALLEL_LOCK) {
                // Loops until a task end brings the count below MAX_TASK_NUM; an interrupt is
                // logged and waiting continues.
                while (ALL_PARALLEL_TASKS.get() >= MAX_TASK_NUM) {
                    LOGGER.info("ALL_PARALLEL_TASKS reach the limit, wait, {}/{}", ALL_PARALLEL_TASKS.get(),
                            MAX_TASK_NUM);
                    try {
                        PARALLEL_LOCK.wait();
                    } catch (InterruptedException e) {
                        LOGGER.error(THREAD_WAITING_ERROR_MESSAGE);
                    }
                }
            }
        }

        private boolean checkId() {
            // run exits at once for an id outside 0 to GROUP_NUM-1, since it indexes the per-group
            // arrays.
            return id < GROUP_NUM && id >= 0;
        }
    }

    private static Object[] createLockArray() {
        // One plain monitor object per group, indexed by group id.
        Object[] lock = new Object[GROUP_NUM];
        for (int ii = 0; ii < GROUP_NUM; ii++) {
            lock[ii] = new Object();
        }
        return lock;
    }

    /**
     * Submit task.
     *
     * @param deviceTaskParam deviceTaskParam
     * @throws AnlyServiceException AnlyServiceException
     */
    public void submitTask(DeviceTaskParam deviceTaskParam) throws AnlyServiceException { // CHECKSTYLE IGNORE THIS LINE
        // Creates the device's queue and group membership on first use; offerPriQueue then wakes
        // the matching group scheduler.
        TaskQueue queue = safeTask(deviceTaskParam.getDeviceId());
        queue.offerPriQueue(deviceTaskParam);
    }

    /**
     * Per-device pair of queues with a queued-task count and a 0/1 running gate; safeTask fixes
     * the device's group when it creates the queue.
     */
    private static final class TaskQueue {
        private static final int INITIAL_CAPACITY = 100;

        private static final int MINUS_ONE = -1;

        private Integer taskGroupId;

        // automatic collect task queue, use priority dequeue.
        private final Queue<DeviceTaskParam> autoDiagnoseQueue;

        // re-diagnose task queue, use FIFO dequeue.
        private final Queue<DeviceTaskParam> reDiagnoseQueue;

        // count of queued tasks
        private final AtomicInteger taskCount;

        // ensure that only one task of the device runs at a time
        private final AtomicInteger maxDeviceParallelTasks;

        private TaskQueue() {
            this.taskGroupId = 0;
            this.taskCount = new AtomicInteger(0);
            this.maxDeviceParallelTasks = new AtomicInteger(0);
            // The comparator never returns 0. For issueIds 3 and 5, the task with 3 comes out
            // first; equal ids give -1 either way, so their relative order is left to the heap.
            this.autoDiagnoseQueue = new PriorityBlockingQueue<>(INITIAL_CAPACITY,
                    (o1, o2) -> {
                        // Lower issueId is dequeued first.
                        if (o1.getIssueId() > o2.getIssueId()) {
                            return 1;
                        }
                        // Never treat two tasks as equal
                        return MINUS_ONE;
                    });
            this.reDiagnoseQueue = new ConcurrentLinkedQueue<>();
        }

        void busyRelease() {
            LOGGER.info("before busyRelease is called. maxDeviceParallelTasks={}.", maxDeviceParallelTasks.get());
            // Reopens the device gate that checkParam set, then wakes the group scheduler so the
            // device's next task can be polled without waiting out the timed wait.
            maxDeviceParallelTasks.decrementAndGet();
            synchronized (GROUP_BUSY_LOCK[taskGroupId]) {
                GROUP_BUSY_LOCK[taskGroupId].notifyAll();
            }
            LOGGER.info("after busyRelease is called. maxDeviceParallelTasks={}.", maxDeviceParallelTasks.get());
        }

        DeviceTaskParam pollPriQueue() {
            DeviceTaskParam deviceTaskParam = null;
            // Re-diagnose tasks are tried first, and the automatic queue only if that yields
            // nothing. A task is polled only when checkParam has just opened the device's gate, so
            // a busy device returns null with both queues untouched.
            if (taskCount.get() > 0) {
                // dequeue policy: priorities to dequeue the re-diagnose queue.
                deviceTaskParam = checkParam(reDiagnoseQueue.peek()) ? reDiagnoseQueue.poll() : null;
                if (deviceTaskParam == null) {
                    deviceTaskParam = checkParam(autoDiagnoseQueue.peek()) ? autoDiagnoseQueue.poll() : null;
                }
                if (deviceTaskParam != null) {
                    // Both counters move together, which keeps taskCount and the group's
                    // GROUP_QUEUE_ARRAY entry in step with what is queued.
                    taskCount.decrementAndGet();
                    GROUP_QUEUE_ARRAY.getAndDecrement(taskGroupId);
                }
            }
            return deviceTaskParam;
        }

        /**
         * Has a side effect: on true it raises maxDeviceParallelTasks from 0 to 1, marking the
         * device busy until busyRelease. Only the single scheduler of the device's group calls it,
         * so the read-then-increment is not contended.
         */
        boolean checkParam(DeviceTaskParam deviceTaskParam) {
            if (deviceTaskParam == null) {
                // null means do not get task, return.
                return false;
            } else {
                if (maxDeviceParallelTasks.get() < 1) {
                    maxDeviceParallelTasks.incrementAndGet();
                    return true;
                }
                return false;
            }
        }

        void offerPriQueue(DeviceTaskParam deviceTaskParam) throws AnlyServiceException { // CHECKSTYLE IGNORE THIS LINE
            // Counters are raised only after the task is in a queue, so a woken scheduler finds
            // it. The group count is raised under GROUP_FREE_LOCK so that waitGroupTask cannot
            // miss the change between its check and its wait.
            if (offerTask(deviceTaskParam)) {
                taskCount.incrementAndGet();
                synchronized (GROUP_FREE_LOCK[taskGroupId]) {
                    GROUP_QUEUE_ARRAY.getAndIncrement(taskGroupId);
                    // The scheduler waiting to take the task can notify
                    GROUP_FREE_LOCK[taskGroupId].notifyAll();
                }
            } else {
                LOGGER.error("prority queue is full");
                throw new AnlyServiceException("prority queue is full");
            }
        }

        private boolean offerTask(DeviceTaskParam deviceTaskParam) {
            // isReDiagnose selects the FIFO queue; every other task goes to the issueId-ordered
            // queue.
            if (deviceTaskParam.isReDiagnose()) {
                return reDiagnoseQueue.offer(deviceTaskParam);
            } else {
                return autoDiagnoseQueue.offer(deviceTaskParam);
            }
        }

        void cleanTask(List<String> taskIds, CollectTaskManager collectTaskManager) {
            // clean priority queue, just iterator autoDiagnose queue.
            for (Iterator<DeviceTaskParam> paramIterator = autoDiagnoseQueue.iterator(); paramIterator.hasNext();) {
                DeviceTaskParam param = paramIterator.next();
                // Period tasks are kept regardless of age.
                if (param.isPeriodTask()) {
                    continue;
                }
                // A task is failed only if it is listed and its issueId is positive. It is marked
                // FAILED with TASK_TIMEOUT and with equal begin and end times, then removed, with
                // both counters lowered as pollPriQueue would.
                if (taskIds.contains(param.getTaskId()) && param.getIssueId() > 0) {
                    DeviceTaskResultInfo resultInfo = new DeviceTaskResultInfo();
                    resultInfo.setDeviceId(param.getDeviceId());
                    resultInfo.setDeviceTaskStatus(CollectTaskStatus.FAILED);
                    resultInfo.setBeginTime(TimeUtil.timeStamp2Date(System.currentTimeMillis()));
                    resultInfo.setEndTime(TimeUtil.timeStamp2Date(System.currentTimeMillis()));
                    resultInfo.setErrorMsg(ErrorCode.TASK_TIMEOUT.getValue());
                    collectTaskManager.updateTask(param.getTaskId(), resultInfo);
                    taskCount.decrementAndGet();
                    GROUP_QUEUE_ARRAY.getAndDecrement(taskGroupId);
                    paramIterator.remove();
                }
            }
        }
    }

    private static List<String> safeDevGroupMap(int groupId) {
        // Creates a group's list on first request, so callers never get null.
        synchronized (DEV_MAP_LOCK) {
            List<String> groupList = DEV_GROUP_MAP.get(groupId);
            if (groupList == null) {
                groupList = new CopyOnWriteArrayList<>();
                DEV_GROUP_MAP.put(groupId, groupList);
            }
            return groupList;
        }
    }

    private static TaskQueue safeTask(String deviceId) {
        synchronized (TASK_LOCK) {
            TaskQueue taskQueue = QUEUE_MAP.get(deviceId);
            if (taskQueue == null) {
                taskQueue = new TaskQueue();
                // The group is set before the queue is published in QUEUE_MAP, and the device
                // joins its group list once, on creation.
                taskQueue.taskGroupId = calcGroupId(deviceId);
                QUEUE_MAP.put(deviceId, taskQueue);
                List<String> groupList = safeDevGroupMap(taskQueue.taskGroupId);
                groupList.add(deviceId);
            }
            return taskQueue;
        }
    }

    /**
     * Maps a deviceId to a group from 0 to GROUP_NUM-1 using its last four characters, by their
     * char codes rather than digit values, weighted 1000, 100, 10 and 1. For "dev0123", the codes
     * 48, 49, 50 and 51 give 48000 + 4900 + 500 + 51 = 53451, and 53451 % 4 = 3. Blank ids and ids
     * shorter than four characters go to group 0. The sum is never negative, so the remainder
     * stays in range.
     */
    private static int calcGroupId(String deviceId) {
        int groupId = 0;
        // check if deviceId is empty
        if (StringUtils.isNotBlank(deviceId) && deviceId.length() >= GROUP_NUM) {
            // Get the last four digits as integers
            String endStr = deviceId.substring(deviceId.length() - GROUP_NUM);
            char[] chars = endStr.toCharArray();
            int endStrVal = chars[0] * 1000 + chars[1] * 100 + chars[THIRD_CHAR_INDEX] * 10
                    + chars[FORTH_CHAR_INDEX];
            groupId = endStrVal % GROUP_NUM;
        }
        LOGGER.info("DeviceId={},taskGroupId={}.", deviceId, groupId);
        return groupId;
    }

    /**
     * Trigger method when a collect task ends.
     * For a kpi task, waits until the running kpi pipelines are below MAX_KPI_TASK_NUM and counts it.
     * Then releases the device and decreases the parallel tasks num.
     *
     * @param deviceTaskParam the finished task
     */
    public void taskEndCollectProcess(DeviceTaskParam deviceTaskParam) {
        // A KPI task blocks here until fewer than MAX_KPI_TASK_NUM are counted, then it is
        // counted; kpiTaskEnd reverses that. TaskProcess calls this method only for non-KPI tasks,
        // so for a KPI task the device gate and overall slot stay taken until this method is
        // called for it.
        if (CollectDataType.KPI.equals(deviceTaskParam.getDataType())) {
            synchronized (PARALLEL_KPI_LOCK) {
                while (ALL_KPI_TASKS.get() >= MAX_KPI_TASK_NUM) {
                    LOGGER.info("ALL_KPI_TASKS reach the limit, wait, {}/{}", ALL_KPI_TASKS.get(), MAX_KPI_TASK_NUM);
                    try {
                        PARALLEL_KPI_LOCK.wait();
                    } catch (InterruptedException e) {
                        LOGGER.error(THREAD_WAITING_ERROR_MESSAGE);
                    }
                }
            }
            ALL_KPI_TASKS.incrementAndGet();
            LOGGER.info("The kpi file collect succeed, start to trigger the pipeline, {}/{}", ALL_KPI_TASKS.get(),
                    MAX_KPI_TASK_NUM);
        }

        TaskQueue taskQueue = safeTask(deviceTaskParam.getDeviceId());
        // Frees the device for its next task and wakes its group scheduler, then frees an overall
        // slot and wakes any scheduler blocked in checkParallelTask.
        taskQueue.busyRelease();
        synchronized (PARALLEL_LOCK) {
            ALL_PARALLEL_TASKS.decrementAndGet();
            PARALLEL_LOCK.notifyAll();
        }
    }

    /**
     * Trigger method when the kpi task ends.
     */
    public void kpiTaskEnd() {
        synchronized (PARALLEL_KPI_LOCK) {
            ALL_KPI_TASKS.decrementAndGet();
            PARALLEL_KPI_LOCK.notifyAll();
            LOGGER.info("The kpi collect task finished, {}/{}", ALL_KPI_TASKS.get(), MAX_KPI_TASK_NUM);
        }
    }

    /**
     * Timing collect deadline 20 minutes.
     */
    public void cleanAgingTask() {
        // The cutoff is now minus 20 minutes; the DAO is asked for WAITING task ids with that
        // cutoff.
        Long expireTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(20);
        List<String> taskIds = taskDao
                .queryTaskIdsByStatusAndStartTime(CollectTaskStatus.WAITING.getValue(), expireTime);
        // Holding TASK_LOCK keeps safeTask from adding queues while they are walked.
        synchronized (TASK_LOCK) {
            for (TaskQueue queue : QUEUE_MAP.values()) {
                queue.cleanTask(taskIds, collectTaskManager);
            }
        }
    }

    /**
     * Thread to process sub-task.
     *
     * Who will release the busy lock? taskEndCollectProcess(deviceTaskParam); method call.
     *
     */
    private static class TaskProcess implements Runnable {
        DeviceTaskParam deviceTaskParam;

        DeviceTaskResultInfo resultInfo;

        String taskId;

        CollectTaskManager collectTaskManager;

        CollectInstanceFactory instanceFactory;

        CollectTaskDao taskDao;

        CollectTaskScheduler scheduler;

        TaskProcess(DeviceTaskParam deviceTaskParam, CollectTaskManager collectTaskManager,
                    CollectInstanceFactory instanceFactory, CollectTaskDao taskDao, CollectTaskScheduler scheduler) {
            this.deviceTaskParam = deviceTaskParam;
            this.taskDao = taskDao;
            this.instanceFactory = instanceFactory;
            this.collectTaskManager = collectTaskManager;
            this.scheduler = scheduler;
        }

        @Override
        public void run() {
            try {
                // taskId and resultInfo are set first so the finally block can report them. The
                // task is marked RUNNING in the DAO before startCollect fills resultInfo.
                this.taskId = deviceTaskParam.getTaskId();
                this.resultInfo = new DeviceTaskResultInfo();
                resultInfo.setDeviceId(deviceTaskParam.getDeviceId());
                resultInfo.setBeginTime(TimeUtil.timeStamp2Date(System.currentTimeMillis()));
                DeviceCollectTaskService instance = instanceFactory.getCollectInstance(deviceTaskParam.getDataType());
                taskDao.updateCollectTaskStatus(deviceTaskParam.getTaskId(), CollectTaskStatus.RUNNING.getValue());
                instance.startCollect(deviceTaskParam, resultInfo);
            } catch (ServiceException e) {
                // A ServiceException becomes a FAILED result carrying its origin detail message.
                // Other exceptions are not caught here; they pass through the finally blocks and
                // on to the worker thread's uncaught exception handler.
                resultInfo.setDeviceTaskStatus(CollectTaskStatus.FAILED);
                resultInfo.setErrorMsg(e.getOriginDetailMessage());
                LOGGER.error("{} collect task:{} failed.", deviceTaskParam.getDataType().getValue(), taskId, e);
            } finally {
                // The nested finally releases the device and the overall slot even if recording
                // the result throws.
                try {
                    resultInfo.setEndTime(TimeUtil.timeStamp2Date(System.currentTimeMillis()));
                    collectTaskManager.updateTask(taskId, resultInfo);
                    LOGGER.info("{} collect task:{} finished.", deviceTaskParam.getDataType().getValue(), taskId);
                } finally {
                    if (!CollectDataType.KPI.equals(deviceTaskParam.getDataType())) {
                        scheduler.taskEndCollectProcess(deviceTaskParam);
                    }
                }
            }
        }
    }
}
