/*
 * Asks a remote module to add a device IP and port to an ACL white list and turns its reply into
 * an AddACLResInfo. addACL builds an AsnAddACLReq and wraps it in a message head from the
 * MrbProcessor singleton. It then sends the request and waits for the AsnAddACLRsp.
 * getOperationResult maps the remote return code to a result code and message. Every path that
 * sets a result code also writes one operation log entry, marked as success or failure.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AddACLDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.AddACLResInfo;
import com.huawei.cloudsop.anlyidn5gservice.mrb.MrbProcessor;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AsnAddACLReq;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AsnAddACLRsp;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.communicate.core.MSGHead;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

import org.springframework.stereotype.Component;

@Component
public class AddACLDelegateImpl implements AddACLDelegate {

    /**
     * LOGGER
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(AddACLDelegateImpl.class);

    /**
     * 添加ACL名单接口
     */
    private static final int CMD_CODE = 0x830272;

    /**
     * These values and CMD_CODE are passed to getMSGHead to build the outgoing head; TIME_OUT is
     * handed to sendMessage.
     */
    private static final char SERVER_PROCESS_ID = 'c';

    private static final byte SERVER_MODULE_ID = 0x5C;

    private static final byte MSG_TYPE = 0x06;

    private static final byte TIME_OUT = 5;

    @Override
    public AddACLResInfo addACL(HttpContext context, long devId, String devIp, int port) {
        LOGGER.warn("prepare to addacl for devIp: {}, port: {}", devIp, port);
        AddACLResInfo result = new AddACLResInfo();
        try {
            AsnAddACLReq req = new AsnAddACLReq();
            // The user ID is fixed at 1 for every request.
            req.iUserID = BigInteger.valueOf(1);
            req.iDevID = BigInteger.valueOf(devId);
            req.iPort = BigInteger.valueOf(port);
            // The IP is sent as UTF-8 bytes, not as a string.
            req.strDevIpAddress = devIp.getBytes("utf-8");

            MrbProcessor processor = MrbProcessor.getInstance();
            MSGHead head = processor.getMSGHead(context, CMD_CODE, SERVER_PROCESS_ID, SERVER_MODULE_ID, MSG_TYPE);
            AsnAddACLRsp res = new AsnAddACLRsp();
            // sendMessage fills res, so res is created before the call and read only after it
            // returns.
            processor.sendMessage(head, req, res, TIME_OUT);
            LOGGER.warn("addacl response code: {}", res.iReturnCode);
            return getOperationResult(context, res);
        } catch (ServiceException | UnsupportedEncodingException e) {
            // A send or encoding failure is not rethrown; it is logged, recorded as a failed
            // operation and reported as resCode -1.
            LOGGER.error("addACL ServiceException: {}", e);
            OperLogUtils.writeLog(context, false, ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl.fail"));
            result.setResCode(-1);
            result.setResInfo("addacl white list failed");
            return result;
        }
    }

    /**
     * 解析添加ACL名单响应
     *
     * @param context 请求上下文
     * @param res 响应包
     * @return AddACLResInfo
     */
    private AddACLResInfo getOperationResult(HttpContext context, AsnAddACLRsp res) {
        AddACLResInfo result = new AddACLResInfo();

        // A reply without a return code is handled like the exception path. This check also keeps
        // intValue below from being called on null.
        if (res.iReturnCode == null) {
            LOGGER.error("forwar to IR fail, target has problem");
            OperLogUtils.writeLog(context, false, ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl.fail"));
            result.setResCode(-1);
            result.setResInfo("addacl white list failed");
            return result;
        }

        // The remote code is translated: remote 0 becomes resCode 1 (added), and remote 1 becomes
        // 0 (already present, still logged as success). Remote -1 stays -1 (failed).
        if (res.iReturnCode.intValue() == 0) {
            result.setResCode(1);
            result.setResInfo("addacl white list success");
            OperLogUtils.writeLog(context, true, ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl.success"));
        } else if (res.iReturnCode.intValue() == 1) {
            result.setResCode(0);
            result.setResInfo("addacl white list already exist");
            OperLogUtils.writeLog(context, true, ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl.exist"));
        } else if (res.iReturnCode.intValue() == -1) {
            result.setResCode(-1);
            result.setResInfo("addacl white list failed");
            OperLogUtils.writeLog(context, false, ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl"),
                ResourceUtil.getMessage("com.sqm.app.idn5g.addacl.fail"));
        }
        // Any other remote code, such as 2, matches no branch, so the result returns without its
        // code or info set and no operation log is written.
        return result;
    }
}
