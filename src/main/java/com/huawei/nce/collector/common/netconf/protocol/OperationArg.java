/*
 * Base of every operation body: subclasses render their XML through toCommand and narrow capable,
 * which here only tests the lowest bit of the device mask. content carries the operation text that
 * subclasses such as the filters or edit-config embed.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * rpc 的具体执行命令类型
 *
 */
public abstract class OperationArg {
    protected static final String NS = "http://www.huawei.com/netconf/capability/base/1.0";
    protected String content;

    /**
     * 设备是否支持此命令
     *
     * @param deviceCapability 设备能力集,从最低字节开始， 第一个为1  第二个为2 ， 第三个为4 依次加大
     * @return 支持返回true ，不支持返回false
     */
    public boolean capable(int deviceCapability) {
        return ((deviceCapability & 1) != 0);
    }

    public abstract String toCommand() throws NetconfException;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
