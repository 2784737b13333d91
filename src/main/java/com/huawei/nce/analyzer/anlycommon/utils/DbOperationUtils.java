/*
 * Splits a list into consecutive slices of at most batchSize elements and passes each slice to a
 * caller-supplied function, so no single database call receives the whole list. selectBatch
 * appends the results of every call in order, while insertBatch only invokes the consumer. Both
 * return early on null or empty input. Both call the function once with the original list when it
 * already fits.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @description 表操作方法
 */
public final class DbOperationUtils {

    private static final Logger LOGGER = OssLogFactory.getLogger(DbOperationUtils.class);

    private DbOperationUtils() {}

    /**
     * @description 批量查询，避免超长，分次查询，查询结果聚合后返回
     * @param conditons 查询条件集合
     * @param consumer 查询函数
     * @param batchSize 单次查询的最大数据量
     * @return 查询返回结果
     */
    public static <Q, R> List<R> selectBatch(List<Q> conditons, Function<List<Q>, List<R>> consumer, int batchSize) {
        if (CollectionUtils.isEmpty(conditons)) {
            LOGGER.warn("dataCollection is empty..return");
            return new ArrayList<>();
        }
        int datasize = conditons.size();

        if (datasize <= batchSize) {
            return consumer.apply(conditons);
        }

        List<Q> buffer = new ArrayList<>(batchSize);
        List<R> resultList = new LinkedList<>();
        for (int i = 0; i < datasize; i++) {
            buffer.add(conditons.get(i));
            if ((i + 1) % batchSize == 0) {
                // The same buffer instance is passed to every call and cleared right after it, so
                // the function must be done with the list it receives before it returns.
                resultList.addAll(consumer.apply(buffer));
                buffer.clear();
            }
        }
        if (CollectionUtils.isNotEmpty(buffer)) {
            resultList.addAll(consumer.apply(buffer));
            buffer.clear();
        }
        return resultList;
    }

    /**
     * @description 批量插入，避免超长，分次插入
     * @param dataCollection 集合
     * @param consumer 插入函数
     * @param batchSize 单次插入的最大数据量
     */
    public static <E> void insertBatch(List<E> dataCollection, Consumer<List<E>> consumer, int batchSize) {
        if (CollectionUtils.isEmpty(dataCollection)) {
            LOGGER.warn("dataCollection is empty..return");
            return;
        }
        int datasize = dataCollection.size();

        if (datasize <= batchSize) {
            consumer.accept(dataCollection);
            return;
        }

        List<E> buffer = new ArrayList<>(batchSize);
        for (int i = 0; i < datasize; i++) {
            buffer.add(dataCollection.get(i));
            if ((i + 1) % batchSize == 0) {
                consumer.accept(buffer);
                buffer.clear();
            }
        }
        if (CollectionUtils.isNotEmpty(buffer)) {
            consumer.accept(buffer);
            buffer.clear();
        }
    }
}
