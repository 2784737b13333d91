/*
 * Asks the device to save its diagnostic information to a time-stamped file on cfcard:/ and then
 * downloads that same path over sftp. If the reply contains the cancelled or locked message, the
 * step logs the reply and throws V5ExecuteException with PTN_V5_SEND_COMMAND_ERR, and no download
 * is attempted.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.collectitem;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.v5.bean.V5ErrorCodeEnum;
import com.huawei.nce.ptnvrpfault.collect.v5.bean.V5ExecuteException;
import com.huawei.nce.ptnvrpfault.collect.v5.util.V5CommandUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Diag extends V5ControlAbstract {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Diag.class);

    @Override
    public void trueRun(MsgDataMgr msgDataMgr, IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        // Both messages are matched as substrings of the reply, so surrounding text does not
        // matter. Any other reply, including a different error text, goes on to the download.
        String cancelCmd = "Info: saving the diagnostic information to the device has been cancelled.";
        String lockCmd = "Error: This command is locked by another user.";

        //  发送收集诊断信息命令
        String diagFileName = getDiagFileName();
        String cmdStr = "display diagnostic-information " + diagFileName;
        String cmdResStr = V5CommandUtil.sendSSH(msgDataMgr, cmdStr, iNeAgent);

        //  设备占用或取消时返回该结果，直接抛错
        if (cmdResStr.contains(cancelCmd) || cmdResStr.contains(lockCmd)) {
            LOGGER.error("Send {} error:{}", cmdStr, cmdResStr);
            throw new V5ExecuteException(V5ErrorCodeEnum.PTN_V5_SEND_COMMAND_ERR);
        }

        LOGGER.info("<<Diag>> download file :{}", diagFileName);
        // The path downloaded is exactly the one named in the command, so the two must stay in
        // step.
        V5CommandUtil.sendSftp(msgDataMgr, diagFileName, iNeAgent);
    }

    /**
     * 获取诊断日志文件的名称
     */
    private String getDiagFileName() {
        // The stamp is 14 digits of local time down to the second, so two runs within the same
        // second produce the same name. Locale.US keeps the digits ASCII.
        String formatTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return "cfcard:/diaglog_" + formatTime + ".txt";
    }
}
