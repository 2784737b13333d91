/*
 * Four consecutive codes, 0x2aa3d8 to 0x2aa3db: tunnel then VPN queries, by fiber then by link.
 */
package com.huawei.network.consts.cmdcode;

public interface TunnelCmdCode {
  //查询隧道影响的业务
  int FCMD_QUERY_TUNNELS_BY_FIBER = 0x2aa3d8;
  //查询隧道影响的电路和业务
  int FCMD_QUERY_VPN_BY_FIBER = 0x2aa3d9;
  //查询隧道影响的业务
  int FCMD_QUERY_TUNNELS_BY_LINK = 0x2aa3da;
  //查询隧道影响的电路和业务
  int FCMD_QUERY_VPN_BY_LINK = 0x2aa3db;
}
