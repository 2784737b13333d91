/*
 * Checked exception that carries only a message for KPI training errors, so callers must catch or
 * declare it.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common;

/**
 * Kpi train exception
 *
 */
public class KpiTrainException extends Exception {
    private static final long serialVersionUID = 1172305992779907292L;

    public KpiTrainException(String message) {
        super(message);
    }
}
