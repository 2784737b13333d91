package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 查询性能指标列表返回值
 *
 */
@Getter
@Setter
@EqualsAndHashCode
public class GremlinResponse {

    /*
     * 符合查询条件的指标总数量
     */
    private long totalNum;

    /*
     * 查询id
     */
    private String queryId;

    /*
     * 返回指标结果列表
     */
    private List<Map<String, Object>> objList;

    /*
     * 查询获取路由信息
     */
    private List<List<Map<String, Object>>> pathList;

    /*
     * 搜索结果列表
     */
    private List<List<Map<String, Object>>> data;

}
