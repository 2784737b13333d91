package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskProcessor;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskResultCustomizer;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskStatusCustomizer;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * llc task manager class
 *
 * @param <P> Type Parameter
 * @param <S> Type Parameter
 * @param <R> Type Parameter
 */
public class LLCTaskManager<P, S, R> {
    private static final Logger LOGGER = LoggerFactory.getLogger(LLCTaskManager.class);

    private final String TITLE;

    /**
     * llc task processor
     */
    private final ILLCTaskProcessor<P, S, R> PROCESSOR;

    /**
     * task storage info
     */
    private final LLCTaskStorage<P, S, R> STORAGE;

    /**
     * LLCTaskManager
     *
     * @param llcParams LLCParams
     * @param processor ILLCTaskProcessor
     * @param typeP type of param
     * @param typeS type of status
     * @param typeR type of result
     */
    public LLCTaskManager(LLCParams llcParams, ILLCTaskProcessor<P, S, R> processor, Class<P> typeP, Class<S> typeS, Class<R> typeR) {
        // All storage queries are scoped by the service name, for example app "disc" with
        // processor class FooProc gives "disc_FooProc". Two managers whose processors share a
        // simple class name in one app therefore share task lists and counts.
        this.PROCESSOR = processor;
        this.TITLE = LLCUtil.createTitle(llcParams.getTitle());
        this.STORAGE = new LLCTaskStorage<>(getTaskServiceName(processor), TITLE, llcParams.getLlcTaskDao(), typeP, typeS, typeR);
    }

    private String getTaskServiceName(ILLCTaskProcessor<P, S, R> processor) {
        // Locale.ENGLISH keeps lower-casing independent of the JVM default locale, such as the
        // Turkish dotted and dotless i.
        return DefaultEnvUtil.getAppName().toLowerCase(Locale.ENGLISH) + "_" + processor.getClass().getSimpleName();
    }

    /**
     * get task
     *
     * @param taskId task id
     * @return Task
     * @throws ServiceException ServiceException
     */
    public LLCTask<P, S, R> getTask(String taskId) throws ServiceException {
        // Never returns null: a missing task becomes a NOT_EXIST ServiceException, and storage
        // errors are rethrown as ServiceException.
        LLCTask<P, S, R> task;
        try {
            task = this.STORAGE.getTask(taskId);
        } catch (LLCException e) {
            throw Exceptions.getException(e);
        }
        if (task == null) {
            String msg = TITLE + "Taskid is not exist, taskId:" + taskId;
            LOGGER.error(msg);
            throw Exceptions.getException(LLCECode.NOT_EXIST, msg);
        }
        return task;
    }

    /**
     * create task
     *
     * @param category task category
     * @param taskId task id
     * @param param param
     * @return task id
     * @throws ServiceException ServiceException
     */
    public String create(String category, String taskId, P param) throws ServiceException {
        LOGGER.info("{}Receive a new task, category: {}, taskId: {}", this.TITLE, category, taskId);
        String newTaskId = "";
        // A null or empty id is replaced by a generated Base64 UUID. A caller-supplied id is used
        // as is and checked later by LLCTaskStorage.createTask.
        if (taskId == null || taskId.isEmpty()) {
            newTaskId = UUIDUtils.createBase64Uuid();
        } else {
            newTaskId = taskId;
        }
        // A plain in-memory task is used so that initTask can fill param, status and result before
        // anything is stored. Ex-data and echo calls on it throw.
        LLCTask<P, S, R> task = new LLCTask<>(newTaskId, category);
        task.updateParam(param);

        // initTask runs before storage, so a failed init leaves nothing stored.
        LLCECode ret = this.PROCESSOR.initTask(task);
        if (!ret.isOK()) {
            String msg = TITLE + "failed to init task, errCode: " + ret.getValue();
            LOGGER.error(msg);
            ServiceException e = Exceptions.getException(ret, msg);
            throw e;
        }

        // This copies the in-memory status, param and result into a DAO-backed task; an invalid id
        // comes back as INVALID_TASKID.
        ret = this.STORAGE.createTask(task);
        if (!ret.isOK()) {
            String msg = TITLE + "failed to create task, errCode: " + ret.getValue();
            LOGGER.error(msg);
            ServiceException e = Exceptions.getException(ret, msg);
            throw e;
        }
        LOGGER.info("{}New task created, taskId: {}", TITLE, newTaskId);
        return newTaskId;
    }

    /**
     * begin task
     *
     * @param taskId task id
     * @throws ServiceException ServiceException
     */
    public void begin(String taskId) throws ServiceException {
        LLCTask<P, S, R> task = this.getTask(taskId);
        // The task handed to process is the DAO-backed LLCTaskEx from storage, not the one built
        // in create.
        LLCECode ret = this.PROCESSOR.process(task);
        if (!ret.isOK()) {
            String msg = TITLE + "Failed to process task, taskId: " + taskId + ", errCode: " + ret.getValue();
            LOGGER.error(msg);
            throw Exceptions.getException(ret, msg);
        }
        LOGGER.info("{}Task started, taskId: {}", TITLE, taskId);
    }

