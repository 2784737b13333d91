/*
 * Keeps role policies in a single shared in-memory map keyed by policy name, and persists them as
 * a JSON array in a share-directory file. initPolicy fills the map either from that file, if it
 * exists, or from the given default files. Entries whose name is already present are merged
 * through combinePolicy. savePolicy adds or replaces one policy, rewrites the whole file from the
 * map and writes an operation log entry on success or failure. getRolePolicy only reads the map,
 * so it returns null for names that no initPolicy or savePolicy call has loaded.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.bean.PolicyEntity;
import com.huawei.nce.analyzer.app.bean.RolePolicy;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.puer.framework.base.resthelper.JsonMapperUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 策略组管理<br>
 */
public final class PolicyHandler
{
    
    private static final Logger LOGGER = OssLogFactory.getLogger(PolicyHandler.class);
    
    /**
     * Both initPolicy and savePolicy use this single file, so whatever savePolicy writes is what
     * the next initPolicy reads instead of the defaults.
     */
    private static final String POLICY_PATH =
        DefaultEnvUtil.getAppShareDir() + File.separator + "policy.json";
    
    private static final PolicyHandler INSTANCE = new PolicyHandler();
    
    /**
     * This map is the only state the singleton holds. The key is RolePolicy.getName(), so a name
     * maps to at most one policy.
     */
    private Map<String, RolePolicy> policyMap = new HashMap<>();
    
    private PolicyHandler()
    {
        // nothing to do
    }
    
    /**
     * getInstance
     * 
     * @return retPolicyHandler
     */
    public static PolicyHandler getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * getRolePolicy
     * 
     * @param name name
     * @return retRolePolicy
     */
    public RolePolicy getRolePolicy(String name)
    {
        // Returns null for an unknown name, or for any name before the map has been filled.
        return policyMap.get(name);
    }
    
    /**
     * savePolicy
     * 
     * @param rp rp
     * @param context context
     */
    public void savePolicy(RolePolicy rp, HttpContext context)
    {
        // This flag is read in the finally block to choose the logged result, so it must be
        // cleared before the catch returns.
        boolean isSuc = true;
        File f = new File(POLICY_PATH);
        try
        {
            if (!f.exists())
            {
                // When the file is missing, createFile seeds it with the map as it stood before rp
                // is added. The write below then overwrites it with the updated map.
                createFile(f);
            }
            if (policyMap == null)
            {
                policyMap = new HashMap<String, RolePolicy>();
            }
            // A policy with the same name is replaced whole, not merged. Merging happens only in
            // initPolicy.
            policyMap.put(rp.getName(), rp);
            
            // Writes the values as a JSON array, the same shape that RolePolicyListType reads back
            // in initPolicy.
            JsonMapperUtil.getMapper().writeValue(f, policyMap.values());
        }
        catch (IOException e)
        {
            LOGGER.error("write policy exception.");
            
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam",
                "savePolicy failed");
            isSuc = false;
            // The finally block still runs after this return, so the failed save is logged with
            // FAILURE.
            return;
        }
        finally
        {
            // This block runs on both success and failure, so exactly one operation log line is
            // written per call, naming the saved policy.
            Locale loc = SysEnvironment.getLocale();
            
            String detail =
                ResourceUtil.getMessage("system-mgmt.netbuck.rolepolicy", loc) + ":" + rp.getName();
            
            OperationLogUtils.writeLogString(context.getHttpServletRequest(), LogLevel.MINOR,
                ResourceUtil.getMessage("system.rolePolicy", loc), ResourceUtil.getMessage("system.rolePolicy", loc),
                ResourceUtil.getMessage("system-mgmt.ne.rolepolicy.update", loc), detail,
                isSuc ? LogResult.SUCCESSFUL : LogResult.FAILURE);
        }
        
    }
    
    /**
     * Subclassing TypeReference keeps the generic type List<RolePolicy> at runtime, so the mapper
     * builds RolePolicy elements instead of plain maps.
     */
    static class RolePolicyListType extends TypeReference<List<RolePolicy>>
    {
        
        RolePolicyListType()
        {
            // nothing to do
        }
    }
    
    /**
     * initPolicy
     */
    public void initPolicy(List<String> defaultPolices)
    {
        List<RolePolicy> policyList = new ArrayList<RolePolicy>();
        File f = new File(POLICY_PATH);
        try
        {
            // If the saved file exists, the default files are not read at all.
            if (f.exists())
            {
                policyList.addAll(JsonMapperUtil.getMapper().readValue(f, new RolePolicyListType()));
            }
            else
            {
                for (String filePath : defaultPolices)
                {
                    File file = new File(filePath);
                    // Each default file must contain a JSON array of policies. Lists from several
                    // files are concatenated in order.
                    policyList.addAll(JsonMapperUtil.getMapper().readValue(file, new RolePolicyListType()));
                }
            }
        }
        catch (IOException e)
        {
            // Only the error is logged. Policies already added from earlier files are still merged
            // below.
            LOGGER.error("parse policy exception.", e);
        }
        for (RolePolicy policy : policyList)
        {
            if (!policyMap.containsKey(policy.getName()))
            {
                policyMap.put(policy.getName(), policy);
            }
            else
            {
                // Two policies with the same name, whether from the map or from within this list,
                // are combined rather than one replacing the other.
                combinePolicy(policy);
            }
            
        }
    }
    
    private void combinePolicy(RolePolicy newPolicy)
    {
        // Mutates the stored policy in place. For example, old roles {admin devType "A"} plus new
        // {admin "B", guest "C"} gives admin "A,B" and guest "C" appended.
        RolePolicy oldPolicy = policyMap.get(newPolicy.getName());
        List<PolicyEntity> oldPolices = oldPolicy.getPolicy();
        List<String> oldRoles = oldPolices.stream().map(PolicyEntity::getRole).collect(Collectors.toList());
        newPolicy.getPolicy().forEach(newEntity -> {
            if (oldRoles.contains(newEntity.getRole()))
            {
                oldPolices.forEach(oldEntity -> {
                    if (oldEntity.getRole().equals(newEntity.getRole()))
                    {
                        // The device types are joined with a comma and not de-duplicated, so
                        // merging "A" twice yields "A,A".
                        oldEntity.setDevType(String.join(",", oldEntity.getDevType(), newEntity.getDevType()));
                    }
                });
            }
            else 
            {
             // 添加角色
                oldPolices.add(newEntity);
            }
        });
        
    }
    
    /**
     * Returns false when the parent directory cannot be created or the file already exists. A
     * missing parent path throws IllegalArgumentException, which is not an IOException.
     */
    private boolean createFile(File f)
        throws IOException
    {
        File parentDir = f.getParentFile();
        if (parentDir == null)
        {
            throw new IllegalArgumentException("Invalid policy path, can not find parent dir.");
        }
        if (!parentDir.exists())
        {
            if (!parentDir.mkdirs())
            {
                LOGGER.error("create parent directory for policy file failed");
                return false;
            }
        }
        boolean flag = f.createNewFile();
        if (flag)
        {
            // This write happens only when the file was newly created, so an existing file is
            // never overwritten here.
            JsonMapperUtil.getMapper().writeValue(f, policyMap.values());
        }
        return flag;
    }
    
}
