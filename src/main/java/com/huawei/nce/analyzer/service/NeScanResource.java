/*
 * Exposes scan operations under /puer/ne/scanner. A ScanParam body starts a scan, an id stops one,
 * and record ids read its detail, IP pairs and SNMP parameters. Scan records can also be paged
 * through or deleted. Query parameters bind to primitives with declared defaults and pass straight
 * to the injected delegate, and scan returns the Long the delegate produces.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.NeScanResourceDelegate;
import com.huawei.nce.analyzer.model.Page;
import com.huawei.nce.analyzer.model.ScanParam;
import com.huawei.nce.analyzer.model.SearchIpPair;
import com.huawei.nce.analyzer.model.SnmpProtocolPara;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/puer/ne/scanner")
@Target("NeScanResource")
public class NeScanResource
{
    @Autowired
    private NeScanResourceDelegate delegate;
    
    @GET
    @Path("/detail")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String getScanDetail(HttpContext hc,
            @Min(-9223372036854775808L) @Max(9223372036854775807L) @DefaultValue("1") @QueryParam("recordId") long id)
            throws ServiceException
    {
        return delegate.getScanDetail(hc, id);
    }
    
    /**
     * Stopping is a POST to /end, and id has the same full-range bounds and default of 1 as the
     * read handlers, so a POST without id targets id 1.
     */
    @POST
    @Path("/end")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String stop(HttpContext hc,
            @Min(-9223372036854775808L) @Max(9223372036854775807L) @NotNull @DefaultValue("1") @QueryParam("id") long id)
            throws ServiceException
    {
        return delegate.stop(hc, id);
    }
    
    /**
     * The query key here is id, not recordId as on /detail and /snmpParam, so clients must use the
     * matching name for each route.
     */
    @GET
    @Path("/ipPair")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public List<SearchIpPair> getSearchIpPair(HttpContext hc,
            @Min(-9223372036854775808L) @Max(9223372036854775807L) @DefaultValue("1") @QueryParam("id") long id)
            throws ServiceException
    {
        return delegate.getSearchIpPair(hc, id);
    }
    
    /**
     * curPageIndex is declared at 0 to 20480 with a default of 1, and recNumPerPage at 0 to 100
     * with a default of 10; for example, a bare GET /record asks for page 1 with 10 records per
     * page. The delegate decides whether pages count from 0 or 1.
     */
    @GET
    @Path("/record")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Page getScanRecord(HttpContext hc, @Min(0L) @Max(20480L) @DefaultValue("1")
    @QueryParam("curPageIndex") int curPageIndex, @Min(0L) @Max(100L) @DefaultValue("10") 
    @QueryParam("recNumPerPage") int recNumPerPage) throws ServiceException
    {
        return delegate.getScanRecord(hc, curPageIndex, recNumPerPage);
    }
    
    /**
     * delParam is a free-form string of up to 2048 characters with a default of "1", and the
     * delegate interprets its contents; an empty string still meets the size bound.
     */
    @DEL
    @Path("/record")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String deleteSearchRecords(HttpContext hc, @Size(min = 0, max = 2048) @NotNull 
    @DefaultValue("1") @QueryParam("delParam") String delParam) throws ServiceException
    {
        return delegate.deleteSearchRecords(hc, delParam);
    }
    
    @POST
    @Path("/scanner")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Long scan(HttpContext hc, @Valid @NotNull ScanParam scanParam) throws ServiceException
    {
        return delegate.scan(hc, scanParam);
    }
    
    /**
     * Uses the same recordId key and default of 1 as getScanDetail, and returns the
     * SnmpProtocolPara object the delegate supplies.
     */
    @GET
    @Path("/snmpParam")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public SnmpProtocolPara getSnmpPara(HttpContext hc,
            @Min(-9223372036854775808L) @Max(9223372036854775807L) @DefaultValue("1") 
            @QueryParam("recordId") long recordId) throws ServiceException
    {
        return delegate.getSnmpPara(hc, recordId);
    }
}
