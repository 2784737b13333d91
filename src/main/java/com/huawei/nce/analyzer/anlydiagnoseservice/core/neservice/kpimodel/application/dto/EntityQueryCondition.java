/*
 * Carries the parameters of one model query, built only through the Lombok builder: paging,
 * ordering, selected properties, grouping, formulas, an optional time range, an optional filter
 * and a source SQL string. Only getters are generated, so values are fixed once built. A field the
 * builder leaves unset falls back to its default below, while queryRange and entityFilterCondition
 * stay null.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EntityFilterCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Order;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Pageable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryFormula;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * 用于查询模型，封装了查询条件实体类
 *
 */
@Builder
@Getter
public class EntityQueryCondition {
    private static final int DEFAULT_PAGE_INDEX = 0;
    /**
     * Used here only as the default page size; a Pageable passed to the builder is kept as given,
     * with no cap applied.
     */
    private static final int MAX_PAGE_SIZE = 500;
    /**
     * One shared instance serves every condition built without a pageable: page index 0 with 500
     * rows per page. Passing null explicitly for this or the other NonNull fields fails instead of
     * falling back.
     */
    private static final Pageable DEFAULT_PAGEABLE = new Pageable(DEFAULT_PAGE_INDEX, MAX_PAGE_SIZE);

    /** 分页模型 */
    @NonNull
    @Builder.Default
    private Pageable pageable = DEFAULT_PAGEABLE;
    /** 排序对象列表 */
    @NonNull
    @Builder.Default
    private List<Order> orders = new ArrayList<>();
    /** 目标属性范围 */
    @NonNull
    @Builder.Default
    private List<String> properties = new ArrayList<>();
    /** 高级查询-时间范围 */
    private QueryRange queryRange;
    /** 分组条件 */
    @Builder.Default
    private List<String> groups = new ArrayList<>();
    /** 高级查询-过滤条件 */
    private EntityFilterCondition entityFilterCondition;
    /** 高级查询-公式 */
    @Builder.Default
    private List<QueryFormula> queryFormulas = new ArrayList<>();
    /** 源Sql，默认为空字符串 */
    @Builder.Default
    private String sourceSql = "";
}
