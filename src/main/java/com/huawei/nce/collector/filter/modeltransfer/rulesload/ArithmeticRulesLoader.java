/*
 * Turns each child of an arithmetic rule element into one arithmetic filter on the controller's
 * filter manager. The child's tag name is the action, and its name and value attributes are the
 * field and the operator.
 */
package com.huawei.nce.collector.filter.modeltransfer.rulesload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;

import java.util.List;

import org.dom4j.Element;

/**
 * 该类用于算术规则的加载
 *
 */
public class ArithmeticRulesLoader implements RulesLoadParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ArithmeticRulesLoader.class);

    @Override
    public void loadTransferRules(Element element, ModelTransferController modelTransferController) {
        List<Element> elements = element.elements();
        if (elements == null) {
            LOGGER.warn("Empty arithmetic element.");
            return;
        }
        // For a child <x name="a" value="b"/> the call is addArithmeticFilter("a", "x", "b"), so
        // the field comes first and the tag name second. A missing attribute is passed on as null.
        for (Element arithmeticElement: elements) {
            String actionName = arithmeticElement.getName();
            if (actionName == null) {
                LOGGER.warn("Empty action name, skip this action");
                continue;
            }
            String fieldName = arithmeticElement.attributeValue("name");
            String operator = arithmeticElement.attributeValue("value");
            modelTransferController.getFilterManager().addArithmeticFilter(fieldName, actionName, operator);
        }

    }
}