    /**
     * get status
     *
     * @param taskId task id
     * @param customizer ILLCTaskStatusCustomizer
     * @return status
     * @throws ServiceException ServiceException
     */
    public S getStatus(String taskId, ILLCTaskStatusCustomizer<P, S, R> customizer) throws ServiceException {
        LLCTask<P, S, R> task = this.getTask(taskId);
        try {
            // Without a customizer the stored status is returned; the customizer sees the same
            // DAO-backed task.
            if (customizer == null) {
                return task.getStatus();
            }
            return customizer.customize(task);
        } catch (LLCException e) {
            LOGGER.error("{}Failed to get taskstatus, taskId: {}, customizer: {}", TITLE, taskId, customizer, e);
            throw Exceptions.getException(e);
        }
    }

    /**
     * get reuslt
     *
     * @param taskId task id
     * @param customizer ILLCTaskResultCustomizer
     * @return result
     * @throws ServiceException ServiceException
     */
    public R getResult(String taskId, ILLCTaskResultCustomizer<P, S, R> customizer) throws ServiceException {
        LLCTask<P, S, R> task = this.getTask(taskId);
        try {
            if (customizer == null) {
                return task.getResult();
            }
            return customizer.customize(task);
        } catch (LLCException e) {
            LOGGER.error("{}Exception when get taskresult, taskId: {}, customizer: {}", TITLE, taskId, customizer, e);
            throw Exceptions.getException(e);
        }
    }

    /**
     * cancel task by task id
     *
     * @param taskId task id
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    public LLCECode cancel(String taskId) throws ServiceException {
        LLCTask<P, S, R> task = this.getTask(taskId);
        return this.cancel(task, false);
    }

    /**
     * cancel Task
     *
     * @param task Task
     * @param delTask task del or cancel
     * @return Result
     * @throws ServiceException ServiceException
     */
    public LLCECode cancel(LLCTask<P, S, R> task, boolean delTask) throws ServiceException {
        LLCECode ret = this.PROCESSOR.cancel(task, delTask);
        // TOK is checked before isOK(), so it is logged as pending cancellation and returned,
        // never thrown.
        if (LLCECode.TOK == ret) {
            LOGGER.info("{}Task to be canceled, tadkId: {}", this.TITLE, task.getTaskId());
        } else if (!ret.isOK()) {
            String msg = TITLE + "Failed to cancel task, taskId: " + task.getTaskId() + ", errCode: " + ret.getValue();
            LOGGER.error(msg);
            throw Exceptions.getException(ret, msg);
        } else {
            LOGGER.info("{}Task cancelled, tadkId: {}", this.TITLE, task.getTaskId());
        }
        return ret;
    }

    /**
     * delete Task
     *
     * @param taskId taskId
     * @return Result
     * @throws ServiceException ServiceException
     */
    public LLCECode delete(String taskId) throws ServiceException {
        LLCTask<P, S, R> task;
        try {
            // STORAGE is used directly instead of getTask, so a missing task is not an error.
            // Deleting twice returns OK.
            task = this.STORAGE.getTask(taskId);
        } catch (LLCException e) {
            throw Exceptions.getException(e);
        }
        if (task == null) {
            LOGGER.info("{}Task to be delete is not exist, tadkId: {}", TITLE, taskId);
            return LLCECode.OK;
        }
        // delTask true tells the processor that the cancel is part of a delete.
        LLCECode ret = this.cancel(task, true);
        // The record is removed only on exact OK. TOK or any other non-error code leaves it stored
        // and is returned to the caller.
        if (LLCECode.OK == ret) {
            ret = this.STORAGE.removeTask(taskId);
            if (!ret.isOK()) {
                String msg = TITLE + "Failed to remove task, taskId: " + task.getTaskId() + ", errCode: " + ret.getValue();
                LOGGER.error(msg);
                ServiceException el = Exceptions.getException(ret, msg);
                throw el;
            }
            LOGGER.info("{}Task deleted, tadkId: {}", TITLE, taskId);
        } else {
            LOGGER.info("{}Task to be deleted, tadkId: {}", this.TITLE, taskId);
        }
        return ret;
    }

    /**
     * get all tasks
     *
     * @return task list
     * @throws ServiceException ServiceException
     */
    public List<String> getAllTask() throws ServiceException {
        try {
            return this.STORAGE.getAllTasks();
        } catch (LLCException e) {
            throw Exceptions.getException(e);
        }
    }

    /**
     * get task count
     *
     * @return task count
     * @throws ServiceException ServiceException
     */
    public int getTaskCount() throws ServiceException {
        try {
            return this.STORAGE.getTaskCount();
        } catch (LLCException e) {
            throw Exceptions.getException(e);
        }
    }

    /**
     * get tasks by category
     *
     * @param category category
     * @return task list
     * @throws ServiceException ServiceException
     */
    public List<String> getTaskByCategory(String category) throws ServiceException {
        try {
            return this.STORAGE.getTaskByCategory(category);
        } catch (LLCException e) {
            throw Exceptions.getException(e);
        }
    }
}
