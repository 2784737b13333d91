/*
 * Exposes endpoints to create and delete SNMP connections and send them commands, under
 * /uniconnectorsnmpservice/v1/connection. Each request is forwarded unchanged, with its
 * HttpContext, to an injected delegate, and the delegate's response is returned as JSON. Parameter
 * constraints are declared on the method signatures, no checks run in the method bodies, and a
 * ServiceException from the delegate propagates to the caller.
 */
package com.huawei.nce.collector.snmpconnector.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.snmpconnector.service.delegate.SnmpConnectionServiceDelegate;
import com.huawei.nce.collector.snmpconnector.service.model.ConnectionArgs;
import com.huawei.nce.collector.snmpconnector.service.model.ConnectionResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * SNMP连接
 */
@Service("com.huawei.nce.collector.snmpconnector.service.service.SnmpConnectionService")
@Path("/uniconnectorsnmpservice/v1/connection")
@Target("SnmpConnectionService")
public class SnmpConnectionService {

    /**
     * Injected by Spring; all three endpoints share this single delegate.
     */
    @Autowired
    private SnmpConnectionServiceDelegate delegate;

    /**
     * SNMP连接创建
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public ConnectionResponse createConnection(final HttpContext context, @Valid @NotNull final ConnectionArgs arg)
            throws ServiceException {
        return delegate.createConnection(context, arg);
    }

    /**
     * SNMP连接删除
     */
    @DEL
    @Path("/{connectionId}")
    @Produces("application/json")
    public ConnectionResponse deleteConnection(final HttpContext context,
        @Pattern(regexp = "[a-zA-Z0-9]{32}") @NotNull @PathParam("connectionId") final String connectionId)
            throws ServiceException {
        // The connection id must be exactly 32 ASCII letters or digits, such as a 32-character hex
        // string; an id of 31 characters or one containing a dash fails the pattern.
        return delegate.deleteConnection(context, connectionId);
    }

    /**
     * SNMP 连接下发命令
     */
    @POST
    @Path("/{connectionId}/commands")
    @Consumes("application/json")
    @Produces("application/json")
    public ConnectionResponse sendCmd(final HttpContext context, @Valid @NotNull final String args,
        @Pattern(regexp = "[a-zA-Z0-9]{32}") @NotNull @PathParam("connectionId")
        final String connectionId)throws ServiceException{
        // The command body arrives as a raw string and is passed on without parsing; the path id
        // follows the same 32-character rule as deletion.
        return delegate.sendCmd(context, args, connectionId);
    }
}
