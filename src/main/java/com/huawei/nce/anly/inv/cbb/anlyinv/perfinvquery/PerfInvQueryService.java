/*
 * Builds a performance-inventory query through a fluent chain of SQL-like calls (from, select,
 * join, where, groupBy, having, orderBy, take/skip/page, dataRange, owner). Each call checks its
 * argument and writes into the one PerfInvQueryRequest held by the instance. String clauses are
 * cut on spaces, dots, commas, colons and "=" into row-filter, join, group and order objects. Call
 * order matters: select routes field groups by the aliases already stored by from and join.
 * queryInventory or queryLink checks the whole request, pairs it with an endpoint path, and passes
 * it to a caller-supplied function that does the actual call and returns the response.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;

/**
 * Class description 性能库存查询服务主逻辑类
 */
public class PerfInvQueryService {

    private static final Logger LOGGER = OssLogFactory.getLogger(PerfInvQueryService.class);

    /**
     * The single request that every builder call mutates in place; the reference is final, so one
     * service instance describes exactly one query.
     */
    private final PerfInvQueryRequest request;

    /**
     * function_description 构造方法
     */
    public PerfInvQueryService() {
        request = new PerfInvQueryRequest();
        // The row filter is created up front so from, select and where can call getRowFilter()
        // without a null check.
        this.request.setRowFilter(new PerfInvRowsFilter());
    }

    /**
     * 设置查询字段
     *
     * @param fileds 查询字段
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService select(String fileds) throws ServiceException {
        // 参数转换
        Map<String, PerfInvSelectFilelds> map = PerfInvQueryCommon.convertSelectInputToInstance(fileds);

        // 查询参数格式转化
        convertSelectInputToRequest(map);

        return this;
    }

    /**
     * 查询字段格式转换
     *
     * @param map 查询字段转换后请求
     * @throws ServiceException 异常
     */
    private void convertSelectInputToRequest(Map<String, PerfInvSelectFilelds> map) throws ServiceException {
        // Validation happens before any routing, so a rejected select leaves the request
        // untouched.
        if (!PerfInvQueryCommon.checkSelectParameter(map)) {
            LOGGER.error("[PerfInvQueryService]The select parameter error!");
            throw new ServiceException("The select parameter error!");
        }

        map.forEach((aliasName, fileds) -> {
            // The fixed key "nontablealains", or the alias set by from() (compared
            // case-insensitively), sends the fields to the main row filter. Any other key goes to
            // the joins. Because matching reads aliases already stored, from() and join() must
            // come before select(). A key that matches no join alias has its fields stored
            // nowhere.
            if (aliasName.equalsIgnoreCase("nontablealains") || aliasName.equalsIgnoreCase(
                request.getAliasName())) {
                request.getRowFilter().setFileds(fileds);
            } else {
                // Every join whose alias matches receives the same fields object, not a copy.
                request.getMapping().forEach(item -> {
                    if (item.getAliasName().equalsIgnoreCase(aliasName)) {
                        item.setFileds(fileds);
                    }
                });
            }
        });
    }

    /**
     * 设置from信息
     *
     * @param from 查询资源表
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常
     */
    public PerfInvQueryService from(String from) throws ServiceException {
        if (!PerfInvQueryCommon.checkFromInput(from)) {
            LOGGER.error("[PerfInvQueryService]The from parameter error!");
            throw new ServiceException("The from parameter error!");
        }

        // For "port as p" the tokens are ["port","as","p"]: resType becomes port and the alias
        // becomes p. "port p" also gives alias p. "port" alone sets no alias.
        String[] nameArray = from.split(" ");
        request.getRowFilter().setResType(nameArray[0].trim());
        if (nameArray.length > 1) {
            int index = 1;
            // "as" is taken as a keyword only when a third token follows it; otherwise the second
            // token is used as the alias.
            if (nameArray.length > 2 && nameArray[1].trim().equalsIgnoreCase("as")) {
                index = 2;
            }

            request.setAliasName(nameArray[index].trim());
        }

        return this;
    }

    /**
     * 设置joins条件
     *
     * @param joins 关联表信息
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常
     */
    public PerfInvQueryService join(PerfInvQueryJoinBody joins) throws ServiceException {
        if (!PerfInvQueryCommon.checkJoinBody(joins)) {
            LOGGER.error("[PerfInvQueryService]The join parameter error!");
            throw new ServiceException("The join parameter error!");
        }

        // Each successful join() appends one more entry, so joins accumulate in call order.
        request.getMapping().add(convertJoinBodyToRequest(joins));

        return this;
    }

