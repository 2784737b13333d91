package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelExt;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.PresetKnowledgeModelEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.mapper.KnowledgeModelMapper;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

/**
 * 知识库模型Dao
 */
@Repository
public class KnowledgeModelDao extends ServiceCommonDao {
    /**
     * 查询所有模型
     *
     * @return 返回所有的模型信息
     */
    public List<KnowledgeModelExt> queryAllKnowledgeModels() {
        return getMapper(KnowledgeModelMapper.class).queryAllKnowledgeModels();
    }

    /**
     * 通过特征id查找对应的所有模型
     *
     * @param featureId 特征id
     * @return 所有的模型信息
     */
    public List<KnowledgeModelExt> queryKnowledgeModelsByFeatureId(String featureId) {
        return getMapper(KnowledgeModelMapper.class).queryKnowledgeModelsByFeatureId(featureId);
    }

    /**
     * 按激活标识获取模型信息
     *
     * @param featureId 特征id
     * @param active 激活标识
     * @return 符合激活标识的模型信息
     */
    public List<KnowledgeModelExt> queryByFeatureIdAndActive(String featureId, boolean active) {
        // With active false this returns the backup rows that backupKnowledgeModel reads.
        return getMapper(KnowledgeModelMapper.class).queryByFeatureIdAndActive(featureId, active);
    }

    /**
     * 插入模型信息
     *
     * @param modelEntity 模型entity
     */
    public void insertKnowledgeModel(KnowledgeModelEntity modelEntity) {
        getMapper(KnowledgeModelMapper.class).insertKnowledgeModel(modelEntity);
    }

    /**
     * 由id删除模型
     *
     * @param modelId 模型id
     */
    public void deleteKnowledgeModelById(String modelId) {
        getMapper(KnowledgeModelMapper.class).deleteKnowledgeModelById(modelId);
    }

    /**
     * 更新模型信息
     *
     * @param id id
     * @param name 模型名字
     * @param description 描述信息
     */
    public void updateNameAndDesc(String id, String name, String description) {
        getMapper(KnowledgeModelMapper.class).updateNameAndDesc(id, name, description);
    }

    /**
     * 更新模型信息
     *
     * @param id id
     * @param name 模型名字
     * @param description 描述信息
     * @param latestActivationTime 最新激活时间
     * @param modelContent 模型内容
     */
    public void updateKnowledgeModel(String id, String name, String description, long latestActivationTime,
                                     String modelContent) {
        // The activation time is stored as passed in, not taken from the current time.
        getMapper(KnowledgeModelMapper.class)
            .updateKnowledgeModel(id, name, description, latestActivationTime, modelContent);
    }

    /**
     * 模型是否存在
     *
     * @param id 模型id
     * @return boolean 存在与否
     */
    public boolean existModelById(String id) {
        return getMapper(KnowledgeModelMapper.class).existKnowledgeModelById(id) > 0;
    }

    /**
     * 由id查询模型信息
     *
     * @param modelId 模型id
     * @return 模型信息
     */
    public KnowledgeModelExt queryKnowledgeModelById(String modelId) {
        return getMapper(KnowledgeModelMapper.class).queryKnowledgeModelById(modelId);
    }

    /**
     * 备份模型数据
     *
     * @param featureId 特征id
     * @param modelToBackup 需要备份的模型
     */
    public void backupKnowledgeModel(String featureId, KnowledgeModelExt modelToBackup) {
        // 备份之前最多保存一个备份的模型
        List<KnowledgeModelExt> backupModelList = queryByFeatureIdAndActive(featureId, false);
        // The backup name is the source name with a prefix, so "m1" becomes "bak_m1".
        String bakName = "bak_" + modelToBackup.getName();
        // At most one inactive model per feature is kept as the backup. With none, a new row is
        // inserted; otherwise the first one is overwritten.
        if (backupModelList.isEmpty()) {
            KnowledgeModelExt bakModelToInsert = new KnowledgeModelExt();
            // Copy first, then reset name, id and active, so the backup neither reuses the source
            // id nor stays active.
            BeanUtils.copyProperties(modelToBackup, bakModelToInsert);
            bakModelToInsert.setName(bakName);
            // A fresh random id keeps the backup row apart from the source row.
            bakModelToInsert.setId(UUID.randomUUID().toString());
            bakModelToInsert.setActive(false);
            insertKnowledgeModel(bakModelToInsert);
        } else {
            // Only name, description, activation time and content are overwritten; the existing
            // backup keeps its id and stays inactive.
            updateKnowledgeModel(backupModelList.get(0).getId(), bakName, modelToBackup.getDescription(),
                modelToBackup.getLatestActivationTime(), modelToBackup.getModelContent());
        }
    }

    /**
     * 获取内置模型信息
     *
     * @param featureId 特征id
     * @return 内置模型信息
     */
    public List<PresetKnowledgeModelEntity> queryPresetModelByFeatureId(String featureId) {
        return getMapper(KnowledgeModelMapper.class).queryPresetModelByFeatureId(featureId);
    }

    /**
     * 获取内置模型信息
     *
     * @param id id
     * @return 内置模型信息
     */
    public PresetKnowledgeModelEntity queryPresetModelById(String id) {
        return getMapper(KnowledgeModelMapper.class).queryPresetModelById(id);
    }

    /**
     * 更新内置模型数据
     *
     * @param id id
     * @param modelContent 内容
     */
    public void updatePresetModel(String id, String modelContent) {
        getMapper(KnowledgeModelMapper.class).updatePresetModel(id, modelContent);
    }
}
