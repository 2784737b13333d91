package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * llc task storage
 * @param <P> type of param
 * @param <S> type of status
 * @param <R> type of result
 */
public class LLCTaskStorage<P, S, R> {
    private static final Logger LOGGER = LoggerFactory.getLogger(LLCTaskStorage.class);

    private final Class<P> TYPE_P;
    private final Class<S> TYPE_S;
    private final Class<R> TYPE_R;

    private final String TITLE;
    /**
     * task dao interface
     */
    private final ILLCTaskDao DAO;
    /**
     * The constructor always overwrites this default.
     */
    private String svcName = "DefaultSvcName";

    public LLCTaskStorage(String svcName, String title, ILLCTaskDao llcTaskDao, Class<P> typeP, Class<S> typeS, Class<R> typeR) {
        this.svcName = svcName;
        this.DAO = llcTaskDao;
        this.TITLE = LLCUtil.createTitle(title);
        this.TYPE_P = typeP;
        this.TYPE_S = typeS;
        this.TYPE_R = typeR;
    }

    /**
     * create a new task
     * @param oriTask task need to insert local base
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    public LLCECode createTask(LLCTask<P, S, R> oriTask) throws ServiceException {
        // The id is checked before any DAO write, so an invalid id stores nothing.
        if (!LLCUtil.valilateTaskId(oriTask.getTaskId())) {
            LOGGER.error("{}Invalid taskId: {}", TITLE, oriTask.getTaskId());
            return LLCECode.INVALID_TASKID;
        }
        // composeTask always returns an LLCTaskEx, so this cast holds. The new task gets its own
        // TaskBase built from the original's.
        LLCTaskEx<P, S, R> task = (LLCTaskEx<P, S, R>) this.composeTask(oriTask.getTaskBase());
        // The base row is inserted under svcName first. If a later status, param or result write
        // fails, the row still exists and that write's error code is returned.
        LLCECode ret = this.DAO.insertTask(this.svcName, task.getTaskBase());
        if (!ret.isOK()) {
            LOGGER.error("{}Failed to insert task taskid: {}, err: {}", TITLE, oriTask.getTaskId(), ret);
            return ret;
        }

        S status;
        P param;
        R result;
        try {
            // All three values are read before any write. For a plain LLCTask these are its
            // in-memory fields.
            status = oriTask.getStatus();
            param = oriTask.getParam();
            result = oriTask.getResult();
            // Null values are skipped, so nothing is stored for them. Status goes first and also
            // pushes the update time through updateTask.
            if (status != null) {
                ret = task.updateStatus(status);
                if (!ret.isOK()) {
                    LOGGER.error("{}Failed to update initial status of task, taskid: {}, err: {}", TITLE, oriTask.getTaskId(), ret.getValue());
                    return ret;
                }
            }
            if (param != null) {
                ret = task.updateParam(param);
                if (!ret.isOK()) {
                    LOGGER.error("{}Failed to update initial param of task, taskid: {}, err: {}", TITLE, oriTask.getTaskId(), ret.getValue());
                    return ret;
                }
            }
            if (result != null) {
                ret = task.updateResult(result);
                if (!ret.isOK()) {
                    LOGGER.error("{}Failed to update initial result of task, taskid: {}, err: {}", TITLE, oriTask.getTaskId(), ret.getValue());
                    return ret;
                }
            }
        } catch (LLCException | ServiceException e) {
            // The remote base row is already inserted when this is thrown.
            throw new ServiceException("Exception when get original data", e);
        }
        return LLCECode.OK;
    }

    /**
     * Title and types must be set before use; without the types the get methods of LLCTaskEx
     * cannot parse the stored JSON.
     */
    private LLCTask<P, S, R> composeTask(TaskBase base) {
        LLCTaskEx<P, S, R> task = new LLCTaskEx<>(base, this.DAO);
        task.setTitle(TITLE);
        task.setTypeReference(TYPE_P, TYPE_S, TYPE_R);
        return task;
    }

    /**
     * get task by task id
     * @param taskId task id need to be get
     * @return a task backed by remote storage, or null if not exist
     * @throws LLCException LLCException
     */
    public LLCTask<P, S, R> getTask(String taskId) throws LLCException {
        // Lookup is by task id alone; svcName is not passed here, unlike the count and list
        // queries.
        TaskBase base = this.DAO.getTask(taskId);
        if (base == null) {
            return null;
        }
        return this.composeTask(base);
    }

    public boolean taskExist(String taskId) throws LLCException {
        return this.DAO.taskExists(taskId);
    }

    /**
     * remove task from remote storage
     * @param taskId task id
     * @return LLCECode
     */
    public LLCECode removeTask(String taskId) {
        LLCECode ret = this.DAO.removeTask(taskId);
        if (!ret.isOK()) {
            LOGGER.error("{}failed to remove task from remote, task id: {}, errCode: {}", TITLE, taskId, ret.getValue());
        }
        return ret;
    }

    /**
     * get remote task count
     * @return task count
     * @throws LLCException LLCException
     */
    public int getTaskCount() throws LLCException {
        return DAO.getTaskCount(this.svcName);
    }

    /**
     * get all task ids
     * @return all tasks
     * @throws LLCException LLCException
     */
    public List<String> getAllTasks() throws LLCException {
        // Only ids are returned; a null or empty DAO result becomes a new empty list.
        List<TaskBase> bases = DAO.getAllTask(this.svcName);
        if (bases == null || bases.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> tasks = new ArrayList<>(bases.size());
        for (TaskBase base : bases) {
            tasks.add(base.getTaskId());
        }
        return tasks;
    }

    /**
     * get tasks by category
     * @param category task category
     * @return task ids
     * @throws LLCException LLCException
     */
    public List<String> getTaskByCategory(String category) throws LLCException {
        String newCategory = "";
        // A null category is queried as the empty string.
        if (category == null) {
            newCategory = "";
        } else {
            newCategory = category;
        }
        List<TaskBase> bases = DAO.getTaskByCategory(this.svcName, newCategory);
        if (bases == null || bases.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> tasks = new ArrayList<>(bases.size());
        for (TaskBase base : bases) {
            tasks.add(base.getTaskId());
        }
        return tasks;
    }
}
