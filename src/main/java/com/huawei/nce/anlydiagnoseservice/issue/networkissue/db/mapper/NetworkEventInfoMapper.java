package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 网络事件
 *
 */
public interface NetworkEventInfoMapper {
    /**
     * 批量添加事件记录
     *
     * @param eventInfos list
     */
    void insertEventInfo(@Param("eventInfos") List<NetworkEventInfo> eventInfos);

    /**
     * 更新网络事件告警状态
     *
     * @param eventInfos eventInfos
     */
    void updateNetworkEventStatus(@Param("eventInfos") List<NetworkEventInfo> eventInfos);

    /**
     * 根据键查询聚合的事件详情
     *
     * @param aggrKey 键
     * @return List
     */
    List<NetworkEventInfo> queryEventsByIssueCsn(@Param("issueCsn") Long aggrKey);

    /**
     * 根据网络问题键查询聚合的事件详情
     *
     * @param aggrKeys 网络问题键集合
     * @return 键值对List结构数据
     */
    List<NetworkEventInfoExt> queryEventsByIssueCsns(
        @Param("paramMap") Map<String, Object> aggrKeys);

    /**
     * 查询需要导出的事件记录
     *
     * @return 需要导出的事件数
     */
    long queryNeedExportEventsNum();

    /**
     * 根据事件列表查询事件信息
     *
     * @param eventInfos list
     * @return List
     */
    List<NetworkEventInfo> queryEventsBySystemCsn(
        @Param("eventInfos") List<NetworkEventInfo> eventInfos);

    /**
     * 根据时间查询事件的csn列表
     *
     * @param expireTime 过期时间
     * @return 查询的事件
     */
    List<Long> queryEventCsnsByExpireTime(@Param("expireTime") long expireTime);

    /**
     * 根据事件csn删除事件
     *
     * @param eventCsns 事件csn
     */
    void deleteEventsByCsns(@Param("eventCsns") List<Long> eventCsns);

    /**
     * 根据网络问题Csn查询请求的所有事件
     *
     * @param issueCsn 网络问题id
     * @param ascOderStrs 查询事件的字段名称
     * @param descOderStrs 查询事件的字段名称
     * @param pageSize 每一页的大小
     * @param startNum 分页查询的起始位置
     * @return 分页查询事件列表
     */
    List<NetworkEventInfoExt> queryEventsPageByIssueCsn(@Param("issueCsn") Long issueCsn,
        @Param("ascOderStrs") List<String> ascOderStrs,
        @Param("descOderStrs") List<String> descOderStrs, @Param("pageSize") int pageSize,
        @Param("startNum") int startNum);

    /**
     * 查询在某个时间区间内已发现的所有事件信息
     *
     * @param deadline 截止时间
     * @param deadlineLastDay 向前查询的起始时间
     * @param startNum 分页查询的起始位置
     * @param pageSize 每页展示的数据
     * @return 事件信息
     */
    List<NetworkEventInfo> queryEventInfoPageByDeadline(@Param("deadline") long deadline,
        @Param("deadlineLastDay") long deadlineLastDay, @Param("startNum") int startNum,
        @Param("pageSize") int pageSize);

    /**
     * 查询在一定时间范围内的事件数量
     *
     * @param deadline 截止时间
     * @param deadlineLastDay 向前查询的起始时间
     * @return 事件数量
     */
    long queryEventInfoCountByDeadline(@Param("deadline") long deadline,
        @Param("deadlineLastDay") long deadlineLastDay);

    /**
     * 根据网络问题id查询事件信息
     *
     * @param issueCsn 网络问题id
     * @return 事件信息
     */
    List<NetworkEventInfoExt> queryEventInfoExtsByIssueCsn(@Param("issueCsn") Long issueCsn);

    /**
     * 根据事件系统Csn列表查询事件详情
     *
     * @param eventCsns 事件系统csn列表
     * @return 事件列表
     */
    List<NetworkEventInfo> queryEventsByEventCsns(@Param("eventCsns") List<Long> eventCsns);

    /**
     * 根据查询的过滤条件进行分页查询
     *
     * @param queryConditions 分页查询条件集合
     * @param beginNum 起始数量
     * @param pageSize 每页大小
     * @return 事件列表
     */
    List<NetworkEventInfoExt> queryEventsPageByFilter(
             @Param("filters") Map<String, Object> queryConditions,
             @Param("startNum") int beginNum,
             @Param("pageSize") int pageSize);

    /**
     * 根据查询的过滤条件进行计数条件查询
     *
     * @param queryConditions 查询网络网元事件条件集合
     * @return 事件个数
     */
    long countEventsByFilter(@Param("filters") Map<String, Object> queryConditions);


    /**
     * 根据issuecsn获取所有的设备id
     *
     * @param issueCsns 网络问题id
     * @return 设备id
     */
    List<String> queryDeviceIdsByIssueCsn(@Param("issueCsn") Long issueCsns);

    /**
     * 根据deviceId和时间查询网络事件
     *
     * @param deviceIds  网元ID
     * @param occurTime 发生事件时间
     * @param eventNames 事件名称
     * @return 事件列表
     */
    List<NetworkEventInfo> queryEventsByDeviceIdsAndOccurTime(
        @Param("deviceIds") List<String> deviceIds,
        @Param("occurTime") long occurTime,
        @Param("eventNames") List<String> eventNames);
}
