/*
 * Deletes the stored SSH host fingerprint for one NE address through the SshFingerPrintMgr
 * singleton and reports the outcome in an OperResult instead of throwing. A blank address or an
 * IOException from the delete returns status false with an error code. Otherwise status is true
 * with the SUCCEED code.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.ssh.util.SshFingerPrintMgr;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.SshFingerPrintServiceDelegate;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.OperResult;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 删除一个网元地址记下的 SSH 主机指纹（048 SshFingerPrintMgr），设备换了主机密钥后下次连接重新记录
 */
@Component
public class SshFingerPrintServiceDelegateImpl implements SshFingerPrintServiceDelegate {
    @Override
    public OperResult deleteFingerPrintByNeIp(HttpContext context, String neIp) throws ServiceException {
        OperResult result = new OperResult();
        // Blank covers null, empty and whitespace-only addresses, so no lookup is made for them.
        if (StringUtils.isBlank(neIp)) {
            result.setErrorCode(String.valueOf(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.getCode()));
            result.setErrorMsg("ne ip is empty");
            return result;
        }
        // Checked before the delete so the message can tell a removed fingerprint from one that
        // was never stored; a missing one still counts as success.
        boolean existed = SshFingerPrintMgr.getInstance().isFingerPrintExist(neIp);
        try {
            SshFingerPrintMgr.getInstance().deleteFingerPrint(neIp);
        } catch (IOException e) {
            // Status keeps its false default on this path.
            result.setErrorCode(String.valueOf(EnumConnectorErrorCode.FAIL.getCode()));
            result.setErrorMsg(e.getMessage());
            return result;
        }
        result.setStatus(Boolean.TRUE);
        result.setErrorCode(String.valueOf(EnumConnectorErrorCode.SUCCEED.getCode()));
        result.setErrorMsg(existed ? "Successful." : "No finger print of " + neIp);
        return result;
    }
}
