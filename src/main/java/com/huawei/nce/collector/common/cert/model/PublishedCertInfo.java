package com.huawei.nce.collector.common.cert.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigInteger;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

/**
 * 吊销证书信息
 */
@Getter
@Setter
@EqualsAndHashCode
@RequiredArgsConstructor
@NoArgsConstructor
public class PublishedCertInfo
{
    /**
     * Isuued by
     */
    @NonNull
    private String issuedBy;

    /**
     * Serial number
     */
    @NonNull
    private BigInteger serialNumber;

    /**
     * Serial number hex
     */
    @JsonIgnore
    private String serialNumberHex;
}
