package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.IpInterfaceInv;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

import java.util.List;
import java.util.Optional;

/**
 * Lookups report failure as Optional.empty() rather than null. Interfaces that cannot be found are
 * left out of the list.
 */
public interface IfcInventoryService {

    /**
     * 根据设备网元ID和接口索引查询接口清单信息
     *
     * @param neId    网元id
     * @param ifIndex 接口索引
     * @return 查询结果, 失败返回空
     */
    Optional<IpInterfaceInv> queryIfcInvByNeIdAndIfcIndex(String neId, String ifIndex);

    /**
     * 获取ifit故障信息对应的接口信息
     *
     * @param ifitPerfDatas ifit故障性能数据
     * @return 获取到的ip接口清单列表
     */
    List<IpInterfaceInv> getIpInterfaceByIfits(List<PerfData> ifitPerfDatas);
}
