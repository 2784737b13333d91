/*
 * Turns command responses into MsgData entries and adjusts collections of them.
 * icmdResponseToMsgData builds one entry from a CmdResultBean, addMsgDataMgr merges one manager
 * into another, and addMmlSavePreix puts a network-element prefix in front of each entry's command
 * name.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 结果格式转换
 */
public final class ResultChangeUtil {
    private ResultChangeUtil() {
    }

    /**
     * icmdResponse转msgData
     *
     * @param cmd cmd
     * @param cmdResult 命令执行结果
     * @return msgData
     */
    public static MsgData icmdResponseToMsgData(String cmd, CmdResultBean cmdResult) {
        ICmdResponse iCmdResponse = cmdResult.getICmdResponse();
        // Callers must handle a null return when the result bean holds no response.
        if (iCmdResponse == null) {
            return null;
        }
        String hfsSavePath = cmdResult.getSavePath();
        MsgData msgData;
        // A response with an HFS file path gives an entry that points at the file with empty
        // result text; otherwise the result text is kept inline with an empty path. Both keep the
        // save path.
        if (StringUtils.isNotEmpty(iCmdResponse.getHfsFilePath())) {
            msgData = new MsgData(cmd, "", iCmdResponse.getHfsFilePath(), hfsSavePath);
        } else {
            msgData = new MsgData(cmd, iCmdResponse.getResult(), "", hfsSavePath);
        }
        return msgData;
    }

    /**
     * 结果添加
     *
     * @param msgDataMgr 原结果
     * @param addMsgDataMgr 待添加结果
     * @return 结果
     */
    public static MsgDataMgr addMsgDataMgr(MsgDataMgr msgDataMgr, MsgDataMgr addMsgDataMgr) {
        for (MsgData msgData : addMsgDataMgr.getMsgDatas()) {
            // The first manager is changed in place and returned, so the return value is the same
            // object that was passed in.
            msgDataMgr.addMsgData(msgData);
        }
        return msgDataMgr;
    }

    /**
     * 设置前缀
     *
     * @param msgDataMgr 原结果
     * @param iContext iContext
     */
    public static void addMmlSavePreix(MsgDataMgr msgDataMgr, IContext iContext) {
        for (MsgData msgData : msgDataMgr.getMsgDatas()) {
            // The prefix is worked out again for each entry; an empty prefix leaves the names as
            // they are, and calling this twice adds the prefix twice.
            msgData.setCmd(getMmlSavePreix(iContext) + msgData.getCmd());
        }
    }

    /**
     * mml命令前缀
     *
     * @param iContext iContext
     * @return 前缀
     */
    private static String getMmlSavePreix(IContext iContext) {
        // Only IDs containing "-" get a prefix: "#0x" followed by the lowercase hex of
        // StringUtil.strIdToInt, so a value of 255 gives "#0xff". Locale.ENGLISH keeps the format
        // independent of the default locale.
        if (StringUtils.contains(iContext.getNeInfo().getPhyNeId(), "-")) {
            return String.format(Locale.ENGLISH, "#0x%x", StringUtil.strIdToInt(iContext.getNeInfo().getPhyNeId()));
        }
        return "";
    }
}
