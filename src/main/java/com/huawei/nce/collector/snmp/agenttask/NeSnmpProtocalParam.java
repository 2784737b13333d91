/*
 * Serializable SNMP parameter set for one element. It holds port and version as plain strings,
 * community strings, the encryption and authentication protocol names, their passwords and a user
 * name. The four char[] secrets are cloned in both directions, so no caller ever holds the stored
 * array. The String fields accept any text; this class does no range or format checks.
 */
package com.huawei.nce.collector.snmp.agenttask;

import java.io.Serializable;

public class NeSnmpProtocalParam implements Serializable {
  private static final long serialVersionUID = 2461425035770474003L;

  /**
   * Kept as a String, unlike the Integer port of NeProtocolConfig, so code that copies between the
   * two must convert it and handle non-numeric text.
   */
  private String port;

  private String version;

  private char[] readCommunity;

  private char[] writeCommunity;

  private String encryptProt;

  private String authProt;

  private char[] authProtPwd;

  private String username;

  private char[] encryptProtPwd;

  public char[] getReadCommunity() {
    // Returns a copy or null; because every secret getter clones, reading one twice yields two
    // distinct arrays with equal contents.
    return readCommunity == null ? null : this.readCommunity.clone();
  }

  public char[] getWriteCommunity() {
    return writeCommunity == null ? null : this.writeCommunity.clone();
  }

  public char[] getAuthProtPwd() {
    return authProtPwd == null ? null : this.authProtPwd.clone();
  }

  public char[] getEncryptProtPwd() {
    return encryptProtPwd == null ? null : this.encryptProtPwd.clone();
  }

  public void setReadCommunity(char[] readCommunity) {
    // Stores a private copy; null clears the value. Java serialization writes the stored array as
    // is, so the copy is what gets serialized.
    this.readCommunity = readCommunity == null ? null : readCommunity.clone();
  }

  public void setWriteCommunity(char[] writeCommunity) {
    this.writeCommunity = writeCommunity == null ? null : writeCommunity.clone();
  }

  public void setAuthProtPwd(char[] authProtPwd) {
    this.authProtPwd = authProtPwd == null ? null : authProtPwd.clone();
  }

  public void setEncryptProtPwd(char[] encryptProtPwd) {
    this.encryptProtPwd = encryptProtPwd == null ? null : encryptProtPwd.clone();
  }


  public String getPort() {
    return port;
  }

  public String getVersion() {
    return version;
  }

  public String getEncryptProt() {
    return encryptProt;
  }

  public String getAuthProt() {
    return authProt;
  }

  public String getUsername() {
    return username;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setEncryptProt(String encryptProt) {
    this.encryptProt = encryptProt;
  }

  public void setAuthProt(String authProt) {
    this.authProt = authProt;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
