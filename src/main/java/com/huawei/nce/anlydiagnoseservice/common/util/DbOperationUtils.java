/*
 * Splits a list into consecutive chunks of a given size and hands each chunk to a caller-supplied
 * function, either collecting the returned rows or only applying a side effect. A list no larger
 * than the batch size goes through in a single call with the original list, and an empty or null
 * list makes no call at all.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 数据库操作工具类
 */
public final class DbOperationUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(DbOperationUtils.class);

    private DbOperationUtils() {
    }

    /**
     * 分条批量查询数据
     *
     * @param datas 源数据
     * @param consumer 数据处理逻辑
     * @param batchSize 批量大小
     * @return List<R> 批量查询结果
     */
    public static <Q, R> List<R> selectBatch(List<Q> datas, Function<List<Q>, List<R>> consumer, int batchSize) {
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.warn("dataCollection is empty..return");
            return new ArrayList<>();
        }

        int datasize = datas.size();
        // 不超过批量大小直接返回结果
        if (datasize <= batchSize) {
            return consumer.apply(datas);
        }

        // 超过批量大小, 按批量大小分组，最后不足一组的，也按一组处理
        List<Q> list = new ArrayList<>(batchSize);
        List<R> resultList = new LinkedList<>();
        // For 7 items and batchSize 3 the function sees items 0-2 and 3-5 here and item 6 after
        // the loop, and the results are appended in that order. The same list object is reused and
        // cleared after each call. A batchSize of zero reaches the modulo and throws
        // ArithmeticException.
        for (int index = 0; index < datasize; index++) {
            list.add(datas.get(index));
            // 分条查询
            if ((index + 1) % batchSize == 0) {
                resultList.addAll(consumer.apply(list));
                list.clear();
            }
        }
        // 最后不足一组的数据单独查询
        if (CollectionUtils.isNotEmpty(list)) {
            resultList.addAll(consumer.apply(list));
            list.clear();
        }

        return resultList;
    }

    /**
     * 分条批量插入数据
     *
     * @param dataCollection 源数据
     * @param consumer 数据处理逻辑
     * @param batchSize 批量大小
     */
    public static <E> void insertBatch(List<E> dataCollection, Consumer<List<E>> consumer, int batchSize) {
        if (CollectionUtils.isEmpty(dataCollection)) {
            LOGGER.warn("dataCollection is empty..return");
            return;
        }

        int datasize = dataCollection.size();
        // 不超过批量大小直接处理
        if (datasize <= batchSize) {
            consumer.accept(dataCollection);
            return;
        }

        // 超过批量大小, 按批量大小分组，最后不足一组的，也按一组处理
        List<E> list = new ArrayList<>(batchSize);
        // Same chunking as selectBatch; the consumer receives one reused list instance per chunk,
        // emptied right after it returns.
        for (int index = 0; index < datasize; index++) {
            list.add(dataCollection.get(index));
            if ((index + 1) % batchSize == 0) {
                consumer.accept(list);
                list.clear();
            }
        }
        // 最后不足一组
        if (CollectionUtils.isNotEmpty(list)) {
            consumer.accept(list);
            list.clear();
        }
    }
}
