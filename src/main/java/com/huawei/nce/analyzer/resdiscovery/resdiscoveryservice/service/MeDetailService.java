/*
 * Turns string request parameters (comma-separated field lists, sort strings, JSON filters and
 * JSON bodies) into the lists, filter entities and maps an IMeDetailDao expects, then returns the
 * DAO result, mostly as its String.valueOf text. Each DAO call goes through the meDetailDao field,
 * so setMeDetailDao must run before any method that reaches the DAO. Filters become a
 * BatchQueryFilterEntity whose getFilterDsc and getFilterData values are handed on; an empty
 * filter becomes a fresh entity. Bulk add and update bodies are JSON objects whose "objects" entry
 * holds the list of records.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant.DBConstant;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.IMeDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf.IMeDetailService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.BatchQueryFilterEntity;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Service for Me detail records. Failure handling differs per method: some throw ServiceException
 * with 400 or 599, while getMeCount, batchAddMes and exportData log and return 0 or null.
 */
public class MeDetailService implements IMeDetailService {

    /**
     * Set through setMeDetailDao and null until then.
     */
    IMeDetailDao meDetailDao = null;

    private static final Logger LOGGER = OssLogFactory.getLogger(MeDetailService.class);

    /**
     * Subclassing TypeReference keeps the Map<String, Object> type argument available at runtime,
     * so JsonUtil.fromJson can build a typed map from a JSON object body.
     */
    static class MapReference extends TypeReference<Map<String, Object>> {
        public MapReference() {
        }
    }

    /**
     * Builds the attribute list, sort list and filter entity from the raw strings, then runs one
     * DAO query.
     */
    @Override
    public List<Map<String, Object>> batchGetMes(String fields, String filter, String sort, String pageSize, String pageNum) throws ServiceException {
        // Fields are split on commas only and passed to the DAO without any name mapping.
        List<String> attrList = new ArrayList<String>();
        // Only outer whitespace is trimmed, so "a, b" yields "a" and " b" with its leading space
        // kept. Empty fields leave the list empty rather than null.
        if(!StringUtils.isEmpty(fields)){
            String[] attrArray = StringUtils.split(fields.trim(), ",");
            attrList.addAll(Arrays.asList(attrArray));
        }
        try {
            List<String> sortList = new ArrayList<String>();
            if(!StringUtils.isEmpty(sort)){
                // Sort is split on commas here, not parsed as JSON. So "{}" becomes the single
                // entry "[]", and "a,b" becomes [a, b].
                if("{}".equals(sort)){
                    sort = "[]";
                }
                String[] sortArray = StringUtils.split(sort.trim(), ",");
                // Arrays.asList gives a fixed-size list, so adding to or removing from it throws
                // UnsupportedOperationException.
                sortList = Arrays.asList(sortArray);
            }

            BatchQueryFilterEntity filterEntity = null;
            // A null or empty filter gives a default entity, so the DAO always gets a non-null
            // entity's getters.
            if(StringUtils.isEmpty(filter)){
                filterEntity = new BatchQueryFilterEntity();
            }
            else{
                filterEntity = JsonUtil.fromJson(filter, BatchQueryFilterEntity.class);
            }
            // The DAO receives pageNum before pageSize, the reverse of this method's parameter
            // order.
            return meDetailDao.batchGetMes(attrList, sortList, filterEntity.getFilterDsc(), filterEntity.getFilterData(),pageNum, pageSize);
        }
        catch (Exception ex){
            // Any failure ends here, including a malformed filter or a null DAO. The cause is only
            // logged, and the caller sees a fixed 599 message.
            LOGGER.error("batch get me failed!", ex);
            ServiceException e = new ServiceException(" get me list failed ,the restfulresponse status is 599 ");
            e.setHttpCode(599);
            throw e;
        }
    }

    /**
     * Expects a JSON object whose "objects" entry is a list of record maps.
     */
    @Override
    public String batchUpdateMes(String requestBody) throws ServiceException {
        // Only null is rejected here. An empty string reaches the parser and ends as 599.
        if(requestBody == null){
            LOGGER.error("request body is null!");
            ServiceException e = new ServiceException(" request body is null, the restfulresponse status is 400 ");
            e.setHttpCode(400);
            throw e;
        }

        try{
            Map<String, Object> values = JsonUtil.fromJson(requestBody, new MapReference());
            // A body without "objects" passes null to the DAO. An "objects" value that is not a
            // List throws ClassCastException, which becomes 599.
            List<Map<String,Object>> listValues = (List<Map<String,Object>>)values.get("objects");
            // The DAO result is returned as its String.valueOf text.
            return String.valueOf(meDetailDao.batchUpdateMes(listValues));
        }
        catch (Exception ex){
            LOGGER.error("batch update me failed!", ex);
            ServiceException e = new ServiceException(" get me list failed ,the restfulresponse status is 599 ");
            e.setHttpCode(599);
            throw e;
        }
    }

    /**
     * A failed parse or DAO call also returns 0, so callers cannot tell a failure from an empty
     * result.
     */
    @Override
    public int getMeCount(String filter){
        try{
            BatchQueryFilterEntity filterEntity = null;
            if(StringUtils.isEmpty(filter)){
                filterEntity = new BatchQueryFilterEntity();
            }
            else{
                filterEntity = JsonUtil.fromJson(filter, BatchQueryFilterEntity.class);
            }
            return meDetailDao.getMeCount(filterEntity.getFilterDsc(), filterEntity.getFilterData());
        }
        catch (Exception e){
            LOGGER.error("getMeCount failed!", e);
        }
        return 0;
    }

