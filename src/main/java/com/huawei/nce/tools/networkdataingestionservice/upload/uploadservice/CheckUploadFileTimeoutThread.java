/*
 * Runs forever on its own thread and, once a minute, drops upload records from a shared map once
 * they have expired. Each pass copies the map first, so entries can be removed from the shared map
 * while the loop walks the copy. A record with a negative timeout is only removed from the map
 * after 24 hours. Any other record whose timeout, in seconds, has passed triggers file deletion,
 * removal from the map and setting COLLECT_PLUGIN_UPDATE_STATE to FAILED. A failure on one entry
 * is logged and the scan goes on, and an interrupt ends the thread.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadservice;

import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UploadFile;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileTransferServiceImplExtendUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 每隔1分钟检测一次各上传文件是否超时（超时时间单位为秒）
 */

public class CheckUploadFileTimeoutThread implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(CheckUploadFileTimeoutThread.class);
    /**
     * Holds the caller's map by reference, so removals here are seen by every other holder of the
     * same map.
     */
    private final Map<String, UploadFile> uploadFileMap;

    public CheckUploadFileTimeoutThread(Map<String, UploadFile> uploadMap) {
        this.uploadFileMap = uploadMap;
    }

    /*
     *扫描上传映射表找出超时的上传文件，并删除
     */
    @Override
    public void run() {
        LOGGER.info("[upload-file]start to CheckUploadFileTimeout");
        while (true) {
            try {
                // The snapshot is rebuilt each pass, so entries added after the copy are only
                // checked on the next pass.
                Map<String, UploadFile> tmpUploadFileMap = new HashMap<>();
                tmpUploadFileMap.putAll(uploadFileMap);
                for (Map.Entry<String, UploadFile> entry : tmpUploadFileMap.entrySet()) {
                    try {
                    final UploadFile uploadFile = entry.getValue();
                    // Timeout is in seconds and is multiplied by 1000 before comparing: a value of
                    // 300 means expiry once more than 300,000 ms have passed since the upload
                    // time.
                    final long timeOut = uploadFile.getTimeOut();
                    // 如果timeout值为负，则不做超时处理
                    if (timeOut < 0) {
                        // 如果上传时间超过24小时，则从映射表中删除上传文件，释放内存
                        if (System.currentTimeMillis() - uploadFile.getUploadTime() > 24 * 60 * 60 * 1000) {
                            uploadFileMap.remove(entry.getKey());
                            LOGGER.info("[upload-file]delete upload file mapping:{},{}", uploadFile.getId(),
                                    uploadFile.getFileName());
                        }
                    } else {
                        // 当前时间减去上传时间，如果超过timeout值则说明超时，从文件系统删除上传的文件，并且更新上传采集插件状态为失败。
                        if (System.currentTimeMillis() - uploadFile.getUploadTime() > timeOut * 1000) {
                            // 删除失败的文件
                            FileTransferServiceImplExtendUtil.deleteFiles();
                            // The entry is removed only after deleteFiles returns, so if deletion
                            // throws, the record stays in the map and is retried on the next pass.
                            uploadFileMap.remove(entry.getKey());
                            // 将上传的采集插件状态变更为失败。
                            GlobalConfigParamDao configDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);
                            // The bean is looked up on each expiry rather than held in a field.
                            configDao.updateConfig("COLLECT_PLUGIN_UPDATE_STATE", EnumPluginUpdateStatus.FAILED.name());
                            LOGGER.info("[upload-file]delete upload file:{},{}", uploadFile.getId(), uploadFile.getFileName());
                        }
                    }
                    } catch (RuntimeException e) {
                        // This per-entry catch keeps one bad record from stopping the check of the
                        // others in the same pass.
                        LOGGER.error("[upload-file]check upload file timeout failed:" + entry.getKey(), e);
                    }
                }
                // Sleeps 60,000 ms after each full pass, so a 90 s timeout is acted on between
                // about 90 s and 150 s after upload.
                Thread.sleep(1000 * 60);
            } catch (InterruptedException e) {
                LOGGER.error(e.getMessage(), e);
                return;
            }
        }
    }
}
