/*
 * Base inventory collection task for one object. execute runs init, whose steps run in a fixed
 * order and stop at the first non-zero code: load communication parameters, pick a matching
 * schema, select the models to collect, and bind protocols. It then runs collectData and turns the
 * result into a ColProgress that holds one ErrInfo per model. getCommPara and collectData return 0
 * here and are hooks for subclasses. commPara must be set by getCommPara, because matchSchema
 * rejects a null commPara. The steps share state through fields: the copied schema, the
 * supportColModels list that gets trimmed, and the colModelStatus map that is used on failure.
 */
package com.huawei.nce.anly.collector.run.coltasks;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.anly.collector.accschdr.entity.ColProgress;
import com.huawei.nce.anly.collector.accschdr.entity.ErrInfo;
import com.huawei.nce.anly.collector.accschdr.entity.ErrInfoReturn;
import com.huawei.nce.anly.collector.common.CollectException;
import com.huawei.nce.anly.collector.common.FileUtil;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.DevCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.huawei.nce.anly.collector.modelsupt.model.Schema;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.MessageAdapter;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Property;
import com.huawei.nce.anly.collector.modelsupt.schema.model.Target;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTask;
import com.huawei.nce.anly.collector.run.util.coltask.HandleResult;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class ColTask {
    private static final Logger LOGGER = OssLogFactory.getLogger(ColTask.class);

    /**
     * Every ColProgress built here reports 10, whether the task succeeded or failed.
     */
    private static final int INIT_PROGRESS = 10;

    protected String taskId = "";
    protected String invObjectId = "";
    protected List<ColInvRange> colModels;
    protected MappingSchema abilitySchema;
    protected CommParam commPara;
    protected Schema schema;
    protected List<String> supportColModels;
    /**
     * Holds false for each model selected for collection. It is passed to
     * FileUtil.copyCompFile2ColPath whenever collection fails.
     */
    protected Map<String, Boolean> colModelStatus;

    /**
     * Both folders sit under the system var path. On failure, comparison files are copied from
     * compareFolder into colFolder.
     */
    protected String colFolder = SysEnvironment.getVarPath() + File.separator + "collectdata";
    protected String compareFolder = SysEnvironment.getVarPath() + File.separator + "compareSrc";

    protected TSMacTask task;


    protected int collectType = -1;
    protected boolean isFullSync;
    protected List<ErrInfo> errInfoList = new ArrayList<>();

    public ColTask(int collectType, String taskId, String invObjectId,
                   List<ColInvRange> colModels, MappingSchema abilitySchema) {
        this.collectType = collectType;
        this.taskId = taskId;
        this.invObjectId = invObjectId;
        this.colModels = colModels;
        this.abilitySchema = abilitySchema;
        colModelStatus = new HashMap<>();
    }

    /**
     * Failures before collection go through getProgress, which lists the requested ranges. After
     * collection, errors are listed per supported model instead.
     */
    public ColProgress execute() {
        if (null == colModels) {
            // With colModels null, getProgress produces an empty error list.
            return getProgress(4100004, String.valueOf(4000023), colModels);
        }

        int err = init();
        if (err != 0) {
            return getProgress(HandleResult.formatErrCode(err), String.valueOf(4000023),
                    colModels);
        }

        // If a subclass init returns 0 without setting schema, it is treated like a null model
        // list.
        if (null == schema) {
            return getProgress(4100004, String.valueOf(4000023), colModels);
        }

        ColProgress progress = new ColProgress();
        progress.setProgress(INIT_PROGRESS);
        ErrInfoReturn result = new ErrInfoReturn();
        result.setObjName(this.invObjectId);
        // Gives one code for the whole run, which is then copied onto every supported model.
        int ret = execSupportColModels();

        List<ErrInfo> errList = new ArrayList<>();
        // Unlike getProgress, no result code is set on the ErrInfoReturn here, and only models
        // left in supportColModels are reported.
        for (String colModel : this.supportColModels) {
            ErrInfo errInfo = new ErrInfo();
            errInfo.setObjName(colModel);
            errInfo.setErrCode(String.valueOf(HandleResult.formatErrCode(ret)));
            errList.add(errInfo);
        }
        result.setErrInfos(errList);
        progress.getColResult().add(result);
        return progress;
    }

    /**
     * The order is required. matchSchema needs commPara, matchColModels reads schema, and
     * matchProtocolType binds only models that matchColModels marked for collection.
     */
    protected int init() {
        int err = getCommPara();
        if (err != 0) {
            return err;
        }

        err = matchSchema();
        if (err != 0) {
            return err;
        }

        err = matchColModels();
        if (err != 0) {
            return err;
        }

        err = matchProtocolType();
        return err;
    }

    protected int getCommPara() {
        return 0;
    }

    protected int matchSchema() {
        // Checked before commPara, so a missing mapping config gives 4000008 even when the comm
        // params are also absent.
        if (null == this.abilitySchema || null == this.abilitySchema.getSchemas()) {
            LOGGER.error("ability schema is null or empty, please check the mapping cfg");
            return 4000008;
        }

        if (null == this.commPara) {
            LOGGER.error("col object {} has no comm param", this.invObjectId);
            return 4000009;
        }

        // The first target that matches, in schema order and then target order, decides the
        // schema.
        for (Schema eachSchema : this.abilitySchema.getSchemas()) {
            if (null == eachSchema.getTarget()) {
                continue;
            }

            for (Target target : eachSchema.getTarget()) {
                // For Common_NE devices only the product name has to match and the vendor is
                // ignored. For any other type, the product name and the vendor must both match,
                // ignoring case.
                if (target.getName().equalsIgnoreCase(this.commPara.getProductName()) &&
                        "Common_NE".equalsIgnoreCase(this.commPara.getType())) {
                    LOGGER.error("unknown devType,BigDeviceType is Common_NE,turn to common mib Collect");
                    // Later steps call setCollect and setProtocolType on the models of
                    // this.schema. That is the object returned by copy(), not the entry held in
                    // abilitySchema.
                    this.schema = eachSchema.copy();
                    return 0;
                }

                if (!"Common_NE".equalsIgnoreCase(this.commPara.getType()) &&
                        target.getName().equalsIgnoreCase(this.commPara.getProductName()) &&
                        target.getVender().equalsIgnoreCase(this.commPara.getVendorName())) {
                    this.schema = eachSchema.copy();
                    return 0;
                }
            }
        }

        // this.schema is always still null when logged here, because a match returns earlier.
        LOGGER.error("col object= {}, schema= {}, commonType {}, deviceType {} are not supported",
                new Object[]{this.invObjectId, this.schema, this.commPara.getType(),
                        this.commPara.getProductName()});
        return 4000010;
    }

    /**
     * It runs before the null check on colModels, so supportColModels is rebuilt even when the
     * request is empty.
     */
    protected int matchColModels() {
        // match the col features according to schema xml
        matchSupportColModels(this.schema);

        if (null == this.colModels || this.colModels.isEmpty()) {
            LOGGER.error("object {} colModels is null! collect finished!", this.commPara.getManageIp());
            return 4000023;
        }

        // Only the first range decides full sync: a value of 1 means full sync, and anything else
        // means incremental.
        this.isFullSync = this.colModels.get(0).getIsFullSync() == 1;

        // "ALL" selects every supported model
        if ("ALL".equals(this.colModels.get(0).getModelName())) {
            LOGGER.warn("Collect ALL InvModels:{}", this.supportColModels.toString());
            // Only the first range is checked for ALL, and any other ranges are then ignored.
            // supportColModels is kept whole, so every supported model is marked and later
            // reported.
            for (InvCollectModel invCollectModel : this.schema.getInvCollectModelList()) {
                if (this.supportColModels.contains(invCollectModel.getName())) {
                    invCollectModel.setCollect(true);
                    this.colModelStatus.put(invCollectModel.getName(), false);
                }
            }
            return 0;
        }

        // A single unsupported name fails the whole task before any model is marked.
        for (ColInvRange range : this.colModels) {
            if (!isColModelsSupp(range.getModelName())) {
                LOGGER.error("object {} colModel {} is not supported!", this.commPara.getManageIp(),
                        range.getModelName());
                return 4000010;
            }
        }

        // collect only the requested models, drop the rest from the supported list
        for (InvCollectModel invCollectModel : this.schema.getInvCollectModelList()) {
            String invColModelName = invCollectModel.getName();

            if (matchColModel(invColModelName)) {
                invCollectModel.setCollect(true);
                this.colModelStatus.put(invCollectModel.getName(), false);
            } else {
                // Trimming here limits the per-model results in execute to the requested models.
                // For example, supported [A, B, C] with request [B] leaves [B], and A and C are
                // marked not to collect.
                this.supportColModels.remove(invColModelName);
                invCollectModel.setCollect(false);
            }
        }
        return 0;
    }

    /**
     * The match is exact and case-sensitive, unlike the schema matching in matchSchema.
     */
    private boolean matchColModel(String invColModelName) {
        for (ColInvRange range : this.colModels) {
            if (invColModelName.equals(range.getModelName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A model counts as supported only if its property-name list and its ext-ID list are both
     * non-empty.
     */
    private void matchSupportColModels(Schema schemaXml) {
        this.supportColModels = new ArrayList<>();

        for (InvCollectModel invCollectModel : schemaXml.getInvCollectModelList()) {
            if (!CollectionUtils.isEmpty(invCollectModel.getPropNameList())
                    && !CollectionUtils.isEmpty(invCollectModel.getExtIdList())) {
                supportColModels.add(invCollectModel.getName());
            }
        }
    }

    protected int matchProtocolType() {
        if (null == this.commPara || null == this.commPara.getProtocolMap()) {
            LOGGER.error("col object {} has no comm param", this.invObjectId);
            return 4000009;
        }

        List<InvCollectModel> invCollectModelList = this.schema.getInvCollectModelList();
        for (InvCollectModel invCollectModel : invCollectModelList) {
            if (!invCollectModel.isCollect()) {
                continue;
            }

            for (DevCollectModel devCollectModel : invCollectModel.getDevCollectModelList()) {
                for (ProtocolType protType : this.commPara.getProtocolMap().keySet()) {
                    // Only the protocol string of the first message adapter of the first property
                    // is tested. The first protocol key whose name it contains is bound. If none
                    // matches, the model's protocol type is left unchanged.
                    if (devCollectModel.getPropertyList().get(0).getMessageAdapter().get(0).getProtocol()
                            .contains(protType.toString())) {
                        devCollectModel.setProtocolType(protType);
                        break;
                    }
                }
            }
        }
        return 0;
    }

    // whether colModelName is in supportColModels
    private boolean isColModelsSupp(String modelName) {
        for (String model : this.supportColModels) {
            if (model.equals(modelName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds one ErrInfo carrying ret for each requested range. It sets resultCode as the overall
     * result, which execute's own success path never does.
     */
    public ColProgress getProgress(int ret, String resultCode, List<ColInvRange> colInvRangeList) {
        ColProgress progress = new ColProgress();
        progress.setProgress(INIT_PROGRESS);
        ErrInfoReturn result = new ErrInfoReturn();
        result.setObjName(this.invObjectId);
        result.setResult(resultCode);

        if (colInvRangeList != null) {
            ArrayList<ErrInfo> errList = new ArrayList<>(colInvRangeList.size());

            for (ColInvRange range : colInvRangeList) {
                ErrInfo errInfo = new ErrInfo();
                errInfo.setObjName(range.getModelName());
                errInfo.setErrCode(String.valueOf(ret));
                errList.add(errInfo);
            }

            result.setErrInfos(errList);
        } else {
            result.setErrInfos(new ArrayList<>());
        }

        progress.getColResult().add(result);
        return progress;
    }

    /**
     * A non-zero code that HandleResult.filterErrorCode does not accept becomes 4000020. The base
     * doExecute returns only 0 or 4000020, so this mapping matters only when a subclass overrides
     * doExecute.
     */
    public int execSupportColModels() {
        int err = doExecute();
        if (err != 0 && !HandleResult.filterErrorCode(err)) {
            err = 4000020;
        }

        return err;
    }

    /***
     *         execution interface
     *
     * */
    public int doExecute() {
        // Every failure path, whether a non-zero return or any exception, copies the comparison
        // files into the collect folder and returns 4000020. Only a zero from collectData returns
        // 0.
        try {
            int err = collectData();
            if (0 != err) {
                LOGGER.error("col object {} collect data failed", this.commPara.getManageIp());
                // colModelStatus is passed so the copy can use the per-model status recorded for
                // this object.
                FileUtil.copyCompFile2ColPath(this.compareFolder, this.colFolder, this.invObjectId,
                        this.colModelStatus);
                return 4000020;
            } else {
                LOGGER.warn("object={}, schem={}, execute collectData success! ", this.commPara.getManageIp(),
                        this.schema.getName());
            }

            return 0;
        } catch (CollectException | CompException e) {
            LOGGER.error("col object {} execute exception: {}", this.commPara.getManageIp(), e);
            FileUtil.copyCompFile2ColPath(this.compareFolder, this.colFolder, this.invObjectId, this.colModelStatus);
        } catch (IOException e) {
            LOGGER.error("col object {} execute exception: {}", this.commPara.getManageIp());
            FileUtil.copyCompFile2ColPath(this.compareFolder, this.colFolder, this.invObjectId, this.colModelStatus);
        } catch (Throwable e) {
            LOGGER.error("unexpected exceptions occurred while col object {}: {}", this.commPara.getManageIp(), e);
            FileUtil.copyCompFile2ColPath(this.compareFolder, this.colFolder, this.invObjectId, this.colModelStatus);
        } finally {
            // Runs after success and failure alike, so the protocol map is cleared at the end of
            // every doExecute.
            if (this.commPara != null) {
                this.commPara.clearProtocolMap();
            }
        }

        return 4000020;
    }

    /**
     * Hook for subclasses. The base version collects nothing and reports success, so doExecute
     * returns 0.
     */
    protected int collectData() throws CollectException, IOException, CompException {
        return 0;
    }
}
