/*
 * Reads and writes collect item parameters, plus their links to tasks and to templates, through
 * CollectItemParamMapper fetched from DaoHelper's shared instance on every call. Most methods pass
 * arguments and results straight through. deleteCollectItemParamsByUuid is the one that chains
 * three mapper calls, removing the parameters and then their task and template links for the same
 * uuid list. selectUuidByItemUuidAndName resolves one parameter uuid from an item uuid and a
 * parameter name.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectItemParamMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 采集项参数
 **/
@Component
public class CollectItemParamDao {
    /**
     * 获取指定采集项参数
     *
     * @param itemUuid 采集项uuid
     * @return 指定采集项参数
     */
    public List<CollectItemParamPO> getCollectItemParams(String itemUuid) {
        return DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).getCollectItemParams(itemUuid);
    }

    /**
     * 依据多个采集项uuid获取参数
     * @param itemUuids 采集项uuid
     * @return 参数列表
     */
    public List<CollectItemParamPO> getParamsByCollectItemUuids(List<String> itemUuids) {
        // This is the multi-item counterpart of getCollectItemParams, so a caller can fetch
        // parameters for many items in one mapper call.
        return DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).getParamsByCollectItemUuids(itemUuids);
    }

    /**
     * 删除采集项参数
     *
     * @param collectItemUuid 采集项id
     */
    public void deleteCollectItemParams(String collectItemUuid) {
        // This deletes by collect item uuid and issues no link deletes.
        // deleteCollectItemParamsByUuid is the variant that also clears task and template links.
        DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).deleteCollectItemParams(collectItemUuid);
    }

    /**
     * 插入采集项参数
     *
     * @param collectItemParamPos 采集项参数列表
     */
    public void insertCollectItemParams(List<CollectItemParamPO> collectItemParamPos) {
        DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).insertCollectItemParams(collectItemParamPos);
    }

    /**
     * 通过采集项uuid和参数名称获取参数uuid
     *
     * @param collectItemUuid 采集项uuid
     * @param paramName       参数名称
     * @return 参数uuid
     */
    public String selectUuidByItemUuidAndName(String collectItemUuid, String paramName) {
        // Returns a single uuid rather than a list, so the item uuid and parameter name are used
        // together to pick one parameter.
        return DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).selectUuidByItemUuidAndName(
            collectItemUuid, paramName);
    }

    /**
     * 插入采集任务-数据源参数关联
     *
     * @param collectItemParam2TaskPos 采集任务数据关联
     */
    public void insertItemParamRelationTaskBatch(List<CollectItemParam2TaskPO> collectItemParam2TaskPos) {
        // Writes task-to-parameter links in one batch call; templates use
        // insertItemParamRelationTemplateBatch instead.
        DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).insertItemParamRelationTaskBatch(collectItemParam2TaskPos);
    }

    /**
     * 插入策略-数据源参数关联
     *
     * @param collectItemParam2TemplatePOS 策略-数据源参数关联
     */
    public void insertItemParamRelationTemplateBatch(List<CollectItemParam2TemplatePO> collectItemParam2TemplatePOS) {
        DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).insertItemParamRelationTemplateBatch(collectItemParam2TemplatePOS);
    }

    /**
     * 查询所有参数
     *
     * @param scene 场景
     * @return List
     */
    public List<CollectItemParamPO> selectAllConfigParams(String scene) {
        // The scene value is passed unchanged to the mapper, which does the filtering; this class
        // does none.
        return DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).selectAllConfigParams(scene);
    }

    /**
     * 根据策略id获取参数
     *
     * @param templateUuid 策略id
     * @return 参数pos
     */
    public List<CollectItemParam2TemplatePO> selectParam2TemplateByTemplateUuid(String templateUuid) {
        return DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).selectParam2TemplateByTemplateUuid(
            templateUuid);
    }

    /**
     * 修改采集项参数
     *
     * @param params 参数pos
     */
    public void updateCollectItemParams(List<CollectItemParamPO> params) {
        DaoHelper.getInstance().getMapper(CollectItemParamMapper.class).updateCollectItemParams(params);
    }

    /**
     * 根据uuid批量删除采集项参数，同时还会删除关联关系
     *
     * @param uuids uuids
     */
    public void deleteCollectItemParamsByUuid(List<String> uuids) {
        // One mapper instance is fetched and reused for all three deletes below.
        CollectItemParamMapper paramMapper = DaoHelper.getInstance().getMapper(CollectItemParamMapper.class);
        // Parameters go first, then task links, then template links. The same uuid list goes to
        // each call, so every uuid is cleared from all three places. This method declares no
        // transaction of its own.
        paramMapper.deleteCollectItemParamsByUuid(uuids);
        paramMapper.deleteTaskRelation(uuids);
        paramMapper.deleteTemplateRelation(uuids);
    }
}
