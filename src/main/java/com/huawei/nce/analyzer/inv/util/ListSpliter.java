/*
 * Static helpers for batch work: cutting a list into consecutive slices, gathering pulled values
 * into fixed-size batches, and appending one list to another.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.model.SyncException;
import com.misara.cbb.sdk.check.CheckedConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 列表分割辅助类
 */
public final class ListSpliter {
    private static final Logger LOGGER = OssLogFactory.getLogger(ListSpliter.class);

    private ListSpliter() {
    }

    /**
     * 把数据按设定的大小(splitCnt)批处理，并进行业务消费操作
     *
     * @param datas
     *            datas
     * @param splitCnt
     *            splitCnt
     * @param consumer
     *            consumer
     */
    public static <T> void processSubList(List<T> datas, int splitCnt, Consumer<List<T>> consumer) {
        // Slices are subList views of datas; for example, 2500 items with splitCnt 1000 give
        // [0,1000), [1000,2000) and [2000,2500). An empty list makes no call, and splitCnt must be
        // positive or start never advances.
        int start = 0;
        int end;
        int cnt = datas.size();
        while (start < cnt) {
            end = start + splitCnt;
            if (end > cnt) {
                end = cnt;
            }
            consumer.accept(datas.subList(start, end));
            start = end;
        }
    }

    /**
     * 把数据聚集到指定数量再进行相关处理操作
     *
     * @param valCallable
     *            valCallable
     * @param breakPredicate
     *            breakPredicate
     * @param aggCnt
     *            aggCnt
     * @param consumer
     *            consumer
     * @throws SyncException
     *             Error
     */
    public static <T> void processAggList(Callable<T> valCallable, Predicate<T> breakPredicate, int aggCnt,
            CheckedConsumer<List<T>> consumer) throws SyncException {
        // One list is reused and cleared after each accept, so a consumer that keeps a batch must
        // copy it.
        List<T> datas = new ArrayList<>(aggCnt);
        try {
            // Pulling stops at the first null or at the first value the predicate accepts, and
            // that value is not added.
            for (T data = valCallable.call(); data != null; data = valCallable.call()) {
                if (breakPredicate.test(data)) {
                    break;
                }
                datas.add(data);
                if (datas.size() == aggCnt) {
                    consumer.accept(datas);
                    datas.clear();
                }
            }
            if (!datas.isEmpty()) {
                consumer.accept(datas);
                datas.clear();
            }
        } catch (Exception e) {
            LOGGER.error("parse data failed.", e);
            throw new SyncException("process data failed");
        }
    }

    /**
     * 合并结果
     *
     * @param orgList
     *            orgList
     * @param addList
     *            addList
     * @return 合并列表
     */
    public static <T> List<T> mergeList(List<T> orgList, List<T> addList) {
        // A non-empty orgList is modified in place and returned, while a null or empty one is
        // replaced by a new list, so callers must use the return value.
        List<T> result = CollectionUtils.isEmpty(orgList) ? new ArrayList<>() : orgList;
        if (CollectionUtils.isEmpty(addList)) {
            return result;
        }
        result.addAll(addList);
        return result;
    }
}
