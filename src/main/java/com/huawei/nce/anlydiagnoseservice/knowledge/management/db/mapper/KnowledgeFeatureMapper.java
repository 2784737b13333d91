package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.mapper;

import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeFeatureEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * knowledge特征向量数据库表：nad_feature的DAO层
 *
 */
public interface KnowledgeFeatureMapper {

    /**
     * 新增特征向量
     *
     * @param featureEntity 特征向量Entity{@linkplain KnowledgeFeatureEntity}
     */
    void insertKnowledgeFeature(@Param("featureEntity") KnowledgeFeatureEntity featureEntity);

    /**
     * 更新特征向量
     *
     * @param featureId 特征向量id
     * @param description 特征描述信息
     */
    void updateKnowledgeFeature(@Param("id") String featureId, @Param("description") String description);

    /**
     * 查询所有knowledge特征向量
     *
     * @return list of Entity
     */
    List<KnowledgeFeatureEntity> queryAllKnowledgeFeatures();

    /**
     * 查询特征向量是否存在
     *
     * @param featureId 用于查询的特征向量id
     * @return 符合查询条件的特征向量数量
     */
    int existKnowledgeFeatureById(@Param("id") String featureId);

    /**
     * 查询特征向量
     *
     * @param featureId 用于查询的特征向量id
     * @return 特征向量Entity{@linkplain KnowledgeFeatureEntity}
     */
    KnowledgeFeatureEntity findById(@Param("id") String featureId);

    /**
     * 查询特征向量
     *
     * @param modelType 模型类型
     * @return 特征向量Entity{@linkplain KnowledgeFeatureEntity}
     */
    KnowledgeFeatureEntity findByModelType(@Param("modelType") String modelType);
}
