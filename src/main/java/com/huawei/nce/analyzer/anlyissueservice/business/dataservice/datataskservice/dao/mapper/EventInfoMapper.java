package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.EventOriginDataQueryCateria;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext.EventInfoExt;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.EventCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.EventFaultInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 事件信息 mapper
 *
 */
public interface EventInfoMapper {

    /**
     * 插入事件信息到事件表
     *
     * @param eventInfo 事件信息
     */
    void insertEventInfo(@Param(value = "eventInfos") final List<EventInfo> eventInfo);

    /**
     * 更新事件状态
     * @param eventInfo 事件信息
     */
    void updateEventMetricStatus(@Param(value = "eventInfos") final List<EventInfo> eventInfo);

    /**
     * 更新事件的查询时间
     * @param eventInfo 事件信息
     */
    void updateIfitQueryTime(@Param(value = "eventInfos") final List<EventInfoExt> eventInfo);

    /**
     * 查询恢复的信令流事件
     * @param eventMetaFlows 已有的信令流集合
     * @return 已恢复的信令流事件
     */
    List<String> queryRecoverFlows(@Param(value = "flowIds") final List<String> eventMetaFlows);

    /**
     * 查询已恢复事件
     * @param eventIds 已有事件
     * @return 已恢复的事件
     */
    List<EventInfo> queryRecoverEvents(@Param(value = "flowIds") final List<String> eventIds);

    /**
     * 查询事件原始数据
     * @param queryCateria 查询条件
     * @return 事件源数据列表
     */
    List<EventInfo> queryEventOriData(@Param(value = "queryCateria") final EventOriginDataQueryCateria queryCateria);

    /**
     * 按类型查询事件
     * @param queryCateria 查询条件
     * @return 事件信息列表
     */
    List<EventInfo> queryEventByType(@Param(value = "queryCateria") final EventOriginDataQueryCateria queryCateria);

    /**
     * 获取所有的运维建议
     * @param eventInfo 事件信息
     * @return 运维建议列表
     */
    List<EventFaultInfo> queryEventAdvise(@Param(value = "eventInfos") final List<EventInfo> eventInfo);

    /**
     * 根据故障Id查询所有事件
     */
    List<EventInfo> queryEventsByIssueId(@Param(value = "issueId")String issueId);

    /**
     * The list is bound as eventInfos, like the other list-taking methods here. The statement
     * reads it by that name, not by the Java parameter name.
     */
    List<EventInfo> queryEventsFromTime(@Param(value = "eventInfos") final List<EventInfo> eventInfoList);

    /**
     * Besides the criteria object, the row limit and the direction string are bound as separate
     * top-level parameters, limit and direction. The statement therefore reads them directly
     * rather than from queryCateria. limit is a primitive int and cannot be null.
     */
    List<EventInfo> queryByEventIdAndTimeRange(@Param(value = "queryCateria") final EventOriginDataQueryCateria queryCateria, @Param(value = "limit") final int limit, @Param(value = "direction") final String direction);

    /**
     * The id list is bound as ids, while the Java parameter is named nodeIds. The statement must
     * refer to ids.
     */
    List<EntityInfo> queryUpLayerEntityByIds(@Param(value = "ids") final List<String> nodeIds);

    /**
     * 查询最近一条事件的时间
     * @return 最近一条事件的时间
     */
    Long queryLatestTime();

    /**
     * 获取过期的事件ID列表
     * @param endTime 事件过期时间
     * @return 事件ID列表
     */
    List<String> queryEventIdByExpireTime(@Param(value = "expireTime") long endTime);

    /**
     * 删除事件信息
     * @param eventIds 事件id列表
     */
    void deleteEventById(@Param(value = "eventIds") final List<String> eventIds);

    /**
     * 根据条件查询事件ID列表
     * @param eventCondition 查询条件
     * @return 事件ID列表
     */
    List<String> queryEventIdByCondition(@Param(value = "eventCondition") EventCondition eventCondition);

    /**
     * 根据ip和时间查询满足条件的事件数量
     * @param ip ip
     * @param eventTime 事件时间
     * @return 事件个数
     */
    Integer queryEventCountByIpTime(@Param(value = "node") String ip,
                                    @Param(value = "eventTime") Long eventTime);

    /**
     * 查询事件总数量
     * @return 事件总数量
     */
    Integer queryTotalEventCount();
    /**
     *
     * 根据ResourceId和MetricId查询数据库最新数据**/
    List<EventInfo>  queryLatestEventByResourceIdMetricId(@Param(value = "eventInfos") final List<EventInfo> eventInfos);

    /**
     * 根据ResourceId查询数据库最新数据
     * */
    List<EventInfo> queryLatestEventByResourceId(@Param(value = "eventInfos") final List<EventInfo> eventInfos);
}
