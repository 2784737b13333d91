/*
 * Reads and writes the agent's SSL settings file as JSON through ManagerClient's mapper.
 * updateSslProtocol loads the file, or starts from an empty config, then replaces each given
 * item's enabled values after checking them against the item's known values, and writes the whole
 * config back. checkSslProtocol loads the same file and grades each enabled value: a value the
 * item marks insecure raises HIGH, while a value missing from the baseline's list for that item
 * raises at least MEDIUM. Both methods locate the file through file() and parse it through load().
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.SecurityConfigMgrDelegate;
import com.huawei.nce.collector.agent.services.model.RestResponse;
import com.huawei.nce.collector.agent.services.model.SecurityConfigCheckResponse;
import com.huawei.nce.collector.agent.services.model.SecurityConfigUpdateParam;
import com.huawei.nce.collector.agent.services.model.SslBaseline;
import com.huawei.nce.collector.common.model.security.SecurityConfig;
import com.huawei.nce.collector.common.model.security.SecurityConfigItem;
import com.huawei.nce.collector.common.model.security.SecurityRiskLevelEnum;
import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * SSL settings of the agent (APP_ROOT/conf/agentconf/UniCollectAgentService_ssl.json, which the
 * agent's TLS receivers read for their cipher suites): an item's enabled values are replaced, each
 * checked against the values the item knows; and the enabled values are checked against a
 * baseline: one the item marks insecure is a high risk, one outside the baseline a medium risk.
 */
@Component
public class SecurityConfigMgrDelegateImpl implements SecurityConfigMgrDelegate {
    /**
     * Synchronized, so two updates cannot interleave their read, change and write of the same file
     * and lose one another's items.
     */
    @Override
    public synchronized RestResponse updateSslProtocol(HttpContext context, SecurityConfigUpdateParam param)
        throws ServiceException {
        RestResponse response = new RestResponse();
        // A null param, a null item map or an empty item map is answered with the paramsWrong
        // code, and nothing is read or written.
        if (param == null || param.getItems() == null || param.getItems().isEmpty()) {
            response.setErrorCode("unicollectagent.security.paramsWrong");
            response.setErrorMsg("no item to update");
            return response;
        }
        File file = file();
        SecurityConfig config = load(file);
        if (config == null) {
            config = new SecurityConfig();
        }
        for (Map.Entry<String, List<String>> update : param.getItems().entrySet()) {
            // An item not yet in the file is created, so an update can add a new key.
            SecurityConfigItem item = config.getItems().computeIfAbsent(update.getKey(), key -> new SecurityConfigItem());
            // The known values are the secure and insecure lists together; when both are empty,
            // every value is accepted.
            List<String> known = new ArrayList<>(item.getSecurity());
            known.addAll(item.getInSecurity());
            for (String value : update.getValue()) {
                // The first unknown value ends the request before the write. Earlier items changed
                // in memory are therefore never saved. For example, known [A, B] and update [A, C]
                // fail on C.
                if (!known.isEmpty() && !known.contains(value)) {
                    response.setErrorCode("unicollectagent.security.paramsWrong");
                    response.setErrorMsg(value + " is not a value of " + update.getKey());
                    return response;
                }
            }
            item.setEnable(new ArrayList<>(update.getValue()));
        }
        try {
            // The parent folders are created first so the write also works when conf/agentconf is
            // missing.
            file.getParentFile().mkdirs();
            ManagerClient.MAPPER.writerWithDefaultPrettyPrinter().writeValue(file, config);
        } catch (IOException e) {
            throw new ServiceException("ssl settings not written: " + e.getMessage());
        }
        response.setErrorCode("unicollectagent.security.success");
        response.setErrorMsg("Successful.");
        return response;
    }

    @Override
    public SecurityConfigCheckResponse checkSslProtocol(HttpContext context, SslBaseline baseline)
        throws ServiceException {
        SecurityConfigCheckResponse response = new SecurityConfigCheckResponse();
        SecurityConfig config = load(file());
        // A missing settings file is answered with the noConfig code, and no risk level is set.
        if (config == null) {
            response.setErrorCode("unicollectagent.security.noConfig");
            response.setErrorMsg("the agent has no ssl settings");
            return response;
        }
        SecurityRiskLevelEnum level = SecurityRiskLevelEnum.NORMAL;
        for (Map.Entry<String, SecurityConfigItem> entry : config.getItems().entrySet()) {
            // With no baseline, or no baseline entry for this item, only the insecure check
            // applies to that item's values.
            List<String> allowed = baseline == null || baseline.getItems() == null ? null
                : baseline.getItems().get(entry.getKey());
            List<String> risks = new ArrayList<>();
            for (String value : entry.getValue().getEnable()) {
                if (entry.getValue().getInSecurity().contains(value)) {
                    risks.add(value);
                    // HIGH is assigned directly, and the MEDIUM branch never lowers it, so the
                    // final level is the highest risk found across all items.
                    level = SecurityRiskLevelEnum.HIGH;
                } else if (allowed != null && !allowed.contains(value)) {
                    risks.add(value);
                    // Raises the level only when it ranks below MEDIUM by getValue. For example,
                    // enabled [X, Y] with X insecure and Y outside the baseline lists both values
                    // and ends at HIGH.
                    level = level.getValue() < SecurityRiskLevelEnum.MEDIUM.getValue() ? SecurityRiskLevelEnum.MEDIUM
                        : level;
                }
            }
            // Only items with at least one risky value appear in riskItems.
            if (!risks.isEmpty()) {
                response.getRiskItems().put(entry.getKey(), risks);
            }
        }
        response.setRiskLevel(level.name());
        response.setErrorCode("unicollectagent.security.success");
        response.setErrorMsg("Successful.");
        return response;
    }

    private static File file() {
        return new File(EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf" + File.separator
            + "agentconf" + File.separator + "UniCollectAgentService_ssl.json");
    }

    private static SecurityConfig load(File file) throws ServiceException {
        if (!file.exists()) {
            return null;
        }
        try {
            return ManagerClient.MAPPER.readValue(file, SecurityConfig.class);
        } catch (IOException e) {
            throw new ServiceException("ssl settings not readable: " + e.getMessage());
        }
    }
}
