/*
 * Builds the whitelist entries of one task group from a list of NEs and hands them to the agent
 * whitelist in a single replace call. It then answers with a success result that counts the
 * entries. Each NE contributes its base address and its local source addresses, deduplicated by
 * address string.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.WhitelistServiceDelegate;
import com.huawei.nce.collector.agent.services.model.NeInfo;
import com.huawei.nce.collector.agent.services.model.OperResult;
import com.huawei.nce.collector.common.model.WhitelistParam;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The whitelist of a task group: the addresses of the group's NEs (and the local source addresses
 * they report from) replace the group's whitelist.
 */
@Component
public class WhitelistServiceDelegateImpl implements WhitelistServiceDelegate {
    @Autowired
    private AgentWhitelist whitelist;

    @Override
    public OperResult updateWhitelist(HttpContext context, String taskGroupUuid, List<NeInfo> neInfos)
        throws ServiceException {
        // Keyed by address, so an address reported twice, by one NE or by several, yields one
        // entry, and entries keep first-seen order; an empty or fully skipped list gives an empty
        // map. Example: base ip A with local source ips [A, B, " "] gives two entries.
        Map<String, WhitelistParam> entries = new LinkedHashMap<>();
        for (NeInfo ne : neInfos) {
            if (ne == null || ne.getBaseInfo() == null) {
                continue;
            }
            add(entries, ne.getBaseInfo().getIp());
            if (ne.getBaseInfo().getLocalSrcIps() != null) {
                ne.getBaseInfo().getLocalSrcIps().forEach(ip -> add(entries, ip));
            }
        }
        // Runs after the loop so the group receives the whole set at once; if replace throws, the
        // exception propagates and no result is built.
        whitelist.replace(whitelist.field(taskGroupUuid), entries);
        OperResult result = new OperResult();
        result.setStatus(Boolean.TRUE);
        result.setErrorCode("unicollectagent.whitelist.success");
        result.setErrorMsg(entries.size() + " addresses in the whitelist of " + taskGroupUuid);
        return result;
    }

    private static void add(Map<String, WhitelistParam> entries, String ip) {
        if (StringUtils.isNotBlank(ip)) {
            WhitelistParam entry = new WhitelistParam();
            entry.setIp(ip);
            entries.put(ip, entry);
        }
    }
}
