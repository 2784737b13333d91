/*
 * Declares a MyBatis mapper for system task records, with inserts, status and start-time updates,
 * lookups by id, type or an example object, and deletions. Most status and type arguments are enum
 * constants from SystemTaskViewInfo.StatusEnum and SystemTaskBase.TypeEnum, but
 * updateSystemTaskStatus takes status as a plain String. Every insert, update and delete here
 * returns void, so callers get no row counts back.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SystemTaskMapper {
    void insertSystemTask(SystemTaskDO systemTaskDO);

    void updateSystemTask(SystemTaskDO systemTaskDO);

    /**
     * status is a String here, unlike the enum-typed status updates below. param and creator are
     * bound alongside it.
     */
    void updateSystemTaskStatus(@Param("id")String id,@Param("status") String status,@Param("param") String param,
                                @Param("creator") String creator);

    void updatePmsSystemTaskStatus(@Param("id")String id, @Param("status")SystemTaskViewInfo.StatusEnum status);

    void updateAppendSystemTaskStatus(@Param("id")String id, @Param("status") SystemTaskViewInfo.StatusEnum status);

    void updatePackingSystemTaskStatus(@Param("id")String id, @Param("status")SystemTaskViewInfo.StatusEnum status);

    /**
     * This returns a single object. No match gives null, and several matches make MyBatis throw.
     */
    SystemTaskDO getSystemTask(@Param("id") String id);

    List<SystemTaskDO> queryByType(@Param("type") SystemTaskBase.TypeEnum type);

    List<SystemTaskDO> getSystemTaskByIdAndType(@Param("taskId")String taskId,@Param("type") SystemTaskBase.TypeEnum type);

    void updateStartTime(@Param("id")String id,@Param("createTime")Long createTime);

    /**
     * The same SystemTaskDO type acts as the filter for the query, count and delete methods. Each
     * statement reads its properties directly.
     */
    List<SystemTaskDO> queryByTaskInfo(SystemTaskDO systemTaskDO);

    int countByTaskInfo(SystemTaskDO systemTaskDO);

    void deleteByTaskInfo(SystemTaskDO systemTaskDO);

    /**
     * curStatusList holds enum constants bound as a list, while updateStatus is a single constant.
     */
    void updateSystemTaskStatusByTaskType(@Param("type") SystemTaskBase.TypeEnum type,
                                          @Param("curStatusList") List<SystemTaskViewInfo.StatusEnum> curStatusList
            , @Param("updateStatus") SystemTaskViewInfo.StatusEnum updateStatus);

    void deleteByTaskId(@Param("id")String id);

    /**
     * The Java collectTaskId is bound under that same name. taskTypes is a list of Strings rather
     * than TypeEnum constants.
     */
    List<SystemTaskDO> selectSystemTaskByIdAndType(@Param("collectTaskId")String collectTaskId,
                                                @Param("taskTypes")List<String> taskTypes);

    /**
     * This has the same bindings as selectSystemTaskByIdAndType: collectTaskId and a String list
     * called taskTypes.
     */
    List<SystemTaskDO> selectSystemTaskByParamAndType(@Param("collectTaskId")String collectTaskId,
                                                      @Param("taskTypes")List<String> taskTypes);

    void deleteSystemTaskByTypeAndStatus(@Param("type")SystemTaskBase.TypeEnum type,
                                         @Param("status") SystemTaskViewInfo.StatusEnum status);

    /**
     * The Java taskId is exposed to the statement as id.
     */
    void stopTask(@Param("id") String taskId);
}
