/*
 * Answers whether a module supports collection for the given parameters by looking up that
 * module's ToCollectSupportAdaptor through ToCollectSupports and delegating the check to it. A
 * MonitorException from the lookup or the check is logged with the parameters and reported as
 * unsupported.
 */
package com.huawei.nce.pm.support.adaptor;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.support.adaptor.toc.ToCollectSupportAdaptor;
import com.huawei.nce.pm.support.adaptor.toc.ToCollectSupports;
import com.huawei.nce.pm.support.model.SupportParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * to collect 支持服务
 */
public class ToCollectSupportService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ToCollectSupportService.class);

    /**
     * 是否支持
     *
     * @param moduleId    模块id
     * @param supportData 支持数据
     * @return 是否支持
     */
    public boolean isSupport(String moduleId, SupportParam supportData) {
        boolean isSupport;
        try {
            ToCollectSupportAdaptor toCollectSupportAdaptor = ToCollectSupports.getSupportAdaptor(moduleId);
            isSupport = toCollectSupportAdaptor.isSupport(supportData);
        } catch (MonitorException e) {
            LOGGER.error("unsupported.{}", supportData, e);
            isSupport = false;
        }

        return isSupport;
    }
}