    // 转换join结构体
    private PerfInvJoin convertJoinBodyToRequest(PerfInvQueryJoinBody joins) throws ServiceException {
        PerfInvJoin join = new PerfInvJoin();
        // The owner enum is stored by its name, matching the string form used for the main request
        // owner.
        join.setOwner(joins.getOwner().name());

        // 生成join对象
        convertJoinExpressToJoin(join, joins.getJoinExpress());

        // 生成过滤器
        join.setFilters(new PerfInvCondition(joins.getFilterRelation(),
            PerfInvQueryCommon.convertFiltrBodyToExprList(joins.getFilterBodyList())));

        return join;
    }

    // 转换join表达式为join对象
    private void convertJoinExpressToJoin(PerfInvJoin join, String joinExpress) throws ServiceException {
        // Runs of spaces are collapsed first so that each token found by split(" ") lines up with
        // the string lengths used for substring offsets below.
        String express = formatJoinExpress(joinExpress);
        String operator = getJoinOperator(express);

        // The operator is checked in upper case against PerfInvQueryCommon.JOINLIST and then
        // stored in lower case.
        if (!PerfInvQueryCommon.JOINLIST.contains(operator.toUpperCase(Locale.ENGLISH))) {
            throw new ServiceException("The join parameter error: not join operation!");
        }

        join.setOperator(operator.toLowerCase(Locale.ENGLISH));
        // The operator is the leading text of the expression, so only that prefix is cut off.
        express = express.substring(operator.length());
        // Worked trace: "left join res:inventory t on t.a = s.b" becomes "left join res:inventory
        // t on t.a = s.b " after formatting. With the operator "left join" removed, the text
        // starts with a space, so the first split token is "" and str gains " ". Then
        // "res:inventory" and "t" are added, and the loop stops at "on".
        StringBuffer str = new StringBuffer();
        for (String item : express.split(" ")) {
            if (item.trim().equalsIgnoreCase("on")) {
                // The substring offset is the collected text plus "on", which lands just after the
                // keyword. In the trace, str is " res:inventory t " (17 chars), so cutting at 19
                // leaves "t.a = s.b". If no "on" appears, express is left as is.
                express = express.substring(str.length() + item.length()).trim();
                break;
            }
            str.append(item).append(" ");
        }

        // Nothing collected before "on" means no resource table was named, so the join is
        // rejected.
        if (StringUtils.isEmpty(str.toString())) {
            throw new ServiceException("The join parameter error: not contains on express!");
        }

        // Table and alias are read the same way as in from(): "res:inventory t" or "res:inventory
        // as t" both give alias t.
        String[] nameArray = str.toString().trim().split(" ");
        if (nameArray.length > 1) {
            int index = 1;
            if (nameArray.length > 2 && nameArray[1].trim().equalsIgnoreCase("as")) {
                index = 2;
            }

            join.setAliasName(nameArray[index].trim());
        }

        // The table token must be "resource:type"; in the trace, resType is res and the type
        // "inventory" is stored as "inv". Any other type text is kept trimmed as written.
        String[] resStr = nameArray[0].split(":");
        join.setResType(resStr[0].trim());
        join.setType(resStr[1].trim().equalsIgnoreCase("inventory") ? "inv" : resStr[1].trim());
        // "and" separators are turned into commas so that each equality becomes its own condition.
        // An empty remainder means no join condition, so the join is rejected.
        express = PerfInvQueryCommon.replaceKeyInExpress(express, "and", ",");
        if (StringUtils.isEmpty(express)) {
            throw new ServiceException("The join parameter error, not join express!");
        }

        // Conditions are added in written order to the join's existing condition list.
        Arrays.asList(express.split(",")).forEach(item -> join.getCondition().add(generateJoinCondition(item)));
    }

    // 生成join条件链
    private PerfInvJoinConditon generateJoinCondition(String item) {
        PerfInvJoinConditon condition = new PerfInvJoinConditon();
        // Parentheses are removed, then the text is split on "=" and each side on ".". For "(t.a =
        // s.b)" the source alias is t with field a, and the destination alias is s with field b.
        String express = item.replace("(", "").replace(")", "").trim();
        String[] equalParam = express.split("=");
        String[] left = equalParam[0].trim().split("\\.");
        String[] right = equalParam[1].trim().split("\\.");

        condition.setSrcAliasName(left[0].trim());
        condition.setOriginalFiled(left[1].trim());
        condition.setDestAliasName(right[0].trim());
        condition.setAssociateFiled(right[1].trim());

        return condition;
    }

