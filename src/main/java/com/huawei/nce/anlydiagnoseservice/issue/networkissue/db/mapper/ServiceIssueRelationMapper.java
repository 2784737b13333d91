package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.ServiceIssueRelation;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 网络问题与业务问题映射表
 *
 */
public interface ServiceIssueRelationMapper {
    /**
     * 批量向问题关系表添加记录
     *
     * @param relations list
     */
    void insert(@Param("relations") List<ServiceIssueRelation> relations);

    /**
     * 根据networkIssueCsns删除业务问题关系数据
     *
     * @param issueCsns networkIssueCsns
     */
    void deleteRelationsByIssueCsns(@Param("issueCsns") List<Long> issueCsns);

    /**
     * 批量删除内容
     *
     * @param relations 删除数据
     */
    void deleteRelations(@Param("relations") List<ServiceIssueRelation> relations);

    /**
     * 分页查询转业务问题
     *
     * @param hashKey hashkey
     * @param offset 查询起始条数
     * @param pageSize 查询条数
     * @return 关联关系
     */
    List<ServiceIssueRelation> selectRelationsByHashKey(@Param("hashKey") String hashKey,
        @Param("offset") Integer offset,
        @Param("pageSize") Integer pageSize);

    /**
     * 查询总的关联关系数量
     *
     * @param hashKey hashkey
     * @return 关联关系数量
     */
    Long selectRelationsNumByHashKey(@Param("hashKey") String hashKey);

    /**
     * 根据serviceIssueId 查询转业务问题
     *
     * @param serviceIssueId 业务id
     * @return 关联关系
     */
    List<ServiceIssueRelation> selectRelationsByServiceIssueId(@Param("serviceIssueId") String serviceIssueId);

    /**
     * 根据hashkey 查询最大的辐射范围
     *
     * @param hashKey hashKey
     * @return max
     */
    Integer queryMaxAffectedServiceNumByHashKey(@Param("hashKey") String hashKey);

    /**
     * 删除无效的网络问题业务问题关系
     */
    void deleteInvalidServiceIssueRelations();

    /**
     * 查询即将过期，但是其对应的网络问题未清除的业务网络问题关系，需要进行保留
     *
     * @param expireTime 过期时间
     * @return 网络问题issueCsns
     */
    List<Long> queryExpireButReservedIssueCsns(@Param("expireTime") long expireTime);

    /**
     * 修正历史数据中hashkey的值
     *
     * @param hashKeyMap hashkey
     */
    void updateHashKeys(@Param("hashKeyMap") Map<String, String> hashKeyMap);
}
