package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueRelationParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 网络事件与网络问题映射表
 *
 */
public interface NetworkEventIssueRelationMapper {
    /**
     * 批量添加数据
     *
     * @param relations 数据
     */
    void insert(@Param("relations") List<NetworkEventIssueRelation> relations);

    /**
     * 根据一批网络问题csn查询对应的所有事件
     *
     * @param issueCsns 网络问题csn的集合
     * @return 多个事件
     */
    List<NetworkEventInfoExt> selectEventsByIssueCsns(
        @Param("issueCsns") List<Long> issueCsns);

    /**
     * 根据issuecsn删除对应关系
     *
     * @param issueCsns 网络问题csn的集合
     */
    void deleteEventIssueRelationsByIssueCsns(@Param("issueCsns") List<Long> issueCsns);

    /**
     * 通过问题csn去查询此问题内事件数量
     *
     * @param networkIssueCsn 网络问题csn
     * @return 网络问题内事件数量
     */
    Long queryEventCountByIssueCsn(@Param("issueCsn") Long networkIssueCsn);

    /**
     * 通过源系统以及源系统csn去查询对应的网络事件，从而获取网络问题csn
     *
     * @param sourceSystem 源系统名
     * @param sourceCsn 源系统csn
     * @return 网络问题csn
     */
    Long queryNetworkIssueCsnByEventSource(@Param("sourceSystem") String sourceSystem,
        @Param("sourceCsn") Long sourceCsn);

    /**
     * 根据eventcsn从关系表中查出关系
     *
     * @param eventCsns 网络事件csns
     * @return 与网络事件有关的网络问题信息
     */
    List<NetworkIssueRelationParam> queryRelationsByEvents(
        @Param("eventCsns") List<Long> eventCsns);

    /**
     * 删除无效网络事件对应关系
     */
    void deleteInvalidEventIssueRelations();

    /**
     * 根据网络问题CSN列表，获取对应事件CSN列表
     *
     * @param issueCsns 网络问题CSN列表
     * @return 事件CSN列表
     */
    List<Long> queryEventCsnsByIssueCsns(@Param("issueCsns") List<Long> issueCsns);
}
