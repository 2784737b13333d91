/*
 * Walks a list page by page, handing out consecutive sublists of a fixed size. A null list yields
 * no pages, and a negative page size makes the whole list a single page. hasNext, next and state
 * share the page counter, so state describes the page that the next call to next would return.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.quickcheck.rule.iterator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 按页遍历列表的迭代器
 *
 * @param <T> 列表元素类型
 */
public class ListPageIterator<T> implements Iterator<List<T>> {
    private final List<T> list;

    // 当前页码，从0开始
    private int page;

    private final int pageSize;

    /**
     * 构造方法
     *
     * @param list 待分页的列表，为null时按空列表处理
     * @param pageSize 每页大小，为负数时整个列表作为一页
     */
    public ListPageIterator(List<T> list, int pageSize) {
        if (list == null) {
            this.list = Collections.emptyList();
        } else {
            this.list = Collections.unmodifiableList(list);
        }
        page = 0;
        // Example: with a negative size and 10 elements, hasNext sees 0 < 1 and 0 < 10, next
        // returns subList(0, 10), and then page 1 fails the first test, ending the iteration.
        this.pageSize = pageSize < 0 ? Integer.MAX_VALUE : pageSize;
    }

    @Override
    public boolean hasNext() {
        // 先限制页码，避免 page * pageSize 溢出
        return page < Integer.MAX_VALUE / pageSize && page * pageSize < list.size();
    }

    @Override
    public List<T> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // 限制下一页页码，避免计算结束下标时溢出
        int tempPage = Integer.min(page + 1, Integer.MAX_VALUE / pageSize);
        int toIndex = Integer.min(tempPage * pageSize, list.size());
        List<T> sublist = list.subList(page * pageSize, toIndex);
        page++;
        return sublist;
    }

    /**
     * 当前页的起止下标描述
     *
     * @return 起始下标（从1开始）和结束下标
     */
    public String state() {
        int startIndex = page * pageSize + 1;
        int endIndex = Integer.min((page + 1) * pageSize, list.size());
        return "startIndex: " + startIndex + ", endIndex: " + endIndex;
    }
}
