/*
 * Lombok @Data holder of protocol login parameters.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class NetConfProtocolParam {
    private Integer port;
    /**
     * Serialized by Jackson as "username".
     */
    @JsonProperty("username")
    private String userName;
    private String psKey;
    private String type;
    /**
     * Defaults to false, not null.
     */
    private Boolean sslSwitch = false;

    @Override
    public String toString() {
        // Omits type and sslSwitch; a non-empty psKey prints as asterisks, while null or empty
        // prints as null.
        return "NetConfProtocolParam{" +
                "port=" + port +
                ", username='" + userName + '\'' +
                ", psKey='" + Optional.ofNullable(psKey).filter(StringUtils::isNotEmpty).map(s -> "******").orElse("null") + '\'' +
                '}';
    }
}
