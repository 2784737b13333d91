/*
 * Describes a condition-based entity query, built through the Lombok builder. Only entityInvFilter
 * must be supplied; the other fields fall back to defaults.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto;

import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityConfigFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityRelationConfigFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Getter
@Builder
public class EntityQueryCondition {
    private final static int DEFAULT_PAGE_INDEX = 1;
    private final static int MAX_PAGE_SIZE = 500;
    /**
     * One shared Pageable, with page index 1 and page size 500, is reused by every condition built
     * without an explicit pageable.
     */
    private final static Pageable DEFAULT_PAGEABLE = new Pageable(DEFAULT_PAGE_INDEX, MAX_PAGE_SIZE);

    @NonNull
    @Builder.Default
    private Pageable pageable = DEFAULT_PAGEABLE;

    @NonNull
    @Builder.Default
    private List<Order> orders = new ArrayList<>();

    /**
     * Lombok's NonNull check runs in the builder's constructor, so build() throws
     * NullPointerException when this filter was never set.
     */
    @NonNull
    private EntityInvFilter entityInvFilter;

    @Builder.Default
    private List<EntityConfigFilter> configFilters = null;

    @Builder.Default
    private EntityRelationConfigFilter relationConfigFilter = null;
}
