/*
 * Validates inventory query requests, turns resource-type and property names into numeric IDs
 * through ModelMgrUtil, and builds InvQuerySelector and LinkQuerySelector objects whose parts
 * printInventoryQuery and printLinkQuery then render as SQL text. The selector builders parse
 * resource-spec and property strings with Integer.parseInt, so a NAME request has to pass through
 * checkValidInvQuery first, because that call rewrites the request's names into IDs in place.
 * Condition values are escaped by handleFilter, toLikeStr and toSqlLiteral, and operators must
 * pass isValidOperator before they are written into a clause. Result rows, given as column maps,
 * are split by status into added, deleted and modified maps, and an underscore-joined end iterator
 * is built that getID can read back. MAPLINKTABLENAME is static state shared across calls and
 * filled while link selectors are built.
 */
package com.huawei.nce.analyzer.inv.util;

import com.google.common.base.Joiner;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.constant.EnumAttrType;
import com.huawei.nce.analyzer.inv.constant.EnumLinkAttr;
import com.huawei.nce.analyzer.inv.constant.EnumStaticColumn;
import com.huawei.nce.analyzer.inv.model.InvQuerySelector;
import com.huawei.nce.analyzer.inv.model.LinkQuerySelector;
import com.huawei.nce.analyzer.inv.model.PropertyModel;
import com.huawei.nce.analyzer.inv.model.PropertyQueryModel;
import com.huawei.nce.analyzer.inv.service.model.Condition;
import com.huawei.nce.analyzer.inv.service.model.Filter;
import com.huawei.nce.analyzer.inv.service.model.InvQueryData;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;
import com.huawei.nce.analyzer.inv.service.model.Order;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Utility functions for building inventory and link queries
 */

public final class PerfInvUtilFunctions {

    /**
     * Mutable static map that procFilterBuff fills with one entry per multivalued property name.
     * The value is the property ID as a string for ID requests and the name itself otherwise.
     * Nothing in this class removes entries, so the map keeps growing across requests, and all
     * callers share it.
     */
    static final Map<String, String> MAPLINKTABLENAME = new HashMap<String, String>();

    private static final Logger LOGGER = OssLogFactory.getLog(PerfInvUtilFunctions.class);

    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private PerfInvUtilFunctions() {

    }

    /**
     * Dispatches on the attribute type's ordinal. ID requests are only checked by validateIDvalue,
     * NAME requests are rewritten in place by validateNameValue, which throws ServiceException on
     * any name it cannot resolve, and any other type returns false at once. The page size is then
     * checked or defaulted. The validation result is returned only after the page size step, so a
     * request that failed ID validation still gets its page size set to 3000 when it was 0.
     */
    public static boolean checkValidInvQuery(InvQueryRequest oInvQueryRequest) throws ServiceException {
        boolean valid = true;
        if (EnumAttrType.ID.ordinal() == oInvQueryRequest.getAttrType()) {
            valid = validateIDvalue(oInvQueryRequest);
        } else if (EnumAttrType.NAME.ordinal() == oInvQueryRequest.getAttrType()) {
            valid = validateNameValue(oInvQueryRequest);
        } else {
            // Unknown attribute types are rejected before the page size is looked at, so their
            // page size stays as given.
            return false;
        }

        // page size, when provided, cannot be more than the max page size
        int pageSize = oInvQueryRequest.getPageSize();
        // Zero means no page size was sent, and the request object itself is changed so later
        // steps such as makeInvSelector read 3000.
        if (0 == pageSize) {
            oInvQueryRequest.setPageSize(3000); // defaulting to 3000 rows
        } else if (10000 < pageSize) {
            LOGGER.error("Page size is more than the max size {} ", 10000);
            return false;
        } else if (0 > pageSize) {
            LOGGER.error("Page size cannot be negative {} ", pageSize);
            return false;
        }
        // This can still be false from the ID checks even though the page size passed.
        return valid;
    }

    /**
     * transfer name into ID
     *
     * @param oInvQueryRequest oInvQueryRequest
     * @return true or false
     * @throws ServiceException ServiceException
     */
    private static boolean validateNameValue(InvQueryRequest oInvQueryRequest) throws ServiceException {
        // The whole request is written to the log as JSON at warn level before anything is
        // converted.
        LOGGER.warn("validateNameValue oInvQueryRequest{}", JsonUtil.toJson(oInvQueryRequest));
        String resTypeName = oInvQueryRequest.getResSpecType();
        // The request's type now holds the numeric ID, but resTypeName keeps the original name
        // because every property lookup below is keyed by type name, not by ID.
        oInvQueryRequest.setResSpecType(ModelMgrUtil.INSTANCE.getResTypeID(resTypeName).toString());

        List<String> invPropList = oInvQueryRequest.getInventoryFields();
        LOGGER.warn("validateNameValue invPropList{}", JsonUtil.toJson(invPropList));
        // Each field that enumByName does not recognise is resolved to a property ID. A field it
        // does recognise as a static column is not copied into the new list, so it is dropped from
        // the request's field list.
        if (null != invPropList && !invPropList.isEmpty()) {
            List<String> tempInvPropList = new ArrayList<>(invPropList.size());
            for (String propID : invPropList) {
                if (EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(propID))) {
                    Integer id = ModelMgrUtil.INSTANCE.getpropertyIDFromName(propID, resTypeName);
                    if (null != id) {
                        tempInvPropList.add(id.toString());
                    } else {
                        LOGGER.error(
                                "[NULL] get propertyID From Name failed , pls comfirm the inventoryFileds is in the LJModel . propID:{},resTypeName:{}",
                                propID, resTypeName);
                        // Throwing here leaves the field list unchanged, because it is only
                        // replaced after the loop, but the resource type above has already been
                        // rewritten to its ID.
                        throw new ServiceException("get property ID From Name failed.pls check the input");
                    }
                }
            }
            // The new values are written into the same list object the request holds, so anyone
            // keeping a reference to it sees the IDs.
            invPropList.clear();
            invPropList.addAll(tempInvPropList);
        } else {
            LOGGER.warn("invProList is null or empty");
        }

        List<String> dscrList = oInvQueryRequest.getDstIDList();
        LOGGER.warn("validateNameValue dscrList {}", JsonUtil.toJson(dscrList));
        if (null != dscrList && !dscrList.isEmpty()) {
            List<String> tempDscrList = new ArrayList<>(dscrList.size());
            for (String dscr : dscrList) {

                // Destination entries get no static-column exemption: every entry must resolve as
                // a property name of the request's type.
                Integer id = ModelMgrUtil.INSTANCE.getpropertyIDFromName(dscr, resTypeName);
                if (null != id) {
                    tempDscrList.add(id.toString());
                } else {
                    LOGGER.error("[NULL] get propertyID From Name failed,{}", dscr);
                    throw new ServiceException("get property ID From Name failed.pls check the input");
                }

            }
            dscrList.clear();
            dscrList.addAll(tempDscrList);
        } else {
            LOGGER.warn("dscrList is null or empty");
        }

