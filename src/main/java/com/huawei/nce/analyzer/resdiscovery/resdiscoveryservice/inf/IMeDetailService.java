package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;
import java.util.Map;

/**
 * ME detail operations. The paging values pageNo and pageSize arrive as strings. batchAddMes,
 * exportData, importData and deleteMeById declare no ServiceException, unlike the other calls, so
 * callers get no checked failure from them.
 */
public interface IMeDetailService {

    /**
     *
     * @param token
     * @param filterStr
     * @param sortStr
     * @param pageNo
     * @param pageSize
     * @return
     * @throws ServiceException
     */
    public List<Map<String, Object>> batchGetMes(String token,
            String filterStr, String sortStr,String pageNo,String pageSize)
            throws ServiceException;

    /**
     *
     * @param meDetailData
     * @return
     * @throws ServiceException
     */
    public String batchUpdateMes(String meDetailData)
            throws ServiceException;

    /**
     * Counts by a service path rather than by a filter string, and declares no checked exception.
     */
    public int getMeCount(String servicePath);
    
    /**
     *
     * @param meDetailData
     * @return
     */
    public String batchAddMes(String meDetailData);
    
    /**
     *
     * @param idsStr
     * @return
     * @throws ServiceException
     */
    public String batchDeleteMes(String idsStr)
            throws ServiceException;
    
   /**
    * 
    * @param flag
    * @param filterStr
    * @return
    */
    public String exportData(String flag, String filterStr);
    
    /**
    *
    * @param csvData
    * @return
    */
    public String importData(String csvData);

    /**
     *
     * @param id
     * @param integrity
     * @return
     * @throws ServiceException
     */
    public Map<String, Object> getMeById(String id,String integrity)
            throws ServiceException;
    
    /**
     *
     * @param id
     * @param meDetailData
     * @return
     * @throws ServiceException
     */
    public String updateMeById(String id,String meDetailData)
        throws ServiceException;
    
    /**
    *
    * @param id
    * @return
    */
    public String deleteMeById(String id);

}
