/*
 * Binds the shared MacMapper port, network element and bulk calls to BrasSubInfRpf records.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasSubInfRpf;

public interface BrasSubInfRpfMapper extends MacMapper<BrasSubInfRpf> {
}
