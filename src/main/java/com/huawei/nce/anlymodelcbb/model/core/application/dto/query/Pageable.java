package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

/**
 * 分页条件，页面序号从1开始；分页规则同模型库的Pageable
 */
public class Pageable extends com.huawei.nce.anlymodellib.support.query.Pageable {
    /**
     * 构造函数
     *
     * @param pageIndex 页面序号，从1开始
     * @param pageSize 每页包含的数据条数
     */
    public Pageable(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }
}
