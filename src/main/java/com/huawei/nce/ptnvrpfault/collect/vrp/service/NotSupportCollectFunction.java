/*
 * Fallback function for items with no registration matching the device's product and version: it
 * logs a warning naming the item and the NE's IP, product type and version, and returns a response
 * without sending anything to the device.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ErrorKey;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;

import javax.security.auth.login.AccountException;

/**
 * 未支持产品版本的采集功能
 *
 */
public class NotSupportCollectFunction
        implements CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> {
    private final static Logger LOGGER = UniCollectLogFactory.getLogger(NotSupportCollectFunction.class);

    @Override
    public ScriptResponse apply(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) throws AccountException {
        NeBaseInfo neInfo = iContext.getNeInfo();
        LOGGER.warn("CollectName: {} not support ne ip: {}, product type: {}, version: {}",
                iContext.getCollectItemName(), neInfo.getIp(), neInfo.getProductType(), neInfo.getProductVersion());
        // The code is SUCCESS, so an unsupported item carries the not-supported message but is not
        // reported with a failure code.
        return new ScriptResponse(EnumScriptErrorCode.SUCCESS.name(),
                ErrorKey.PTN_VRP_NOT_SUPPORT_ERROR.toString());
    }
}