    // 获取操作符
    private String getJoinOperator(String express) {
        StringBuffer str = new StringBuffer();
        // Words are collected up to and including the first "join", so "left outer join x on ..."
        // yields "left outer join".
        for (String item : express.split(" ")) {
            str.append(item).append(" ");
            if (item.trim().equalsIgnoreCase("join")) {
                break;
            }
        }

        return str.toString().trim();
    }

    // 格式化表达式，处理多个空格
    private String formatJoinExpress(String express) {
        // Null or empty input is returned unchanged. Otherwise each word is followed by one space,
        // which leaves a trailing space.
        if (StringUtils.isEmpty(express)) {
            return express;
        }

        StringBuffer str = new StringBuffer();
        for (String item : express.split(" ")) {
            if (StringUtils.isNotEmpty(item)) {
                str.append(item).append(" ");
            }
        }

        return str.toString();
    }

    /**
     * 是否需要去重
     *
     * @return PerfInvQueryService返回对象
     */
    public PerfInvQueryService distinct() {
        // The flag can only be switched on here; no call of this class turns it back off.
        this.request.setEnableDistinct(true);
        return this;
    }

    /**
     * 设置页大小
     *
     * @param pageSize 页大小
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常
     */
    public PerfInvQueryService take(int pageSize) throws ServiceException {
        // Page size must be between 1 and 3000 inclusive, so take(3000) is accepted and take(0) or
        // take(3001) throws.
        if (pageSize > 0 && pageSize <= 3000) {
            this.request.setPageSize(pageSize);
            return this;
        } else {
            LOGGER.error("[PerfInvQueryService]The take parameter error!");
            throw new ServiceException("The take parameter error!");
        }
    }

    /**
     * 设置跳过页数
     *
     * @param skipPageNum 页码
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常
     */
    public PerfInvQueryService skip(int skipPageNum) throws ServiceException {
        if (skipPageNum < 0) {
            LOGGER.error("[PerfInvQueryService]The skip parameter error!");
            throw new ServiceException("The skip parameter error!");
        }

        // A skip count becomes a 1-based page number: skip(0) gives page 1 and skip(2) gives page
        // 3. page() writes the same field without the offset, so whichever of the two is called
        // last wins.
        this.request.setPageNumber(skipPageNum + 1);

        return this;
    }

