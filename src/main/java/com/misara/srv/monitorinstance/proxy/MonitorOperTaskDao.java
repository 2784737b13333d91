/*
 * Reads and writes monitor task records and their detail records in the performancemonitordb
 * database through MonitorOperTaskMapper. Each public method first logs at debug level the SQL
 * that SQLPrinter renders for the matching statement with the same argument, then delegates to the
 * mapper method of the same name and returns its result unchanged. The statement id is
 * NAMESPACE_PREFIX plus a string literal, so each literal must match its mapper statement name.
 * setMapper must have injected the MapperManager before any method is called.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.srv.monitorinstance.db.MonitorOperTaskMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.db.model.MonitorTaskDetail;
import com.misara.srv.monitorinstance.db.model.MonitorTaskInfo;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.model.task.TaskRecordRequest;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * class MonitorOperTaskDao
 */
@Component
public class MonitorOperTaskDao {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(MonitorOperTaskDao.class);

    private static final String DATA_BASE_NAME = "performancemonitordb";

    /**
     * Ends with a dot, so appending a statement name gives a fully qualified statement id.
     */
    private static final String NAMESPACE_PREFIX = "com.misara.srv.monitorinstance.db.MonitorOperTaskMapper.";

    private MapperManager mapper;

    /**
     * Looks up the mapper on every call instead of keeping it; DATA_BASE_NAME selects the
     * database.
     */
    private MonitorOperTaskMapper getMapper() {
        return mapper.getMapper(MonitorOperTaskMapper.class, DATA_BASE_NAME);
    }

    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    /**
     * Its result is only passed to the debug log. Java evaluates the argument before the logger
     * checks the level, so the SQL is rendered on every call even when debug output is off.
     */
    private String getNamespaceSql(String namespace, Object params) {
        return SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), NAMESPACE_PREFIX + namespace, params);
    }

    public Long queryMaxTaskId() {
        // null is the parameter object because queryMaxTaskId takes no arguments.
        LOGGER.debug("queryMaxTaskId: {}", getNamespaceSql("queryMaxTaskId", null));
        return getMapper().queryMaxTaskId();
    }

    public Integer queryTaskInfoCount(TaskRecordRequest taskRecordRequest) {
        LOGGER.debug("queryTaskInfoCount: {}", getNamespaceSql("queryTaskInfoCount", taskRecordRequest));
        return getMapper().queryTaskInfoCount(taskRecordRequest);
    }

    public List<MonitorTaskInfo> queryTaskInfo(TaskRecordRequest taskRecordRequest) {
        LOGGER.debug("queryTaskInfo: {}", getNamespaceSql("queryTaskInfo", taskRecordRequest));
        return getMapper().queryTaskInfo(taskRecordRequest);
    }

    public int insertTaskInfoRecord(MonitorTaskInfo monitorTaskInfo) {
        LOGGER.debug("insertTaskInfoRecord: {}", getNamespaceSql("insertTaskInfoRecord", monitorTaskInfo));
        return getMapper().insertTaskInfoRecord(monitorTaskInfo);
    }

    public int updateTaskInfoRecord(MonitorTaskInfo monitorTaskInfo) {
        LOGGER.debug("updateTaskInfoRecord: {}", getNamespaceSql("updateTaskInfoRecord", monitorTaskInfo));
        return getMapper().updateTaskInfoRecord(monitorTaskInfo);
    }

    public Integer queryTaskDetailCount(TaskRecordRequest taskRecordRequest) {
        LOGGER.debug("queryTaskDetailCount: {}", getNamespaceSql("queryTaskDetailCount", taskRecordRequest));
        return getMapper().queryTaskDetailCount(taskRecordRequest);
    }

    public List<MonitorTaskDetail> queryTaskDetail(TaskRecordRequest taskRecordRequest) {
        LOGGER.debug("queryTaskDetail: {}", getNamespaceSql("queryTaskDetail", taskRecordRequest));
        return getMapper().queryTaskDetail(taskRecordRequest);
    }

    /**
     * Takes a plain map instead of a MonitorTaskDetail, so the statement's parameters are named by
     * the map's keys.
     */
    public int insertTaskDetailRecord(Map<String, Object> monitorTaskDetails) {
        LOGGER.debug("insertTaskDetailRecord: {}", getNamespaceSql("insertTaskDetailRecord", monitorTaskDetails));
        return getMapper().insertTaskDetailRecord(monitorTaskDetails);
    }

    public int updateTaskDetailRecord(MonitorTaskDetail monitorTaskDetail) {
        LOGGER.debug("updateTaskDetailRecord: {}", getNamespaceSql("updateTaskDetailRecord", monitorTaskDetail));
        return getMapper().updateTaskDetailRecord(monitorTaskDetail);
    }

    /**
     * Uses a separate statement from updateTaskDetailRecord, although both take a
     * MonitorTaskDetail.
     */
    public int updateFailedTaskDetailRecord(MonitorTaskDetail monitorTaskDetail) {
        LOGGER.debug("updateFailedTaskDetailRecord: {}", getNamespaceSql("updateFailedTaskDetailRecord", monitorTaskDetail));
        return getMapper().updateFailedTaskDetailRecord(monitorTaskDetail);
    }
}
