/*
 * Holds a command template with an id fixed at construction, plus a settable command type, key
 * property names and template text; CommandTmplCache files the template under that id.
 */
package com.huawei.nce.analyzer.common.model.base.template;

import com.huawei.nce.analyzer.common.constant.EnumCommandType;
import com.huawei.nce.analyzer.common.model.base.Named;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class CommandTmpl extends Named {

    private String cmdId;
    @Setter
    private EnumCommandType commandType;
    @Setter
    private List<String> commandKeyPropertyNames;
    @Setter
    private String cmdTemplate;

    public CommandTmpl(String cmdId, String name) {
        super(name);
        this.cmdId = cmdId;
    }
}