    /**
     * 设置当前页
     *
     * @param number 页码
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService page(int number) throws ServiceException {
        // Zero passes this check and is stored unchanged.
        if (number < 0) {
            LOGGER.error("[PerfInvQueryService]The page number error!");
            throw new ServiceException("The page number error!");
        }

        this.request.setPageNumber(number);

        return this;
    }

    /**
     * 设置排序方式
     *
     * @param orderBy 排序函数
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService orderBy(String orderBy) throws ServiceException {
        if (StringUtils.isEmpty(orderBy)) {
            LOGGER.error("[PerfInvQueryService]The order by parameter error!");
            throw new ServiceException("The order by parameter error!");
        }
        // Each comma-separated item becomes one order entry. Its position, starting at "1", is
        // kept as a string so the sort priority follows the written order. Calls add to the list
        // rather than replacing it.
        String[] orderItems = orderBy.split(",");
        for (int i = 0; i < orderItems.length; i++) {
            PerfInvOrderBy oderBy = generateOrderByBody(orderItems[i]);
            oderBy.setFieldOrder(Integer.toString(i + 1));
            this.request.getOderBys().add(oderBy);
        }

        return this;
    }

    // 生成排序对象
    private PerfInvOrderBy generateOrderByBody(String oderBy) {
        PerfInvOrderBy item = new PerfInvOrderBy();
        // An empty item, as in "a,,b", still yields a blank entry, which is numbered and added.
        if (StringUtils.isEmpty(oderBy)) {
            return item;
        }
        // For "t.count desc" the alias is t, the name is count and the type is desc. Without a
        // dot, the whole item is parsed as name plus optional direction.
        String[] tableField = oderBy.trim().split("\\.");
        String fileds = oderBy;
        if (tableField.length > 1) {
            item.setAliasName(tableField[0].trim());
            fileds = tableField[1].trim();
        }

        // The direction word is stored as typed; it is not checked against any list here.
        String[] oderProperty = fileds.trim().split(" ");
        item.setName(oderProperty[0].trim());
        if (oderProperty.length > 1) {
            item.setType(oderProperty[1].trim());
        }

        return item;
    }

    /**
     * 分组函数
     *
     * @param groupBy 字段名
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService groupBy(String groupBy) throws ServiceException {
        if (StringUtils.isEmpty(groupBy)) {
            LOGGER.error("[PerfInvQueryService]The group by parameter error!");
            throw new ServiceException("The group by parameter error!");
        }

        // Same pattern as orderBy: each comma item becomes a group entry with a 1-based position
        // string, appended to any existing groups.
        String[] groups = groupBy.split(",");
        for (int i = 0; i < groups.length; i++) {
            PerfInvGroupBy group = generateGroupByBody(groups[i]);
            group.setFieldOrder(Integer.toString(i + 1));
            this.request.getGroupBys().add(group);
        }

        return this;
    }

    // 生成分组对象
    private PerfInvGroupBy generateGroupByBody(String group) {
        PerfInvGroupBy item = new PerfInvGroupBy();
        if (StringUtils.isEmpty(group)) {
            return item;
        }
        // "t.port" gives alias t and name port; "port" gives only the name.
        String[] tableField = group.trim().split("\\.");
        String fileds = group.trim();
        if (tableField.length > 1) {
            item.setAliasName(tableField[0].trim());
            fileds = tableField[1].trim();
        }

        item.setName(fileds);

        return item;
    }

    /**
     * 分组后网元过滤条件
     *
     * @param filterRelation filterRelation 过滤器间关系
     * @param filters        过滤体
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService having(String filterRelation, List<PerfInvFilterBody> filters) throws ServiceException {
        // 生成过滤器
        PerfInvCondition condition =
            new PerfInvCondition(filterRelation, PerfInvQueryCommon.convertFiltrBodyToExprList(filters));
        // The condition is built first and then validated as a whole, so errors in individual
        // filter bodies surface here.
        if (!PerfInvQueryCommon.checkCondition(condition)) {
            LOGGER.error("[PerfInvQueryService]The having parameter error!");
            throw new ServiceException("The having parameter error!");
        }

        // Each having call replaces the earlier condition rather than combining with it.
        this.request.setHavings(condition);

        return this;
    }

    /**
     * 分组后网元过滤条件
     *
     * @param filter 过滤器
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService having(PerfInvFilterBody filter) throws ServiceException {
        // The null check must come before conversion, which reads the filter.
        if (filter == null) {
            LOGGER.error("[PerfInvQueryService]The having parameter error!");
            throw new ServiceException("The having parameter error!");
        }

        PerfInvCondition condition = new PerfInvCondition(PerfInvQueryCommon.convertFilterToExpr(filter));
        if (!PerfInvQueryCommon.checkCondition(condition)) {
            LOGGER.error("[PerfInvQueryService]The having parameter error!");
            throw new ServiceException("The having parameter error!");
        }

        this.request.setHavings(condition);

        return this;
    }

    /**
     * 设置owner信息
     *
     * @param owner owner信息
     * @return PerfInvQueryService返回对象
     */
    public PerfInvQueryService owner(InvModelSource owner) {
        // A null owner falls back to ANLY, the same default the request starts with.
        InvModelSource modelSource = Optional.ofNullable(owner).orElseGet(() -> InvModelSource.ANLY);
        this.request.setOwner(modelSource.name());

        return this;
    }

    /**
     * 设置where过滤条件
     *
     * @param filterRelation filterRelation 过滤器间关系
     * @param filters        过滤体
     * @return PerfInvQueryService返回对象
     * @throws ServiceException 异常
     */
    public PerfInvQueryService where(String filterRelation, List<PerfInvFilterBody> filters) throws ServiceException {
        // 生成过滤器
        PerfInvCondition condition =
            new PerfInvCondition(filterRelation, PerfInvQueryCommon.convertFiltrBodyToExprList(filters));
        if (!PerfInvQueryCommon.checkCondition(condition)) {
            LOGGER.error("[PerfInvQueryService]The where parameter error!");
            throw new ServiceException("The where parameter error!");
        }

        // Each where call replaces the earlier row filter condition; filters do not accumulate
        // across calls.
        this.request.getRowFilter().setFilters(condition);
        return this;
    }

