/*
 * Holds the settings for reaching a device over SNMP: version, port, community strings, timeout
 * and retry counts, privacy and authentication protocol codes with their passwords, and a user,
 * environment name and engine id. JSON keys use snake_case, unknown keys are dropped, and Bean
 * Validation limits each value's length, pattern or range. Secrets are kept as char arrays, and
 * each getter returns the stored array itself.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SnmpParam.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpParam {
    /**
     * Combined with the pattern, which must match the whole string, only the single characters
     * "1", "2" or "3" pass; null passes both rules.
     */
    @JsonProperty("version")
    @Size(min = 0, max = 64)
    @Pattern(regexp = "[1-3]")
    @Valid
    private String version = null;

    /**
     * Kept as text of up to 10 characters with no numeric check here, unlike the Integer port in
     * SnmpProtocolParam.
     */
    @JsonProperty("port")
    @Size(max = 10)
    @Valid
    private String port = null;

    /**
     * Must hold 1 to 256 characters when present, so an empty array fails while null passes; the
     * write community below may be empty.
     */
    @JsonProperty("read_community")
    @Size(min = 1, max = 256)
    @Valid
    private char[] readCommunity = null;

    @JsonProperty("write_community")
    @Size(min = 0, max = 256)
    @Valid
    private char[] writeCommunity = null;

    /**
     * Defaults to 0, which lies inside the allowed range of 0 to 60; a JSON null clears the
     * default and still passes the range check.
     */
    @JsonProperty("timeout")
    @Min(0L)
    @Max(60L)
    @Valid
    private Integer timeout = 0;

    /**
     * Defaults to 3 and is limited to 0 to 20; as with timeout, a value omitted from the JSON
     * keeps the default.
     */
    @JsonProperty("retries")
    @Min(0L)
    @Max(20L)
    @Valid
    private Integer retries = 3;

    /**
     * A numeric protocol code with a default of 46 and no range rule, so any integer passes
     * validation.
     */
    @JsonProperty("encrypt_prot")
    @Valid
    private Integer encryptProt = 46;

    /**
     * Password text of up to 4096 characters; authProtPwd has the same limit.
     */
    @JsonProperty("encrypt_prot_pwd")
    @Size(max = 4096)
    @Valid
    private char[] encryptProtPwd = null;

    /**
     * A numeric code defaulting to 20, likewise unchecked by any range rule.
     */
    @JsonProperty("auth_prot")
    @Valid
    private Integer authProt = 20;

    @JsonProperty("auth_prot_pwd")
    @Size(max = 4096)
    @Valid
    private char[] authProtPwd = null;

    /**
     * Up to 128 characters. The pattern rejects any value holding a tab or a vertical whitespace
     * character such as a line feed, carriage return or form feed. envName and engineId use the
     * same pattern with a limit of 256.
     */
    @JsonProperty("ne_user")
    @Size(min = 0, max = 128)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    private String neUser = null;

    @JsonProperty("env_name")
    @Size(min = 0, max = 256)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    private String envName = null;

    @JsonProperty("engine_id")
    @Size(min = 0, max = 256)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    private String engineId = null;

    /**
     * snmp version.
     *
     * @return String snmp version
     */
    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * port.
     *
     * @return String port
     */
    @JsonProperty("port")
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Read Community.
     *
     * @return char[] read community
     */
    @JsonProperty("read_community")
    public char[] getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * write community.
     *
     * @return char[] write community
     */
    @JsonProperty("write_community")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * snmp timeout.
     *
     * @return Integer timeout
     */
    @JsonProperty("timeout")
    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * retries.
     *
     * @return Integer retries
     */
    @JsonProperty("retries")
    public Integer getRetries() {
        return retries;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    /**
     * encryption protocol.
     *
     * @return Integer encryption protocol
     */
    @JsonProperty("encrypt_prot")
    public Integer getEncryptProt() {
        return encryptProt;
    }

    public void setEncryptProt(Integer encryptProt) {
        this.encryptProt = encryptProt;
    }

    /**
     * encryption protocol password.
     *
     * @return char[] encryption protocol password
     */
    @JsonProperty("encrypt_prot_pwd")
    public char[] getEncryptProtPwd() {
        return encryptProtPwd;
    }

    public void setEncryptProtPwd(char[] encryptProtPwd) {
        this.encryptProtPwd = encryptProtPwd;
    }

    /**
     * An authentication protocol.
     *
     * @return Integer An authentication protocol
     */
    @JsonProperty("auth_prot")
    public Integer getAuthProt() {
        return authProt;
    }

    public void setAuthProt(Integer authProt) {
        this.authProt = authProt;
    }

    /**
     * An authentication protocol password.
     *
     * @return char[] authentication protocol password
     */
    @JsonProperty("auth_prot_pwd")
    public char[] getAuthProtPwd() {
        return authProtPwd;
    }

    public void setAuthProtPwd(char[] authProtPwd) {
        this.authProtPwd = authProtPwd;
    }

    /**
     * An value of user name.
     *
     * @return String user name
     */
    @JsonProperty("ne_user")
    public String getNeUser() {
        return neUser;
    }

    public void setNeUser(String neUser) {
        this.neUser = neUser;
    }

    /**
     * An environment name.
     *
     * @return String environment name
     */
    @JsonProperty("env_name")
    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }

    /**
     * A engine id.
     *
     * @return String engine id
     */
    @JsonProperty("engine_id")
    public String getEngineId() {
        return engineId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }
}
