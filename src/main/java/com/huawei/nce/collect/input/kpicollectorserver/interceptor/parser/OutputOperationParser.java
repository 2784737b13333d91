/*
 * Collects the output field names for a record and hands them to its OutputManager in one call.
 * Child elements list the fields explicitly; with no children, the record's retained fields are
 * used instead, minus recordId and topic, which stay as headers rather than body values.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.ElementParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.OutputManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.dom4j.Element;

/**
 * 功能描述：
 *    解析需要输出或拓展的字段
 */
public class OutputOperationParser implements ElementParser {
    @Override
    public void parseElementAttribute(Element element, InterceptorManager interceptorManager) {
        OutputManager manager = interceptorManager.getOutputManager();
        List<String> fieldNames = new ArrayList<>();

        List<Element> outputElements = element.elements();
        // This fallback reads whatever RetainManager holds at this moment, so the retain element
        // must be parsed earlier in the same record for it to have any fields.
        if (CollectionUtils.isEmpty(outputElements)) {
            List<String> retainFieldNames = interceptorManager.getRetainManager().getAllRetainFields();
            for (String fieldName : retainFieldNames) {
                if (fieldName.equals("recordId") || fieldName.equals("topic")) {
                    continue;
                }
                fieldNames.add(fieldName);
            }
        }

        // With explicit children, only their names are used, in document order; the loop does
        // nothing in the fallback case.
        for (Element outputElement : outputElements) {
            String fieldName = outputElement.attributeValue("name");
            fieldNames.add(fieldName);
        }

        manager.addOutputFieldNames(fieldNames);
    }
}
