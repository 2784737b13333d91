package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * llc manager task extended class
 *
 * @param <P> Type Parameter
 * @param <S> Type Parameter
 * @param <R> Type Parameter
 */
public class LLCTaskEx<P, S, R> extends LLCTask<P, S, R> {
    private static final Logger LOGGER = LoggerFactory.getLogger(LLCTaskEx.class);

    /**
     * One mapper is shared by all instances. Jackson's ObjectMapper can be shared across threads
     * for reading and writing as long as it is not reconfigured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * dao object
     */
    private final ILLCTaskDao DAO;

    /**
     * typeP, typeS and typeR stay null until setTypeReference is called.
     * LLCTaskStorage.composeTask always sets them, and the get methods need them to parse the
     * stored JSON.
     */
    private Class<P> typeP;

    private Class<S> typeS;

    private Class<R> typeR;

    /**
     * This prefix starts every log line and exception message from this task; LLCTaskStorage
     * replaces it via setTitle.
     */
    private String title = "LLC: ";

    LLCTaskEx(TaskBase base, ILLCTaskDao dao) {
        super(base);
        this.DAO = dao;
    }

    LLCTaskEx(String taskId, String category, ILLCTaskDao dao) {
        super(taskId, category);
        this.DAO = dao;
    }

    /**
     * set type reference
     *
     * @param typeP type of param
     * @param typeS type of status
     * @param typeR type of result
     */
    void setTypeReference(Class<P> typeP, Class<S> typeS, Class<R> typeR) {
        this.typeP = typeP;
        this.typeS = typeS;
        this.typeR = typeR;
    }

    /**
     * set title
     *
     * @param title title
     */
    void setTitle(String title) {
        this.title = title;
    }

    /**
     * get remote param info, and generate param by json string
     *
     * @return P
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    @Override
    public P getParam() throws LLCException, ServiceException {
        // Reads from the DAO on every call and ignores the local field set by updateParam. A null
        // from the DAO comes back as null, not as an exception.
        try {
            String data = this.DAO.getParam(this.getTaskId());
            return data == null ? null : (P) MAPPER.readValue(data, typeP);
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when get remote param", e);
        }
    }

    /**
     * update param to remote server
     *
     * @param param param
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    @Override
    public LLCECode updateParam(P param) throws ServiceException {
        // The local field is set before the remote write, so it holds the new value even if the
        // DAO call fails or serialization throws.
        super.updateParam(param);
        try {
            // Jackson writes a null param as the JSON text null, which getParam later reads back
            // as null.
            String data = MAPPER.writeValueAsString(param);
            LLCECode ret = this.DAO.updateParam(this.getTaskId(), data);
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to update param, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
            }
            return ret;
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when update remote param", e);
        }
    }

    /**
     * get remote status
     *
     * @return status
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    @Override
    public S getStatus() throws LLCException, ServiceException {
        try {
            String data = this.DAO.getStatus(this.getTaskId());
            return data == null ? null : (S) MAPPER.readValue(data, typeS);
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when get remote status", e);
        }
    }

    /**
     * update status info
     *
     * @param status status
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    @Override
    public LLCECode updateStatus(S status) throws ServiceException {
        super.updateStatus(status);
        // The update time is stamped on the local base first so that updateTask below sends the
        // new time with the whole base.
        super.updateLastUpdateTime(System.currentTimeMillis());
        try {
            String data = MAPPER.writeValueAsString(status);
            LLCECode ret = this.DAO.updateStatus(this.getTaskId(), data);
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to update status, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
                // A failed status write is returned as the error code. A failed time update below
                // is only logged, and OK is still returned.
                return ret;
            }
            ret = this.DAO.updateTask(this.getTaskBase());
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to update status updatetime, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
            }
            return LLCECode.OK;
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when update remote status", e);
        }
    }

    /**
     * get remote result
     *
     * @return result
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    @Override
    public R getResult() throws LLCException, ServiceException {
        // Like getParam: reads the DAO each time, and null data gives a null result.
        try {
            String data = this.DAO.getResult(this.getTaskId());
            return data == null ? null : (R) MAPPER.readValue(data, typeR);
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when get remote result", e);
        }
    }

    /**
     * update result info
     *
     * @param result result
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    @Override
    public LLCECode updateResult(R result) throws ServiceException {
        super.updateResult(result);
        // Same order as updateStatus: local result and time first, then the result write, then the
        // base with the new time.
        super.updateLastUpdateTime(System.currentTimeMillis());
        try {
            String data = MAPPER.writeValueAsString(result);
            LLCECode ret = this.DAO.updateResult(this.getTaskId(), data);
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to update result, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
                return ret;
            }
            ret = this.DAO.updateTask(this.getTaskBase());
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to update result updatetime, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
            }
            return LLCECode.OK;
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when update remote result", e);
        }
    }

    /**
     * get extend data
     *
     * @param name name
     * @param clazz class name
     * @param <E> get exdata
     * @return get exdata
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    @Override
    public <E> E getExData(String name, Class<E> clazz) throws LLCException, ServiceException {
        try {
            String data = this.DAO.getExData(this.getTaskId(), name);
            return data == null ? null : (E) MAPPER.readValue(data, clazz);
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when get remote exData", e);

        }
    }

    /**
     * update extend data
     *
     * @param name name
     * @param exData extend data
     * @param <E> type of exData
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    @Override
    public <E> LLCECode setExData(String name, E exData) throws ServiceException {
        // Ex-data exists only in the DAO under (task id, name); no local copy is kept.
        try {
            String data = MAPPER.writeValueAsString(exData);
            LLCECode ret = this.DAO.updateExData(this.getTaskId(), name, data);
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to set exData, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
            }
            return ret;
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when set exData", e);
        }
    }

    /**
     * get remote echo count
     *
     * @return count
     * @throws LLCException LLCException
     */
    @Override
    public int getEchoCount() throws LLCException {
        return DAO.getEchoCount(this.getTaskId());
    }

