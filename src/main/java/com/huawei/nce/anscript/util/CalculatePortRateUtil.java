/*
 * Samples per-port traffic counters from a device by OID reads and keeps the results in
 * PortTrafficCollectinfo objects keyed by port id. A first pass either walks the whole OID table
 * twice, ten seconds apart, to seed an empty map, or reads one port twice through calcPortRate.
 * Later passes re-read each cached port once to refresh its reading and time. Every reading is
 * checked by isNotValidValue and scaled with the divisor 1000 / unit, and a speed is the
 * difference of two scaled readings divided by 10.
 */
package com.huawei.nce.anscript.util;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.cimgr.script.util.OIDInfoGetter;
import com.huawei.nce.unic.cimgr.script.util.OIDInfoGetterEx;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 计算端口速率的工具类
 *
 */
public final class CalculatePortRateUtil 
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CalculatePortRateUtil.class);
	 /**
     * 构造方法
     */
	private CalculatePortRateUtil()
	{
		
	}
	
	/**
	 * 时间格式化
	 *
	 * @param collectTime the time
	 * @return the String
	 */
	public static String formatDate(long collectTime) 
	{
		Date date = new Date(collectTime);
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
		// output uses the JVM's default time zone.
		SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
		return dateformatter.format(date);
	}
	
	/**
	 * 计算端口速率
	 *
	 * @param collectInfoMap the collectInfoMap
	 * @param deviceAgent the deviceAgent
	 * @param oid the Oid
	 * @param unit the uint
	 */
	public static boolean calculatePortRate(Map<String, PortTrafficCollectinfo> collectInfoMap, 
			DeviceAgent deviceAgent, String oid, int unit) 
	{
		// Seeding runs only when the map is empty; a non-empty map is left untouched and the
		// method still returns true.
		if (collectInfoMap.isEmpty()) {
			long startResult1Time = System.currentTimeMillis();
			Map<String, String> result1 = deviceAgent.walkOidInfo(oid);
			long endResult1Time = System.currentTimeMillis();
			// A null or empty first walk is the only case that returns false; the log records the
			// walk's start and end milliseconds.
			if (null == result1 || result1.isEmpty()) 
			{
		        LOGGER.error(String.format(Locale.ROOT, 
		        		   "%s - %s calculatePortRate error, result1 is empty",
        		           startResult1Time, endResult1Time));
			    return false;
			}
			try 
			{
				// The speed below divides by 10 to match this ten-second pause. An interrupt is
				// logged and swallowed, which clears the thread's interrupt flag, and the second
				// walk then runs at once.
				Thread.sleep(10000);
			} catch (InterruptedException e) {
			    LOGGER.error("An error occurred while getting port traffic");
			}
			Map<String, String> result2 = deviceAgent.walkOidInfo(oid);
			for (Map.Entry<String, String> entry : result1.entrySet()) 
			{
				PortTrafficCollectinfo collectInfo = new PortTrafficCollectinfo();
				collectInfo.setPortId(entry.getKey());
				// The entry goes into the map before validation, so a port with an invalid value
				// stays cached with no reading and a speed of 0.
				collectInfo.setCollectTime((startResult1Time + endResult1Time) / 2);
				collectInfoMap.put(entry.getKey(), collectInfo);
				BigInteger traffic = MathUtils.toBigInteger(entry.getValue());
				
				if (isNotValidValue(traffic))
				{
		        	continue;
		        }
				
				// The divisor 1000 / unit is integer division, so unit 8 gives 125; unit 0 throws
				// ArithmeticException.
				BigInteger divide1 = MathUtils.divide(traffic, 1000 / unit);
				collectInfo.setStrTraffic(divide1);
				if (null == result2)
				{
					continue;
				}
				// A linear search of the second walk for the same port key; a port missing there,
				// or with an invalid second value, keeps a speed of 0.
				for (Map.Entry<String, String> entry1 : result2.entrySet()) 
				{
					if (!entry.getKey().equals(entry1.getKey())) 
					{
						continue;
					}
					BigInteger traffic1 = MathUtils.toBigInteger(entry1.getValue());
					
					if (isNotValidValue(traffic1))
					{
			        	continue;
			        }
					
					BigInteger divide2 = MathUtils.divide(traffic1, 1000 / unit);
					// The rate per second over the ten-second pause: scaled readings of 8000 then
					// 18000 give 1000.
					long speed = (divide2.subtract(divide1)).longValue() / 10;
					collectInfo.setSpeed(speed);
				}
			}
		}
		return true;
	}
	
	/**
	 * 计算端口速率
	 *
	 * @param deviceAgent the deviceAgent
	 * @param taskEnviroment the taskEnviroment
	 * @param oid the oid
	 * @param collectInfoMap the collectInfoMap
	 * @param unit the unit
	 */
	public static void calculatePortRate(DeviceAgent deviceAgent, 
								  ITaskEnviroment taskEnviroment,
								  String oid,
								  Map<String, 
								  PortTrafficCollectinfo> collectInfoMap, int unit)
	{
		// Refreshes each cached port with one read and leaves speed unchanged. An invalid read
		// keeps the previous reading, but the collect time still moves to the midpoint of this
		// read.
		for (PortTrafficCollectinfo trafficInfo : collectInfoMap.values())
		{
			trafficInfo.setCollectTime(System.currentTimeMillis());
			String strValue1 = getOidValue(deviceAgent, oid, taskEnviroment, trafficInfo.getPortId(), trafficInfo.getPortType());
			BigInteger traffic = MathUtils.toBigInteger(strValue1);
			
			if (!isNotValidValue(traffic))
			{
				trafficInfo.setStrTraffic(MathUtils.divide(traffic, 1000 / unit));
	        }
			
			trafficInfo.setCollectTime((trafficInfo.getCollectTime() + System.currentTimeMillis()) / 2);
		}
	}
	
	/**
	 * 计算端口流量
	 *
	 * @param collectInfo the collectInfo
	 * @param deviceAgent the deviceAgent
	 * @param oid the oid
	 * @param unit the unit
	 * @param taskEnviroment the taskEnviroment
	 * @return 首次采集成功返回true
	 * @throws InterruptedException InterruptedException
	 */
	public static boolean calcPortRate(PortTrafficCollectinfo collectInfo, DeviceAgent deviceAgent, 
			String oid, int unit, ITaskEnviroment taskEnviroment) throws InterruptedException 
	{
	    
		long startResult1Time = System.currentTimeMillis();
		String strValue1 = getOidValue(collectInfo, deviceAgent, oid, taskEnviroment);
		// A missing, empty or "noSuchInstance" first value, or an invalid one below, returns false
		// and leaves collectInfo unchanged.
		if (strValue1 == null 
				|| strValue1.isEmpty() 
				|| strValue1.equalsIgnoreCase("noSuchInstance"))
		{
	        LOGGER.error(
	        		String.format(
	        				Locale.ROOT,
	        				"%s time calcPortRate error, result1 is empty", 
	        				startResult1Time));
			return false;
		}
		BigInteger traffic1 = MathUtils.toBigInteger(strValue1);

		if (isNotValidValue(traffic1))
		{
			return false;
		}
		
		long endResult1Time = System.currentTimeMillis();
		collectInfo.setCollectTime((startResult1Time + endResult1Time) / 2);
		BigInteger divide = MathUtils.divide(traffic1, 1000 / unit);
		collectInfo.setStrTraffic(divide);
		
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
		    LOGGER.error("An error occurred while getting port traffic", e);
		}
		
		String strValue2 = getOidValue(collectInfo, deviceAgent, oid, taskEnviroment);

		BigInteger traffic2 = MathUtils.toBigInteger(strValue2);

		// An invalid second read still returns true; the first reading and time are kept, and
		// speed keeps its previous value.
		if (isNotValidValue(traffic2))
		{
			return true;
		}
		
        BigInteger divide1 = MathUtils.divide(traffic2, 1000 / unit);
        collectInfo.setSpeed((divide1.subtract(divide)).longValue() / 10);
        return true;
	}
	
	
	/**
	 * 计算端口速率
	 *
	 * @param collectInfoMap the collectInfoMap
	 * @param deviceAgent the deviceAgent
	 * @param oid the Oid
	 * @param unit the uint
	 */
	public static boolean isPortRate(Map<String, PortTrafficCollectinfo> collectInfoMap, 
			DeviceAgent deviceAgent, String oid, int unit) 
	{
		
	    // Does the same refresh as the overload above, but reads through OIDInfoGetter with the
	    // plain port id and no port type; it always returns true.
	    for (PortTrafficCollectinfo trafficInfo : collectInfoMap.values())
        {
            trafficInfo.setCollectTime(System.currentTimeMillis());
            String strValue1 = OIDInfoGetter.getOIDInfo(oid, trafficInfo.getPortId(), deviceAgent, null);
            BigInteger traffic = MathUtils.toBigInteger(strValue1);
            
            if (!isNotValidValue(traffic))
            {
                trafficInfo.setStrTraffic(MathUtils.divide(traffic, 1000 / unit));
            }
            trafficInfo.setCollectTime((trafficInfo.getCollectTime() + System.currentTimeMillis()) / 2);
        }
		return true;
	}
	
	private static String getOidValue(PortTrafficCollectinfo collectInfo, DeviceAgent deviceAgent, String oid, ITaskEnviroment taskEnviroment)
	{
        // The task environment must hold a Device, whose type picks one of three ways to address
        // the port.
        Device device = (Device) taskEnviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
		if (DeviceType.is5100(deviceType))
		{
			// Port ids here must have at least three slash-separated parts, and "0/1/2" becomes
			// "0.1.2"; fewer parts throw ArrayIndexOutOfBoundsException.
			String[] fsp = collectInfo.getPortId().split("/");
			String ifIndex = String.format(Locale.ROOT, "%s.%s.%s", fsp[0], fsp[1], fsp[2]);
			return OIDInfoGetter.getOIDInfo(oid, ifIndex, deviceAgent,"");
		}
        else if (deviceType.equals(DeviceType.MA5605.toString()))
        {
            return OIDInfoGetterEx.getOidValue(oid, collectInfo.getPortId(), deviceAgent);
        }
		else
		{
			return OIDInfoGetterEx.getXDSLChannelOIDInfo(oid, collectInfo.getPortId(), collectInfo.getPortType(), 
					deviceAgent, taskEnviroment);
		}
	}
	
	
	private static String getOidValue(DeviceAgent deviceAgent, String oid, ITaskEnviroment taskEnviroment,
	        String port, PortType portType)
    {
        return OIDInfoGetter.getOIDInfo(oid, port, portType, deviceAgent, taskEnviroment);
    }

	public static boolean isNotValidValue(BigInteger value)
	{
	    // Null and these two exact values count as invalid, and callers skip or reject any reading
	    // that matches one of them.
	    return value == null 
	            || value.toString().equals("18446744073709551615")
	            || value.compareTo(BigInteger.valueOf(4294967295L)) == 0;//可能多种情况会出现
    }
}
