/*
 * Status codes written to period fields and tallied per type.
 */
package com.huawei.nce.pm.statistics;

public interface MonitorStatusConst {
    int INIT = 0;
    int MONITORED = 1;
    int MONITOR_ERROR = 2;
    int MONITOR_POK = 3;
    int NO_NEED_MONITOR = 4;
}
