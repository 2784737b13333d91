/*
 * Holds one inventory query, assembled through the Lombok builder: a required filter and list of
 * property names, plus paging and sort settings that fall back to defaults when unset. Each
 * @NonNull field makes the builder reject an explicit null, including for fields with defaults.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto;

import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * 实体库查询条件
 */
@Builder
@Getter
public class InvQueryCondition {
    /**
     * Page numbering starts at 1, so the default asks for the first page.
     */
    private static final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Page size of the default pageable, and every condition built without its own pageable reuses
     * that one shared instance.
     */
    private static final int MAX_PAGE_SIZE = 500;

    // 默认分页参数：第1页，每页500条
    private static final Pageable DEFAULT_PAGEABLE = new Pageable(DEFAULT_PAGE_INDEX, MAX_PAGE_SIZE);

    /**
     * 分页参数
     */
    @NonNull
    @Builder.Default
    private Pageable pageable = DEFAULT_PAGEABLE;

    /**
     * 排序参数
     */
    @NonNull
    @Builder.Default
    private List<Order> orders = new ArrayList<>();

    /**
     * 查询对象的属性名称列表
     */
    @NonNull
    private List<String> queryPropertyNames;

    /**
     * 以过滤表达式的方式查询
     */
    @NonNull
    private EntityInvFilter entityInvFilter;
}
