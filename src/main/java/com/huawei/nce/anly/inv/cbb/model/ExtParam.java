package com.huawei.nce.anly.inv.cbb.model;

/**
 * 网元实例查询请求里的资源扩展属性（PMGetNEInstanceInfoReq.resExtAttrList 的元素）。
 */
public class ExtParam {
}
