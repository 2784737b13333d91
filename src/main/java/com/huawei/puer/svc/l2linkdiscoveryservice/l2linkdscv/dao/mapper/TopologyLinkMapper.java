package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

/**
 * link db对象
 *
 */
public interface TopologyLinkMapper extends TopologyMapper<TopologyLink> {

}
