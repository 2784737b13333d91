/*
 * Holds tunnel command codes for discovery, alarm queries and notifications, explicit-path
 * operations, BFD session refresh and route lookup, all as implicit static final interface
 * constants.
 */
package com.huawei.network.consts.cmdcode;

public interface TunnelCommandCode {
  int TECMDCODE_TUNNEL_AUTODISCOVER_TUNNEL = 0x2AFDDB;
  //发现APS备纤
  int TECMDCODE_TUNNEL_DISCOVER_APS = 0x2AFDEB;
  //LSP
  int TECMDCODE_TUNNEL_QUERY_NE_CURRALARM = 0x2AA0D4;
  int TECMDCODE_TUNNEL_QUERY_NE_ALARM = 0x2AA0D5;
  int TECMDCODE_TUNNEL_PG_QUERY_ALARM = 0x2AA0EA; //查询当前告警
  int TECMDCODE_TUNNEL_PG_ALARM_NOTIFY_BC = 0x2AA0FC;
  /**
   * These three QCMD codes use a separate 0xB008xx range, unlike the 0x2A-prefixed codes around
   * them.
   */
  int QCMD_QAsnBulkCreateExPath = 0xB00892;
  int QCMD_QAsnGetIpUnnumberedDefaultIf = 0xB00899;
  int QCMD_QAsnDelExPath = 0xB0089A;
  int FCMD_BFD_REFRESHSESSION = 0x2AA135;

  //查询隧道路由
  int CMD_INT_QUERY_TNLLINK_ROUTE_BY_TNL_KEY = 0x2AA4E5;
}
