package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;

/**
 * llc task base class
 *
 * @param <P> Type Parameter
 * @param <S> Type Parameter
 * @param <R> Type Parameter
 */
public class LLCTask<P, S, R> {
    /**
     * task base info
     */
    private final TaskBase BASE;

    /**
     * param
     */
    protected P param = null;

    /**
     * status
     */
    protected S status = null;

    /**
     * result
     */
    protected R result = null;

    /**
     * task constructor
     *
     * @param base TaskBase
     */
    LLCTask(TaskBase base) {
        // A new TaskBase is built from the given one, so setters called later on this task's base
        // (update time, remove) act on that new instance rather than on the caller's object.
        this.BASE = new TaskBase(base);
    }

    /**
     * task constructor
     *
     * @param taskId task id
     * @param category task category
     */
    LLCTask(String taskId, String category) {
        this.BASE = new TaskBase(taskId, category);
    }

    /**
     * Package-private so that only this package, such as LLCTaskStorage, can read the base to
     * insert or copy it.
     */
    TaskBase getTaskBase() {
        return this.BASE;
    }

    /**
     * get param info
     *
     * @return P
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    public P getParam() throws LLCException, ServiceException {
        // In this base class param, status and result live only in memory. Each getter returns
        // null until the matching update call has set it.
        return param;
    }

    /**
     * update param
     *
     * @param param param
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    public LLCECode updateParam(P param) throws ServiceException {
        // This only stores the value locally and always reports OK. LLCTaskEx overrides it to also
        // write to the DAO.
        this.param = param;
        return LLCECode.OK;
    }

    /**
     * get current status
     *
     * @return S
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    public S getStatus() throws LLCException, ServiceException {
        return status;
    }

    /**
     * update status
     *
     * @param status status
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    public LLCECode updateStatus(S status) throws ServiceException {
        this.status = status;
        return LLCECode.OK;
    }

    /**
     * get current result
     *
     * @return R
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    public R getResult() throws LLCException, ServiceException {
        return result;
    }

    /**
     * update result
     *
     * @param result result
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    public LLCECode updateResult(R result) throws ServiceException {
        this.result = result;
        return LLCECode.OK;
    }

    /**
     * get exData
     *
     * @param name name
     * @param clazz class of exData
     * @return exData
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     * @param <E> type of exData
     */
    public <E> E getExData(String name, Class<E> clazz) throws LLCException, ServiceException {
        // Ex-data and echo operations have no in-memory form here and always throw. Only an
        // overriding subclass such as LLCTaskEx supports them, so a task built directly by new
        // LLCTask must not call them.
        throw new ServiceException("Can't call getExData on Task");
    }

    /**
     * set exData
     *
     * @param name name
     * @param exData exData
     * @return LLCECode
     * @throws ServiceException ServiceException
     * @param <E> type of exData
     */
    public <E> LLCECode setExData(String name, E exData) throws ServiceException {
        throw new ServiceException("Can't call setExData on Task");
    }

    /**
     * get remote echo count
     *
     * @return count
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    public int getEchoCount() throws LLCException, ServiceException {
        throw new ServiceException("Can't call getEchoCount on Task");
    }

    /**
     * get echo
     *
     * @param from echo index
     * @param to echo range bound
     * @param clazz class that echo to be convert
     * @param <E> Type parameter
     * @return list of echo
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    public <E> List<E> getEcho(int from, int to, Class<E> clazz) throws LLCException, ServiceException {
        throw new ServiceException("Can't call getEchoCount on Task");
    }

    /**
     * append one echo
     *
     * @param echo echo info
     * @return LLCECode
     * @throws ServiceException ServiceException
     * @param <E> type of echo
     */
    public <E> LLCECode appendEcho(E echo) throws ServiceException {
        throw new ServiceException("Can't call getEchoCount on Task");
    }

    /**
     * append echo list
     *
     * @param echo echo list
     * @param <E> type of echo
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    public <E> LLCECode appendEcho(List<E> echo) throws ServiceException {
        throw new ServiceException("Can't call getEchoCount on Task");
    }

    /**
     * clear echo
     *
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    public LLCECode clearEcho() throws ServiceException {
        throw new ServiceException("Can't call getEchoCount on Task");
    }

    /**
     * get task id
     *
     * @return task id
     */
    public final String getTaskId() {
        return this.BASE.getTaskId();
    }

    /**
     * get last update time
     *
     * @return last update time
     * @throws LLCException LLCException
     */
    public long getLastUpdateTime() throws LLCException {
        // Returns the local base value; nothing is read from storage here.
        return this.BASE.getLastUpdateTime();
    }

    /**
     * update last update time
     *
     * @param lastUpdateTime last update time
     * @return LLCECode
     */
    LLCECode updateLastUpdateTime(long lastUpdateTime) {
        // Changes only the in-memory base; persisting it is up to the caller, as in
        // LLCTaskEx.updateStatus.
        this.BASE.setLastUpdateTime(lastUpdateTime);
        return LLCECode.OK;
    }

    /**
     * get create time
     *
     * @return create time
     */
    public final long getCreateTime() {
        return this.BASE.getCreateTime();
    }

    /**
     * get category
     *
     * @return category
     */
    public final String getCategory() {
        return this.BASE.getCategory();
    }

    /**
     * remove task
     *
     * @return LLCECode
     * @throws LLCException llc exception
     */
    public LLCECode remove() throws LLCException {
        // Clears the in-memory state only. Afterwards getTaskId and getCategory return null and
        // the getters return null.
        this.BASE.setTaskId(null);
        this.BASE.setCategory(null);
        this.param = null;
        this.status = null;
        this.result = null;
        return LLCECode.OK;
    }
}
