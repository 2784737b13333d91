/*
 * Search records, kept under the history URLs, are created, read, updated, deleted, paged and
 * counted on the remote resource-discovery service through RESTClientKit. A few shared URL
 * constants serve several operations, told apart by HTTP method and query parameters.
 * queryAllRecord instead calls the injected SearchRecordService and converts its result. On a
 * ServiceException the REST methods log the error and return an empty SearchRecord, an empty list
 * or zero.
 */
package com.huawei.nce.analyzer.app.dao.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.dao.inf.ISearchRecordDao;
import com.huawei.nce.analyzer.app.nescan.model.SearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SearchRecordService;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.Page;
import com.puer.framework.base.resthelper.RESTClientKit;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

@Component
@Repository
public class SearchRecordDao implements ISearchRecordDao {
    
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SearchRecordDao.class);
    
    /**
     * service
     */
    @Autowired
    @Qualifier("searchRecordService")
    private SearchRecordService service;
    
    @Override
    public SearchRecord getById(long id) {
        try {
            // The id fills the {id} path segment, so id 5 gives .../history/5.
            String queryURL = GET_VENDOR_URL_BYID.replace("{id}", String.valueOf(id));
            return (SearchRecord) RESTClientKit.getFrom(queryURL, null, SearchRecord.class)
                .getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_VENDOR_URL_BYID, e);
            // Failure yields a new, empty SearchRecord rather than null, so a null check cannot
            // detect it.
            return new SearchRecord();
        }
    }
    
    @Override
    public void insert(SearchRecord record) {
        try {
            // The base history URL is shared: POST here inserts, GET with pageInfo pages and PUT
            // updates.
            RESTClientKit.postTo(GET_VENDOR_URL_ADD, record, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_VENDOR_URL_ADD, e);
        }
        
    }
    
    @Override
    public void deleteByIds(List<Long> idList) {
        try {
            String ids = getIds(idList);
            // For [1, 2] this gives .../history?ids=1,2, and DELETE removes those records.
            String queryURL = GET_VENDOR_URL_DELETE.concat(ids);
            RESTClientKit.delete(queryURL, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_VENDOR_URL_DELETE, e);
        }
        
    }
    
    @Override
    public long getAllCount() {
        try {
            Map<String, String> query = new HashMap<String, String>();
            // The statistics action is chosen by an actionID query parameter on the action URL,
            // not written into the URL as the detail counts do.
            query.put("actionID", "statistics");
            // The Integer response is unboxed with intValue() and widened to the long return type.
            return ((Integer) RESTClientKit.postTo(GET_VENDOR_URL_RECORD, null, query, Integer.class)
                .getRspObject()).intValue();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_VENDOR_URL_RECORD, e);
            return 0;
        }
        
    }
    
    /**
     * Type reference for deserializing a list of search records.
     */
    static class SearchRecordListType extends TypeReference<List<SearchRecord>> {
        
        public SearchRecordListType() {
        }
    }
    
    @Override
    public List<SearchRecord> findByPage(Page page) {
        try {
            // The Page is serialized to JSON and sent as the single pageInfo query parameter of a
            // GET on the base history URL.
            String json = JsonUtil.toJson(page);
            Map<String, String> query = new HashMap<String, String>();
            query.put("pageInfo", json);
            return (List<SearchRecord>) RESTClientKit.getFrom(GET_VENDOR_URL_ADD, query, new SearchRecordListType(), false)
                .getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_VENDOR_URL_ADD, e);
            // An empty list is returned on failure, so callers can iterate without a null check.
            return new ArrayList<SearchRecord>(0);
        }
    }
    
    @Override
    public void update(SearchRecord searchRd) {
        try {
            // The update is a PUT of the whole record to the base URL; failures are only logged.
            RESTClientKit.putTo(GET_VENDOR_URL_ADD, searchRd, null, String.class);
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_VENDOR_URL_ADD, e);
        }
        
    }
    
    @Override
    public List<SearchRecord> getByIds(List<Long> idList) {
        try {
            TypeReference<List<SearchRecord>> type = new SearchRecordListType();
            String ids = getIds(idList);
            // The ids URL is reused with GET, so [1, 2] reads the records at .../history?ids=1,2.
            String queryURL = GET_VENDOR_URL_DELETE.concat(ids);
            return (List<SearchRecord>) RESTClientKit.getFrom(queryURL, null, type).getRspObject();
        }
        catch (ServiceException e) {
            LOGGER.error("Exception while call [{}],exception:", GET_VENDOR_URL_BYID, e);
            return new ArrayList<SearchRecord>(0);
        }
    }
    
    /**
     * GET_VENDOR_URL_BYID.
     * URL for getting a record by its id.
     */
    public static final String GET_VENDOR_URL_BYID =
        "/rest/resdiscoveryservice/v1/history/{id}";
    
    public static final String GET_VENDOR_URL_ADD = "/rest/resdiscoveryservice/v1/history";
    
    public static final String GET_VENDOR_URL_DELETE =
        "/rest/resdiscoveryservice/v1/history?ids=";
    
    public static final String GET_VENDOR_URL_RECORD =
        "/rest/resdiscoveryservice/v1/history/action";
    
    private static final String COMMA = ",";
    
    public static final String GET_VENDOR_URL_ALL_RECORD =
        "/rest/resdiscoveryservice/v1/history/action/allrescord";
        
    /**
     * Joins the ids into a comma-separated string.
     * 
     * @param idList idList
     * @return the comma-separated ids
     */
    public String getIds(List<Long> idList) {
        // The ids are joined with commas and none trails the last one, so [1, 2] becomes "1,2" and
        // an empty list yields "".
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
    
    @Override
    public List<SearchRecord> queryAllRecord() {
        // No REST call is made here: the service result goes to ModelUtils.transferObject with
        // SearchRecordListType as the target type.
        return ModelUtils.transferObject(service.queryAllRecord(), new SearchRecordListType());
    }
    
}
