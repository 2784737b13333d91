/*
 * Search details are stored, counted, read and deleted through REST calls to a remote
 * resource-discovery service, not a local store. Each method builds a URL from one of the constant
 * templates and the given record id or ids, sends it with RESTClientKit, and unwraps the response
 * object. No state is shared between calls beyond the logger and the URL constants. Each
 * ServiceException is logged and swallowed, so callers get 0, an empty list or no effect instead
 * of an error.
 */
package com.huawei.nce.analyzer.app.dao.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.dao.inf.ISearchDetailDao;
import com.huawei.nce.analyzer.app.nescan.model.SearchDetail;
import com.puer.framework.base.resthelper.RESTClientKit;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

@Component
@Repository
public class SearchDetailDao implements ISearchDetailDao {
    
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SearchDetailDao.class);
    
    @Override
    public int countBySearchRd(long recordid) {
        try {
            // The "{}" placeholder sits in the id query parameter, so recordid 42 gives
            // ...&id=42&isWithResult=false.
            String queryUrl = POST_DETAIL_ACTION_URL.replace("{}", String.valueOf(recordid));
            // The response object is cast to Integer and unboxed to the int return; only
            // ServiceException is caught here.
            return (Integer) RESTClientKit.postTo(queryUrl, null, null, Integer.class)
                .getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", POST_DETAIL_ACTION_URL, e);
            // A failed call reports zero, which callers cannot tell apart from a record with no
            // details.
            return 0;
        }
    }
    
    @Override
    public int countBySearchRdWithResult(long recordid) {
        try {
            // Same count request as countBySearchRd, but the template asks for isWithResult=true.
            String queryUrl = POST_DETAIL_COUNT_URL.replace("{}", String.valueOf(recordid));
            return (Integer) RESTClientKit.postTo(queryUrl, null, null, Integer.class)
                .getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", POST_DETAIL_COUNT_URL, e);
            return 0;
        }
    }
    
    /**
     * Type reference for deserializing a list of search details.
     */
    static class SearchDetailTypeList extends TypeReference<List<SearchDetail>> {
        
        public SearchDetailTypeList() {}
    }
    
    @Override
    public void save(SearchDetail searchDetail) {
        try {
            // The detail is sent as the POST body and the String response is discarded; a failure
            // is only logged, so the caller cannot tell whether the save happened.
            RESTClientKit.postTo(POST_DETAIL_URL, searchDetail, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", POST_DETAIL_URL, e);
        }
        
    }
    
    @Override
    public List<SearchDetail> getByRecordId(long recordid) {
        try {
            // This template uses a "{id}" path placeholder rather than "{}", so recordid 7 gives
            // .../detail/7.
            String queryUrl = GET_DETAIL_USEID_URL.replace("{id}", String.valueOf(recordid));
            // SearchDetailTypeList subclasses Jackson's TypeReference so the generic
            // List<SearchDetail> type survives erasure and the JSON array is read into
            // SearchDetail elements.
            return (List<SearchDetail>) RESTClientKit.getFrom(queryUrl, null, new SearchDetailTypeList(), false)
                .getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_DETAIL_USEID_URL, e);
            // On failure an empty list is returned, so callers need no null check.
            return new ArrayList<SearchDetail>();
        }
    }
    
    @Override
    public void deleteByRecordIds(List<Long> idList) {
        // getIds runs before the try, so a null idList throws NullPointerException before any
        // request is made.
        String idString = getIds(idList);
        // For idList [3, 5] this gives .../detail?ids=3,5; an empty list leaves "ids=" with no
        // value.
        String queryURL = DEL_DETAIL_USEIDS_URL.concat(idString);
        try {
            RESTClientKit.delete(queryURL, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", DEL_DETAIL_USEIDS_URL, e);
        }
    }
    
    /**
     * URL for counting the details of a record, without results.
     */
    public static final String POST_DETAIL_ACTION_URL =
        "/rest/resdiscoveryservice/v1/detail/action?actionID=statistics"
            + "&id={}&isWithResult=false";
    
    /**
     * URL for counting the details of a record, with results.
     */
    public static final String POST_DETAIL_COUNT_URL =
        "/rest/resdiscoveryservice/v1/detail/action?actionID=statistics"
            + "&id={}&isWithResult=true";
    
    public static final String POST_DETAIL_URL = "/rest/resdiscoveryservice/v1/detail";
    
    public static final String GET_DETAIL_USEID_URL = "/rest/resdiscoveryservice/v1/detail/{id}";
    
    public static final String DEL_DETAIL_USEIDS_URL =
        "/rest/resdiscoveryservice/v1/detail?ids=";
        
    private static final String COMMA = ",";
    
    /**
     * Joins the ids into a comma-separated string.
     * 
     * @param idList idList
     */
    public String getIds(List<Long> idList) {
        // Every id but the last is followed by a comma, so [1, 2, 3] becomes "1,2,3" and an empty
        // list becomes "". A null element is appended as the text "null".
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
