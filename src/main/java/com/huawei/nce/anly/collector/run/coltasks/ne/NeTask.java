/*
 * Collects inventory for one NE and keeps a comparison snapshot of it. For each collectable model
 * in the task schema it gathers a CSV, fills in resource ids, compares the CSV with the previous
 * snapshot under compareFolder, sends the result and then replaces that snapshot. Models are
 * handled in schema order, and the first failure stops the run. Each model that is handled gets an
 * ErrInfo in the shared errInfoList, and each success is also marked in colModelStatus. The NE
 * model's CSV is first built from a REST query, and an Interface model can trigger a follow-up Ont
 * resource id fill from a cache folder.
 */
package com.huawei.nce.anly.collector.run.coltasks.ne;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.anly.collector.accschdr.entity.ColProgress;
import com.huawei.nce.anly.collector.accschdr.entity.ErrInfo;
import com.huawei.nce.anly.collector.accschdr.entity.ErrInfoReturn;
import com.huawei.nce.anly.collector.common.CollectException;
import com.huawei.nce.anly.collector.common.FileUtil;
import com.huawei.nce.anly.collector.common.RestProxy;
import com.huawei.nce.anly.collector.interaction.collectors.OltInfVlanColtor;
import com.huawei.nce.anly.collector.interaction.collectors.ne.NeColtor;
import com.huawei.nce.anly.collector.modelsupt.ability.CollectAbility;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.collector.run.coltasks.ColTask;
import com.huawei.nce.anly.collector.run.util.coltask.HandleResult;
import com.huawei.nce.anly.collector.run.util.coltask.ResIdHandler;
import com.huawei.nce.anly.collector.run.util.mss.MSSProxy;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * NE采集任务.
 *
 */
public class NeTask extends ColTask {
    private static final Logger LOGGER = OssLogFactory.getLogger(NeTask.class);

    /**
     * 每批写入的最大数据量.
     */
    private static final int BATCH_WRITE_SIZE = 1000;

    /**
     * 初始进度.
     */
    private static final int INIT_PROGRESS = 10;

    /**
     * NE采集任务作为首次初始调用，造全量schema.
     *
     * @param taskId      任务id
     * @param invObjectId 采集对象id
     * @param colModels   采集模型
     */
    public NeTask(String taskId, String invObjectId, List<ColInvRange> colModels) {
        // The short constructor uses collect type 0 with the full-collect ability schema.
        super(0, taskId, invObjectId, colModels, CollectAbility.FULL_COLLECT_ABILITY.getMappingSchema());
    }

    /**
     * 构造函数.
     *
     * @param collectType  任务执行类型
     * @param taskId       任务id
     * @param invObjectId  盘点对象
     * @param colModels    采集准备参数
     * @param abilitySchema 采集能力schema
     */
    public NeTask(int collectType, String taskId, String invObjectId, List<ColInvRange> colModels,
                  MappingSchema abilitySchema) {
        super(collectType, taskId, invObjectId, colModels, abilitySchema);
    }

    @Override
    public ColProgress execute() {
        // 生成采集schema
        int err = init();
        if (err != 0) {
            // An init result of 4000010 is reported as code 0, but the run still ends here through
            // getProgress with 4000023 and nothing is collected.
            if (err == 4000010) {
                err = 0;
            }
            return getProgress(err, String.valueOf(4000023), colModels);
        }

        // A successful init that leaves no schema is reported as 4000011.
        if (null == schema) {
            return getProgress(4000011, String.valueOf(4000023),
                    colModels);
        }

        ColProgress progress = new ColProgress();
        // Progress starts at INIT_PROGRESS (10). The single ErrInfoReturn for this object wraps
        // errInfoList as it stands after execSupportColModels returns.
        progress.setProgress(INIT_PROGRESS);
        ErrInfoReturn result = new ErrInfoReturn();
        result.setObjName(this.invObjectId);
        // 对象采集
        execSupportColModels();
        result.setErrInfos(this.errInfoList);
        progress.getColResult().add(result);

        return progress;
    }

