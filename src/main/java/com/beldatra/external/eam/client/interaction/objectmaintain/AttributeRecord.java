package com.beldatra.external.eam.client.interaction.objectmaintain;

/**
 * 获得一个DETAIL 的属性编辑
 * 
 */
public class AttributeRecord implements AttributeRecordIf {
	
	/**
	 * 记录在属性编辑表的行数
	 */
    private int row = 0;
    
    /**
     * 节点显示名称
     */
    private String name = null;
    
    /**
     * 值内容
     */
    private IValue ivalue = null;
    
    /**
     * 构造函数
     * @param row int 行号
     * @param name String 显示名称
     * @param value IValue
     */
    public AttributeRecord(int row, String name, IValue value) {
        this.row = row;
        this.name = name;
        this.ivalue = value;
    }
    
    /**
     * 返回所在DETAIL 行号
     * @return int
     */
    public int getRow() {
        return this.row;
    }
    /**
     * 返回节点显示名称
     * @return String
     */
    public String getName() {
        return this.name;
    }
    /**
     * 返回属性编辑值组件
     * @return Object
     */
    public Object getValue() {
        // Calls the IValue each time, so a null value given to the constructor makes this throw
        // NullPointerException.
        return this.ivalue.getValue();
    }
    /**
     * 获取属性的修改结果
     * @return Object
     */
    public Object getResultValue() {
        // Also calls the IValue on every call, so it throws NullPointerException when the value is
        // null.
        return this.ivalue.getResultValue();
    }
}
