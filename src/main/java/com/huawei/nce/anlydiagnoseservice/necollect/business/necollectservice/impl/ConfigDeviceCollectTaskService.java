/*
 * Collects device configuration files and uploads them to HDFS, either on demand for one device or
 * in bulk on a schedule from DCServer. startCollect saves the device's running config, pulls it
 * over SFTP and uploads it, and falls back to a command-based upload if the HDFS step fails.
 * Scheduled collection resets task records, queries nodes, splits them into fragments and runs
 * collectConfig for each fragment on a shared pool. Each fragment downloads an archive, unpacks it
 * into its own temp directory, and sendConfig2Hdfs uploads the newest file per device. The neIdMap
 * field is handed to buildUUIDList and then read by every fragment task to turn a path segment
 * into a device ID.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.DeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.ScheduledCollectTaskQueryService;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.ScheduledCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.threadpool.CollectTaskTreadPool;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectParamDao;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeCfgLoc;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeInfoList;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CollectConstants;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CommonUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ConfigCollectUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ConnectUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.HdfsUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.SshUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ZipUtil;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.misara.cbb.common.util.UUIDUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigDeviceCollectTaskService implements DeviceCollectTaskService, ScheduledCollectTaskService,
    ScheduledCollectTaskQueryService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ConfigDeviceCollectTaskService.class);
    /**
     * Offset counted back from the end of a split path: the date folder sits at length - 2 and the
     * NE folder at length - 3.
     */
    private static final int DATE_INDEX = 2;
    /**
     * Hours to wait for all DCServer fragment tasks together.
     */
    private static final int TIMEOUT = 4;

    @Autowired
    private SshUtil sshUtil;

    @Autowired
    private ConfigCollectUtil configCollectUtil;

    @Autowired
    private CollectParamDao paramDao;

    @Autowired
    private HdfsUtil hdfsUtil;

    @Autowired
    private ConnectUtil connectUtil;

    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * Keys are the path segment found at length - 3 of an unpacked file path, and values are
     * device IDs; files whose segment is not a key are ignored.
     */
    private final Map<String, String> neIdMap = new HashMap<>();

    /**
     * 开始收集任务
     *
     * @param param      请求参数类
     * @param resultInfo 任务执行结果
     * @throws AnlyServiceException Service Exception
     */
    @Override
    public void startCollect(DeviceTaskParam param, DeviceTaskResultInfo resultInfo) throws AnlyServiceException {
        // On-demand path: the file is saved on the device, copied off over SFTP, then uploaded,
        // and the success fields are set only if no exception escapes.
        Node node = nodeQuerier.queryNodeByDeviceId(param.getDeviceId());

        final String fileName = String.format(Locale.ROOT, "%s.cfg", param.getDeviceId());
        // The millisecond suffix keeps each upload distinct, e.g. device "d1" at time 123 gives
        // "d1123.cfg" in HDFS, while the device side always uses "d1.cfg".
        final String hdfsFileName = String.format(Locale.ROOT, "%s%s.cfg", param.getDeviceId(),
            System.currentTimeMillis());

        final String devicePath = configCollectUtil.saveCurrentConfig(fileName, resultInfo, node);
        LOGGER.info("[startCollect] Device devicePath : {}, fileName : {}", devicePath, fileName);

        final String hfsPath = sshUtil.sendSftpCmd(devicePath + fileName, resultInfo, node);
        // Only an AnlyServiceException from the upload triggers the fallback, which reuses the
        // same HDFS name; failures in the earlier save or SFTP steps propagate to the caller.
        try {
            hdfsUtil.sendFile2Hdfs(param, hfsPath, hdfsFileName, node.getManagementIp());
        } catch (AnlyServiceException e) {
            LOGGER.error("Version not support, try to adapt.");
            // 兼容处理,保存配置失败时通过命令提交到hdfs
            configCollectUtil.collectConfigByCommand(resultInfo, hdfsFileName, node);
        }

        // The reported path is the device-side name, not the timestamped HDFS name.
        resultInfo.setFilePaths(Collections.singletonList(fileName));
        resultInfo.setDeviceTaskStatus(CollectTaskStatus.SUCCESS);
        resultInfo.setSuccessMsg(connectUtil.getSuccessMsg(node.getName(), node.getManagementIp()));
    }

    /**
     * 开始收集任务
     */
    @Override
    public void startScheduledCollect() {
        LOGGER.info("Config scheduled collect begin.");

        // Task records are initialised before any fragment starts and writes collection records.
        paramDao.initScheduledTask();

        // 从DCServer收集配置
        collectConfigFromDCService(true);
        LOGGER.info("Config scheduled collect finish.");
    }

    /**
     * Uploads at most one file per device from one fragment's unpacked files and records each
     * upload under source "DCServer".
     */
    private void sendConfig2Hdfs(List<String> files) {
        // 对文件进行排序,让新的文件排列在前
        files.sort(Comparator.reverseOrder());
        // Because names are sorted descending, the first file accepted for a device is its
        // greatest-named one and later ones are skipped.
        List<String> completedDeviceIds = new ArrayList<>();
        for (String file : files) {
            String[] filesName = file.split("/");
            if (filesName.length < DATE_INDEX + 1) {
                continue;
            }
            // For "root/ne1/d1/cfg.zip" the split has length 4, so the NE segment is index 1
            // ("ne1") and the date segment is index 2 ("d1").
            String moDn = filesName[filesName.length - DATE_INDEX - 1];
            if (!neIdMap.containsKey(moDn)) {
                continue;
            }
            String deviceId = neIdMap.get(moDn);

            // 排除已经发指的设备
            if (completedDeviceIds.contains(deviceId)) {
                continue;
            }
            String fileName = neIdMap.get(moDn) + System.currentTimeMillis() + ".cfg";

            try (InputStream inputStream = Files.newInputStream(Paths.get(file))) {
                // The format is chosen by substring, so a path containing ".zip" anywhere takes
                // the first branch; ".dat" files are opened as zip archives and only their
                // vrpcfg.cfg entry is sent.
                if (file.contains(".zip")) {
                    hdfsUtil.sendInputStream2Hdfs(deviceId, CollectDataType.CONFIG,
                        CommonUtil.deCompress(inputStream), fileName);
                } else if (file.contains(".dat")) {
                    try (ZipFile zipFile = new ZipFile(file)) {
                        ZipEntry zipEntry = zipFile.getEntry("vrpcfg.cfg");
                        if (zipEntry == null) {
                            // Leaving here still closes both the zip file and the input stream;
                            // the device is not marked done, so another of its files may be tried.
                            continue;
                        }
                        hdfsUtil.sendInputStream2Hdfs(deviceId, CollectDataType.CONFIG,
                            zipFile.getInputStream(zipEntry), fileName);
                    }
                } else {
                    hdfsUtil.sendInputStream2Hdfs(deviceId, CollectDataType.CONFIG, inputStream, fileName);
                }
            } catch (AnlyServiceException | IOException e) {
                LOGGER.error("Send file to HDFS error.", e);
                continue;
            }
            // Recorded only after a successful upload, using the date segment of the path.
            configCollectUtil.saveRecord(filesName[filesName.length - DATE_INDEX], deviceId, "DCServer");
            completedDeviceIds.add(deviceId);
        }
    }

    @Override
    public List<String> getSuccessDeviceIds() {
        // Looks back exactly one day from now.
        long startTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        return paramDao.queryCollectedDevice(startTime);
    }

    @Override
    public Boolean collectSuccess() {
        return paramDao.isCollectSuccess();
    }

    /**
     * 从DCService收集配置
     *
     * @param fullAmountCollect 是否全量收集
     */
    public void collectConfigFromDCService(boolean fullAmountCollect) {
        LOGGER.info("Start collect config from DCServer.");
        try {
            List<Node> neInfos = configCollectUtil.queryNodes(fullAmountCollect);
            List<NeInfoList> neInfoLists = configCollectUtil.buildUUIDList(neIdMap, neInfos);

            LOGGER.info("Get collect device success, fragmentation size:{}", neInfoLists.size());
            // One asynchronous task per fragment, all sharing the collect thread pool.
            final CompletableFuture[] completableFutures = neInfoLists.stream()
                .map(neInfoList -> CompletableFuture.runAsync(() -> collectConfig(neInfoList),
                    CollectTaskTreadPool.getInstance().getService())).toArray(CompletableFuture[]::new);
            // Waits at most four hours for all fragments; a timeout only stops the wait, as
            // CompletableFuture.get does not cancel running tasks.
            CompletableFuture.allOf(completableFutures).get(TIMEOUT, TimeUnit.HOURS);
            LOGGER.info("Collect config finish, full amount collect:{}", fullAmountCollect);
        } catch (AnlyServiceException e) {
            LOGGER.error("DC config collect task error.", e);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LOGGER.error("DC config collect task timeout.", e);
        }
    }

    /**
     * Each step needs the previous one's output, and any AnlyServiceException or IOException skips
     * the remaining steps for this fragment.
     */
    private void collectConfig(NeInfoList neInfoList) {
        try {
            List<String> files = new ArrayList<>();
            NeCfgLoc neCfgLoc = configCollectUtil.downloadConfigFiles(neInfoList);

            String filePath = "/opt/backup/ftpboot" + File.separator + neCfgLoc.getPath();
            // A fresh UUID directory keeps fragments running in parallel from unpacking into the
            // same place.
            String uuid = UUIDUtils.createUuid();
            String tempFilePath = CollectConstants.TEMP_CONFIG_FILE_PATH + File.separator + uuid;
            ZipUtil.unzip(filePath, tempFilePath);

            // Fills files with the paths found under the temp directory for sendConfig2Hdfs.
            CommonUtil.buildUnzipFiles(new File(tempFilePath), files);

            sendConfig2Hdfs(files);

            // Notifies with the request ID from the download after uploading.
            CommonUtil.notifyGetFileCompeleted(neCfgLoc.getRequestId());

            // Removes both the downloaded archive and the unpacked directory.
            configCollectUtil.deleteTempFile(filePath, tempFilePath);
        } catch (AnlyServiceException | IOException e) {
            LOGGER.error("Some config scheduled collect io error.", e);
        }
    }
}
