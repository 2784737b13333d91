/*
 * Abstract base for a dynamic data-delivery task service. It wraps an LLCTaskManager built from a
 * DAO and a processor, and exposes create, start, a status query with paged echo data, delete and
 * a periodic clearTasks sweep. Callers create a task to obtain its id, then start, query and
 * delete by that id. Start, query and delete first run overridable before* hooks, which by default
 * validate input through TaskValidator. Subclasses supply the title and the two cache keys that
 * the sweep uses for timeout tracking.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.cache.RedisCache;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDynamicCollectStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.ResultObj;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.util.TimeoutUtil;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCParams;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTaskManager;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskStatusCustomizer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 动态数据下发service基类。动态数据下发时使用。
 * 
 * @param <P> 任务创建参数
 * @param <S> 任务状态
 * @param <R> 任务执行结果
 */
public abstract class DynamicCollectService<P, S extends IDynamicCollectStatus, R>
        implements IDynamicCollectService<P> {
    private static final Logger LOGGER = LoggerFactory.getLogger(DynamicCollectService.class);
    /**
     * 后台数据下发处理类
     */
    protected final IDynamicCollectProcessor<P, S, R> PROCESSOR;
    /**
     * 后台数据下发任务管理类
     */
    protected final LLCTaskManager<P, S, R> MANAGER;
    /** 缓存接口 */
    protected RedisCache cache;
    
    /** 任务状态为"失败,成功"时的超时阈值 */
    private static final int MAX_END_TIMES = 1008;
    /** 任务状态为"等待"时的超时阈值 */
    private static final int MAX_WAIT_TIMES = 144;
    /** 任务状态为"下发中,删除中"时的超时阈值 */
    private static final int MAX_RUN_TIMES = 6;

    /**
     * 构造函数。
     * 
     * @param dao 任务管理DAO接口类
     * @param processor 数据下发处理类
     * @param pClass 任务创建参数
     * @param sClass 任务状态
     * @param rClass 任务执行结果
     */
    protected DynamicCollectService(ILLCTaskDao dao, IDynamicCollectProcessor<P, S, R> processor, Class<P> pClass,
            Class<S> sClass, Class<R> rClass) {
        // The same processor object is kept here and handed to the manager below, so the manager's
        // task work and this class's calls to checkProcessable and endTaskOnError reach one
        // instance.
        this.PROCESSOR = processor;
        LLCParams llcParams = new LLCParams();
        // getTitle runs during superclass construction, before a subclass's own fields are
        // assigned, so an override must return its title without relying on them.
        llcParams.setTitle(getTitle());
        llcParams.setLlcTaskDao(dao);
        this.MANAGER = new LLCTaskManager<P, S, R>(llcParams, processor, pClass, sClass, rClass);
    }

    /**
     * 模块名称。
     * 
     * @return 模块名称
     */
    protected abstract String getTitle();

    /**
     * 获取缓存中重启计数的key值
     * @return key
     */
    protected abstract String getCacheKeyOfClearCount();

    /**
     * 获取缓存中清除任务时间的key值
     * @return key
     */
    protected abstract String getCacheKeyOfClearTime();

    /**
     * 动态数据下发连接链路重复检测,创建任务。
     *
     * @see com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.IDynamicCollectService#create(java.lang.Object)
     */
    @Override
    public String create(P param) throws ServiceException {
        // Both leading arguments are passed as null; the returned string is the id that start,
        // queryStatus and delete take.
        return MANAGER.create(null, null, param);
    }

    /**
     * 开始动态数据下发连接链路重复检测
     * 
     * @see com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.IDynamicCollectService#start(java.lang.String)
     */
    @Override
    public void start(String taskId) throws ServiceException {
        // The checks run before begin, so an invalid id or a full processor throws
        // ServiceException and the task is never begun.
        beforeStart(taskId);
        MANAGER.begin(taskId);
    }

    /**
     * 查询动态数据下发状态
     * 
     * @see com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.IDynamicCollectService#queryStatus(java.lang.String, java.lang.String, boolean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public S queryStatus(final String taskId, final String position, final boolean echoOn) throws ServiceException {
        // Input is checked before the manager is asked, so a malformed id or a non-numeric
        // position fails with INVALID_TASKPARAM instead of failing inside the customizer.
        beforeQuery(taskId, position, echoOn);
        // The manager calls this customizer with the loaded task. It returns the bare status when
        // echoOn is false; otherwise it attaches the echo records from position onward and
        // advances position past them.
        return MANAGER.getStatus(taskId, new ILLCTaskStatusCustomizer<P, S, R>() {
            @Override
            public S customize(LLCTask<P, S, R> task) throws LLCException {
                S status = null;
                try {
                    status = task.getStatus();
                    if (!echoOn) {
                        return status;
                    }
                    if (status == null) {
                        LOGGER.error("Failed to get status of task:status is null");
                        return status;
                    }
                    // An absent or empty position starts at offset 0; beforeQuery has already
                    // limited any other value to digits.
                    int from = StringUtils.isEmpty(position) ? 0 : Integer.parseInt(position);
                    List<ResultObj> resultList = task.getEcho(from, -1, ResultObj.class);
                    if (resultList != null && !resultList.isEmpty()) {
                        status.setEcho(resultList);
                        // The new position is the next offset to ask for. With from 5 and 3
                        // records returned it becomes "8", so a caller that passes it back gets
                        // only newer records. When no records come back, echo and position are
                        // left as the task had them.
                        status.setPosition(String.valueOf(resultList.size() + from));
                    }
                } catch (ServiceException e) {
                    LOGGER.error("Failed to get status of task:status is null");
                }
                return status;
            }
        });
    }

    /**
     * 删除动态数据下发任务(停止下发)
     * 
     * @see com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.IDynamicCollectService#delete(java.lang.String)
     */
    @Override
    public boolean delete(String taskId) throws ServiceException {
        beforeDelete(taskId);
        // Returns true only when the manager's result code equals OK's value; any other code gives
        // false rather than an exception.
        return StringUtils.equals(LLCECode.OK.getValue(),
                MANAGER.delete(taskId).getValue());
    }

    /**
     * Sweeps every task the manager lists. A failure to list tasks, or an empty list, ends the
     * sweep. A failure on a single task is logged and the loop moves on to the next task.
     */
    @Override
    public void clearTasks() {
        String title = getTitle();
        LOGGER.warn("{} start cron task", title);

        List<String> allTasks = null;
        try {
            allTasks = MANAGER.getAllTask();
            if (allTasks == null || allTasks.isEmpty()) {
                LOGGER.error("{} there is no task to clear", title);
                return;
            }
        } catch (ServiceException e) {
            LOGGER.error("{} Failed to get all tasks", title);
            return;
        }

        LLCTask<P, S, R> task;
        S status;
        for (String taskId : allTasks) {
            try {
                // A task that cannot be loaded is skipped.
                task = MANAGER.getTask(taskId);
                status = null;
            } catch (ServiceException e) {
                LOGGER.error("{} Failed to get all tasks", title);
                continue;
            }
            try {
                status = task.getStatus();
                if (status == null) {
                    LOGGER.error("Failed to get status of task:status is null");
                    continue;
                }
                String stat = status.getStatus();
                long lastUpdateTime = task.getLastUpdateTime();
                // A fresh TimeoutUtil is built for each task from the shared cache, the subclass's
                // two cache keys and the task id. isTimeout receives a state-specific threshold
                // (MAX_WAIT_TIMES, MAX_END_TIMES or MAX_RUN_TIMES) together with the task's last
                // update time.
                TimeoutUtil timeOut = new TimeoutUtil(cache, getCacheKeyOfClearCount(), getCacheKeyOfClearTime(), taskId);
                // Each condition tests the state first and && short-circuits, so isTimeout is
                // called only for the branch whose state matches. Tasks in any other state are
                // neither timed nor touched.
                if (TaskStatusEnum.WAITING.getValue().equals(stat)
                        && timeOut.isTimeout(MAX_WAIT_TIMES, lastUpdateTime)) {
                    // Waiting and ended tasks are removed outright once timed out; the delete
                    // result code is not checked.
                    MANAGER.delete(taskId);
                } else if ((TaskStatusEnum.FINISHED.getValue().equals(stat)
                        || TaskStatusEnum.ERROR.getValue().equals(stat))
                        && timeOut.isTimeout(MAX_END_TIMES, lastUpdateTime)) {
                    MANAGER.delete(taskId);
                } else if ((TaskStatusEnum.RUNNING.getValue().equals(stat)
                        || TaskStatusEnum.DELETING.getValue().equals(stat)) && timeOut.isTimeout(MAX_RUN_TIMES, lastUpdateTime)) {
                    // Running or deleting tasks are not deleted here. They are handed, with their
                    // current status, to the processor to be ended as errors.
                    PROCESSOR.endTaskOnError(task, status);
                }
            } catch (LLCException e) {
                LOGGER.error("{} Failed to get member of task:{}", title, taskId, e);
            } catch (ServiceException e) {
                LOGGER.error("{} Failed to delete task:{}", title, taskId, e);
            }
        }
    }

    /**
     * 设置缓存。
     * 
     * @param cache obtained cache
     */
    public void setCache(RedisCache cache) {
        // clearTasks passes whatever this field holds to TimeoutUtil, so it should be set before
        // the sweep runs.
        this.cache = cache;
    }

    /**
     * 下发前检查。
     * 
     * @param taskId 任务ID
     * @throws ServiceException 服务异常
     */
    protected void beforeStart(String taskId) throws ServiceException {
        // The id check comes first, so an invalid id fails with INVALID_TASKPARAM before capacity
        // is consulted. When checkProcessable returns false, the call fails with OVERFLOWED.
        TaskValidator.validateTaskId(taskId);
        if (!PROCESSOR.checkProcessable()) {
            LOGGER.error("process exceeds the max number,taskid: {}", taskId);
            throw new ServiceException(LLCECode.OVERFLOWED.getValue(), LLCECode.OVERFLOWED.getHttpCode());
        }
    }

    /**
     * 查询动态数据下发状态时进行参数检查。
     * 
     * @param taskId 任务ID
     * @param position 位置信息
     * @param echoOn 检查开关
     * @throws ServiceException 检查失败时抛出此异常。
     */
    protected void beforeQuery(String taskId, String position, boolean echoOn) throws ServiceException {
        // echoOn is not checked; a subclass can override this hook to add checks.
        TaskValidator.validateTaskId(taskId);
        TaskValidator.validatePosition(position);
    }

    /**
     * 删除动态数据下发任务参数检查。
     * 
     * @param taskId 任务ID
     * @throws ServiceException 检查失败时抛出此异常。
     */
    protected void beforeDelete(String taskId) throws ServiceException {
        TaskValidator.validateTaskId(taskId);
    }
}
