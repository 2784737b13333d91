/*
 * Reads an XML list of per-schema unique keys and groups it by database name. Each child element
 * of the root is a schema with a name attribute. Each child of a schema becomes a TableKey holding
 * that name, the child's text as the table name and its keylist attribute. The result is a map
 * from database name to its TableKey list, or null when the file is absent, has no schema
 * children, or fails to parse; a parse failure is also logged and counted.
 */
package com.huawei.nce.common.database.init.staticdata.bcp;

import com.huawei.bsp.deploy.util.FileUtil;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.CommonUtils;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * bcp唯一键
 */
public final class TableKeyListFileParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(TableKeyListFileParser.class);

    private TableKeyListFileParser() {

    }

    /**
     * parseTableKey
     *
     * @param tableKeyListFile 唯一键表
     * @return bcp
     */
    public static Map<String, List<TableKey>> parseTableKey(final File tableKeyListFile) {
        // A missing file is only a warning and is not counted as an error; the caller gets null
        // rather than an empty map.
        if (tableKeyListFile == null || (!tableKeyListFile.exists())) {
            LOGGER.warn("Not found tablekey_item_list file in dictrectory $APP_ROOT/database/staticdata/bcp/");
            return null;
        }
        InputStream xmlInputStream = null;
        Map<String, List<TableKey>> tbKeyMap = new HashMap<>();
        try {
            xmlInputStream = FileUtil.getFileInputStream(tableKeyListFile);
            SAXReader saxReader = new SAXReader();
            // Rejects any DOCTYPE and turns off external entities, so parsing reads only the given
            // file.
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Element tablekeyElement = saxReader.read(xmlInputStream).getRootElement();
            if (tablekeyElement == null) {
                LOGGER.warn("No tablekey tag in {}.",
                        CommonUtils.getFileCanonicalPath(tableKeyListFile).replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                return null;
            }
            // Only the direct child elements of the root count as schemas; text content between
            // them is ignored.
            List<Element> schemaList = tablekeyElement.elements();
            if (schemaList.isEmpty()) {
                LOGGER.warn("No schema tag under tablekey tag in {}.",
                        CommonUtils.getFileCanonicalPath(tableKeyListFile).replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                return null;
            }

            for (Element eleSchema : schemaList) {
                List<Element> itemList = eleSchema.elements();
                // A schema with no items gets no entry in the map at all.
                if (itemList.isEmpty()) {
                    continue;
                }
                // Placeholder braces are stripped, e.g. "${MAIN_DB}" → "MAIN_DB"; a plain name
                // passes through unchanged.
                String tempdbName = eleSchema.attributeValue("name").replace("${", "").replace("}", "");
                List<TableKey> tmpTableKeyList = new ArrayList<>();
                for(Element item : itemList) {
                    tmpTableKeyList.add(new TableKey(tempdbName,
                            item.getText(), item.attributeValue("keylist")));
                }
                // If two schema elements resolve to the same name, the later list replaces the
                // earlier one.
                tbKeyMap.put(tempdbName, tmpTableKeyList);
            }
        } catch (SAXException | DocumentException | IOException e) {
            // The logged path has the application root replaced by AppEnv.HIDE_APP_ROOT.
            LOGGER.error("Failed to parse {}",
                    CommonUtils.getFileCanonicalPath(tableKeyListFile).replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addBcpErrorNum();
            return null;
        } finally {
            // Runs on every exit, including the early null returns inside the try.
            EasyUtil.close(xmlInputStream);
        }
        return tbKeyMap;
    }
}
