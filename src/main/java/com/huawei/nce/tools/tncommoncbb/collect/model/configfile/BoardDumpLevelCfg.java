/*
 * Holds one dump-level rule row as eight text fields, with a setter and a getter for each. Nothing
 * is parsed or checked, so each value is exactly the text it was given, and it stays null until
 * its setter runs.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of a BOARDDUMPLEVEL rule file: the dump level class id and the five user levels to
 * collect for a board type under a condition.
 */
public class BoardDumpLevelCfg {
    private String boardType;

    /**
     * The condition is stored as raw text and is never evaluated here; whatever code reads this
     * row decides how it applies to a board.
     */
    private String condition;

    private String dumplevelClassId;

    /**
     * The five user levels are separate fields rather than a list, so every row has exactly five
     * level slots, numbered 1 to 5 in field order.
     */
    private String usrlevel1;

    private String usrlevel2;

    private String usrlevel3;

    private String usrlevel4;

    private String usrlevel5;

    public String getBoardType() {
        return boardType;
    }

    public String getCondition() {
        return condition;
    }

    public String getDumplevelClassId() {
        return dumplevelClassId;
    }

    public String getUsrlevel1() {
        return usrlevel1;
    }

    public String getUsrlevel2() {
        return usrlevel2;
    }

    public String getUsrlevel3() {
        return usrlevel3;
    }

    public String getUsrlevel4() {
        return usrlevel4;
    }

    public String getUsrlevel5() {
        return usrlevel5;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDumplevelClassId(String dumplevelClassId) {
        this.dumplevelClassId = dumplevelClassId;
    }

    public void setUsrlevel1(String usrlevel1) {
        this.usrlevel1 = usrlevel1;
    }

    public void setUsrlevel2(String usrlevel2) {
        this.usrlevel2 = usrlevel2;
    }

    public void setUsrlevel3(String usrlevel3) {
        this.usrlevel3 = usrlevel3;
    }

    public void setUsrlevel4(String usrlevel4) {
        this.usrlevel4 = usrlevel4;
    }

    public void setUsrlevel5(String usrlevel5) {
        this.usrlevel5 = usrlevel5;
    }
}
