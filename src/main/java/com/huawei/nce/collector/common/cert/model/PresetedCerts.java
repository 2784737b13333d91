/*
 * Groups the preset default certificates for the one service identified by serviceId.
 */
package com.huawei.nce.collector.common.cert.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 预置证书对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PresetedCerts
{
    private String serviceId;

    private List<Cert> defaultCerts;
}
