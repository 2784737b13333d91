/*
 * Keeps one process-wide table of device-scan regular expressions, keyed first by vendor name and
 * then by config item name (OS version, product type, product version, real product version).
 * loadConfigFile reads each listed XML file, collects the device elements under deviceScanConfig,
 * and appends the regx texts of each item to that vendor's lists. Loading several files therefore
 * merges them rather than replacing earlier entries. getCfgItemRegexList hands those lists out,
 * and processMatch applies one list to a target string and returns the first capture group found.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.XmlFileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.Node;

/**
 * ConfigManager.
 * 
 */
public final class ConfigManager {

    public static final String XMLNODE_DEVICESCANCONFIG = "deviceScanConfig";

    public static final String XMLNODE_DEVICE = "device";

    public static final String XMLNODE_PRODUCTTYPEREGX = "productTypeRegx";
    public static final String XMLNODE_PRODUCTVERSIONREGX = "productVersionRegx";
    public static final String XMLNODE_REALPRODUCTVERSIONREGX = "realProductVersionRegx";
    public static final String XMLNODE_OSVERSIONREGX = "osVersionRegx";
    /**
     * Only these four child element names are read under each device; any other children are
     * ignored.
     */
    private final static String[] DEV_NODE_NAME_ARRAY = new String[] {XMLNODE_OSVERSIONREGX,
        XMLNODE_PRODUCTTYPEREGX,
        XMLNODE_PRODUCTVERSIONREGX,
        XMLNODE_REALPRODUCTVERSIONREGX};
    /**
     * XPath axis prefixes that are joined to a name; for example, attribute::name reads a device's
     * name attribute.
     */
    private final static String XMLPATH_ATTRIBUTE = "attribute::";
    private final static String XMLPATH_CHILD = "child::";

    // 只存在一个实例：
    // 这样写是为了做到线程安全：java的加载机制会帮做到线程安全
    private ConfigManager() {

    }

    private static final ConfigManager CONFIG_MANAGER = new ConfigManager();

    private static final Logger LOGGER = OssLogFactory.getLogger(ConfigManager.class);

    /**
     * Maps vendor name to item element name to accumulated regex strings; it is never cleared, so
     * loading the same file twice duplicates every regex.
     */
    private final Map<String, Map<String, List<String>>> configInfo = new HashMap<>();

    public static ConfigManager inst() {
        return CONFIG_MANAGER;
    }

    /**
     * 加载文件所有的正则式.
     * 
     * @param configList 扫描配置表集合
     */
    public void loadConfigFile(List<String> configList) {
        List<Node> deviceConfigList = new ArrayList<>();
        // 类似这样的xml是加载多次，读取配置文件后会将他们merge到一起
        configList.forEach(each -> {
            // A file that cannot be opened is logged and skipped, and the remaining files are
            // still read.
            try (InputStream inputStream = Files.newInputStream(Paths.get(each))) {
                Document doc = XmlFileUtils.readXmlFile(inputStream);
                final String xPath = "/" + XMLNODE_DEVICESCANCONFIG + "/" + XMLNODE_DEVICE;
                if (null != doc) {
                    // The query passed is //deviceScanConfig/device, which selects device elements
                    // under a deviceScanConfig element at any depth.
                    deviceConfigList.addAll(XmlFileUtils.getNodeList(doc, "/" + xPath));
                }
            } catch (IOException ex) {
                LOGGER.error("Fail to get DeviceScanConfig file ");
            }
        });

        // 如果配置文件中不包含设备扫描信息直接返回
        if (CollectionUtils.isEmpty(deviceConfigList)) {
            // When no file yields a device element, the table is left as it was.
            LOGGER.error("DeviceScanConfig file is empty");
            return;
        }

        // 把每种设备的配置信息装载到一个map对象中，最后取值的时候使用
        for (Node devCfg : deviceConfigList) {
            String vendor = devCfg.valueOf(XMLPATH_ATTRIBUTE + "name");
            // Devices with the same name attribute, whether in one file or across files, share one
            // inner map.
            Map<String, List<String>> vendorMap = configInfo.computeIfAbsent(vendor, key -> new HashMap<>());

            for (String childName : DEV_NODE_NAME_ARRAY) {
                // 找到设备的一些子节点如:<productTypeRegx> ...</productTypeRegx>等
                List<Node> children = XmlFileUtils.getNodeList(devCfg, XMLPATH_CHILD + childName);
                if (CollectionUtils.isEmpty(children)) {
                    continue;
                }

                Map<String, List<String>> devCfgMap = parseDevCfg(children);

                devCfgMap.forEach((key, value) -> {
                    // Appends rather than replaces, so later devices' or files' regexes for the
                    // same vendor and item follow earlier ones and are tried after them by
                    // processMatch.
                    List<String> configArray = vendorMap.computeIfAbsent(key, k -> new ArrayList<>());
                    configArray.addAll(value);
                });
            }
        }
    }

