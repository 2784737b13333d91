/*
 * Helpers for getting resource ids: a random UUID, a lookup of one NE's id by IP address through
 * ScanNativeKeyUtil, and a batch lookup that posts external ids to an ID generation REST service.
 * The batch path Base64-encodes each external id for the request. It then decodes the ids in the
 * response back to plain strings to key the result map, so callers look results up by their
 * original inputs.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.anly.inv.cbb.nativekey.ScanNativeKeyUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections4.CollectionUtils;

public class IDGenProxy
{
    private static final Logger LOGGER = OssLogFactory.getLogger(IDGenProxy.class);
    
    private IDGenProxy()
    {
        
    }
    
    /**
     * Random UUID in its standard 36-character hyphenated text form, made without calling any
     * service.
     */
    public static String createUuid()
    {
        return UUID.randomUUID().toString();
    }
    
    public static String getResIdByExtId(String extId)
            throws ServiceException
    {
        // The lookup uses property ipAddr under type NE, and only the first match's uuid is
        // returned.
        Map<String, String> ipMap = new HashMap<>();
        ipMap.put("ipAddr", extId);
        List<Map<String, String>> idMapList =
                ScanNativeKeyUtil.getUuidByProperty("NE", Collections.singletonList(ipMap));
        // An empty result yields null rather than an exception, so callers must check for it.
        if(CollectionUtils.isEmpty(idMapList))
        {
            LOGGER.error("get id MapList from idgen is null!");
            return null;
        }
        return idMapList.get(0).get("uuid");
    }
    
    @SuppressWarnings("unchecked")
    public static Map<String, String> getResIdByExtIds(List<String> extIdList)
    {
        Map<String, String> exIdToResIdMap = new HashMap<String, String>();
        
        if(CollectionUtils.isEmpty(extIdList))
        {
            LOGGER.warn("exIdList is empty!");
            return exIdToResIdMap;
        }
        
        List<Map<String, String>> exIdMapList = new ArrayList<Map<String, String>>();
        
        for(String extId : extIdList)
        {
            // URL-safe Base64 without padding. The response must echo the same encoding for the
            // decode below to restore the original key.
            String parsedExtId = Base64.encodeBase64URLSafeString(extId.getBytes(StandardCharsets.UTF_8));
            Map<String, String> map = new HashMap<>();
            map.put("exid", parsedExtId);
            exIdMapList.add(map);
        }
        
        RestfulParametes restParametes = new RestfulParametes();
        restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        Map<String, List<Map<String, String>>> reqMap = new HashMap<>();
        reqMap.put("exids", exIdMapList);
        try
        {
            // The body has the form {"exids":[{"exid":...}, ...]}; a serialisation failure is
            // caught below and yields an empty map.
            restParametes.setRawData(new ObjectMapper().writeValueAsString(reqMap));
            RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).post("/rest/utrafficinvidgenservice/v3/ids",
                    restParametes);
            List<Map<String, String>> idMapList = new ArrayList<>();
            // A null response, any status other than 200, or a body without an ids key leaves
            // idMapList empty, so the method returns an empty map without logging anything.
            if(rsp != null && rsp.getStatus() == 200)
            {
                Map<String, List<Map<String, String>>> resultMap =
                        JsonUtil.fromJson(rsp.getResponseContent(), new MapListReference());
                if(resultMap != null && resultMap.containsKey("ids"))
                {
                    idMapList = resultMap.get("ids");
                }
            }
            
            // Each entry is read for exid and uuid. When the same external id appears twice, the
            // last entry wins.
            for(Map<String, String> map : idMapList)
            {
                String extId = new String(Base64.decodeBase64(map.get("exid")), "UTF-8");
                String resId = map.get("uuid");
                exIdToResIdMap.put(extId, resId);
            }
        }
        catch(UnsupportedEncodingException | ServiceException | JsonProcessingException e)
        {
            // Failures are only logged, and any pairs added before the failure stay in the
            // returned map.
            LOGGER.error("generate id from idGen failed :", e);
        }
        
        return exIdToResIdMap;
    }
    
    /**
     * Type token that lets JsonUtil.fromJson build the nested generic map and list types, which
     * erasure would otherwise lose.
     */
    static class MapListReference extends
            TypeReference<Map<String, List<Map<String, String>>>>
    {
        
    }
}
