/*
 * Base for the parsers of init_database.xml: it holds the root element and the resolved script
 * version, leaves parse to subclasses, and offers them shared helpers. addItemIntoUpgradeAction
 * turns each child element of a tag into an AbstractItem whose class is looked up by its exectype
 * attribute in Const's map and built by reflection. Each item gets its priority and optional
 * custom file name, is added to the action, and is recorded as a SchemaTagItem in VersionCtrl's
 * global list. compare orders dotted versions through Version, and matchByMSVersion uses it to map
 * an MS version to a DB version by an exact key or a range key.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.version.SchemaTagItem;
import com.huawei.nce.common.database.init.version.VersionCtrl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * init_database.xml 脚本文件解析基类
 *
 */
public abstract class InitDatabaseFile {
    private static final Logger LOGGER = LoggerFactory.getLogger(InitDatabaseFile.class);

    protected Element scriptElement;
    protected String scriptVersion;

    public InitDatabaseFile(Element element, String version) {
        scriptElement = element;
        scriptVersion = version;
    }

    /**
     * When the file came through InitDatabaseBuilder, a file without a version attribute reports
     * "1.0" here.
     */
    public boolean isScriptVersionEqualTo(String verison) {
        return verison.equals(scriptVersion);
    }

    public abstract boolean parse();

    /**
     * compare x.y.z versions, like 1.2.4
     * 
     * @param xyzVersion1
     *            version1
     * @param xyzVersion2
     *            version2
     * @return 若version1>version2，则返回正数；若相等则返回0；若version1<version2,返回负数
     */
    public static int compare(String xyzVersion1, String xyzVersion2) {
        // Ordering is decided by Version.compareTo; only the sign of the result carries meaning.
        Version version1 = new Version(xyzVersion1);
        Version version2 = new Version(xyzVersion2);
        return version1.compareTo(version2);

    }

    /**
     * 解析脚本文件中配置的节点信息，并把具体操作返回
     * 
     * @param upgradeAction
     *            升级步骤
     * @param itemList
     *            节点列表
     * @param schemaTag
     *            schema
     * @param tagElement
     *            element
     * @throws ClassNotFoundException
     *             类不存在
     * @throws NoSuchMethodException
     *             找不到方法
     * @throws IllegalAccessException
     *             非法访问
     * @throws InvocationTargetException
     *             调用地址异常
     * @throws InstantiationException
     *             设置异常
     */
    protected static void addItemIntoUpgradeAction(AbstractAction upgradeAction, List<Element> itemList,
            SchemaTag schemaTag, Element tagElement) throws ClassNotFoundException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException, InstantiationException {
        if (itemList != null) {
            for (Element itemElmt : itemList) {
                // The exectype picks the constructor signature: SettingTool adds a file name and
                // an i18n flag, conf adds a subsystem, sql adds a separator and a full-script
                // flag, and every other type gets only the type, schema tag and tag name.
                String exectype = itemElmt.attributeValue("exectype");
                AbstractItem tempItem = null;
                if ("SettingTool".equals(exectype)) {
                    // The class name comes from Const's exectype map, and setAccessible lets
                    // non-public constructors be used.
                    Class<?> itemClass = Class.forName(Const.getExectypeItemMap().get(exectype));
                    Constructor<?> itemConstructor = itemClass.getDeclaredConstructor(String.class, SchemaTag.class,
                            String.class, String.class, boolean.class);
                    itemConstructor.setAccessible(true);
                    // The i18n flag is true only for exactly "true", while sendFullScript below
                    // accepts any case, such as "TRUE".
                    tempItem = (AbstractItem) itemConstructor.newInstance(itemElmt.attributeValue("exectype"),
                            schemaTag, tagElement.getName(), itemElmt.attributeValue("filename"),
                            "true".equals(itemElmt.attributeValue("i18n")));
                } else if ("conf".equals(exectype)) {
                    Class<?> itemClass = Class.forName(Const.getExectypeItemMap().get(exectype));
                    Constructor<?> itemConstructor = itemClass.getDeclaredConstructor(String.class, SchemaTag.class,
                            String.class, String.class);
                    itemConstructor.setAccessible(true);
                    tempItem = (AbstractItem) itemConstructor.newInstance(itemElmt.attributeValue("exectype"),
                            schemaTag, tagElement.getName(), itemElmt.attributeValue("subsystem"));
                } else if ("function".equals(exectype) || "view".equals(exectype) || "trigger".equals(exectype)
                        || "procedure".equals(exectype)) {
                    // These types create no item here and get no SchemaTagItem record.
                    continue;
                } else if ("sql".equals(exectype)) {
                    boolean sendFullScript = "true".equalsIgnoreCase(itemElmt.attributeValue("sendFullScript"));
                    Class<?> itemClass = Class.forName(Const.getExectypeItemMap().get(exectype));
                    Constructor<?> itemConstructor = itemClass.getDeclaredConstructor(String.class, SchemaTag.class,
                            String.class, String.class, boolean.class);
                    itemConstructor.setAccessible(true);
                    tempItem = (AbstractItem) itemConstructor.newInstance(itemElmt.attributeValue("exectype"),
                            schemaTag, tagElement.getName(), itemElmt.attributeValue("separator"), sendFullScript);
                } else {
                    // Covers every exectype not handled above, table included.
                    Class<?> itemClass = Class.forName(Const.getExectypeItemMap().get(exectype));
                    Constructor<?> itemConstructor = itemClass.getDeclaredConstructor(String.class, SchemaTag.class,
                            String.class);
                    itemConstructor.setAccessible(true);
                    tempItem = (AbstractItem) itemConstructor.newInstance(itemElmt.attributeValue("exectype"),
                            schemaTag, tagElement.getName());
                }
                // Priority and file name are set before the item is added, so the action only ever
                // holds fully configured items.
                handleItemExtAttr(itemElmt, exectype, tempItem);
                upgradeAction.addItem(tempItem);
                // Records the item's ancestor tag together with the schema tag and exectype in the
                // list that VersionCtrl keeps for all items.
                VersionCtrl.getAllSchemaTagItemList().add(
                        new SchemaTagItem(tempItem.getAncestorTag(), schemaTag, exectype));
            }
        }
    }

