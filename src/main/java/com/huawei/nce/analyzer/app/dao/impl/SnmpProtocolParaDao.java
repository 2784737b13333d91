/*
 * SNMP protocol parameters are stored, read, updated and deleted on the remote resource-discovery
 * service's snmpparam endpoint, using RESTClientKit. A delete by a single id is wrapped in a
 * one-element list and goes through the list delete, which sends all ids as one comma-joined query
 * parameter. A ServiceException is logged and swallowed, and getById then returns null.
 */
package com.huawei.nce.analyzer.app.dao.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.dao.inf.ISnmpProtocolParaDao;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.resthelper.RESTClientKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

/**
 * 
 * SnmpProtocolParaDao implement.
 */
@Component
@Repository
public class SnmpProtocolParaDao implements ISnmpProtocolParaDao {
    
    /**
     * Defined SNMP Protocol Parameter URL.
     */
    private static final String SNMP_PROTOCOL_PARAM_URL =
        "/rest/resdiscoveryservice/v1/snmpparam";
    
    private static final String COMMA = ",";
    
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory
        .getLogger(SnmpProtocolParaDao.class);
    
    @Override
    public void deleteById(String id) {
        
        // StringUtils.isEmpty is true for both null and "", so neither sends a request; any other
        // id becomes a one-element list.
        if (!StringUtils.isEmpty(id)) {
            List<String> ids = new ArrayList<String>();
            ids.add(id);
            deleteByIds(ids);
        }
        
    }
    
    @Override
    public void deleteByNeId(String id) {
    }
    
    @Override
    public void deleteByIds(List<String> ids) {
        // Here the ids travel in a query map rather than being concatenated onto the URL; ["a",
        // "b"] is sent as ids=a,b.
        Map<String, String> query = new HashMap<String, String>();
        // getIds runs outside the try, so a null list throws NullPointerException before the
        // request.
        query.put("ids", getIds(ids));
        try {
            RESTClientKit.delete(SNMP_PROTOCOL_PARAM_URL, query, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Service Exception throw while delete by IDS, e:", e);
        }
        
    }
    
    @Override
    public SnmpProtocolPara getById(String id) {
        try {
            // The id is appended as a path segment by string concatenation, so id p1 gives
            // .../snmpparam/p1 and a null id becomes the literal segment "null".
            return (SnmpProtocolPara) RESTClientKit.getFrom(
                SNMP_PROTOCOL_PARAM_URL + "/" + id, null,
                SnmpProtocolPara.class).getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Service Exception throw while get by ID, e:", e);
            // On failure this returns null rather than an empty object, so callers must check for
            // null.
            return null;
        }
    }
    
    @Override
    public List<SnmpProtocolPara> getByNeId(String neid) {
        return null;
    }
    
    @Override
    public void insert(SnmpProtocolPara para) {
        try {
            // Creation is a POST of the parameter object to the base URL, and update below is a
            // PUT to the same URL.
            RESTClientKit.postTo(SNMP_PROTOCOL_PARAM_URL, para, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Service Exception throw while add SNMP Protocol Parameter e:", e);
        }
        
    }
    
    @Override
    public void update(SnmpProtocolPara snmp) {
        try {
            RESTClientKit.putTo(SNMP_PROTOCOL_PARAM_URL, snmp, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Service Exception throw while update SNMP Protocol Parameter e:", e);
        }
    }
    
    /**
     * Joins the ids into a comma-separated string.
     * 
     * @param idList idList
     */
    public String getIds(List<String> idList) {
        // The ids are joined with commas and none trails the last one: ["a", "b"] becomes "a,b",
        // an empty list gives "" and a null element appears as "null".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            String l = idList.get(i);
            if (i == idList.size() - 1) {
                sb.append(l);
            }
            else {
                
                sb.append(l);
                sb.append(COMMA);
            }
        }
        return sb.toString();
    }
    
}
