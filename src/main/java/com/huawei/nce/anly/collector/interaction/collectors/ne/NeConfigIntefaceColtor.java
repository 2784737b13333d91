/*
 * Network-element collector that runs a device model's commands in rounds and gathers every parsed
 * row before saving. Each round sends the commands in toExecuteCmds, parses the reply and moves
 * the rows into one accumulating iteration. It then extracts commands again from params and
 * removes those already executed. The loop ends when extraction yields nothing new. saveReply
 * folds all rows into one value list per property, stored in result for getResult, and commands
 * still unfilled at the end are logged.
 */
package com.huawei.nce.anly.collector.interaction.collectors.ne;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.anly.collector.interaction.collectors.cmd.CommandBuilder;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.protocols.ProtChannel;
import com.huawei.nce.anly.collector.interaction.protocols.ssh.SSHV2Channel;
import com.huawei.nce.anly.collector.modelsupt.model.DevCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Message;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NeConfigIntefaceColtor extends NeColtor {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeConfigIntefaceColtor.class);
    /**
     * Null until saveReply succeeds on a non-empty reply, then maps each property name to its
     * collected values.
     */
    private Map<String, List<Object>> result;

    public NeConfigIntefaceColtor(InvCollectModel invCollectModel, CommParam commPara, String invColModelFolder,
        MappingSchema abilitySchema) {
        super(invCollectModel, commPara, invColModelFolder, abilitySchema);
    }

    /**
     * Exposes the inherited substitution parameters that command extraction reads.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Replaces the parameter map reference, so it must be set before collectDevModelData for its
     * values to shape the commands.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * 解析devmodel，不能再向对象中逐条写值
     *
     */
    @Override
    protected int collectDevModelData(DevCollectModel devModel) {
        // A model without properties returns 0 before any temporary storage is created.
        if (devModel.getPropertyList() == null || devModel.getPropertyList().isEmpty()) {
            return 0;
        }
        String tempFilePath =
            SysEnvironment.getVarPath() + File.separator + DefaultEnvUtil.getProcessName() + File.separator + "temp" + File.separator;
        // bditeration holds one round's reply, and allBditeration accumulates every round for
        // saveReply.
        BigDataIteration<Map<String, String>> bditeration = new BigDataIteration<>(tempFilePath);
        BigDataIteration<Map<String, String>> allBditeration = new BigDataIteration<>(tempFilePath);
        toExecuteCmds = CommandBuilder.extractCmds(devModel, params);
        int err = 0;
        // A command string is sent at most once, because executed commands are removed from each
        // new extraction. For example, round 1 sends {A, B}. If params now also fill C, round 2
        // sends only {C}, and round 3 finds nothing new and stops.
        while (!toExecuteCmds.isEmpty()) {
            err = queryDevModel(devModel, bditeration);
            if (err != 0) {
                LOGGER.error("col object {} query dev model {} data failed, err={}", commPara.getUUid(), devModel.getName(), err);
                // Both iterations are closed on each error path, so their temporary storage is
                // released before returning.
                bditeration.close();
                allBditeration.close();
                return err;
            }
            err = parseReply(devModel, bditeration);
            if (err != 0) {
                LOGGER.error("col object {} parse dev model {} reply failed, err={}", commPara.getUUid(), devModel.getName(), err);
                bditeration.close();
                allBditeration.close();
                return err;
            }
            // Drains this round's parsed rows into the accumulator. The round iteration is then
            // closed and replaced for the next round.
            addBigData(bditeration, allBditeration);
            bditeration.close();
            bditeration = new BigDataIteration<>(tempFilePath);
            executedCmds.addAll(toExecuteCmds);
            // toExecuteCmds is read by queryDevModel, so it must hold only the pending commands
            // before the next loop check.
            toExecuteCmds.clear();
            toExecuteCmds.addAll(CommandBuilder.extractCmds(devModel, params));
            toExecuteCmds.removeAll(executedCmds);
        }
        // Closes the fresh, unused iteration left by the last round.
        bditeration.close();
        err = saveReply(devModel, allBditeration);
        if (err != 0) {
            LOGGER.error("col object {} save dev model {} reply failed, err={}", commPara.getUUid(), devModel.getName(), err);
            allBditeration.close();
            return err;
        }
        allBditeration.close();
        // 还有没有执行的cmds
        Set<String> allCmds = CommandBuilder.extractAllCmds(devModel, params);
        allCmds.removeAll(executedCmds);
        if (!allCmds.isEmpty()) {
            LOGGER.error("some cmds not executed for lack of params, {}", allCmds);
        }
        return 0;
    }

    /**
     * Consumes source and appends its rows to dest in the order they are read.
     */
    private void addBigData(BigDataIteration<Map<String, String>> source, BigDataIteration<Map<String, String>> dest) {
        while (source.hasNext()) {
            Map<String, String> dataMap = source.next();
            dest.append(dataMap);
        }
    }

    @Override
    protected int queryDevModel(DevCollectModel devModel, BigDataIteration<Map<String, String>> bdi) {
        if (null == devModel.getProtocolType() || null == chnlGroup || !chnlGroup.containsKey(devModel.getProtocolType())) {
            LOGGER.error("devModel {} cannot get col protocol", devModel.getName());
            return 4000009;
        }

        // The loop in collectDevModelData only calls this while the set is non-empty, so this
        // branch is for other callers.
        if (toExecuteCmds.isEmpty()) {
            LOGGER.warn("devModel {} cannot get cmds", devModel.getName());
            return 0;
        }
        ProtChannel chnl = chnlGroup.get(devModel.getProtocolType());
        int valueChnlCreate = chnl.create(commPara);
        if (valueChnlCreate != 0 && chnl instanceof SSHV2Channel) {
            SSHV2Channel sshChnl = (SSHV2Channel) chnl;
            if (sshChnl.isSshFailed()) {
                LOGGER.error("User confirmed sshkey fingerprint is not match the ne sshkey fingerprint.");
                return 5000112;
            }
            return valueChnlCreate;
        } else if (valueChnlCreate != 0) {
            LOGGER.error("col object {} cannot be communicated in protocol {}", commPara.getUUid(), devModel.getProtocolType());
            return 4000013;
        }
        chnl.send(toExecuteCmds, null, bdi);
        if (bdi.isEmpty()) {
            LOGGER.info("col object {} has been queryed in protocol {} but no data return", commPara.getUUid(), devModel.getProtocolType());
        }
        return 0;
    }

    protected int saveReply(DevCollectModel devModel, BigDataIteration<Map<String, String>> bdi) {
        // An empty reply returns 0 and leaves result as it was.
        if (bdi.isEmpty()) {
            LOGGER.info("col object {} devModel {} 's reply is empty", commPara.getUUid(), devModel.getName());
            return 0;
        }
        Map<String, Map<String, Message>> prop2msg = CommandBuilder.extractProp2Msg(devModel);
        if (null == prop2msg || prop2msg.isEmpty()) {
            return 0;
        }

        Map<String, Message> propmap = null;
        // extractProp2Msg yields a single entry, so this picks the model's property map.
        for (Map.Entry<String, Map<String, Message>> entity : prop2msg.entrySet()) {
            propmap = entity.getValue();
        }
        if (propmap == null) {
            LOGGER.error("col object {} devmodel {} cannot get its property", commPara.getUUid(), devModel.getName());
            return 4000015;
        }
        // 初始化结果
        Map<String, List<Object>> colResult = new HashMap<>();
        for (Map.Entry<String, Message> prop : propmap.entrySet()) {
            colResult.put(prop.getKey(), new ArrayList<>());
        }

        while (bdi.hasNext()) {
            Map<String, String> propValues = bdi.next();
            if (null == propValues || propValues.isEmpty()) {
                continue;
            }
            for (Map.Entry<String, String> prop : propValues.entrySet()) {
                if (colResult.containsKey(prop.getKey())) {
                    colResult.get(prop.getKey()).add(prop.getValue());
                } else {
                    LOGGER.error("model property value is inconsistence with model's property! model:{} property:{}", devModel.getName(),
                        prop.getKey());
                }
            }
        }
        // result changes only after every row has been read.
        result = colResult;
        return 0;
    }

    public Map<String, List<Object>> getResult() {
        // Returns the stored map itself, so changes made by the caller show up in this object.
        return result;
    }
}
