/*
 * Spring service that saves, reads and updates SNMP protocol parameters and SSH keys for network
 * elements, delegating all storage to ICommonParaService. The methods that take an HttpContext
 * wrap the storage call in try/finally, so an operation log line with the element names and a
 * success or failure result is written even when storage throws. get accepts either one element id
 * or a comma-separated list. For a list it returns a single template parameter whose id field
 * holds the per-element record ids in input order. update reverses that form: empty ids are
 * inserted and the others are batch-updated.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.bean.SSHKeyParam;
import com.huawei.nce.analyzer.app.service.inf.ICommonParaService;
import com.huawei.nce.analyzer.app.service.inf.ISnmpParaSevice;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpAuthProtocal;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpPrivProtocol;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpSecLevel;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpVersion;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 服务类<br>
 */
@Service
public class SnmpParaSevice implements ISnmpParaSevice
{
    /**
     * save returns this id when the insert fails.
     */
    private static final String ERROR_RESULT = "-1";
    private static final String OBJ = "system.neMgr";
    private static final String OS_MGR = "system.osMgr";
    private static final String SAVE_MSG = "system-mgmt.ne.neapp.save";
    private static final String UPDATE_MSG = "system-mgmt.ne.neapp.update";
    private static final String SSH_KEY = "system-mgmt.ne.neapp.sshkey";
    private static final String USER_SSH_KEY = "system-mgmt.ne.neapp.usersshkey";
    private static final String NE_NAME = "system-mgmt.ne.name";
    private static final String OS_NAME = "ctrl.name";
    
