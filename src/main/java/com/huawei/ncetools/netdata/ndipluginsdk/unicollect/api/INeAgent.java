/*
 * Command channel to a network element, offered as one family of methods per command type: MML,
 * HFCP, HFTP, SSH, SFTP and EQX, plus OID get and walk. Each family has a plain form and one
 * taking a CommandConfig. Synchronous forms return an ICmdResponse, while asynchronous ones return
 * void and deliver results through a SendCommandCallback, some taking a list of commands. Apart
 * from the two OID methods, every method declares IngestConnectionException for connection
 * failures.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api;

import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.util.List;

public interface INeAgent {
    /**
     * The overload without CommandConfig leaves the settings to the implementation; pass one to
     * control them per call.
     */
    ICmdResponse sendMml(String command) throws IngestConnectionException;

    ICmdResponse sendMml(String command, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * Returns nothing; the outcome reaches only the callback, so work that needs the result
     * belongs there.
     */
    void asyncSendMml(String command, SendCommandCallback callback) throws IngestConnectionException;

    void asyncSendMml(String command, CommandConfig commandConfig, SendCommandCallback callback)
            throws IngestConnectionException;

    /**
     * List form: several commands share one CommandConfig and one callback.
     */
    void asyncSendMml(List<String> commands, CommandConfig commandConfig, SendCommandCallback callback)
            throws IngestConnectionException;

    ICmdResponse sendHfcp(String command) throws IngestConnectionException;

    ICmdResponse sendHfcp(String command, CommandConfig commandConfig) throws IngestConnectionException;

    void asyncSendHfcp(String command, SendCommandCallback callback) throws IngestConnectionException;

    void asyncSendHfcp(String command, CommandConfig commandConfig, SendCommandCallback callback)
            throws IngestConnectionException;

    void asyncSendHfcp(List<String> commands, CommandConfig commandConfig, SendCommandCallback callback)
            throws IngestConnectionException;

    ICmdResponse sendHftp(String command) throws IngestConnectionException;

    ICmdResponse sendHftp(String command, CommandConfig commandConfig) throws IngestConnectionException;

    ICmdResponse sendSsh(String command) throws IngestConnectionException;

    ICmdResponse sendSsh(String command, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * Despite its name it still returns an ICmdResponse, unlike the void async methods of the MML,
     * HFCP and EQX families.
     */
    ICmdResponse sendAsyncSsh(String command, CommandConfig commandConfig) throws IngestConnectionException;

    /**
     * The only method taking the pipeline's SSHCommandConfig instead of the SDK's CommandConfig.
     */
    ICmdResponse sendAsyncSSHWeirdly(String command, SSHCommandConfig commandConfig)
            throws IngestConnectionException;

    ICmdResponse sendSftp(String command) throws IngestConnectionException;

    ICmdResponse sendSftp(String command, CommandConfig commandConfig) throws IngestConnectionException;

    ICmdResponse sendEqx(String command) throws IngestConnectionException;

    ICmdResponse sendEqx(String command, CommandConfig commandConfig) throws IngestConnectionException;

    void asyncSendEqx(String command, SendCommandCallback callback) throws IngestConnectionException;

    void asyncSendEqx(String command, CommandConfig commandConfig, SendCommandCallback callback)
            throws IngestConnectionException;

    void asyncSendEqx(List<String> command, CommandConfig commandConfig, SendCommandCallback callback)
            throws IngestConnectionException;

    /**
     * Declares no checked exception, unlike the command methods, so callers get no
     * IngestConnectionException to catch here.
     */
    ICmdResponse getOid(String oids);

    ICmdResponse walkOid(String oids);
}
