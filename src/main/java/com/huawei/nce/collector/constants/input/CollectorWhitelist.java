package com.huawei.nce.collector.constants.input;

import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.model.whitelist.Whitelist;

/**
 * 类简述: 数据采集过滤接口
 */
public interface CollectorWhitelist {

    /**
     * 更新白名单
     * @param whitelist 白名单实体类
     * @throws TaskRunException 设置失败时异常
     */
    void updateWhitelist(Whitelist whitelist) throws TaskRunException;

    /**
     * 获取白名单的hashcode值
     * @return 白名单hashcode
     */
    int getWhitelistHashcode();
    
}
