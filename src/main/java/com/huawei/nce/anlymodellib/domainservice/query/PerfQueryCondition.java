/*
 * Carries every input of a performance query, built through the Lombok builder. It names the
 * solution, entity class, resource type and period to read, the time window, the properties and
 * metric ids to return, the paging and a filter. Lombok's @NonNull makes building throw
 * NullPointerException when solution, entityClazz, resourceType, period or filter is null.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import com.huawei.nce.anlymodellib.model.base.Entity;
import com.huawei.nce.anlymodellib.model.base.EnumPeriod;
import com.huawei.nce.anlymodellib.support.query.Pageable;
import com.huawei.nce.anlymodellib.support.query.QueryFilter;

import java.util.LinkedHashSet;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * Unset, propertyNames and metricIds start as empty LinkedHashSets that keep insertion order, and
 * startTime and endTime stay 0.
 */
@Builder(builderClassName = "PerfQueryConditionBuilder")
public class PerfQueryCondition {
    private static final int DEFAULT_PAGE_INDEX = 1;
    private static final int MAX_PAGE_SIZE = 500;
    /**
     * One instance shared by every condition that leaves pageable unset.
     */
    private static final Pageable DEFAULT_PAGEABLE = new Pageable(DEFAULT_PAGE_INDEX,MAX_PAGE_SIZE);

    /**
     * 场景名称
     */
    @Getter
    @NonNull
    private String solution;

    /**
     * 实体类
     */
    @Getter
    @NonNull
    private Class<? extends Entity> entityClazz;

    /**
     * 资源类型
     */
    @Getter
    @NonNull
    private String resourceType;

    /**
     * 开始时间
     */
    @Getter
    private long startTime;

    /**
     * 结束时间
     */
    @Getter
    private long endTime;

    /**
     * 查询维度
     */
    @Getter
    @NonNull
    private EnumPeriod period;

    /**
     * 查找属性名称列表，和resourceType 确定
     */
    @NonNull
    @Getter
    @Builder.Default
    private Set<String> propertyNames = new LinkedHashSet<>();

    /**
     * 指标id列表，和resourceType+ period 确定
     */
    @NonNull
    @Getter
    @Builder.Default
    private Set<String> metricIds = new LinkedHashSet<>();

    /**
     * 分页条件
     */
    @NonNull
    @Getter
    @Builder.Default
    private Pageable pageable = DEFAULT_PAGEABLE;

    /**
     * 筛选条件
     */
    @NonNull
    @Getter
    private QueryFilter filter;
}
