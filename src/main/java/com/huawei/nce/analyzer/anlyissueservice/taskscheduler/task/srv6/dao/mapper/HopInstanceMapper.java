/*
 * MyBatis mapper interface declaring the hop-instance statements that HopInstanceDao invokes; it
 * carries no SQL annotations, so each method must match a mapped statement with the same id.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopInstanceInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HopInstanceMapper {

    void insertHopInstanceInfo(@Param("hopInstanceInfos") List<HopInstanceInfo> instanceInfos);

    List<HopInstanceInfo> queryAllHopInstance();

    List<HopInstanceInfo> queryHopInstance(long startTime);

    void deleteHopInstance(@Param("hopInstanceInfos") List<HopInstanceInfo> hopInstanceInfos);

    int queryHopInstanceNum();

    void deleteHopInstanceByEventId(@Param("eventIds") List<String> eventIds);

    void deleteHopInstanceByCondition(@Param("condition") HopCondition condition);

    List<HopInstanceInfo> queryHopInstanceByCondition(@Param("condition") HopCondition condition);

}
