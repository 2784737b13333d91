/*
 * Paging request made of a 1-based page index, a page size and an ordered list of Order items.
 * getOffset turns the page into a row offset, and addOrder appends sort keys in call order.
 */
package com.huawei.nce.anlymodellib.support.query;

import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据模型
 *
 */
public class Pageable {
    private final int pageIndex;
    private final int pageSize;
    /**
     * Starts empty for the two-argument constructor. The three-argument constructor replaces it
     * with the caller's list.
     */
    private List<Order> orders = new ArrayList<>();

    /**
     * 构造函数
     * @param pageIndex 页面序号，从1开始
     * @param pageSize 每页包含的数据条数
     */
    public Pageable(int pageIndex, int pageSize) {
        // Neither value is checked here, and orders stays an empty list until addOrder is called.
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * 构造函数
     * @param pageIndex 页面序号，从1开始
     * @param pageSize 每页包含的数据条数
     * @param orders 排序
     */
    public Pageable(int pageIndex, int pageSize, List<Order> orders) {
        Assert.isTrue(pageIndex > 0, "pageIndex invalide, should > 1. pageIndex={}", pageIndex);
        Assert.isTrue(pageSize > 0, "pageSize invalide, should > 0. pageSize={}", pageSize);
        Assert.notEmpty(orders, "orders should not be empty.");

        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // The caller's list is stored by reference, so later addOrder calls change that same list.
        this.orders = orders;
    }

    public int getOffset() {
        // Turns the 1-based page into a row offset. For example, pageIndex 3 and pageSize 20 give
        // (3-1)*20 = 40.
        return (pageIndex - 1) * pageSize;
    }

    /**
     * Returns this so calls can be chained. Orders are kept in the order they are added, and a
     * null orderType becomes DESC in the Order constructor.
     */
    public Pageable addOrder(String propertyName, EnumOrderType orderType) {
        Assert.notNull(propertyName, "propertyName should not be null.");
        this.orders.add(new Order(propertyName, orderType));
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Order> getOrders() {
        return orders;
    }

}
