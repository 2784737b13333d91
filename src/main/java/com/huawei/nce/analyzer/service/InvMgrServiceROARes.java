/*
 * Provides three JSON POST endpoints for asset maintenance: export to Excel, import from an Excel
 * file, and resource query. Each method only declares its input constraints and then forwards the
 * HTTP context and the parameters to the injected delegate, returning the delegate's String
 * unchanged. The export and query endpoints both take an InvQuery body and differ only in their
 * path and in which delegate method they call.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.InvMgrServiceROAResDelegate;
import com.huawei.nce.analyzer.model.InvQuery;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 资产维护服务
 * 
 * 
 */

@Service
@Path("/misara/app/sysconfig/inventory/inv_mgr")
@Target(value = "InvMgrServiceROARes")
public class InvMgrServiceROARes {

	/**
	 * Spring injects this delegate, which carries out all three operations.
	 */
	@Autowired
	private InvMgrServiceROAResDelegate delegate;

	/**
	 * 导出资产
	 * 
	 * @param req
	 *            invQuery
	 */
	@POST
	@Path("/export_excel/filter_uuid")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public String exportExcel(HttpContext context, @Valid @NotNull InvQuery req) throws ServiceException {
		// The body must be present, and @Valid cascades validation into the InvQuery fields before
		// this call.
		return delegate.exportExcel(context, req);
	}

	/**
	 * 导入资产
	 * 
	 * @param resType
	 *            resType
	 * @param fileName
	 *            fileName
	 */
	@POST
	@Path("/import_excel/file_name")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public String importExcel(HttpContext context, @NotNull @Size(min = 1, max = 36) @QueryParam("res_type") String resType,
			@NotNull @Size(min = 1, max = 255) @QueryParam("file_name") String fileName,
			@NotNull @Size(min = 1, max = 36) @QueryParam("domainType") String domainType) throws ServiceException {
		// The query keys mix naming styles ("res_type", "file_name", "domainType"), so clients
		// must use these exact spellings. res_type and domainType must be 1 to 36 characters long
		// and file_name 1 to 255.
		return this.delegate.importExcel(context, resType, fileName, domainType);
	}

	/**
	 * 资产查询
	 * 
	 * @param req
	 *            invQuery
	 */
	@POST
	@Path("/resource/filter_uuid")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public String queryResource(HttpContext context, @NotNull @Valid InvQuery req) throws ServiceException {
		// Takes the same InvQuery body as exportExcel but goes to the delegate's query method and
		// returns its String result.
		return delegate.queryResource(context, req);
	}

}