        Filter filter = oInvQueryRequest.getFilter();
        if (null != filter) {
            List<Condition> conditionList = filter.getPropCondList();
            if (null != conditionList && !conditionList.isEmpty()) {
                for (Condition condition : conditionList) {
                    // Conditions on these fixed column names skip the lookup entirely and keep
                    // both their property and their resSpecID unchanged.
                    List<String> fixColumn = Arrays
                            .asList(new String[] {"status", "res_ins_id", "update_time", "end_time", "begin_time"});
                    if (!fixColumn.contains(condition.getInvProperty())) {
                        Integer propertyId = ModelMgrUtil.INSTANCE
                                .getpropertyIDFromName(condition.getInvProperty(), condition.getResSpecID());
                        if (null != propertyId) {
                            condition.setInvProperty(propertyId.toString());
                            // The condition's type is only turned into its ID after its property
                            // resolved, because the property lookup above needs the name.
                            Integer resSpecId = ModelMgrUtil.INSTANCE.getResTypeID(condition.getResSpecID());
                            if (null != resSpecId) {
                                condition.setResSpecID(resSpecId.toString());
                            } else {
                                LOGGER.error("[NULL] get get ResType ID From Name failed:{} ",
                                        condition.getResSpecID());
                                throw new ServiceException("get ResType ID From Name failed.pls check the input");
                            }
                        } else {
                            // The property is blanked before logging, so the error line shows an
                            // empty property with the resSpecID name.
                            condition.setInvProperty("");
                            LOGGER.error(
                                    "[NULL] get propertyID From Name failed,conditon proerty{}, condition resSpecID{}",
                                    condition.getInvProperty(), condition.getResSpecID());
                            throw new ServiceException("get  property ID From Name failed.pls check the input");
                        }
                    } else {
                        // Fixed columns are reassigned their own value, which leaves the condition
                        // as it was.
                        condition.setInvProperty(condition.getInvProperty());
                    }
                }
            } else {
                LOGGER.warn("conditionList is null or empty");
            }
        }
        List<Order> orderList = oInvQueryRequest.getOrder();
        if (null != orderList && !isEmpty(orderList)) {
            for (Order order : orderList) {
                // Order properties are resolved against the request's type name, and static column
                // names get no exemption here.
                Integer id = ModelMgrUtil.INSTANCE.getpropertyIDFromName(order.getInvProperty(), resTypeName);
                if (null != id) {
                    order.setInvProperty(id.toString());
                } else {
                    LOGGER.error("[NULL] get property ID From Name failed:{} ,{}", order.getInvProperty(), resTypeName);
                    throw new ServiceException("get property ID From Name failed.pls check the input");
                }
            }
        } else {
            LOGGER.warn("orderList is null or empty");
        }

