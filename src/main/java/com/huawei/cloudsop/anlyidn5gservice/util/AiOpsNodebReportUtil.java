/*
 * Turns a comma-separated area string into like expressions on the area1, area2 and area3 columns.
 * It adds a matching boolean group to a condition's criteria, choosing the group shape by how many
 * parts the string has. Both the condition and the expression list are modified in place. When the
 * condition already has criteria, the new group is ANDed onto it.
 */
package com.huawei.cloudsop.anlyidn5gservice.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.PerfDataUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class AiOpsNodebReportUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(AiOpsNodebReportUtil.class);

    /**
     * and连接符
     */
    private static final String AND_CONN = " and ";

    /**
     * or连接符
     */
    private static final String OR_CONN = " or ";

    private static final String AREA_SPLITER = ",";

    private static final String OR_WITH_BRACKETS_CONN = " ) or ( ";

    /**
     * Largest number of area levels: one, two or three parts each get their own handling.
     */
    private static final int AREA_FILTER_MAX_NUM = 3;

    private AiOpsNodebReportUtil() {
    }

    /**
     * 设置基站area属性的过滤对象
     * area表达式源为逗号分隔的区域，按区域个数构建area1、area2、area3的过滤条件
     *
     * @param condition   过滤主对象
     * @param expressionList 表达式列表
     * @param areaStr 基站area区域
     */
    public static void setAreaFilter(Condition condition,
        List<Expression> expressionList, String areaStr) {
        // String.split drops trailing empty strings, so "a," splits into one part and takes the
        // one-part path with the whole string "a,". More than three parts are only logged, then
        // fall through to the two-part handling, which uses only the first two parts.
        String[] areaList = areaStr.split(AREA_SPLITER);
        if (areaList.length < 1 || areaList.length > AREA_FILTER_MAX_NUM) {
            LOGGER.error("area filter input error, areaFilter is : {}", areaStr);
            // 入参异常时仅记录日志，继续按两级区域处理
        }

        if (areaList.length == 1) {
            constructAreaFilter1(condition, expressionList, areaStr);
        } else if (areaList.length == AREA_FILTER_MAX_NUM) {
            constructAreaFilter3(condition, expressionList, areaList);
        } else {
            constructAreaFilter2(condition, expressionList, areaList);
        }
    }

    /**
     * One part may sit at any level, so it is matched against all three columns. The result is "(
     * area1Filter or area2Filter or area3Filter )".
     */
    private static void constructAreaFilter1(Condition condition, List<Expression> expressionList, String areaStr) {
        Expression area3Express = PerfDataUtils.likeExpression(areaStr, "area3");
        area3Express.setId("area3Filter");
        Expression area2Express = PerfDataUtils.likeExpression(areaStr, "area2");
        area2Express.setId("area2Filter");
        Expression area1Express = PerfDataUtils.likeExpression(areaStr, "area1");
        area1Express.setId("area1Filter");
        expressionList.add(area3Express);
        expressionList.add(area2Express);
        expressionList.add(area1Express);
        if (StringUtils.isEmpty(condition.getCriteria())) {
            condition.setCriteria("( " + area1Express.getId() + OR_CONN + area2Express.getId() + OR_CONN
                    + area3Express.getId() + " )");
        } else {
            condition.setCriteria(condition.getCriteria() + AND_CONN + "( " + area1Express.getId() + OR_CONN
                + area2Express.getId() + OR_CONN + area3Express.getId() + " )");
        }
    }

    /**
     * Three parts are positional: "a,b,c" requires area1 like a, area2 like b and area3 like c,
     * all ANDed together.
     */
    private static void constructAreaFilter3(Condition condition, List<Expression> expressionList, String[] areaList) {
        Expression area3Express = PerfDataUtils.likeExpression(areaList[2], "area3");
        area3Express.setId("area3Filter");
        Expression area2Express = PerfDataUtils.likeExpression(areaList[1], "area2");
        area2Express.setId("area2Filter");
        Expression area1Express = PerfDataUtils.likeExpression(areaList[0], "area1");
        area1Express.setId("area1Filter");
        expressionList.add(area3Express);
        expressionList.add(area2Express);
        expressionList.add(area1Express);
        if (StringUtils.isEmpty(condition.getCriteria())) {
            condition.setCriteria(area1Express.getId() + AND_CONN + area2Express.getId() + AND_CONN
                    + area3Express.getId());
        } else {
            condition.setCriteria(condition.getCriteria() + AND_CONN + area1Express.getId() + AND_CONN
                    + area2Express.getId() + AND_CONN + area3Express.getId());
        }
    }

    /**
     * Two parts "x,y" may be any two adjacent or skipped levels. Area1Filter and area3Filter each
     * appear in two of the groups.
     */
    private static void constructAreaFilter2(Condition condition, List<Expression> expressionList, String[] areaList) {
        Expression area1Express = PerfDataUtils.likeExpression(areaList[0], "area1");
        area1Express.setId("area1Filter");
        Expression area2FrontExpress = PerfDataUtils.likeExpression(areaList[0], "area2");
        area2FrontExpress.setId("area2FrontFilter");
        Expression area2BehindExpress = PerfDataUtils.likeExpression(areaList[1], "area2");
        area2BehindExpress.setId("area2BehindFilter");
        Expression area3Express = PerfDataUtils.likeExpression(areaList[1], "area3");
        area3Express.setId("area3Filter");
        expressionList.add(area1Express);
        expressionList.add(area2FrontExpress);
        expressionList.add(area2BehindExpress);
        expressionList.add(area3Express);
        if (StringUtils.isEmpty(condition.getCriteria())) {
            // The resulting criteria is "(( area1Filter and area2BehindFilter ) or ( area1Filter
            // and area3Filter ) or ( area2FrontFilter and area3Filter ))".
            condition.setCriteria("((" + " " + area1Express.getId() + AND_CONN + area2BehindExpress.getId()
                + " ) or ( " + area1Express.getId() + AND_CONN + area3Express.getId()
                + OR_WITH_BRACKETS_CONN + area2FrontExpress.getId() + AND_CONN + area3Express.getId() + " )" + ")");
        } else {
            condition.setCriteria(condition.getCriteria() + AND_CONN + "((" + " " + area1Express.getId() + AND_CONN
                + area2BehindExpress.getId() + " ) or ( " + area1Express.getId() + AND_CONN
                + area3Express.getId() + OR_WITH_BRACKETS_CONN + area2FrontExpress.getId() + AND_CONN
                + area3Express.getId() + " )" + ")");
        }
    }
}
