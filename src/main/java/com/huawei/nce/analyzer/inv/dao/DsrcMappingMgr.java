/*
 * Singleton that caches data-source mapping rows from the database and solution-type ids from
 * configuration in concurrent maps for lookup by name or id. initDsrcMapping loads solution types
 * first and then the mapping table, retrying after any failure, and returns only once both loads
 * finish without throwing. The getters hand out the live maps, so callers see later loads and can
 * change them. The loaders only add or overwrite entries and never remove them.
 */
package com.huawei.nce.analyzer.inv.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.dao.mapper.DsrcMappingMapper;
import com.huawei.nce.analyzer.inv.service.model.DsrcMapping;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class DsrcMappingMgr {
	
	public static final Logger LOGGER = OssLogFactory
            .getLogger(DsrcMappingMgr.class);
	
	
	private static final int DSRCMAAPINGSIZE =18;
	private static final int SOLUTIONTYPEARRAYLENGTH =2;
	
	// retries every 60 seconds until both loads succeed
    public void initDsrcMapping(){   
        // Loops until both loads succeed, so the caller blocks until configuration and database
        // are available; an interrupt during the sleep is logged and the loop continues.
        while(true){
               try {
            	 loadSolutionType();
                 loadDsrcMapping();
                 return;
            }    
            catch (Throwable e){
                LOGGER.error("Exception",e);
                try {
                	 TimeUnit.SECONDS.sleep(60); 
                } catch (InterruptedException ie) {
                     LOGGER.error("InterruptedException",ie);  
                }
            }
         }     
    }
	
	private static DsrcMappingMgr instance = new DsrcMappingMgr();
	
	public static DsrcMappingMgr getInstance() {
		return instance;
	}

	/**
	 * Starts at 0x200000 and is raised to the largest dsrcID seen during a load; it is never
	 * lowered.
	 */
	private Long  maxID = 0x200000L;
	private final Map<String,DsrcMapping>  dsrcMappingMap= new ConcurrentHashMap<String, DsrcMapping>(20);

	private final Map<Long,DsrcMapping>  dsrcIDMappingMap= new ConcurrentHashMap<Long, DsrcMapping>(20);
	
	private final Map<String,Long > dsrcmappingIDMap = new ConcurrentHashMap<String, Long>(10);
	
	private final Map<String,Long> solutionTypeMap = new ConcurrentHashMap<String, Long>(10);
	
	
	public Map<String, DsrcMapping> getAllDsrcMapping(){
		return dsrcMappingMap;
	}
	
	public Long getDsrcID(String dsrc){
		return dsrcmappingIDMap.get(dsrc);
	}
	
	public Long getSolutionTypeID(String solutionType){
		// Null or empty input returns null, the same result as an unknown type.
		if (StringUtils.isEmpty(solutionType)) {
			return null;
		}
		// Keys are stored lowercased, so the lookup ignores case: "IpRan" and "ipran" both find an
		// entry configured as "IPRAN:3".
		String solution = solutionType.toLowerCase(Locale.US);
		return solutionTypeMap.get(solution);
	}
	
	private List<DsrcMapping> select(){
		DsrcMappingMapper db = InvAppContextAware.getMysqlProxy()
				.getDsrcMappingMapper();
		return db.select();
	}
	
	private synchronized void loadSolutionType() throws ServiceException{
		List<String> solutionTypeList = ConfigMgr.getConfigList(
                "SolutionType", ";");
		// An empty config list only logs and returns normally, so initDsrcMapping counts it as
		// success and does not retry.
		if(solutionTypeList.isEmpty()){
			LOGGER.error("solutionType config load failed.");
			return;
		}
		
		for (String solutionType : solutionTypeList) {
			// Each entry must be name:number; "ipran" or "ipran:3:4" fail the length check,
			// "ipran:x" fails the number check, and such entries are skipped.
			String[] solutionTypeArray = solutionType.split(":");
			if (solutionTypeArray.length != SOLUTIONTYPEARRAYLENGTH) {
				LOGGER.error("solutionType config error : {}", solutionType);
				continue;
			}
			if (!NumberUtils.isCreatable(solutionTypeArray[1])) {
				LOGGER.error("solutionType config error : {}", solutionType);
				continue;
			}
			String keyString = solutionTypeArray[0].toLowerCase(Locale.ROOT);
			// toLong parses decimal only and gives 0 when parsing fails, so a value isCreatable
			// accepts, such as "3.5", is stored as 0.
			solutionTypeMap.put(keyString, NumberUtils.toLong(solutionTypeArray[1]));		
		}
		LOGGER.warn("SolutionType : {}", solutionTypeMap);		
	}
	
	private synchronized void loadDsrcMapping() throws ServiceException{
		List<DsrcMapping> list = select();
		// No rows counts as success: it returns without throwing, so no retry happens and the maps
		// stay as they were.
		if (list == null || list.isEmpty()) {
			
			LOGGER.warn("DsrcMapping is empty in db.");
			return;
		   }
		LOGGER.warn("DsrcMapping size : {}",list.size());
		// Fewer than 18 rows throws, which makes initDsrcMapping wait and retry until the table
		// has at least 18 rows.
		if(list.size() < DSRCMAAPINGSIZE){
			throw new ServiceException(" Dsrcmapping table did not load completely");
		}
		for (DsrcMapping dsrcMapping : list) {
			String dsrc = dsrcMapping.getDsrc();
			Long dsrcID = dsrcMapping.getDsrcID();
			// Unboxing a null dsrcID throws NullPointerException here, which initDsrcMapping
			// catches and retries.
			if (dsrcID > maxID) {
				maxID = dsrcID;
			}
			// A duplicate name or id overwrites the earlier row in the matching map.
			dsrcMappingMap.put(dsrc, dsrcMapping);
			dsrcIDMappingMap.put(dsrcID, dsrcMapping);
			dsrcmappingIDMap.put(dsrc, dsrcID);
		}
	}

	public Map<Long, DsrcMapping> getDSRC_IDMAPPING_MAP() {
		return dsrcIDMappingMap;
	}

	public Map<String, Long> getSOLUTION_TYPE_MAP() {
		return solutionTypeMap;
	}
	
	
}
