/*
 * Merges collected message batches and prefixes every command with a hex tag built from the
 * physical NE id when that id contains a dash. addMsgDataMgr appends into the first manager and
 * returns that same instance. addMmlSavePreix rewrites the commands of the messages in place.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 *
 *  采集结果转换类
 *
 */
public final class ResultChangeUtil {
    private ResultChangeUtil() {

    }

    /**
     * 将消息添加到结果中
     *
     * @param msgDataMgr 消息
     * @param addMsgDataMgr 添加的消息
     * @return 结果
     */
    public static MsgDataMgr addMsgDataMgr(MsgDataMgr msgDataMgr, MsgDataMgr addMsgDataMgr) {
        // Messages are appended in the order the second manager yields them.
        for (MsgData msgData : addMsgDataMgr.getMsgDatas()) {
            msgDataMgr.addMsgData(msgData);
        }
        return msgDataMgr;
    }

    /**
     * 添加MML命令的前缀
     *
     * @param msgDataMgr 上报msggatamgr
     * @param iContext 上下文
     */
    public static void addMmlSavePreix(MsgDataMgr msgDataMgr, IContext iContext) {
        for (MsgData msgData : msgDataMgr.getMsgDatas()) {
            // The prefix is recomputed for each message. An empty prefix leaves the command as it
            // was.
            msgData.setCmd(getMmlSavePreix(iContext) + msgData.getCmd());
        }
    }

    private static String getMmlSavePreix(IContext iContext) {
        // Only ids containing "-" get a tag. If strIdToInt returns 65537, the tag is "#0x10001":
        // lowercase hex with no padding.
        if (StringUtils.contains(iContext.getNeInfo().getPhyNeId(), "-")) {
            return String.format(Locale.ENGLISH, "#0x%x", StringUtil.strIdToInt(iContext.getNeInfo().getPhyNeId()));
        }

        return "";
    }

}
