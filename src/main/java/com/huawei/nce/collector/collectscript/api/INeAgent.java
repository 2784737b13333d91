/*
 * Command channel from a script to a device, grouped by protocol: MML, HFCP, HFTP, SSH and EQX
 * each offer a bare-command form and a form taking a CommandConfig. SFTP has only the bare form,
 * and command collection has only the configured form. Every call returns an ICmdResponse and none
 * declares a checked exception, so callers read isStatus and the error fields to detect failure.
 */
package com.huawei.nce.collector.collectscript.api;

import com.huawei.nce.collector.collectscript.model.CommandConfig;

public interface INeAgent {
    //----------------------------MML Agent----------------------------
    ICmdResponse sendMml(String command);
    ICmdResponse sendMml(String command, CommandConfig commandConfig);
    //----------------------------HFCP Agent----------------------------
    ICmdResponse sendHfcp(String command);
    ICmdResponse sendHfcp(String command, CommandConfig commandConfig);
    //----------------------------HFTP Agent----------------------------
    ICmdResponse sendHftp(String command);
    ICmdResponse sendHftp(String command, CommandConfig commandConfig);
    //----------------------------SSH Agent----------------------------
    ICmdResponse sendSsh(String command);
    ICmdResponse sendSsh(String command, CommandConfig commandConfig);
    //----------------------------SFTP Agent----------------------------
    ICmdResponse sendSftp(String command);
    //----------------------------EQX Agent----------------------------
    ICmdResponse sendEqx(String command);
    ICmdResponse sendEqx(String command, CommandConfig commandConfig);
    //----------------------------采集命令Agent----------------------------
    ICmdResponse sendCommandCollect(String command, CommandConfig commandConfig);
    //----------------------------OID Agent----------------------------
    ICmdResponse getOid(String oid);
    /**
     * walkOid, like getOid, takes only the OID string and has no CommandConfig overload.
     */
    ICmdResponse walkOid(String oid);

}
