package com.huawei.nce.collector.plugin.spi;

import com.huawei.nce.collector.plugin.api.CommandModel;
import com.huawei.nce.collector.plugin.api.CommandPlugin;

/**
 * to get command which will be send to device.
 *
 */
public interface SshCommandPlugin extends CommandPlugin {
    /**
     * generate the command model which will be sent to device.
     *
     * @param resTypeName the resource type name.
     * @return generated command model.
     */
    CommandModel prepareSendingCommand(String resTypeName);
}
