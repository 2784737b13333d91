/*
 * Collects inventory data from one device and writes it to a per-device CSV file in a folder named
 * after the inventory model. `collect()` runs `init()`, which calls the `initChnl()` hook and
 * creates the folder, then walks the model's device sub-models in order. Each sub-model goes
 * through query over a protocol channel, reply parsing (inherited from `ResponseParser`) and
 * saving as create, append or update of the CSV. The sub-models share one CSV per device, so
 * create, append and update depend on list order. The shared maps are cleared and, for NE
 * collection, the channels disposed after all sub-models run.
 */
package com.huawei.nce.anly.collector.interaction.collectors;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.common.FileUtil;
import com.huawei.nce.anly.collector.interaction.collectors.cmd.CommandBuilder;
import com.huawei.nce.anly.collector.interaction.collectors.resultparse.ResponseParser;
import com.huawei.nce.anly.collector.interaction.collectors.resultparse.VlanPase;
import com.huawei.nce.anly.collector.interaction.inf.CollectResult;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.protocols.ProtChannel;
import com.huawei.nce.anly.collector.interaction.protocols.ssh.SSHV2Channel;
import com.huawei.nce.anly.collector.modelsupt.model.DevCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.JoinField;
import com.huawei.nce.anly.inv.cbb.csv.CSVReaderEx;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集Tasker
 */
public class Coltor extends ResponseParser {
    private static final Logger LOGGER = OssLogFactory.getLogger(Coltor.class);

    /**
     * Row batch size passed to each `writeAllMap` call.
     */
    private static final int BATCH_WRITE_SIZE = 1000;

    protected InvCollectModel invCollectModel;

    protected String invColModelFolder;

    protected String resultJsonPath;

    protected Map<String, Object> reqParams = new HashMap<>();

    protected Map<String, Map<String, CollectResult>> rspRefmap = new HashMap<>();

    /**
     * Protocol-to-channel lookup, empty in this class and filled by `initChnl()` overrides; a
     * sub-model whose protocol has no entry fails with 4000009, or is skipped as a PON model.
     */
    protected Map<ProtocolType, ProtChannel> chnlGroup = new HashMap<>();

    protected MappingSchema abilitySchema;

    protected Set<String> executedCmds = new HashSet<>();

    public Coltor(InvCollectModel invCollectModel, CommParam commPara, String path, MappingSchema abilitySchema) {
        super(commPara);
        this.invCollectModel = invCollectModel;
        this.commPara = commPara;
        // E.g. path "/data/col" and model name "Interface" give "/data/col/Interface", and the CSV
        // becomes "/data/col/Interface/<uuid>.csv".
        this.invColModelFolder = path + File.separator + invCollectModel.getName();
        this.abilitySchema = abilitySchema;
        this.resultJsonPath = path + File.separator + invCollectModel.getName() + File.separator + "jsonModel";
    }

    /**
     * @return 0 成功
     */
    public int collect() {
        int err = init();
        if (err != 0) {
            return err;
        }
        err = collectDevData();
        // Runs after success or failure of the data collection, but not when `init()` fails,
        // because that path returns early.
        dispose();
        if (err != 0) {
            LOGGER.error("col object {} collect dev data failed: {}", commPara.getManageIp(), err);
            // On failure the model's recorded CSV is deleted, so no partial file is left behind
            // for this model.
            FileUtil.deleteFile(invCollectModel.getFilePath());
            return err;
        }
        return 0;
    }

    protected int init() {
        // Any missing model, parameters or folder path yields 4000012 before any channel or folder
        // work is done.
        if (null == invCollectModel || null == commPara || null == invColModelFolder || invColModelFolder.isEmpty()) {
            return 4000012;
        }
        initChnl();
        File fileFolder = new File(invColModelFolder);
        // The `exists` check comes first so that an already existing folder, for which `mkdirs`
        // returns false, is not treated as an error.
        if (!fileFolder.exists() && !fileFolder.mkdirs()) {
            LOGGER.error("col object {} make dir {} failed", commPara.getManageIp(), invColModelFolder);
            return 4000012;
        }
        return 0;
    }

    private void dispose() {
        rspRefmap.clear();
        reqParams.clear();

        // Channels are disposed only when the schema's collection type is NE; for other types they
        // are left open.
        if ("NE".equals(abilitySchema.getColtype().name())) {
            for (ProtChannel chnl : chnlGroup.values()) {
                chnl.dispose();
            }
        }
    }