    private static void handleItemExtAttr(Element itemElmt, String exectype, AbstractItem tempItem) {

        // 设置当前步骤的优先级
        int priority = getItemPriority(itemElmt);
        tempItem.setPriority(priority);

        // 设置table
        if ("table".equals(exectype) && null != itemElmt.attributeValue("fileName")) {
            String fileName = itemElmt.attributeValue("fileName");
            tempItem.setCustomFileName(fileName);
        }
    }

    private static int getItemPriority(Element itemElmt) {
        // The default of 200 holds when the attribute is absent, blank or not a number. Example:
        // "50" gives 50, "  " gives 200, and "abc" or " 50 " gives 200 plus a counted error,
        // because only the blank check trims the value.
        int priority = 200;
        Attribute itemElmtProrityAttr = itemElmt.attribute("priority");
        if (itemElmtProrityAttr != null) {
            String priorityStr = itemElmtProrityAttr.getValue();
            if (priorityStr != null && !"".equals(priorityStr.trim())) {
                try {
                    priority = Integer.parseInt(priorityStr);
                } catch (NumberFormatException e) {
                    LOGGER.error("Failed to get priority number with a malformat value:{}", priorityStr, e);
                    ErrorCountHandler.addPubErrorNum();
                }
            }
        }
        return priority;
    }

    /**
     * 根据ms版本匹配对应的DB版本
     * 
     * @param versionEntry
     *            版本
     * @param msVersion
     *            ms版本
     * @return DBVersion
     */
    public static String matchByMSVersion(Map.Entry<String, String> versionEntry, String msVersion) {
        // Returns the entry's DB version when msVersion matches the key, otherwise null.
        String matchDBVersion = null;
        String key = versionEntry.getKey();
        String value = versionEntry.getValue();
        if (key.contains("-")) {// 包含范围
            // 保留空的范围端点，如 "1.0-"、"-2.0"、"-"
            String[] versionRangeParts = key.split("-", -1);
            // Both ends are inclusive: a version that compares equal to either bound matches.
            if (!CommonUtils.isEmpty(versionRangeParts[0]) && (!CommonUtils.isEmpty(versionRangeParts[1]))) {
                if ((compare(msVersion, versionRangeParts[0]) >= 0)
                        && (compare(msVersion, versionRangeParts[1]) <= 0)) {
                    matchDBVersion = value;
                }
            } else if (CommonUtils.isEmpty(versionRangeParts[0]) && (!CommonUtils.isEmpty(versionRangeParts[1]))) {
                if (compare(msVersion, versionRangeParts[1]) <= 0) {
                    matchDBVersion = value;
                }
            } else if (!CommonUtils.isEmpty(versionRangeParts[0]) && (CommonUtils.isEmpty(versionRangeParts[1]))) {
                if (compare(msVersion, versionRangeParts[0]) >= 0) {
                    matchDBVersion = value;
                }
            } else if (CommonUtils.isEmpty(versionRangeParts[0]) && (CommonUtils.isEmpty(versionRangeParts[1]))) {
                matchDBVersion = value;
            }
        } else {// 精准匹配
            // A key without a dash is compared as a string, not through Version, so key "1.0" does
            // not match msVersion "1.0.0".
            if (key.equals(msVersion)) {
                matchDBVersion = value;
            }
        }
        return matchDBVersion;
    }

}
