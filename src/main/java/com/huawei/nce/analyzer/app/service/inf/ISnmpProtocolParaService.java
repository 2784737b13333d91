package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.bean.SSHKeyParam;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;

import java.io.IOException;
import java.util.Map;

/**
 * snmp scan 相关service
 *
 */

public interface ISnmpProtocolParaService {
    /**
     * 设置前端传递的SSH私钥信息到公共参数信息中
     *
     * @param sshKeyParam ssh key实体
     * @return 封装后的SSH私钥的参数实体
     */
    Map<String, Object> setSshCommonPara(SSHKeyParam sshKeyParam);

    /**
     * 对比设置snmp信息到公共参数信息中
     *
     * @param snmpProtocolPara snmp协议config实体
     * @return 封装后的SNMP协议的参数实体
     */
    Map<String, Object> setCommonPara(SnmpProtocolPara snmpProtocolPara);

    /**
     * 把snmp，cli，ssh工具中的参数保存到数据库
     *
     * @param snmpProtocolPara snmp协议config实体
     * @return id
     */
    String insertData(SnmpProtocolPara snmpProtocolPara) throws ServiceException, IOException;

}
