/*
 * Stores and reads topology network-context settings through NetTopoContextDao, limited to four
 * keys: gatewayType, lswType, gatewayVpnName and serviceGatewayType. An update writes one DAO
 * record per map entry and validates each key first. A read loads all records and projects them
 * onto the four keys. The DAO must be set through setNetTopoContextDao before either call.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.bean.NetContextPara;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.NetTopoContextDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopoNetContextService implements ITopoNetContextService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopoNetContextService.class);


    private NetTopoContextDao netTopoContextDao;
    /**
     * These four key names are the only keys accepted on update and returned on read.
     */
    private static final String SERVICEGATEWAYTYPE = "serviceGatewayType";
    private static final String LSWTYPE = "lswType";
    private static final String GATEWAYVPNNAME = "gatewayVpnName";
    private static final String GATEWAYTYPE = "gatewayType";

    @Override
    public void updateTopoNetContext(
            Map<String, String> contextPara)
            throws ServiceException {
        // Entries are written one at a time, in the map's iteration order. An invalid key stops
        // the loop with HTTP 400, and entries already written before it stay persisted.
        for (Map.Entry<String, String> entry : contextPara.entrySet()) {
            NetContextPara param = new NetContextPara();
            param.setKey(entry.getKey());
            param.setValue(entry.getValue());

            if (!isValidParam(param)){
                ServiceException e = new ServiceException("1000006", "Invalid netcontext param,key is " + param.getKey());
                e.setHttpCode(400);
                throw e;
            }
            netTopoContextDao.updateTopoContext(param);
        }
    }

    @Override
    public Map<String, String> getTopoNetContext()
            throws ServiceException {
        List<NetContextPara> paramList = netTopoContextDao.getTopoContext();
        Map<String,String> paramMap = new HashMap<>();
        // A null or empty record list is logged as an error and gives an empty map.
        if(CollectionUtils.isEmpty(paramList)){
            LOGGER.error("query netcontext svc error");
            return paramMap;
        }
        Map<String,String> paramMaps = new HashMap<>();
        for (NetContextPara param : paramList) {
            // If two records share a key, the later one in the list wins.
            paramMaps.put(param.getKey(), param.getValue());
        }
        // When any records exist, the result has exactly these four keys. A key with no record
        // maps to null, and records with other keys are dropped.
        paramMap.put(GATEWAYTYPE, paramMaps.get(GATEWAYTYPE));
        paramMap.put(LSWTYPE, paramMaps.get(LSWTYPE));
        paramMap.put(GATEWAYVPNNAME, paramMaps.get(GATEWAYVPNNAME));
        paramMap.put(SERVICEGATEWAYTYPE, paramMaps.get(SERVICEGATEWAYTYPE));
        return paramMap;
    }

    /**
     * Matching is exact and case sensitive; for example "GatewayType" is rejected.
     */
    private boolean isValidParam(NetContextPara param){
        String key = param.getKey();
        return GATEWAYTYPE.equals(key)
                || LSWTYPE.equals(key)
                || GATEWAYVPNNAME.equals(key)
                || SERVICEGATEWAYTYPE.equals(key);
    }

    public NetTopoContextDao getNetTopoContextDao() {
        return netTopoContextDao;
    }

    public void setNetTopoContextDao(NetTopoContextDao netTopoContextDao) {
        this.netTopoContextDao = netTopoContextDao;
    }
}
