package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeFeatureEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.mapper.KnowledgeFeatureMapper;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * KPI异常与问题根因推荐知识管理用户特征Dao类
 **/
@Repository
public class KnowledgeFeatureDao extends ServiceCommonDao {
    /**
     * 获取所有知识管理特征
     *
     * @return List<KnowledgeFeatureEntity> 知识管理特征信息
     * @throws DataAccessException 数据库异常
     */
    public List<KnowledgeFeatureEntity> queryAllKnowledgeFeatures() throws DataAccessException {
        // Each method fetches the mapper on every call and adds no checks of its own beyond the
        // count test in existFeatureById.
        return getMapper(KnowledgeFeatureMapper.class).queryAllKnowledgeFeatures();
    }
    
    /**
     * 插入知识管理特征数据
     *
     * @param featureEntity 知识管理特征信息
     * @throws DataAccessException 数据库异常
     */
    public void insertKnowledgeFeature(KnowledgeFeatureEntity featureEntity) throws DataAccessException {
        getMapper(KnowledgeFeatureMapper.class).insertKnowledgeFeature(featureEntity);
    }
    
    /**
     * 更新特征描述
     *
     * @param id id
     * @param description 描述
     * @throws DataAccessException 数据库异常
     */
    public void updateFeature(String id, String description) throws DataAccessException {
        getMapper(KnowledgeFeatureMapper.class).updateKnowledgeFeature(id, description);
    }
    
    /**
     * 通过id查找特征是否存在
     *
     * @param id id
     * @return boolean 存在与否
     * @throws DataAccessException 数据库异常
     */
    public boolean existFeatureById(String id) throws DataAccessException {
        // Any count above zero counts as present, so duplicate rows still give true.
        return getMapper(KnowledgeFeatureMapper.class).existKnowledgeFeatureById(id) > 0;
    }
    
    /**
     * 由id查询
     *
     * @param id 特征id
     * @return 特征信息
     * @throws DataAccessException 数据库异常
     */
    public KnowledgeFeatureEntity findById(String id) throws DataAccessException {
        // Returns a single entity; the id selects one feature row.
        return getMapper(KnowledgeFeatureMapper.class).findById(id);
    }
    
    /**
     * 由type查询
     *
     * @param modelType 特征type
     * @return 特征信息
     * @throws DataAccessException 数据库异常
     */
    public KnowledgeFeatureEntity findByModelType(String modelType) throws DataAccessException {
        return getMapper(KnowledgeFeatureMapper.class).findByModelType(modelType);
    }
}
