/*
 * Declares a MyBatis mapper for SFTP configurations and for the links between tasks and SFTP
 * configurations, including upload status.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;

import org.apache.ibatis.annotations.Param;

public interface SFTPConfigMapper {

    void insertSftpConfigInfo(SFTPConfigInfo sftpConfigInfo);

    void updateSftpConfigInfo(SFTPConfigInfo sftpConfigInfo);

    /**
     * This returns a single object. No match gives null, and several matches make MyBatis throw.
     */
    SFTPConfigInfo querySftpConfigInfoById(@Param("sftpId") String sftpId);

    SFTPConfigInfo queryDefaultSftpConfigInfo();

    void addSftpToTaskConfig(SFTPConfigTaskInfo sftpConfigTaskInfo);


    void deleteSftpToTaskConfig(@Param("taskId") String taskId);

    /**
     * This takes the same single-result rule as the lookups above, keyed here by taskId.
     */
    SFTPConfigInfo querySftpByTaskId(@Param("taskId") String taskId);

    void updateSftpUploadStatus(SFTPConfigTaskInfo sftpConfigTaskInfo);

    /**
     * This is a primitive int return, so a null result raises an error. The statement reads the
     * passed object's properties directly.
     */
    int querySameSftpConfig(SFTPConfigInfo sftpConfigInfo);

    SFTPConfigTaskInfo querySftpTaskByTaskId(@Param("taskId") String taskId);
}
