/*
 * Holds the fields shared by the inventory and history query conditions: solution, object type,
 * the property names to fetch, paging and an optional timestamp. Both constructors require a
 * non-empty name list and copy it into an insertion-ordered set, so duplicates collapse while
 * first-seen order is kept. Paging falls back to page 1 with 500 rows and no ordering.
 */
package com.huawei.nce.analyzer.inventory.query;

import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Assert;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

class AbstractQueryCondition {
    private final static int DEFAULT_PAGE_INDEX = 1;

    private final static int DEFAULT_PAGE_SIZE = 500;

    /**
     * One instance serves every condition left on default paging, so it must not be changed
     * through getPageable.
     */
    private final static Pageable DEFAULT_PAGEABLE = new Pageable(DEFAULT_PAGE_INDEX, DEFAULT_PAGE_SIZE, Collections.emptyList());

    private final String solution;
    private final String objectSimpleName;
    private Set<String> propertyNames = new LinkedHashSet<>();
    private Pageable pageable = DEFAULT_PAGEABLE;
    private Long timestamp;

    AbstractQueryCondition(String solution, String objectSimpleName, String... propertyNames) {
        Assert.notEmpty(propertyNames, "propertyNames is empty.{}", propertyNames);
        this.solution = solution;
        this.objectSimpleName = objectSimpleName;
        AnlyCollectionUtils.addNotNulls(this.propertyNames, propertyNames);
    }

    AbstractQueryCondition(String solution, String objectSimpleName, Collection<String> propertyNames) {
        Assert.notEmpty(propertyNames, "propertyNames is empty.{}", propertyNames);
        this.solution = solution;
        this.objectSimpleName = objectSimpleName;
        AnlyCollectionUtils.addNotNulls(this.propertyNames, propertyNames);
    }

    public Set<String> getPropertyNames() {
        return propertyNames;
    }

    /**
     * Null resets paging to the shared default rather than leaving it unset.
     */
    public void setPageable(Pageable pageable) {
        if (null == pageable) {
            this.pageable = DEFAULT_PAGEABLE;
            return;
        }
        this.pageable = pageable;
    }

    public String getSolution() {
        return solution;
    }

    public String getObjectSimpleName() {
        return objectSimpleName;
    }

    /**
     * Stores the given set itself in place of the one built by the constructor, with no emptiness
     * check.
     */
    public void setPropertyNames(Set<String> propertyNames) {
        this.propertyNames = propertyNames;
    }

    public Pageable getPageable() {
        return pageable;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
