/*
 * Reads and writes the on/off switch for issue northbound reporting. The switch is kept as a
 * module status record under a fixed module name and accessed through the DAO.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.service;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.anlycommon.model.NeModuleEnableStatusEntity;
import com.huawei.nce.analyzer.anlycommon.nbi.dao.NeModuleEnableStatusDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IssueNorthBoundEnableService {
    private static final String MODULE_NAME = "IssueNorthBound";

    @Autowired
    private NeModuleEnableStatusDao neModuleEnableStatusDao;

    /**
     * 获取特性开关操作
     *
     * @return 返回当前特性开关状态
     */
    public boolean isFeatureEnabled() {
        List<NeModuleEnableStatusEntity> entities = neModuleEnableStatusDao.queryModuleStatus(MODULE_NAME);
        // No stored record counts as disabled, so the feature stays off until a status has been
        // written. When several records come back, only the first one decides.
        if (CollectionUtil.isEmpty(entities)) {
            return false;
        }
        return entities.get(0).isEnableStatus();
    }

    /**
     * 更新开关操作
     *
     * @param enabled 要更新的特性开关状态
     */
    public void updateStatus(boolean enabled) {
        neModuleEnableStatusDao.updateModuleStatus(MODULE_NAME, enabled);
    }
}
