/*
 * Two configuration query operations: queryConfigData answers a filtered config query and may
 * throw AnlyServiceException, while queryConfigDataByConfigName looks up named configs for a given
 * set of objects.
 */
package com.huawei.cloudsop.anlymodelservice.service.configquery;

import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectResp;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryResp;
import com.huawei.nce.analyzer.util.AnlyServiceException;

public interface IConfigQuery {

    /**
     * 根据条件配置名称查询配置信息
     *
     * @param configQueryReq 查询命令
     * @return ConfigQueryResp的返回结果
     * @throws AnlyServiceException 查询异常
     */
    ConfigQueryResp queryConfigData(ConfigQueryReq configQueryReq) throws AnlyServiceException;

    /**
     * 根据name查拓展表
     *
     * @param configQueryReq configQueryReq
     * @return ConfigQueryByObjectResp
     */
    ConfigQueryByObjectResp queryConfigDataByConfigName(ConfigQueryByObjectReq configQueryReq);
}
