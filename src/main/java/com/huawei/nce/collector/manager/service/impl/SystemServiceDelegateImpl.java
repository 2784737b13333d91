/*
 * Reads and writes system configuration items by type and key through ManagerDao. Items of type
 * PASSWD are reachable only through the password methods: those store values encrypted with
 * CipherManagerProxy and return them decrypted one key at a time. The bulk read and the generic
 * update both refuse PASSWD. Plain single-key reads look only at type COMMON.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.manager.service.delegate.SystemServiceDelegate;
import com.huawei.nce.collector.manager.service.model.DefaultOperResult;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.QueryResult;
import com.huawei.nce.collector.manager.service.model.SystemConfig;
import com.huawei.nce.collector.manager.service.model.SystemConfigByTypeResult;

import java.util.Arrays;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The collector's system configuration (table ucm_system_config): items by type and key (type
 * COMMON unless given); passwords are kept encrypted with the platform cipher under type PASSWD.
 */
@Component
public class SystemServiceDelegateImpl implements SystemServiceDelegate {
    /**
     * Default type for updates that give none, and the only type getSystemConfig reads.
     */
    static final String COMMON = "COMMON";

    private static final String PASSWD = "PASSWD";

    private static final String SUCCESS = "unicollectmgr.systemConfig.success";

    @Autowired
    private ManagerDao dao;

    @Override
    public SystemConfigByTypeResult getSystemConfigByType(HttpContext context, String type) throws ServiceException {
        SystemConfigByTypeResult result = new SystemConfigByTypeResult();
        // Refused so that a bulk read never returns stored password values. The forbidden result
        // is returned without setting a status.
        if (PASSWD.equals(type)) {
            result.setErrorCode("unicollectmgr.systemConfig.forbidden");
            result.setErrorMsg("passwords are read one by one");
            return result;
        }
        for (Map<String, Object> row : dao.configsOfType(type)) {
            SystemConfig config = new SystemConfig();
            config.setType(type);
            config.setKey((String) row.get("config_key"));
            config.setValue((String) row.get("config_value"));
            result.getSystemConfigs().add(config);
        }
        result.setStatus(Boolean.TRUE);
        result.setErrorCode(SUCCESS);
        return result;
    }

    @Override
    public OperResult updateSystemConfig(HttpContext context, String key, String value, String type)
        throws ServiceException {
        // A null type means COMMON, so updateSystemConfig("k", "v", null) writes COMMON.k.
        String configType = type == null ? COMMON : type;
        // Blocks plain text from being written under the password type and so bypassing
        // encryption.
        if (PASSWD.equals(configType)) {
            return NeServiceDelegateImpl.fail("passwords are set through their pskey resource");
        }
        dao.setConfig(configType, key, value);
        OperResult result = NeServiceDelegateImpl.ok(configType + "." + key + " set");
        result.setErrorCode(SUCCESS);
        return result;
    }

    @Override
    public QueryResult getSystemConfig4Passwd(HttpContext context, String key) throws ServiceException {
        QueryResult result = new QueryResult();
        // A missing key is reported as notExist, which keeps it apart from a stored value that
        // cannot be decrypted.
        String stored = dao.getConfig(PASSWD, key);
        if (stored == null) {
            result.setErrorCode("unicollectmgr.systemConfig.notExist");
            result.setErrorMsg("no password " + key);
            return result;
        }
        // A null from decryption marks the read as failed with decryptFailed, and the result field
        // stays null.
        result.setResult(CipherManagerProxy.decryptFromStr(stored));
        result.setStatus(result.getResult() != null);
        result.setErrorCode(result.getResult() != null ? SUCCESS : "unicollectmgr.systemConfig.decryptFailed");
        return result;
    }

    @Override
    public OperResult updateSystemConfig4Passwd(HttpContext context, String key, char[] value)
        throws ServiceException {
        // The caller's character array is zeroed right after encryption, before the result is
        // checked, so it is cleared on both the success and the failure path.
        String encrypted = CipherManagerProxy.encryptToString(value);
        Arrays.fill(value, '\0');
        if (encrypted == null) {
            return NeServiceDelegateImpl.fail("password " + key + " can not be encrypted");
        }
        dao.setConfig(PASSWD, key, encrypted);
        OperResult result = NeServiceDelegateImpl.ok("password " + key + " set");
        result.setErrorCode(SUCCESS);
        return result;
    }

    @Override
    public DefaultOperResult getSystemConfig(HttpContext context, String key) throws ServiceException {
        DefaultOperResult result = new DefaultOperResult();
        // Looks only under COMMON. The status and error code tell a missing key apart from a found
        // one.
        String value = dao.getConfig(COMMON, key);
        result.setStatus(value != null);
        result.setErrorCode(value != null ? SUCCESS : "unicollectmgr.systemConfig.notExist");
        result.setData(value);
        return result;
    }
}
