/*
 * Feeds a map to a consumer in batches of at most splitCnt entries and passes the extra argument t
 * along with each batch.
 */
package com.huawei.nce.analyzer.inv.util;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * map分割
 */
public final class MapSplitter {
    private MapSplitter() {
    }

    /**
     * 把数据按设定的大小(splitCnt)进行批处理
     *
     * @param dataMap 数据Map
     * @param splitCnt 批处理的大小
     * @param t 传给业务操作的参数
     * @param consumer 批处理后的业务操作
     */
    public static <K, V, T> void processSubMap(Map<K, V> dataMap, int splitCnt, T t,
        BiConsumer<Map<K, V>, T> consumer) {
        // A map that fits in one batch is passed as it is, not copied.
        if (dataMap.size() <= splitCnt) {
            consumer.accept(dataMap, t);
            return;
        }
        int cnt = 0;
        Map<K, V> tmpMap = new HashMap<>();
        for (Map.Entry<K, V> map : dataMap.entrySet()) {
            cnt++;
            tmpMap.put(map.getKey(), map.getValue());
            // 满一批或到最后一条时提交处理
            if (cnt % splitCnt == 0 || cnt == dataMap.size()) {
                consumer.accept(tmpMap, t);
                tmpMap.clear();
            }
        }
    }
}
