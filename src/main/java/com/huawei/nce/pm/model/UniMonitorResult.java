package com.huawei.nce.pm.model;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of creating monitor instances: a return code ("0" success), a message and the
 * result of each instance.
 */
@Data
@NoArgsConstructor
public class UniMonitorResult {
    private String retCode = "0";

    private String message;

    private List<UniMonitorResultDetail> details = new LinkedList<>();

    public UniMonitorResult(String retCode, String message) {
        this.retCode = retCode;
        this.message = message;
    }
}
