/*
 * Holds four access command codes; interface fields are implicitly public static final.
 */
package com.huawei.network.consts.cmdcode;

public interface TENEMgr {
  int ACCESS_CMD_RESMSG = 0xa0091e;

  int ACCESS_CMD_CHECK_FLOW = 0xa00949;

  int ACCESS_CMD_FIRE_FLOW = 0xa00990;

  int ACCESS_CMD_CUSTOM_FIRE_FLOW = 0xa00a56;
}
