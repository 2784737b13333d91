/*
 * Request body that links SSH key strings to a network element and an SNMP parameter entry, with
 * validation constraints on size and allowed characters. Constraints only apply when a validator
 * runs, and null values pass both @Size and @Pattern.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SSHKeyParam {
    @JsonProperty("neId")
    @Valid
    @Size(max = 36,min = 0)
    private String neId = null;

    /**
     * The pattern is a negated character class with +, so the whole value must be one or more
     * characters with none of CR, LF, quotes, %, /, ;, ^, |, &, $, <, >, brackets or parentheses.
     * For example, "ab;c" fails, and "" also fails, even though the size bound allows 0.
     */
    @JsonProperty("snmpId")
    @Valid
    @Size(max = 36,min = 0)
    @Pattern(regexp = "[^\\r\\n\"\'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
    private String snmpId = null;

    @JsonProperty("neSshKey")
    @Valid
    @Size(max = 255,min = 0)
    @Pattern(regexp = "[^\\r\\n\"\'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
    private String neSshKey = null;

    /**
     * Only the length limit of 255 applies here, and unlike neSshKey this field has no character
     * restriction.
     */
    @JsonProperty("userSshKey")
    @Valid
    @Size(max = 255,min = 0)
    private String userSshKey = null;

    @JsonProperty("neId")
    public String getNeId(){
        return neId;
    }

    public void setNeId(String neId){
        this.neId = neId;
    }

    @JsonProperty("snmpId")
    public String getSnmpId(){
        return snmpId;
    }

    public void setSnmpId(String snmpId){
        this.snmpId = snmpId;
    }

    @JsonProperty("neSshKey")
    public String getNeSshKey(){
        return neSshKey;
    }

    public void setNeSshKey(String neSshKey){
        this.neSshKey = neSshKey;
    }

    @JsonProperty("userSshKey")
    public String getUserSshKey(){
        return userSshKey;
    }

    public void setUserSshKey(String userSshKey){
        this.userSshKey = userSshKey;
    }

}
