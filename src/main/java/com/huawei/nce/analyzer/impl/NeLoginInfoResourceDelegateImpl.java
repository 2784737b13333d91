/*
 * Exposes login-info operations by handing each request straight to the injected login-info
 * service, ignoring the HTTP context. Calls whose service result is a map turn it into a JSON
 * string with JsonUtil, while the batch query passes the service's string through unchanged and
 * the deletes return nothing. The injected service is the only state.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.NeLoginInfoResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.LoginInfoService;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class NeLoginInfoResourceDelegateImpl implements NeLoginInfoResourceDelegate {
    /**
     * The qualifier picks the bean registered as "loginInfoService" when more than one
     * LoginInfoService implementation is present.
     */
    @Autowired
    @Qualifier("loginInfoService")
    private LoginInfoService loginInfoService;
    
	@Override
	public String batchGetLoginInfo(HttpContext context, String fields, String filter, String sort, String pageSize,
			String pageNum) throws ServiceException {
		// The paging and filter arguments stay raw strings and are not checked here, so any
		// parsing or range checks rest with the service.
		return loginInfoService.batchGetLoginInfo(fields, filter, sort, pageSize, pageNum);
	}

	@Override
	public String batchUpdateLoginInfo(HttpContext context, String requestBody) throws ServiceException {
		Map<String, Object> ret = loginInfoService.batchUpdateLoginInfo(requestBody);
		return JsonUtil.toJson(ret);
	}

	@Override
	public String batchAddLoginInfo(HttpContext context, String inputStream) throws ServiceException {
	    // The String parameter is the request body and goes to the service unchanged; the returned
	    // map is serialized as the response.
	    Map<String, Object> res = loginInfoService.batchAddLoginInfo(inputStream);
	    return JsonUtil.toJson(res);
	}

	@Override
	public void batchDeleteLoginInfo(HttpContext context, String ids) throws ServiceException {
	    // Nothing is returned, so a failure can only show up as a ServiceException raised by the
	    // service.
	    loginInfoService.batchDeleteLoginInfo(ids);
	}

	@Override
	public String getLoginInfoById(HttpContext context, String id, String fields) throws ServiceException {
		Map<String, Object> result = loginInfoService.getLoginInfoById(id, fields);
		return JsonUtil.toJson(result);
	}

	@Override
	public void deleteLoginInfoById(HttpContext context, String id) throws ServiceException {
		loginInfoService.deleteLoginInfoById(id);
	}

	@Override
	public String updateLoginInfoById(HttpContext context, String id, String requestBody) throws ServiceException {
		Map<String, Object> ret = loginInfoService.updateLoginInfoById(id, requestBody);
		return JsonUtil.toJson(ret);
	}

}