    /**
     * Hook with no body here; subclasses register their protocol channels in `chnlGroup` before
     * collection starts.
     */
    protected void initChnl() {
    }

    private int collectDevData() {
        if (invCollectModel.getDevCollectModelList() == null) {
            LOGGER.warn("invColModel: {} collect devModel is null!", invCollectModel.getName());
            return 0;
        }
        // Sub-models run in list order, and the first error stops the loop and is stored on the
        // failing sub-model.
        for (DevCollectModel devCollectModel : invCollectModel.getDevCollectModelList()) {
            int err = collectDevModelData(devCollectModel);
            // 5000115, a PON model with no ifIndex reply, ends the loop early but is reported to
            // `collect()` as success, so the remaining sub-models are not collected.
            if (err == 5000115) {
                return 0;
            }
            if (err != 0) {
                LOGGER.error("col object {} collect dev model {} data failed! ", commPara.getManageIp(), devCollectModel.getName());
                devCollectModel.setErrorCode(err);
                return err;
            }
        }
        return 0;
    }

    protected int collectDevModelData(DevCollectModel devCollectModel) {
        // Backing temp folder for the reply iterator, under the process's var path, e.g.
        // "<var>/<process>/temp/".
        String tempFilePath = SysEnvironment.getVarPath() + File.separator + DefaultEnvUtil.getProcessName() + File.separator + "temp" + File.separator;
        BigDataIteration<Map<String, String>> bditeration = new BigDataIteration<>(tempFilePath);
        // For "gponOnt" and "eponOnt" a single fixed OID is probed first; no reply means there are
        // no ONTs to collect.
        if (("gponOnt".equals(devCollectModel.getName()) || "eponOnt".equals(devCollectModel.getName())) &&
                !ifPonHasIfIndex(devCollectModel, bditeration)) {
            return 5000115;
        }
        int err = queryDevModel(devCollectModel, bditeration);
        if (err != 0) {
            LOGGER.error("col object {} query dev model {} data failed: {}", commPara.getManageIp(), devCollectModel.getName(), err);
            bditeration.close();
            return err;
        }
        err = parseReply(devCollectModel, bditeration);
        if (err != 0) {
            LOGGER.error("col object {} parse dev model {} reply failed: {}", commPara.getManageIp(), devCollectModel.getName(), err);
            bditeration.close();
            return err;
        }
        // An empty reply set skips saving and leaves `err` at 0, so the sub-model counts as
        // successful with no file written.
        if (bditeration.size() != 0) {
            err = saveReplyForCsv(devCollectModel, bditeration);
        }
        if (err != 0) {
            LOGGER.error("col object {} save dev model {} reply failed: {}", commPara.getManageIp(), devCollectModel.getName(), err);
            return err;
        }
        return 0;
    }

    /**
     * Uses the same channel lookup as `queryDevModel`, but every failure here returns false, which
     * the caller turns into 5000115.
     */
    private boolean ifPonHasIfIndex(DevCollectModel devCollectModel, BigDataIteration<Map<String, String>> bdi) {
        if (null == devCollectModel.getProtocolType() || null == chnlGroup || !chnlGroup.containsKey(devCollectModel.getProtocolType())) {
            LOGGER.error("devModel {} cannot get col protocol", devCollectModel.getName());
            return false;
        }
        Set<String> cmds = new HashSet<>();
        if (devCollectModel.getName().equals("gponOnt")) {
            cmds.add("1.3.6.1.4.1.2011.6.128.1.1.2.46.1.20");
        }
        if (devCollectModel.getName().equals("eponOnt")) {
            cmds.add("1.3.6.1.4.1.2011.6.128.1.1.2.57.1.20");
        }
        if (cmds.isEmpty()) {
            LOGGER.warn("devModel {} ifIndex cmds is null.", devCollectModel.getName());
            return false;
        }
        ProtChannel chnl = chnlGroup.get(devCollectModel.getProtocolType());
        int valueChnlCreate = chnl.create(commPara);
        if (valueChnlCreate != 0) {
            LOGGER.error("col object {} cannot be communicated in protocol {}", commPara.getManageIp(), devCollectModel.getProtocolType());
            return false;
        } else {
            chnl.send(cmds, null, bdi);
            if (bdi.isEmpty()) {
                LOGGER.warn("[NeTask] NE {}, {}'s ifIndex is null!", commPara.getManageIp(), devCollectModel.getName());
                return false;
            }
            LOGGER.warn("[NeTask] NE {}, {}'s ifIndex size: {}!", commPara.getManageIp(), devCollectModel.getName(), bdi.size());
            // The probe rows are cleared because the same iterator is then filled by
            // `queryDevModel`; without this they would be parsed and saved as data.
            bdi.clear();
            return true;
        }
    }

