package com.huawei.nce.analyzer.app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List util
 */
public final class ListUtil {
    /**
     * private constructor for utility class
     */
    private ListUtil() {

    }

    /**
     * split one array list to several list,the max of size is cnt
     *
     * @param srcList source of array list
     * @param cnt the max of size
     * @param <T> T
     * @return List array
     */
    public static <T> List<List<T>> splitArrayList(List<T> srcList, int cnt) {
        // When cnt covers the whole list, the source list itself is the only element. Otherwise
        // the parts are subList views backed by srcList: 250 items with cnt 100 give 0-100,
        // 100-200 and 200-250. cnt must be positive when it is smaller than the list size, or the
        // division throws ArithmeticException.
        List<List<T>> result = new ArrayList<List<T>>();
        if (cnt >= srcList.size()) {
            result.add(srcList);
        } else {
            int step = srcList.size() / cnt;
            int reminder = srcList.size() % cnt;
            int i = 0;
            for (i = 0; i < step; i++) {
                result.add(srcList.subList(i * cnt, (i + 1) * cnt));
            }
            if (reminder > 0) {
                result.add(srcList.subList(i * cnt, srcList.size()));
            }
        }
        return result;
    }
}
