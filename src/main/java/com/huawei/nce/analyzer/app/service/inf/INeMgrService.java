package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam;
import com.puer.framework.base.service.IService;

/**
 * 用于管理的服务接口类
 *
 */

public interface INeMgrService extends IService {
    /**
     * @param id 根据设备id和协议类型查看详情 (预留)
     * @param accessType 接入类型
     * @return TerminalAccessProtocolParam 参数bean
     * @throws ServiceException service异常
     */
    TerminalAccessProtocolParam view(String id, String accessType) throws ServiceException;

    /**
     * 获取默认端口
     * @param accessType 接入类型
     * @return 端口
     */
    int getDefaultPortForLoginType(String accessType);

    /**
     * 新建时才保存
     *
     * @param bean    参数bean
     * @param context api调用context
     * @return id
     */
    String save(TerminalAccessProtocolParam bean, HttpContext context);

    /**
     * 同步mir使用
     * @param bean TerminalAccessProtocolParam
     * @return id
     */
    String save(TerminalAccessProtocolParam bean);

    /**
     * @param terminalAccessProtocolParam 参数bean
     * @param context api调用context
     * @return ip
     * @throws ServiceException service异常
     */
    String update(TerminalAccessProtocolParam terminalAccessProtocolParam, HttpContext context)
            throws ServiceException;

}
