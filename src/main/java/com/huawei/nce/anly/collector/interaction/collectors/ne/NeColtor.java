/*
 * Network-element collector that picks a protocol channel from the device model's protocol type,
 * sends the model's commands and turns the reply into rows keyed by property name. queryDevModel
 * builds commands with CommandBuilder, creates the channel from commPara and fills a big-data
 * iteration. parseReply then sends SNMP types to MIB parsing and every other type to text parsing.
 * MIB parsing converts each reply row through transRowData and copies the converted rows back into
 * the same iteration. Each step returns an integer code, where 0 lets collection go on and other
 * values are returned after logging.
 */
package com.huawei.nce.anly.collector.interaction.collectors.ne;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.anly.collector.interaction.collectors.Coltor;
import com.huawei.nce.anly.collector.interaction.collectors.cmd.CommandBuilder;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.protocols.ProtChannel;
import com.huawei.nce.anly.collector.interaction.protocols.snmp.SnmpV1Channel;
import com.huawei.nce.anly.collector.interaction.protocols.snmp.SnmpV2Channel;
import com.huawei.nce.anly.collector.interaction.protocols.snmp.SnmpV3Channel;
import com.huawei.nce.anly.collector.interaction.protocols.ssh.SSHV2Channel;
import com.huawei.nce.anly.collector.interaction.protocols.telnet.TelnetChannel;
import com.huawei.nce.anly.collector.modelsupt.model.DevCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Message;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.PythonParser;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;
import com.misara.cbb.common.domain.util.DomainInfoUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.python.core.PyException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NeColtor extends Coltor {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeColtor.class);
    /**
     * An extend attribute containing this marker makes transRowData prefix the value with the row
     * key and a colon.
     */
    private static final String QUERY_TYPE = "query-type:keyValue";

    public NeColtor(InvCollectModel invCollectModel, CommParam commPara, String invColModelFolder, MappingSchema abilitySchema) {
        super(invCollectModel, commPara, invColModelFolder, abilitySchema);
    }

    @Override
    protected void initChnl() {
        // Each protocol type gets one channel instance. queryDevModel rejects any protocol type
        // that is not registered here with code 4000009.
        chnlGroup.put(ProtocolType.SNMPV3, new SnmpV3Channel());
        chnlGroup.put(ProtocolType.SNMPV2C, new SnmpV2Channel());
        chnlGroup.put(ProtocolType.SNMPV1, new SnmpV1Channel());
        chnlGroup.put(ProtocolType.SSHV2, new SSHV2Channel());
        chnlGroup.put(ProtocolType.TELNET, new TelnetChannel());
    }

    @Override
    protected int queryDevModel(DevCollectModel devModel, BigDataIteration<Map<String, String>> bdi) {
        // A missing protocol type or one with no registered channel fails before any command is
        // built.
        if (null == devModel.getProtocolType() || null == chnlGroup || !chnlGroup.containsKey(devModel.getProtocolType())) {
            LOGGER.error("devModel {} cannot get col protocol", devModel.getName());
            return 4000009;
        }
        Set<String> cmds = CommandBuilder.extractCmds(devModel, params);
        // With no command to send it returns 0 without creating a channel, and bdi stays
        // untouched.
        if (cmds.isEmpty()) {
            LOGGER.warn("devModel {} cannot get cmds", devModel.getName());
            return 0;
        }
        ProtChannel chnl = chnlGroup.get(devModel.getProtocolType());
        int valueChnlCreate = chnl.create(commPara);
        // An SSH creation failure is not always fatal. In the "fan" scene it is only logged and
        // sending goes on; otherwise sshConnect decides whether to stop.
        if (valueChnlCreate != 0 && chnl instanceof SSHV2Channel) {
            DomainInfoUtil.init();
            Set<String> currentScenes = DomainInfoUtil.getCurrentScenes();
            LOGGER.warn("currentScene is : {}", currentScenes);
            if (currentScenes.contains("fan")) {
                LOGGER.error("error code is {}, SSH login failed", valueChnlCreate);
            } else {
                // sshConnect returns 0 for SSH failures other than a fingerprint mismatch or codes
                // 4100001 and 4100002, so those failures still reach send.
                int sshResult = NeColtorInner.sshConnect(chnl, valueChnlCreate);
                if (sshResult != 0) {
                    return sshResult;
                }
            }
        } else if (valueChnlCreate != 0) {
            // A failure on a non-SSH channel returns the channel's own creation code unchanged.
            LOGGER.error("col object {} cannot be communicated in protocol {}", commPara.getManageIp(), devModel.getProtocolType());
            return valueChnlCreate;
        }
        try {
            // An IllegalStateException from send becomes code 4000020; other exceptions propagate.
            chnl.send(cmds, null, bdi);
        } catch (IllegalStateException e) {
            return 4000020;
        }
        // An empty reply is only logged and still counts as success.
        if (bdi.isEmpty()) {
            LOGGER.info("col object {} has been queryed in protocol {} but no data return", commPara.getManageIp(), devModel.getProtocolType());
        }
        return 0;
    }

    @Override
    protected int parseReply(DevCollectModel devModel, BigDataIteration<Map<String, String>> bdi) {
        // A null protocol type returns 0 here, while queryDevModel treats the same case as error
        // 4000009.
        if (null == devModel.getProtocolType()) {
            LOGGER.warn("devModel {} cannot get col protocol", devModel.getName());
            return 0;
        }
        try {
            // The choice uses the protocol type's name, so SNMPV1, SNMPV2C and SNMPV3 all go to
            // MIB parsing.
            if (devModel.getProtocolType().toString().contains("SNMP")) {
                return parseMibReply(devModel, bdi);
            } else {
                return parseTextReply(devModel, bdi);
            }
        } catch (PyException e) {
            LOGGER.error("parse response failed. devModel: {}, Exception Type: {}, Exception Stack: {}", devModel.getName(), e.value, e);
            return 4000014;
        }
    }

    protected int parseMibReply(DevCollectModel devModel, BigDataIteration<Map<String, String>> bdi) {
        // An empty reply returns 0 and parses nothing.
        if (bdi.isEmpty()) {
            LOGGER.warn("col object {} devModel {} 's reply is empty", commPara.getManageIp(), devModel.getName());
            return 0;
        }
        Map<String, Map<String, Message>> prop2msg = CommandBuilder.extractProp2Msg(devModel);
        // A null map means the model has no properties, and that is reported as 4000014.
        if (null == prop2msg) {
            return 4000014;
        }
        // 先通过mibIndex进行抽取
        return parseMibs(prop2msg, bdi);
    }

    /**
     * 如果有Index转成Row
     */
    protected int parseMibs(Map<String, Map<String, Message>> prop2msg, BigDataIteration<Map<String, String>> bdi) {

        // After the loop these hold the last entry. extractProp2Msg produces exactly one entry, so
        // they hold the model name and its property map.
        String modelname = "";
        String mibIndexConstant = "mibIndex";
        Map<String, Message> propmap = null;
        for (Map.Entry<String, Map<String, Message>> entity : prop2msg.entrySet()) {
            modelname = entity.getKey();
            propmap = entity.getValue();
        }
        int err = 0;
        // Temporary storage for dstBdi, under the var path and the process name.
        String tempFilePath =
            SysEnvironment.getVarPath() + File.separator + DefaultEnvUtil.getProcessName() + File.separator + "temp" + File.separator;
        BigDataIteration<Map<String, String>> dstBdi = new BigDataIteration<>(tempFilePath);
        while (bdi.hasNext()) {
            Map<String, String> mibValues = bdi.next();
            // 每一行是一个index的数据
            if (null == mibValues || mibValues.isEmpty()) {
                LOGGER.warn("col object {} 's mib reply row is empty", commPara.getManageIp());
                continue;
            }
            // 记录转换的结果
            Map<String, String> rowDataMap = new LinkedHashMap<>();
            // The row's "mibIndex" value becomes the row key for instance-type and key-value
            // properties.
            String mibIndex = mibValues.get(mibIndexConstant);
            err = transRowData(mibIndex, mibValues, modelname, propmap, rowDataMap);
            // transRowData fails only when propmap is null. On failure the source is closed and
            // nothing converted so far is copied back.
            if (err != 0) {
                bdi.close();
                LOGGER.error("col object {} 's reply cannot hit any defined property", commPara.getManageIp());
                return err;
            }
            dstBdi.append(rowDataMap);
        }
        // Copies the converted rows into bdi, so later steps read rows keyed by property name from
        // the same iteration.
        dstBdi.copyTo(bdi);
        return 0;
    }

    /**
     * Fills rowDataMap with one entry per property in propmap order, each preset to "", so skipped
     * properties still appear as empty strings. An instance-type property takes the row key, for
     * example mibIndex "3" gives "3". Any other property needs its request OID in mibValues; a
     * missing OID is recorded and left empty. With the key-value marker, row key "3" and value
     * "up" become "3:up". Because of that prefix, an empty value still yields the non-blank "3:"
     * and gets parsed. Values that stay blank are recorded in emptyOids. The method returns 0
     * whenever propmap is non-null.
     */
    private int transRowData(String rowKey, Map<String, String> mibValues, String modelname, Map<String, Message> propmap,
        Map<String, String> rowDataMap) {
        if (null == propmap) {
            return 4000014;
        }
        Set<String> lackOids = new HashSet<>();
        Set<String> emptyOids = new HashSet<>();
        // Per-row cache that parseTextProcess checks and rowDataMapProcess reads by property name.
        Map<String, Object> cacheMap = new LinkedHashMap<>();
        for (Map.Entry<String, Message> prop : propmap.entrySet()) {
            rowDataMap.put(prop.getKey(), "");
            Message msgdef = prop.getValue();
            if (!checkMsgDef(msgdef)) {
                LOGGER.warn("devModel {} 's property {} , the msgdef is wrong", modelname, prop.getKey());
                continue;
            }
            String cmdResult = "";
            if (extAttrhasIndex(msgdef.getExtendAttr())) {
                cmdResult = rowKey;
            } else {
                if (!mibValues.containsKey(msgdef.getRequest())) {
                    lackOids.add(msgdef.getRequest());
                    continue;
                }
                // 当前数据不是表，则直接取值
                cmdResult = NeColtorInner.getCmdResultFromMsgdfRequest(mibValues, propmap, prop, msgdef);
            }
            if (null != msgdef.getExtendAttr() && msgdef.getExtendAttr().contains(QUERY_TYPE)) {
                cmdResult = rowKey + ":" + cmdResult;
            }
            if (StringUtils.isBlank(cmdResult)) {
                emptyOids.add(msgdef.getRequest());
                continue;
            }
            parseTextProcess(cacheMap, prop, msgdef, cmdResult);
            NeColtorInner.rowDataMapProcess(rowDataMap, cacheMap, prop);
        }
        // Missing and empty OIDs are only logged, so a partial reply still yields a row.
        if (!lackOids.isEmpty()) {
            LOGGER.warn("col object {} 's reply is lack. lackOids is={}", commPara.getManageIp(), lackOids.toString());
        }
        if (!emptyOids.isEmpty()) {
            LOGGER.warn("col object {} 's reply is empty. emptyOids is={}", commPara.getManageIp(), emptyOids.toString());
        }
        return 0;
    }

    /**
     * parseText runs only when the property has no entry in this row's cache yet, so a cached
     * value is not parsed again.
     */
    private void parseTextProcess(Map<String, Object> cacheMap, Map.Entry<String, Message> prop, Message msgdef, String cmdResult) {
        if (!cacheMap.containsKey(prop.getKey())) {
            // 存入字典中，可以只解析部分数据
            parseText(prop.getKey(), msgdef, cmdResult, cacheMap);
        }
    }

    private static final class NeColtorInner {
        /**
         * A fingerprint mismatch returns the original creation code. Codes 4100001 and 4100002
         * both return 4100002. Any other code returns 0, which lets the caller go on.
         */
        public static int sshConnect(ProtChannel chnl, int isChnlCreate) {
            SSHV2Channel sshChnl = (SSHV2Channel) chnl;
            if (sshChnl.isSshFailed()) {
                LOGGER.error("User confirmed sshkey fingerprint is not match the ne sshkey fingerprint.");
                return isChnlCreate;
            } else if (isChnlCreate == 4100002 || isChnlCreate == 4100001) {
                return 4100002;
            }
            return 0;
        }

        /**
         * Starts from the row's value for the property's own request. If the Python parser's data
         * lists comma-separated property names, it builds a JSON object of those properties'
         * values from the same row plus this property's value. For example, data "admin, oper" for
         * property "name" with value "eth0" gives an object with keys admin, oper and name, in
         * HashMap order. A referenced name that has no key or a null message in propmap is logged
         * and left out, and a referenced OID absent from the row maps to "".
         */
        public static String getCmdResultFromMsgdfRequest(Map<String, String> mibValues, Map<String, Message> propmap,
            Map.Entry<String, Message> prop, Message msgdef) {
            String cmdResult = mibValues.get(msgdef.getRequest());
            PythonParser pythonParser = msgdef.getResponse().getPythonParser();
            if (pythonParser != null) {
                String refData = pythonParser.getData();
                if (StringUtils.isNotBlank(refData)) {
                    String[] refPros = refData.split(",");
                    Map<String, String> refDataMap = new HashMap<>();
                    for (String refProp : refPros) {
                        refProp = refProp.trim();
                        if (refProp.isEmpty()) {
                            continue;
                        }
                        if (propmap.get(refProp) == null) {
                            LOGGER.error("property {} ref property {} which should configure in devmodel", prop, refProp);
                            continue;
                        }

                        String request = propmap.get(refProp).getRequest();
                        if (mibValues.containsKey(request)) {
                            refDataMap.put(refProp, mibValues.get(request));
                        } else {
                            refDataMap.put(refProp, "");
                            LOGGER.error("property {} ref  property {}  not existed value", prop, refProp);
                        }

                    }
                    // The property's own value is put last, so it overrides a referenced property
                    // with the same name.
                    refDataMap.put(prop.getKey(), cmdResult);
                    cmdResult = JsonUtil.toJson(refDataMap);
                }
            }
            return cmdResult;
        }

        /**
         * Replaces the "" placeholder with the cached object's toString. If nothing was cached,
         * the placeholder stays.
         */
        public static void rowDataMapProcess(Map<String, String> rowDataMap, Map<String, Object> cacheMap, Map.Entry<String, Message> prop) {
            if (cacheMap.containsKey(prop.getKey())) {
                rowDataMap.put(prop.getKey(), cacheMap.get(prop.getKey()).toString());
            }
        }
    }

    protected boolean extAttrhasIndex(String extattrs) {
        // A substring check; a null attribute string means the property is not instance-type.
        return null != extattrs && extattrs.contains("query-type:instance");
    }
}
