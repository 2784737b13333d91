/*
 * Maps SFTP server configurations and SFTP task records between parameter objects and info
 * objects, in both directions. Going to info, a missing port becomes 0 and a non-empty key is
 * encrypted through EncryptUtil; going back to a parameter, no key is copied and the download path
 * is masked with DEFAULT_STR. The task mappings copy identifiers and the push result, and the list
 * method applies the config mapping to each non-null element.
 */
package com.huawei.nce.tools.networkdataingestionservice.adapter;

import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPUploadParam;
import com.huawei.nce.tools.networkdataingestionservice.util.encrypt.EncryptUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * sftp model adapter
 */

public final class SFTPModelAdapter {
    /**
     * 格式化摘要默认字符串
     */
    public static final String DEFAULT_STR = "****";

    /**
     * 格式化摘要起始下标位置
     */
    public static final int TWO = 2;

    private SFTPModelAdapter() {
    }

    /**
     * SFTPConfigParam --> SFTPConfigInfo
     *
     * @param sftpConfigParam sftp config parameters
     * @return SFTPConfigInfo
     */
    public static SFTPConfigInfo transSFTPConfigInfo(SFTPConfigParam sftpConfigParam) {
        SFTPConfigInfo sftpConfigInfo = new SFTPConfigInfo();
        sftpConfigInfo.setUuid(sftpConfigParam.getUuid());
        sftpConfigInfo.setFtpIp(sftpConfigParam.getFtpIp());
        // A null port is stored as 0 rather than passed through.
        sftpConfigInfo.setPort(sftpConfigParam.getPort() == null ? 0 : sftpConfigParam.getPort());
        sftpConfigInfo.setFtpUser(sftpConfigParam.getFtpUser());
        // Only a non-empty key array is encrypted; for a null or empty key the encrypted key
        // setter is not called.
        if (ArrayUtils.isNotEmpty(sftpConfigParam.getFtpKey())) {
            sftpConfigInfo.setEncryptFtpKey(EncryptUtil.encrypt(sftpConfigParam.getFtpKey()));
        }
        sftpConfigInfo.setFingerprint(sftpConfigParam.getFingerPrintKey());
        sftpConfigInfo.setConnectStatus(sftpConfigParam.getConnectStatus());
        sftpConfigInfo.setDownloadPath(sftpConfigParam.getDownloadPath());
        return sftpConfigInfo;
    }

    /**
     * SFTPTaskParam --> SFTPConfigTaskInfo
     *
     * @param sftpTaskParam sftp task parameters
     * @param uuid           uuid
     * @return SFTPConfigTaskInfo
     */
    public static SFTPConfigTaskInfo transSFTPConfigTaskInfo(SFTPTaskParam sftpTaskParam, String uuid) {
        SFTPConfigTaskInfo sftpConfigTaskInfo = new SFTPConfigTaskInfo();
        sftpConfigTaskInfo.setSftpId(sftpTaskParam.getSftpId());
        // The task id comes from the uuid argument, not from sftpTaskParam, and the push failure
        // message is not copied.
        sftpConfigTaskInfo.setTaskId(uuid);
        sftpConfigTaskInfo.setPushResult(sftpTaskParam.getPushResult());
        return sftpConfigTaskInfo;
    }

    /**
     * SFTPUploadParam --> SFTPConfigTaskInfo
     *
     * @param sftpUploadParam sftp upload task parameters
     * @return SFTPConfigTaskInfo
     */
    public static SFTPConfigTaskInfo transSFTPUploadTaskInfo(SFTPUploadParam sftpUploadParam) {
        SFTPConfigTaskInfo sftpConfigTaskInfo = new SFTPConfigTaskInfo();
        // A null upload param still yields a new task info with nothing set; this is the only
        // mapping here that sets the task name.
        if (null != sftpUploadParam) {
            sftpConfigTaskInfo.setSftpId(sftpUploadParam.getSftpId());
            sftpConfigTaskInfo.setTaskId(sftpUploadParam.getTaskId());
            sftpConfigTaskInfo.setTaskName(sftpUploadParam.getName());
        }
        return sftpConfigTaskInfo;
    }

    /**
     * SFTPConfigInfo --> SFTPConfigParam
     *
     * @param sftpConfigInfo sftp config information
     * @return SFTPConfigParam
     */
    public static SFTPConfigParam transSFTPConfigInfoToPara(SFTPConfigInfo sftpConfigInfo) {
        // No key field is copied back, while selected and create time are copied even though
        // transSFTPConfigInfo does not set them.
        SFTPConfigParam sftpConfigParam = new SFTPConfigParam();
        sftpConfigParam.setUuid(sftpConfigInfo.getUuid());
        sftpConfigParam.setFtpIp(sftpConfigInfo.getFtpIp());
        sftpConfigParam.setPort(sftpConfigInfo.getPort());
        sftpConfigParam.setFtpUser(sftpConfigInfo.getFtpUser());
        sftpConfigParam.setFingerPrintKey(sftpConfigInfo.getFingerprint());
        sftpConfigParam.setSelected(sftpConfigInfo.getSelected());
        sftpConfigParam.setConnectStatus(sftpConfigInfo.getConnectStatus());
        // The path must not be null; with at most one slash, e.g. "/data" where the first and last
        // index are both 0, the whole path becomes the mask.
        String path = sftpConfigInfo.getDownloadPath();
        if (path.indexOf("/") == path.lastIndexOf("/")) {
            sftpConfigParam.setDownloadPath(DEFAULT_STR);
        } else {
            sftpConfigParam.setDownloadPath(DEFAULT_STR + path.substring(path.indexOf("/", TWO)));
        }
        sftpConfigParam.setCreateTime(sftpConfigInfo.getCreateTime());
        return sftpConfigParam;
    }

    /**
     * List<SFTPConfigInfo> --> List<SFTPConfigParam>
     *
     * @param sftpConfigInfos List of sftp config information
     * @return SFTPConfigParam List
     */
    public static List<SFTPConfigParam> transSFTPConfigInfoToParaList(List<SFTPConfigInfo> sftpConfigInfos) {
        // Null elements are skipped, so the result can be shorter than the input, and an empty
        // input gives an empty list.
        List<SFTPConfigParam> sftpConfigParams = new ArrayList<>();
        for (SFTPConfigInfo sftpConfigInfo : sftpConfigInfos) {
            if (null != sftpConfigInfo) {
                SFTPConfigParam sftpConfigParam = transSFTPConfigInfoToPara(sftpConfigInfo);
                sftpConfigParams.add(sftpConfigParam);
            }
        }
        return sftpConfigParams;
    }

    /**
     * SFTPConfigTaskInfo --> SFTPTaskParam
     *
     * @param sftpConfigTaskInfo sftp config task information
     * @return SFTPTaskParam
     */
    public static SFTPTaskParam transSFTPTaskParam(SFTPConfigTaskInfo sftpConfigTaskInfo) {
        // Unlike transSFTPConfigTaskInfo, this direction takes the task id from the record and
        // also carries the push failure message.
        SFTPTaskParam sftpTaskParam = new SFTPTaskParam();
        sftpTaskParam.setTaskId(sftpConfigTaskInfo.getTaskId());
        sftpTaskParam.setSftpId(sftpConfigTaskInfo.getSftpId());
        sftpTaskParam.setPushResult(sftpConfigTaskInfo.getPushResult());
        sftpTaskParam.setPushFailedMsg(sftpConfigTaskInfo.getPushFailedMsg());
        return sftpTaskParam;
    }
}
