/*
 * Carries a certificate sync result: a status string and a last label.
 */
package com.huawei.nce.collector.common.cert.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 证书同步结果
 *
 */
@Getter
@Setter
public class SyncCertResult
{
    private String status;

    private String lastLabel;
}
