package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.VsiName;

/**
 * MAC-style mapper for VsiName rows. Every statement comes from MacMapper.
 */
public interface VsiNameMapper extends MacMapper<VsiName> {
}
