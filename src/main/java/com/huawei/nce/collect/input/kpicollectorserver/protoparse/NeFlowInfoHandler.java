/*
 * Converts one NeFlowInfo into a single event for Kafka. The topic comes from the interceptor held
 * by the event handler proxy, and the body is one bracketed, pipe-separated record. The event is
 * appended to the proxy's handler when one exists, and the handler is looked up again on every
 * call rather than cached.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.NormalDataInterceptor;
import com.huawei.nce.collect.input.kpicollectorserver.model.CommonConstant;
import com.huawei.nce.collect.input.kpicollectorserver.utils.IEventHandlerProxy;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.NeFlowInfo;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * neflow数据发送到kafka
 */
public final class NeFlowInfoHandler {
    /**
     * 单例
     */
    private static final NeFlowInfoHandler INSTANCE = new NeFlowInfoHandler();

    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(NeFlowInfoHandler.class);

    private NeFlowInfoHandler() {

    }

    /**
     * 单例获取
     *
     * @return NeFlowInfoHandler
     */
    public static NeFlowInfoHandler getInstance() {
        return INSTANCE;
    }


    /**
     * 处理NeFlowInfo，将其封装为事件发送到kafka专用队列
     *
     * @param neFlowInfo ： NeFlowInfo实体
     */
    public void handleNeFlowInfo(NeFlowInfo neFlowInfo) {
        BasicEvent<?> athenaEvent = new BasicEvent<>();
        Map<String, String> itemsMap = new HashMap<>();
        // Optional.get throws NoSuchElementException when the proxy has no interceptor or the
        // interceptor returns a null topic, so no event is built further or sent.
        String neFlowKpiTopic = Optional.ofNullable(IEventHandlerProxy.getInstance()
                .getInterceptor()).map(NormalDataInterceptor::getNeFlowKpiTopic).get();
        itemsMap.put(CommonConstant.KAFKA_TOPIC_KEY, neFlowKpiTopic);
        athenaEvent.setHeaders(itemsMap);
        // Field order is mac, agent id, task id, protocol, package size; the next step puts the
        // timestamp first and wraps the whole record in LEFT_SPLIT and RIGHT_SPLIT.
        String record = neFlowInfo.getMac() + CommonConstant.ELEMENT_SPLIT + neFlowInfo.getAgentId()
                + CommonConstant.ELEMENT_SPLIT + neFlowInfo.getTaskId() + CommonConstant.ELEMENT_SPLIT +
                neFlowInfo.getProtocol() + CommonConstant.ELEMENT_SPLIT + neFlowInfo.getPackageSize();
        record = CommonConstant.LEFT_SPLIT + neFlowInfo.getTimestamp() + CommonConstant.ELEMENT_SPLIT +
                record + CommonConstant.RIGHT_SPLIT;
        athenaEvent.setBody(record.getBytes(StandardCharsets.UTF_8));
        LOGGER.debug("Ne flow record is {}", record);
        IEventHandler handler = IEventHandlerProxy.getInstance().getHandler();
        if (handler != null) {
            handler.append(athenaEvent);
        }
    }


}
