/*
 * Loads interceptor rules from an XML file and hands each direct child of the root element, in
 * document order, to RecordInterceptorParser. The file is looked up first in the task persistence
 * directory, then in the task root's conf directory. The SAX reader has DOCTYPE declarations
 * disallowed and external entities turned off before parsing. Every failure is logged and
 * swallowed, so callers cannot tell whether loading succeeded. A failure while setting features or
 * reading the document happens before any element reaches the parser.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser.RecordInterceptorParser;
import com.huawei.nce.collector.PluginCommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * Description: These is rules load manager to manage the local parser module.
 *
 */
public final class RulesLoadManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RulesLoadManager.class);

    private RulesLoadManager() {
    }

    /**
     * 开始加载本地规则解析模块
     *
     * @param fileName 解析文件名
     */
    public static void loadInterceptorRules(String fileName) {
        // Declared outside the try so the finally block can close it on every path.
        InputStream rulesInputStream = null;

        try {
            File file = getInterceptorFile(fileName);
            if (file == null) {
                // getInterceptorFile has already logged the miss; returning here still runs
                // finally, which finds a null stream.
                return;
            }

            // Opens the canonical path, with symbolic links and relative segments resolved.
            rulesInputStream = Files.newInputStream(Paths.get(file.getCanonicalPath()));

            // 读取拦截器规则配置文件
            SAXReader reader = new SAXReader();
            // 设置禁止支持DTD参数(防止XXE攻击漏洞)
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // These two features stop external entities from being resolved, on top of the DOCTYPE
            // ban; setFeature throws SAXException for a feature the parser does not support, and
            // that is logged below.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            Document document = reader.read(rulesInputStream);
            Element rootElement = document.getRootElement();
            // Only direct children of the root are visited; each one is passed whole to the record
            // parser.
            Iterator iterator = rootElement.elementIterator();
            while (iterator.hasNext()) {
                Element serviceElement = (Element) iterator.next();
                RecordInterceptorParser.parseRecordInterceptor(serviceElement);
            }
            LOGGER.info("interceptor rules have been loaded...");
        } catch (DocumentException e) {
            LOGGER.error("fail to load the interceptor rules,{}", e.getMessage());
        } catch (SAXException e) {
            LOGGER.error("fail to disallow XXE,{}", e.getMessage());
        } catch (FileNotFoundException e) {
            // This catch must stay ahead of the IOException catch, because FileNotFoundException
            // is a subclass of IOException.
            LOGGER.error("interceptor file not find.");
        } catch (IOException e) {
            LOGGER.error("an I/O error occurs", e);
        } finally {
            if (rulesInputStream != null) {
                try {
                    // A close error is logged without its exception and does not hide an earlier
                    // failure, which was already logged.
                    rulesInputStream.close();
                } catch (IOException e) {
                    LOGGER.error("rules input stream close error");
                }
            }
        }
    }

    private static File getInterceptorFile(String fileName) {
        // 优先查找持久化目录，不存在时回退到conf目录
        File file = FileUtils.getFile(PluginCommonUtils.getTaskPersistenceDir() + File.separator + fileName);
        if (!file.exists()) {
            file = FileUtils.getFile(PluginCommonUtils.getTaskRoot() + File.separator + "conf"
                + File.separator + fileName);
        }

        // This point is reached after the conf fallback, so returning null means neither location
        // has the file.
        if (!file.exists()) {
            LOGGER.error("interceptor file not exist.");
            return null;
        }

        return file;
    }
}
