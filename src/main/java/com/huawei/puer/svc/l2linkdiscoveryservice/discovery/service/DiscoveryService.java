/*
 * Exposes create, start, status query and delete for one kind of discovery task on top of an
 * LLCTaskManager, and cleans up stale tasks when clearTasks is called. Each of start, queryStatus
 * and delete first runs a before hook that validates the task id, and the position for queries.
 * For start, the hook also asks the processor whether it can take more work. The manager is built
 * in the constructor from the task DAO, the subclass title and the processor. clearTasks walks all
 * tasks and uses a cache-backed TimeoutUtil to delete long-idle WAITING, FINISHED or ERROR tasks
 * and to mark long RUNNING or DELETING tasks as ERROR.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.cache.RedisCache;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDiscoveryStatus;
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
 * discovery service
 *
 * @param <P> 请求参数
 * @param <S> 任务状态
 * @param <R> 接口返回
 */
public abstract class DiscoveryService<P, S extends IDiscoveryStatus, R>
        implements IDiscoveryService<P> {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoveryService.class);
    /**
     * The same processor the manager is built with, used directly for the capacity check in
     * beforeStart and to mark timed-out tasks as ERROR.
     */
    protected final IDiscoveryProcessor<P, S, R> PROCESSOR;
    protected final LLCTaskManager<P, S, R> MANAGER;
    /**
     * Passed to every TimeoutUtil in clearTasks, so setCache must be called before clearTasks
     * runs.
     */
    protected RedisCache cache;

    //WAITING状态超时次数，超过则删除
    private static final int MAX_WAIT_TIMES = 144;
    //FINISHED+ERROR状态超时次数，超过则删除
    private static final int MAX_END_TIMES = 1008;
    //RUNNING+DELETING状态超时次数，超过则标记为异常
    private static final int MAX_RUN_TIMES = 6;

    /**
     * getTitle is called here to label the LLCParams, and the DAO reaches the manager only through
     * those params.
     */
    protected DiscoveryService(final ILLCTaskDao dao, final IDiscoveryProcessor<P, S, R> processor,
                               final Class<P> pClz, final Class<S> sClz, final Class<R> rClz) {
        this.PROCESSOR = processor;
        LLCParams llcParams = new LLCParams();
        llcParams.setTitle(getTitle());
        llcParams.setLlcTaskDao(dao);

        this.MANAGER = new LLCTaskManager<>(llcParams, processor, pClz, sClz, rClz);
    }

    /**
     * This key and the one from getCacheKeyOfClearTime are given, together with the task id, to
     * each TimeoutUtil built in clearTasks.
     */
    protected abstract String getCacheKeyOfClearCount();

    protected abstract String getTitle();

    protected abstract String getCacheKeyOfClearTime();

    /**
     * 实现DiscoveryService的开始接口，检验该任务是否可以运行，如果不能运行，报错，否则执行该任务的Discovery过程
     *
     * @param taskId 开始异步任务的id
     * @throws ServiceException 当任务无法运行时报错
     */
    @Override
    public void start(final String taskId) throws ServiceException {
        // Validation and the capacity check run before the manager is asked to begin, so an
        // invalid id or a full processor throws before the task is touched.
        beforeStart(taskId);
        MANAGER.begin(taskId);
    }

    /**
     * 实现DiscoveryService的创建接口，创建该Discovery的任务
     *
     * @param param 传入的参数
     * @throws ServiceException 当任务创建失败时，抛出
     * @return          Task标识
     */
    @Override
    public String create(final P param) throws ServiceException {
        return MANAGER.create(null, null, param);
    }

    /**
     * 查询状态.
     *
     * @param taskId  任务Id
     * @param position 查询位置
     * @param echoOn   回显开关
     * @return 任务状态
     * @throws ServiceException 失败抛出
     */
    @Override
    public S queryStatus(final String taskId, final String position, boolean echoOn) throws ServiceException {
        beforeQuery(taskId, position, echoOn);
        return MANAGER.getStatus(taskId, new ILLCTaskStatusCustomizer<P, S, R>() {
            @Override
            public S customize(final LLCTask<P, S, R> task) throws LLCException {
                S status = null;
                try {
                    status = task.getStatus();
                    // With echo off, the stored status is returned as is and no echo records are
                    // fetched.
                    if (!echoOn) {
                        return status;
                    }

                    if (null == status) {
                        LOGGER.error("Failed to get status of task:status is null");
                        return status;
                    }
                    // position is the index of the first echo record to return, and null starts
                    // from 0. The new position is from plus the number of records fetched:
                    // position "10" with 5 records gives "15", so the next query continues after
                    // them. When no records come back, echo and position are not set here.
                    int from = position == null ? 0 : Integer.parseInt(position);
                    List<ResultObj> resultList = task.getEcho(from, -1, ResultObj.class);
                    if (null != resultList && !resultList.isEmpty()) {
                        status.setEcho(resultList);
                        status.setPosition(String.valueOf(resultList.size() + from));
                    }

                } catch (ServiceException e) {
                    // The status read so far is returned: null if getStatus threw, or the status
                    // without new echo if getEcho threw.
                    LOGGER.error("Failed to get status of task:status is null");
                    return status;
                }
                return status;
            }
        });
    }

    /**
     * 实现DiscoveryService的移除接口，执行成功后即会删除该任务的指定数据
     *
     * @param taskId 待删除的任务id
     * @return 任务删除成功返回true，任务删除失败返回false
     * @throws ServiceException 任务删除异常时抛出
     */
    @Override
    public boolean delete(final String taskId) throws ServiceException {
        beforeDelete(taskId);
        // Returns true only when the manager's delete code has the same value as OK; any other
        // code gives false.
        return StringUtils.equals(LLCECode.OK.getValue(), MANAGER.delete(taskId).getValue());

    }

    /**
     * Failures are handled per task: a task whose lookup, status read or cleanup fails is logged
     * and skipped, and the loop goes on. Only a failure to list all tasks ends the run early.
     */
    @Override
    public void clearTasks() {
        final String TITLE = getTitle();
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn(TITLE + "start cron task");
        }
        List<String> allTask;
        try {
            allTask = MANAGER.getAllTask();
        } catch (ServiceException e) {
            LOGGER.error("{} Failed to get all tasks", TITLE);
            return;
        }
        for (String taskId : allTask) {
            LLCTask<P, S, R> task;
            try {
                task = MANAGER.getTask(taskId);
            } catch (ServiceException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(TITLE + "Failed to get task:{}", taskId, e);
                }
                continue;
            }

            try {
                S status = task.getStatus();
                if (null == status) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("Failed to get status of task:status is null");
                    }
                    continue;
                }
                String curStatus = status.getStatus();
                long lastUpdateTime = task.getLastUpdateTime();

                // A TimeoutUtil is built per task from the cache, both key names and the task id.
                // The branch that matches asks it with that status's limit and the task's last
                // update time.
                TimeoutUtil timeOut = new TimeoutUtil(cache, getCacheKeyOfClearCount(),
                        getCacheKeyOfClearTime(), taskId);

                // Because of &&, isTimeout is evaluated only for the branch whose status matches,
                // so at most once per task. A status outside these five is left alone.
                if (TaskStatusEnum.WAITING.getValue().equals(curStatus)
                        && timeOut.isTimeout(MAX_WAIT_TIMES, lastUpdateTime)) {
                    MANAGER.delete(taskId);
                } else if ((TaskStatusEnum.FINISHED.getValue().equals(curStatus)
                        || TaskStatusEnum.ERROR.getValue().equals(curStatus))
                        && timeOut.isTimeout(MAX_END_TIMES, lastUpdateTime)) {
                    MANAGER.delete(taskId);
                } else if ((TaskStatusEnum.RUNNING.getValue().equals(curStatus)
                        || TaskStatusEnum.DELETING.getValue().equals(curStatus))
                        && timeOut.isTimeout(MAX_RUN_TIMES, lastUpdateTime)) {
                    // RUNNING and DELETING tasks are not deleted but moved to ERROR through the
                    // processor, and the returned code is not checked. Once in ERROR, they fall
                    // under the FINISHED/ERROR branch on later runs.
                    PROCESSOR.endTaskOnError(task, status);
                }

            } catch (LLCException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(TITLE + "Failed to get member of task:{}", taskId, e);
                }
            } catch (ServiceException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(TITLE + "Failed to delete task:{}", taskId, e);
                }
            }
        }
    }

    /**
     * 启动前校验任务id及处理能力.
     * @param taskId      task Id
     * @throws ServiceException 校验失败抛出
     **/
    protected void beforeStart(final String taskId) throws ServiceException {
        // Throws with OVERFLOWED's value and HTTP code when checkProcessable returns false.
        TaskValidator.validateTaskId(taskId);
        if (!PROCESSOR.checkProcessable()) {
            throw new ServiceException(LLCECode.OVERFLOWED.getValue(), LLCECode.OVERFLOWED.getHttpCode());
        }
    }

    public void setCache(RedisCache cache) {
        this.cache = cache;
    }

    /**
     * echoOn is not checked here; subclasses can override this to add further checks.
     */
    protected void beforeQuery(final String taskId, final String position, final boolean echoOn)
            throws ServiceException {
        TaskValidator.validateTaskId(taskId);
        TaskValidator.validatePosition(position);

    }

    protected void beforeDelete(final String taskId) throws ServiceException {
        TaskValidator.validateTaskId(taskId);
    }

}
