/*
 * Base for command senders; each one reports the protocol it sends over.
 */
package com.huawei.nce.collector.pipeline.api.builtin;

import com.huawei.nce.collector.common.model.EnumProtocol;

public interface CommandSender {
    /**
     * 获取sender类型
     * @return 协议类型
     */
    EnumProtocol getProtocolType();
}
