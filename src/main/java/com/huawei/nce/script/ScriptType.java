/*
 * Lists the script languages and maps a type name to one of them.
 */
package com.huawei.nce.script;

/**
 * 脚本的类型:java脚本、python脚本、xml脚本
 * 
 *
 */
public enum ScriptType
{
    /**
     * java脚本
     */
    JAVA,
    /**
     * python脚本
     */
    PYTHON,
    /**
     * xml脚本
     */
    XML;

    /**
     * Matches constant names ignoring case, so "python" gives PYTHON; null and unknown names give
     * JAVA.
     */
    public static ScriptType getScriptType(String type)
    {
        for (ScriptType scriptType : ScriptType.values())
        {
            if (scriptType.name().equalsIgnoreCase(type))
            {
                return scriptType;
            }
        }
        // 默认java脚本
        return JAVA;
    }
}