    /**
     * 将每个设备的相关正则信息保存到一个map对象中.
     * 
     * @param children 设备配置子节点
     * @return 配置信息
     */
    private Map<String, List<String>> parseDevCfg(List<Node> children) {
        Map<String, List<String>> devCfgMap = new HashMap<>();
        // 每个device对应的不同的子节点<productTypeRegx>和<osVersionRegx>区别访问
        for (Node devSubCfg : children) {
            String subCfgName = devSubCfg.getName();
            List<String> regxStrList = new ArrayList<>();
            // Collects the text of each regx child in document order, which is the order
            // processMatch tries them.
            List<String> regxStrListTmp = XmlFileUtils.getNodeValueList(devSubCfg, XMLPATH_CHILD + "regx");
            regxStrList.addAll(regxStrListTmp);
            devCfgMap.put(subCfgName, regxStrList);
        }
        return devCfgMap;
    }

    /**
     * 匹配字符串.
     * 
     * @param target 目标字符串
     * @param regexList 正则列表
     * @return 返回匹配字符串
     */
    public String processMatch(String target, List<String> regexList) {
        // 判断是否需要返回空
        String matchContent = null;
        // A null list returns null at once; any non-null list, even an empty one, goes on to
        // normalize the target, and a null target makes Normalizer.normalize throw
        // NullPointerException.
        if (regexList == null) {
            return matchContent;
        }

        // 根据正则列表，依次从目标字符串中匹配，匹配到则退出，
        // 否则继续；最后没有匹配到的场景下，返回空；
        // 匹配前先对目标字符串做NFKC标准化
        String normalizedTarget = Normalizer.normalize(target,Normalizer.Form.NFKC);
        for (String regex : regexList) {
            // Null or empty patterns are skipped rather than compiled.
            if (null == regex || regex.equals("")) {
                continue;
            }
            // Each pattern is compiled on every call; an invalid one throws PatternSyntaxException
            // out of processMatch.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(normalizedTarget);

            boolean isFind = matcher.find();
            if (!isFind) {
                continue;
            }
            // group(1) needs at least one capture group, otherwise IndexOutOfBoundsException; for
            // example, "Version (\\S+)" on "Software Version V800" captures V800.
            matchContent = matcher.group(1);
            // 匹配到的是ATN关键词时继续用后续正则匹配，否则直接退出
            if (!"ATN".equals(matchContent)) {
                break;
            }
        }

        // 返回前去掉前后空格
        return matchContent != null ? matchContent.trim() : matchContent;
    }

    /**
     * 获取相应设备的配置信息.
     * 
     * @param manufacturer 厂商名
     * @param cfgItemName 设备的配置项名
     * @return 设备的配置信息
     */
    public List<String> getCfgItemRegexList(String manufacturer, String cfgItemName) {
        // An unknown vendor or item gives a fresh empty list, for which processMatch returns null.
        if (!configInfo.containsKey(manufacturer)) {
            LOGGER.error("Failed to get the config of the device {}.", manufacturer);
            return new ArrayList<>();
        }

        Map<String, List<String>> devCfg = configInfo.get(manufacturer);
        if (!devCfg.containsKey(cfgItemName)) {
            LOGGER.error("Failed to get the configItem {} of the device {}.", cfgItemName, manufacturer);
            return new ArrayList<>();
        }

        // Returns the stored list itself, so changes made by the caller alter the table.
        return devCfg.get(cfgItemName);
    }

}