        // Reaching this point means every name resolved; any failure has already thrown.
        return true;
    }

    /**
     * check id value
     *
     * @param oInvQueryRequest oInvQueryRequest
     * @return true or false
     */
    private static boolean validateIDvalue(final InvQueryRequest oInvQueryRequest) {
        // incase of ID , Resources Type has to be a number
        if (!NumberUtils.isDigits(oInvQueryRequest.getResSpecType())) {
            // NumberUtils.isDigits is false for null, empty and signed values, so in ID mode the
            // type must be a plain run of digits such as "12".
            LOGGER.error("resSpec not a number when attribute type is ID");
            return false;
        }
        // Checks run in a fixed order (fields, filter, destinations, order), and the first failing
        // check ends the chain without running the rest.
        return validateIDvalueInvField(oInvQueryRequest) && validateIDvalueFilterField(oInvQueryRequest)
                && validateIDvalueDstListField(oInvQueryRequest) && validateIDvalueOrderListField(oInvQueryRequest);
    }

    /**
     * @param oInvQueryRequest oInvQueryRequest
     * @return boolean
     */
    private static boolean validateIDvalueInvField(InvQueryRequest oInvQueryRequest) {
        // The field list is iterated without a null check, so it must be non-null when the
        // attribute type is ID.
        for (String invField : oInvQueryRequest.getInventoryFields()) {
            // A field passes if it is all digits or is a name enumByName recognises as a static
            // column; only a non-numeric, unknown name fails.
            if (!NumberUtils.isDigits(invField)) {
                if (EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invField))) {
                    LOGGER.error("inventory field not a number when attribute type is ID");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param oInvQueryRequest oInvQueryRequest
     * @return boolean
     */
    private static boolean validateIDvalueDstListField(InvQueryRequest oInvQueryRequest) {
        // A missing destination list passes, but every entry present must be all digits, with no
        // static-column exemption.
        List<String> dstList = oInvQueryRequest.getDstIDList();
        if (null != dstList) {
            for (String invField : dstList) {
                if (!NumberUtils.isDigits(invField)) {

                    LOGGER.error("dstlist ID not a number when attribute type is ID");
                    return false;

                }
            }
        }
        return true;
    }

    /**
     * @param oInvQueryRequest oInvQueryRequest
     * @return boolean
     */

    private static boolean validateIDvalueFilterField(final InvQueryRequest oInvQueryRequest) {
        Filter filter = oInvQueryRequest.getFilter();
        if (null != filter) {
            List<Condition> propConditionList = filter.getPropCondList();
            if (null != propConditionList) {
                for (Condition condition : propConditionList) {
                    // A condition fails only when one of its IDs is not numeric and its property
                    // is also not a static column. So a static-column property passes even with a
                    // non-numeric resSpecID, while property "5" with resSpecID "abc" fails.
                    String propID = condition.getInvProperty();
                    // condition property can be a numeric ID or a static column name
                    if ((!NumberUtils.isDigits(condition.getResSpecID()) || !NumberUtils.isDigits(propID))
                            && EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(propID))) {
                        LOGGER.error("In condition resSpecID or PropID is not a number, when attribute type is ID");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * @param oInvQueryRequest oInvQueryRequest
     * @return boolean
     */
    private static boolean validateIDvalueOrderListField(InvQueryRequest oInvQueryRequest) {
        List<Order> orderList = oInvQueryRequest.getOrder();

        if (null != orderList) {
            for (Order order : orderList) {
                // Same rule as for fields: an order property passes if it is numeric or a
                // recognised static column name.
                if (!NumberUtils.isDigits(order.getInvProperty())
                        && EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(order.getInvProperty()))) {
                    LOGGER.error("In order Inventory  PropID is not a number, when attribute type is ID");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param perPage perPage
     * @param page    page
     * @return int
     */
    public static int getBegin(int perPage, int page) {
        // Page numbers start at 1: 50 rows per page and page 3 give an offset of 100, and page 1
        // gives 0.
        return perPage * (page - 1);
    }

    /**
     * <br/>
     * <p>
     * checking whether the char Sequence is empty or not <br/>
     * <p>
     * <br/>
     *
     * @param str str
     * @return boolean
     */
    public static boolean isEmpty(String str) {

        // Null, "" and strings made only of whitespace such as "  " all count as empty.
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <br/>
     * <p>
     * checking whether the collection is empty or not <br/>
     * <p>
     * <br/>
     *
     * @param collection collection
     * @return boolean
     */
    public static boolean isEmpty(Collection<?> collection) {
        // Null-safe: a null collection counts as empty, like an empty one.
        return ((collection == null) || collection.isEmpty());
    }

    /**
     * <br/>
     * <p>
     * checking whether the char Sequence is not empty or not <br/>
     * <p>
     * <br/>
     *
     * @param str str
     * @return boolean
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * @param resSpecID  resSpecID
     * @param propertyID propertyID
     * @return String
     */
    public static String getPropertyColumnName(Integer resSpecID, Integer propertyID) {
        StringBuffer propertyColumn = new StringBuffer();
        // Builds the per-property column name, for example resSpecID 12 and propertyID 5 give
        // "r12_p5".
        propertyColumn.append("r").append(resSpecID).append("_p").append(propertyID);
        return propertyColumn.toString();
    }

    /**
     * @param resSpecID resSpecID
     * @return String
     */
    public static String getInvTableName(String resSpecID) {
        StringBuffer propertyColumn = new StringBuffer();
        // Inventory tables are named per resource type, for example "12" gives "tbl_inventory_12".
        propertyColumn.append("tbl_inventory_").append(resSpecID);
        return propertyColumn.toString();
    }

    /**
     * @param oInvQueryRequest InvQueryRequest
     * @param resSpec          resSpec
     * @param oInvQuerySelector InvQuerySelector
     * @return List<String>
     */
    public static List<String> makeInvSelectorOrderList(InvQueryRequest oInvQueryRequest, String resSpec,
                                                        InvQuerySelector oInvQuerySelector) {

        // The list's size is read before the emptiness check, so the order list must be non-null;
        // makeInvSelector ensures this through isValidOrder.
        List<Order> orderList = oInvQueryRequest.getOrder();

        List<String> orderByProps = new ArrayList<String>(orderList.size());
        if (!isEmpty(orderList)) {
            StringBuffer orderByPropBuffer = new StringBuffer();
            for (Order order : orderList) {
                if (0 == orderByPropBuffer.length()) {
                    orderByPropBuffer.append(", ");
                }
                // The buffer is emptied at the start of each pass, so every list entry holds
                // exactly one column and its direction.
                orderByPropBuffer.setLength(0);
                // A property that is not a static column must be a numeric ID at this point;
                // otherwise Integer.parseInt throws NumberFormatException.
                if (EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(order.getInvProperty()))) {
                    orderByPropBuffer.append(getPropertyColumnName(Integer.valueOf(Integer.parseInt(resSpec)),

                            Integer.valueOf(Integer.parseInt(order.getInvProperty()))));
                } else {
                    orderByPropBuffer.append(order.getInvProperty());
                }
                // Each entry is column, two spaces, then the sort order as given, for example
                // "r12_p5  DESC". The sort order may be empty, since isValidSortOrder accepts an
                // empty string.
                orderByPropBuffer.append("  ");
                orderByPropBuffer.append(order.getSortOrder());
                orderByProps.add(orderByPropBuffer.toString());
            }
            // The selector only receives the list when there were orders, but the list is always
            // returned so makeInvSelector can add its default columns to it.
            oInvQuerySelector.setOrderByProps(orderByProps);
        }
        return orderByProps;
    }

    /**
     * @param oInvQueryRequest oInvQueryRequest
     * @param invFieldList     invFieldList
     * @param propertyModelList propertyModelList
     * @param resSpec          resSpec
     * @param oInvQuerySelector oInvQuerySelector
     */
    public static void makeInvSelectorPropertyList(InvQueryRequest oInvQueryRequest, List<String> invFieldList,
                                                   List<PropertyQueryModel> propertyModelList, String resSpec, InvQuerySelector oInvQuerySelector) {
        for (String invProperty : invFieldList) {
            PropertyQueryModel propModel = new PropertyQueryModel();
            // Static columns are selected under their own name, with the same text used as both
            // column and alias.
            if (!EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))) {
                propModel.setColumnName(invProperty);
                propModel.setSelectName(invProperty);
                propertyModelList.add(propModel);
                continue;
            }
            // A property whose model is missing or multivalued is not added to the select list at
            // all; multivalued properties are instead turned into link filter clauses by
            // procFilterBuff.
            PropertyModel newPropModel = ModelMgrUtil.INSTANCE.getPropertyModelFromID(
                    Integer.parseInt(resSpec),
                    Integer.parseInt(invProperty));
            if (null != newPropModel && !newPropModel.isMultivalued()) {
                propModel.setColumnName(
                        getPropertyColumnName(Integer.parseInt(resSpec), Integer.parseInt(invProperty)));
                // ID requests alias the column by the property ID and NAME requests by the model's
                // name; printInventoryQuery then puts "p" in front of this alias.
                if (EnumAttrType.ID.ordinal() == oInvQueryRequest.getAttrType()) {
                    propModel.setSelectName(invProperty);
                } else {
                    // The same model is looked up again with the same arguments to get its name.
                    PropertyModel inventory = ModelMgrUtil.INSTANCE
                            .getPropertyModelFromID(Integer.parseInt(resSpec), Integer.parseInt(invProperty));

                    if (null != inventory) {
                        propModel.setSelectName(inventory.getName());

                    } else {
                        // When this lookup fails the select name stays unset, but the model is
                        // still added with its column name.
                        LOGGER.info("propModel for resSpec : {} and invProperty : {} is null", resSpec, invProperty);
                    }
                }
                propertyModelList.add(propModel);
            }
        }
        // The list passed in by the caller is the one stored on the selector.
        oInvQuerySelector.setInvPropertyList(propertyModelList);
    }

    /**
     *  filter check
     * @param oInvQuerySelector InvQuerySelector
     * @param filter            filter
     * @param resSpec           resSpec
     * @return boolean
     * @throws ServiceException ServiceException
     */
    public static boolean checkFilterField(InvQuerySelector oInvQuerySelector, final Filter filter, String resSpec)
            throws ServiceException {
        // The criteria string is a template in which each condition's ID is replaced by that
        // condition's SQL, for example "c1 and c2" becomes " ( r12_p5 = 3 )  and  ( ... ) ". When
        // there is no criteria, filterCondition holds only the text of the latest condition after
        // each pass.
        String filterCondition = filter.getCriteria();
        LOGGER.warn("before propConList {}", filterCondition);

        List<Condition> propConditionList = filter.getPropCondList();

        List<Condition> dependantCondList = filter.getDependantCondList();
        // When any dependant condition exists, makeInventoryConditionWith leaves out the upper()
        // wrapper for string values in IN lists.
        boolean hasDependantCond = false;
        if (!isEmpty(dependantCondList)) {
            hasDependantCond = true;
        }
        // The property condition list is iterated directly, so it must be non-null whenever a
        // filter is given.
        for (Condition propCondition : propConditionList) {
            String condition = makeInventoryConditionWith(propCondition, hasDependantCond);
            LOGGER.info("condition: {}", condition);
            // A null condition, from an unknown operator or from several values with a non-IN
            // operator, rejects the whole filter, and makeInvSelector then returns null.
            if (isEmpty(condition)) {
                return false;
            }
            filterCondition = ((null == filterCondition) ? condition
                    : filterCondition.replace(propCondition.getId(), condition));
        }
        LOGGER.warn("filterCondition: {}", filterCondition);

        // The filter is stored once before the dependant substitution and stored again at the end,
        // so the selector also holds a filter when there are no dependant conditions.
        oInvQuerySelector.setFilterMapper(filterCondition);
        LOGGER.warn("before dependantCondList: {}", filterCondition);
        if (!isEmpty(dependantCondList)) {

            // Collects one left join clause per dependant condition for the selector's dependant
            // query.
            StringBuffer depandantQuery = new StringBuffer();
            for (Condition dependantCond : dependantCondList) {
                // A null result here, from a non-numeric resSpecID or a bad operator or value
                // count, rejects the whole filter.
                String condition = makeDependentSql(dependantCond);
                LOGGER.info("condition: {}", condition);
                if (isEmpty(condition)) {
                    return false;
                }
                for (Condition propCondition : propConditionList) {
                    LOGGER.warn("enter the replace conditon!{},{}:",
                            propCondition.getValues().get(0), dependantCond.getId());
                    // A property condition points at a dependant condition by holding the
                    // dependant's ID as its first value. Every property condition must therefore
                    // have at least one value, because get(0) is called on each.
                    if (propCondition.getValues().get(0).equals(dependantCond.getId())) {
                        // The quoted form is what is looked for, so only a non-numeric dependant
                        // ID, which toSqlLiteral or the IN list writes inside quotes, is found and
                        // replaced with the subquery, for example "'d1'" becomes "select
                        // res_ins_id from tbl_inventory_7 WHERE ...".
                        String quotedId = "'" + dependantCond.getId() + "'";
                        filterCondition = filterCondition.replace(quotedId, condition);
                        LOGGER.warn("after in {}", filterCondition);
                    }
                }
                LOGGER.warn("filterCondition,{}", filterCondition);
                // A join is added for every dependant condition, whether or not its ID was found
                // in the filter.
                procJoinCondition(depandantQuery, resSpec, dependantCond.getResSpecID());
            }
            LOGGER.warn("dependent query: {}", depandantQuery.toString());
            oInvQuerySelector.setDepandantQuery(depandantQuery.toString());
        }
        LOGGER.warn("after dependantCondList: {}", filterCondition);
        oInvQuerySelector.setFilterMapper(filterCondition);
        return true;
    }

    /**
     * getting the Query
     *
     * @param oInvQueryRequest request
     * @return InvQuerySelector query as string
     * @throws ServiceException ServiceException
     */
    public static InvQuerySelector makeInvSelector(InvQueryRequest oInvQueryRequest) throws ServiceException {
        // A negative sync time or an invalid order list returns null. isValidOrder also rejects a
        // null order list, so requests must carry an order list, though it may be empty.
        if ((0L > oInvQueryRequest.getLastSynchTime()) || !isValidOrder(oInvQueryRequest.getOrder())) {
            return null;
        }
        int attrType = oInvQueryRequest.getAttrType();
        InvQuerySelector oInvQuerySelector = new InvQuerySelector();
        // An attribute ordinal that EnumAttrType does not recognise gives a null selector instead
        // of an empty one.
        if (EnumAttrType.INVALID.equals(EnumAttrType.enumByOrdinalID(attrType))) {
            oInvQuerySelector = null;
        } else {
            // if no resType provided , it might be the case , we need all the
            // resSpec from the DB
            String resSpec = oInvQueryRequest.getResSpecType();
            // Whitespace-only types also count as empty here, because isEmpty(String) checks each
            // character.
            if (!isEmpty(resSpec)) {
                oInvQuerySelector.setResSpecID(Integer.parseInt(resSpec));
            }

            oInvQuerySelector.setLastSynchTime(oInvQueryRequest.getLastSynchTime());

            Filter filter = oInvQueryRequest.getFilter();
            if (null != filter) {
                // A filter that cannot be built makes the whole selector null, so callers must
                // check for null.
                boolean result = checkFilterField(oInvQuerySelector, filter, resSpec);
                if (!result) {
                    return null;
                }
            }
            List<PropertyQueryModel> propertyModelList;
            List<String> invFieldList = oInvQueryRequest.getInventoryFields();
            // make sure the property list is in sync with the query select list
            propertyModelList = new ArrayList<>();
            // The property list is created even when there are no fields, but it is only stored on
            // the selector when fields exist.
            if (!isEmpty(invFieldList)) {
                makeInvSelectorPropertyList(oInvQueryRequest, invFieldList, propertyModelList, resSpec,
                        oInvQuerySelector);
            }

            // The returned list is the same object the selector holds when orders exist, so the
            // defaults added below also extend it.
            List<String> orderByProps = makeInvSelectorOrderList(oInvQueryRequest, resSpec, oInvQuerySelector);
            // based on the paging, the query will be executed
            oInvQuerySelector.setPage(oInvQueryRequest.getPageSize());

            String offset = oInvQueryRequest.getPageToken();
            // A non-empty token is passed through as given, and null or "" both become null.
            if (null != offset && !offset.isEmpty()) {
                oInvQuerySelector.setPageToken(oInvQueryRequest.getPageToken());
            } else {
                // first Time or offset is '0'
                oInvQuerySelector.setPageToken(null);
            }

            // default ordering, so that paging with an offset returns the rows in a stable order

            String pageOrderByResIns = EnumStaticColumn.RES_INS_ID.name() + " ASC ";
            String pageOrderBybeginTime =
                    EnumStaticColumn.BEGIN_TIME.name() + " ASC ";
            // The defaults go after the caller's orders, so they only break ties. For example,
            // ["r12_p5  DESC"] becomes ["r12_p5  DESC", "RES_INS_ID ASC ", "BEGIN_TIME ASC "].
            orderByProps.add(pageOrderByResIns);
            orderByProps.add(pageOrderBybeginTime);

            // Set again here because makeInvSelectorOrderList only stores the list when the
            // request had orders.
            oInvQuerySelector.setOrderByProps(orderByProps);
        }
        return oInvQuerySelector;
    }

    /**
     * sort  oder valid test
     *
     * @param orderElement List<Order>
     * @return boolean
     */
    private static boolean isValidOrder(List<Order> orderElement) {
        // Getting the list value of PropertyID, Order,

        if (null == orderElement) {
            // Null is invalid, but an empty list passes the loop and is valid.
            return false;
        }
        for (Order order : orderElement) {
            // One null entry invalidates the whole list.
            if (null == order) {
                return false;
            }
            String sortOrder = order.getSortOrder(); // Order(ASC/DESC)
            if (!isValidSortOrder(sortOrder)) {
                return false;
            }
        }
        return true;
    }

    /**
     * valid sort check
     *
     * @param sortOrder sortOrder
     * @return boolean
     */
    private static boolean isValidSortOrder(String sortOrder) {
        // Accepts ASC or DESC in any case with surrounding spaces, or an exactly empty string.
        // Null is rejected, and so is " ", which trims to "" but is not itself empty.
        if (null == sortOrder || (!sortOrder.trim().equalsIgnoreCase(" ASC ".trim())
                && !sortOrder.trim().equalsIgnoreCase("DESC".trim())
                && !sortOrder.isEmpty())) {
            LOGGER.error("sortOrder is not valid:{}", sortOrder);
            return false;
        }
        return true;
    }

    /**
     * to make the filter condition statement
     *
     * @param propCondition     propCondition
     * @param hasDependantCond hasDependantCond
     * @return String
     */
    private static String makeInventoryConditionWith(Condition propCondition, boolean hasDependantCond) {
        // Case-insensitive matching wraps string values in upper(), which is worked out once here
        // for the whole condition.
        boolean noncasesensitive = !propCondition.getCaseSensitive();
        StringBuffer conditionBuffer = new StringBuffer();
        String invProperty = propCondition.getInvProperty();
        String operator = propCondition.getOperator();
        // Opens the condition's parentheses, which are closed just before the return.
        conditionBuffer.append(" ( ");
        // A property that is not a static column is read as a numeric ID and written as its
        // per-type column, for example "r12_p5".
        if (EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))) {
            conditionBuffer.append(
                    getPropertyColumnName(Integer.valueOf(Integer.parseInt(propCondition.getResSpecID())),

                            Integer.valueOf(Integer.parseInt(invProperty))));
        } else {
            conditionBuffer.append(invProperty);
        }

        // The operator is checked after the column is written, and returning null drops the partly
        // built text.
        if (!isValidOperator(operator)) {
            return null;
        }
        conditionBuffer.append(" ").append(operator).append(" ");
        List<String> valueList = propCondition.getValues();
        // A non-empty value list writes the values, a null list writes NULL (for IS or IS NOT),
        // and an empty list writes no value at all.
        if (!isEmpty(valueList)) {
            // if the operator is IN case
            if (" IN ".trim().equals(operator.toUpperCase(Locale.US).trim())) {
                conditionBuffer.append(" ( ");
                conditionBuffer.append("");
                boolean islistContain = false;
                boolean conditionString = false;
                // Static columns are always treated as strings, and model properties only when
                // their type is "string".
                if (!EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))) {
                    conditionString = true;
                } else {
                    PropertyModel propertyModel = ModelMgrUtil.INSTANCE
                            .getPropertyModelFromID(Integer.parseInt(propCondition.getResSpecID()),

                                    Integer.parseInt(invProperty));
                    if (propertyModel != null) {
                        conditionString = EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))
                                && "STRING".toLowerCase(Locale.ENGLISH).equals(propertyModel.getType());
                    } else {
                        // Without a model the values are written through toSqlLiteral: digits
                        // without quotes, anything else quoted.
                        LOGGER.error("GET  property model from id is null");
                    }

                }
                for (String value : valueList) {
                    // A comma goes before every value except the first.
                    if (islistContain) {
                        conditionBuffer.append(',');
                    }
                    if (conditionString) {
                        // For example, values ["ab","c'd"] with case-insensitive matching and no
                        // dependant conditions give " ( upper ( 'ab' ) ,upper ( 'c''d' ) ) ".
                        if (noncasesensitive && !hasDependantCond) {
                            conditionBuffer.append("upper");
                            conditionBuffer.append(" ( ");
                            conditionBuffer.append("'");
                            conditionBuffer.append(handleFilter(value));
                            conditionBuffer.append("'");
                            conditionBuffer.append(" ) ");
                        } else {
                            conditionBuffer.append(" ( ");
                            conditionBuffer.append("'");
                            conditionBuffer.append(handleFilter(value));
                            conditionBuffer.append("'");
                            conditionBuffer.append(" ) ");
                        }

                    } else {
                        // Non-string properties get bare digits for numeric values and quoted text
                        // otherwise.
                        conditionBuffer.append(toSqlLiteral(value));
                    }
                    islistContain = true;
                }
                conditionBuffer.append(" ) ");
            } // operator in for other
            else {

                // Every operator except IN takes exactly one value, and any other count returns
                // null.
                if (1 != valueList.size()) {
                    return null;
                }
                boolean isLikeOperator = false;
                // valueList.size() == 1
                String value = valueList.get(0);
                // Trims and doubles single quotes; a null value stays null.
                value = handleFilter(value);

                // A null value writes NULL, which gives clauses such as "r12_p5 IS NULL".
                if (null == value) {
                    conditionBuffer.append(" ");
                    conditionBuffer.append("NULL");
                    conditionBuffer.append(" ");
                }
                // if the operator is like
                if (" LIKE ".trim().equalsIgnoreCase(operator.trim())) {
                    isLikeOperator = true;
                    if (noncasesensitive) {
                        conditionBuffer.append("upper");
                        conditionBuffer.append(" ( ");
                        conditionBuffer.append("'");
                        conditionBuffer.append("%");
                        conditionBuffer.append(toLikeStr(value));
                        conditionBuffer.append("%");
                        conditionBuffer.append("'");
                        conditionBuffer.append(" ) ");
                        conditionBuffer.append(" escape '/' ");
                    } else {
                        conditionBuffer.append("'");
                        conditionBuffer.append("%");
                        conditionBuffer.append(toLikeStr(value));
                        conditionBuffer.append("%");
                        conditionBuffer.append("'");
                        conditionBuffer.append(" escape '/' ");
                    }
                }
                // NOT LIKE
                if (" not like ".trim().equalsIgnoreCase(operator.trim())) {
                    isLikeOperator = true;
                    if (noncasesensitive) {
                        conditionBuffer.append("upper");
                        conditionBuffer.append(" ( ");
                        conditionBuffer.append("'");
                        conditionBuffer.append("%");
                        conditionBuffer.append(toLikeStr(value));
                        conditionBuffer.append("%");
                        conditionBuffer.append("'");
                        conditionBuffer.append(" ) ");
                        conditionBuffer.append(" escape '/' ");
                    } else {
                        conditionBuffer.append("'");
                        conditionBuffer.append("%");
                        conditionBuffer.append(toLikeStr(value));
                        conditionBuffer.append("%");
                        conditionBuffer.append("'");
                        conditionBuffer.append(" escape '/' ");
                    }
                } else if (null != value && !isLikeOperator) {
                    LOGGER.warn("enter else branch :{}", value);
                    // For a numeric property the model lookup result is used without a null check,
                    // so the model must exist for comparisons with operators other than IN, LIKE
                    // and NOT LIKE.
                    if ((EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))) && ("STRING"
                            .toLowerCase(Locale.ENGLISH).equals(

                            ModelMgrUtil.INSTANCE.getPropertyModelFromID(Integer.parseInt(propCondition.getResSpecID()),

                                    Integer.parseInt(invProperty)).getType()))) {
                        if (noncasesensitive) {
                            conditionBuffer.append("upper");
                            conditionBuffer.append(" ( ");
                            conditionBuffer.append("'");
                            conditionBuffer.append(handleFilter(value));
                            conditionBuffer.append("'");
                            conditionBuffer.append(" ) ");
                        } else {
                            conditionBuffer.append("'");
                            conditionBuffer.append(handleFilter(value));
                            conditionBuffer.append("'");
                        }
                    } else {
                        // Non-string values are written from the raw first value, which
                        // toSqlLiteral escapes and quotes only when it is not all digits.
                        conditionBuffer.append(toSqlLiteral(valueList.get(0)));
                    }
                }

            }
        } else if (null == valueList) {
            // A null list is written as NULL, while an empty list falls through without a value.
            conditionBuffer.append(" ");
            conditionBuffer.append("NULL");
            conditionBuffer.append(" ");
        }
        conditionBuffer.append(" ) ");
        return conditionBuffer.toString();
    }

    /**
     * @param noncasesensitive noncasesensitive
     * @param value            value
     * @param conditionBuffer conditionBuffer
     */
    public static void addValueToCondition(boolean noncasesensitive, String value, StringBuffer conditionBuffer) {
        // The value is written as given, so callers must escape it; for example, "ab" gives "upper
        // ( 'ab' ) " when case-insensitive and "'ab'" otherwise.
        if (noncasesensitive) {
            conditionBuffer.append("upper").append(" ( ")
                    .append("'").append(value).
                    append("'").append(" ) ");
        } else {
            conditionBuffer.append("'")
                    .append(value).append("'");
        }
    }

    /**
     * @param propCondition      propCondition
     * @param valueList          valueList
     * @param conditionBuffer  conditionBuffer
     * @param noncasesensitive   noncasesensitive
     * @param   invProperty invProperty
     * @param   operator    operator
     * @throws ServiceException ServiceException
     */
    public static void singleValueAddInSql(Condition propCondition, List<String> valueList,
                                           StringBuffer conditionBuffer, boolean noncasesensitive, String invProperty, String operator)
            throws ServiceException {
        // Single-value writer for dependant subqueries. Unlike makeInventoryConditionWith, LIKE
        // here is matched case-sensitively on the operator text, the value does not go through
        // toLikeStr, and no escape clause is added; for example, "ab" gives "'%ab%'".
        String value = handleFilter(valueList.get(0));
        if (null == value) {
            conditionBuffer.append(" ");
            conditionBuffer.append("NULL");
            conditionBuffer.append(" ");
        }
        // if the operator is like
        if (" LIKE ".trim().equals(operator.trim())) {
            if (noncasesensitive) {
                conditionBuffer.append("upper");
                conditionBuffer.append(" ( ");
                conditionBuffer.append("'");
                conditionBuffer.append("%");
                conditionBuffer.append(value);
                conditionBuffer.append("%");
                conditionBuffer.append("'");
                conditionBuffer.append(" ) ");
            } else {
                conditionBuffer.append("'");
                conditionBuffer.append("%");
                conditionBuffer.append(value);
                conditionBuffer.append("%");
                conditionBuffer.append("'");
            }
        } else if (!EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))) {
            conditionBuffer.append(toSqlLiteral(valueList.get(0)));
        } else {
            // A non-numeric resSpecID or property makes Integer.parseInt throw
            // NumberFormatException before the model lookup.
            Integer resId = Integer.parseInt(propCondition.getResSpecID());
            Integer propId = Integer.parseInt(invProperty);
            if (null == resId || null == propId) {
                throw new ServiceException("resId or propId of dependentCondition is invalid", 500);
            }
            // A missing model is reported as ServiceException with code 500, which
            // checkFilterField passes up to its caller.
            PropertyModel propertyModel = ModelMgrUtil.INSTANCE.getPropertyModelFromID(resId, propId);
            if (null == propertyModel) {
                throw new ServiceException("propertyModel is not valid", 500);
            }
            if ((EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty)))
                    && ("STRING".toLowerCase(Locale.ENGLISH).equals(propertyModel.getType()))) {
                // Only string-typed model properties are quoted, with upper() added when
                // case-insensitive.
                addValueToCondition(noncasesensitive, value, conditionBuffer);
            } else {
                conditionBuffer.append(toSqlLiteral(valueList.get(0)));
            }
        }
    }

    /**
     * @param propCondition      propCondition
     * @param conditionBuffer   conditionBuffer
     * @param invProperty       invProperty
     * @param noncasesensitive  noncasesensitive
     * @param valueList         valueList
     */
    public static void addInFieldToSql(Condition propCondition, StringBuffer conditionBuffer, String invProperty,
                                       boolean noncasesensitive, List<String> valueList) {
        // if the operator is in
        conditionBuffer.append(" ( ");
        // Builds the IN list for dependant subqueries in the same way as
        // makeInventoryConditionWith, except that upper() is added whenever matching is
        // case-insensitive.
        boolean islistContain = false;
        boolean conditionString = false;
        if (!EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))) {
            conditionString = true;
        } else {
            PropertyModel propertyModel = ModelMgrUtil.INSTANCE
                    .getPropertyModelFromID(Integer.parseInt(propCondition.getResSpecID()),

                    Integer.parseInt(invProperty));
            if (null != propertyModel) {
                conditionString = EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))
                        && "STRING".toLowerCase(Locale.ENGLISH).equals(propertyModel.getType());
            } else {
                LOGGER.error("getpropertymodelfromid is null");
            }

        }
        // Values are comma-separated, and string values are escaped by handleFilter before
        // addValueToCondition quotes them.
        for (String value : valueList) {
            if (islistContain) {
                conditionBuffer.append(',');
            }
            if (conditionString) {
                addValueToCondition(noncasesensitive, handleFilter(value), conditionBuffer);
            } else {
                conditionBuffer.append(toSqlLiteral(value));
            }
            islistContain = true;
        }
        conditionBuffer.append(" ) ");
    }

    /**
     * builidn the dependentCond sql
     *
     * @param propCondition propCondition
     * @return String
     * @throws ServiceException ServiceException
     */
    public static String makeDependentSql(Condition propCondition) throws ServiceException {
        // Builds a subquery that selects matching res_ins_id values from the dependant type's
        // table. For example, resSpecID "7", numeric non-string property "3", operator "=" and
        // value "5" give "select res_ins_id from tbl_inventory_7 WHERE  ( tbl_inventory_7.r7_p3 =
        // 5)".
        boolean noncasesensitive = !propCondition.getCaseSensitive();
        // A non-numeric resSpecID returns null, which makes checkFilterField reject the filter.
        if (!NumberUtils.isDigits(propCondition.getResSpecID())) {
            return null;
        }
        StringBuffer conditionBuffer = new StringBuffer();
        conditionBuffer.append("select res_ins_id from ")
                .append(getInvTableName(propCondition.getResSpecID()))

                .append(" WHERE ");
        String invProperty = propCondition.getInvProperty();
        String operator = propCondition.getOperator();
        // The column is qualified with its table name, so it stays unambiguous once the subquery
        // is placed in the outer query.
        conditionBuffer.append(" ( ").append(getInvTableName(propCondition.getResSpecID())).append(".");
        if (EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(invProperty))) {
            conditionBuffer.append(
                    getPropertyColumnName(Integer.valueOf(Integer.parseInt(propCondition.getResSpecID())),

                            Integer.valueOf(Integer.parseInt(invProperty))));
        } else {
            conditionBuffer.append(invProperty);
        }

        if (!isValidOperator(operator)) {
            return null;
        }
        conditionBuffer.append(" ").append(operator).append(" ");

        List<String> valueList = propCondition.getValues();
        if (!isEmpty(valueList)) {
            // if the operator is IN case
            if (" IN ".trim().equals(operator.toUpperCase(Locale.ENGLISH).trim())) {
                addInFieldToSql(propCondition, conditionBuffer, invProperty, noncasesensitive, valueList);
            }
            // operator in for other
            else {
                // Non-IN operators take exactly one value here too.
                if (1 != valueList.size()) {
                    return null;
                }
                // valueList.size() == 1
                singleValueAddInSql(
                        propCondition, valueList, conditionBuffer, noncasesensitive, invProperty, operator);
            }
        } else if (null == valueList) {
            conditionBuffer.append(" ");
            conditionBuffer.append("NULL");
            conditionBuffer.append(" ");
        }
        // Unlike the plain condition, the closing parenthesis has no trailing space.
        conditionBuffer.append(")");
        return conditionBuffer.toString();

    }

    /**
     * build the left join clause for a dependent table
     *
     * @param buffer           buffer
     * @param resSpecId        resSpecId
     * @param dependantresSpecId dependantresSpecId
     */
    private static void procJoinCondition(StringBuffer buffer, String resSpecId, String dependantresSpecId) {
        // Joins the dependant table on res_ins_id. For example, "12" and "7" give " left join
        // tbl_inventory_7 on tbl_inventory_12.res_ins_id  = tbl_inventory_7.res_ins_id ".
        String depandantTable = getInvTableName(dependantresSpecId);
        buffer.append(" left join ").append(depandantTable)
                .append(" on ").append(getInvTableName(resSpecId))
                .append(".").append("res_ins_id ")
                .append(" = ").append(depandantTable).append(".").append("res_ins_id ");
    }

    /**
     * split the query result into added, modified and deleted data and set the end iterator
     *
     * @param invDataList    List<Map<String, Object>>
     * @param oRelDataResponse InvQueryData
     */
    public static void procInventoryDataList(List<Map<String, Object>> invDataList,
                                             InvQueryData oRelDataResponse) {
        // These stay 0 when the list is empty, which gives an end iterator such as "0_0_0".
        long resInsId = 0L;
        long beginTime = 0L;
        // Linked maps keep the rows in the order the query returned them.
        Map<String, Map<String, List<String>>> invAddedData = new LinkedHashMap<String, Map<String, List<String>>>();
        Map<String, Map<String, List<String>>> invDeletedData = new LinkedHashMap<String, Map<String, List<String>>>();
        Map<String, Map<String, List<String>>> invModifiedData = new LinkedHashMap<String, Map<String, List<String>>>();

        modifiedDataListAdd(invDataList, invAddedData, invDeletedData, invModifiedData, oRelDataResponse);

        if (!invDataList.isEmpty()) {
            // The last row's res_ins_id and begin_time, the two default sort columns, mark where
            // the next page starts; both values must be Long for the casts.
            Map<String, Object> invEndData = invDataList.get(invDataList.size() - 1);
            resInsId = (Long) invEndData.get("P" + EnumStaticColumn.RES_INS_ID.getKEY().toUpperCase(Locale.ENGLISH));
            beginTime = (Long) invEndData.get("P" + EnumStaticColumn.BEGIN_TIME.getKEY().toUpperCase(Locale.ENGLISH));
        } else {
            LOGGER.error("invdatalist is null");
        }
        // setting the three list to the oRelDataResponse reference
        oRelDataResponse.setInvAddedData(invAddedData);
        oRelDataResponse.setInvModifyData(invModifiedData);
        oRelDataResponse.setInvDeletedData(invDeletedData);
        // setEndIr
        oRelDataResponse.setEndItr(getFormatString(invDataList.size(), resInsId, beginTime));

    }

    /**
     * add all the changed data to list
     *
     * @param invDataList      invDataList
     * @param invAddedData     Map
     * @param invDeletedData   Map
     * @param invModifiedData  Map
     * @param oRelDataResponse InvQueryData
     */
    public static void modifiedDataListAdd(List<Map<String, Object>> invDataList,
                                           Map<String, Map<String, List<String>>> invAddedData,
                                           Map<String, Map<String, List<String>>> invDeletedData,
                                           Map<String, Map<String, List<String>>> invModifiedData,
                                           InvQueryData oRelDataResponse) {
        // segregating the list ADD/Modifed/Deleted
        for (Map<String, Object> invData : invDataList) {
            // Stays "" when a row has no res_ins_id column, so such rows share one key.
            String key = "";
            Map<String, List<String>> value = new HashMap<String, List<String>>();
            // The status column must be present and non-null, because its value is unboxed in the
            // comparisons below.
            Integer status = (Integer) invData.get(("P" + EnumStaticColumn.STATUS.getKEY()).toUpperCase(Locale.ENGLISH));

            // Status 0 means added, 1 deleted and 2 modified; rows with any other status are
            // dropped.
            if (0 == status) {
                for (Map.Entry<String, Object> entry : invData.entrySet()) {
                    // The first character of each key is the "p" alias prefix and is removed, so
                    // "P12" becomes property "12".
                    if (EnumStaticColumn.RES_INS_ID.equals(EnumStaticColumn.enumByName(entry.getKey().substring(1)))) {
                        key = entry.getValue().toString();
                    }
                    List<String> propValue = new ArrayList<String>();
                    String propID = entry.getKey().substring(1);
                    // A null column value still gets an entry, holding an empty list.
                    if (null != entry.getValue()) {
                        propValue.add(entry.getValue().toString());
                    }
                    value.put(propID, propValue);
                }
                // Rows with the same res_ins_id overwrite each other, so the last one wins.
                invAddedData.put(key, value);
                // Deleted Item
            } else if (1 == status) {
                for (Map.Entry<String, Object> entry : invData.entrySet()) {
                    if (EnumStaticColumn.RES_INS_ID.equals(EnumStaticColumn.enumByName(entry.getKey().substring(1)))) {
                        key = entry.getValue().toString();
                    }
                    List<String> propValue = new ArrayList<String>();
                    String propID = entry.getKey().substring(1);
                    if (null != entry.getValue()) {
                        propValue.add(entry.getValue().toString());
                    }
                    value.put(propID, propValue);
                }
                invDeletedData.put(key, value);
                // Updated Item
            } else if (2 == status) {
                for (Map.Entry<String, Object> entry : invData.entrySet()) {
                    if (EnumStaticColumn.RES_INS_ID.equals(EnumStaticColumn.enumByName(entry.getKey().substring(1)))) {
                        key = entry.getValue().toString();
                    }
                    List<String> propValue = new ArrayList<String>();
                    String propID = entry.getKey().substring(1);
                    if (null != entry.getValue()) {
                        propValue.add(entry.getValue().toString());
                    }
                    value.put(propID, propValue);
                }
                invModifiedData.put(key, value);
            }
        }
    }

    /**
     * filter process
     *  @param invQueryRequest invQueryRequest
     * @param inv             inv
     * @param resType         resType
     * @param filterbuff      filterbuff
     */
    public static void procFilterBuff(InvQueryRequest invQueryRequest, String inv, String resType,
                                      StringBuffer filterbuff) {

        // Only numeric fields that are not static columns are looked up. Each multivalued property
        // adds a service type clause, and these are joined with "or", for example "(SERVICETYPE =
        // 'vlan') or (SERVICETYPE = 'port')".
        if (EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(inv))) {
            PropertyModel propModel = ModelMgrUtil.INSTANCE
                    .getPropertyModelFromID(Integer.parseInt(resType), Integer.parseInt(inv));

            if (null != propModel) {
                LOGGER.info("propModel: {},resType:{},inv:{}", JsonUtil.toJson(propModel), resType, inv);
                if (propModel.isMultivalued()) {
                    if (0 != filterbuff.length()) {
                        filterbuff.append(" or ");
                    }
                    filterbuff.append("(");
                    filterbuff.append(EnumLinkAttr.SERVICETYPE.name()).append(" = ");
                    filterbuff.append("'");
                    String propertyName = propModel.getName();
                    filterbuff.append(propertyName);
                    filterbuff.append("'");
                    filterbuff.append(")");

                    // making map
                    if (EnumAttrType.ID.ordinal() == invQueryRequest.getAttrType()) {
                        // Records the name-to-key mapping in the shared static map, using the ID
                        // for ID requests and the name otherwise.
                        MAPLINKTABLENAME.put(propertyName, Integer.toString(propModel.getId()));

                    } else {
                        MAPLINKTABLENAME.put(propertyName, propertyName);

                    }
                }

            } else {
                LOGGER.info("propModel for resSpec : {} and invProperty : {} is null", resType, inv);
            }
        }
    }

    /**
     * making Link selector by filter
     *
     * @param invQueryRequest invQueryRequest
     * @return LinkQuerySelector
     */
    public static LinkQuerySelector makeLinkSelector(final InvQueryRequest invQueryRequest) {
        // The request's type must be numeric here, because Integer.parseInt throws on a name.
        LinkQuerySelector oLinkQuerySelector = new LinkQuerySelector();
        String resType = invQueryRequest.getResSpecType();
        oLinkQuerySelector.setResSpecID(Integer.parseInt(resType));
        List<String> invFields = invQueryRequest.getInventoryFields();

        StringBuffer filterbuff = new StringBuffer();
        if (!isEmpty(invFields)) {
            LOGGER.info("invFields : {}", JsonUtil.toJson(invFields));
            for (String inv : invFields) {
                procFilterBuff(invQueryRequest, inv, resType, filterbuff);
            }
        }

        Filter filtre = invQueryRequest.getFilter();

        LOGGER.info("filtre : {},filterbuff :{}", JsonUtil.toJson(filtre), JsonUtil.toJson(filterbuff));
        // Status conditions are only applied when a filter exists and at least one multivalued
        // field produced a clause; otherwise the selector keeps no filter and printLinkQuery
        // writes no where.
        if (null != filtre && !filterbuff.toString().isEmpty()) {
            LOGGER.warn("enter link filter~");
            // The property condition list is iterated directly, so it must be non-null whenever
            // this branch runs.
            List<Condition> propCondition = filtre.getPropCondList();

            for (Condition prop : propCondition) {
                List<String> propList = prop.getValues();
                LOGGER.warn("EnumLinkAttr.STATUS.getKey():{},getInvProperty():{}",
                        EnumLinkAttr.STATUS.getKEY(),
                        prop.getInvProperty());
                // only the status condition is applied to links
                if (EnumLinkAttr.STATUS.getKEY().equals(prop.getInvProperty())
                        && null != propList) {
                    // The service type text is wrapped and ANDed with the status clause. For
                    // example, with statuses [1,2] it gives "((SERVICETYPE = 'vlan') or
                    // (SERVICETYPE = 'port')) and (STATUS in (1, 2))"; a second status condition
                    // wraps the whole text again.
                    if (0 != filterbuff.length()) {
                        filterbuff.insert(0, "(").append(") and ");
                    }
                    filterbuff.append("(");
                    filterbuff.append(EnumLinkAttr.STATUS.name()).append(" in ");
                    filterbuff.append("(");
                    List<String> literalList = new ArrayList<String>(propList.size());
                    for (String propValue : propList) {
                        // Each status value is escaped, and it is quoted only when it is not all
                        // digits.
                        literalList.add(toSqlLiteral(propValue));
                    }
                    filterbuff.append(Joiner.on(", ").join(literalList));
                    filterbuff.append(")");
                    filterbuff.append(")");
                }
            }
            oLinkQuerySelector.setFilter(filterbuff.toString());
        }

        long lastSyncTime = invQueryRequest.getLastSynchTime();
        oLinkQuerySelector.setLastSynchTime(lastSyncTime);

        // Page size and token are copied without checks, so an empty token is also passed on.
        int page = invQueryRequest.getPageSize();
        oLinkQuerySelector.setPage(page);
        oLinkQuerySelector.setPageToken(invQueryRequest.getPageToken());
        LOGGER.info("oLinkQuerySelector : {}", JsonUtil.toJson(oLinkQuerySelector));
        return oLinkQuerySelector;
    }

    /**
     * @param invDataList List<Map<String, Object>>
     * @param attrType    attrType
     * @param resType     resType
     * @return Map<String, Map<String, List<String>>>
     */
    public static Map<String, Map<String, List<String>>> getLinkDataList(List<Map<String, Object>> invDataList,
                                                                         int attrType, String resType) {
        // Groups link rows by source UUID, then by service type, into a list of destination UUIDs.
        // For example, rows (a,vlan,x) and (a,vlan,y) give {a:{vlan:[x,y]}}. The three columns
        // must be non-null, because toString is called on each.
        Map<String, Map<String, List<String>>> mapInvdata = new HashMap<String, Map<String, List<String>>>();
        String serviceType = "";
        String srcUUID = "";
        String dstValue = "";
        for (Map<String, Object> invData : invDataList) {
            // iterate and prep json begins
            serviceType = invData.get(EnumLinkAttr.SERVICETYPE.getKEY().toUpperCase(Locale.ENGLISH)).toString();
            srcUUID = invData.get(EnumLinkAttr.SRC_UUID.getKEY().toUpperCase(Locale.ENGLISH)).toString();
            dstValue = invData.get(EnumLinkAttr.DST_UUID.getKEY().toUpperCase(Locale.ENGLISH)).toString();

            if (EnumAttrType.ID.ordinal() == attrType) {
                // In ID mode the resource type is parsed and turned into its name for each row,
                // and the service type name is then replaced by its property ID.
                String oResType = ModelMgrUtil.INSTANCE.getResType(Integer.parseInt(resType));
                Integer propertyId = ModelMgrUtil.INSTANCE.getpropertyIDFromName(serviceType, oResType);
                if (propertyId != null) {
                    serviceType = propertyId.toString();
                } else {
                    LOGGER.warn("get property id from name is null");
                    // Rows whose service type cannot be resolved are grouped under the key "".
                    serviceType = "";
                }
            }

            // Both branches add the destination to the list for this service type and store it
            // back, then the source's map is stored again.
            Map<String, List<String>> mapResIns = mapInvdata.get(srcUUID);
            if (null == mapResIns) {
                mapResIns = new HashMap<String, List<String>>();
                List<String> dataList = mapResIns.get(serviceType);
                if (dataList == null || dataList.isEmpty()) {
                    dataList = new ArrayList<String>();
                }
                dataList.add(dstValue);
                mapResIns.put(serviceType, dataList);
            } else {
                List<String> dataList = mapResIns.get(serviceType);
                if (dataList == null || dataList.isEmpty()) {
                    dataList = new ArrayList<String>();
                }
                dataList.add(dstValue);
                mapResIns.put(serviceType, dataList);
            }
            mapInvdata.put(srcUUID, mapResIns);
        }

        return mapInvdata;
    }

    /**
     * get the number at the given index of an "_" separated iterator string
     *
     * @param startItr String
     * @param index    int
     * @return long
     */
    public static long getID(String startItr, int index) {
        // Returns 0 for a null or empty string, an index past the end, or a part that is not a
        // number. For example, "3_42_1700" with index 1 gives 42, and with index 5 gives 0.
        long id = 0L;
        if (null != startItr && !startItr.isEmpty()) {
            String[] ids = startItr.split("_");

            if (index < ids.length) {

                try {
                    id = Long.parseLong(ids[index]);
                } catch (NumberFormatException exp) {
                    LOGGER.error("Get ID failed  String : {}, index : {}", startItr, index);
                }
            }
        }
        return id;
    }

    /**
     * @param invselector InvQuerySelector
     * @return String
     */
    public static String printInventoryQuery(InvQuerySelector invselector) {
        // The three fixed columns are always selected first, under the aliases that the result-row
        // handling relies on.
        StringBuffer query = new StringBuffer();

        query.append("select res_ins_id as pres_ins_id , status as pstatus, begin_time as pbegin_time");
        // A null selector returns null, even though the buffer was already started.
        if (null == invselector) {
            return null;
        }

        if (!isEmpty(invselector.getInvPropertyList())) {
            for (PropertyQueryModel propertyItem : invselector.getInvPropertyList()) {
                // Each property adds ",column as p<select name>", for example ",r12_p5 as p5" for
                // an ID request.
                query.append(',')
                .append(propertyItem.getColumnName()).append(" as p")
                .append(propertyItem.getSelectName());
            }
        }
        return inventoryQueryAddCondition(invselector, query);
    }

    /**
     * @param invselector InvQuerySelector
     * @param query       StringBuffer
     * @return String
     */
    public static String inventoryQueryAddCondition(InvQuerySelector invselector, StringBuffer query) {
        // The table is chosen by the selector's resource-spec ID.
        query.append(" from  tbl_inventory_")
        .append(invselector.getResSpecID()).append(' ');

        String filtermap = invselector.getFilterMapper();
        if (null != filtermap && !filtermap.isEmpty()) {
            query.append(" where ").append(filtermap);
        }
        // A non-zero sync time limits the query to rows updated after it, joined with "and" when a
        // filter is already present and with "where" otherwise.
        if (0L != invselector.getLastSynchTime()) {
            query.append(null != filtermap && !filtermap.isEmpty() ? " and " : " where ").append("update_time > ")
            .append(invselector.getLastSynchTime());
        }
        // Every entry is followed by a comma and the last comma is then cut off. For example,
        // ["r12_p5  DESC","RES_INS_ID ASC "] gives " order by r12_p5  DESC,RES_INS_ID ASC ".
        List<String> order = invselector.getOrderByProps();
        if (null != order) {
            query.append(" order by ");
            for (String orderString : order) {
                query.append(orderString).append(',');
            }
            query.setLength(query.length() - 1);
        }
        // A page size of 0 means no limit clause.
        if (0 != invselector.getPage()) {
            query.append(" limit ").append(invselector.getPage());
        }
        return query.toString();
    }

    /**
     * @param values values
     * @return String
     */
    public static String getFormatString(long... values) {
        // Joins the numbers with underscores, for example (3, 42, 1700) gives "3_42_1700"; no
        // arguments give "".
        StringBuilder stringFormat = new StringBuilder();
        if (null != values && values.length > 0) {
            boolean isFirst = true;
            for (long value : values) {
                if (!isFirst) {
                    stringFormat.append("_");
                }
                isFirst = false;
                stringFormat.append(value);
            }
        }
        return stringFormat.toString();
    }

    /**
     * @param oLinkQuerySelector LinkQuerySelector
     * @return String
     */

    public static String printLinkQuery(LinkQuerySelector oLinkQuerySelector) {
        // The filter is wrapped in parentheses, the sync time is added with "and" or "where", and
        // page and token become limit and offset, for example "select
        // src_uuid,servicetype,dst_uuid from tbl_link_12 where ((...)) limit 3000 offset 6000".
        StringBuilder linkBuilder = new StringBuilder();

        linkBuilder.append("select src_uuid,servicetype,dst_uuid from tbl_link_")
        .append(oLinkQuerySelector.getResSpecID());
        Object filter = oLinkQuerySelector.getFilter();
        if (null != filter) {
            linkBuilder.append(" where (").append(filter).append(")");
        }
        long lastSynchTime = oLinkQuerySelector.getLastSynchTime();
        if (0 != lastSynchTime) {
            linkBuilder.append(null != filter ? " and " : " where ").append("update_time > ")
            .append(lastSynchTime);
        }
        Object page = oLinkQuerySelector.getPage();
        if (null != page) {
            linkBuilder.append(" limit ").append(page);
        }
        Object pageToken = oLinkQuerySelector.getPageToken();
        // The token is written as given, without a check that it is numeric.
        if (null != pageToken) {
            linkBuilder.append(" offset ").append(pageToken);
        }
        return linkBuilder.toString();
    }

    /**
     * @param str str
     * @return String
     */
    public static String toLikeStr(String str) {
        // Slashes are doubled before percent signs are escaped, so the slashes added for percent
        // signs are not doubled again. For example, "a/b%" becomes "%a//b/%%".
        if (str != null && str.length() > 0) {
            return "%" + str.trim().replace("/", "//").replace("%", "/%") + "%";
        }
        return str;
    }

    /**
     * @param str str
     * @return String
     */
    public static String handleFilter(String str) {
        // Trims the value and doubles single quotes for SQL string literals, for example " it's "
        // becomes "it''s"; null and "" are returned as given.
        if (str != null && str.length() > 0) {
            return str.trim().replace("'", "''");
        }
        return str;
    }

    private static String toSqlLiteral(String value) {
        // After escaping, values made only of digits are written bare and anything else is quoted,
        // for example "42" gives 42 and "4.2" gives '4.2'.
        String escaped = handleFilter(value);
        return NumberUtils.isDigits(escaped) ? escaped : "'" + escaped + "'";
    }

    /**
     * Normalises by trimming, collapsing inner whitespace and upper-casing, so "not   like" is
     * accepted as "NOT LIKE" and "between" is rejected. Callers still write the operator text as
     * it was given, not the normalised form.
     */
    static boolean isValidOperator(String operator) {
        if (null == operator) {
            return false;
        }
        String op = operator.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ENGLISH);
        return Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "IN", "NOT IN", "LIKE", "NOT LIKE", "IS",
                "IS NOT").contains(op);
    }
}
