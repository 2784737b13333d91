package com.huawei.cloudsop.anlyidn5gservice.config.service.parse;

import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryReq;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryResp;
import com.huawei.nce.analyzer.util.AnlyServiceException;

/**
 * Each implementation handles the queryObj value returned by supportQueryObjectName. The entity
 * parsers reject any other value in queryObjects.
 */
public interface ObjectQueryParse {
    /**
     * 查询对象
     *
     * @param objectQueryReq 对象查询请求
     * @return 对象查询明细
     * @throws AnlyServiceException ex
     */
    ObjectQueryResp queryObjects(ObjectQueryReq objectQueryReq) throws AnlyServiceException;

    /**
     * 支持查询对象的名字
     *
     * @return 对象名称
     */
    String supportQueryObjectName();


    /**
     * 查询参数校验
     *
     * @param queryReq 请求参数
     * @throws AnlyServiceException 参数不合法
     */
    void checkQueryReqValid(ObjectQueryReq queryReq) throws AnlyServiceException;
}