    protected int queryDevModel(DevCollectModel devCollectModel, BigDataIteration<Map<String, String>> bdi) {
        if (null == devCollectModel.getProtocolType() || null == chnlGroup || !chnlGroup.containsKey(devCollectModel.getProtocolType())) {
            LOGGER.error("devModel {} cannot get col protocol", devCollectModel.getName());
            return 4000009;
        }
        // Commands come from the sub-model and the inherited `params`; an empty set is logged and
        // treated as success with no data.
        Set<String> cmds = CommandBuilder.extractCmds(devCollectModel, params);
        if (cmds.isEmpty()) {
            LOGGER.warn("devModel {} cannot get cmds", devCollectModel.getName());
            return 0;
        }
        ProtChannel chnl = chnlGroup.get(devCollectModel.getProtocolType());
        int valueChnlCreate = chnl.create(commPara);
        // On SSH, a create failure caused by a fingerprint mismatch returns 5000112. Any other
        // create failure returns 4000013.
        if (valueChnlCreate != 0 && chnl instanceof SSHV2Channel) {
            SSHV2Channel sshChnl = (SSHV2Channel) chnl;
            if (sshChnl.isSshFailed()) {
                LOGGER.error("User confirmed sshkey fingerprint is not match the ne sshkey fingerprint.");
                return 5000112;
            }
        }
        if (valueChnlCreate != 0) {
            LOGGER.error("col object {} cannot be communicated in protocol {}", commPara.getManageIp(), devCollectModel.getProtocolType());
            return 4000013;
        }
        chnl.send(cmds, null, bdi);
        // An empty reply is only a warning; the method still returns 0 and the later size check
        // skips saving.
        if (bdi.isEmpty()) {
            LOGGER.warn("col object {} has been queryed in protocol {} but no data return", commPara.getManageIp(), devCollectModel.getProtocolType());
        }
        return 0;
    }

    protected int saveReplyForCsv(DevCollectModel devCollectModel, BigDataIteration<Map<String, String>> bdi) {
        try {
            // The action string picks the write mode; an unknown action returns 4000015, and any
            // exception, including a null action, is caught and also returns 4000015.
            if (devCollectModel.getAction().equals("create")) {
                return writeInvColFile(convertBdi(bdi), false);
            } else if (devCollectModel.getAction().equals("update")) {
                return updateInvColModelFile(devCollectModel, bdi);
            } else if (devCollectModel.getAction().equals("append")) {
                return writeInvColFile(convertBdi(bdi), true);
            }
            return 4000015;
        } catch (Exception e) {
            LOGGER.error("col object {} invModel {} save reply exception:{}", commPara.getManageIp(), devCollectModel.getName(), e);
            return 4000015;
        }
    }

    /**
     * Drains the iterator into a list, skipping null or empty rows and adding the device's `meId`
     * and `meIp` to each kept row, then closes the iterator.
     */
    private List<Map<String, String>> convertBdi(BigDataIteration<Map<String, String>> bdi) {
        List<Map<String, String>> collectData = new ArrayList<>();
        while (bdi.hasNext()) {
            Map<String, String> propValues = bdi.next();
            if (null != propValues && !propValues.isEmpty()) {
                propValues.put("meId", commPara.getUUid());
                propValues.put("meIp", commPara.getManageIp());
                collectData.add(propValues);
            }
        }
        bdi.close();
        return collectData;

    }

