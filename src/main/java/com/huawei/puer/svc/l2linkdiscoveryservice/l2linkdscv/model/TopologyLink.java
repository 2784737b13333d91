/*
 * Holds one topology link between an A end and a Z end, each given by an endpoint string and a
 * matching "me" string, plus display name, end type, link type, speed, direction, owner and
 * source. It implements HasUuid through the uuid getter and setter, and Serializable with a fixed
 * version id. Every field is a plain String that is set and read through accessors with no
 * validation or defaults.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

import java.io.Serializable;

public class TopologyLink implements HasUuid, Serializable{

	/**
	 * Fixed serialVersionUID, so changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2183381646166197294L;
	private String uuid;//关联的是逻辑链路的ID
	private String aend;
	private String aendme;
	private String zend;
	private String zendme;
	private String showName;
	private String endType;
	private String linktype;
	private String speed;
	private String direction;
	private String owner;
	private String source;
	@JsonIgnore
	private String extId;
	
	@Override
	public String getUuid() {
		return uuid;
	}

	@Override
	public String toString() {
		// Returns only showName, so a link whose name was never set prints as "null" in logs and
		// string concatenation.
		return getShowName();
	}

	@Override
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setAend(String aend) {
		this.aend = aend;
	}

	public void setAendme(String aendme) {
		this.aendme = aendme;
	}

	public void setZend(String zend) {
		this.zend = zend;
	}

	public void setZendme(String zendme) {
		this.zendme = zendme;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setEndType(String endType) {
		this.endType = endType;
	}

	public void setLinktype(String linktype) {
		this.linktype = linktype;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public String getAend() {
		return aend;
	}

	public String getAendme() {
		return aendme;
	}

	public String getZend() {
		return zend;
	}

	public String getZendme() {
		return zendme;
	}

	public String getShowName() {
		return showName;
	}

	public String getEndType() {
		return endType;
	}

	public String getLinktype() {
		return linktype;
	}

	public String getSpeed() {
		return speed;
	}

	public String getDirection() {
		return direction;
	}

	public String getOwner() {
		return owner;
	}

	public String getSource() {
		return source;
	}

	public String getExtId() {
		return extId;
	}
}
