/*
 * Gives AbnormalTopologyLink records every select, insert, update and delete call that
 * TopologyMapper declares.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.AbnormalTopologyLink;

public interface AbnormalTopologyLinkMapper extends TopologyMapper<AbnormalTopologyLink> {
}
