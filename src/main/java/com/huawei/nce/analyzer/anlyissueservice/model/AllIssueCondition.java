/*
 * Carries the input for a paged issue query: a time window, page number and size, text and code
 * filters, sort options and several search-mode flags, with getters and setters generated by
 * Lombok. Every field is a boxed type, a String, a List or a boolean, so a request can leave most
 * filters null. Defaults are set in only three places: status and topTimeStamp start null and
 * findAll starts false. For the boolean fields isRelateQuery and isWaitHandlerQuery, Lombok drops
 * the "is" prefix from the setter names, giving setRelateQuery and setWaitHandlerQuery.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 分页查询issue入参
 */
@Getter
@Setter
public class AllIssueCondition {
    // 起始时间
    private Long startTime;
    // 终点时间
    private Long endTime;
    // 页号
    private Integer pageNum;

    // 每页记录条数
    private Integer pageSize;

    // 故障名
    private String faultName;

    // 故障小区对应eNodeB ip地址
    private String baseStationIp;

    // 故障类型：0-业务中断故障
    private String faultType;

    // faultType为0的子类型
    private String faultSubType;

    //issue表现描述
    private String issueAppearanceDesc;

    // 指定故障区域
    private String area;

    // 故障状态 "0-未上报"；"1-审核通过"；"3-未处理"；"4-拒绝处理"；"5-已处理"
    private List<String> status = null;

    // 是否服务恢复。0-只查询未服务恢复的故障；1-只查询已服务恢复的故障；空-查询所有故障
    private String serviceResumeStatus;

    // 排序字段
    private String orderBy;

    // 升序降序，0-升序，1-降序
    private String sort;

    // 是否查询全部
    private boolean findAll = false;

    // 起始查询的时间戳
    private Long topTimeStamp = null;

    // 故障根因，包含的关键字
    private String cause;

    // 故障详情，包含的关键字
    private String faultDescription;

    // 故障定位详情
    private String faultLocation;

    // 故障影响的业务次数
    private String affectBusinessNum;

    // 是否最新上报的故障issue。01-最新上报的故障issue，其他取值无效，默认为null。
    // 最新的故障issue指：同一join_id下故障发生时间(first_occur_time)最大的issue。
    private String op;

    // 业务恢复范围，起始时间
    private Long serviceResumeStartTime;

    // 业务恢复范围，结束时间
    private Long serviceResumeEndTime;

    // 故障定位id,用于查询某个具体的故障信息
    private String issueId;

    // 高级搜索中的时间（修复时间）开始时间、结束时
    private Long customizeStartTime;
    /**
     * Pairs with customizeStartTime to give the repair-time range for advanced search. It is a
     * boxed Long, so it stays null when not supplied. Nothing in this class requires the start to
     * be at or before the end.
     */
    private Long customizeEndTime;

    // 故障关联的工单id
    private String relateIssueId;

    // 是否是工单关联的搜索
    private boolean isRelateQuery;

    // 故障关联的工单数
    private String relatedIssueNum;

    // 工单关联的搜索的情况下，故障关联的工单的操作状态
    private String relatedOp;

    // 操作状态是否按待处理搜索字段，用于应用于待处理页面，方便筛选待处理的issue
    // 此字段的语义，不同于“审核通过”快捷按钮下的“待处理”的意义。
    // 此字段对应的“待处理”意义为，所有已审核通过的issue中，最新上报的issue并且在已处理，未拒绝处理状态之外的issue。
    // 这个搜索与查询条件中指定status==“审核通过”状态，是交集的关系。而“审核通过”快捷按钮，是进一步细分status==“审核通过”状态
    // 下的issue，单独处理。
    private boolean isWaitHandlerQuery;

    // 故障确认状态
    private String confirmStatus;

    // 首次上报时间开始
    private Long firstOccurStartTime;

    // 首次上报时间结束
    private Long firstOccurEndTime;
}
