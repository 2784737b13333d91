/*
 * Declares the storage of collection task assignments and their error details. Assignment rows are
 * added, updated by key or by example criteria, and looked up by key, task id, status or end time.
 * They are also counted and deleted per task or wholesale. Error details are a second group of
 * operations keyed by ColTaskAssignKey, by task id, or by task id plus object ids, each with its
 * own add, modify and delete calls. Assignments and error details are cleared by separate methods,
 * so removing both for a task, or everywhere, takes two calls.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ErrorInfoObjectIdsKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfoWithObjectid;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;

import java.util.Date;
import java.util.List;

public interface IColTaskAssignDao {
    
    /**
     *初始化采集数据，插入到coltaskassign表
     *
     *@param colTaskAssignData
     */
    public void addColTaskAssign(ColTaskAssign colTaskAssignData);
    
    public int updateColTaskAssign(ColTaskAssign colTaskAssign);
    
    /**
     * Takes a record and an example together, so the example criteria pick the rows and the record
     * supplies the values written to them.
     */
    public int updateAssignedColTask(ColTaskAssign colTaskAssign, ColTaskAssignExample example);
    
    /**
     * Clears assignment rows only; error details need deleteErrInfoAll as well.
     */
    public void deleteColtaskassignAll();
    
    /**
     *根据主键查询coltaskassign表
     *
     *@param colTaskAssignKey
     *@return ColTaskAssign
     */
    public ColTaskAssign getInvObjResultByKey(ColTaskAssignKey colTaskAssignKey);
    
    /**
     *根据colTaskAssignExample查询coltaskassign表
     *
     *@param colTaskAssignExample
     *@return List<ColTaskAssign>
     */
    public List<ColTaskAssign> getColTaskAssignList(ColTaskAssignExample colTaskAssignExample);
    
    /**
     *根据taskID和status查询采集数据
     *
     *@param taskID
     *@param status
     */
    public List<ColTaskAssign> getColObjsByIdAndStatus(String taskID, Byte status);
    
    /**
     *根据colTask的类型和状态，统计数据量
     *
     *@param colType
     *@param status
     */
    public int countColObjsByColTypeAndStatus(ColType colType, Byte status);
    
    /**
     * 根据任务ID和结束时间查询数据。
     * @param endTime 结束时间
     * @param taskId 任务ID
     * @return List<ColTaskAssign>
     */
    public List<ColTaskAssign> getColObjsByIdAndEndTime(String taskId, Date endTime);
    
    /**
     * Counts every assignment of one task with no status filter, the base figure that
     * countFinishedColObj narrows.
     */
    public int countColObj(String taskId);
    
    /**
     * Takes a primitive byte, so unlike the boxed Byte of getColObjsByIdAndStatus the status here
     * can never be null.
     */
    public int countFinishedColObj(String taskId, byte status);
    
    /**
     * Returns void, and removing the same task's error details is the separate call
     * deleteErrInfoByTaskID.
     */
    public void deleteColTaskById(String taskId);
    
    public List<ErrInfo> getErrInfoByPrimaryKey(ColTaskAssignKey key);
    
    /**
     * Returns ErrInfoWithObjectid rows, so each error keeps its object id, whereas
     * getErrInfoByPrimaryKey returns plain ErrInfo.
     */
    public List<ErrInfoWithObjectid> getErrInfoByTaskId(ColTaskAssignKey key);
    
    /**
     * Narrows a task's errors to the object ids carried in one ErrorInfoObjectIdsKey parameter.
     */
    public List<ErrInfoWithObjectid> getErrInfoByTaskIdAndObjectids(ErrorInfoObjectIdsKey key);
    
    /**
     * Shares the ColTaskAssignErrInfo record type with modifyErrInfoByPrimaryKey; this call adds
     * an error row instead of changing one.
     */
    public int addErrInfo(ColTaskAssignErrInfo record);
    
    public int deleteErrInfoByPrimaryKey(ColTaskAssignKey key);
    
    public int deleteErrInfoByTaskID(String taskID);
    
    public int deleteErrInfoAll();
    
    public List<ColTaskAssign> getAllTaskAssign();
    
    public int modifyErrInfoByPrimaryKey(ColTaskAssignErrInfo record);
    
    /**
     * Takes a ColTaskAssign rather than an error record, so the return code is written on the
     * assignment row itself.
     */
    public int modifyRetCodeByPrimaryKey(ColTaskAssign record);
}
