package com.huawei.nce.pure.sdk.dao;

/**
 * dao mapper类
 *
 */
public interface DaoMapper {
    /**
     * 获取mapper类
     *
     * @param mapper mapper接口
     * @return mapper类实现
     */
    <T> T getMapper(Class<? extends T> mapper);
}
