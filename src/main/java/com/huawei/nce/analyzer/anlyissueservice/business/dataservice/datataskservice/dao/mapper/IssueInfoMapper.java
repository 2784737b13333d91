/*
 * MyBatis mapper interface for issue records, called through IssueInfoDao, which fetches it with
 * getMapper for each operation. Every argument carries an @Param name, and the SQL statements bind
 * by those names rather than the Java parameter names, so renaming a @Param silently breaks the
 * statement. queryNodebLatestIssues is also looked up by its fully qualified statement id in
 * IssueInfoDao for SQL logging, so its interface path and method name are referenced as a string
 * there.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.mapper;

import com.huawei.clouddragon.anlyissueservice.model.IssueCountPair;
import com.huawei.clouddragon.anlyissueservice.model.IssueNodebCount;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueIncidentPojo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.model.AllIssueCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueEventSla;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueRelationBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * 故障记录信息 mapper
 *
 */
public interface IssueInfoMapper {

    /**
     * 插入故障记录到业务表
     * @param issueInfos 故障信息列表
     */
    void insertIssueInfo(@Param(value = "issueInfos") final List<IssuePojo> issueInfos);

    /**
     * Uses the same "issueInfos" binding as insertIssueInfo; IssueInfoDao skips the call for a
     * null or empty list.
     */
    void updateIssueDiag(@Param(value = "issueInfos") final List<IssuePojo> issueInfos);

    /**
     * 故障查询
     * @param queryCondition 查询条件
     * @param startNum 起始行号
     * @return 故障查询结果
     */
    List<IssueFaultInfo> queryIssueInfo(@Param(value = "queryCondition") final AllIssueCondition queryCondition,
                                        @Param(value = "startNum") final int startNum);

    List<String> queryNodebLatestIssues(@Param(value = "endTime") Long endTime, @Param(value = "nodeName") String nodeName,
                                              @Param(value = "startNum") Integer startNum, @Param(value = "pageSize") Integer pageSize);
    /**
     * Takes the same condition under the same "queryCondition" name as queryIssueInfo but no row
     * offset, and IssueInfoDao passes the condition without computing one.
     */
    Integer queryIssueInfoCount(@Param(value = "queryCondition") final AllIssueCondition queryCondition);

    /**
     * 查询故障相关的故障的总数
     */
    Integer queryRelateIssueCount(@Param(value = "issueId")String issueId);


    /**
     * 查询一个故障的信息
     */
    IssuePojo queryIssueById(@Param(value = "issueId")String issueId);

    /**
     * index and rows are supplied by the caller of IssueInfoDao and passed through unchanged, with
     * no offset computed in the DAO.
     */
    List<IssueIncidentPojo> queryIncidentIssuesByIds(@Param(value = "issueIds") final List<String> issueIds,
                                                      @Param(value = "index") int index,
                                                      @Param(value = "rows") int rows);

    /**
     * Declared with a primitive long return, unlike the Integer counts elsewhere, so MyBatis
     * rejects a null result from the statement instead of returning null.
     */
    long queryIncidentIssuesCount(@Param(value = "issueIds") final List<String> issueIds);

    /**根据故障id列表查询故障信息列表**/
    List<IssuePojo> batchQueryIssueById(@Param(value = "issueIds")final List<String> issueIds);

    /**
     * 查询故障相关的NodeB
     */
    List<IssueNodebRelation> queryIssueNodeById(@Param(value = "issueId") final String issueId);

    /**
     * 根据故障id删除故障记录
     * @param issueIds 故障id
     */
    void deleteIssuesByIssueids(@Param(value = "issueIds") final List<String> issueIds);

    /**
     * 更新故障状态
     * @param issueIds 故障id
     * @param status 故障状态
     */
    void updateIssueStatus(@Param(value = "issueIds") final List<String> issueIds, @Param(value = "status") final int status);

    /**
     * 确认故障状态
     * @param issueIds 故障id
     */
    void confirmIssueStatus(@Param(value = "issueIds") final List<String> issueIds);

    /**
     * 取消确认故障状态
     * @param issueIds 故障id
     */
    void unConfirmIssueStatus(@Param(value = "issueIds") final List<String> issueIds);

    /**
     * startTime is a primitive long, so it can never be bound as null.
     */
    List<String> queryIssueIdByExpireTime(@Param(value = "startTime") long startTime);

    /**
     * 查询某个区域下故障数量
     * @param regionName 查询区域
     * @param statusFilter 状态过滤条件
     * @param startTime 时间
     * @return 该区域故障数量
     */
    Integer queryIssueCount(@Param(value = "regionName") String regionName, @Param(value = "statusFilter") Integer statusFilter, @Param(value = "startTime") long startTime);

    /**
     * 查询时间差
     * @param regionName 查询区域
     * @return 时间差
     */
    List<Long> queryIssueCountAndTime(@Param(value = "regionName") String regionName);

    /**
     * 按时间查询故障影响的服务数
     * @param issueType 查询的故障类型
     * @return 该区域故障信息
     */
    List<IssueCountPair> queryAffectServiceNumByTime(@Param(value = "startTime") Long startTime,
                                                     @Param(value = "endTime") Long endTime,
                                                     @Param(value = "regionName") String regionName,
                                                     @Param(value = "issueType") Integer issueType);

    /**
     * 按时间、类型查询故障数量
     */
    Long queryIssueCountByTimeAndType(@Param(value = "startTime") Long startTime,
                                      @Param(value = "endTime") Long endTime,
                                      @Param(value = "regionName") String regionName,
                                      @Param(value = "issueType") Integer issueType);
    /**
     * 按时间、类型查询故障Id
     */
    List<String> queryIssueIdsByTimeAndType(@Param(value = "startTime") Long startTime,
                                            @Param(value = "endTime") Long endTime,
                                            @Param(value = "regionName") String regionName,
                                            @Param(value = "issueType") Integer issueType);

    List<IssueNodebCount> queryTopnIssueNodebCount(@Param(value = "regionName") String region, @Param(value = "topn")Integer topn, @Param(value = "startTime") long baseTime);

    /**
     * 查询时间范围内故障的指标数据
     * @param startTime 开始时间
     * @return 根据metric值统计后的数据
     */
    List<IssueEventSla> queryMetricValueOfIssue(@Param(value = "startTime") Long startTime,
                                                @Param(value = "endTime") Long endTime,
                                                @Param(value = "regionName") String regionName,
                                                @Param(value = "issueType") Integer issueType);

    /**
     * 获取无恢复基站的故障列表
     * @return 故障及基站列表
     */
    List<IssueRelationBs> queryNoResumeIssue();

    /**
     * 更新故障的服务状态
     */
    void updateIssueServiceStatus(@Param(value = "issueInfos")List<IssuePojo> issueInfos);

    /**
     * 根据诊断过期时间更新故障状态
     */
    void updateStatusByDiagExpireTime(@Param(value = "diagStartTime") long diagExpireTime);

    /**
     * A single pojo is bound as "issuePojo", so the statement reaches its fields through that
     * prefix, unlike the list-based update above that binds "issueInfos".
     */
    void updateTOPOIssueDiag(@Param(value = "issuePojo") final IssuePojo issuePojo) ;
}