    @Override
    protected int getCommPara() {
        // 获取ne实体
        this.commPara = MSSProxy.getNeCommPara(this.invObjectId);
        // Every collection step dereferences commPara, so a null lookup must stop the task here
        // with 4000009.
        if (null == commPara) {
            LOGGER.error("ne {} get comm param failed", this.invObjectId);
            return 4000009;
        }
        return 0;
    }

    @Override
    protected int collectData() throws IOException, CompException, CollectException {
        for (InvCollectModel invCollectModel : schema.getInvCollectModelList()) {
            // A model not flagged for collection is skipped without adding any ErrInfo entry.
            if (!invCollectModel.isCollect()) {
                LOGGER.warn("[NeTask] NE: {} invModel: {} is not supported!", commPara.getManageIp(),
                        invCollectModel.getName());
                continue;
            }
            ErrInfo errInfo = new ErrInfo();
            errInfo.setObjName(invCollectModel.getName());

            // NE为特殊模型，先单独查询
            if (invCollectModel.getName().equals("NE")) {
                if (createNECsvFile(invCollectModel) != 0) {
                    errInfo.setErrCode(String.valueOf(4000018));
                    this.errInfoList.add(errInfo);
                    return 4000018;
                }
            }

            // The first failing model ends the loop with 4000020. Models earlier in the list keep
            // their success entries, and later ones get none.
            if (collectInvModel(invCollectModel) != 0) {
                errInfo.setErrCode(String.valueOf(4000020));
                this.errInfoList.add(errInfo);
                return 4000020;
            }
            this.colModelStatus.put(invCollectModel.getName(), true);
            LOGGER.warn("[NeTask] NE: {} invModel: {} replace compare src file success!", commPara.getManageIp(),
                    invCollectModel.getName());
            errInfo.setErrCode(String.valueOf(0));
            this.errInfoList.add(errInfo);
        }
        return 0;
    }

    /**
     * 采集invModel，并与src做compare，返回错误码.
     *
     * @param invCollectModel 待采集的invModel
     * @throws IOException      IO异常
     * @throws CompException    比较异常
     * @throws CollectException 采集异常
     */
    private int collectInvModel(InvCollectModel invCollectModel)
            throws IOException, CompException, CollectException {
        int err = 0;
        // 特殊处理OLT的InfVlan模型
        if (schema.getName().equals("schema_olt") && invCollectModel.getName().equals("InfVlan")) {
            OltInfVlanColtor oltInfVlanColtor = new OltInfVlanColtor(invCollectModel, this.commPara, this.colFolder,
                    this.abilitySchema);
            err = oltInfVlanColtor.collect();
        } else {
            // 普通的NE下的invModel
            NeColtor neCol = new NeColtor(invCollectModel, this.commPara, this.colFolder, this.abilitySchema);
            err = neCol.collect();
        }
        if (err != 0) {
            LOGGER.error("[NeTask] NE: {} invModel: {} collect failed!", commPara.getManageIp(),
                    invCollectModel.getName());
            return err;
        }
        LOGGER.warn("[NeTask] NE: {} invModel: {} collect success!", commPara.getManageIp(),
                invCollectModel.getName());
        // A successful collect with no file path counts as success, but resource id filling,
        // comparison and the snapshot update are all skipped.
        if (StringUtils.isEmpty(invCollectModel.getFilePath())) {
            LOGGER.warn("[NeTask] NE: {}, invModel: {} collect file path is empty", commPara.getManageIp(),
                    invCollectModel.getName());
            return 0;
        }

        // 补全对象资源id
        ResIdHandler resIdHandler = new ResIdHandler(invCollectModel, commPara, this.colFolder, false);
        // The NE model skips resource id filling because its CSV comes from the REST query. For
        // any other model a fill failure deletes colFolder/<model>/<uuid>.csv and returns 4000016.
        if (!invCollectModel.getName().equals("NE") && !resIdHandler.fillResId()) {
            LOGGER.error("[NeTask] NE: {} invModel: {} fill resId failed.", commPara.getManageIp(),
                    invCollectModel.getName());
            FileUtils.deleteQuietly(new File(colFolder + File.separator
                    + invCollectModel.getName() + File.separator + commPara.getUUid() + ".csv"));
            return 4000016;
        }
        LOGGER.warn("[NeTask] NE: {} invModel: {} fill resId success!", commPara.getManageIp(),
                invCollectModel.getName());

        // 比较并固化结果文件
        flushAndCompare(invCollectModel);

        // 填充依赖的对象资源id，Ont对象
        fillDependInvResId(invCollectModel);
        // err can only be 0 here, since every non-zero value has already returned.
        return err;
    }

