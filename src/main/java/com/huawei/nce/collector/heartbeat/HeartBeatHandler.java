package com.huawei.nce.collector.heartbeat;

import com.huawei.nce.collector.CollectEvent;
import com.huawei.nce.collector.constants.exception.TaskRunException;

import io.netty.channel.socket.SocketChannel;

/**
 * sqmclient发送数据通道
 *
 */
public interface HeartBeatHandler {

    /**
     * 发送事件包
     *
     * @param event   CollectEvent
     * @param channel SocketChannel
     * @throws TaskRunException TaskRunException
     */
    void sendEvent(CollectEvent event, SocketChannel channel) throws TaskRunException;
}