    /**
     * The setter below can replace this injected instance.
     */
    @Autowired
    private ICommonParaService paraService;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpParaSevice.class);

    @Override
    public String save(SnmpProtocolPara para, HttpContext httpContext)
    {

        LogResult state = LogResult.SUCCESSFUL;
        String id = ERROR_RESULT;
        // 获取网元名称
        String nenames = paraService.getNeNameListById(para.getNeId());
        try
        {
            // save函数进行封装
            id = save(para);
        }
        catch (ServiceException e)
        {
            LOGGER.error("ServiceException save error", e);
            state = LogResult.FAILURE;
            // id is still "-1" here. The finally block logs FAILURE before the value is returned.
            return id;
        }
        catch (IOException e)
        {
            LOGGER.error("IOException save error");
            state = LogResult.FAILURE;
            return id;
        } 
        finally
        {
            writeSaveLog(httpContext, state, nenames);
        }
        return id;
        
    }
    
    @Override
    public String save(SnmpProtocolPara para)
        throws ServiceException, IOException
    {
        // Variant with no logging, which lets exceptions propagate to the caller.
        return paraService.insert(para);
    }

    private void writeSaveLog(HttpContext httpContext, LogResult result, String detailInfo)
    {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(OBJ, loc);
        // The same message key is used for both the target object and the source name.
        String sourceName = ResourceUtil.getMessage(OBJ, loc);
        String operationName = ResourceUtil.getMessage(SAVE_MSG, loc);
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje,
            sourceName, operationName, detailInfo, result);
    }

    @Override
    public SnmpProtocolPara get(String neIds)
        throws ServiceException
    {
        // A comma marks the multi-element form. Its result is a template, not a stored record.
        if (neIds.contains(","))
        {
            List<SnmpProtocolPara> paraList = paraService.getSnmpProtocolByNeid(neIds);
            List<String> neList = Arrays.asList(neIds.split(","));
            // Records are matched to elements through their IP address, which is looked up in this
            // IP-to-element map, not through any element id on the record.
            Map<String,String> ip2neId = InvUtils.getIp2Id(neList);
            StringBuilder sb = new StringBuilder();
            for (String neId:neList)
            {
                // Reset for each element, so an element with no matching record contributes an
                // empty slot and later ids keep their positions.
                String id = "";
                String ip = "";
                for (SnmpProtocolPara snmp : paraList)
                {
                    if (null != snmp && StringUtils.isNotEmpty(neId))
                    {
                        ip = snmp.getIp();
                        if(StringUtils.isEmpty(ip)){
                            continue;
                        }
                        String temp = ip2neId.get(ip);
                        if (StringUtils.isNotEmpty(temp) && neId.equals(temp))
                        {
                            id = snmp.getId();
                            break;
                        }
                    }
                }
                sb.append(id).append(',');
            }
            // Drops the trailing comma. For example, neIds "n1,n2" where only n2 has record "7"
            // gives ",7".
            sb.deleteCharAt(sb.length() - 1);
            SnmpProtocolPara defaultPara = new SnmpProtocolPara();
            // Only the id carries per-element data. The remaining fields are fixed defaults: port
            // 161, 3 retries, timeout 5, SNMPv3 with authPriv, HMAC-SHA and AES256.
            defaultPara.setId(sb.toString());
            // SNMP默认策略
            defaultPara.setPort(161);
            defaultPara.setRetryTimes(3);
            defaultPara.setTimeOut(5);
            defaultPara.setVersionID(EnumSnmpVersion.SNMP_VERSION_V3);
            defaultPara.setSecurityLevel(EnumSnmpSecLevel.AUTH_PRIV);
            defaultPara.setAuthProtocal(EnumSnmpAuthProtocal.HMAC_SHA);
            defaultPara.setEncryptProtocal(EnumSnmpPrivProtocol.AES256);
            return defaultPara;
        }
        List<SnmpProtocolPara> paras = paraService.getSnmpProtocolByNeid(neIds);
        if (paras != null && !paras.isEmpty())
        {
            // Returns the first record if several exist, or null if there are none.
            return paras.get(0);
        }
        return null;
        
    }
    
    @Override
    public void update(SnmpProtocolPara para, HttpContext httpContext)
    {
        LogResult state = LogResult.SUCCESSFUL;
        String nenames = paraService.getNeNameListById(para.getNeId());
        try
        {
            // The limit -1 keeps trailing empty ids, so "5,," gives three entries. ips and neIds
            // must be at least as long as ids, or indexing throws ArrayIndexOutOfBoundsException.
            String[] ids = para.getId().split(",", -1);
            String[] ips = para.getIp().split(",");
            String[] neids = para.getNeId().split(",");
            List<SnmpProtocolPara> snmpParaList = new ArrayList<>(ids.length);
            for (int i=0, iLength = ids.length; i < iLength; i++)
            {
                // A non-empty id means an existing record, queued for the batch update. An empty
                // id means the element has no record yet and is inserted now.
                if (!"".equals(ids[i]))
                {
                    try
                    {
                        // Cloning copies the shared SNMP settings from the request. Only the id
                        // and IP are replaced per element.
                        SnmpProtocolPara newPara = para.clone();
                        newPara.setId(ids[i]);
                        newPara.setIp(ips[i]);
                        snmpParaList.add(newPara);
                    }
                    catch (CloneNotSupportedException e)
                    {
                        // The element is skipped with only an error log, and the overall result
                        // stays SUCCESSFUL.
                        LOGGER.error("update para clone error");
                    }
                }
                else
                {
                    try
                    {
                        SnmpProtocolPara snmpPara = para.clone();
                        snmpPara.setNeId(neids[i]);
                        snmpPara.setIp(ips[i]);
                        // Inserts run one by one before the batch update, so a failure later in
                        // the call leaves earlier inserts in place.
                        paraService.insert(snmpPara);
                    }
                    catch (CloneNotSupportedException e)
                    {
                        LOGGER.error("update para clone error");
                    }
                }
            }
            // Runs even when the list is empty, for example when every id was blank.
            paraService.updateSnmpPara(snmpParaList);
        }
        catch (ServiceException e)
        {
            LOGGER.error("ServiceException update error", e);
            state = LogResult.FAILURE;
            return;
        }
        catch (IOException e)
        {
            LOGGER.error("IOException update error");
            state = LogResult.FAILURE;
            return;
        }
        finally
        {
            // Runs after either catch returns, so the log line reflects the failure.
            writeUpdateLog(httpContext, state, nenames);
        }
        
    }
    
    @Override
    public void updateSshKey(List<SSHKeyParam> paraList, boolean isConfirm, HttpContext httpContext)
    {
        LogResult state = LogResult.SUCCESSFUL;
        // An empty list writes no operation log at all.
        if (!paraList.isEmpty())
        {
            for (SSHKeyParam para : paraList)
            {
                Map<String, String> nameMap =
                    InvUtils.queryMeShowNameByIds(Arrays.asList(new String[] {para.getNeId()}));
                
                // Falls back to an empty name when the lookup returns nothing.
                String nenames = MapUtils.isEmpty(nameMap) ? "" : nameMap.get(para.getNeId());
                try
                {
                    // Each iteration passes the entire paraList to the service, not just the
                    // current entry.
                    paraService.updateSSHkey(paraList);
                }
                catch (ServiceException e)
                {
                    LOGGER.error("ServiceException update error", e);
                    state = LogResult.FAILURE;
                }
                catch (IOException e)
                {
                    LOGGER.error("IOException update error");
                    state = LogResult.FAILURE;
                }
                finally
                {
                    // One log line is written per entry, carrying that entry's user key.
                    writeSSHKeyLog(httpContext, state, nenames, para.getUserSshKey(), isConfirm);
                }
                
            }
        }
        
    }
    
    private void writeSSHKeyLog(HttpContext httpContext, LogResult result, String nename, String userSshKey,
        boolean isConfirm)
    {
        Locale loc = SysEnvironment.getLocale();
        String functionName = null;
        String objName = null;
        // isConfirm selects the network-element labels. Otherwise the OS labels are used. The same
        // label serves as both target and source.
        if (isConfirm)
        {
            functionName = ResourceUtil.getMessage(OBJ, loc);
            objName = ResourceUtil.getMessage(NE_NAME, loc);
            
        }
        else
        {
            functionName = ResourceUtil.getMessage(OS_MGR, loc);
            objName = ResourceUtil.getMessage(OS_NAME, loc);
        }
        String targetObje = functionName;
        String sourceName = functionName;
        String operationName = ResourceUtil.getMessage(SSH_KEY, loc);
        StringBuffer detailInfo = new StringBuffer();
        // Detail format is "<object label>:<name>,<user key label>:<key>".
        detailInfo.append(objName).append(':').append(nename).append(',')
            .append(ResourceUtil.getMessage(USER_SSH_KEY, loc)).append(':').append(userSshKey);
        
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje,
            sourceName, operationName, detailInfo.toString(), result);
    }
    
    private void writeUpdateLog(HttpContext httpContext, LogResult result, String detailInfo)
    {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(OBJ, loc);
        String sourceName = ResourceUtil.getMessage(OBJ, loc);
        String operationName = ResourceUtil.getMessage(UPDATE_MSG, loc);
        // Mirrors writeSaveLog but uses the update message key.
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje,
            sourceName, operationName, detailInfo, result);
    }
    
    public ICommonParaService getParaService()
    {
        return paraService;
    }
    
    public void setParaService(ICommonParaService paraService)
    {
        this.paraService = paraService;
    }
    
}
