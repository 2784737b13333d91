/*
 * Serves REST reads and writes of the access settings for a non-gateway NE. get fetches the stored
 * settings from the resdiscoveryservice endpoint and filters them. It then picks the QX protocol
 * type through isSSLMode, which does two inventory lookups: first the NE by uuid, then its gateway
 * NE by the GNEID the first record reports. The gateway's port is compared with SSL_PORT. save
 * copies the view object into the persisted model and stores it through the DAO, and it writes an
 * operation log whether the save succeeded, changed zero rows or threw.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.impl.EnumQXProtocalType;
import com.huawei.nce.analyzer.app.impl.NonGatewayNEConfig;
import com.huawei.nce.analyzer.app.impl.NonGatewayNEConfigUtils;
import com.huawei.nce.analyzer.app.nescan.entity.InvRsp;
import com.huawei.nce.analyzer.delegate.NonGatewayNEConfigWebResourceDelegate;
import com.huawei.nce.analyzer.model.NonGatewayNEConfigVo;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.impl.NonGatewayNEConfigDao;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NonGatewayNEConfigWebResourceDelegateImpl implements NonGatewayNEConfigWebResourceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(NonGatewayNEConfigResourceDelegateImpl.class);

    /**
     * Gateway port value that marks SSL mode; it is compared as a string with the "port" field of
     * the gateway's inventory record.
     */
    private static final String SSL_PORT = "5432";

    @Autowired
    private NonGatewayNEConfigDao dao;

    @Override
    public String get(HttpContext context, String neId) throws ServiceException {
        NonGatewayNEConfig config = null;
        String url = "/rest/resdiscoveryservice/v1/nongatewayneconfig";
        // Only this fetch is guarded: if it fails, get returns null instead of throwing, but a
        // ServiceException from isSSLMode below still reaches the caller.
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.put("neId", neId);
            config = JsonUtil.fromJson(new RestAdapter(RestfulBackendProxy.getRestful())
                    .get(url, restfulParametes)
                    .getResponseContent(), NonGatewayNEConfig.class);
        } catch (ServiceException e1) {
            LOGGER.error(url, e1);
            return null;
        }
        // When nothing is stored, an empty config is returned anyway, so the caller always
        // receives a protocol type.
        if (config != null) {
            NonGatewayNEConfigUtils.filter(config);
        } else {
            LOGGER.error("no ngne config in db.");
            config = new NonGatewayNEConfig();
        }
        if (isSSLMode(neId)) {
            config.setQxProtocalType(EnumQXProtocalType.QX_SSL);
        } else {
            config.setQxProtocalType(EnumQXProtocalType.QX);
        }
        LOGGER.info("getTerminalAccessProtocolParam Success.");
        return JsonUtil.toJson(config);
    }

    /**
     * Returns true only when both lookups find a record and the gateway's port equals SSL_PORT
     * exactly. An empty or unparsable response at either step returns false, which get turns into
     * plain QX.
     */
    private boolean isSSLMode(final String neId) throws ServiceException {
        RestfulParametes ngneParm = new RestfulParametes();
        ngneParm.put("filter", String.format("{\"uuid\":[\"%s\"]}", neId));
        String json = new RestAdapter(RestfulBackendProxy.getRestful()).get("/rest/invdcservice/v1/datasync/NetworkElement/", ngneParm).getResponseContent();
        InvRsp rsp = JsonUtil.fromJson(json, InvRsp.class);
        if (rsp == null || CollectionUtils.isEmpty(rsp.getData())) {
            LOGGER.error(String.format("fail to find ngne port according the uuid:%s", neId));
            return false;
        }

        // Only the first matching record is used; its GNEID value becomes the dsrcResID filter
        // that finds the gateway.
        Map<String, String> result = (Map<String, String>) rsp.getData().get(0);
        String gNEID = result.get("GNEID");
        RestfulParametes gneParm = new RestfulParametes();
        gneParm.put("filter", String.format("{\"dsrcResID\":[\"%s\"]}", result.get("GNEID")));
        json = new RestAdapter(RestfulBackendProxy.getRestful()).get("/rest/invdcservice/v1/datasync/NetworkElement/", gneParm).getResponseContent();
        rsp = JsonUtil.fromJson(json, InvRsp.class);
        if (rsp == null || CollectionUtils.isEmpty(rsp.getData())) {
            LOGGER.error("fail to find gne according the dsrcid:{}", gNEID);
            return false;
        }

        result = (Map<String, String>) rsp.getData().get(0);
        return SSL_PORT.equals(result.get("port"));
    }

    @Override
    public Boolean save(HttpContext context, NonGatewayNEConfigVo config) throws ServiceException {
        if (config == null) {
            throw new ServiceException("config is empty", 400);
        }
        // rs stays false until the DAO reports at least one affected row, so the finally block
        // logs FAILURE both for exceptions and for saves that change zero rows.
        boolean rs = false;
        try {
            // handle runs before the copy, so any change it makes to config is what gets stored.
            NonGatewayNEConfigUtils.handle(config);

            // Only neId, userName and password reach the persisted model; neName is used only for
            // the operation log.
            com.huawei.nce.analyzer.model.NonGatewayNEConfig daoConfig = new com.huawei.nce.analyzer.model.NonGatewayNEConfig();
            daoConfig.setNeId(config.getNeId());
            daoConfig.setUserName(config.getUserName());
            daoConfig.setPassword(config.getPassword());

            rs = this.dao.save(daoConfig) > 0;
            return rs;
        } finally {
            // Runs on success and on exception, and only after the null check above, so config is
            // non-null here. The log text is resolved in the request's locale, with the NE name as
            // its argument.
            Locale loc = ResourceUtil.getRequestLocale();
            String showName = config.getNeName();
            String sourceName = ResourceUtil.getMessage("system.neMgr", loc);
            String operationName = ResourceUtil.getMessage("system-mgmt.ne.nongatewayneconfig.update", loc);
            String detailInfo = ResourceUtil.getMessage("probe-mgmt.netbuck.updateNongatewayConfig", new Object[]{showName}, loc);
            OperationLogUtils.writeLogString(context.getHttpServletRequest(), LogLevel.MINOR, sourceName, sourceName, operationName, detailInfo, rs ? LogResult.SUCCESSFUL : LogResult.FAILURE);
        }
    }
}
