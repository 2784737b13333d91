/*
 * Lombok data holder pairing a target table and a command with the list of property changes to
 * write to MySQL for it.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.model.base.delta.PropertyChangeItem;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * command更新到mysql的更新信息
 */
@Data
@AllArgsConstructor
public class PmUpdateCommandInfo {
    /**
     * 表名
     */
    private String tableName;

    /**
     * The command whose stored row the change items apply to.
     */
    private CommandPm command;

    /**
     * 每列更新的属性
     */
    private List<PropertyChangeItem> propertyChangeItems;
}
