package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.DevCategoryParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueRecover;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueDiagnoseResult;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RecommendDegreeFeature;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Param;

/**
 * 网络问题信息mapper类
 *
 */
public interface NetworkIssueInfoMapper {
    /**
     * 批量添加记录
     *
     * @param issueInfos list
     */
    void insertIssueInfo(@Param("issueInfos") List<NetworkIssueInfo> issueInfos);

    /**
     * 分页查询所有网络问题
     *
     * @param filters filter
     * @param sorts sort
     * @param index index
     * @param rows row
     * @return list
     */
    List<NetworkIssueInfo> queryAllNetworkIssues(
        @Param("filters") Map<String, Object> filters,
        @Param("sorts") Map<String, Boolean> sorts,
        @Param("index") int index,
        @Param("rows") int rows);

    /**
     * 计算所有的网络问题，用于分页展示
     *
     * @param filters filters
     * @return 网络问题数量
     */
    long countAllNetworkIssues(
        @Param("filters") Map<String, Object> filters);

    /**
     * 分页查询备选问题信息
     *
     * @param filters filter
     * @param index index
     * @param rows row
     * @return list
     */
    List<NetworkIssueInfo> queryAlternativeNetworkIssues(
        @Param("filters") Map<String, Object> filters,
        @Param("index") int index,
        @Param("rows") int rows);

    /**
     * 计算所有的备选网络问题，用于分页展示
     *
     * @param filters filters
     * @return 备选网络问题数量
     */
    long countAlternativeNetworkIssues(@Param("filters") Map<String, Object> filters);

    /**
     * 查询一个issue问题的具体信息
     *
     * @param issueCsn issueCsn
     * @return NetworkIssueInfo
     */
    NetworkIssueInfo queryIssueByCsn(@Param("issueCsn") long issueCsn);

    /**
     * 根据网络问题对应的系统CSN批量获取网络问题
     *
     * @param issueCsns 网络问题系统CSN列表
     * @return 网络问题列表
     */
    List<NetworkIssueInfo> batchQueryIssueByCsns(@Param("issueCsns") List<Long> issueCsns);

    /**
     * 根据issuecsn删除网络问题
     *
     * @param issueCsns 网络问题Csns
     */
    void deleteIssuesByIssueCsns(@Param("issueCsns") List<Long> issueCsns);

    /**
     * 更新网络问题状态
     *
     * @param issueRecovers 已恢复网络问题信息
     */
    void updateIssueStatus(@Param("issueRecovers") List<IssueRecover> issueRecovers);

    /**
     * 根据网络问题csn更新重复上报次数
     *
     * @param issueCsns 网络问题系统CSN列表
     */
    void updateRepeatTimes(@Param("issueCsns") List<Long> issueCsns);

    /**
     * 更新关联业务问题数量
     *
     * @param issueCsns 网络问题系统CSN列表
     */
    void updateAffectedServiceNum(@Param("issueCsns") Collection<Long> issueCsns);

    /**
     * 根据网络问题hashKey更新重复上报次数
     *
     * @param hashKey hashKey
     */
    void updateRepeatTimesByHashKey(@Param("hashKey") String hashKey);

    /**
     * 根据网络问题hashKey更新关联的业务问题数
     *
     * @param hashKey hashKey
     */
    void updateAffectedServiceNumByHashKey(@Param("hashKey") String hashKey);

    /**
     * 更新网络问题排障状态
     *
     * @param issueCsns issue系统列表
     * @param rankType rankType
     */
    void updateRankType(@Param("issueCsns") List<Long> issueCsns,
        @Param("rankType") String rankType);

    /**
     * 根据网络问题时间查询网络问题
     *
     * @param expireTime 过期时间
     * @return List
     */
    List<Long> queryIssueCsnsByExpireTime(@Param("expireTime") long expireTime);

    /**
     * 写诊断结果
     *
     * @param diagnoseResult NetworkIssueDiagnoseResult
     */
    void writeDiagnoseResult(@Param("diagnoseResult") NetworkIssueDiagnoseResult diagnoseResult);

    /**
     * 根据hashKey查询网络问题表, 包括重复、已确认和已清除
     *
     * @param hashKey hash标识
     * @param index 起始条数
     * @param rows 查询条数
     * @return List
     */
    List<NetworkIssueInfo> queryIssuesByHashKey(@Param("hashKey") String hashKey,
        @Param("index") int index, @Param("rows") int rows);

    /**
     * 查询同类网络问题
     *
     * @param networkIssueHashKey 网络问题hashKey
     * @return List
     */
    List<NetworkIssueInfo> querySimilarIssues(@Param("hashKey") String networkIssueHashKey);

    /**
     * 根据所给hash值查询规则表中的重复上报次数
     *
     * @param hash hash值
     * @return 重复上报次数
     */
    Integer queryRepeatTimesByHashKey(@Param("hashKey") String hash);

    /**
     * 更新网络问题诊断结果信息
     *
     * @param issueInfos List<NetworkIssueInfo>
     */
    void updateDiagnoseStatus(@Param("issueInfos") List<NetworkIssueInfo> issueInfos);

    /**
     * 查询需要导出的问题记录
     *
     * @return 需要导出的问题数
     */
    int queryIssueNeedExportCount();

    /**
     * 根据参数获取需要导出的网络问题信息
     *
     * @param paramMap 查询参数
     * @return List<NetworkIssueInfo> NetworkIssueInfo集合
     */
    List<NetworkIssueInfo> queryIssuesNeedExport(@Param("paramMap") Map<String, Object> paramMap);

    /**
     * 根据表格数据hashkey查询对应的重复上报次数
     *
     * @param hashKeys 表格数据hashkey list
     * @return 以hashkey为键的重复上报次数信息
     */
    @MapKey("HASH_KEY")
    Map<String, Map<String, Object>> getRepeatTimesByHashKeys(
        @Param("hashKeys") List<String> hashKeys);

    /**
     * 获取该问题对应的最新一条问题记录
     *
     * @param hashKey 问题对应的hashKey
     * @return 最新的一条问题记录
     */
    NetworkIssueInfo getLatestNetworkIssueByHashKey(@Param("hashKey") String hashKey);

    /**
     * 获取该问题对应的第一条问题记录
     *
     * @param hashKey 问题对应的hashKey
     * @return 第一条问题记录
     */
    NetworkIssueInfo getFirstNetworkIssueByHashKey(@Param("hashKey") String hashKey);

    /**
     * 更新推荐度字段信息
     *
     * @param recommendDegreeFeatures 实体类
     */
    void updateNetworkIssueRecommendDegree(
        @Param("recommendDegreeFeatures") List<RecommendDegreeFeature> recommendDegreeFeatures);

    /**
     * 查询所有网络问题的HashKey
     *
     * @return 已有问题的HashKey
     */
    List<String> queryAllIssueHashKeys();

    /**
     * 查询所有的网元角色信息
     *
     * @return 网元角色信息
     */
    List<DevCategoryParam> queryAllDevRoleMap();

    /**
     * 更新网元角色信息
     *
     * @param devRoleInfos 网元角色信息
     */
    void updateDevCategories(@Param("devRoleInfos") List<DevCategoryParam> devRoleInfos);

    /**
     * 根据hashKey确认网络问题
     *
     * @param hashKeyMap hashKeyMap
     */
    void confirmNetworkIssues(@Param("hashKeyMap") Map<String, String> hashKeyMap);
}
