/*
 * Holds SNMP connection settings exchanged as JSON with snake_case names: version, port, community
 * strings, timeout and retry limits, numeric protocol codes with their passwords, and three
 * free-text identifiers. Jackson binds the fields directly and ignores unknown properties, while
 * the javax.validation annotations take effect only when a validator is run on the object. Secrets
 * are held as char arrays, and every getter returns the stored reference, so changing a returned
 * array changes this object.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpParam  {

    /**
     * The pattern admits exactly one character, 1, 2 or 3, so the 64-character size limit never
     * binds. Null passes because neither constraint checks null.
     */
    @Size(max = 64, min = 0)
    @Pattern(regexp = "[1-3]")
    @Valid
    @JsonProperty("version")
    private String version = null;

    /**
     * Only the length is limited, to 10 characters; nothing here checks that the value is numeric
     * or within a port range.
     */
    @Size(max = 10)
    @Valid
    @JsonProperty("port")
    private String port = null;

    /**
     * When present, the read community must have 1 to 256 characters, so an empty array fails and
     * null passes; the write community below accepts an empty array.
     */
    @Size(max = 256, min = 1)
    @Valid
    @JsonProperty("read_community")
    private char[] readCommunity = null;

    @Size(max = 256, min = 0)
    @Valid
    @JsonProperty("write_community")
    private char[] writeCommunity = null;

    /**
     * Accepts 0 through 60 and defaults to 0 when the JSON omits timeout.
     */
    @Min(0L)
    @Max(60L)
    @Valid
    @JsonProperty("timeout")
    private Integer timeout = 0;

    @Min(0L)
    @Max(20L)
    @Valid
    @JsonProperty("retries")
    private Integer retries = 3;

    /**
     * Numeric protocol codes default to 46 here and 20 for authProt. Neither carries a range
     * constraint, so any Integer, including null, passes validation.
     */
    @Valid
    @JsonProperty("encrypt_prot")
    private Integer encryptProt = 46;

    /**
     * Both protocol passwords allow up to 4096 characters with no minimum, so an empty array is
     * accepted.
     */
    @Size(max = 4096)
    @Valid
    @JsonProperty("encrypt_prot_pwd")
    private char[] encryptProtPwd = null;

    @Valid
    @JsonProperty("auth_prot")
    private Integer authProt = 20;

    @Size(max = 4096)
    @Valid
    @JsonProperty("auth_prot_pwd")
    private char[] authProtPwd = null;

    /**
     * The user, environment and engine fields share a character-class pattern that rejects any
     * form feed, newline, carriage return, tab or vertical-whitespace character anywhere in the
     * value. An empty string matches; a value with a tab inside fails.
     */
    @Size(max = 128, min = 0)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("ne_user")
    private String neUser = null;

    @Size(max = 256, min = 0)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("env_name")
    private String envName = null;

    @Size(max = 256, min = 0)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("engine_id")
    private String engineId = null;

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("port")
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @JsonProperty("read_community")
    public char[] getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    @JsonProperty("write_community")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    @JsonProperty("timeout")
    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    @JsonProperty("retries")
    public Integer getRetries() {
        return retries;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    @JsonProperty("encrypt_prot")
    public Integer getEncryptProt() {
        return encryptProt;
    }

    public void setEncryptProt(Integer encryptProt) {
        this.encryptProt = encryptProt;
    }

    @JsonProperty("encrypt_prot_pwd")
    public char[] getEncryptProtPwd() {
        return encryptProtPwd;
    }

    public void setEncryptProtPwd(char[] encryptProtPwd) {
        this.encryptProtPwd = encryptProtPwd;
    }

    @JsonProperty("auth_prot")
    public Integer getAuthProt() {
        return authProt;
    }

    public void setAuthProt(Integer authProt) {
        this.authProt = authProt;
    }

    @JsonProperty("auth_prot_pwd")
    public char[] getAuthProtPwd() {
        return authProtPwd;
    }

    public void setAuthProtPwd(char[] authProtPwd) {
        this.authProtPwd = authProtPwd;
    }

    @JsonProperty("ne_user")
    public String getNeUser() {
        return neUser;
    }

    public void setNeUser(String neUser) {
        this.neUser = neUser;
    }

    @JsonProperty("env_name")
    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }

    @JsonProperty("engine_id")
    public String getEngineId() {
        return engineId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }
}
