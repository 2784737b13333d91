package com.huawei.nce.anscript.model.traffic;

import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.scriptintf.DataSource;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 端口流量统计信息的模型类
 *
 */
public class PortTrafficInfo implements Serializable
{
    /**
     * ID
     */
    private static final long serialVersionUID = -8428010480701294378L;
    
    /**
     *自增ID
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
    
    
    private DataSource dataSource;
    
    /**
     * A primitive, so it is 0 until setRotationId is called.
     */
    private long rotationId;//用于标识采集的轮次
    
    /**
     * Kept separately from portId, and nothing in this class keeps the two consistent.
     */
    private String ifIndex;

    /**
     * @return the id
     */
    public Integer getId()
    {
        // Null until assigned, since no default is given.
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
        // BigInteger, so a counter up to 2^64 - 1 fits without overflow. Null until set.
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
        // Starts at 0L rather than null, but setRxDataSpeed accepts null, so readers cannot rely
        // on a non-null value.
        return rxDataSpeed;
    }

    /**
     * @return the txDataSpeed
     */
    public Long getTxDataSpeed()
    {
        // Starts at 0L rather than null, but setTxDataSpeed accepts null, so readers cannot rely
        // on a non-null value.
        return txDataSpeed;
    }

    public DataSource getDataSource()
    {
        return dataSource;
    }
    
    /**
     * 返回当前轮询周期的rotationId
     * @return rotationId
     */
    public long getRotationId() {
		// 0 until setRotationId is called, because the field is a primitive long.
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
     * @param dataSource the dataSource to set
     */
    public void setDataSource(final DataSource dataSource)
    {
        this.dataSource = dataSource;
    }
    
    /**
     * @param rotationId the rotationId to set
     */
	public void setRotationId(final long rotationId) {
		this.rotationId = rotationId;
	}
	
    /**
     * @param ifIndex the ifIndex to set
     */
	public void setIfIndex(final String ifIndex) {
		this.ifIndex = ifIndex;
	}
    
}
