/*
 * Builds a checked SQL fragment for a batch resource update or delete: a SET clause body and an
 * optional WHERE condition, both parsed with JSqlParser when built. Instances come only from the
 * two factory methods, which reject unparsable text and table-qualified columns in the condition.
 * Later, the name-mapping getters reparse the stored text and swap each column name for its mapped
 * value. They throw when a name has no mapping, so logical names can be turned into other column
 * names.
 */
package com.huawei.nce.anly.inv.cbb.handler;

import com.misara.cbb.sdk.check.Validator;

import java.util.Map;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitorAdapter;
import net.sf.jsqlparser.parser.CCJSqlParser;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.parser.ParseException;
import net.sf.jsqlparser.parser.StringProvider;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.SetStatement;

import org.apache.commons.lang3.StringUtils;

/**
 * 资源批量更新SQL表达式
 *
 */
public final class ResUpdateExpress {
    /**
     * Either "update" or "del", set by the factory that created the instance.
     */
    private String action;
    private String updateExpress;
    private String whereExpress;

    private ResUpdateExpress() {
    }

    /**
     * 构造更新表达式 SQL表达式只支持简单的单层查询
     *
     * @param updateExpress 更新表达式, 即SQL set关键字后面的内容, 示例： name = newName
     * @param whereExpress 条件表达式, 即SQL where关键字后面的内容, 列名不允许带表名
     * @return 构造更新表达式
     */
    public static ResUpdateExpress buildUpdateExpress(String updateExpress, String whereExpress) {
        // The update body must be non-empty, while the condition may be blank, in which case its
        // check is skipped.
        Validator.notEmpty(updateExpress, "Update express cannot be empty.");
        checkUpdateExpress(updateExpress);
        checkWhereExpress(whereExpress);
        return new ResUpdateExpress("update", updateExpress, whereExpress);
    }

    /**
     * 构造删除表达式
     *
     * @param whereExpress 删除表达式
     * @return 构造删除表达式
     */
    public static ResUpdateExpress buildDelExpress(String whereExpress) {
        Validator.notEmpty(whereExpress, "Where express cannot be empty.");
        checkWhereExpress(whereExpress);
        return new ResUpdateExpress("del", null, whereExpress);
    }

    /**
     * Parses the text as the body of a SET statement by prefixing "set " and running the parser's
     * Set production; e.g. "name = newName" is parsed as "set name = newName".
     */
    private static void checkUpdateExpress(String updateExpress) {
        if (StringUtils.isBlank(updateExpress)) {
            return;
        }
        try {
            CCJSqlParser parser = new CCJSqlParser(new StringProvider("set " + updateExpress));
            parser.Set();
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Update express is error: " + updateExpress, ex);
        }
    }

    private static void checkWhereExpress(String whereExpress) {
        if (StringUtils.isBlank(whereExpress)) {
            return;
        }
        try {
            // The false argument turns off complex parsing mode for the condition.
            Expression express = CCJSqlParserUtil.parseCondExpression(whereExpress, false);
            // The visitor walks every node of the condition; any column with a non-empty table
            // name, such as t.name = 1, is rejected.
            express.accept(new ExpressionVisitorAdapter() {
                @Override
                public void visit(Column column) {
                    if (column.getTable() != null && !StringUtils.isEmpty(column.getTable().getName())) {
                        throw new IllegalArgumentException("Where express not allowed add table name: " + whereExpress);
                    }
                    // Calling super keeps the default traversal going past the column.
                    super.visit(column);
                }
            });
        } catch (JSQLParserException ex) {
            throw new IllegalArgumentException("Where express is error: " + whereExpress, ex);
        }
    }

    /**
     * 替换map中的列名称
     *
     * @param map 表头
     * @return 构造更新表达式
     */
    public String getWhereExpress(final Map<String, String> map) {
        // An empty map or a blank condition returns the stored text unchanged, with no parsing and
        // no name checks.
        if (map.isEmpty() || StringUtils.isBlank(whereExpress)) {
            return getWhereExpress();
        }

        try {
            Expression express = CCJSqlParserUtil.parseCondExpression(whereExpress, false);
            express.accept(new ExpressionVisitorAdapter() {
                @Override
                public void visit(Column column) {
                    // A missing or empty mapping fails the whole call; e.g. with {name=res_name},
                    // "name = 'a'" becomes "res_name = 'a'".
                    String val = map.get(column.getColumnName());
                    if (StringUtils.isEmpty(val)) {
                        String errInfo = String.format("Where express column name check failed, express: %s, "
                                + "column name: %s", whereExpress, column.getColumnName());
                        throw new IllegalArgumentException(errInfo);
                    }

                    column.setColumnName(val);
                    super.visit(column);
                }
            });

            // The visitor renamed columns in place in the parsed tree, so printing the tree yields
            // the rewritten condition.
            return express.toString();
        } catch (JSQLParserException ex) {
            throw new IllegalArgumentException("Where express is error: " + whereExpress, ex);
        }
    }

    /**
     * 根据数据库字段，动态替换表达式中的字段名称
     *
     * @param nameMap 表头
     * @return 构造更新表达式
     */
    public String getUpdateExpress(Map<String, String> nameMap) {
        if (nameMap.isEmpty()) {
            return getUpdateExpress();
        }
        try {
            CCJSqlParser parser = new CCJSqlParser(new StringProvider("set " + updateExpress));
            SetStatement statements = parser.Set();

            // Each assignment target is renamed; e.g. {name=col_name} turns "name = 'a'" into
            // "col_name = 'a'", while "name = 'a', age = 1" throws because age has no mapping.
            for (int i = 0, n = statements.getCount(); i < n; i++) {
                String name = statements.getName(i);
                String val = nameMap.get(name);
                if (StringUtils.isEmpty(val)) {
                    String errInfo = String.format("Where express column name check failed, express: %s, "
                            + "column name: %s", updateExpress, name);
                    throw new IllegalArgumentException(errInfo);
                }
                statements.setName(i, val);
            }
            // Drops the first four characters, the length of the keyword added for parsing, so
            // only the assignment list is returned.
            return statements.toString().substring("set ".length());
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Update express is error: " + updateExpress, ex);
        }
    }

    /**
     * 获取事件类型action
     * @return action
     */
    public String getAction() {
        return action;
    }

    /**
     *  获取更新表达式
     * @return 更新表达式
     */
    public String getUpdateExpress() {
        return updateExpress;
    }

    /**
     * 获取where条件表达式
     * @return where条件表达式
     */
    public String getWhereExpress() {
        return whereExpress;
    }

    /**
     * Private; the factories validate their arguments before calling it.
     */
    private ResUpdateExpress(String action, String updateExpress, String whereExpress) {
        this.action = action;
        this.updateExpress = updateExpress;
        this.whereExpress = whereExpress;
    }
}
