package com.huawei.nce.uniconnectorhwtransservice.collector.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.HwtransConnectionServiceDelegate;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CmdSendParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionArgs;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionArgsWithProtocol;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.uniconnectorhwtransservice.collector.services.service.HwtransConnectionService")
@Path("/uniconnectorhwtransservice/v1" + "/connection")
@Target("HwtransConnectionService")
public class HwtransConnectionService{

    @Autowired
    private HwtransConnectionServiceDelegate delegate;

    /**
     * create connection
     *
     * @param context        request context
     * @param connectionArgs connection args
     * @return connection response
     * @throws ServiceException usual exceptions
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public ConnectionResponse createConnection(
            HttpContext context,
            @Valid @NotNull ConnectionArgs connectionArgs) throws ServiceException {
        return delegate.createConnection(context, connectionArgs);
    }

    /**
     * create connection with protocol info
     *
     * @param context        request context
     * @param connectionArgs connection args
     * @return connection response
     * @throws ServiceException usual exceptions
     */
    @POST
    @Path("/custom")
    @Consumes("application/json")
    @Produces("application/json")
    public ConnectionResponse createConnectionWithProtocolInfo(
            HttpContext context,
            @Valid @NotNull ConnectionArgsWithProtocol connectionArgs) throws ServiceException {
        return delegate.createConnectionWithProtocolInfo(context, connectionArgs);
    }

    /**
     * deleteConnection
     *
     * @param context      request context
     * @param connectionId connectionId
     * @return connection response
     * @throws ServiceException usual exceptions
     */
    @DEL
    @Path("/{connectionId}")
    @Produces("application/json")
    public ConnectionResponse deleteConnection(
            HttpContext context,
            @Pattern(regexp = "[a-zA-Z0-9]{1,32}") @NotNull @PathParam("connectionId") String connectionId) throws ServiceException {
        return delegate.deleteConnection(context, connectionId);
    }

    /**
     * async send cmds interface for REST north
     *
     * @param context       http context
     * @param sendParamList send param list
     * @param connectionId  connection id
     * @return connection response
     * @throws ServiceException usual exceptions
     */
    @POST
    @Path("/{connectionId}/asyncCommands")
    @Consumes("application/json")
    @Produces("application/json")
    public ConnectionResponse asyncSendCmds(
            HttpContext context,
            @Valid @NotNull List<CmdSendParam> sendParamList,
            @Pattern(regexp = "[a-zA-Z0-9]{1,32}") @NotNull @PathParam("connectionId") String connectionId) throws ServiceException {
        return delegate.asyncSendCmds(context, sendParamList, connectionId);
    }

    /**
     * send cmd interface
     *
     * @param context      request context
     * @param cmdParam     cmd obj
     * @param connectionId connection id
     * @return connection response
     * @throws ServiceException usual exceptions
     */
    @POST
    @Path("/{connectionId}/commands")
    @Consumes("application/json")
    @Produces("application/json")
    public ConnectionResponse sendCmd(
            HttpContext context,
            @Valid @NotNull CmdSendParam cmdParam,
            @Pattern(regexp = "[a-zA-Z0-9]{1,32}") @NotNull @PathParam("connectionId") String connectionId) throws ServiceException {
        return delegate.sendCmd(context, cmdParam, connectionId);
    }
}
