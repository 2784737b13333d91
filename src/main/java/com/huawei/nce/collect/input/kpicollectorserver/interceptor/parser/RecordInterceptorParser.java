/*
 * Reads one service's interceptor configuration: each child element is a record type that gets its
 * own InterceptorManager. Every grandchild is dispatched by element name to an ElementParser from
 * ParseHelperMap, which fills that manager, and the finished manager is stored in
 * RecordInterceptorMap under an integer key built from the service ID and record ID. Records whose
 * IDs do not parse as integers are skipped.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.ElementParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.ParseHelperMap;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.RecordInterceptorMap;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;

import java.util.List;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：
 *    拦截器解析入口
 */
public final class RecordInterceptorParser {
    // 消息标识 = 业务ID * 100 + 消息ID
    private static final int SERVICE_ID_UNIT_OFFSET = 100;
    private static final Logger LOGGER = LoggerFactory.getLogger(RecordInterceptorParser.class);

    // 工具类，禁止实例化工具类对象
    private RecordInterceptorParser() {
    }

    /**
     * 解析单个业务的拦截器配置
     * @param element 拦截器配置信息
     */
    public static void parseRecordInterceptor(Element element) {
        // 获取业务ID，且解析该业务的拦截器配置
        String serviceId = element.attributeValue("id");
        // A new InterceptorManager per record keeps each record's parsed settings separate.
        List<Element> recordElements = element.elements();
        for (Element recordElement : recordElements) {
            InterceptorManager interceptorManager = new InterceptorManager();

            // 获取拦截器组件配置的消息ID，且解析该消息ID的拦截器配置
            String recordType = recordElement.attributeValue("id");
            // Service "12" with record "3" gives 12 * 100 + 3 = 1203.
            int identification = getRecordIdentification(serviceId, recordType);
            // Zero marks a failed ID parse; a literal service 0 with record 0 also yields zero and
            // is skipped the same way.
            if (identification == 0) {
                continue;
            }

            // 遍历解析各项配置，将其解析到interceptorManager中
            List<Element> interceptors = recordElement.elements();
            for (Element interceptorElement : interceptors) {
                // Elements with no registered parser are ignored; the others run in document
                // order, so later elements see what earlier ones stored in the manager.
                ElementParser parse = ParseHelperMap.getElementParse(interceptorElement.getName());
                if (parse == null) {
                    continue;
                }
                parse.parseElementAttribute(interceptorElement, interceptorManager);
            }

            // 将消息标识与拦截器配置的对应关系保存在map中
            RecordInterceptorMap.addInterceptorManager(identification, interceptorManager);
        }
    }

    private static int getRecordIdentification(String serviceId, String recordType) {
        int identification = 0;
        try {
            // Keys stay distinct only while record IDs stay within 0 to 99, since service 1 with
            // record 105 and service 2 with record 5 both give 205; products beyond int range wrap
            // around silently.
            identification = Integer.parseInt(serviceId) * SERVICE_ID_UNIT_OFFSET + Integer.parseInt(recordType);
        } catch (NumberFormatException e) {
            LOGGER.error("fail to parse the serviceId:{} and recordType:{}", serviceId, recordType);
        }
        return identification;
    }
}
