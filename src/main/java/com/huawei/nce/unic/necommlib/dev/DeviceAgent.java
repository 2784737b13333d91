/*
 * Sends SNMP and SSH requests to one network element through the per-protocol command senders it
 * was built with. Replies come back as strings or as OID-to-value maps. Each request method first
 * calls checkStopSignal, which throws once the stop map for this NE, task and metric group holds
 * true. The SNMP methods also require an SNMP sender. fetchOidInfoByGet is the basic SNMP read:
 * GET mode, bulk reads and getOidInfoByNext repeat it, while walks go through walkOidByFilter.
 * Connection-class errors are rethrown; other sender errors are logged and give an empty string.
 */
package com.huawei.nce.unic.necommlib.dev;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.common.reflect.TypeToken;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.SNMPCollectMode;
import com.huawei.nce.model.exception.StopCollectExceptiopn;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.persitent.NePersistenUtilFactory;
import com.huawei.nce.unicollect.api.ICmdResponse;
import com.huawei.nce.unicollect.model.CmdResponseAdapter;
import com.huawei.nce.unicollect.util.NeAgentAdapter;
import com.huawei.nce.util.PipelinePluginContextUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 网管agent
 *
 */
public class DeviceAgent {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DeviceAgent.class);

    /**
     * ssh休眠时间
     *
     */
    private static final long SSH_SLEEP_TIME = 50L;

    /**
     * snmp休眠时间
     *
     */
    private static final long SNMP_SLEEP_TIME = 100;

    /**
     * 连接异常错误信息
     *
     */
    private static final String CONNECT_ERROR_MSG = "connect fail";

    /**
     * Exact command strings used by isNeedEnable; ENABLE is the command sent ahead of the other
     * two.
     */
    private static final String ENABLE = "enable";
    private static final String DIAGNOSE = "diagnose";
    private static final String CONFIG = "config";
    /**
     * 设备命令等待回显超时时间 second
     *
     */
    private static final long CMDSEND_TIMEOUT = 30L;

    /**
     * 设备命令帧间隔超时时间 second
     *
     */
    private static final long INTERFRAME_TIMEOUT = 10L;

    /**
     * cmd 超时时间;单位：秒
     *
     */
    private static final long CMD_EXPIRED_TIME = 30L;

    /**
     * 提供给sdk风格调用接口的agent
     *
     */
    private final NeAgentAdapter neAgent;

    /**
     * Whether the SSH or SNMP key is present here decides the outcome: without SSH, the SSH
     * methods return "", and without SNMP, the SNMP methods throw.
     */
    private final Map<EnumProtocol, CommandSender> commandSender;
    private final PipelinePluginContext pipelinePluginContext;

    /**
     * 构造方法
     *
     */
    public DeviceAgent(PipelinePluginContext pipelinePluginContext,
                       Map<EnumProtocol, CommandSender> commandSender) {
        // The adapter gets the same context and sender map that the presence checks in this class
        // inspect.
        this.neAgent = new NeAgentAdapter(pipelinePluginContext, commandSender);
        this.commandSender = commandSender;
        this.pipelinePluginContext = pipelinePluginContext;
    }


    /**
     * 访问设备OID信息
     *
     * @return 返回指定OID信息
     */
    public Map<String, String> fetchOidInfo(String oid, SNMPCollectMode collectMode) {
        checkStopSignal();
        checkSnmpCmdSender();
        // A null or empty oid gives an empty map, but only after the stop and SNMP checks have
        // passed.
        if (oid == null || oid.isEmpty()) {
            return new LinkedHashMap<>();
        }
        Map<String, String> oidMsgInfo = null;
        switch (collectMode) {
            case GETNEXT:
                oidMsgInfo = getOidInfoByNext(oid);
                break;
            case WALK:
                oidMsgInfo = walkOidInfo(oid);
                break;
            case GET:
                oidMsgInfo = new LinkedHashMap<>();
                // GET wraps the single reply in a one-entry map keyed by the requested oid.
                oidMsgInfo.put(oid, fetchOidInfoByGet(oid));
                break;
                // Any other mode returns null rather than an empty map.
                default:
                    break;
        }
        return oidMsgInfo;
    }

    /**
     * 访问设备指令信息
     *
     */
    public String send(String cmd, int mode) {
        checkStopSignal();
        // A missing SSH sender is only logged and gives "", unlike the SNMP paths, which throw.
        if (!commandSender.containsKey(EnumProtocol.SSH)) {
            LOGGER.info("SSHCmdSender not exist! check SSH");
            return "";
        }
        // "config" and "diagnose" first send "enable" through this same method, which pauses and
        // checks the stop signal again.
        if (isNeedEnable(cmd)) {
            send(ENABLE, 0);
        }
        String result = "";
        try {
            // 休眠一段时间后下发脚本指令
            TimeUnit.MILLISECONDS.sleep(SSH_SLEEP_TIME);
            // Runs after a 50 ms pause. With the enable step in front, a config command therefore
            // waits at least 100 ms.
            result = neAgent.sendSsh(cmd).getResult();
            LOGGER.info("ssh:send cmd {}; result {}", cmd, result);
        } catch (IngestConnectionException e) {
            // Only codes accepted by isNeConnectError propagate; any other code is logged and ""
            // is returned.
            if (isNeConnectError(e.getErrorCode())) {
                throw e;
            }
            LOGGER.error("DeviceAgent send cmd : {} error.", e);
        } catch (InterruptedException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 使用自定义超时时间和结束符同步下发ssh指令
     *
     */
    public String sendSShSync(String cmd, String endPattern) {
        checkStopSignal();
        if (!commandSender.containsKey(EnumProtocol.SSH)) {
            LOGGER.info("SSHCmdSender not exist! check SSH");
            return "";
        }
        //  休眠一段时间后下发脚本指令
        String result = "";
        try {
            TimeUnit.MILLISECONDS.sleep(SSH_SLEEP_TIME);
            // The config carries a 30 s echo timeout, a 10 s inter-frame timeout, a 30 s expiry
            // and the caller's endPattern; no enable step precedes this send.
            SSHCommandConfig config = new SSHCommandConfig(CMDSEND_TIMEOUT,
                    INTERFRAME_TIMEOUT, CMD_EXPIRED_TIME, endPattern);
            // If the SSH sender is not an IngestionCommandSender, a CONNECT_FAIL error is thrown
            // here and then rethrown by the catch below.
            result = sendSshSync(cmd, config).getResult();
            LOGGER.info("sshsync:send cmd {}; result {}", cmd, result);
        } catch (IngestConnectionException e) {
            if (isNeConnectError(e.getErrorCode())) {
                throw e;
            }
            LOGGER.error("DeviceAgent send cmd : {} error.", e);
        } catch (InterruptedException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return result;
    }
    /**
     * 访问设备OID信息
     *
     * @return 返回指定OID信息
     */
    public Map<String, String> walkOidInfo(String oid) {
        checkStopSignal();
        checkSnmpCmdSender();
        LOGGER.info("DeviceAgent walkOidInfo : {}", oid);
        return walkOidByFilter(oid);
    }

    /**
     * 批量访问OID
     *
     */
    public Map<String, String> fetchOidInfoByGetBulk(List<String> oids) {
        checkStopSignal();
        checkSnmpCmdSender();
        LOGGER.info("DeviceAgent fetchOidInfoByGetBulk : {}", StringUtils.join(oids, ";"));
        Map<String, String> sortMap = new LinkedHashMap<>();
        // A null or empty list gives an empty map. Otherwise one GET is made per oid, in list
        // order; a repeated oid keeps its first position but holds the last reply.
        if (oids == null || oids.isEmpty()) {
            return sortMap;
        }

        for (String oid : oids) {
            sortMap.put(oid, fetchOidInfoByGet(oid));
        }
        return sortMap;
    }

    /**
     * get 方式获取OID值
     *
     */
    public String fetchOidInfoByGet(String oid) {
        checkStopSignal();
        checkSnmpCmdSender();
        LOGGER.info("DeviceAgent fetchOidInfoByGet : {}", oid);
        String result = "";
        try {
            result = neAgent.getOid(oid).getResult();
        } catch (IngestConnectionException e) {
            if (isNeConnectError(e.getErrorCode())) {
                throw e;
            }
            LOGGER.error("DeviceAgent send oid : {} error.", oid);
        }

        // 解析成map，取对应的值。
        if (!StringUtils.isEmpty(result) && result.startsWith("{")) {
            Map<String, String> resultMap = JSON.parseObject(result, new InnerTypeToken().getType(), new Feature[0]);
            result = resultMap.get(oid);
        }

        return result;
    }


    /**
     * Each round pauses 100 ms and copies the first entry of the reply into resultMap when its key
     * starts with oid. It then queries that key next. A key outside the prefix, or one already
     * collected, returns what has been collected so far. A stop signal ends the loop through
     * fetchOidInfoByGet.
     */
    public Map<String, String> getOidInfoByNext(String oid) {
        checkStopSignal();
        checkSnmpCmdSender();
        LOGGER.info("DeviceAgent getOidInfoByNext : {}", oid);
        String nextOid = oid;
        Map<String, String> value = fetchOidInfoByGetForMap(oid);
        Map<String, String> resultMap = new LinkedHashMap<>();
        while (!value.isEmpty()) {
            try {
                // The 100 ms pause also runs before the first round, not only between requests.
                Thread.sleep(SNMP_SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.error("getnext oid sleep exception", e);
            }

            for (Map.Entry<String, String> entry : value.entrySet()) {
                String key = entry.getKey();
                if (!key.startsWith(oid) || resultMap.containsKey(key)) {
                    return resultMap;
                } else {
                    nextOid = key;
                    resultMap.put(key, entry.getValue());
                }
                break;
            }
            value = fetchOidInfoByGetForMap(nextOid);
        }
        return resultMap;
    }



    private Map<String, String> walkOidByFilter(String oid) {
        String result = "";
        try {
            result = neAgent.walkOid(oid).getResult();
        } catch (IngestConnectionException e) {
            if (isNeConnectError(e.getErrorCode())) {
                throw e;
            }
            LOGGER.error("DeviceAgent send oid : {} error.", oid);
        }
        // A null or empty walk reply gives an empty map; any other reply is parsed as a JSON
        // object.
        if (StringUtils.isEmpty(result)) {
            return new LinkedHashMap<>();
        }
        Map<String, String> resultMap = JSON.parseObject(result, new InnerTypeToken().getType(), new Feature[0]);
        Iterator<Map.Entry<String, String>> it = resultMap.entrySet().iterator();
        // The trailing dot keeps sibling branches out: a walk of "1.3.6.1.2" keeps "1.3.6.1.2" and
        // "1.3.6.1.2.5" but drops "1.3.6.1.20".
        String oidStart = oid + ".";
        while (it.hasNext()) {
            String key = it.next().getKey();
            if (!key.equals(oid) && !key.startsWith(oidStart)) {
                it.remove();
            }
        }
        return resultMap;
    }

    /**
     * The stop and SNMP checks run inside fetchOidInfoByGet. The map always holds exactly one
     * entry keyed by the requested oid, even when the reply is "" or null.
     */
    private Map<String, String> fetchOidInfoByGetForMap(String oid) {
        LOGGER.info("DeviceAgent fetchOidInfoByGetForMap : {}", oid);
        String result;
        result = fetchOidInfoByGet(oid);
        Map<String, String> resultMap = new LinkedHashMap<>();
        resultMap.put(oid, result);
        return resultMap;
    }

    /**
     * 使用sdk方式，ssh发送命令
     *
     * @param cmd 命令
     * @return cmd response
     */
    private ICmdResponse sendSshSync(String cmd, IngestionCommandConfig commandConfig)
            throws IngestConnectionException {
        return new CmdResponseAdapter(getIngestionCmdSender(EnumProtocol.SSH).syncSendCommand(cmd, commandConfig));
    }

    /**
     * A missing sender fails the instanceof test as well, so both absence and a wrong type throw
     * CONNECT_FAIL.
     */
    private IngestionCommandSender getIngestionCmdSender(EnumProtocol protocol) {
        CommandSender sshCommandSender = commandSender.get(protocol);
        if (sshCommandSender instanceof IngestionCommandSender) {
            return (IngestionCommandSender) sshCommandSender;
        }
        throw new IngestConnectionException(String.valueOf(EnumConnectorErrorCode.CONNECT_FAIL.getCode()),
                CONNECT_ERROR_MSG);
    }

    /**
     * Throws outside any try block, so the caller gets the exception directly and no empty result
     * is returned.
     */
    private void checkSnmpCmdSender() {
        if (!commandSender.containsKey(EnumProtocol.SNMP)) {
            LOGGER.info("SnmpCmdSender not exist! check snmp");
            throw new IngestConnectionException(String.valueOf(EnumConnectorErrorCode.CONNECT_FAIL.getCode()),
                    CONNECT_ERROR_MSG);
        }
    }


    /**
     * Six codes count as a lost connection, and the set is rebuilt on each call. A null code or
     * any code outside the set makes callers log the error and carry on.
     */
    private boolean isNeConnectError(String errorCode){
        Set<String> collectionErrorCodes = new HashSet<>();
        collectionErrorCodes.add(String.valueOf(EnumConnectorErrorCode.FAIL.getCode()));
        collectionErrorCodes.add(String.valueOf(EnumConnectorErrorCode.CONNECT_FAIL.getCode()));
        collectionErrorCodes.add(String.valueOf(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.getCode()));
        collectionErrorCodes.add(String.valueOf(EnumConnectorErrorCode.USERNAME_OR_PWD_ERROR.getCode()));
        collectionErrorCodes.add(String.valueOf(EnumConnectorErrorCode.RECEIVE_ECHO_TIMEOUT.getCode()));
        collectionErrorCodes.add(String.valueOf(EnumConnectorErrorCode.CONNECTION_NOT_EXIST.getCode()));

        return collectionErrorCodes.contains(errorCode);
    }

    /**
     * Returns quietly when no persistence util exists for this NE uuid and task id, or when the
     * current metric group has no stop entry. A false entry is left in place and nothing happens.
     */
    private void checkStopSignal() throws StopCollectExceptiopn {
        String neId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        if (!NePersistenUtilFactory.getInstance().containsNeModelUtil(neId, taskId)) {
            return;
        }
        NeDataPersistentUtil neUtil = NePersistenUtilFactory.getInstance().getNeModelUtil(neId, taskId);
        // 设备id-执行id-item map
        String collectionItem = pipelinePluginContext.getCollectionMetricGroup();
        Map<String, Boolean> stopMaps = neUtil.getStopMaps();
        if (!stopMaps.containsKey(collectionItem)) {
            return;
        }
        if (stopMaps.get(collectionItem)) {
            // The entry is removed before throwing, so only the first request after a stop throws
            // and later ones proceed.
            neUtil.getStopMaps().remove(collectionItem);
            throw new StopCollectExceptiopn("task has stopped");
        }
    }

    /**
     * 判断命令是需要进入enable模式才能执行但执行指令不用进入
     *
     * @param cmd 要下发的指令
     */
    public static boolean isNeedEnable(String cmd) {
        // The match is exact and case-sensitive: "Config" or "config " does not trigger the enable
        // step.
        return CONFIG.equals(cmd) || DIAGNOSE.equals(cmd);
    }

    /**
     * The subclass captures LinkedHashMap<String, String> as a runtime type, so fastjson parses
     * replies into an order-keeping map.
     */
    public static class InnerTypeToken extends TypeToken<LinkedHashMap<String, String>> {
        private static final long serialVersionUID = -8000657590971562540L;
    }
}
