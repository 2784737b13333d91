package com.huawei.nce.unic.output;

import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;

/**
 * 在保存结果之前，对每条保存的数据进行拦截
 */
public interface IInterceptor {
    /**
     * 返回拦截后数据保存的目标文件
     *
     * @param collectResultExtendInfo 结果扩展信息
     * @param msgData 需要保存的数据
     * @return 文件路径
     */
    String buildInterceptorFileName(CollectResultExtendInfo collectResultExtendInfo, MsgData msgData);
}
