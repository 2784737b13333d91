/*
 * Policies that decide whether a MsgData carries the kind of result a caller expects. Each
 * constant overrides hasTargetResult with its own test on the CLI text, message path or SNMP list.
 * The StringUtils and CollectionUtils checks treat null the same as empty, so a message with
 * missing fields simply yields false.
 */
package com.huawei.nce.unic.output.model;

import com.huawei.nce.msgdata.MsgData;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description: 校验数据格式策略
 * </p>
 */
public enum EnumValidateMsgPolicy
{
    /**
     * True with non-empty CLI text or a non-empty message path, so a result stored by path counts
     * as CLI output here.
     */
    CLI_MSG("CLI_MSG")
    {
        @Override
        public boolean hasTargetResult(MsgData msgData)
        {
            return StringUtils.isNotEmpty(msgData.getCliMsg()) || StringUtils.isNotEmpty(msgData.getMsgPath());
        }
    },
    
    /**
     * True only when the SNMP list has at least one element.
     */
    SNMP_MSG("SNMP_MSG")
    {
        @Override
        public boolean hasTargetResult(MsgData msgData)
        {
            return CollectionUtils.isNotEmpty(msgData.getSnmpMsg());
        }
    },
    
    /**
     * Unlike CLI_MSG, this ignores the message path: a message with only a path and no SNMP data
     * yields false.
     */
    CLI_OR_SNMP_MSG("CLI_OR_SNMP_MSG")
    {
        @Override
        public boolean hasTargetResult(MsgData msgData)
        {
            return StringUtils.isNotEmpty(msgData.getCliMsg()) || CollectionUtils.isNotEmpty(msgData.getSnmpMsg());
        }
    },
    
    /**
     * Needs both non-empty CLI text and at least one SNMP entry.
     */
    CLI_AND_SNMP_MSG("CLI_AND_SNMP_MSG")
    {
        @Override
        public boolean hasTargetResult(MsgData msgData)
        {
            return StringUtils.isNotEmpty(msgData.getCliMsg()) && CollectionUtils.isNotEmpty(msgData.getSnmpMsg());
        }
    };
    
    /**
     * Each constant passes its own name as this value.
     */
    private String value;
    
    EnumValidateMsgPolicy(String enumValue)
    {
        this.value = enumValue;
    }
    
    /**
     * hasTargetResult
     * 
     * @param msgData msgData
     * @return boolean
     */
    public abstract boolean hasTargetResult(MsgData msgData);
    
    /**
     * getValue
     * 
     * @return String
     */
    public String getValue()
    {
        return value;
    }
}
