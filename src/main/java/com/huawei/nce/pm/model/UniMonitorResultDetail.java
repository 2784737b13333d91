package com.huawei.nce.pm.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of creating one monitor instance: the instance, a return code ("0" success) and a
 * message.
 */
@Data
@NoArgsConstructor
public class UniMonitorResultDetail {
    private UniMonitorInstance instance;

    private String retCode;

    private String message;
}
