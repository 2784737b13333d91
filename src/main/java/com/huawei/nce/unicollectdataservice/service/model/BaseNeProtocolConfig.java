/*
 * Describes how to reach one network element over a chosen access protocol. It holds the protocol
 * type and port, login credentials, SNMP version and community strings, and the encryption and
 * authentication algorithms with their keys, plus an SSL switch. Secret values are held as char
 * arrays, and Bean Validation bounds their lengths. Only type and port carry @NotNull.
 */
package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Unknown JSON properties are ignored, and Jackson reads fields directly because getter and setter
 * auto-detection is off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BaseNeProtocolConfig {

  /**
   * Lists the access protocols accepted in the type property; each serializes as its own name.
   */
  public enum TypeEnum {
    @JsonProperty("SNMP")SNMP,
    @JsonProperty("NETCONF")NETCONF,
    @JsonProperty("SSH")SSH,
    @JsonProperty("QX")QX,
    @JsonProperty("MML")MML,
    @JsonProperty("HFCP")HFCP,
    @JsonProperty("HFTP")HFTP,
    @JsonProperty("EQX")EQX,
    @JsonProperty("SFTP")SFTP,
    @JsonProperty("TELNET")TELNET
  }

  /**
   * Required, with no default, so a payload without type fails validation.
   */
  @JsonProperty("type")
  @NotNull
  private TypeEnum type = null;

  /**
   * Required and bounded to 1 through 65535, so 22 passes while 0 or 70000 fail.
   */
  @JsonProperty("port")
  @Min(1)
  @Max(65535)
  @NotNull
  @Valid
  private Integer port = null;

  /**
   * Must be one or more characters with no form feed, newline, carriage return, tab, vertical
   * whitespace or angle brackets, up to 120 characters; null passes.
   */
  @JsonProperty("username")
  @Size(max=120)
  @Pattern(regexp="[^\\f\\n\\r\\t\\v<>]+")
  @Valid
  private String username = null;

  @JsonProperty("psKey")
  @Size(max=120)
  @Valid
  private char[] psKey = null;

  public enum VersionEnum {
    @JsonProperty("V1")V1,
    @JsonProperty("V2C")V2C,
    @JsonProperty("V3")V3
  }

  /**
   * Defaults to V2C, so a payload that omits version keeps V2C rather than null.
   */
  @JsonProperty("version")
  private VersionEnum version = VersionEnum.V2C;

  /**
   * Allows up to 8192 characters; it stays null when absent.
   */
  @JsonProperty("readCommunity")
  @Size(max=8192)
  @Valid
  private char[] readCommunity = null;

  @JsonProperty("writeCommunity")
  @Size(max=8192)
  @Valid
  private char[] writeCommunity = null;

  /**
   * Lists the cipher choices. 3DES and TRI_DES are separate constants, and NO_PRIV is a selectable
   * value distinct from null.
   */
  public enum EncryptTypeEnum {
    @JsonProperty("DES56")DES56,
    @JsonProperty("AES128")AES128,
    /**
     * A Java identifier cannot start with a digit, so the constant is named _3DES while its JSON
     * name stays 3DES.
     */
    @JsonProperty("3DES")_3DES,
    @JsonProperty("TRI_DES")TRI_DES,
    @JsonProperty("AES192")AES192,
    @JsonProperty("AES256")AES256,
    @JsonProperty("NO_PRIV")NO_PRIV
  }

  /**
   * Has no validation or default, so null is accepted.
   */
  @JsonProperty("encryptType")
  private EncryptTypeEnum encryptType = null;

  @JsonProperty("encryptPwd")
  @Size(max=4096)
  @Valid
  private char[] encryptPwd = null;

  /**
   * Lists the authentication hash choices, with NO_AUTH as an explicit value; each maps to its own
   * name in JSON.
   */
  public enum AuthTypeEnum {
    @JsonProperty("MD5")MD5,
    @JsonProperty("SHA")SHA,
    @JsonProperty("SHA2_HMAC128SHA224")SHA2_HMAC128SHA224,
    @JsonProperty("SHA2_HMAC192SHA256")SHA2_HMAC192SHA256,
    @JsonProperty("SHA2_HMAC256SHA384")SHA2_HMAC256SHA384,
    @JsonProperty("SHA2_HMAC384SHA512")SHA2_HMAC384SHA512,
    @JsonProperty("NO_AUTH")NO_AUTH
  }

  @JsonProperty("authType")
  private AuthTypeEnum authType = null;

  @JsonProperty("authPwd")
  @Size(max=4096)
  @Valid
  private char[] authPwd = null;

  /**
   * Defaults to true, so SSL stays on unless a payload sends false or null explicitly.
   */
  @JsonProperty("sslSwitch")
  @Valid
  private Boolean sslSwitch = true;


  /**
   * Network element access type
   *
   * @return type
   **/
  @JsonProperty("type")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  /**
   * Login port
   *
   * @return port
   **/
  @JsonProperty("port")
  public Integer getPort() {
    return port;
  }

  public void setPort(Integer port) {
    this.port = port;
  }

  /**
   * User name of the network element device
   *
   * @return username
   **/
  @JsonProperty("username")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * NE password
   *
   * @return psKey
   **/
  @JsonProperty("psKey")
  public char[] getPsKey() {
    return psKey;
  }

  /**
   * Accessors hand over the array reference itself, so clearing the returned array also clears the
   * stored key.
   */
  public void setPsKey(char[] psKey) {
    this.psKey = psKey;
  }

  /**
   * SNMP version
   *
   * @return version
   **/
  @JsonProperty("version")
  public VersionEnum getVersion() {
    return version;
  }

  public void setVersion(VersionEnum version) {
    this.version = version;
  }

  /**
   * Read community
   *
   * @return readCommunity
   **/
  @JsonProperty("readCommunity")
  public char[] getReadCommunity() {
    return readCommunity;
  }

  public void setReadCommunity(char[] readCommunity) {
    this.readCommunity = readCommunity;
  }

  /**
   * Write community
   *
   * @return writeCommunity
   **/
  @JsonProperty("writeCommunity")
  public char[] getWriteCommunity() {
    return writeCommunity;
  }

  public void setWriteCommunity(char[] writeCommunity) {
    this.writeCommunity = writeCommunity;
  }

  /**
   * Encryption algorithm
   *
   * @return encryptType
   **/
  @JsonProperty("encryptType")
  public EncryptTypeEnum getEncryptType() {
    return encryptType;
  }

  public void setEncryptType(EncryptTypeEnum encryptType) {
    this.encryptType = encryptType;
  }

  /**
   * Encryption key
   *
   * @return encryptPwd
   **/
  @JsonProperty("encryptPwd")
  public char[] getEncryptPwd() {
    return encryptPwd;
  }

  public void setEncryptPwd(char[] encryptPwd) {
    this.encryptPwd = encryptPwd;
  }

  /**
   * Authentication algorithm
   *
   * @return authType
   **/
  @JsonProperty("authType")
  public AuthTypeEnum getAuthType() {
    return authType;
  }

  public void setAuthType(AuthTypeEnum authType) {
    this.authType = authType;
  }

  /**
   * Authentication Key
   *
   * @return authPwd
   **/
  @JsonProperty("authPwd")
  public char[] getAuthPwd() {
    return authPwd;
  }

  public void setAuthPwd(char[] authPwd) {
    this.authPwd = authPwd;
  }

  /**
   * Switch for ssl communication. True means using ssl when creating the connection.
   *
   * @return sslSwitch
   **/
  @JsonProperty("sslSwitch")
  public Boolean getSslSwitch() {
    return sslSwitch;
  }

  public void setSslSwitch(Boolean sslSwitch) {
    this.sslSwitch = sslSwitch;
  }

}
