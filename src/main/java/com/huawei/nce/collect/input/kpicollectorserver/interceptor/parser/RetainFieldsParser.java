/*
 * Registers the fields to retain for a record with its RetainManager, always putting "topic" first
 * and adding each child's "name" attribute in order. Each name is also recorded in
 * OriginalMappingField as mapping to itself. The list is registered only when one of the children
 * names "recordId"; otherwise an error is logged and nothing is stored.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.ElementParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.OriginalMappingField;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.RetainManager;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：
 *    解析需要保留的字段
 */
public class RetainFieldsParser implements ElementParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(RetainFieldsParser.class);

    /**
     * Becomes true once a child named "recordId" is seen, and is the only condition for
     * registering the list.
     */
    private boolean isValid;

    @Override
    public void parseElementAttribute(Element element, InterceptorManager interceptorManager) {
        RetainManager manager = interceptorManager.getRetainManager();
        List<String> fieldNames = new ArrayList<>();

        // 默认保留topic字段
        fieldNames.add("topic");

        List<Element> retainElements = element.elements();
        for (Element retainElement : retainElements) {
            String fieldName = retainElement.attributeValue("name");
            // Records an identity mapping so the name resolves to itself where output later looks
            // fields up through OriginalMappingField.
            OriginalMappingField.updateFieldMapping(fieldName, fieldName);

            if (fieldName.equals("recordId")) {
                isValid = true;
            }
            fieldNames.add(fieldName);
        }

        // Without recordId nothing is registered, not even the default "topic" entry.
        if (isValid) {
            manager.addRetainFields(fieldNames);
        } else {
            LOGGER.error("lack of the recordId field");
        }
    }
}