    protected int writeInvColFile(List<Map<String, String>> collectData, boolean isAppend) throws IOException {

        // Same path that `updateInvColModelFile` reads, so an update sub-model needs an earlier
        // create in the same folder.
        String filePath = invColModelFolder + File.separator + commPara.getUUid() + ".csv";
        File csvFile = FileUtil.createFile(filePath);
        CSVWriteEx csvWriteEx = new CSVWriteEx(csvFile);
        String[] header = invCollectModel.getPropNameList().toArray(new String[0]);
        // Append only sets the headers on the writer instead of calling `writeHeader`, so rows go
        // under the header of the existing file; create writes the header row first.
        if (isAppend) {
            csvWriteEx.setHeaders(header);
        } else {
            csvWriteEx.writeHeader(invCollectModel.getPropNameList().toArray(new String[0]));
        }
        csvWriteEx.writeAllMap(collectData, isAppend, BATCH_WRITE_SIZE);
        // The recorded path is what `collect()` deletes if a later sub-model fails.
        invCollectModel.setFilePath(filePath);
        return 0;
    }

    protected int updateInvColModelFile(DevCollectModel devCollectModel, BigDataIteration<Map<String, String>> bdi) throws IOException {
        String orgInvColFilePath = invColModelFolder + File.separator + commPara.getUUid() + ".csv";
        File orgInvColFile = new File(orgInvColFilePath);
        // 5000114 when no earlier create has produced this device's CSV.
        if (!orgInvColFile.exists()) {
            LOGGER.error("invColModel {} orgFile does not exists! update failed!", invCollectModel.getName());
            return 5000114;
        }

        // 读原csv文件
        CSVReaderEx csvReaderEx = new CSVReaderEx(orgInvColFile);
        // The whole original CSV is loaded into memory, one map per row.
        List<Map<String, String>> orgDataList = csvReaderEx.readAllCsv2Map();
        // 更新
        List<Map<String, String>> updateList = new ArrayList<>();
        while (bdi.hasNext()) {
            // Each reply row is copied into its own map before it is added to the update list.
            Map<String, String> propValues = new HashMap<>();
            propValues.putAll(bdi.next());
            updateList.add(propValues);
        }
        bdi.close();
        // For the "vlan" sub-model the rows are replaced by the output of `VlanPase.processVlan`
        // before merging.
        if (devCollectModel.getName().equals("vlan")) {
            updateList = VlanPase.processVlan(updateList);
        }

        for (Map<String, String> propValues : updateList) {
            for (Map<String, String> data : orgDataList) {
                // For the NE model every reply row is merged into every original row, so on key
                // clashes later reply rows overwrite earlier ones.
                if (invCollectModel.getName().equals("NE")) {
                    data.putAll(propValues);
                    continue;
                }
                updateLineData(data, propValues, devCollectModel.getJoinField());
            }
        }

        // 写入文件
        CSVWriteEx csvWriteEx = new CSVWriteEx(orgInvColFile);
        // The header is taken from the original file, so the rewrite keeps the original column set
        // and order.
        String[] headers = csvReaderEx.getHeader().keySet().toArray(new String[0]);
        csvWriteEx.writeHeader(headers);
        csvWriteEx.writeAllMap(orgDataList, false, BATCH_WRITE_SIZE);
        invCollectModel.setFilePath(orgInvColFilePath);
        return 0;
    }

    /**
     * Merges one reply row into one original row when the join matches, e.g. left "ifIndex", right
     * "idx", type "equals": row {ifIndex:"7", name:"a"} and reply {idx:"7", vlan:"10"} give
     * {ifIndex:"7", name:"a", vlan:"10"}.
     */
    protected void updateLineData(Map<String, String> rowDataMap, Map<String, String> propValues, JoinField joinField) {
        if (rowDataMap.get(joinField.getLeftField()) == null) {
            LOGGER.info("invModel: {} leftKey: {} is null!", invCollectModel.getName(), joinField.getLeftField());
            return;
        }
        String rightKey = propValues.get(joinField.getRightField());
        // Reply rows without a right-key value never match.
        if (StringUtils.isEmpty(rightKey)) {
            return;
        }
        String leftKey = rowDataMap.get(joinField.getLeftField());
        // Only the "equals" join type merges; any other type leaves the row unchanged.
        if (joinField.getType().equals("equals") && leftKey.equals(rightKey)) {
            // The right key is removed from the shared reply map on the first match, so later
            // original rows find no right key and each reply row merges into at most one row.
            propValues.remove(joinField.getRightField());
            rowDataMap.putAll(propValues);
        }
    }

    public String getInvColModelFolder() {
        return invColModelFolder;
    }
}
