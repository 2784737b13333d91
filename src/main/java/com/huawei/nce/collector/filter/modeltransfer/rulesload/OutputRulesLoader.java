/*
 * Picks the output format for a controller from the type attribute of an output rule element and
 * installs a matching output operation in the controller's output manager. Only json and csv are
 * recognised. Any other value is logged and leaves the output manager untouched.
 */
package com.huawei.nce.collector.filter.modeltransfer.rulesload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.CsvOutputOperation;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.JsonOutputOperation;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;

import org.dom4j.Element;

/**
 * 该类用于输出规则的加载
 *
 */
public class OutputRulesLoader implements RulesLoadParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OutputRulesLoader.class);

    @Override
    public void loadTransferRules(Element element, ModelTransferController modelTransferController) {
        String outputType = element.attributeValue("type");
        switch(outputType) {
            case "json":
                createJsonOutputOperation(modelTransferController);
                break;
            case "csv":
                createCsvOutputOperation(modelTransferController);
                break;
            default:
                LOGGER.warn("Unknown output type : {}", outputType);
                break;
        }
    }

    private void createJsonOutputOperation(ModelTransferController modelTransferController) {
        // The JSON operation is installed without a field list, unlike the CSV one.
        JsonOutputOperation jsonOutputOperation = new JsonOutputOperation();
        modelTransferController.getOutputManager().setOutputOperation(jsonOutputOperation);
    }

    private void createCsvOutputOperation(ModelTransferController modelTransferController) {
        CsvOutputOperation csvOutputOperation = new CsvOutputOperation();
        // The CSV column names are the retain fields the controller holds at the moment this
        // element is processed. Retain rules placed after the output element in the same message
        // are therefore not part of this call.
        csvOutputOperation.addOutputNames(modelTransferController.getRetainManager().getAllRetainFields());
        modelTransferController.getOutputManager().setOutputOperation(csvOutputOperation);
    }
}
