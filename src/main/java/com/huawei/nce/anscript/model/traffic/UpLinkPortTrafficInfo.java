package com.huawei.nce.anscript.model.traffic;

import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.PortType;

import java.io.Serializable;
import java.math.BigInteger;

/**
 *
 * 端口流量统计信息的模型类
 */
public class UpLinkPortTrafficInfo implements Serializable
{
    /**
     * 序列ID
     */
    private static final long serialVersionUID = 5554920612193437643L;
    
    /**
     * 自增ID
     */
    private Integer id;
    
    /**
     * 网元ID
     */
    private String neID;
    
    /**
     * 任务ID
     */
    private String taskID;
    
    /**
     * 设备IP
     */
    private String deviceIP;
    
    /**
     * 端口索引
     */
    private String portId;
    
    /**
     * Stored beside portId with no check tying the two together.
     */
    private String ifIndex;
    
    /**
     * A primitive, so it is 0 until setRotationId is called. PortTrafficInfo carries the same
     * field.
     */
    private long rotationId;

    /**
     * 端口类型
     */
    private PortType portType;
    
    /**
     * 端口状态
     */
    private PortStatus portStatus;
    
    /**
     * 数据采集点时间
     */
    private String time;
    
    /**
     * 任务开始时间
     */
    private String taskStartTime;
    
    /**
     * 当前端口的接收数据流量
     */
    private BigInteger rxData;
    
    /**
     * 当前端口的发送数据流量
     */
    private BigInteger txData;
    
    /**
     * 端口接收数据流量传输速率
     */
    private Long rxDataSpeed = 0L;
    
    /**
     * 端口发送数据流量传输速率
     */
    private Long txDataSpeed = 0L;
    
    /**
     * 端口接收数据最大传输速率
     */
    private Integer rxMaxRate;
    
    /**
     * 端口发送数据最大宽带利用率
     */
    private Integer txMaxBandwidthUsage;
    
    /**
     * 端口接收数据最大宽带利用率
     */
    private Integer rxMaxBandwidthUsage;
    
    /**
     * 端口发送数据最大传输速率
     */
    private Integer txMaxRate;

    /**
     * @return the id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @return the neID
     */
    public String getNeID()
    {
        return neID;
    }

    /**
     * @return the taskID
     */
    public String getTaskID()
    {
        return taskID;
    }

    /**
     * @return the deviceIP
     */
    public String getDeviceIP()
    {
        return deviceIP;
    }

    /**
     * @return the portId
     */
    public String getPortId()
    {
        return portId;
    }

    /**
     * @return the portType
     */
    public PortType getPortType()
    {
        return portType;
    }

    /**
     * @return the portStatus
     */
    public PortStatus getPortStatus()
    {
        return portStatus;
    }

    /**
     * @return the time
     */
    public String getTime()
    {
        return time;
    }

    /**
     * @return the taskStartTime
     */
    public String getTaskStartTime()
    {
        return taskStartTime;
    }

    /**
     * @return the rxData
     */
    public BigInteger getRxData()
    {
        // BigInteger, so a counter up to 2^64 - 1 fits. Null until set.
        return rxData;
    }

    /**
     * @return the txData
     */
    public BigInteger getTxData()
    {
        return txData;
    }

    /**
     * @return the rxDataSpeed
     */
    public Long getRxDataSpeed()
    {
        // Starts at 0L, but setRxDataSpeed accepts null.
        return rxDataSpeed;
    }

    /**
     * @return the txDataSpeed
     */
    public Long getTxDataSpeed()
    {
        // Starts at 0L, but setTxDataSpeed accepts null.
        return txDataSpeed;
    }

    /**
     * @return the rxMaxRate
     */
    public Integer getRxMaxRate()
    {
        // The maximum rate and bandwidth usage fields are Integer with no default. They stay null
        // until set, unlike the speed fields, which start at 0L.
        return rxMaxRate;
    }

