/*
 * Turns one NETCONF get reply held in an event body into a batch of flat records and hands each
 * record to the event handler as its own event. The caller must call initialize to store the
 * handler, then setParserData to store the event, then doParse. doParse reads the XML, flattens it
 * with the recursive parseElement, looks up the dataset name from the metric group named in the
 * event's extend data, and sends one event per record.
 */
package com.huawei.nce.collector.netconf;

import com.huawei.nce.collect.filter.FilterEnum;
import com.huawei.nce.collect.filter.FilterManager;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.nemetric.NeMetricMgr;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.flume.Event;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class NetconfParser implements CollectorDataParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfParser.class);

    private static final String DATASET_NAME = "datasetName";
    /**
     * Stored by setParserData and read by the next doParse, so one parser instance handles one
     * event at a time.
     */
    private Event xmlEvent;
    private IEventHandler iEventHandler;

    @Override
    public void initialize(Map<String, String> config, IEventHandler eventHandler) throws TaskRunException {
        iEventHandler = eventHandler;
    }

    @Override
    public void setParserData(Event event) throws TaskRunException {
        xmlEvent = event;
    }

    @Override
    public void doParse() throws TaskRunException {
        LOGGER.info("doParse: start to parse netconf_get data!");
        // The stored event must be a BasicEvent; another Event type fails this cast.
        BasicEvent<?> event = (BasicEvent<?>) xmlEvent;
        String xmlContent = new String(event.getBody(), StandardCharsets.UTF_8);

        Document dataElement = null;
        SAXReader reader = new SAXReader();

        try {
            // 禁止外部实体解析
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            InputSource source = new InputSource(new StringReader(xmlContent));
            source.setEncoding("UTF-8");
            dataElement = reader.read(source);
        } catch (DocumentException e) {
            LOGGER.error("parse xml failed, DocumentException: ", e);
        } catch (SAXException e) {
            LOGGER.error("parse xml failed, SAXException: ", e);
        }

        if (dataElement == null) {
            LOGGER.error("RootElement is empty!");
            return;
        }

        // Only the root's children are walked, so the root element's own name and text never
        // appear in a record.
        List<Element> yangsElemList = dataElement.getRootElement().elements();

        List<Map<String, String>> resultList = new ArrayList<>();
        parseElement(yangsElemList, resultList);

        // 从event扩展数据中获取指标组, 再得到数据集名称
        Map<String, String> metricGroupNameMap = event.getExtendDataMap();
        String metricGroupName = metricGroupNameMap.get("metricGroupName");
        NeMetricGroup netricGroup = NeMetricMgr.getInstance().getMetricGroup(metricGroupName);
        String datasetName = netricGroup.getDatasetName();
        LOGGER.debug("The netconf-get datasetName is :{} !", datasetName);

        Map<String, String> extendDataMap = new HashMap<>();
        extendDataMap.put(DATASET_NAME, datasetName);

        String sourceIP = event.getSourceIP();

        // 每条解析结果作为一个事件发送
        for (Map<String, String> result : resultList) {
            BasicEvent<?> basicEvent = new BasicEvent<>();
            basicEvent.setSourceIP(sourceIP);
            // Every emitted event gets this same map instance, holding only the dataset name.
            basicEvent.setExtendDataMap(extendDataMap);
            basicEvent.setTransportProtocol(BasicEvent.ProtocolEnum.NETCONF);
            basicEvent.setHeaders(result);
            // the record also becomes the body, as JSON, which is what the output plugins write
            basicEvent.addFilters(FilterManager.getInstance().getFilter(FilterEnum.COVERBODYBYHEADER));
            sendEvent(basicEvent);
        }
        LOGGER.debug("doParse: parse netconf_get data end! !");
    }

    /**
     * Collects the text-only children of one level into one map and recurses into each child that
     * has child elements, which yields its own maps. Nested maps are added before their parent's
     * map. For example, children a=1 and b holding c=2 and d=3 give [{c=2, d=3}, {a=1}]. Sibling
     * leaves with the same name overwrite each other, so only the last value is kept.
     */
    private List<Map<String, String>> parseElement(List<Element> elementslemList,
                                                   List<Map<String, String>> resultList) {
        Map<String, String> parseResult = new HashMap<>();
        for (Element element : elementslemList) {
            if (element.isTextOnly()) {
                parseResult.put(element.getName(), element.getText());
            } else {
                parseElement(element.elements(), resultList);
            }
        }

        // A level whose children are all nested elements gives no map of its own.
        if (MapUtils.isNotEmpty(parseResult)) {
            resultList.add(parseResult);
        }
        return resultList;
    }

    private void sendEvent(Event basicEvent) {
        // Without a handler from initialize, events are dropped with no log at error level.
        if (iEventHandler != null) {
            iEventHandler.append(basicEvent);
            LOGGER.debug("task has sent event to ODAE !");
        }
    }

    @Override
    public void updateParserConfig(String parserConfig) throws TaskRunException {
    }
}
