package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.mapper;

import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelExt;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.PresetKnowledgeModelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * knowledge特征模型数据库表：nad_model和nad_preset_model的DAO层
 *
 */
public interface KnowledgeModelMapper {

    /**
     * 查询所有knowledge model
     *
     * @return 拓展的knowledge model{@linkplain KnowledgeModelExt}
     */
    List<KnowledgeModelExt> queryAllKnowledgeModels();

    /**
     * 查询knowledge model
     *
     * @param featureId 用于查询的特征向量id
     * @return 拓展的knowledge model{@linkplain KnowledgeModelExt}
     */
    List<KnowledgeModelExt> queryKnowledgeModelsByFeatureId(@Param("featureId") String featureId);

    /**
     * 查询knowledge model
     *
     * @param featureId 用于查询的特征向量id
     * @param active 是否激活
     * @return 拓展的knowledge model{@linkplain KnowledgeModelExt}
     */
    List<KnowledgeModelExt> queryByFeatureIdAndActive(@Param("featureId") String featureId,
        @Param("active") boolean active);

    /**
     * 新增knowledge model
     *
     * @param modelEntity knowledge model Entity{@linkplain KnowledgeModelEntity}
     */
    void insertKnowledgeModel(@Param("modelEntity") KnowledgeModelEntity modelEntity);

    /**
     * 根据id删除knowledge model
     *
     * @param modelId 知识模型id
     */
    void deleteKnowledgeModelById(@Param("id") String modelId);

    /**
     * 根据id更新name和description
     *
     * @param modelId 知识模型id
     * @param name 知识模型名称
     * @param description 知识模型描述信息
     */
    void updateNameAndDesc(@Param("id") String modelId,
        @Param("name") String name,
        @Param("description") String description);

    /**
     * 更新knowledge model
     *
     * @param modelId 知识模型id
     * @param name 知识模型名称
     * @param description 知识模型描述信息
     * @param latestActivationTime 最新激活时间（时间戳）
     * @param modelContent 模型内容
     */
    void updateKnowledgeModel(@Param("id") String modelId,
        @Param("name") String name,
        @Param("description") String description,
        @Param("latestActivationTime") long latestActivationTime,
        @Param("modelContent") String modelContent);

    /**
     * 查询knowledge model是否存在
     *
     * @param modelId 知识模型id
     * @return 符合查询条件的knowledge model数量
     */
    int existKnowledgeModelById(@Param("id") String modelId);

    /**
     * 查询knowledge model
     *
     * @param modelId 知识模型id
     * @return 拓展的knowledge model{@linkplain KnowledgeModelExt}
     */
    KnowledgeModelExt queryKnowledgeModelById(@Param("id") String modelId);

    /**
     * 查询preset model
     *
     * @param featureId 特征向量id
     * @return preset model{@linkplain PresetKnowledgeModelEntity}
     */
    List<PresetKnowledgeModelEntity> queryPresetModelByFeatureId(@Param("featureId") String featureId);

    /**
     * 查询preset model
     *
     * @param modelId 知识模型id
     * @return preset model{@linkplain PresetKnowledgeModelEntity}
     */
    PresetKnowledgeModelEntity queryPresetModelById(@Param("id") String modelId);

    /**
     * 更新preset model
     *
     * @param modelId 知识模型id
     * @param modelContent 知识模型内容
     */
    void updatePresetModel(@Param("id") String modelId, @Param("modelContent") String modelContent);
}
