/*
 * Reads an init_database.xml file with dom4j and picks the parser that matches the upgrade type
 * and the root element's version attribute. getScriptElement parses the file with DOCTYPE
 * declarations and external entities turned off and returns the root element, or null after
 * logging and counting an error. buildInitDatabase turns that null into a PgException. Type "ms"
 * accepts versions 1.0 and 2.0; any other type accepts only 1.0 and hands the importee to the cbb
 * parser.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.bsp.deploy.util.FileUtil;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * 脚本文件解析器构造器
 *
 */
public final class InitDatabaseBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger(InitDatabaseFile.class);

    private static final String SCRIPT_VERSION_1_0 = "1.0";
    private static final String SCRIPT_VERSION_2_0 = "2.0";

    private InitDatabaseBuilder() {

    }

    /**
     * 构建数据脚本解析器，根据不同场景，兼容1.0，2.0不同的配置方式
     * 
     * @param initFile
     *            脚本文件
     * @param type
     *            升级场景，主模块升级，还是cbb级升级
     * @param importee
     *            包含的被导入模块信息
     * @return InitDatabaseFile 初始化数据库文件类型
     */
    public static InitDatabaseFile buildInitDatabase(File initFile, String type, Importee importee) {
        Element scriptElement = getScriptElement(initFile);
        if (scriptElement == null) {
            LOGGER.error("init_database.xml is incorrect");
            throw new PgException("Error occurs when parsing init_database.xml ");
        }
        // The value is kept as text and compared as an exact string, so "2.00" matches neither
        // supported version.
        String scriptVersion = scriptElement.attributeValue("version");
        Attribute versionAttr = scriptElement.attribute("version");

        // version校验：1.0版本可以兼容不配置。
        if (versionAttr == null || CommonUtils.isEmpty(scriptVersion)) {
            scriptVersion = SCRIPT_VERSION_1_0;
        }

        InitDatabaseFile initDBFile = null;
        // Example: type "ms" with version "2.0" gets ParseInitDataBaseFilieV2, while any other
        // type with "2.0" ends in a PgException.
        if ("ms".equals(type)) {
            if (SCRIPT_VERSION_1_0.equals(scriptVersion)) {
                initDBFile = new ParseInitDataBaseFile(scriptElement, scriptVersion);
            } else if (SCRIPT_VERSION_2_0.equals(scriptVersion)) {
                initDBFile = new ParseInitDataBaseFilieV2(scriptElement, scriptVersion);
            } else {
                LOGGER.error("The version attribute's value for init_database.xml is incorrect setting");
                throw new PgException("Error occurs when parsing init_database.xml ");
            }
        } else {
            if (SCRIPT_VERSION_1_0.equals(scriptVersion)) {
                initDBFile = new ParseCbbInitDataBaseFile(scriptElement, scriptVersion, importee);
            } else {
                LOGGER.error(
                        "The version attribute's value for cbb init_database.xml is not " + "1.0 or incorrect setting");
                throw new PgException("Error occurs when parsing init_database.xml ");
            }
        }
        return initDBFile;
    }

    /**
     * 获取scriptElement元素（xml根节点）
     * 
     * @param initFile
     *            脚本文件
     * @return Element xml根节点
     */
    private static Element getScriptElement(File initFile) {
        Element rtElement = null;
        // The logged path has the application and OSS roots replaced by the hidden root, so the
        // real install directory does not appear in the log.
        LOGGER.info("Begin to read init_database xml file {}",
                CommonUtils.getFileCanonicalPath(initFile).replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT)
                        .replace(AppEnv.OSS_ROOT, AppEnv.HIDE_APP_ROOT));
        InputStream xmlInputStream = null;
        try {
            // A missing file does not throw here; it only counts an error, and the null result
            // makes buildInitDatabase throw.
            if (!initFile.exists()) {
                LOGGER.error("The file init_database.xml does not exist");
                ErrorCountHandler.addPubErrorNum();
            } else {
                xmlInputStream = FileUtil.getFileInputStream(initFile);
                SAXReader saxReader = new SAXReader();
                // DOCTYPE declarations are rejected and external general and parameter entities
                // are not loaded while the file is read.
                saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                Document doc = saxReader.read(xmlInputStream);
                rtElement = doc.getRootElement();
            }
        } catch (IOException | DocumentException | SAXException e) {
            LOGGER.error("Exception occurred when read the file init_database.xml");
            ErrorCountHandler.addPubErrorNum();
        } finally {
            // Runs on every path, so a stream that was opened is closed even when parsing throws.
            EasyUtil.close(xmlInputStream);
        }
        LOGGER.info("Finish to read the file init_database.xml");
        return rtElement;

    }

}
