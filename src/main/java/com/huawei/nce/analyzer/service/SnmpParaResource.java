package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.SnmpParaResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.SSHKeyInput;
import com.huawei.nce.analyzer.model.SnmpProtocolPara;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Base path for NE SNMP parameters. updateSshKeys differs from update only by the "/sshkey"
 * suffix.
 */
@Path("/puer/ne/nesnmp")
@Target("SnmpParaResource")
@Service
public class SnmpParaResource {
    @Autowired
    private SnmpParaResourceDelegate delegate;

    /**
     * ROA API: For SM to get the nesnmp's parameters
     * @param msg http context
     * @param neId neId to get the nesnmp's parameters
     * @return snmp parameters of the NE
     * @throws ServiceException exception when handle this request
     */
    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public SnmpProtocolPara getSnmpProtocolParam(HttpContext msg,
            @Size(max = 20480, min = 1) @NotNull @QueryParam("neId") String neId)
            throws ServiceException {
        // neId must be non-null and 1 to 20480 characters long, so an empty string fails the
        // minimum of 1.
        return delegate.getSnmpProtocolParam(msg, neId);
    }

    /**
     * ROA API: update snmp parameters
     * @param msg http context
     * @param snmpPara new snmp parameters to be modified
     * @return operation result
     * @throws ServiceException exception when handle this request
     */
    @PUT
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperationResult update(HttpContext msg, @Valid @NotNull SnmpProtocolPara snmpPara)
            throws ServiceException {
        
        // @NotNull rejects a missing body, and @Valid applies the constraints declared inside
        // SnmpProtocolPara.
        return delegate.update(msg, snmpPara);
    }

    /**
     * ROA API: update SSH keys parameters
     * @param msg  http context
     * @param sshKeyInput new SSHKeyInput parameters to be modified
     * @return operation result
     * @throws ServiceException exception when handle this request
     */
    @PUT
    @Path("/sshkey")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperationResult updateSshKeys(HttpContext msg, @Valid SSHKeyInput sshKeyInput)
            throws ServiceException {
        
        // Unlike update, this parameter has no @NotNull, and @Valid does not check a null value,
        // so an absent body can reach the delegate as null.
        return delegate.updateSshKeys(msg, sshKeyInput);
    }
}
