/*
 * Checks that disabling monitoring of an ACTION command records a delete of its row. The command
 * is built from a template with key property k, owned by a Measurable whose ObjectChangeRecord
 * collects the changes. After disableMonitorStatus, toPmChangeRecord must hold exactly one delete
 * command carrying the app from the command's app set.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.analyzer.common.constant.EnumCommandType;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.common.model.base.command.CommandContainer;
import com.huawei.nce.analyzer.common.model.base.template.CommandTmpl;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ObjectChangeRecordTest {
    @Test
    void disabledActionCommandDeletesItsRow() {
        CommandTmpl tmpl = new CommandTmpl("c1", "c1");
        tmpl.setCommandType(EnumCommandType.ACTION);
        // Key property k with param k=1 gives the command a key for its row.
        tmpl.setCommandKeyPropertyNames(Collections.singletonList("k"));
        Measurable owner = new Measurable("ne", "obj1");
        Command command = new Command(tmpl, new CommandContainer(owner, "sol"));
        command.setParam("k=1");
        // c1.1 in the app set is the value the delete must carry.
        command.getAppSet().add("c1.1");
        ObjectChangeRecord record = new ObjectChangeRecord("sol", null);
        // The record is attached to the owner so that changes to the command land in it.
        owner.setChangeRecord(record);

        command.disableMonitorStatus("app1");
        List<CommandPm> deletes = record.toPmChangeRecord().getDeleteCommands();

        assertEquals(1, deletes.size());
        // The delete carries c1.1 from the app set, not app1, the argument passed to
        // disableMonitorStatus.
        assertEquals("c1.1", deletes.get(0).getApp());
    }
}
