/*
 * Holds the single command code for the NE upload request.
 */
package com.huawei.network.consts.cmdcode;

public interface UploadCmdCode {
  //上传ne
  int CMDCODE_UPLOAD_NE = 0x83044c;
}
