/*
 * A process-wide singleton that sends one rule element to the parser registered for its tag name
 * in RulesLoadStaticParsers. That parser then writes the element's rules into the given
 * controller.
 */
package com.huawei.nce.collector.filter.modeltransfer.rulesload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;
import com.huawei.nce.collector.filter.modeltransfer.util.RulesLoadStaticParsers;

import org.dom4j.Element;

/**
 * 该类用于加载拦截器规则文件
 *
 */
public final class ModelTransferRulesLoader {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModelTransferRulesLoader.class);
    /**
     * Created eagerly when the class is initialised, so getInstance needs no locking and always
     * returns this one object.
     */
    private static final ModelTransferRulesLoader INSTANCE = new ModelTransferRulesLoader();

    private ModelTransferRulesLoader() {
        LOGGER.info("Construct model transfer rules loader");
    }

    public static ModelTransferRulesLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 解析拦截器规则元素，并存入拦截器
     *
     * @param element 拦截器规则元素
     * @param modelTransferController 加载规则对应的拦截器
     */
    public void loadModelTransferRules(Element element, ModelTransferController modelTransferController) {
        if (element == null) {
            LOGGER.warn("Empty dom element");
            return;
        }
        String elementName = element.getName();
        RulesLoadParser rulesLoadParser = RulesLoadStaticParsers.getRulesLoader(elementName);
        // A tag name with no registered parser is ignored without any log entry, so a misspelled
        // section in the rules file loads nothing and gives no warning.
        if (rulesLoadParser != null) {
            rulesLoadParser.loadTransferRules(element, modelTransferController);
        }
    }
}
