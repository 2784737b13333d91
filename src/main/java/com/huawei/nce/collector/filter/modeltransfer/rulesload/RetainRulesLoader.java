/*
 * Collects the name attribute of every child of a retain rule element, in document order. The same
 * list is then handed both to the process-wide MappingField singleton and to this controller's
 * retain manager.
 */
package com.huawei.nce.collector.filter.modeltransfer.rulesload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;
import com.huawei.nce.collector.filter.modeltransfer.util.MappingField;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * 该类用于保留字段的加载
 *
 */
public class RetainRulesLoader implements RulesLoadParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RetainRulesLoader.class);

    @Override
    public void loadTransferRules(Element element, ModelTransferController modelTransferController) {
        List<Element> retainElements = element.elements();
        if (retainElements == null) {
            LOGGER.warn("Empty retain fields rules");
            return;
        }
        List<String> retainFieldNames = new ArrayList<>();
        // The child's tag name is not checked, and a child without a name attribute adds null to
        // the list.
        for (Element retainElement : retainElements) {
            String fieldName = retainElement.attributeValue("name");
            retainFieldNames.add(fieldName);
        }
        MappingField.getInstance().initializeFieldMapping(retainFieldNames);
        // OutputRulesLoader reads these fields from the retain manager when it builds a CSV
        // output, so this must run before that for the columns to include them.
        modelTransferController.getRetainManager().addRetainFields(retainFieldNames);
    }
}
