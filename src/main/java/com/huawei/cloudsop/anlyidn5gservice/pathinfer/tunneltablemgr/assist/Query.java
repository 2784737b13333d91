package com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.assist;

/**
 * 函数式接口，用于调用接口返回数据
 */
@FunctionalInterface
public interface Query<T> {
    /**
     * 通用分页拉取数据接口
     *
     * @param millis {@link Long} 上轮拉取的时间
     * @param page   {@link Integer} 页码
     * @param limit  {@link Integer} 每页数量
     * @return T 数据结果
     */
    T query(long millis, int page, int limit);
}
