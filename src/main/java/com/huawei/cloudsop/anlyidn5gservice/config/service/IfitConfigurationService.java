package com.huawei.cloudsop.anlyidn5gservice.config.service;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.IfitConfigReq;
import com.huawei.cloudsop.anlyidn5gservice.model.IfitConfigResp;

/**
 * IFIT配置下发服务
 *
 */
public interface IfitConfigurationService {
    /**
     * 执行IFIT下发内部函数
     *
     * @param context   画像下发请求上下文
     * @param beginIfit 画像下发请求
     * @return IfitConfigResp 画像下发响应
     */
    IfitConfigResp doConfig(HttpContext context, IfitConfigReq beginIfit);


}
