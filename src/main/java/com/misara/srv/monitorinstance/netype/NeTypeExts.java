/*
 * Loads the classpath file /neTypeExtension.xml once, when the class is initialized, into a map
 * from tdtName to a two-way map between NeType name and typeId, and answers which tdtName a given
 * name belongs to. The constructor opens the file through a StAX reader with DTDs and external
 * entities switched off, then unmarshals it with JAXB into NeTypeExtInfo. A read or parse failure
 * is only logged, which leaves the map empty so that later lookups return null.
 */
package com.misara.srv.monitorinstance.netype;

import com.huawei.bsp.exception.OSSRuntimeException;
import com.huawei.bsp.log.Logger;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 * 公共设备扩展类型与typeId的对应关系配置工具类维护一个公共设备扩展类型与typeId的对应关系配置map对象
 * 
 */
public final class NeTypeExts
{
    
    private static final Logger LOGGER = MisaraLogFactory
            .getRunLogger(NeTypeExts.class);
    
    /**
     * The key is tdtName; each value maps a NeType name to its Integer typeId and can be read in
     * either direction.
     */
    private final Map<String, BidiMap> neTypeExtMap = new HashMap<String, BidiMap>();
    
    private static final String FILEPATH = "/neTypeExtension.xml";
    
    private static NeTypeExts instance;
    
    static
    {
        instance = new NeTypeExts();
    }
    
    private NeTypeExts()
    {
        // 初始化neTypeExtMap
        try (InputStream inputStream = getClass().getResourceAsStream(FILEPATH))
        {
            JAXBContext jaxbContext = JAXBContext
                    .newInstance(NeTypeExtInfo.class);
            
            // 禁用外部实体解析，防止xxe漏洞
            XMLInputFactory xif = XMLInputFactory.newFactory();
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
                    false);
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(inputStream);
            
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Unmarshalling from the configured XMLStreamReader, not the raw stream, keeps the
            // disabled DTD and entity settings in force.
            NeTypeExtInfo neTypeExtInfo = (NeTypeExtInfo) unmarshaller
                    .unmarshal(xsr);
            
            for (NeType neType : neTypeExtInfo.getNeTypeList())
            {
                String tdtName = neType.getTdtName();
                // The inner map is created the first time a tdtName is seen, so all records that
                // share a tdtName land in one map.
                BidiMap neExtMap = neTypeExtMap.get(tdtName);
                if (neExtMap == null)
                {
                    neExtMap = new DualHashBidiMap();
                    neTypeExtMap.put(tdtName, neExtMap);
                }
                // A bidirectional map keeps values unique as well as keys. A second name with the
                // same typeId under one tdtName replaces the earlier name, and a repeated name
                // replaces its typeId.
                neExtMap.put(neType.getName(), neType.getTypeId());
            }
            
        }
        catch (JAXBException | XMLStreamException | IOException e)
        {
            LOGGER.error("[MonitorInstance] NETYPE: Fail to unmarshal neTyp extesion file.");
        }
    }
    
    public synchronized static NeTypeExts getInstance()
    {
        if (instance == null)
        {
            instance = new NeTypeExts();
        }
        return instance;
    }
    
    private void checkInitialized()
    {
        if (this.neTypeExtMap == null)
        {
            LOGGER.warn("[MonitorInstance] EXTENSION: NeType extension has not bean initialized!");
            throw new OSSRuntimeException(
                    "NeType extension has not bean initialized!");
        }
    }
    
    /*
     * 根据netype名获取tdt名
     */
    public String getNeTdtName(String neTypeName)
    {
        checkInitialized();
        
        // Scans every tdtName group. If a name appears in more than one group, the tdtName
        // returned depends on HashMap iteration order; if no group holds the name, the result is
        // null.
        for (Iterator<Entry<String, BidiMap>> it = neTypeExtMap.entrySet()
                .iterator(); it.hasNext();)
        {
            Entry<String, BidiMap> item = it.next();
            String tdtName = item.getKey();
            BidiMap neTypeMap = item.getValue();
            if (neTypeMap.containsKey(neTypeName))
            {
                return tdtName;
            }
            else
            {
                continue;
            }
        }
        
        return null;
    }
}
