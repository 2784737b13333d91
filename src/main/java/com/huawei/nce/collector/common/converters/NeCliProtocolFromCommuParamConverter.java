/*
 * Builds a CLI protocol config from a communication parameter's content map by reading user name,
 * password and port, then adds SSL settings when the type is QX. The lambda runs only through
 * EntityConverter.convert, so the parameter itself is never null here. The map and its values are
 * read without checks, so this relies on the caller having validated them first.
 */
package com.huawei.nce.collector.common.converters;

import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.model.CommuParamTypeEnum;
import com.huawei.nce.collector.common.model.NeCommuParam;
import com.huawei.nce.collector.common.model.NeConnectionTypeEnum;
import com.huawei.nce.collector.common.model.protocol.NeCliProtocolConfig;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述：通信参数转化为对应协议的协议配置
 */
public class NeCliProtocolFromCommuParamConverter extends EntityConverter<NeCommuParam, NeCliProtocolConfig> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeCliProtocolFromCommuParamConverter.class);

    public NeCliProtocolFromCommuParamConverter() {
        super(neCommuParam -> {
            Map<String, Object> paramContent = neCommuParam.getCommuParamContent();
            NeCliProtocolConfig neCliProtocolConfig = new NeCliProtocolConfig();
            neCliProtocolConfig.setUsername(String.valueOf(paramContent.get("userName")));
            // String.valueOf turns a missing entry into the text "null" rather than failing.
            // toCharArray copies the characters, so wiping the string afterwards leaves the
            // config's array intact.
            String psKey = String.valueOf(paramContent.get("pwd"));
            neCliProtocolConfig.setPsKey(psKey.toCharArray());
            CipherManagerProxy.forceClearString(psKey);
            // Throws NumberFormatException for a non-numeric port, which is why
            // NeCommuParamsHandler checks the port text against its pattern first.
            neCliProtocolConfig.setPort(Integer.parseInt(String.valueOf(paramContent.get("port"))));
            if (neCommuParam.getCommuParamType() == null) {
                LOGGER.info("ne commu param type is empty");
                return neCliProtocolConfig;
            }

            if (neCommuParam.getCommuParamType() == CommuParamTypeEnum.QX) {
                // SSL is on only when connectionType equals SSL, ignoring case. For example, "ssl"
                // turns it on, while "TLS" or a missing value leaves it off.
                boolean sslSwitch = StringUtils.equalsIgnoreCase(String.valueOf(paramContent.get("connectionType")), NeConnectionTypeEnum.SSL.name());
                neCliProtocolConfig.setSslSwitch(sslSwitch);
                if (sslSwitch) {
                    neCliProtocolConfig.setSslCertificateServiceId(String.valueOf(paramContent.get("sslCertificate")));
                }
            } else if (neCommuParam.getCommuParamType() == CommuParamTypeEnum.STELNET) {
                LOGGER.info("the auth mode of stelnet is {}", paramContent.get("authMode"));
            }
            return neCliProtocolConfig;
        });
    }
}
