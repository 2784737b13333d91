/*
 * Builds one FieldMatchMode per child element, taking the field name from the child's "name"
 * attribute and one keyword-to-dataset entry from each grandchild's "name" and "dataset"
 * attributes. Each mode is registered with the record's MatchKeywordsManager in document order,
 * and that order later decides which field is matched first.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.ElementParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.MatchKeywordsManager;
import com.huawei.nce.collect.input.kpicollectorserver.model.FieldMatchMode;

import java.util.List;

import org.dom4j.Element;

/**
 * 功能描述：
 *    解析关键字匹配规则
 */
public class MatchKeywordsParser implements ElementParser {
    @Override
    public void parseElementAttribute(Element element, InterceptorManager interceptorManager) {
        MatchKeywordsManager manager = interceptorManager.getMatchKeywordsManager();

        // 获取所有依据某个字段进行匹配的规则
        List<Element> fieldElements = element.elements();
        for (Element fieldElement : fieldElements) {
            FieldMatchMode mode = new FieldMatchMode();
            // 获取某个字段名称
            mode.setField(fieldElement.attributeValue("name"));

            // 获取某个字段的所有规则
            List<Element> keywordElements = fieldElement.elements();
            for (Element keywordElement : keywordElements) {
                String keyword = keywordElement.attributeValue("name");
                String dataset = keywordElement.attributeValue("dataset");
                // A repeated keyword name replaces the earlier dataset; a missing "dataset"
                // attribute stores null, which later leaves the topic unchanged on a match.
                mode.getKeywordDatasetMap().put(keyword, dataset);
            }
            manager.add2MatchModeList(mode);
        }
    }
}
