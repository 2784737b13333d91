package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**数据采集变量Mapper*/
public interface CollectItemParamMapper {

    /**
     * 通过耗材Uuid获取变量
     * @param uuid 耗材Uuid
     * @return 通过耗材Uuid获取变量
     * @Title getCollectItemParams
     */
    List<CollectItemParamPO> getCollectItemParams(String uuid);

    /**
     * 根据耗材UUID列表获取变量信息列表
     * @param uuids 耗材UUID列表
     * @return 根据耗材UUID列表获取变量信息列表
     */
    List<CollectItemParamPO> getParamsByCollectItemUuids(List<String> uuids);

    /**
     * 通过Uuid删除变量
     * @param uuid 变量Uuid
     * @Title deleteCollectItemParams
     */
    void deleteCollectItemParams(String uuid);

    /**
     * 保存变量
     * @param list 变量集合
     * @Title insertCollectItemParams
     */
    void insertCollectItemParams(List<CollectItemParamPO> list);

    /**
     * 查询参数的扩展信息
     * @param collectTaskId 采集任务
     * @param paramsNames 参数唯一标识
     * @Title selectItemParamRelationTask
     */
    List<CollectItemParamExtendPO> selectItemParamRelationTask(@Param("taskId") String collectTaskId,
                                                               @Param("collectItemNames")List<String> paramsNames);

    /**
     * 查询参数的扩展信息
     *
     * @param tempId 采集模板uuid
     * @param collectItemUuid 耗材uuid
     * @return 参数的扩展信息
     */
    List<CollectItemParamExtendPO> selectItemParamRelationTemplate(@Param("templateUuid") String tempId,
        @Param("collectItemUuid") String collectItemUuid);

    /**
     * 查询参数的uuid
     *
     * @param collectItemId 采集项ID
     * @param name          参数name
     * @return 参数的uuid
     */
    String selectUuidByItemUuidAndName(@Param("collectItemUuid") String collectItemId, @Param("paramName") String name);

    /**
     * 插入参数与任务的关系
     *
     * @param itemParamRelationList 参数与任务的关系集合
     */
    void insertItemParamRelationTaskBatch(List<CollectItemParam2TaskPO> itemParamRelationList);

    /**
     * 插入参数与模板的关系
     *
     * @param itemParamRelationList 参数与模板的关系集合
     */
    void insertItemParamRelationTemplateBatch(List<CollectItemParam2TemplatePO> itemParamRelationList);

    /**查询所有配置项*/
    List<CollectItemParamPO> selectAllConfigParams(String uuid);

    List<CollectItemParam2TemplatePO> selectParam2TemplateByTemplateUuid(String templateUuid);

    /**
     * 当耗材更新的时候，同步更新变量的耗材Uuid
     * @param newUuid 耗材新的Uuid
     * @param oldUuid 旧的耗材Uuid
     * @Title updateCollectItemUuid
     */
    void updateCollectItemUuid(@Param("newUuid") String newUuid, @Param("oldUuid") String oldUuid);

    /**
     * 批量更新变量
     * @param list 需要更新的变量集合
     * @Title updateCollectItemParams
     */
    void updateCollectItemParams(@Param("params") List<CollectItemParamPO> list);

    /**
     * 批量删除变量
     * @param uuids 变量uuid数组
     * @Title deleteCollectItemParamsByUuid
     */
    void deleteCollectItemParamsByUuid(@Param("uuids") List<String> uuids);

    /**
     * 批量删除变量和采集任务之间的关系
     * @param uuids 变量uuid列表
     */
    void deleteTaskRelation(@Param("uuids") List<String> uuids);

    /**
     * 批量删除变量和采集模板的关系
     *
     * @param uuids 变量uuid列表
     */
    void deleteTemplateRelation(@Param("uuids") List<String> uuids);
}
