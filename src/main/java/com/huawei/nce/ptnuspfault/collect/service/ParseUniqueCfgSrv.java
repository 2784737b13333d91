/*
 * Loads two classpath configuration resources into in-memory maps, once per class loader. One is
 * an XML list of collection script items keyed by ID; the other is a CSV that maps its first
 * column to its third. Parsing runs in the private constructor, which is reached only through the
 * holder class, so the first getInstance() call triggers it and JVM class initialisation makes
 * that construction happen once and thread-safely. If either file is missing or unreadable, the
 * constructor throws ScriptExecuteException PTN_USP_LOAD_SCRIPT_ERR, and first access then fails
 * with ExceptionInInitializerError. The getters hand out the live HashMaps themselves.
 */
package com.huawei.nce.ptnuspfault.collect.service;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnuspfault.collect.bean.ErrorCodeEnum;
import com.huawei.nce.ptnuspfault.collect.bean.ScriptItemBean;
import com.huawei.nce.ptnuspfault.collect.exception.ScriptExecuteException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 在服务启动时，解析配置文件的单例类
 *
 */
public final class ParseUniqueCfgSrv {
    /**
     * 日志记录器
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParseUniqueCfgSrv.class);

    /**
     * 脚本配置文件目录
     */
    private static final String SCRIPT_ITEM_PATH = "collcet_script_commands/PTNUSP_COLLECT_SCRIPT_ITEM.xml";

    /**
     * 芯片boardId的配置文件目录
     */
    private static final String CHIP_FILE_PATH = "collcet_script_commands/PTN_LMT_Chip_board_information.csv";

    /**
     * 单板属性在csv文件中的列位置
     */
    private static final int BOARD_ATTR = 2;

    /**
     * Script items keyed by the XML ID attribute; if an ID appears twice, the later item
     * overwrites the earlier one.
     */
    private final Map<String, ScriptItemBean> scriptItemMap = new HashMap<>();

    /**
     * CSV first column mapped to the third column (index BOARD_ATTR); if a key repeats, the last
     * line wins.
     */
    private final Map<String, String> boardChipMapList = new HashMap<>();

    private ParseUniqueCfgSrv() {
        init();
    }

    /**
     * 获取本类的唯一实例
     *
     * @return 本类的唯一实例
     */
    public static ParseUniqueCfgSrv getInstance() {
        return ParseUniqueCfgSrvHolder.CFG_INSTANCE;
    }

    private void init() {
        // The order matters: if the script file fails, the chip file is never read and no instance
        // is created.
        parseScriptItem();
        parseChipFile();
        LOGGER.info("cfg loaded successfully.scriptItemMap.size={},boardChipMapList.size={}", scriptItemMap.size(),
                boardChipMapList.size());
    }

    /**
     * 解析脚本配置文件PTNUSP_COLLECT_SCRIPT_ITEM，读取脚本ID、脚本名、脚本配置文件和PERSONALISECOLLECT
     */
    private void parseScriptItem() {
        final SAXReader reader = new SAXReader();
        try (InputStream scriptItemIs = getInputStreamByRes(SCRIPT_ITEM_PATH)) {
            // Set before read(): any DOCTYPE is rejected and external general and parameter
            // entities are turned off, so the file cannot pull in external content.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            final Document document = reader.read(scriptItemIs);
            final Element root = document.getRootElement();
            // Each direct child of the root is one script item and must have an ID attribute and a
            // SCRIPTNAME child; only SCRIPTCONFIGFILE and PERSONALISECOLLECT are optional and
            // default to "".
            final List<Element> childElements = root.elements();
            for (Element scriptItem : childElements) {
                String id = scriptItem.attribute("ID").getValue();
                String name = scriptItem.element("SCRIPTNAME").getTextTrim();
                final Element cfgFileEmt = scriptItem.element("SCRIPTCONFIGFILE");
                final Element colEmt = scriptItem.element("PERSONALISECOLLECT");
                final String configFile = cfgFileEmt == null ? "" : cfgFileEmt.getTextTrim();
                final String collect = colEmt == null ? "" : colEmt.getTextTrim();
                scriptItemMap.put(id, new ScriptItemBean(name, configFile, collect));
            }
        } catch (DocumentException | SAXException | IOException e) {
            LOGGER.error("PTNUSP_COLLECT_SCRIPT_ITEM parse error:", e);
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_LOAD_SCRIPT_ERR);
        }
    }

    /**
     * 解析芯片配置文件
     */
    private void parseChipFile() {
        // try-with-resources closes the buffered reader, the stream reader and the resource stream
        // in reverse order, even when parsing throws.
        try (InputStream chipFileIs = getInputStreamByRes(CHIP_FILE_PATH);
             InputStreamReader reader = new InputStreamReader(chipFileIs, StandardCharsets.UTF_8);
             BufferedReader buf = new BufferedReader(reader)) {
            String lineText = buf.readLine();
            while (lineText != null) {
                // A plain comma split with no quoting or header handling, so every line, the first
                // one included, is a data row. For example, "B1,x,CHIPA" stores B1 -> CHIPA.
                final String[] boardInfoArray = lineText.split(",");
                boardChipMapList.put(boardInfoArray[0], boardInfoArray[BOARD_ATTR]);
                lineText = buf.readLine();
            }
        } catch (IOException e) {
            LOGGER.error("PTN_LMT_Chip_board_information parse error:", e);
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_LOAD_SCRIPT_ERR);
        }
    }

    private InputStream getInputStreamByRes(String filePath) throws IOException {
        // The path is resolved from the classpath root through the class loader, so it carries no
        // leading slash.
        final InputStream stream = ParseUniqueCfgSrv.class.getClassLoader().getResourceAsStream(filePath);
        if (stream == null) {
            // A missing resource comes back as null; turning it into IOException sends it through
            // the same catch path and error code as a read failure.
            throw new IOException();
        }
        return stream;
    }

    /**
     * 返回脚本项的集合
     *
     * @return 脚本项的集合
     */
    public Map<String, ScriptItemBean> getScriptItemMap() {
        // The shared mutable map is returned, so any change a caller makes is seen by every other
        // user of the singleton.
        return scriptItemMap;
    }

    /**
     * 返回挂某种芯片子卡信息的集合
     *
     * @return 挂某种芯片子卡信息的集合
     */
    public Map<String, String> getBoardChipMapList() {
        return boardChipMapList;
    }

    private static class ParseUniqueCfgSrvHolder {
        private static final ParseUniqueCfgSrv CFG_INSTANCE = new ParseUniqueCfgSrv();
    }

}
