/*
 * Converts SNMP and SSH parameters into flat column maps and creates SNMP records through a REST
 * POST to the CommonPara resource. setCommonPara turns a SnmpProtocolPara into column keys,
 * storing enum fields as ordinals or levels. fillParam wraps that map as {"objects":[map]} JSON in
 * the request body. insertData runs both steps, posts the request and reads the new record id from
 * the first element of the response's "objects" list. setSshCommonPara builds a similar map for
 * SSH keys but does not send it.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.bean.SSHKeyParam;
import com.huawei.nce.analyzer.app.service.inf.ISnmpProtocolParaService;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumLoginType;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.resthelper.JsonMapperUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * snmp协议参数
 */
public class SnmpProtocolParaService implements ISnmpProtocolParaService
{
    
    /**
     * These constants are the column names of a CommonPara record as sent in request bodies.
     */
    private static final String COMMONPARA_ID = "id";
    
    private static final String COMMONPARA_NESSHKEY = "nesshkey";
    
    private static final String COMMONPARA_USERSSHKEY = "usersshkey";
    
    private static final String COMMONPARA_PROTOCOL = "protocol";
    private static final String COMMONPARA_VERSION = "version";
    private static final String COMMONPARA_IP = "ip_addr";
    private static final String COMMONPARA_PORT = "port_number";
    private static final String COMMONPARA_REPEAT_TIME = "repeat_time";
    private static final String COMMONPARA_OVERTIME = "overtime";
    private static final String COMMONPARA_SAFEUSER = "safe_user";
    private static final String COMMONPARA_SAFE_LEVEL = "safe_level";
    private static final String COMMONPARA_CERTF_PROTCL = "certf_protcl";
    private static final String COMMONPARA_CERTF_KEY = "certf_passwd";
    private static final String COMMONPARA_ENCRYPT_PROTCL = "encrypt_protcl";
    private static final String COMMONPARA_ENCRYPT_KEY = "encrypt_passwd";
    private static final String COMMONPARA_COMMUNITY_RD = "community_rd";
    private static final String COMMONPARA_COMMUNITY_WR = "community_wr";
    private static final String URI_COMMONPARA_DATA = "/rest/pmeresmgmt/v1/resources/CommonPara/objects";
    /**
     * The same key wraps the request list in fillParam and is read back from the response in
     * insertData.
     */
    private static final String OBJ_KEY = "objects";
    
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpProtocolParaService.class);
    
    @Override
    public Map<String, Object> setSshCommonPara(SSHKeyParam keyParam)
    {
        Map<String, Object> paraMap = new HashMap<String, Object>();
        // The id is always present, even if null. The key fields are added only when non-empty, so
        // omitted keys can be told apart from empty ones.
        paraMap.put(COMMONPARA_ID, keyParam.getSnmpId());
        if (StringUtils.isNotEmpty(keyParam.getNeSshKey()))
        {
            paraMap.put(COMMONPARA_NESSHKEY, keyParam.getNeSshKey());
        }
        if (StringUtils.isNotEmpty(keyParam.getUserSshKey()))
        {
            paraMap.put(COMMONPARA_USERSSHKEY, keyParam.getUserSshKey());
        }
        return paraMap;
    }
    
    @Override
    public String insertData(SnmpProtocolPara para)
        throws ServiceException, IOException
    {
        RestfulParametes restparametes = new RestfulParametes();
        String result = "";
        Map<String, Object> paraMap = setCommonPara(para);
        fillParam(restparametes, paraMap);
        RestfulResponse rsp =
            new RestAdapter(RestfulBackendProxy.getRestful()).post(URI_COMMONPARA_DATA, restparametes);
        // Returns "" when there is no response or no "objects" entry, rather than throwing.
        if (rsp != null)
        {
            @SuppressWarnings("unchecked")
            Map<String, Object> invRsp = (Map<String, Object>)JsonUtil.fromJson(rsp.getResponseContent(), Map.class);
            if (invRsp != null && invRsp.get(OBJ_KEY) != null)
            {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> dataList = (List<Map<String, Object>>)invRsp.get(OBJ_KEY);
                LinkedHashMap<String, Object> attrMap = (LinkedHashMap<String, Object>)dataList.get(0);
                // Only the first created object is read, matching the single-element list that
                // fillParam sends.
                result = (String)attrMap.get(COMMONPARA_ID);
            }
            else
            {
                LOGGER.error("add record failed:");
            }
        }
        return result;
    }
    
    @Override
    public Map<String, Object> setCommonPara(SnmpProtocolPara para)
    {
        Map<String, Object> paraMap = new HashMap<String, Object>();
        
        if (null != para.getEncryptProtocal())
        {
            // Stores the enum ordinal, so the stored number depends on the enum's declaration
            // order.
            paraMap.put(COMMONPARA_ENCRYPT_PROTCL, para.getEncryptProtocal().ordinal());
        }
        if (null != para.getVersionID())
        {
            // The optional enum columns are left out of the map when the field is null, while the
            // plain fields below are always put, even when null.
            paraMap.put(COMMONPARA_VERSION, para.getVersionID().ordinal());
        }
        paraMap.put(COMMONPARA_IP, para.getIp());
        paraMap.put(COMMONPARA_PORT, para.getPort());
        paraMap.put(COMMONPARA_REPEAT_TIME, para.getRetryTimes());
        paraMap.put(COMMONPARA_OVERTIME, para.getTimeOut());
        paraMap.put(COMMONPARA_SAFEUSER, para.getSecureUserName());
        if (null != para.getAuthProtocal())
        {
            paraMap.put(COMMONPARA_CERTF_PROTCL, para.getAuthProtocal().ordinal());
        }
        if (null != para.getSecurityLevel())
        {
            // The security level is stored through getLevel() rather than as an ordinal, unlike
            // the other enums.
            paraMap.put(COMMONPARA_SAFE_LEVEL, para.getSecurityLevel().getLevel());
        }
        paraMap.put(COMMONPARA_CERTF_KEY, para.getAuthPassword());
        paraMap.put(COMMONPARA_ENCRYPT_KEY, para.getEncryptPassword());
        paraMap.put(COMMONPARA_COMMUNITY_RD, para.getGetCommunity());
        paraMap.put(COMMONPARA_COMMUNITY_WR, para.getSetCommunity());
        // The protocol column is always the SNMP login type, whatever the input.
        paraMap.put(COMMONPARA_PROTOCOL, EnumLoginType.SNMP.ordinal());
        return paraMap;
    }
    
    private void fillParam(RestfulParametes restParametes, Map<String, Object> params)
        throws IOException
    {
        if (null == params || null == restParametes)
        {
            LOGGER.error("Invalid args input.");
            // Null arguments fail fast with IllegalArgumentException before any header or body is
            // set.
            throw new IllegalArgumentException("Invalid args input.");
        }
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // 添加操作之前先设置http的请求类型
        restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        dataList.add(params);
        Map<String, List<Map<String, Object>>> paramMap = new HashMap<String, List<Map<String, Object>>>();
        paramMap.put(OBJ_KEY, dataList);
        restParametes.setRawData(JsonMapperUtil.getMapper().writeValueAsString(paramMap));
        
    }
    
}
