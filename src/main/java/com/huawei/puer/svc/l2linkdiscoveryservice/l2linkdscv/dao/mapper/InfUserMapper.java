/*
 * Binds the shared MacMapper port, network element and bulk calls to InfUser records.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InfUser;

public interface InfUserMapper extends MacMapper<InfUser> {
}