    /**
     * 将采集生成的dst文件与src进行compare，并固化到比较目录.
     *
     * @param invCollectModel 待采集的invModel
     * @throws CollectException 采集异常
     * @throws IOException      IO异常
     * @throws CompException    比较异常
     */
    private void flushAndCompare(InvCollectModel invCollectModel)
            throws CollectException, IOException, CompException {
        // 获取比较源文件
        List<File> srcFileList = HandleResult.getCompSrcFile(invCollectModel.getName(),
                this.compareFolder, this.invObjectId, commPara);
        // The comparison target is always the single CSV that collection left at the model's file
        // path.
        List<File> dstFileList = Collections.singletonList(new File(invCollectModel.getFilePath()));
        // 执行compare并发送结果
        if (!isFullSync) {
            HandleResult.compareAndSendResult(this.taskId, invCollectModel, srcFileList, dstFileList);
            LOGGER.warn("[NeTask] NE: {} invModel: {} compareAndSendResult success!", commPara.getManageIp(),
                    invCollectModel.getName());
        }

        // 清理比较源文件,并固化比较文件
        flushCompFile(invCollectModel, srcFileList, dstFileList);
    }

    /**
     * 构造NE对象集合，生成NE对象csv文件，设置文件路径和属性名到invCollectModel里.
     *
     * @param invCollectModel invModel模型
     */
    private int createNECsvFile(InvCollectModel invCollectModel) throws IOException {
        try {
            // 创建NE对象文件夹路径
            String neFolderPath = this.colFolder + File.separator + "NE";
            File neFolder = new File(neFolderPath);
            // The NE folder must already exist or be created; otherwise no CSV is written.
            if (!neFolder.exists() && !neFolder.mkdirs()) {
                LOGGER.error("neFolder mkdirs failed!");
                return 4000018;
            }

            // 查询网元基础信息
            Map<String, String> neMap = RestProxy.getNeBasicInfo(commPara.getUUid());
            // A null or empty map yields 4000018 and no file.
            if (MapUtils.isEmpty(neMap)) {
                LOGGER.error("query ne: {} is empty.", commPara.getManageIp());
                return 4000018;
            }

            // 生成NE路径下csv文件
            File csvFile = FileUtil.createFile(neFolderPath + File.separator + commPara.getUUid() + ".csv");
            CSVWriteEx csvWriteEx = new CSVWriteEx(csvFile);
            // The header, the single data row and propNameList all follow the key order of neMap.
            // For example, a map with three keys gives a three-column header and one row.
            csvWriteEx.writeHeader(neMap.keySet().toArray(new String[0]));
            csvWriteEx.writeAllMap(Arrays.asList(neMap), false, BATCH_WRITE_SIZE);
            invCollectModel.setPropNameList(new ArrayList<>(neMap.keySet()));
            invCollectModel.setFilePath(neFolderPath + File.separator + commPara.getUUid() + ".csv");
            LOGGER.warn("[NeTask] NE: {} invModel: {} create NE csv file success!", commPara.getManageIp(),
                    invCollectModel.getName());
            return 0;
        } catch (IOException e) {
            LOGGER.warn("[NeTask] NE: {} invModel: {} create NE csv file exception!", commPara.getManageIp(),
                    invCollectModel.getName());
            return 4000018;
        }
    }

