package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Map;

/**
 * Login-info operations. Every input, including the paging values offset, length and seq, the
 * flush flag and the data payloads, arrives as a raw string. Every method may throw
 * ServiceException. Single-item calls take an id, and batch delete takes all ids in one string.
 */
public interface ILoginInfoService {
    /**
     *
     * @param fetchToken
     * @param flush
     * @param offset
     * @param length
     * @param seq
     * @return
     * @throws ServiceException
     */
    public String batchGetLoginInfo(String fetchToken, String flush, String offset, String length, String seq)
        throws ServiceException;

    /**
     *
     * @param idsStr
     * @return
     * @throws ServiceException
     */
    public int batchDeleteLoginInfo(String idsStr)
            throws ServiceException;

    /**
     *
     * @param loginInfoData
     * @return
     * @throws ServiceException
     */
    public Map<String, Object> batchUpdateLoginInfo(String loginInfoData)
            throws ServiceException;

    /**
     *
     * @param loginInfoData
     * @return
     * @throws ServiceException
     */
    public Map<String, Object> batchAddLoginInfo(String loginInfoData)
            throws ServiceException;

    /**
     *
     * @param id
     * @param integrity
     * @return
     * @throws ServiceException
     */
    public Map<String, Object> getLoginInfoById(String id,String integrity)
            throws ServiceException;
    
    /**
     *
     * @param id
     * @throws ServiceException
     */
    public void deleteLoginInfoById(String id)
            throws ServiceException;

    /**
     *
     * @param id
     * @param loginInfoData
     * @return
     * @throws ServiceException
     */
    public Map<String, Object> updateLoginInfoById(String id,String loginInfoData)
        throws ServiceException;
    
}
