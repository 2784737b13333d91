package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo;

/**
 * @@@ E2E SRV+路径发现 操作结果<br>
 *
 */
public class SrvPathDscvResult {
}
