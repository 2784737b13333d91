/*
 * Maps a dataModel string to its packet handler. Only "telemetry" is registered, to a single
 * TelemetryMessageHandler, so any other name, such as "default", returns null.
 */
package com.huawei.nce.collector.input.udpreceiver.handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * message处理器管理类<p>
 *
 */
public final class MessageHandlerManager {
    private final Map<String, PacketMessageHandler> handlerMap = new ConcurrentHashMap<>();

    public MessageHandlerManager(){
        iniHandlerMap();
    }

    private void iniHandlerMap(){
        handlerMap.put("telemetry", new TelemetryMessageHandler());
    }

    public PacketMessageHandler getMessageHandler(String dataModel){
        return handlerMap.get(dataModel);
    }
}
