/*
 * Loads a log dictionary XML file into a map from each log entry's ID attribute to its fixed
 * parameters. Each element under every Module element below the INFODICTIONARY root counts as one
 * log entry. The entry's level and alias come from it, and the module name comes from the
 * enclosing Module. Each Lang child becomes language-specific text stored under its name
 * attribute. The SAX reader is set up to refuse DOCTYPE declarations and external entity or DTD
 * loading.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.common.XMLConstants;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogFixedPara;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogLangPara;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 *  Parse XML dictionary file
 *
 */
public final class XmlFileParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(XmlFileParser.class);

    private XmlFileParser() {
    }

    /**
     * Read log dictionary
     *
     * @param dictFilePath log dictionary file path
     * @return log dictionary contents
     * @throws AnlyServiceException exception while read log dictionary
     */
    public static Map<String, LogFixedPara> persistDictionary(String dictFilePath)
            throws AnlyServiceException {
        // Keyed by ID, so a later entry with the same ID replaces an earlier one.
        Map<String, LogFixedPara> map = new HashMap<>();
        File inputXml = new File(dictFilePath);
        try {
            SAXReader sAxReader = getSaxReader();
            Document document = sAxReader.read(inputXml);
            Element root = document.getRootElement();
            // A missing root or a missing INFODICTIONARY element gives an empty map, not an error.
            if (root == null) {
                LOGGER.info("No root element");
                return map;
            }
            Element pDictRoot = root.element(XMLConstants.INFO_DICT_ELE);
            if (pDictRoot == null) {
                LOGGER.info("Invalid meta data dictionary: no INFODESC element");
                return map;
            }
            pDictRoot.elementIterator(XMLConstants.MODULE_ELE)
                    .forEachRemaining(moduleElm -> moduleElm.elementIterator().forEachRemaining(logElm -> {
                        String strId = logElm.attributeValue(XMLConstants.ID_ELE);
                        LogFixedPara logFixedPara = getLogFixedPara(moduleElm, logElm, strId);
                        logElm.elementIterator(XMLConstants.LANG_ELE).forEachRemaining(langElm -> {
                            LogLangPara logLangPara = getLogLangPara(langElm);
                            logFixedPara.getLocale2Detail().put(langElm.attributeValue(XMLConstants.NAME_ELE),
                                    logLangPara);
                        });
                        map.put(strId, logFixedPara);
                    }));
            return map;
        } catch (SAXException | DocumentException e) {
            LOGGER.error("parse xml file wrong:", e);
            throw new AnlyServiceException(e);
        }
    }

    private static LogLangPara getLogLangPara(Element langElm) {
        LogLangPara logLangPara = new LogLangPara();
        logLangPara.setValue(langElm.attributeValue(XMLConstants.VALUE_ELE));
        // The order attribute is optional; when it is absent, the object keeps whatever order it
        // was created with.
        if (null != langElm.attributeValue(XMLConstants.ORDER_ELE)) {
            logLangPara.setOrder(langElm.attributeValue(XMLConstants.ORDER_ELE));
        }
        logLangPara.setName(langElm.attributeValue(XMLConstants.NAME_ELE));
        return logLangPara;
    }

    private static LogFixedPara getLogFixedPara(Element moduleElm, Element logElm, String strId) {
        LogFixedPara logFixedPara = new LogFixedPara();
        logFixedPara.setId(strId);
        // LEVEL must be an integer string such as "4"; anything else throws here.
        logFixedPara.setLevel(Integer.parseInt(logElm.attributeValue(XMLConstants.LEVEL_ELE)));
        logFixedPara.setAlias(logElm.attributeValue(XMLConstants.ALIAS_ELE));
        logFixedPara.setModule(moduleElm.attributeValue(XMLConstants.NAME_ELE));
        return logFixedPara;
    }

    /**
     * setFeature throws SAXException for any feature the underlying parser does not recognise, and
     * persistDictionary turns that into AnlyServiceException.
     */
    private static SAXReader getSaxReader() throws SAXException {
        SAXReader saxReader = new SAXReader();
        saxReader.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
        saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // With DOCTYPE declarations disallowed, a dictionary file that contains one fails to parse
        // instead of being read.
        saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return saxReader;
    }
}
