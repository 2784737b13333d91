/*
 * Loads /neTypeLimitSetting.xml once, at class initialization, into a map from a device key to
 * per-period limit strings, and returns integer limits for a device or for the overall total. The
 * constructor builds each key by joining the identifying fields of an NeTypeLimit, and
 * getNeTypeLimit rebuilds the same joined keys from its arguments, most specific first. A missing
 * or non-numeric value for the requested period yields 0 instead of an exception, and a parse
 * failure of the file is logged and leaves the map empty.
 */
package com.misara.srv.monitorinstance.netype;

import com.huawei.bsp.exception.OSSRuntimeException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * 公共设备级别配置工具类
 * 维护一个设备级别配置map对象
 * 
 *
 */
public final class NeTypeLimitExts
{
    
    private static final Logger LOGGER = OssLogFactory
            .getLogger(NeTypeLimitExts.class);
    
    // limitsMap key:设备标识，value:设备上限值
    private final Map<String, Map<String, String>> limitsMap = new HashMap<String, Map<String, String>>();
    
    private static final String FILEPATH = "/neTypeLimitSetting.xml";
    
    private static NeTypeLimitExts instance;
    
    static
    {
        instance = new NeTypeLimitExts();
    }
    
    private static final String KEY_30S = "30s";
    
    private static final String KEY_5MIN = "5min";
    
    private static final String KEY_5MIN_30S = "5min.30s";
    
    /**
     * Only looked up, never built here; such an entry comes from an element whose deviceType is
     * totalLimit and whose smallDeviceType is empty.
     */
    private static final String KEY_TOTAL = "totalLimit";
    
    /**
     * Key of the last-resort entry that getNeTypeLimit reads when no device key matches.
     */
    private static final String KEY_DEFAULT = "";
    
    private NeTypeLimitExts()
    {
        // 初始化limitsMap
        InputStream inputStream = getClass().getResourceAsStream(FILEPATH);
        try
        {
            JAXBContext jaxbContext = JAXBContext.newInstance(
                    NeTypeLimitInfo.class);

            // 禁用外部实体解析，防止xxe漏洞
            XMLInputFactory xif = XMLInputFactory.newFactory();
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
                    false);
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(inputStream);
            
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            NeTypeLimitInfo neTypeLimitInfo = (NeTypeLimitInfo) unmarshaller
                    .unmarshal(xsr);
            
            // 读取neTypeLimit信息
            for (NeTypeLimit neTypeLimit : neTypeLimitInfo
                    .getNeTypeLimitList())
            {
                String key;
                // Picks the key by which identifiers are filled in, most specific first,
                // concatenated without a separator. With smallDeviceType A, mainControlBoard B and
                // deviceVersion V1 the key is ABV1; with B empty it is AV1; with V1 empty it is
                // deviceType plus A, e.g. NEA; with A empty it is deviceType alone.
                if (!(neTypeLimit.getSmallDeviceType().isEmpty())
                        && !(neTypeLimit.getMainControlBoard().isEmpty())
                        && !(neTypeLimit.getDeviceVersion().isEmpty()))
                {
                    key = neTypeLimit.getSmallDeviceType()
                            + neTypeLimit.getMainControlBoard()
                            + neTypeLimit.getDeviceVersion();
                }
                else if (!neTypeLimit.getSmallDeviceType().isEmpty()
                        && !(neTypeLimit.getDeviceVersion().isEmpty()))
                {
                    key = neTypeLimit.getSmallDeviceType()
                            + neTypeLimit.getDeviceVersion();
                }
                else if (!neTypeLimit.getSmallDeviceType().isEmpty())
                {
                    key = neTypeLimit.getDeviceType()
                            + neTypeLimit.getSmallDeviceType();
                }
                else
                {
                    key = neTypeLimit.getDeviceType();
                }
                
                // Elements that produce the same key share one inner map, so a later element's
                // three values overwrite the earlier ones.
                Map<String, String> limits = limitsMap.get(key);
                if (null == limits)
                {
                    limits = new HashMap<String, String>();
                    limitsMap.put(key, limits);
                }
                
                // 获取30S上限
                limits.put(KEY_30S, neTypeLimit.getThirtySeconds());
                // 获取5min上限
                limits.put(KEY_5MIN, neTypeLimit.getFiveMinutes5min());
                // 获取5min上限下的30秒
                limits.put(KEY_5MIN_30S, neTypeLimit.getFiveMinutes30s());
            }
            
        }
        catch (JAXBException | XMLStreamException e)
        {
            LOGGER.error("[MonitorInstance] NETYPE: Fail to unmarshal neTyp extesion file.",
                    e);
        }
        
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                LOGGER.warn("[MonitorInstance] NETYPE: Fail to close neTyp extesion file inputstream.");
            }
        }
        
    }
    
    public static NeTypeLimitExts getInstance()
    {
        return instance;
    }
    
    private void checkInitialized()
    {
        if (null == this.limitsMap)
        {
            LOGGER.error("[MonitorInstance] EXTENSION: NeType extension has not been initialized!");
            throw new OSSRuntimeException(
                    "NeType extension has not been initialized!");
        }
    }
    
    /**
     * 获取设备级别配置
     * @param devType
     * @param smallDevType
     * @param mainCtrlBoard
     * @param devVersion
     * @param period
     * @return Integer
     */
    public Integer getNeTypeLimit(String devType, String smallDevType,
            String mainCtrlBoard, String devVersion, String period)
    {
        checkInitialized();
        
        int result = 0;
        // 获取匹配度最高(三个条件同时满足)的上限,依次降低匹配度（两个条件同时满足、一个条件满足）
        try
        {
            // Tries the key shapes the constructor builds, in the same order, and stops at the
            // first key present. Only that entry is read, so if it lacks the requested period the
            // result is 0 even when a less specific entry has a value. For example, A, B and V1
            // try ABV1, then AV1, then devType plus A, then devType, then the default entry.
            if (null != limitsMap.get(
                    smallDevType + mainCtrlBoard + devVersion))
            {
                result = Integer
                        .parseInt(limitsMap.get(
                                smallDevType + mainCtrlBoard + devVersion)
                                .get(period));
            }
            else if (null != limitsMap
                    .get(smallDevType + devVersion))
            {
                result = Integer.parseInt(
                        limitsMap.get(smallDevType + devVersion).get(period));
            }
            else if (null != limitsMap.get(devType + smallDevType))
            {
                result = Integer.parseInt(
                        limitsMap.get(devType + smallDevType).get(period));
            }
            else if (null != limitsMap.get(devType))
            {
                result = Integer.parseInt(limitsMap.get(devType).get(period));
            }
            else
            {
                result = Integer
                        .parseInt(limitsMap.get(KEY_DEFAULT).get(period));
            }
        }
        catch (NumberFormatException e)
        {
            LOGGER.error("[NeTypeLimitExts getNeTypeLimit Error]: {}", e);
        }
        
        return result;
    }
    
    /**
     * 获取网元单链总体上限
     * @param period
     * @return Integer
     */
    public Integer getNeTypeLimitTotal(String period)
    {
        checkInitialized();
        
        int result = 0;
        try
        {
            if (null != limitsMap.get(KEY_TOTAL))
            {
                result = Integer
                        .parseInt(limitsMap.get(KEY_TOTAL).get(period));
            }
        }
        catch (NumberFormatException e)
        {
            LOGGER.error("[NeTypeLimitExts getNeTypeLimit Error]: {}", e);
        }
        
        return result;
    }
}
