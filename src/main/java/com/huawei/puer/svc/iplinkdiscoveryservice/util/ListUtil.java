package com.huawei.puer.svc.iplinkdiscoveryservice.util;

import java.util.List;

import org.apache.commons.collections4.ListUtils;

/**
 * List Utility<br/>
 */
public final class ListUtil {
    private ListUtil() {}
    
    /**
     * Split with List<br>
     * 
     * @param <T> deal with T the generic type
     * @param srcList source list
     * @param count split count
     * @return List<List<T>>
     */
    public static <T> List<List<T>> splitArrayList(List<T> srcList, int count) {
        // The sublists are views of srcList, so later changes to srcList show through them. count
        // must be positive.
        return ListUtils.partition(srcList, count);
    }
}
