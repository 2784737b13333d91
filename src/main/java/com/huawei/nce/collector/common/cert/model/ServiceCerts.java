/*
 * Holds one service's certificate queue: its service ID, the largest label in the queue, and the
 * certificates; Jackson ignores unknown JSON fields.
 */
package com.huawei.nce.collector.common.cert.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 证书队列信息结构体
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor
@NoArgsConstructor
public class ServiceCerts
{
    private String serviceId;

    private String lastLabel;

    private List<Cert> certs;
}
