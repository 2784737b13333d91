/*
 * Stand-in for the history data query model Expression (outside code): one comparison: id, property
 * name, operator and value.
 */
package com.misara.cbb.dataquery.history.req;

public class Expression {
    private String id;

    private String name;

    private String operator;

    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
