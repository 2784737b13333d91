/*
 * Ten period field names, PERIOD1 through PERIOD10, each equal to its constant's name without the
 * _FIELD suffix.
 */
package com.huawei.nce.pm.statistics;

public interface MonitorStatusPeriodFields {
    String PERIOD1_FIELD = "PERIOD1";
    String PERIOD2_FIELD = "PERIOD2";
    String PERIOD3_FIELD = "PERIOD3";
    String PERIOD4_FIELD = "PERIOD4";
    String PERIOD5_FIELD = "PERIOD5";
    String PERIOD6_FIELD = "PERIOD6";
    String PERIOD7_FIELD = "PERIOD7";
    String PERIOD8_FIELD = "PERIOD8";
    String PERIOD9_FIELD = "PERIOD9";
    String PERIOD10_FIELD = "PERIOD10";
}
