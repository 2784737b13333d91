/*
 * Holds hexadecimal integer command codes, grouped by blank lines, for protocol, port, shelf,
 * sync, template and upgrade-device requests. As interface fields they are implicitly public
 * static final compile-time constants, so Java inlines them into referencing classes, which need
 * recompiling after a value changes.
 */
package com.huawei.network.consts.cmdcode;

public interface QAsnGetNetConfReq {
  int QCMD_GET_NETCONF_PROTOCAL = 0xB00BBC;
  int FCMD_GET_NETCONF_PROTOCAL = 0xB02802;
  int FCMD_GET_FDN_BY_PORT_NAME = 0xB02804;
  int FCMD_GET_PORT_DETAIL_INFO = 0xB02805;
  int FCMD_GET_PORT_IP_DESC = 0xB02806;
  int FCMD_GET_SHELF_INFO = 0xB02807;
  int FCMD_GET_CP_INFO = 0xB02808;
  int FCMD_SET_STD_POW = 0xB02809;
  int VMF_CMD_UPDATE_VAVIEW = 0xB0280A;
  int VMF_CMD_QUERY_APVIEWINFO = 0xB0280B;

  int FCMD_VMF_SYNC_NE = 0xB02944;
  int FCMD_GET_SYNC_MODEL_CON = 0xB02950;
  int FCMD_GET_SYNC_MODEL_LIST = 0xB02951;

  /**
   * Values do not follow the name order: add is 0xb028ff, modify 0xb02900, delete 0xb02901 and
   * view 0xb02902.
   */
  int FCMD_ADD_NETCONF_TEMP = 0xb028ff;
  int FCMD_DEL_NETCONF_TEMP = 0xb02901;
  int FCMD_MODIFY_NETCONF_TEMP = 0xb02900;
  int FCMD_VIEW_NETCONF_TEMP = 0xb02902;

  int FCMD_QUERY_NE_NETCONF = 0xb0290a;
  int FCMD_SET_NE_NETCONF = 0xb02909;
  int FCMD_TEST_NE_NETCONF = 0xb0290b;

  int QCMD_AUTO_SYNC_NE = 0xB00E6B;
  int VMF_CMD_ADD_UPGRADE_DEV = 0xB02864;
  int VMF_CMD_DELETE_UPGRADE_DEV = 0xB02866;
  int VMF_NOTIFY_DEAL_CACHE = 0xB02867;
  int VMF_DELETE_DEVICE_NOTIFY = 0xB028DE;
}
