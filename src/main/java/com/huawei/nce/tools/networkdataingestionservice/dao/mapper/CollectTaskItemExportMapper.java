package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**数据采集导出Mapper*/
public interface CollectTaskItemExportMapper {

    /**
     * 通过任务Id和模板id分页获取数据并导出
     * @param taskId 任务id
     * @param templateId 模板Id
     * @param pageSize 每页条数
     * @param currentCount 分页限制参数
     * @return 通过任务Id和模板id分页获取数据并导出
     * @Title getCollectTaskByTaskAndTemplate
     */
    List<CollectTaskItemPO> getCollectTaskByTaskAndTemplate(@Param("taskId") String taskId,
                                                             @Param("templateId") String templateId,
                                                             @Param("pageSize") int pageSize,
                                                             @Param("limitCount") int currentCount);

    /**
     * 根据任务Id和模板Id获取NeId
     * @param taskId 任务Id
     * @param templateId 模板Id
     * @return 根据任务Id和模板Id获取NeId
     * @Title getNeUuidsByTaskAndTemplate
     */
    List<String> getNeUuidsByTaskAndTemplate(@Param("taskId") String taskId,
                                             @Param("templateId") String templateId);

    /**
     * 根据任务和模板id统计个数
     * @param taskId 任务id
     * @param templateId 模板id
     * @return 根据任务和模板id统计个数
     * @Title countByTaskAndTemplateId
     */
    Integer countByTaskAndTemplateId(@Param("taskId") String taskId,
                                     @Param("templateId") String templateId);
}
