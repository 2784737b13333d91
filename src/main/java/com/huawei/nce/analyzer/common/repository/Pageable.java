/*
 * Paging state made of a 1-based page index, a fixed page size, an optional total row count and
 * sort orders. getOffset turns the index into a row offset. nextPage advances this same object
 * until that offset reaches totalNum.
 */
package com.huawei.nce.analyzer.common.repository;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class Pageable {

    private int pageIndex;

    private int totalNum;

    private final int pageSize;

    private List<Order> orders = new ArrayList<>();

    public Pageable(int pageIndex, int pageSize, List<Order> orders) {
        // The index must be at least 1, so getOffset starts at 0.
        Assert.isTrue(pageIndex > 0, "pageIndex invalide, should > 1. pageIndex={}", pageIndex);
        Assert.isTrue(pageSize > 0, "pageSize invalide, should > 0. pageSize={}", pageSize);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        if (!AnlyCollectionUtils.isEmpty(orders)) {
            this.orders = orders;
        }
    }

    /**
     * Starts at page 1 with no orders. Only this constructor sets totalNum, so with the other
     * constructors nextPage returns empty on its first call.
     */
    public Pageable(int totalNum, int pageSize) {
        this(1, pageSize, new ArrayList<>());
        this.totalNum = totalNum;
    }

    public void addOrder(String propertyName, EnumOrderType orderType) {
        Assert.notNull(propertyName, "propertyName should not be null.");
        if (null == orders) {
            orders = new ArrayList<>();
        }
        orders.add(new Order(propertyName, orderType));
    }

    /**
     * For totalNum 25 and pageSize 10, offsets 10 and 20 return the page and offset 30 returns
     * empty; the index stays advanced either way.
     */
    public Optional<Pageable> nextPage() {
        pageIndex++;
        if (getOffset() >= totalNum) {
            return Optional.empty();
        }
        return Optional.of(this);
    }

    public int getOffset() {
        return (pageIndex - 1) * pageSize;
    }

    public Pageable(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
