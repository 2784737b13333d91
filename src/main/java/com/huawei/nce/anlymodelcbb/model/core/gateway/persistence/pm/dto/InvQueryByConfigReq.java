package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

/**
 * 请求参数2
 *
 */
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@Setter
public class InvQueryByConfigReq {
    /**
     * 工程名称
     */
    @NonNull
    @Getter
    private String app;

    /**
     * 部署名称
     */
    @NonNull
    @Getter
    private String solution;

    /**
     * 开始时间
     */
    @Getter
    private Long startTime;

    /**
     * 结束时间
     */
    @Getter
    private Long endTime;

    /**
     * 过滤条件
     */
    @NonNull
    @Getter
    private String filter;

    /**
     * 指标所在的类
     */
    @NonNull
    @Getter
    private String measurableType;

    /**
     * 要查询的属性列表
     */
    @NonNull
    @Getter
    private List<String> queryPropertyName;

    /**
     * 排序选项
     */
    @Builder.Default
    @Getter
    private List<Order> order = new ArrayList<>();

    /**
     * 限制条件
     */
    @NonNull
    @Getter
    private Limit limit;

    /**
     * 关系配置
     */
    @Getter
    @Builder.Default
    private RelationConfig relationConfig = null;

    /**
     * 配置过滤器的集合
     */
    @NonNull
    @Getter
    private List<ConfigFilter> configFilters;

}
