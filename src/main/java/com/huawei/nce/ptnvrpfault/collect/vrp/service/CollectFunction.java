package com.huawei.nce.ptnvrpfault.collect.vrp.service;

import javax.security.auth.login.AccountException;

/**
 * 采集方法
 *
 * @param <T> 参数1
 * @param <U> 参数2
 * @param <K> 参数3
 * @param <R> 返回值
 *
 */
@FunctionalInterface
public interface CollectFunction<T, U, K, R> {
    /**
     * 采集方法
     *
     * @param t  参数1
     * @param u  参数2
     * @param k  参数3
     * @return 返回值
     * @throws AccountException 鉴权异常
     */
    R apply(T t, U u, K k) throws AccountException;
}
