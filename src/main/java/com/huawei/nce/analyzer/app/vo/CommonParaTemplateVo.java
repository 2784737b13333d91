package com.huawei.nce.analyzer.app.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumSuperOperate;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumSuperSwitch;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * 公共参数
 */
public class CommonParaTemplateVo {
	private String uuid;

	/**
	 * Required, 1 to 32 chars. The pattern rejects CR, LF, quotes, %, /, ;, ^, |, &, $, angle
	 * brackets, square brackets and parentheses.
	 */
	@NotNull
	@Size(min = 1, max = 32)
	@Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
	private String name;

	// IPv4地址，可带掩码长度
	@Pattern(regexp = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)"
			+ "\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)(/([12]\\d|3[012]|\\d))?$")
	@JsonProperty("ip_addr")
	private String ipAddr;

	@Size(max = 32)
    @JsonProperty("loginType")
	@Pattern(regexp = "SSH|TELNET|NETCONF")
	private String protocol;

	@Size(max = 32)
	private String version;

	@Size(max = 32)
	@NotNull
	@Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
    @JsonProperty("userName")
	private String user;

	/**
	 * Any characters except CR and LF, 1 to 32 long. This is the value toCommonParaMap exposes
	 * under "password".
	 */
	@NotNull
    @Pattern(regexp = "[^\\r\\n]+")
    @Size(min = 1, max = 32)
	private String password;

	@JsonProperty("port")
	@NotNull
    @DecimalMin(value = "1")
	@DecimalMax(value = "50000")
	private int portNumber;

    /**
     * repeatTime and overtime have no bounds and default to 0 when absent.
     */
    @JsonProperty("repeat_time")
	private int repeatTime;
	private int overtime;
	@Size(max = 32)
	@JsonProperty("safe_user")
	private String safeUser;

	@Size(max = 32)
	@JsonProperty("certf_protcl")
	private String certfProtcl;

	@Size(max = 128)
	@JsonProperty("safe_level")
	private String safeLevel;

	@Size(max = 512)
	@JsonProperty("certf_passwd")
	private String certfPasswd;

    @Size(max = 32)
    @JsonProperty("encrypt_protcl")
	private String encryptProtcl;

	@Size(max = 512)
	@JsonProperty("encrypt_passwd")
	private String encryptPasswd;


	/**
	 * 只读snmp团体名（密文）
	 */
	@Size(max = 512)
	@JsonProperty("community_rd")
	private String communityRd;

	/**
	 * 读写snmp团体名（密文）
	 */
	@Size(max = 512)
	@JsonProperty("community_wr")
	private String communityWr;


	@Size(max = 512)
	private String neSshKey;

	@Size(max = 512)
	@JsonProperty("usersshkey")
	private String userSshKey;

	@Size(min = 1, max = 32)
	private String superPassword;

	// 缺省值为：2
	@Min(0)
	@Max(15)
	private int superLevel = 2;

	// 缺省值为：DISABLED
	private EnumSuperSwitch enableSuper = EnumSuperSwitch.DISABLED;

	// 缺省值为：NO_OPERATE
	private EnumSuperOperate superOperate = EnumSuperOperate.NO_OPERATE;

	/**
	 * 转换为Map
	 * @return 公共参数Map
	 */
	public Map toCommonParaMap() {
		// The LinkedHashMap keeps keys in this order: name, protocol, port_number, user_name,
		// password, then uuid. These keys are snake_case and differ from the JSON names on the
		// fields. Only these six values are copied, and all but uuid are put even when null.
		Map<String, Object> commonParaMap = new LinkedHashMap<String, Object>();
		commonParaMap.put("name", this.name);
		commonParaMap.put("protocol", this.protocol);
		commonParaMap.put("port_number", this.portNumber);
		commonParaMap.put("user_name", this.user);
		commonParaMap.put("password", this.password);
		// isEmpty treats null and "" alike, so a missing uuid omits the key rather than mapping it
		// to null.
		if (!StringUtils.isEmpty(this.uuid)) {
			commonParaMap.put("uuid", this.uuid);
		}

		return commonParaMap;
	}


	/**
	 * 获取uuid
	 * @return uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * 设置uuid
	 * @param uuid uuid
	 */
	public void setUuid(final String uuid) {
		this.uuid = uuid;
	}

	/**
	 * 获取名称
	 * @return 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置名称
	 * @param name 名称
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * 获取地址
	 * @return 地址
	 */
	public String getIpAddr() {
		return ipAddr;
	}

	/**
	 * 设置地址
	 *
	 * @param ipAddr 地址
	 */
	@JsonProperty("ip_addr")
	public void setIpAddr(final String ipAddr) {
		this.ipAddr = ipAddr;
	}

	/**
	 * 获取协议
	 * @return 协议
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * 设置协议
	 * @param protocol 协议
	 */
    @JsonProperty("loginType")
	public void setProtocol(final String protocol) {
		this.protocol = protocol;
	}

	/**
	 * 获取版本
	 * @return 版本
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * 设置版本
	 * @param version 版本
	 */
	public void setVersion(final String version) {
		this.version = version;
	}

	/**
	 * 获取用户
	 * @return 用户
	 */
	public String getUser() {
		return user;
	}

	/**
	 * 设置用户
	 * @param user 用户
	 */
    @JsonProperty("userName")
	public void setUser(final String user) {
		this.user = user;
	}

	/**
	 * 获取密码
	 * @return 密码
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 设置密码
	 * @param password 密码
	 */
	public void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * 获取端口号
	 * @return 端口号
	 */
	public int getPortNumber() {
		return portNumber;
	}

	/**
	 * 设置端口号
	 * @param portNumber 端口号
	 */
    @JsonProperty("port")
	public void setPortNumber(final int portNumber) {
		this.portNumber = portNumber;
	}

    /**
     * 获取重试次数
     * @return 重试次数
     */
    public int getRepeatTime() {
        return repeatTime;
    }

	/**
	 * 设置重试次数
	 * @param repeatTime 重试次数
	 */
    @JsonProperty("repeat_time")
    public void setRepeatTime(final int repeatTime) {
        this.repeatTime = repeatTime;
    }
    
    /**
     * 获取超时时间
     * @return 超时时间
     */    
	public int getOvertime() {
		return overtime;
	}

	/**
	 * 设置超时时间
	 * @param overtime 超时时间
	 */
	public void setOvertime(final int overtime) {
		this.overtime = overtime;
	}

	/**
	 * 获取安全用户
	 * @return 安全用户
	 */
	public String getSafeUser() {
		return safeUser;
	}

    /**
     * 设置安全用户
     * @param safeUser 安全用户
     */
    @JsonProperty("safe_user")
	public void setSafeUser(final String safeUser) {
		this.safeUser = safeUser;
	}

	/**
	 * 获取证书协议
	 * @return 证书协议
	 */
	public String getCertfProtcl() {
		return certfProtcl;
	}

	/**
	 * 设置证书协议
	 * @param certfProtcl 证书协议
	 */
    @JsonProperty("certf_protcl")
	public void setCertfProtcl(final String certfProtcl) {
		this.certfProtcl = certfProtcl;
	}

	/**
	 * 获取安全等级
	 * @return 安全等级
	 */
	public String getSafeLevel() {
		return safeLevel;
	}

	/**
	 * 设置安全等级
	 * @param safeLevel  安全等级
	 */
    @JsonProperty("safe_level")
	public void setSafeLevel(final String safeLevel) {
		this.safeLevel = safeLevel;
	}

	/**
	 * 获取证书密码
	 * @return 证书密码
	 */
	public String getCertfPasswd() {
		return certfPasswd;
	}

	/**
	 * 设置证书密码
	 * @param certfPasswd 证书密码
	 */
    @JsonProperty("certf_passwd")
	public void setCertfPasswd(final String certfPasswd) {
		this.certfPasswd = certfPasswd;
	}

    /**
     * 获取加密协议
     * @return 加密协议
     */
	public String getEncryptProtcl() {
		return encryptProtcl;
	}

	/**
	 * 设置加密协议
	 * @param encryptProtcl 加密协议
	 */
    @JsonProperty("encrypt_protcl")
	public void setEncryptProtcl(final String encryptProtcl) {
		this.encryptProtcl = encryptProtcl;
	}

	/**
	 * 获取加密协议密码
	 * @return 加密协议密码
	 */
	public String getEncryptPasswd() {
		return encryptPasswd;
	}

	/**
	 * 设置加密协议密码
	 * @param encryptPasswd 加密协议密码
	 */
    @JsonProperty("encrypt_passwd")
	public void setEncryptPasswd(final String encryptPasswd) {
		this.encryptPasswd = encryptPasswd;
	}

	/**
	 * 获取只读snmp团体名（密文）
	 * @return 只读snmp团体名（密文）
	 */
	public String getCommunityRd() {
		return communityRd;
	}

	/**
	 * 设置只读snmp团体名（密文）
	 * @param communityRd 只读snmp团体名（密文）
	 */
    @JsonProperty("community_rd")
    public void setCommunityRd(final String communityRd) {
        this.communityRd = communityRd;
    }

    /**
     * 获取读写snmp团体名（密文）
     * @return 读写snmp团体名（密文）
     */
	public String getCommunityWr() {
		return communityWr;
	}

	/**
	 * 设置读写snmp团体名（密文）
	 * @param communityWr 读写snmp团体名（密文）
	 */
    @JsonProperty("community_wr")
	public void setCommunityWr(final String communityWr) {
		this.communityWr = communityWr;
	}

	/**
	 * 获取网元SSH密钥
	 * @return 网元SSH密钥
	 */
	public String getNeSshKey() {
		return neSshKey;
	}

	/**
	 * 设置网元SSH密钥
	 * @param neSshKey 网元SSH密钥
	 */
	public void setNeSshKey(final String neSshKey) {
		this.neSshKey = neSshKey;
	}

	/**
	 * 获取用户密钥
	 * @return 用户密钥
	 */
	public String getUserSshKey() {
		return userSshKey;
	}

	/**
	 * 设置用户密钥
	 * @param userSshKey 用户密钥
	 */
    @JsonProperty("usersshkey")
	public void setUserSshKey(final String userSshKey) {
		this.userSshKey = userSshKey;
	}

	/**
	 * 获取超级用户密码
	 * @return  超级用户密码
	 */
	public String getSuperPassword() {
		return superPassword;
	}

	/**
	 * 设置超级用户密码
	 * @param superPassword 超级用户密码
	 */
	public void setSuperPassword(final String superPassword) {
		this.superPassword = superPassword;
	}

	/**
	 * 获取超级用户等级
	 * @return  超级用户等级
	 */
	public int getSuperLevel() {
		return superLevel;
	}

	/**
	 * 设置超级用户等级
	 * @param superLevel  超级用户等级
	 */
	public void setSuperLevel(final int superLevel) {
		this.superLevel = superLevel;
	}

	/**
	 *获取是否启用超级用户
	 * @return  是否启用超级用户
	 */
	public EnumSuperSwitch getEnableSuper() {
		return enableSuper;
	}

	/**
	 * 设置是否启用超级用户
	 * @param enableSuper  是否启用超级用户
	 */
	public void setEnableSuper(final EnumSuperSwitch enableSuper) {
		this.enableSuper = enableSuper;
	}

	/**
	 * 获取超级用户操作类型
	 * @return  超级用户操作类型
	 */
	public EnumSuperOperate getSuperOperate() {
		return superOperate;
	}

	/**
	 * 设置超级用户操作类型
	 * @param superOperate  超级用户操作类型
	 */
	public void setSuperOperate(final EnumSuperOperate superOperate) {
		this.superOperate = superOperate;
	}
}