    /**
     * @return the txMaxBandwidthUsage
     */
    public Integer getTxMaxBandwidthUsage()
    {
        // Null until setTxMaxBandwidthUsage is called.
        return txMaxBandwidthUsage;
    }

    /**
     * @return the rxMaxBandwidthUsage
     */
    public Integer getRxMaxBandwidthUsage()
    {
        // Null until setRxMaxBandwidthUsage is called.
        return rxMaxBandwidthUsage;
    }

    /**
     * @return the txMaxRate
     */
    public Integer getTxMaxRate()
    {
        // Null until setTxMaxRate is called.
        return txMaxRate;
    }
    
    public long getRotationId() {
    	return rotationId;
    }

    public String getIfIndex() {
		return ifIndex;
	}

	/**
     * @param id the id to set
     */
    public void setId(final Integer id)
    {
        this.id = id;
    }

    /**
     * @param neID the neID to set
     */
    public void setNeID(final String neID)
    {
        this.neID = neID;
    }

    /**
     * @param taskID the taskID to set
     */
    public void setTaskID(final String taskID)
    {
        this.taskID = taskID;
    }

    /**
     * @param deviceIP the deviceIP to set
     */
    public void setDeviceIP(final String deviceIP)
    {
        this.deviceIP = deviceIP;
    }

    /**
     * @param portId the portId to set
     */
    public void setPortId(final String portId)
    {
        this.portId = portId;
    }

    /**
     * @param portType the portType to set
     */
    public void setPortType(final PortType portType)
    {
        this.portType = portType;
    }

    /**
     * @param portStatus the portStatus to set
     */
    public void setPortStatus(final PortStatus portStatus)
    {
        this.portStatus = portStatus;
    }

    /**
     * @param time the time to set
     */
    public void setTime(final String time)
    {
        this.time = time;
    }

    /**
     * @param taskStartTime the taskStartTime to set
     */
    public void setTaskStartTime(final String taskStartTime)
    {
        this.taskStartTime = taskStartTime;
    }

    /**
     * @param rxData the rxData to set
     */
    public void setRxData(final BigInteger rxData)
    {
        this.rxData = rxData;
    }

    /**
     * @param txData the txData to set
     */
    public void setTxData(final BigInteger txData)
    {
        this.txData = txData;
    }

    /**
     * @param rxDataSpeed the rxDataSpeed to set
     */
    public void setRxDataSpeed(final Long rxDataSpeed)
    {
        this.rxDataSpeed = rxDataSpeed;
    }

    /**
     * @param txDataSpeed the txDataSpeed to set
     */
    public void setTxDataSpeed(final Long txDataSpeed)
    {
        this.txDataSpeed = txDataSpeed;
    }

    /**
     * @param rxMaxRate the rxMaxRate to set
     */
    public void setRxMaxRate(final Integer rxMaxRate)
    {
        this.rxMaxRate = rxMaxRate;
    }

    /**
     * @param txMaxBandwidthUsage the txMaxBandwidthUsage to set
     */
    public void setTxMaxBandwidthUsage(final Integer txMaxBandwidthUsage)
    {
        this.txMaxBandwidthUsage = txMaxBandwidthUsage;
    }
    
    /**
     * @param rotationId the rotationId to set
     */
    public void setRotationId(final long rotationId) {
    	this.rotationId = rotationId;
    }

    /**
     * @param rxMaxBandwidthUsage the rxMaxBandwidthUsage to set
     */
    public void setRxMaxBandwidthUsage(final Integer rxMaxBandwidthUsage)
    {
        this.rxMaxBandwidthUsage = rxMaxBandwidthUsage;
    }

    /**
     * @param ifIndex the ifIndex to set
     */
    public void setIfIndex(final String ifIndex) {
		this.ifIndex = ifIndex;
	}
    
    /**
     * @param txMaxRate the txMaxRate to set
     */
    public void setTxMaxRate(final Integer txMaxRate)
    {
        this.txMaxRate = txMaxRate;
    }
}
