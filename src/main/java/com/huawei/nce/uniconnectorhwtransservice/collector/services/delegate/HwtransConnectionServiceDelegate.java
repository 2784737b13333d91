package com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CmdSendParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionArgs;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionArgsWithProtocol;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionResponse;

import java.util.List;

/**
 * ConnectionService
 */
public interface HwtransConnectionServiceDelegate {
    /**
     * 建立连接
     *
     * @param context serive上下文
     * @param connectionArgs 连接信息
     * @return ConnectionResponse json连接结果
     * @throws ServiceException service 异常
     */
    ConnectionResponse createConnection(HttpContext context, ConnectionArgs connectionArgs)
        throws ServiceException;

    /**
     * 建立连接
     *
     * @param context serive上下文
     * @param connectionArgs 连接信息协议信息
     * @return ConnectionResponse json连接结果
     * @throws ServiceException service 异常
     */
    ConnectionResponse createConnectionWithProtocolInfo(HttpContext context,
        ConnectionArgsWithProtocol connectionArgs) throws ServiceException;

    /**
     * 删除连接
     *
     * @param context serive上下文
     * @param groupId NeBaseGroup对象的唯一id
     * @return ConnectionResponse json连接结果
     * @throws ServiceException service 异常
     */
    ConnectionResponse deleteConnection(HttpContext context, String groupId) throws ServiceException;

    /**
     * 异步查询
     *
     * @param context serive上下文
     * @param cmdSendParam 请求查询参数
     * @param groupId NeBaseGroup对象的唯一id
     * @return ConnectionResponse json连接结果
     * @throws ServiceException service 异常
     */
    ConnectionResponse asyncSendCmds(HttpContext context, List<CmdSendParam> cmdSendParam, String groupId)
        throws ServiceException;

    /**
     * 发送cmd命令
     *
     * @param context serive上下文
     * @param cmdSendParam 请求查询参数
     * @param groupId NeBaseGroup对象的唯一id
     * @return ConnectionResponse json连接结果
     * @throws ServiceException service 异常
     */
    ConnectionResponse sendCmd(HttpContext context, CmdSendParam cmdSendParam, String groupId)
        throws ServiceException;
}
