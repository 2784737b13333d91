/*
 * Holds three check and risk command codes as implicit static final constants.
 */
package com.huawei.network.consts.cmdcode;

public interface Sysguard {
  int FCMD_EXECUTE_ENTIRONMENT_CHECK = 0xb004d9;
  int FCMD_EXECUTE_MT_CHECK = 0xb004dc;

  int FCMD_GET_RISK_ADN_ALARM_INFO = 0xB004DD;
}
