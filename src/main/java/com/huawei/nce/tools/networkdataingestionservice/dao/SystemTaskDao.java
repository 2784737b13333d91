/*
 * Data access for system task records. Every method fetches the SystemTaskMapper from the
 * DaoHelper singleton per call and forwards its arguments. The taskId-keyed status updates all end
 * in one four-argument mapper call, with null in the param and creator slots when the caller gives
 * none. Those overloads turn the status enum into a string with toString, while the param-keyed
 * and type-keyed updates pass the enum object itself.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.SystemTaskMapper;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public class SystemTaskDao {

    public void insertSystemTask(SystemTaskDO systemTaskDO) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class).insertSystemTask(systemTaskDO);
    }

    public void updateSystemTask(SystemTaskDO systemTaskDO) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class).updateSystemTask(systemTaskDO);
    }

    public void updateSystemTaskStatus(String taskId, SystemTaskViewInfo.StatusEnum newStatus) {
        // A null newStatus throws NullPointerException at toString before the mapper is reached;
        // param and creator both go as null.
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
                .updateSystemTaskStatus(taskId, newStatus.toString(), null, null);
    }

    public void updateSystemTaskStatus(String taskId, SystemTaskViewInfo.StatusEnum newStatus, String param) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
                .updateSystemTaskStatus(taskId, newStatus.toString(), param, null);
    }

    /**
     * This update and the two after it are keyed by a param string, not a task id, and hand the
     * StatusEnum to the mapper unconverted.
     */
    public void updatePmsSystemTaskStatus(String taskParam, SystemTaskViewInfo.StatusEnum newStatus) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
                .updatePmsSystemTaskStatus(taskParam, newStatus);
    }

    public void updateAppendSystemTaskStatus(String param, SystemTaskViewInfo.StatusEnum newStatus) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
                .updateAppendSystemTaskStatus(param, newStatus);
    }

    public void updatePackingSystemTaskStatus(String param, SystemTaskViewInfo.StatusEnum newStatus) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
                .updatePackingSystemTaskStatus(param, newStatus);
    }

    public void updateSystemTaskStatusAndCreator(String taskId, SystemTaskViewInfo.StatusEnum newStatus,
        String param, String creator) {
        // Fills all four slots of the shared mapper call, giving param and creator together.
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
            .updateSystemTaskStatus(taskId, newStatus.toString(), param, creator);
    }

    /**
     * Watch the argument order: the third String here is creator, not param, so calling the wrong
     * overload writes the value into the other slot.
     */
    public void updateSystemTaskStatusAndCreator(String taskId, SystemTaskViewInfo.StatusEnum newStatus,
        String creator) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
            .updateSystemTaskStatus(taskId, newStatus.toString(), null, creator);
    }

    public void updateSystemTaskStatusByTaskType(SystemTaskBase.TypeEnum systemTaskType,
        List<SystemTaskViewInfo.StatusEnum> curStatus, SystemTaskViewInfo.StatusEnum newStatus) {
        // The type, the list of current statuses and the target status pass through as given, so
        // any filtering on curStatus happens inside the mapper.
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
            .updateSystemTaskStatusByTaskType(systemTaskType, curStatus, newStatus);
    }

    /**
     * 根据id查询系统任务详情
     *
     * @param id 任务id
     * @return 任务详情
     */
    public SystemTaskDO getSystemTask(String id) {
        return DaoHelper.getInstance().getMapper(SystemTaskMapper.class).getSystemTask(id);
    }

    /**
     * 根据id和type，获取系统任务记录
     *
     * @param param 任务id
     * @param typeEnum 任务类型
     * @return 任务记录
     */
    public List<SystemTaskDO> getSystemTaskByIdAndType(String param, SystemTaskBase.TypeEnum typeEnum) {
        // The enum is passed as is, whereas selectSystemTaskByIdAndType takes the type names as a
        // list of strings.
        return DaoHelper.getInstance().getMapper(SystemTaskMapper.class).getSystemTaskByIdAndType(param, typeEnum);
    }

    public void updateParam(String systemId, Long param2) {
        // Calls the mapper's updateStartTime, so param2 is written through that statement for
        // systemId.
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class).updateStartTime(systemId, param2);
    }

    public List<SystemTaskDO> queryByTaskInfo(SystemTaskDO filter) {
        return DaoHelper.getInstance().getMapper(SystemTaskMapper.class).queryByTaskInfo(filter);
    }

    /**
     * Takes the same SystemTaskDO filter shape as queryByTaskInfo, so a filter can be checked by
     * querying with it before deleting with it.
     */
    public void deleteByTaskInfo(SystemTaskDO filter) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class).deleteByTaskInfo(filter);
    }

    public void deleteByTaskId(@Param("id") String id) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class).deleteByTaskId(id);
    }

    /**
     * 根据id和类型列表，获取系统任务记录
     *
     * @param id 任务id
     * @param types 任务类型列表
     * @return 任务记录
     */
    public List<SystemTaskDO> selectSystemTaskByIdAndType(String id, List<String> types) {
        return DaoHelper.getInstance().getMapper(SystemTaskMapper.class).selectSystemTaskByIdAndType(id, types);
    }

    /**
     * Has the same signature as selectSystemTaskByIdAndType but calls the mapper's ByParam query,
     * so the string named id goes out as the param key.
     */
    public List<SystemTaskDO> selectSystemTaskByParamAndType(String id, List<String> types) {
        return DaoHelper.getInstance().getMapper(SystemTaskMapper.class).selectSystemTaskByParamAndType(id, types);
    }

    /**
     * 根据任务类型和状态删除表中满足条件的数据
     * @param taskTypeEnum 任务类型
     * @param statusEnum 任务状态
     */
    public void deleteSystemTaskByTypeAndStatus(SystemTaskBase.TypeEnum taskTypeEnum,
        SystemTaskViewInfo.StatusEnum statusEnum) {
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class)
            .deleteSystemTaskByTypeAndStatus(taskTypeEnum, statusEnum);
    }
    public void stopTask(String taskId) {
        // Forwards only the task id; this DAO sets no status value of its own here.
        DaoHelper.getInstance().getMapper(SystemTaskMapper.class).stopTask(taskId);
    }
}
