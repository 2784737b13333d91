/*
 * Loads NETCONF concurrency settings from netconf-conf.xml into a shared singleton.
 * initNetconfConfigInfo first parses each param element under the root into a name-to-text map,
 * then applies the four recognised names as integers. Until it runs, and for any name missing from
 * the file, the getters return the built-in defaults of 4, 1000, 3 and 2. Parse failures are
 * logged and leave the defaults in place.
 */
package com.huawei.nce.collector.common.netconf.entity;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 读取Netconf连接信息类
 * Class Name: NetconfConfigInfo
 */
public class NetconfConfigInfo
{

    private static final Logger LOGGER = UniCollectLogFactory
            .getLogger(NetconfConfigInfo.class);

    private static final NetconfConfigInfo INSTANCE = new NetconfConfigInfo();

    private static final String NETCONF_THREADRADIX = "thread-radix";

    private static final String NETCONF_ALLPARALLEL = "all-parallel";

    private static final String NETCONF_DEVPARALLEL = "dev-parallel";

    private static final String NETCONF_DEVLONGPARALLEL = "dev-long-parallel";

    private static final String FILE_PATH_NETCONF = "netconf-conf.xml";

    private static final String FIRST_ELEMENT = "param";

    private static final int DEFAULT_THREAD_RADIX = 4;

    private static final int DEFAULT_ALL_PARALLEL = 1000;

    private static final int DEFAULT_DEV_PARALLEL = 3;

    private static final int DEFAULT_DEV_LONG_PARALLEL = 2;

    private int threadRadix = DEFAULT_THREAD_RADIX;

    private int allParallel = DEFAULT_ALL_PARALLEL;

    private int devParallel = DEFAULT_DEV_PARALLEL;

    private int devLongParallel = DEFAULT_DEV_LONG_PARALLEL;

    public static NetconfConfigInfo getInstance()
    {
        return INSTANCE;
    }

    /**
     * 读取并保存netconf配置信息
     */
    public void initNetconfConfigInfo()
    {
        LOGGER.info("Init NetconfConfigInfo.");
        Map<String, String> netconfMap = parseNetconfFileMap();
        saveNetconfConfigInfo(netconfMap);
    }

    /**
     * parse netconf-conf.xml 读取配置信息
     *
     * @return netconf信息集合
     */
    public Map<String, String> parseNetconfFileMap()
    {
        // Both caught exceptions arise before any element is read, so on failure the returned map
        // is empty.
        Map<String, String> netconfMap = new HashMap<>();

        try
        {
            // 创建SAXReader对象
            SAXReader saxReader = new SAXReader();
            //防止XXE漏洞
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // 读取文件 转换成Document
            Document doc = saxReader.read(FILE_PATH_NETCONF);
            // 获取根节点元素对象
            Element root = doc.getRootElement();

            // Only direct children of the root named param are read; nested elements and elements
            // with other names are ignored.
            List<Element> elements = root.elements(FIRST_ELEMENT);
            for (Element element : elements)
            {
                // The name attribute becomes the key and the raw, untrimmed element text becomes
                // the value; when two params share a name, the later one wins.
                netconfMap.put(element.attributeValue("name"),
                        element.getText());
            }
        }
        catch (SAXException e)
        {
            LOGGER.error("get sax error");
        }
        catch (DocumentException e)
        {
            LOGGER.error("Exception in read netconf config.");
        }
        return netconfMap;
    }

    /**
     * saveNetconfConfigInfo 保存配置信息
     *
     * @param netconfMap netconf信息集合
     */
    private void saveNetconfConfigInfo(Map<String, String> netconfMap)
    {
        // Unrecognised names are ignored. Values go through Integer.parseInt, so a non-numeric
        // value such as "ten" or " 4 " throws NumberFormatException out of initNetconfConfigInfo;
        // since HashMap order is unspecified, which other settings were already applied by then is
        // not fixed.
        for (Map.Entry<String, String> entry : netconfMap.entrySet())
        {
            if (NETCONF_THREADRADIX.equals(entry.getKey()))
            {
                // For example, a param named thread-radix with text 8 sets threadRadix to 8 and
                // leaves the other settings unchanged.
                setThreadRadix(Integer.parseInt(entry.getValue()));
            }
            else if (NETCONF_ALLPARALLEL.equals(entry.getKey()))
            {
                setAllParallel(Integer.parseInt(entry.getValue()));
            }
            else if (NETCONF_DEVPARALLEL.equals(entry.getKey()))
            {
                setDevParallel(Integer.parseInt(entry.getValue()));
            }
            else if (NETCONF_DEVLONGPARALLEL.equals(entry.getKey()))
            {
                setDevLongParallel(Integer.parseInt(entry.getValue()));
            }
        }
    }

    /**
     * The setters are private, so the values change only through initNetconfConfigInfo; no range
     * check is made, so zero or negative numbers are stored as given.
     */
    private void setThreadRadix(int threadRadix)
    {
        this.threadRadix = threadRadix;
    }

    private void setAllParallel(int allParallel)
    {
        this.allParallel = allParallel;
    }

    private void setDevParallel(int devParallel)
    {
        this.devParallel = devParallel;
    }

    private void setDevLongParallel(int devLongParallel)
    {
        this.devLongParallel = devLongParallel;
    }

    /**
     * 获取线程数
     *
     * @return 当前应用服务所用的线程数
     */
    public int getThreadRadix()
    {
        return this.threadRadix;
    }

    /**
     * 获取netconf allParallel参数值
     *
     * @return 当前应用服务所用的netconf的allParallel最大并发数
     */
    public int getAllParallel()
    {
        return this.allParallel;
    }

    /**
     * 获取netconf devParallel参数值
     *
     * @return 当前应用服务所用的netconf的devParallel最大并发数
     */
    public int getDevParallel()
    {
        return this.devParallel;
    }

    /**
     * 获取netconf devLongParallel参数值
     *
     * @return 当前应用服务所用的netconf的devLongParallel最大并发数
     */
    public int getDevLongParallel()
    {
        return this.devLongParallel;
    }
}
