/*
 * Loads the model transfer rules file once per process from the class path and parses it with
 * dom4j. Each direct child of the root is a message section, and each section gets a new
 * ModelTransferController that is registered in MessageTransferRulesStore under the section's name
 * attribute. Every child of a section is then passed to ModelTransferRulesLoader, which picks a
 * parser by tag name to fill that controller. The isLoaded flag turns any later call into a no-op
 * once a load has succeeded.
 */
package com.huawei.nce.collector.filter.modeltransfer.rulesload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;
import com.huawei.nce.collector.filter.modeltransfer.util.MessageTransferRulesStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 该类用于加载拦截器规则文件
 *
 */
public final class RulesLoadManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RulesLoadManager.class);
    private static final RulesLoadManager INSTANCE = new RulesLoadManager();
    /**
     * Set only after a whole file has been parsed without a parse error. Once it is true, every
     * later call returns at once, whatever filename is given. After a failed load it stays false,
     * so a later call tries again.
     */
    private boolean isLoaded;

    private RulesLoadManager() {
        LOGGER.info("Construct rules load manager");
    }

    public static RulesLoadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 加载拦截器规则文件并存入拦截器中
     *
     * @param filename 拦截器规则文件
     */
    public void loadModelTransferRules(String filename) {
        InputStream inputStream = null;
        LOGGER.info("Load interceptor file {}", filename);
        if (isLoaded) {
            LOGGER.info("Transfer rules have loaded");
            return;
        }
        try {
            ClassLoader classLoader = this.getClass().getClassLoader();
            if (classLoader == null) {
                LOGGER.error("Rules load manager classloader is null");
                return;
            }
            SAXReader reader = new SAXReader();
            // These features make the parser reject any DOCTYPE declaration and not resolve
            // external general or parameter entities. setFeature throws SAXException if the parser
            // does not support one, and the catch below handles that.
            reader.setFeature("http://apache.org/xml/features/"
                    + "disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/"
                    + "external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/"
                    + "external-parameter-entities", false);
            // Sets the same three features again. Its own catch only logs, so a failure inside it
            // does not stop the load.
            initializeReader(reader);
            // The filename is resolved as a class-path resource through this class's loader, not
            // as a file-system path.
            inputStream = classLoader.getResourceAsStream(filename);
            if (inputStream == null) {
                LOGGER.warn("Rules input stream is null, please check file");
                return;
            }
            Document document = reader.read(inputStream);
            Element rootElement = document.getRootElement();
            List<Element> messageElements = rootElement.elements();
            // Message sections are handled in document order, and each one adds its controller to
            // the shared store as it goes.
            for (Element messageElement : messageElements) {
                handleMessageElement(messageElement);
            }
            LOGGER.info("Add all model transfer controller to the interceptor");
            // Reached only when no exception was thrown. A DocumentException or SAXException skips
            // this line and leaves isLoaded false.
            isLoaded = true;
            LOGGER.info("Model transfer rules load complete");
        } catch (DocumentException | SAXException e) {
            LOGGER.error("Fail to load transfer model rules, error message : {}", e);
        } finally {
            // Runs on every exit from the try, including the early returns. On the returns taken
            // before the stream was opened, the stream is still null and nothing is closed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LOGGER.error("Rules input stream close error, error message : {}", e);
            }
        }
    }

    /**
     * Creates a fresh controller for one message and registers it under the message's name
     * attribute before loading its rules. The store therefore holds the controller even if no
     * child has a registered parser. Each child element is then passed to
     * ModelTransferRulesLoader, which fills that same controller.
     */
    private void handleMessageElement(Element element) {
        String name = element.attributeValue("name");
        ModelTransferController modelTransferController = new ModelTransferController();
        MessageTransferRulesStore.getInstance().addController(name, modelTransferController);
        Iterator<?> iterator = element.elementIterator();
        while (iterator.hasNext()) {
            Element serviceElement = (Element) iterator.next();
            ModelTransferRulesLoader.getInstance().loadModelTransferRules(serviceElement, modelTransferController);
        }
    }

    /**
     * Null-checks the reader and applies the DOCTYPE and external-entity features. If the parser
     * rejects one, the error is logged instead of rethrown.
     */
    private void initializeReader(SAXReader reader) {
        if (reader == null) {
            LOGGER.error("Sax reader is null");
            return;
        }
        try {
            reader.setFeature("http://apache.org/xml/features/"
                    + "disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/"
                    + "external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/"
                    + "external-parameter-entities", false);
        } catch (SAXException e) {
            LOGGER.error("Initialize sax reader error, error message : {}", e);
        }
    }
}