    /**
     * get echo by limit
     *
     * @param from echo index
     * @param count echo count that want to get
     * @param clazz class that echo to be convert
     * @param <E> return type ex
     * @return data list
     * @throws LLCException LLCException
     * @throws ServiceException ServiceException
     */
    @Override
    public <E> List<E> getEcho(int from, int count, Class<E> clazz) throws LLCException, ServiceException {
        // from and count go to the DAO unchanged. A null list becomes an empty list, and null
        // entries stay null so positions match the DAO's list.
        try {
            List<String> data = DAO.getEcho(this.getTaskId(), from, count);
            if (data == null) {
                return new ArrayList<>();
            }
            List<E> echo = new ArrayList<>(data.size());
            for (String s : data) {
                if (s == null) {
                    echo.add(null);
                    continue;
                }
                echo.add(MAPPER.readValue(s, clazz));
            }
            return echo;
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when get remote echo", e);
        }
    }

    /**
     * append one echo to datebase
     *
     * @param echo echo object
     * @param <E> echo type
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    @Override
    public <E> LLCECode appendEcho(E echo) throws ServiceException {
        try {
            // A single echo is wrapped in a one-element list so it uses the same DAO batch call.
            List<String> data = new ArrayList<>(1);
            data.add(MAPPER.writeValueAsString(echo));
            LLCECode ret = DAO.appendEcho(this.getTaskId(), data);
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to append Echo, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
            }
            return ret;
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when append Echo", e);
        }
    }

    /**
     * append list of echo to database
     *
     * @param echo echo object list
     * @param <E> echo type
     * @return LLCECode
     * @throws ServiceException ServiceException
     */
    @Override
    public <E> LLCECode appendEcho(List<E> echo) throws ServiceException {
        LLCECode ret = LLCECode.OK;
        // A null or empty list returns OK without touching the DAO.
        if (echo == null || echo.isEmpty()) {
            return ret;
        }
        // Every element is serialized before the DAO call. If any element fails to serialize,
        // nothing is appended.
        List<String> data = new ArrayList<>(echo.size());
        try {
            for (E e : echo) {
                data.add(MAPPER.writeValueAsString(e));
            }
            ret = this.DAO.appendEcho(this.getTaskId(), data);
            if (!ret.isOK()) {
                LOGGER.error("{}Failed to batch append Echo, task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
                LOGGER.error("{}Batch size: {}", this.title, data.size());
            }
        } catch (IOException e) {
            throw new ServiceException(this.title + "Exception when batch append Echo", e);
        }
        return ret;
    }

    /**
     * clear echo from database
     *
     * @return LLCECode
     */
    @Override
    public LLCECode clearEcho() {
        LLCECode ret = this.DAO.clearEcho(this.getTaskId());
        if (!ret.isOK()) {
            LOGGER.error("{}Failed to clear echo of task: {}", this.title, this.getTaskId());
        }
        return ret;
    }

    /**
     * get last update time
     *
     * @return last update time
     * @throws LLCException llc exception
     */
    @Override
    public long getLastUpdateTime() throws LLCException {
        // Unlike the base class, this reads the stored base. A task missing from the DAO gives
        // LLCException NOT_EXIST.
        TaskBase base = DAO.getTask(this.getTaskId());
        if (base == null) {
            throw new LLCException(this.title + "Failed to get task: " + this.getTaskId(), LLCECode.NOT_EXIST);
        }
        return base.getLastUpdateTime();
    }

    /**
     * remove task from remote server
     *
     * @return LLCECode
     * @throws LLCException llc exception
     */
    @Override
    public LLCECode remove() throws LLCException {
        // The DAO result is only logged. The returned code comes from super.remove(), which clears
        // the local state in every case.
        LLCECode ret = this.DAO.removeTask(this.getTaskId());
        if (!ret.isOK()) {
            LOGGER.error("{}Failed to remove task: {}, ret: {}", this.title, this.getTaskId(), ret.getValue());
        }
        LOGGER.info("{}Task removed, task: {}", this.title, this.getTaskId());
        return super.remove();
    }
}
