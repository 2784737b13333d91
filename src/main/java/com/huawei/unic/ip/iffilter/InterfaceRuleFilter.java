/*
 * Eagerly created singleton that loads intefaceRule.properties from the classpath once and turns
 * it into InterfaceFilterRuleModel rules. It builds one rule per comma-separated interfaceType
 * entry, and all of them share the single interfaceStatus value. If either key is missing or
 * empty, the rule list stays empty, which the filter checks treat as accepting everything.
 */
package com.huawei.unic.ip.iffilter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.unic.ip.model.InterfaceFilterRuleModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public final class InterfaceRuleFilter {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InterfaceRuleFilter.class);

    private static final String INTERFACERULE = "intefaceRule.properties";
    /**
     * Created during class initialization, so the file is read once per class loader, and later
     * edits to it are not picked up.
     */
    private static final InterfaceRuleFilter INSTANCE = new InterfaceRuleFilter();
    private final Properties pros = new Properties();
    /**
     * Typed as Object; consumers cast each element to InterfaceFilterRuleModel.
     */
    private final List<Object> interfaceRuleFilters = new ArrayList<>();

    private InterfaceRuleFilter() {
        init();

        // 获取 interfaceType 和 interfaceStatus
        String interType = pros.getProperty("interfaceType");
        String status;
        // This is logged and the instance is left with no rules.
        if (StringUtils.isEmpty(interType) || StringUtils.isEmpty(pros.getProperty("interfaceStatus"))) {
            LOGGER.error("interfaceRules is not valid! ");
            return;
        }

        status = pros.getProperty("interfaceStatus");
        // 每种接口类型构造一条规则
        List<String> types = Arrays.asList(interType.split(","));
        types.forEach(type -> {
            InterfaceFilterRuleModel interfaceModel = new InterfaceFilterRuleModel();
            interfaceModel.setInterfaceType(type);
            interfaceModel.setInterfaceStatus(status);
            interfaceRuleFilters.add(interfaceModel);
        });
    }

    public static InterfaceRuleFilter getInstance() {
        return INSTANCE;
    }

    private void init() {
        String path = String.format(Locale.ENGLISH, "%s/%s/%s", "config", "IPIfConvertor", INTERFACERULE);

        InputStream ips = null;
        try {
            ips = getClass().getClassLoader().getResourceAsStream(path);
            pros.load(ips);
        } catch (IOException e) {
            LOGGER.error("Load InterfaceRule properties error! ", e);
        } finally {
            try {
                if (null != ips) {
                    ips.close();
                }
            } catch (IOException exec) {
                LOGGER.error("close InterfaceRule properties error! ", exec);
            }
        }
    }

    /**
     * Returns the live list itself, which TaskInterfaceFilterMemory shares among every task it
     * refreshes.
     */
    public List<Object> getInterfaceRules() {
        return this.interfaceRuleFilters;
    }
}
