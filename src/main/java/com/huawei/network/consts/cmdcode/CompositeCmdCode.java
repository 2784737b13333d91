/*
 * Int command codes for composite-server operations, plus L3VPN modification, sub-name lookup and
 * query; 2817054 and 2817055 are absent from the 2817053 to 2817060 run.
 */
package com.huawei.network.consts.cmdcode;

public interface CompositeCmdCode {
    int TECMDCODE_CPS_GET_COMPOSVR = 2817053;

    int TECMDCODE_CPS_DEPLOY_COMPOSVR = 2817056;

    int TECMDCODE_CPS_ENABLE_COMPOSVR = 2817057;

    int TECMDCODE_CPS_CHECK_CONNECT = 2817058;

    int TECMDCODE_CPS_AUTO_CNT_CONNECT = 2817059;

    int TECMDCODE_CPS_SEARCH_COMPOSVR = 2817060;
    
    int F_CMD_MODIFY_L3VPN_CPS = 2793996;
    
    int TECMDCODE_CPS_GET_SUBNAME = 2793958;

	int TECMDCODE_CPS_QUERY = 2794788;
}
