/*
 * Reads the stored network context parameters as a list and updates one NetContextPara per call.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mybatis;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.bean.NetContextPara;

import java.util.List;

public interface NetTopoContextMapper {
    List<NetContextPara> selectNetContext();

    void updateNetContext(NetContextPara para);

}
