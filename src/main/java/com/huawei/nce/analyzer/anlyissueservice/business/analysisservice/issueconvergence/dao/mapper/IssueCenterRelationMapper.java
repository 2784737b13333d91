package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterCountInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 聚合结果映射关系操作
 */
public interface IssueCenterRelationMapper {
    /**
     * 查询关联的当前聚合结果总数
     *
     * @return 聚合结果映射关系总数
     */
    int queryCurrentCenterRelationCount();

    /**
     * 按页查询聚合结果映射关系
     *
     * @param index 起始位置
     * @param rows 行数
     * @return List<IssueCenterRelationEntity>
     */
    List<IssueCenterRelationEntity> queryIssueCenterRelation(@Param("index") int index,
                                                             @Param("rows") int rows);

    /**
     * 批量更新聚合结果映射关系
     *
     * @param centerRelationList 待更新的映射关系
     */
    void updateRelationCluster(@Param("relationEntities") List<IssueCenterRelationEntity> centerRelationList);

    /**
     * 批量增加聚合结果映射关系
     *
     * @param centerRelationList 待增加的映射关系
     */
    void insertIssueCenterRelation(@Param("relationEntities") List<IssueCenterRelationEntity> centerRelationList);

    /**
     * 根据issue ID集合删除聚合结果映射关系
     *
     * @param issueIds issue ID集合
     */
    void deleteIssueCenterRelations(@Param("issueIds") List<String> issueIds);

    /**
     * 根据issueIds查询对于聚合关系
     *
     * @param issueIds issue ID集合
     * @return List<IssueCenterRelationEntity>
     */
    List<IssueCenterRelationEntity> querySameClusterRelationByIssueIds(
            @Param("issueIds") List<String> issueIds);

    /**
     * 查询当前总聚合数
     *
     * @return int
     */
    int queryCurrentCenterNum();

    /**
     * 查询最新聚合数
     *
     * @param index 起始位置
     * @param rows 行数
     * @return List<IssueCenterCountInfo>
     */
    List<IssueCenterCountInfo> queryCenterCountInfo(@Param("index") int index,
                                                    @Param("rows") int rows);

    /**
     * 通过类簇找对于的关联规则
     *
     * @param centerIds 聚合结果ID集合
     * @return List<IssueCenterRelationEntity>
     */
    List<IssueCenterRelationEntity> queryClusterRelationByCenterIds(
            @Param("centerIds") List<String> centerIds);
}
