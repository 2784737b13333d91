/*
 * Names the two command codes for remote upload and deletion of network element logs.
 */
package com.huawei.network.consts.cmdcode.ippath;

public interface NELogCmdCode
{
    /** 远程上载网元日志命令字 */
    public static final int QCMD_NELOG_UPLOAD = 11546194;
    
    /** 删除网元日志命令字 */
    public static final int QCMD_NELOG_DELETE = 11546195;
}
