package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.bean.SSHKeyParam;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.service.IService;

import java.io.IOException;
import java.util.List;

/**
 * Service interface for saving, viewing and updating SNMP common parameters and device SSH keys.
 */
public interface ISnmpParaSevice extends IService {
    /**
     * 新增配置公共参信息
     *
     * @param bean 参数实体
     * @param context api调用context
     * @return neId
     */
    String save(SnmpProtocolPara bean, HttpContext context);

    /**
     * Overload of save without an API call context. Unlike the other save, it declares
     * ServiceException and IOException.
     */
    String save(SnmpProtocolPara bean) throws ServiceException, IOException;

    /**
     * 工参信息查看
     *
     * @param neid 设备id
     * @return SnmpProtocolPara
     * @throws ServiceException
     */
    SnmpProtocolPara get(String neid) throws ServiceException;

    /**
     * 修改保存公共参数配置
     *
     * @param bean 参数实体
     * @param context api调用context
     */
    void update(SnmpProtocolPara bean, HttpContext context);

    /**
     * 修改设备的sshkey
     *
     * @param data 参数实体
     * @param isRollbackOp 操作是否是回退的操作
     * @param context api调用context
     */
    void updateSshKey(List<SSHKeyParam> data, boolean isRollbackOp, HttpContext context);

}
