/*
 * Serves create, read, update and delete requests for terminal access login parameters by turning
 * string request input into arguments for a TerminalAccessProtocolParamDao and wrapping what it
 * returns. Field lists and sort keys pass through TerminalAccessParamConverter.replaceListID2UUID
 * before the DAO sees them, and JSON bodies are parsed with JsonUtil using the nested type
 * references. Empty required input is rejected with a ServiceException carrying HTTP code 400, and
 * some processing failures are rethrown with code 599. The DAO must be supplied through the setter
 * before any request method is called.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolParamDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf.ILoginInfoService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.BatchQueryFilterEntity;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.BatchQueryResEntity;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.TerminalAccessParamConverter;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LoginInfoService implements ILoginInfoService {
    private static final Logger LOGGER = OssLogFactory.getLogger(LoginInfoService.class);
    /**
     * HTTP code set on ServiceExceptions for failures while processing a request; the 400 below
     * marks missing or empty parameters.
     */
    private static final  int SYSTEM_ERROR_CODE = 599;
    private static final  int INVALID_PARAM_CODE = 400;
    /**
     * Injected through the setter and used by every request method, so it is null until that
     * setter runs.
     */
    private TerminalAccessProtocolParamDao terminalAccessProtocolParamDao;

    /**
     * Builds one page of login parameters as a JSON string holding the total count, page size,
     * page count, current page and the rows. The raw pageNum and pageSize strings go straight to
     * the DAO; the parsed values below only fill the response metadata.
     */
    @Override
    public String batchGetLoginInfo(String fields, String filter, String sort, String pageSize, String pageNum) throws ServiceException {
        try{
            List<String> attrList = new ArrayList<String>();
            if(!StringUtils.isEmpty(fields)){
                // StringUtils.split treats both comma and space as separators and merges adjacent
                // ones, so "a, b" yields [a, b] with no empty entries.
                List<String> fieldList = Arrays.asList(StringUtils.split(fields.trim(), ", "));
                attrList.addAll(TerminalAccessParamConverter.replaceListID2UUID(fieldList));
            }
            List<String> sortList = new ArrayList<String>();
            if(!StringUtils.isEmpty(sort)){
                // an empty sort object is treated as an empty sort list
                String newSort = "{}".equals(sort) ? "[]" : sort;
                // The sort text must be a JSON array of strings; its entries get the same
                // conversion as the field list.
                sortList.addAll(JsonUtil.fromJson(newSort, new ListReference()));
                sortList = TerminalAccessParamConverter.replaceListID2UUID(sortList);
            }

            BatchQueryFilterEntity filterEntity = null;
            // With no filter, a new entity with no fields set is used, so the DAO always receives
            // whatever its description and data getters return.
            if(StringUtils.isEmpty(filter)){
                filterEntity = new BatchQueryFilterEntity();
            }
            else{
                filterEntity = JsonUtil.fromJson(filter, BatchQueryFilterEntity.class);
            }
            List<Map<String, Object>> result = terminalAccessProtocolParamDao.batchGetTerminalAccessParam(attrList,
                    sortList, filterEntity.getFilterDsc(), filterEntity.getFilterData(),pageNum, pageSize);

            // When absent, page defaults to 0 and size to 200. A non-numeric value throws
            // NumberFormatException, which the handler below reports as 599.
            int page = StringUtils.isEmpty(pageNum) ? 0 : Integer.parseInt(pageNum);
            int size = StringUtils.isEmpty(pageSize) ? 200 : Integer.parseInt(pageSize);
            // The count uses the same filter but no paging, so total covers every matching row.
            int total = terminalAccessProtocolParamDao.getParamCount(filterEntity.getFilterDsc(), filterEntity.getFilterData());

            // Ceiling division: total 450 with size 200 gives 2 remainder 50, so 3 pages; total
            // 400 gives exactly 2.
            int totalPageNum = total % size > 0 ? total / size + 1 : total / size;
            BatchQueryResEntity resEntity = new BatchQueryResEntity(total, size, totalPageNum, page, result);

            return JsonUtil.toJson(resEntity);
        }
        catch (IllegalArgumentException ex){
            LOGGER.error("batch get login info failed!", ex);
            ServiceException e = new ServiceException(" get login info list failed ,the response status is 599 ");
            e.setHttpCode(SYSTEM_ERROR_CODE);
            throw e;
        }
    }

    /**
     * Deletes by a comma-separated id string and returns the int the DAO reports.
     */
    @Override
    public int batchDeleteLoginInfo(String uuids) throws ServiceException {
        if (StringUtils.isEmpty(uuids)) {
            LOGGER.error("the ids should not be empty or null");
            ServiceException e = new ServiceException(" uuid is empty, the restful response status is 400 ");
            e.setHttpCode(INVALID_PARAM_CODE);
            throw e;
        }

        // String.split keeps surrounding spaces and drops trailing empty strings, so "a,b," gives
        // [a, b] while "a, b" gives [a, " b"].
        String[] ids = uuids.split(",");
        return terminalAccessProtocolParamDao.batchDeleteTerminalAccessParam(Arrays.asList(ids));
    }

    /**
     * The body must be a JSON object whose "objects" member is an array of objects; the DAO result
     * is returned under the same "objects" key.
     */
    @Override
    public Map<String, Object> batchUpdateLoginInfo(String requestBody) throws ServiceException {
        if(StringUtils.isEmpty(requestBody)){
            LOGGER.error("request body is null!");
            ServiceException e = new ServiceException(" request body is null, the restful response status is 400 ");
            e.setHttpCode(INVALID_PARAM_CODE);
            throw e;
        }
        Map<String, Object> values = JsonUtil.fromJson(requestBody, new MapReference());
        // Unchecked cast: a missing key passes null to the DAO, and a non-array value throws
        // ClassCastException.
        List<Map<String, Object>> listValues = (List<Map<String,Object>>)values.get("objects");

        Map<String, Object> retData = new HashMap<String, Object>();
        retData.put("objects", terminalAccessProtocolParamDao.batchUpdateTerminalAccessParam(listValues));
        return retData;
    }

    /**
     * Same body shape as batch update, but a ServiceException raised inside the try is logged and
     * rethrown with code 599. The 400 for an empty body is thrown before the try, so it keeps its
     * code.
     */
    @Override
    public Map<String, Object> batchAddLoginInfo(String inputStream) throws ServiceException {
        if(StringUtils.isEmpty(inputStream)){
            ServiceException e = new ServiceException(" request body is null, the restful response status is 400 ");
            e.setHttpCode(INVALID_PARAM_CODE);
            throw e;
        }
        try{
            Map<String, Object> values = JsonUtil.fromJson(inputStream, new MapReference());
            List<Map<String,Object>> listValues = (List<Map<String,Object>>)values.get("objects");

            Map<String, Object> retData = new HashMap<String, Object>();
            retData.put("objects", terminalAccessProtocolParamDao.batchAddParam(listValues));
            return retData;
        }
        catch (ServiceException ex){
            LOGGER.error("batch add login info failed!", ex);
            ServiceException e = new ServiceException(" batch add login info failed ,the restful response status is 599 ");
            e.setHttpCode(SYSTEM_ERROR_CODE);
            throw e;
        }
    }

    /**
     * Returns one parameter record under the key "object", limited to the requested fields.
     */
    @Override
    public Map<String, Object> getLoginInfoById(String id, String fields) throws ServiceException {
        if(StringUtils.isEmpty(id)){
            LOGGER.error("id is empty!");
            ServiceException e = new ServiceException("id is empty, the restful response status is 400 ");
            e.setHttpCode(INVALID_PARAM_CODE);
            throw e;
        }
        List<String> attrList = new ArrayList<String>();
        if(!StringUtils.isEmpty(fields)){
            // Only commas separate here, so spaces inside the list stay part of the names.
            String[] attrArray = StringUtils.split(fields.trim(), ",");
            attrList.addAll(Arrays.asList(attrArray));
        }
        // Runs even when no fields were given, passing an empty list to the conversion.
        attrList = TerminalAccessParamConverter.replaceListID2UUID(attrList);

        Map<String, Object> retData = new HashMap<String, Object>();
        retData.put("object", terminalAccessProtocolParamDao.getTerminalAccessParamById(id, attrList));
        return retData;
    }

    @Override
    public void deleteLoginInfoById(String id) throws ServiceException {
        if(StringUtils.isEmpty(id)){
            LOGGER.error("id is empty!");
            ServiceException e = new ServiceException("id is empty, the restful response status is 400 ");
            e.setHttpCode(INVALID_PARAM_CODE);
            throw e;
        }
        terminalAccessProtocolParamDao.deleteTerminalAccessParamById(id);
    }

    /**
     * Both id and body are required; the whole parsed body becomes the value map for the update.
     */
    @Override
    public Map<String, Object> updateLoginInfoById(String id, String requestBody) throws ServiceException {
        if(StringUtils.isEmpty(id) || StringUtils.isEmpty(requestBody)){
            LOGGER.error("param is null!");
            ServiceException e = new ServiceException(" param is null, the restful response status is 400 ");
            e.setHttpCode(INVALID_PARAM_CODE);
            throw e;
        }

        Map<String, Object> value = JsonUtil.fromJson(requestBody, new MapReference());
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("object", terminalAccessProtocolParamDao.updateParamById(id, value));
        return ret;
    }

    public void setTerminalAccessProtocolParamDao(TerminalAccessProtocolParamDao terminalAccessProtocolParamDao) {
        this.terminalAccessProtocolParamDao = terminalAccessProtocolParamDao;
    }

    /**
     * Subclassing TypeReference keeps the full generic type at runtime, which a plain Class object
     * cannot carry, so JsonUtil can build a typed list or map.
     */
    static class ListReference extends TypeReference<List<String>> {
        public ListReference(){
        }
    }

    static class MapReference extends TypeReference<Map<String,Object>>{
        public MapReference() {
        }
    }
}