    /**
     * Uses the same body format as batchUpdateMes, but both null and empty input give null instead
     * of an exception.
     */
    @Override
    public String batchAddMes(String inputStream) {
        if(StringUtils.isEmpty(inputStream)){
            LOGGER.error("inputStream is empty!");
            return null;
        }

        try {
            Map<String, Object> values = JsonUtil.fromJson(inputStream, new MapReference());
            List<Map<String,Object>> listValues = (List<Map<String,Object>>)values.get("objects");
            return String.valueOf(meDetailDao.batchAddMes(listValues));
        } catch (Exception e) {
            LOGGER.error("batch add me failed!", e);
        }
        return null;
    }

    @Override
    public String batchDeleteMes(String ids) throws ServiceException {
        // Null and empty ids give 400 before any DAO call.
        if(StringUtils.isEmpty(ids)){
            LOGGER.error("input ids is empty!");
            ServiceException e = new ServiceException(" input ids is empty, the restfulresponse status is 400 ");
            e.setHttpCode(400);
            throw e;
        }
        try{
            // StringUtils.split drops empty tokens, so "a,,b" yields [a, b].
            String[] idArray = StringUtils.split(ids, ",");
            // Tokens are not trimmed, so "a, b" sends "a" and " b" to the DAO.
            List<String> idList = Arrays.asList(idArray);
            return String.valueOf(meDetailDao.batchDeleteMes(idList));
        }
        catch (Exception ex){
            LOGGER.error("batch delete mes failed!", ex);
            ServiceException e = new ServiceException(" batch delete mes failed ,the restfulresponse status is 599 ");
            e.setHttpCode(599);
            throw e;
        }
    }

    @Override
    public String exportData(String fields, String filter) {
        // Field parsing matches batchGetMes. addAll copies the entries into attrList, so this
        // method's list is separate from the one DBConstant returns.
        List<String> attrList = new ArrayList<String>();
        if(!StringUtils.isEmpty(fields)){
            String[] attrArray = StringUtils.split(fields.trim(), ",");
            attrList.addAll(Arrays.asList(attrArray));
        }
        else{
            // With no fields given, every attribute from DBConstant.getMeDetailAttrList() is
            // exported.
            attrList.addAll(DBConstant.getMeDetailAttrList());
        }

        BatchQueryFilterEntity filterEntity = null;
        if(StringUtils.isEmpty(filter)){
            filterEntity = new BatchQueryFilterEntity();
        }
        else{
            // Parsed outside the try, so a filter parse failure propagates to the caller instead
            // of giving null.
            filterEntity = JsonUtil.fromJson(filter, BatchQueryFilterEntity.class);
        }
        try {
            // Only failures inside the DAO call are caught here. They are logged and give null.
            return meDetailDao.exportMes(attrList, filterEntity.getFilterDsc(), filterEntity.getFilterData());
        }
        catch (Exception e) {
            LOGGER.error("export meDetail failed!", e);
        }
        return null;

    }

    @Override
    public String importData(String inputStream) {
        return null;
    }

    /**
     * Only id is checked. Empty fields pass an empty attribute list to the DAO, and how the DAO
     * treats that is decided there.
     */
    @Override
    public Map<String, Object> getMeById(String id, String fields) throws ServiceException {
        if(StringUtils.isEmpty(id)){
            LOGGER.error("input id or fields is empty!");
            ServiceException e = new ServiceException(" input id or fields is empty, the restfulresponse status is 400 ");
            e.setHttpCode(400);
            throw e;
        }
        try {
            List<String> attrList = new ArrayList<String>();
            if(!StringUtils.isEmpty(fields)){
                String[] attrArray = StringUtils.split(fields.trim(), ",");
                attrList.addAll(Arrays.asList(attrArray));
            }
            return meDetailDao.getMeById(attrList, id);
        }
        catch (Exception ex){
            LOGGER.error("get MeById failed!", ex);
            ServiceException e = new ServiceException(" get MeById failed ,the restfulresponse status is 599 ");
            e.setHttpCode(599);
            throw e;
        }
    }

    /**
     * Only the body is validated, and id is passed on as given. A body of "{}" parses to an empty
     * map, which still reaches the DAO.
     */
    @Override
    public String updateMeById(String id, String requestBody) throws ServiceException {
        if(StringUtils.isEmpty(requestBody)){
            LOGGER.error("requestBody is null!");
            ServiceException e = new ServiceException(" requestBody is null, the restfulresponse status is 400 ");
            e.setHttpCode(400);
            throw e;
        }
        try {
            Map<String, Object> value = JsonUtil.fromJson(requestBody, new MapReference());
            return String.valueOf(meDetailDao.updateMeById(id, value));
        }
        catch (Exception ex){
            LOGGER.error("updateById failed!", ex);
            ServiceException e = new ServiceException(" updateById failed ,the restfulresponse status is 599 ");
            e.setHttpCode(599);
            throw e;
        }
    }

    /**
     * There is no try here, so DAO exceptions, or a NullPointerException while the DAO is unset,
     * reach the caller unchanged rather than as ServiceException.
     */
    @Override
    public String deleteMeById(String id) {
        return String.valueOf(meDetailDao.deleteMeById(id));
    }

    /**
     * Replaces the DAO used by every later call. Nothing in this class checks for null.
     */
    public void setMeDetailDao(IMeDetailDao meDetailDao) {
        this.meDetailDao = meDetailDao;
    }

}
