/*
 * Holds one access command code; 27833 in its name equals 0x6cb9.
 */
package com.huawei.network.consts.cmdcode;

public interface Tdmlink {
  //下发PW
  int ACCESS_CMD_27833 = 0x6cb9;
}
