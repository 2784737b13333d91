/*
 * Binds the shared MacMapper port, network element and bulk calls to BrasRpf records.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasRpf;

public interface BrasRpfMapper extends MacMapper<BrasRpf> {
}
