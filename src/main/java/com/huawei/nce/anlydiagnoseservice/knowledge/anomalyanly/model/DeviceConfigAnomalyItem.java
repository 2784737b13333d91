/*
 * Describes one anomalous configuration block on a device, and its type decides which of the three
 * content objects is filled. The typed constructor sets the type and creates only the matching
 * content object. The no-arg constructor leaves every field null for JSON reading and setters, and
 * Lombok supplies the accessors, equals, hashCode and toString.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyType;

import lombok.Data;

/**
 * @Description: 设备配置异常项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class DeviceConfigAnomalyItem
{
    /**
     * 配置异常类型
     */
    private ConfigAnomalyType type;

    /**
     * 异常配置段
     */
    private String anomalousConfigBlock;

    /**
     * 功能异常，即功能模板比对检测到的异常内容
     */
    private FuncAnomalyContent funcAnomalyContent;

    /**
     * 参数异常的检测结果
     */
    private ValueAnomalyContent valueAnomalyContent;

    /**
     * 一致性异常的检测结果
     */
    private ConsistencyAnomalyContent consistencyAnomalyContent;

    public DeviceConfigAnomalyItem()
    {

    }

    /**
     * 按异常类型设置类型并创建对应的异常内容对象
     */
    public DeviceConfigAnomalyItem(ConfigAnomalyType configAnomalyType)
    {
        // A null argument makes this switch throw NullPointerException, because switching on an
        // enum reads its ordinal.
        switch(configAnomalyType)
        {
            case FUNC:
            {
                this.setType(ConfigAnomalyType.FUNC);
                this.setFuncAnomalyContent(new FuncAnomalyContent());
                break;
            }
            case PARAM:
            {
                this.setType(ConfigAnomalyType.PARAM);
                this.setValueAnomalyContent(new ValueAnomalyContent());
                break;
            }
            case CONSISTENCY:
            {
                this.setType(ConfigAnomalyType.CONSISTENCY);
                this.setConsistencyAnomalyContent(new ConsistencyAnomalyContent());
                break;
            }
            // A constant not handled above leaves the type null and creates no content object.
            default:
                break;
        }
    }
}
