/*
 * Exposes create, read, update and delete of SNMP protocol parameters over REST. Each method
 * converts between the REST model and the inventory model with ModelUtils.transferObject, then
 * calls SNMPProtocolParaService. Each logs the elapsed milliseconds in a finally block, so the
 * timing appears even when the service throws.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.SNMPProtocolParaResourceDelegate;
import com.huawei.nce.analyzer.model.NWInvSNMPProtocolPara;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SNMPProtocolParaService;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class SNMPProtocolParaResourceDelegateImpl implements SNMPProtocolParaResourceDelegate {

    /**
     * The qualifier selects the bean named SNMPProtocolParaService among the candidates of this
     * type.
     */
    @Autowired
    @Qualifier("SNMPProtocolParaService")
    private SNMPProtocolParaService service;

    private static final Logger LOGGER = LoggerFactory.getLogger(SNMPProtocolParaResourceDelegateImpl.class);

    @Override
    public void update(HttpContext context, NWInvSNMPProtocolPara searchDetail) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            service.update(ModelUtils.transferObject(searchDetail, com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvSNMPProtocolPara.class));
        } finally {
            long endTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call put: {}", endTime);
        }
    }

    @Override
    public void add(HttpContext context, NWInvSNMPProtocolPara searchDetail) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            service.insert(ModelUtils.transferObject(searchDetail, com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvSNMPProtocolPara.class));
        } finally {
            long endTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call add: {}", endTime);
        }
    }

    @Override
    public void delete(HttpContext context, String ids) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            // Ids are comma-separated and kept as strings; for example, "a,b" becomes [a, b].
            // String.split drops trailing empty pieces, so "a,b," also gives two ids, while "a,,b"
            // keeps an empty middle id.
            String[] idString = ids.split(",");
            List<String> idArray = new ArrayList<>(idString.length);
            for (String id : idString) {
                idArray.add(id);
            }
            service.deleteByIDs(idArray);
        } finally {
            long endTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call delete: {}", endTime);
        }
    }

    @Override
    public NWInvSNMPProtocolPara get(HttpContext context, String id) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            // The stored record is converted back to the REST model before returning; the finally
            // block logs after the value is computed.
            return ModelUtils.transferObject(service.get(id), NWInvSNMPProtocolPara.class);
        } finally {
            long endTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call get: {}", endTime);
        }
    }
}
