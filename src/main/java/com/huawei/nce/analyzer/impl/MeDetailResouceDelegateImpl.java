/*
 * Thin REST delegate over MeDetailService for managed-element detail records: paged batch reads,
 * batch add, update and delete, import, export, counting, and single-record read, update and
 * delete. Request strings go to the service unchanged. Only the two read calls turn the service's
 * maps into JSON text here; every other string return is the service's own output.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.MeDetailResouceDelegate;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.MeDetailService;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class MeDetailResouceDelegateImpl implements MeDetailResouceDelegate {

    @Autowired
    @Qualifier("meDetailService")
    private MeDetailService meDetailService;

    @Override
    public String batchGetMes(HttpContext context, String fields, String filter, String sort, String pagesize, String pagenum) throws ServiceException {
        // fields, filter, sort, pagesize and pagenum stay strings and are neither parsed nor
        // range-checked in this class.
        List<Map<String, Object>> result = meDetailService.batchGetMes(fields, filter, sort, pagesize, pagenum);
        // The list of row maps is serialised to JSON here rather than in the service.
        return JsonUtil.toJson(result);
    }

    @Override
    public String batchUpdateMes(HttpContext context, String requestBody) throws ServiceException {
        return meDetailService.batchUpdateMes(requestBody);
    }

    @Override
    public String batchAddMes(HttpContext context, String inputStream) throws ServiceException {
        // The argument named inputStream is already a String holding the body and is passed
        // through as is.
        return meDetailService.batchAddMes(inputStream);
    }

    @Override
    public void batchDeleteMes(HttpContext context, String ids) throws ServiceException {
        meDetailService.batchDeleteMes(ids);
    }

    @Override
    public String exportData(HttpContext context, String fields, String filter) throws ServiceException {
        return meDetailService.exportData(fields, filter);
    }

    @Override
    public String importData(HttpContext context, String inputStream) throws ServiceException {
        return meDetailService.importData(inputStream);
    }

    @Override
    public Integer getMeCount(HttpContext context, String filter) throws ServiceException {
        return meDetailService.getMeCount(filter);
    }

    @Override
    public String getMeById(HttpContext context, String id, String fields) throws ServiceException {
        Map<String, Object> result = meDetailService.getMeById(id, fields);
        // Same conversion as batchGetMes, but for a single map.
        return JsonUtil.toJson(result);
    }

    @Override
    public String updateMeById(HttpContext context, String id, String requestBody) throws ServiceException {
        return meDetailService.updateMeById(id, requestBody);
    }

    @Override
    public void deleteMeById(HttpContext context, String id) throws ServiceException {
        meDetailService.deleteMeById(id);
    }

}