    /**
     * 设置where过滤条件
     *
     * @param filter 过滤条件
     * @return PerfInvQueryService返回类
     * @throws ServiceException 异常
     */
    public PerfInvQueryService where(PerfInvFilterBody filter) throws ServiceException {
        if (filter == null) {
            LOGGER.error("[PerfInvQueryService]The where parameter error!");
            throw new ServiceException("The where parameter error!");
        }

        // A single filter is wrapped in a condition without a relation string, then passes the
        // same check as the list form.
        PerfInvCondition condition = new PerfInvCondition(PerfInvQueryCommon.convertFilterToExpr(filter));
        if (!PerfInvQueryCommon.checkCondition(condition)) {
            LOGGER.error("[PerfInvQueryService]The where parameter error!");
            throw new ServiceException("The where parameter error!");
        }

        this.request.getRowFilter().setFilters(condition);
        return this;
    }

    /**
     * 设置时间段查询条件
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return PerfInvQueryService 返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService dataRange(long beginTime, long endTime) throws ServiceException {
        // Both times must be positive and the end strictly later: (100, 200) passes, but (100,
        // 100) and (0, 200) throw.
        if (!checkDataRangeValid(beginTime, endTime)) {
            LOGGER.error("[PerfInvQueryService]The data range parameter error!");
            throw new ServiceException("The data range parameter error!");
        }

        PerfInvDataRange dateRange = new PerfInvDataRange();
        dateRange.setBeginTime(beginTime);
        dateRange.setEndTime(endTime);
        this.request.setDateRange(dateRange);

        return this;
    }

    /**
     * 设置时间段查询条件
     *
     * @param beginTime 开始时间
     * @return PerfInvQueryService 返回对象
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryService dataRange(long beginTime) throws ServiceException {
        if (beginTime <= 0) {
            LOGGER.error("[PerfInvQueryService]The data range parameter error!");
            throw new ServiceException("The data range parameter error!");
        }

        // Only the begin time is set, so the range has no end given by this call.
        PerfInvDataRange dateRange = new PerfInvDataRange();
        dateRange.setBeginTime(beginTime);
        this.request.setDateRange(dateRange);

        return this;
    }

    // 查询时间段校验
    private boolean checkDataRangeValid(long beginTime, long endTime) {
        // Shared range rule: both bounds above zero, and the end time strictly greater than the
        // begin time.
        return beginTime > 0 && endTime > 0 && endTime > beginTime;
    }

    /**
     * 网元/端口查询
     *
     * @param fun 查询函数
     * @return PerfInvQueryResponse 返回体
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryResponse queryInventory(Function<PerfInvQueryReqBody, PerfInvQueryResponse> fun)
        throws ServiceException {
        PerfInvQueryReqBody reqBody = new PerfInvQueryReqBody();

        reqBody.setUrl("/rest/perfinvolapanlyservice/v2/inv");
        // The request is checked as a whole only here, after all builder calls, because some rules
        // need several clauses together.
        if (!PerfInvQueryCommon.checkRequestPara(request)) {
            LOGGER.error("[PerfInvQueryService]The request parameter error!");
            throw new ServiceException("The request parameter error!");
        }
        // The live request object is handed over, so changes made by fun, or by later builder
        // calls on this instance, affect the same object.
        reqBody.setRequest(request);

        LOGGER.trace("[PerfInvQueryService]The request is: {}", JsonUtil.toJson(request));
        // This class does no transport; the supplied function sends reqBody and builds the
        // response.
        return fun.apply(reqBody);
    }

    /**
     * 链路查询
     *
     * @param fun 查询函数
     * @return PerfInvQueryResponse 返回体
     * @throws ServiceException 异常信息
     */
    public PerfInvQueryResponse queryLink(Function<PerfInvQueryReqBody, PerfInvQueryResponse> fun)
        throws ServiceException {
        PerfInvQueryReqBody reqBody = new PerfInvQueryReqBody();

        // Same flow as queryInventory; only the endpoint path differs.
        reqBody.setUrl("/rest/perfinvolapanlyservice/v2/link");
        if (!PerfInvQueryCommon.checkRequestPara(request)) {
            LOGGER.error("[PerfInvQueryService]The request parameter error!");
            throw new ServiceException("The request parameter error!");
        }
        reqBody.setRequest(request);

        LOGGER.trace("[PerfInvQueryService]The request is: {}", JsonUtil.toJson(request));
        return fun.apply(reqBody);
    }

    /**
     * 获取request
     *
     * @return 请求报文信息
     */
    public PerfInvQueryRequest getRequest() {
        // Returns the live request, not a snapshot, so edits through it change what a later query
        // sends.
        return request;
    }
}
