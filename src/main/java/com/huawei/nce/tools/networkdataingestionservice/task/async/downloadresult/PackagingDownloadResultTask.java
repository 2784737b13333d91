/*
 * Packages a collection task's results after collection ends, then publishes them to HFS and, when
 * configured, to SFTP. run records a RUNNING system-task row and sorts and zips PMS data when the
 * task has a PMS collector. It then exports the data and turns each zip in the task's temp
 * directory into a file or split archive under "<taskId>_fragment". Each fragment is then copied
 * into the local HFS mirror and synced to the server, temp directories are removed, the row gets
 * its final status, and an SFTP upload and HFS template-directory cleanup follow. The SFTP service
 * is a static field shared by all instances, taken from Spring on the first run that finds it
 * unset.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.downloadresult;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.adapter.TaskModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.CollectTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.SFTPConfigService;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.file.ZipUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.compress.archivers.zip.Zip64Mode;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.lang3.StringUtils;

public class PackagingDownloadResultTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(PackagingDownloadResultTask.class);
    /**
     * 18 GiB, i.e. 18 * 1024^3 = 19327352832 bytes; once the whole local HFS root is larger than
     * this, each freshly synced file's local copy is deleted.
     */
    private static final long LOCAL_HFS_DELETE_THRESHOLD = 18L * 1024 * 1024 * 1024;

    /**
     * Static, so one service serves every task instance; it is filled either by the setter or
     * lazily at the start of run.
     */
    private static SFTPConfigService sftpConfigService;

    private final CollectTaskPO collectTaskPO;

    private final SystemTaskDao systemTaskDao;

    private final CollectTemplateDao collectTemplateDao;

    private final CollectTaskService collectTaskService;

    public PackagingDownloadResultTask(CollectTaskPO collectTaskPO, SystemTaskDao systemTaskDao,
            CollectTemplateDao collectTemplateDao, CollectTaskService collectTaskService) {
        this.collectTaskPO = collectTaskPO;
        this.systemTaskDao = systemTaskDao;
        this.collectTemplateDao = collectTemplateDao;
        this.collectTaskService = collectTaskService;
    }

    @Override
    public void run() {
        if (sftpConfigService == null) {
            setSftpConfigService(SpringBeanUtil.getInstance().getBean(SFTPConfigService.class));
        }
        String taskId = collectTaskPO.getUuid();
        SystemTaskDO systemTask = new SystemTaskDO(taskId, SystemTaskBase.TypeEnum.PACKAGINGRESULTDATA,
                SystemTaskViewInfo.StatusEnum.RUNNING, "");
        systemTask.setCreateTime(System.currentTimeMillis());
        LOGGER.info("PackagingDownloadResultTask start at {}, collectTaskId:{}", systemTask.getCreateTime(), taskId);
        // The row is inserted before any work so that updatePackingSystemTaskStatus at the end has
        // a RUNNING record to finish.
        systemTaskDao.insertSystemTask(systemTask);
        // PMS sorting and zipping run before export and fragmentation; their failures are only
        // logged inside handlePmsData and never change the task status.
        if (CollectTaskUtil.isContainsPmsCollector(taskId)) {
            handlePmsData(taskId);
        }
        // Starts as SUCCESS and becomes FAILED only on an IOException or UncheckedIOException
        // (doFragment wraps its errors in the latter); any other exception leaves run before the
        // later steps.
        SystemTaskViewInfo.StatusEnum status = SystemTaskViewInfo.StatusEnum.SUCCESS;
        try {
            collectTaskService.exportData(taskId);
            fragmentCollectPackages(taskId);
        } catch (IOException | UncheckedIOException e) {
            LOGGER.error("fragment CollectPackages failed!");
            status = SystemTaskViewInfo.StatusEnum.FAILED;
        }
        // Must match fragmentDirPath in fragmentCollectPackages and the "_fragment" directory
        // doFragment writes to; whatever was fragmented is uploaded even when status is FAILED.
        String localTempPath = GlobalConstant.FILE_TEMP_PATH + File.separator + taskId + "_" + "fragment";
        // Remote layout is "<scene HFS path>/<taskId>/result"; hfsLocalDir is the same path under
        // the local HFS root, where files are placed before syncing.
        String hfsPath = FileUpDownLoader.getHfsPath(collectTaskPO.getScene().name()) + File.separator + taskId
                + File.separator + "result";
        File hfsLocalDir = new File(HFSUtil.getHFSRoot() + hfsPath);
        // 采集结果打包完成后，拆分包的压缩文件上传 HFS
        File localTempPathDir = FileUtils.getFolder(localTempPath);
        List<File> files = FileUtil.getListFiles(localTempPathDir, null);
        for (File file : files) {
            uploadFileOrDirectoryToHfs(hfsPath, file, hfsLocalDir);
        }
        // 删除本地中转目录
        FileUtils.deleteFile(localTempPath);
        // 删除中转目录下该任务的文件
        if (collectTaskPO.getStatus() == CollectStatusEnum.FINISHED) {
            deleteTempPathTaskFile(taskId);
        }
        systemTaskDao.updatePackingSystemTaskStatus(taskId, status);

        LOGGER.info("PackagingDownloadResultTask end at {}, collectTaskId:{}", System.currentTimeMillis(), taskId);
        // SFTP upload and HFS cleanup happen after the status update, so their outcome does not
        // affect the recorded status.
        uploadFileToSftp();
        deleteHfsEmptyDirectory();
    }

    /**
     * For inspection tasks the temp directory is kept when any UNICOLLECTOR item of the task has
     * FAILED status; for every other scene it is deleted unconditionally, with failures only
     * logged.
     */
    private void deleteTempPathTaskFile(String taskId) {
        if (collectTaskPO.getScene() == CollectSceneEnum.INSPECT_COLLECT) {
            Long failedCount = DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                    .countTaskCIByStatus(taskId, EnumDatasourceType.UNICOLLECTOR.name(),
                            CollectStatusEnum.FAILED.name());
            if (failedCount == 0 && !FileUtils
                    .deleteFile(GlobalConstant.FILE_TEMP_PATH + File.separator + taskId)) {
                LOGGER.error("Failed to delete the task temporary path file. taskId = {}", taskId);
            }
        } else if (!FileUtils.deleteFile(GlobalConstant.FILE_TEMP_PATH + File.separator + taskId)) {
            LOGGER.error("Failed to delete the task temporary path file. taskId = {}", taskId);
        }
    }

    /**
     * Only for insight tasks: each comma-separated template UUID is resolved to a template name,
     * which the HFS name map expands to one or more HFS directory names under "<scene
     * path>/<taskId>/".
     */
    private void deleteHfsEmptyDirectory() {
        if (collectTaskPO.getScene() == CollectSceneEnum.INSIGHT_COLLECT) {
            String templateUuids = collectTaskPO.getTemplateUuid();
            String[] templateUuidList = templateUuids.split(",");
            Map<String, List<String>> hfsTemplateNameMap = FileUtil.getHfsTemplateNames();
            String hfsPath = FileUpDownLoader.getHfsPath(collectTaskPO.getScene().name()) + File.separator
                    + collectTaskPO.getUuid() + File.separator;
            for (String templateUuid : templateUuidList) {
                String taskTemplateName = collectTemplateDao.getCollectTemplateByUuid(templateUuid).getName();
                for (String templateName : hfsTemplateNameMap.get(taskTemplateName)) {
                    String hfsTemplatePath = hfsPath + templateName;
                    String hfsCollectDataPath = hfsTemplatePath + File.separator + "collectdata";
                    // The "collectdata" child is deleted before its parent template directory; a
                    // failure of either is logged and the loop continues.
                    boolean hfsPathDeleteResult = new HFSFile(hfsCollectDataPath).delete();
                    boolean hfsTempPathDeleteResult = new HFSFile(hfsTemplatePath).delete();
                    if (!hfsPathDeleteResult || !hfsTempPathDeleteResult) {
                        LOGGER.error("delete hfsFileDir Failed!. taskId: {}", collectTaskPO.getUuid());
                    }
                }
            }
        }
    }

    private void uploadFileToSftp() {
        SFTPConfigTaskInfo sftpConfigTaskInfo = collectTaskPO.getSftpConfigTaskInfo();
        if (sftpConfigTaskInfo != null && StringUtil.isNotEmpty(sftpConfigTaskInfo.getSftpId())) {
            LOGGER.info("taskName: {} start uploadFileToSftp, sftpId:{}", collectTaskPO.getName(),
                    sftpConfigTaskInfo.getSftpId());
            sftpConfigService.uploadFileToSftp(sftpConfigTaskInfo);
        }
    }

    /**
     * Three steps, each stopping silently after logging on failure: copy into the local HFS
     * mirror, sync that relative path to the server (any non-zero return counts as failure), then
     * possibly free local space.
     */
    private void uploadFileOrDirectoryToHfs(String hfsPath, File srcFile, File hfsLocalDir) {
        try {
            // 上传的本地路径下，构建HFS文件的物理路径（放在上传路径内）
            FileUtils.copyToDirectory(srcFile, hfsLocalDir);
        } catch (IOException e) {
            LOGGER.error("copy file to hfs local dir fail.", e);
            return;
        }
        String hfsFilePath = hfsPath + File.separator + srcFile.getName();
        // 上传文件到HFS服务端
        if (HFSUtil.syncToServer(hfsFilePath, true) != 0) {
            LOGGER.error("update file {} to hfsSever failed!", hfsFilePath);
            return;
        }
        // 清理本地文件
        long hfsRootDirSize = FileUtils
            .sizeOfDirectory(HFSUtil.getHFSRoot() + File.separator);
        if (hfsRootDirSize > LOCAL_HFS_DELETE_THRESHOLD) {
            LOGGER.info("delete local hfs file {}, hfs root directory size {}", hfsFilePath, hfsRootDirSize);
            FileUtils.deleteFile(HFSUtil.getHFSRoot() + hfsFilePath);
        }
    }

    /**
     * Zipping is skipped when sorting fails; neither error is propagated to run.
     */
    private void handlePmsData(String taskId) {
        try {
            PmsUtil.sortPmsDataByTemplate(taskId);
        } catch (IOException e) {
            LOGGER.error("sort pmsData failed!");
            return;
        }
        try {
            PmsUtil.zipPmsData(taskId);
        } catch (IOException e) {
            LOGGER.error("zip pmsData failed!");
        }
    }

    /**
     * Does nothing if the task directory is absent. Non-zip entries are skipped. Insight packages
     * get DataDefine.json appended before any rename or split, so the manifest ends up inside
     * every fragment. Each package is then renamed if an adapted name exists and copied or split.
     */
    private void fragmentCollectPackages(String taskId) throws IOException {
        File taskIdDir = new File(GlobalConstant.FILE_TEMP_PATH + File.separator + taskId);
        if (taskIdDir.exists() && taskIdDir.isDirectory()) {
            LOGGER.info("begin to fragment task {}", taskId);
            File[] outPackages = taskIdDir.listFiles();
            if (outPackages == null || outPackages.length <= 0) {
                LOGGER.error("there is no package in outPackagesDir!");
                return;
            }
            // Created up front because both the plain copy and doFragment write into this
            // directory.
            String fragmentDirPath = GlobalConstant.FILE_TEMP_PATH + File.separator + taskId + "_" + "fragment";
            FileUtils.getFolder(fragmentDirPath);
            // 遍历任务目录，只处理zip文件
            for (File outPackage : outPackages) {
                if (!outPackage.getName().endsWith(".zip")) {
                    LOGGER.error("outPackage {} is not zip file!", outPackage.getName());
                    continue;
                }
                if (collectTaskPO.getScene() == CollectSceneEnum.INSIGHT_COLLECT) {
                    addDataDefineFile(taskId, outPackage);
                }
                Optional<String> adaptZipFileName = getAdaptZipFileName(outPackage.getName());
                if (adaptZipFileName.isPresent()) {
                    LOGGER.info("origin zip fileName:{} adapt to:{}", outPackage.getName(), adaptZipFileName.get());
                    fragmentCollectPackagesByAdaptSuffix(outPackage, adaptZipFileName.get(), fragmentDirPath);
                } else {
                    fragmentCollectPackages(outPackage, fragmentDirPath);
                }
            }
        }
    }

    private void fragmentCollectPackages(File outPackage, String fragmentDirPath) throws IOException {
        // 不超过拆分大小，直接拷贝到拆分包目录
        if (outPackage.length() <= TaskConfigUtil.getInstance().getCompressFragmentSize() * 1024L * 1024L) {
            FileUtils.copyToDirectory(outPackage, new File(fragmentDirPath));
        } else {
            // 超过拆分大小，进行拆分包处理
            doFragment(outPackage);
        }
    }

    private void fragmentCollectPackagesByAdaptSuffix(File outPackage, String adaptZipFileName,
            String fragmentDirPath)
            throws IOException {
        String originZipFilePath = outPackage.getCanonicalPath();
        String originZipFileName = outPackage.getName();
        // The new name replaces the old one within the canonical path, keeping the package in the
        // same directory.
        String destZipFilePath = originZipFilePath.replace(originZipFileName, adaptZipFileName);
        File destFile = new File(destZipFilePath);
        if (outPackage.renameTo(destFile)) {
            fragmentCollectPackages(destFile, fragmentDirPath);
        } else {
            LOGGER.error("rename failed, originZipName:{}, destZipName:{}", originZipFileName, adaptZipFileName);
        }
    }

    /**
     * Only insight tasks with no end time are renamed. The name is split on "_", and its last
     * segment (which still carries ".zip") must start with the task name, which itself must not
     * contain "_". That segment is replaced by the task's start-to-last-update time segment.
     * Example: task "task1" and file "A_B_task1.zip" give "A_B_<segment>.zip".
     */
    private Optional<String> getAdaptZipFileName(String zipFileName) {
        if (collectTaskPO.getScene() != CollectSceneEnum.INSIGHT_COLLECT || collectTaskPO.getEndTime() != null) {
            LOGGER.info("collect task:{} is not insight collect or current task has end time",
                    collectTaskPO.getUuid());
            return Optional.empty();
        }
        if (StringUtil.isEmpty(zipFileName)) {
            LOGGER.info("collect task:{} zipFile name is empty", collectTaskPO.getUuid());
            return Optional.empty();
        }
        // A name made only of underscores, such as "__", splits into an empty array because Java
        // drops trailing empty strings, which the next check catches.
        List<String> zipFileNames = Arrays.asList(zipFileName.split("_"));
        if (CollectionUtil.isEmpty(zipFileNames)) {
            LOGGER.info("collect task:{} zipFile name has no contains under line", collectTaskPO.getUuid());
            return Optional.empty();
        }
        // 最后一个下划线截取作为时间戳后缀
        int zipSuffixIndex = zipFileNames.size() - 1;
        if (!zipFileNames.get(zipSuffixIndex).startsWith(collectTaskPO.getName())
                || collectTaskPO.getName().contains("_")) {
            return Optional.empty();
        }
        // The two placeholders join the underscore-joined base name with the ".zip" extension.
        String adaptZipFileNameFormat = "%s%s";
        List<String> zipNewFileNames = new ArrayList<>();
        for (int zipNameIndex = 0; zipNameIndex < zipSuffixIndex; ++zipNameIndex) {
            zipNewFileNames.add(zipFileNames.get(zipNameIndex));
        }
        // 以任务开始时间和最后更新时间的时间段作为新的后缀
        zipNewFileNames.add(TaskModelAdapter
                .tansTimeSegmentForName(Optional.of(collectTaskPO.getStartTime()),
                        Optional.of(collectTaskPO.getLastUpdatedTime())));
        String adaptZipFileName = String.format(Locale.ENGLISH, adaptZipFileNameFormat,
                StringUtils.join(zipNewFileNames, "_"), ".zip");
        return Optional.of(adaptZipFileName);
    }

    /**
     * The template name is the text before the first '(' with spaces turned into underscores and
     * upper-cased, e.g. "Port Info(x)_t.zip" gives "PORT_INFO". The name must contain '(' or
     * substring throws. A package-to-template alias replaces it when one is defined.
     */
    private void addDataDefineFile(String taskId, File outPackage) throws IOException {
        String templateName = outPackage.getName().substring(0, outPackage.getName().indexOf('('))
                .replace(" ", "_").toUpperCase(Locale.ENGLISH);
        if (GlobalConstant.getPackage2templateNameMap().containsKey(templateName)) {
            templateName = GlobalConstant.getPackage2templateNameMap().get(templateName);
        }
        LOGGER.info("templateName is {}", templateName);
        String templateUuid = collectTemplateDao.getCollectTemplateUuidByName(templateName);
        EnumDatasourceType datasourceType = CollectTemplateUtil.getDataSourceByTemplateId(templateUuid);
        LOGGER.info("templateUuid = {}, datasourceType = {}", templateUuid, datasourceType);
        // The true flag makes fastjson keep insertion order, so the keys appear in the file in the
        // order they are put.
        JSONObject jsonObj = new JSONObject(true);
        jsonObj.put("DataVersion", "1.0.0");
        // DataType keeps the name up to and including its last ')', e.g. "Port Info(x)" from "Port
        // Info(x)_t.zip".
        jsonObj.put("DataType", outPackage.getName().substring(0, outPackage.getName().lastIndexOf(')') + 1));
        jsonObj.put("CollectType", datasourceType == EnumDatasourceType.PMSCOLLECTOR ? "Period" : "Single");
        jsonObj.put("CollectTool", "NCE NIC");
        // CollectDate is filled from the task name, and CollectToolVersion from the APP_VERSION
        // environment variable, which may be absent.
        jsonObj.put("CollectDate", collectTaskPO.getName());
        jsonObj.put("CollectToolVersion", System.getenv("APP_VERSION"));
        String jsonStr = JSONObject.toJSONString(jsonObj, true);
        String dataDefineFilePath = GlobalConstant.FILE_TEMP_PATH + File.separator + taskId + File.separator
                + "DataDefine.json";
        File dataDefineFile = new File(dataDefineFilePath);
        // The manifest is written into the task directory only as a staging file; it is appended
        // to the zip under the entry name "DataDefine.json" and then deleted.
        org.apache.commons.io.FileUtils.writeStringToFile(dataDefineFile, jsonStr, StandardCharsets.UTF_8);
        ZipUtils.appendZipFile(dataDefineFilePath, outPackage.getCanonicalPath(), "DataDefine.json");
        LOGGER.info("write dataDefineFile finished");
        FileUtils.deleteFile(dataDefineFilePath);
    }

    /**
     * Writes "<taskDir>_fragment/<name>_fragment.zip" for an oversized package, e.g. "a.zip"
     * becomes "a_fragment.zip". The second stream argument is the split size, so commons-compress
     * produces a split archive whose segments are at most the configured fragment size. The whole
     * original zip is stored as one deflated entry named after it.
     */
    private void doFragment(File outPackage) {
        String originalName = outPackage.getName();
        String newName = outPackage.getName().substring(0, originalName.length() - ".zip".length());
        String outputFileName = outPackage.getParent() + "_" + "fragment" + File.separator + newName
                + "_" + "fragment" + ".zip";
        try (ZipArchiveOutputStream outputStream = new ZipArchiveOutputStream(
                new File(outputFileName),
                TaskConfigUtil.getInstance().getCompressFragmentSize() * 1024L * 1024L)) {
            // Zip64 is forced because oversized packages and split archives can exceed classic zip
            // limits.
            outputStream.setUseZip64(Zip64Mode.Always);
            if (!fragmentCompress(outputStream, outPackage, outPackage.getName())) {
                LOGGER.error("fragment compress file failed!");
            }
            // Closes the last entry opened by fragmentCompress before try-with-resources closes
            // the stream and writes the central directory.
            outputStream.closeArchiveEntry();
        } catch (IOException e) {
            LOGGER.error("fragment compress file error!");
            // Wrapped as unchecked so that run's catch marks the packaging task FAILED.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Recursive: a directory adds its children under "parent/child" entry names joined by
     * File.separator, and an empty directory becomes a single directory entry. A file is streamed
     * into a deflated entry in 1 KiB chunks. The first listing or read failure returns false and
     * stops the walk.
     */
    private static boolean fragmentCompress(ZipArchiveOutputStream outputStream, File sourceFile, String fileName)
            throws IOException {
        if (sourceFile.isDirectory()) {
            File[] fileList = sourceFile.listFiles();

            if (fileList == null) {
                LOGGER.error("Get fileList failed");
                return false;
            }

            if (fileList.length == 0) {
                outputStream.putArchiveEntry(new ZipArchiveEntry(fileName + File.separator));
            }

            for (File file : fileList) {
                if (!fragmentCompress(outputStream, file, fileName + File.separator + file.getName())) {
                    return false;
                }
            }
        } else {
            ZipArchiveEntry entry = new ZipArchiveEntry(fileName);
            entry.setMethod(ZipArchiveEntry.DEFLATED);
            outputStream.putArchiveEntry(entry);
            byte[] buffer = new byte[1024];

            try (InputStream fileInputStream = org.apache.commons.io.FileUtils
                    .openInputStream(new File(sourceFile.getCanonicalPath()))) {
                int length;
                while ((length = fileInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } catch (IOException e) {
                LOGGER.error("Fail to write file");
                return false;
            }
        }
        return true;
    }

    /**
     * Lets the service be supplied before run so the Spring lookup is skipped; it replaces the
     * value for all instances.
     */
    public static void setSftpConfigService(SFTPConfigService sftpConfigService) {
        PackagingDownloadResultTask.sftpConfigService = sftpConfigService;
    }
}
