package com.huawei.nce.analyzer.app.sbi.util;

/**
 * Function of one argument, with parameter and result types chosen by the caller.
 */
public interface ParaCallable<K, V> {

    /**
     * call with one parameter
     *
     * @param k parameter
     * @return result
     */
    V call(K k);
}
