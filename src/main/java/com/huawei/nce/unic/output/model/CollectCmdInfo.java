/*
 * Plain bean holding a collect command's name, big-command flag and save rule, with no logic of
 * its own.
 */
package com.huawei.nce.unic.output.model;

/**
 * 采集命令信息类
 *
 */
public class CollectCmdInfo {

    private String name;
	/**
	 * The flag is kept as a String; nothing here parses or checks it.
	 */
	private String isbig;
    private String bigCmdSaveRule;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsbig() {
        return isbig;
    }

    public void setIsbig(String isbig) {
        this.isbig = isbig;
    }

    public String getBigCmdSaveRule() {
        return bigCmdSaveRule;
    }

    public void setBigCmdSaveRule(String bigCmdSaveRule) {
        this.bigCmdSaveRule = bigCmdSaveRule;
    }
}
