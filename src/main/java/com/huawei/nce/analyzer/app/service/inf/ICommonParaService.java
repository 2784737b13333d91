package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.bean.SSHKeyParam;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.service.IService;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * 公共参数配置接口类
 *
 */
public interface ICommonParaService extends IService {

    /**
     * 新增配置公共参信息
     *
     * @param bean 参数实体
     * @return neId
     * @throws ServiceException 业务异常
     */
    String insert(TerminalAccessProtocolParam bean) throws ServiceException, IOException;

    /**
     * Overload of insert that stores SNMP protocol parameters instead of terminal access
     * parameters, and returns the device id.
     */
    String insert(SnmpProtocolPara snmpPara) throws ServiceException, IOException;

    /**
     * 修改保存公共参数配置
     *
     * @param terminalAccessProtocolParamList 参数实体
     * @throws ServiceException 业务异常
     */
    void updateProtocolParam(List<TerminalAccessProtocolParam> terminalAccessProtocolParamList)
            throws ServiceException;

    /**
     * 更新保存公共参数配置
     *
     * @param snmpProtocolParaList
     * @throws ServiceException
     * @throws IOException
     */
    void updateSnmpPara(List<SnmpProtocolPara> snmpProtocolParaList) throws ServiceException, IOException;

    /**
     * 修改私钥密码
     *
     * @param sshKeyParams 私钥信息
     * @throws ServiceException 业务异常
     */
    void updateSSHkey(List<SSHKeyParam> sshKeyParams) throws ServiceException, IOException;

    /**
     * 根据neid获取某个设备的SSH参数
     *
     * @param neId 设备id
     * @return List<SnmpProtocolPara>
     * @throws ServiceException 业务异常
     */
    List<SnmpProtocolPara> getSnmpProtocolByNeid(String neId) throws ServiceException;

    /**
     * Returns the SNMP protocol parameters of the devices with the given IP addresses.
     */
    List<SnmpProtocolPara> getSnmpProtocolByIp(List<String> ips) throws ServiceException;

    /**
     * 根据neid获取设备名称list
     *
     * @param id 设备uuid
     * @return 设备名称list
     */
    String getNeNameListById(String id);

    /**
     * 根据设备id查询该设备下的所有配备号类型名称
     *
     * @param id 设备id
     * @return 设备类型名称Set<String>
     */
    Set<String> getProductNameSetById(String id);

    /**
     * Returns the terminal access protocol parameters of each device in the given id list.
     */
    List<TerminalAccessProtocolParam> getTerminalAccessProtocolByNeid(List<String> neIds)
            throws ServiceException;

    /**
     * Deletes the common parameters of the devices. All device ids are passed together in one
     * string.
     */
    void deleteCommonParaByNeIds(String neIds) throws ServiceException;
}
