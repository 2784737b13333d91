/*
 * IP pairs that belong to a search record are saved, read and deleted through the remote
 * resource-discovery service's ippair endpoint, using RESTClientKit. Each method uses one URL
 * constant and sends either the pairs, a record id or a comma-joined id list. A ServiceException
 * is logged and swallowed, and reads then return an empty list.
 */
package com.huawei.nce.analyzer.app.dao.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.dao.inf.ISearchIpPairDao;
import com.huawei.nce.analyzer.app.nescan.model.SearchIpPair;
import com.puer.framework.base.resthelper.RESTClientKit;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class SearchIpPairDao implements ISearchIpPairDao {
    
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SearchIpPairDao.class);
    
    @Override
    public void saveIpList(List<SearchIpPair> ipsList) {
        try {
            // The whole list is sent as one POST body, so a batch is saved in one request; the
            // String response is ignored.
            RESTClientKit.postTo(GET_ALL_IPPAIR_URL_POST, ipsList, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}], exception:", GET_ALL_IPPAIR_URL_POST, e);
        }
    }
    
    /**
     * Type reference for deserializing a list of IP pairs.
     */
    static class SearchIpPairListType extends TypeReference<List<SearchIpPair>> {
        
        public SearchIpPairListType() {}
    }
    
    @Override
    public List<SearchIpPair> getByRecordId(long recordid) {
        try {
            // The id is appended after the prefix's trailing slash, so recordid 12 gives
            // .../ippair/12.
            String getURL = GET_ALL_IPPAIR_URL_GET.concat(String.valueOf(recordid));
            // SearchIpPairListType carries the List<SearchIpPair> element type to the JSON
            // deserializer.
            return (List<SearchIpPair>) RESTClientKit.getFrom(getURL, null, new SearchIpPairListType())
                .getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}], exception:", GET_ALL_IPPAIR_URL_GET, e);
            return new ArrayList<SearchIpPair>();
        }
    }
    
    @Override
    public void deleteByRecordIds(List<Long> idList) {
        try {
            // Although getIds is inside the try, only ServiceException is caught, so a null idList
            // still throws NullPointerException to the caller.
            String ids = getIds(idList);
            // For [4, 9] this gives .../ippair?ids=4,9.
            String deleteURL = GET_ALL_IPPAIR_URL_DELETE.concat(ids);
            RESTClientKit.delete(deleteURL, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}], exception:", GET_ALL_IPPAIR_URL_DELETE, e);
        }
    }
    
    /**
     * GET_ALL_IPPAIR_URL_POST.
     * postIpPair的restUrl
     */
    public static final String GET_ALL_IPPAIR_URL_POST =
        "/rest/resdiscoveryservice/v1/ippair";
    
    /**
     * GET_ALL_IPPAIR_URL_GET.
     * URL prefix for getting the IP pairs of a record.
     */
    public static final String GET_ALL_IPPAIR_URL_GET =
        "/rest/resdiscoveryservice/v1/ippair/";
    
    public static final String GET_ALL_IPPAIR_URL_DELETE =
        "/rest/resdiscoveryservice/v1/ippair?ids=";
    
    public static final String COMMA = ",";
    
    /**
     * Joins the ids into a comma-separated string.
     * 
     * @param idList idList
     */
    public String getIds(List<Long> idList) {
        // The ids are joined with commas and none trails the last one: [4, 9] becomes "4,9" and an
        // empty list becomes "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            Long l = idList.get(i);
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