    /**
     * 清理比较源文件，固化比较目标文件.
     *
     * @param invCollectModel 待采集的invModel
     * @param srcFileList     比较源文件列表
     * @param dstFileList     比较目标文件列表
     */
    private void flushCompFile(InvCollectModel invCollectModel, List<File> srcFileList,
                               List<File> dstFileList) throws IOException {
        // 清理比较源文件
        for (File file : srcFileList) {
            // Source files that cannot be deleted are skipped without any error.
            if (file.delete()) {
                LOGGER.warn("delete src file succeed.");
            }
        }
        for (File file : dstFileList) {
            String dstFileFolderPath = this.compareFolder + File.separator + invCollectModel.getName()
                    + File.separator + this.invObjectId;
            File dstFileFolder = new File(dstFileFolderPath);
            // If the target folder cannot be created, copying stops for all remaining files and
            // the method still returns normally.
            if (!dstFileFolder.exists() && !dstFileFolder.mkdirs()) {
                LOGGER.error("[NeTask] NE: {} invModel: {} replace compare src file success!", commPara.getManageIp(),
                        invCollectModel.getName());
                break;
            }
            // Files.copy with no options throws FileAlreadyExistsException when
            // compareFolder/<model>/<invObjectId> already holds a file with the same name.
            Files.copy(file.toPath(), new File(dstFileFolderPath + File.separator + file.getName()).toPath());
        }
    }

    /**
     * 补全并比较下联对象资源id.
     *
     * @param invCollectModel 待采集的invModel
     * @throws IOException      IO异常
     * @throws CollectException 采集异常
     * @throws CompException    比较异常
     */
    private void fillDependInvResId(InvCollectModel invCollectModel) throws IOException, CollectException,
            CompException {
        // The Ont fill runs only for the Interface model, and only when the Ont cache folder holds
        // a file named after this NE's UUID.
        String cacheFolder = ResIdHandler.CACHE_FOLDER + File.separator + "Ont";
        if (!validInvModel(invCollectModel, cacheFolder)) {
            return;
        }

        LOGGER.error("[NeTask] NE: {} invModel: {} start fill depend Ont resId.",
                commPara.getManageIp(), invCollectModel.getName());

        // 构造Ont采集文件与缓存文件路径
        String ontFilePath = "Ont" + File.separator + commPara.getUUid() + ".csv";
        File collectFile = new File(colFolder + File.separator + ontFilePath);
        File cacheFile = new File(ResIdHandler.CACHE_FOLDER + File.separator + ontFilePath);
        // If the schema has no Ont model, a fresh empty InvCollectModel is used; either way its
        // file path is set to the canonical path of the Ont CSV collected under colFolder.
        InvCollectModel ontCollectModel = schema
                .getInvCollectModelList()
                .stream()
                .filter(model -> "Ont".equals(model.getName()))
                .findFirst().orElse(new InvCollectModel());
        ontCollectModel.setFilePath(collectFile.getCanonicalPath());

        // 下联对象特化处理
        ResIdHandler resIdHandler = new ResIdHandler(ontCollectModel, commPara, ResIdHandler.CACHE_FOLDER, true);
        // On success the Ont CSV is compared and snapshotted like any model, and the cache file is
        // deleted. On failure the cache file stays, so a later Interface collection for this NE
        // tries again.
        if (resIdHandler.fillResId()) {
            flushAndCompare(ontCollectModel);
            FileUtils.deleteQuietly(cacheFile);
        }
    }

    private boolean validInvModel(InvCollectModel invCollectModel, String cacheFolder) {
        File cacheFolderFile = new File(cacheFolder);
        if (!cacheFolderFile.exists() || !"Interface".equals(invCollectModel.getName())) {
            return false;
        }

        File[] ontFiles = cacheFolderFile.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and that is
        // treated as no cached NEs.
        if (ontFiles == null) {
            return false;
        }

        List<String> cacheNeIdList = new ArrayList<>();
        for (File ontFile : ontFiles) {
            // replace removes every ".csv" in the name, not only the suffix; for example, abc.csv
            // becomes abc. Files that are not CSVs are added to the list unchanged.
            cacheNeIdList.add(ontFile.getName().replace(".csv", ""));
        }

        return cacheNeIdList.contains(commPara.getUUid());
    }
}
