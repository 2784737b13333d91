/*
 * Int command codes for VNF communication add, modify, delete and query, alarm and heartbeat
 * notifications, and IaaS node adding, spanning 8586303 to 8586310 without 8586309.
 */
package com.huawei.network.consts.cmdcode;

public interface CSMCmdCode {

    int VNF_COMMUNICATION_QUERY_CMD = 8586305;

    int VNF_COMMUNICATION_ADD_CMD = 8586306;

    int VNF_COMMUNICATION_MODIFY_CMD = 8586307;

    int VNF_COMMUNICATION_DELETE_CMD = 8586308;

    int VNF_ALARM_NOTIFY_CMD = 8586303;

    int VNF_HEARTBEAT_NOTIFY_CMD = 8586304;

    int VNF_ADD_IAAS_NODE_CMD = 8586310;

}
