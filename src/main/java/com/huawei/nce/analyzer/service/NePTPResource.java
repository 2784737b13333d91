/*
 * Offers two read-only GET endpoints under /puer/ne/ptpinfo, /objects and /phytp. Each takes a
 * neId query parameter and returns a PTPResp produced by the injected delegate, and both are thin
 * pass-throughs with identical parameter constraints.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.NePTPResourceDelegate;
import com.huawei.nce.analyzer.app.vo.PTPResp;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/puer/ne/ptpinfo")
@Target("NePTPResource")

public class NePTPResource
{
    @Autowired
    private NePTPResourceDelegate delegate;

    @GET
    @Path("/objects")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public PTPResp getNePTPInfos(HttpContext hc,
            @Size(min = 0, max = 64) @NotNull @QueryParam("neId") String neId) throws ServiceException
    {
        return delegate.getNePTPInfos(hc, neId);
    }

    /**
     * Mirrors getNePTPInfos but calls the delegate's getPhyTp, so the two routes differ only in
     * which delegate method builds the PTPResp.
     */
    @GET
    @Path("/phytp")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public PTPResp getPhyTp(HttpContext hc,
            @Size(min = 0, max = 64) @NotNull @QueryParam("neId") String neId) throws ServiceException
    {
        return delegate.getPhyTp(hc, neId);
    }
}
