/*
 * Lists protocol names. Each constant stores a display name that toString returns, and for all
 * nineteen constants it equals the constant's own name.
 */
package com.huawei.nce.model;

public enum ProtocolType
{
    TELNET("TELNET"),
	SERIAL("SERIAL"),
	SSH("SSH"),
	CLI("CLI"),
	MML("MML"),
	TL1("TL1"),
	OFFLINE("OFFLINE"),
	SNMP("SNMP"),
	QX("QX"),
	EQX("EQX"),
	QX_SSL("QX_SSL"),
	FTP("FTP"),
	TFTP("TFTP"),
	SFTP("SFTP"),
	DB("DB"),
	U2000("U2000"),
	NMS("NMS"),
	HTTP("HTTP"),
	HTTPS("HTTPS");

	private String name;

	private ProtocolType(String name)
	{
		this.name = name;
	}
	
	@Override
	public String toString()
	{
		return this.name;
	}
}
