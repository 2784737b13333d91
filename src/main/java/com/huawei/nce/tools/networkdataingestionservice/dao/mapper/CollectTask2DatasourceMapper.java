package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTask2DatasourcePO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**数据采集任务异构数据Mapper*/
public interface CollectTask2DatasourceMapper {

    /**
     * 通过任务Id获取数据
     * @param taskId 任务Id
     * @return 通过任务Id获取数据
     * @Title selectByTaskUuid
     */
    List<CollectTask2DatasourcePO> selectByTaskUuid(String taskId);

    /**
     * 保存采集任务异构源
     * @param record 数据
     * @Title insert
     */
    int insert(CollectTask2DatasourcePO record);

    /**
     * 通过uuid删除任务数据
     * @param uuid 任务uuid
     * @Title deleteByUuid
     */
    int deleteByUuid(String uuid);

    /**
     * 更新任务状态
     * @param uuid 任务uuid
     * @param selective 要修改的状态
     * @Title updateInstanceStatusByUuid
     */
    int updateInstanceStatusByUuid(@Param("uuid") String uuid, @Param("status") String selective);
}
