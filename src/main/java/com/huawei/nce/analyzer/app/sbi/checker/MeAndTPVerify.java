/*
 * Validates a batch of imported ME (device) and TP (port) rows in one pass, in list order.
 * checkEntitys removes every rejected row from the caller's list through its iterator and adds an
 * ErrorNode for it. A row with an empty TP name is an ME row, checked by checkMe and commonCheck;
 * any other row is a TP row, checked by checkTp and checkMemberTp. Each accepted row is recorded
 * by addMeOrTp in shared sets and maps, so duplicates are judged against earlier accepted rows
 * only and the first occurrence wins. At the end, checkOltWithTps adds info notes for created OLT
 * MEs that have no TPs.
 */
package com.huawei.nce.analyzer.app.sbi.checker;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.constant.CommonConstant;
import com.huawei.nce.analyzer.app.sbi.model.ErrorNode;
import com.huawei.nce.analyzer.app.sbi.model.MeAndTP;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 实体和TP校验
 *
 */

public final class MeAndTPVerify
{
    /**
     * Holds only static members, so it is never instantiated.
     */
    private MeAndTPVerify()
    {

    }

    /**
     * ImportType values that commonCheck rejects for ME rows. The list is filled once in the
     * static block and is read only after that.
     */
    private static final List<String> IMPORT_TYPES;

    static
    {
        IMPORT_TYPES = new ArrayList<String>();
        IMPORT_TYPES.add("1.");
        IMPORT_TYPES.add("2.");
        IMPORT_TYPES.add("3.");
    }

    public static final String IMPORT_TYPE_CREATE = "create";

    /**
     * 批量校验ME和TP入口方法，同时检查所有对象是否合法，同名是否合法等
     * 
     * @param meATndTPList List<MeAndTP>
     * @return List<ErrorNode>
     * @throws ServiceException 异常
     */
    public static List<ErrorNode> checkEntitys(List<MeAndTP> meATndTPList) throws ServiceException
    {
        // Always returned, never null. It is empty when every row passes.
        List<ErrorNode> errorList = new ArrayList<ErrorNode>(0);
        // A null or empty list is returned unchanged, with no errors.
        if (CollectionUtil.isEmpty(meATndTPList)) // 空，不做检查
        {
            return errorList;
        }
        /**
         * 保存所有符合条件的ME
         */
        Set<String> mes = new HashSet<String>();
        /**
         * 保存所有符合条件的IP
         */
        Set<String> ips = new HashSet<String>();
        /**
         * 保存所有符合条件的OLT设备，即me列表
         */
        Set<MeAndTP> oltmes = new HashSet<MeAndTP>();
        /**
         * 保存符合条件的TP，key->me名字，value->TP列表
         */
        Map<String, List<String>> tps = new HashMap<String, List<String>>();
        /**
         * 保存聚合口的成员TP，key->me名字，value->成员TP列表
         */
        Map<String, List<String>> trunktps = new HashMap<String, List<String>>();

        ErrorNode errorNode = null;

        // An explicit iterator is used so rows can be dropped during the loop, because removing
        // through the list itself would throw ConcurrentModificationException. The caller's list
        // must therefore be modifiable. Afterwards it holds only the accepted rows.
        Iterator<MeAndTP> iterator = meATndTPList.iterator();
        while (iterator.hasNext())
        {
            MeAndTP meAndTP = iterator.next();
            // Null rows are dropped without any error entry.
            if (meAndTP == null)
            {
                iterator.remove();
                continue;
            }

            // 操作类型为空或不属于支持的操作类型之一
            if (StringUtils.isEmpty(meAndTP.getImportType())
                || !CommonConstant.getOperateType().contains(meAndTP.getImportType()))
            {
                // The import type must be one of CommonConstant's operate types. The reported
                // value is the TP name, which is empty for ME rows.
                errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "import.type.invalid");
                errorList.add(errorNode);
                iterator.remove();
                continue;
            }
            // 空的表示是me数据
            if (StringUtils.isEmpty(meAndTP.getTpshowname()))
            {
                // checkMe stops at the first bad field and has already added its own ErrorNode, so
                // only the removal happens here.
                if (checkMe(meAndTP, errorList))
                {
                    iterator.remove();
                    continue;
                }
                else
                {
                    // 检查名称是否重复
                    if (!isUniqueMe(mes, meAndTP))
                    {
                        // Names are compared only with MEs accepted earlier. For example, if rows
                        // 2 and 5 both name ME "A", row 2 is kept and row 5 gets
                        // me.name.duplicate.
                        iterator.remove();
                        errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "me.name.duplicate");
                        errorList.add(errorNode);
                        continue;
                    }
                    // 检查IP是否重复，不为空且不重复
                    if (!StringUtils.isEmpty(meAndTP.getMeipAddr()) && ips.contains(meAndTP.getMeipAddr()))
                    {
                        // An empty IP skips this check, so any number of MEs may have no IP.
                        iterator.remove();
                        errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "me.ip.duplicate");
                        errorList.add(errorNode);
                        continue;
                    }
                }
            }
            // 不为空的表示是tp数据
            else
            {
                // As with checkMe, checkTp has already logged the error when it returns true.
                if (checkTp(meAndTP, errorList))
                {
                    iterator.remove();
                    continue;
                }
                else
                {
                    // 检查名称是否重复,前面检查Me是不是重复过啦，记录里面是第一条记录，后面的重复记录那就要报错跳过
                    if (!isUniqueTp(tps, meAndTP))
                    {
                        // Uniqueness is per ME. The same TP name under two different MEs is
                        // allowed.
                        iterator.remove();
                        errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "tp.name.duplicate");
                        errorList.add(errorNode);
                        continue;
                    }

                	// The prefix test is case-sensitive. Only trunk TPs go through member checking
                	// and member recording.
                	if (meAndTP.getTpshowname().startsWith("Eth-Trunk"))
                    {
	                    // Returns null when the members are acceptable, or an error key such as
	                    // tp.member.empty or tp.member.exist.
	                    String errcode = checkMemberTp(meAndTP, trunktps);
	                    if (errcode != null)
	                    {
	                        iterator.remove();
	                        errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), errcode);
	                        errorList.add(errorNode);
	                        continue;
	                    }
	                }
                }
            }

            // 保存符合条件的me和tp
            Map<String, Set<String>> meAndIps = new HashMap<String, Set<String>>(2);
            // A fresh two-entry map wraps the same mes and ips set objects, so what addMeOrTp adds
            // to them is visible on the next iteration.
            meAndIps.put("mes", mes);
            meAndIps.put("ips", ips);
            // This is reached only by rows that passed every check above.
            addMeOrTp(meAndTP, oltmes, tps, trunktps, meAndIps);
        }
        // 最后对于没有TP记录的OLT设备，给出一个提示
        checkOltWithTps(oltmes, tps, errorList);
        // Holds the rejection errors plus any "info" notes from checkOltWithTps. Rows that got an
        // info note stay in the caller's list.
        return errorList;
    }

    /**
     * 将合法的OLT设备和数据记录保存起来
     * 
     * @param mo MeAndTP
     * @param oltmes Set<MeAndTP>
     * @param metps Map<String, List<String>>
     * @param membertps Map<String, List<String>>
     * @param meAndIps Map<String, Set<String>>
     */
    private static void addMeOrTp(MeAndTP mo, Set<MeAndTP> oltmes, Map<String, List<String>> metps,
        Map<String, List<String>> membertps, Map<String, Set<String>> meAndIps)
    {
        // The keys must match the ones checkEntitys puts into the map; a missing key yields null
        // and add would throw.
        Set<String> mes = meAndIps.get("mes");
        Set<String> ips = meAndIps.get("ips");

        String mename = mo.getMeshowname();
        String tpname = mo.getTpshowname();
        // 如果是ME，则tpname为空
        if (StringUtils.isEmpty(tpname))
        {
            // An ME name is recorded only after its row has passed every check, so a rejected row
            // never blocks a later row with the same name.
            mes.add(mename);
            // Only a role exactly equal to "OLT" (case-sensitive) is tracked for the empty-TP
            // note.
            if ("OLT".equals(mo.getMerole()))
            {
                oltmes.add(mo);
            }
            if (!StringUtils.isEmpty(mo.getMeipAddr()))
            {
                ips.add(mo.getMeipAddr());
            }
            return;
        }
        // 否则是TP
        List<String> tps = new ArrayList<>();
        // TP lists are created on demand for each ME name. Nothing here requires the ME itself to
        // appear as an ME row.
        if (metps.containsKey(mename))
        {
            tps = metps.get(mename);
            tps.add(tpname);
        }
        else
        {
            tps.add(tpname);
            metps.put(mename, tps);
        }

         // The TP is recorded first and its trunk members second, both only after the checks
         // passed.
         if (tpname.startsWith("Eth-Trunk"))
         {
             addMemberTp(mo, membertps);
         }
    }

    /**
     * 检查OLT设备是否有TP
     * 
     * @param oltmes Set<MeAndTP>
     * @param metps Map<String, List<String>>
     * @param errorList List<ErrorNode>
     */
    private static void checkOltWithTps(Set<MeAndTP> oltmes, Map<String, List<String>> metps, List<ErrorNode> errorList)
    {
        // oltmes is a HashSet, so notes come out in hash order, not row order. The loop runs after
        // all rows are processed, so a TP row placed after its OLT still counts.
        for (MeAndTP me : oltmes)
        {
            // Only created OLTs get the note. The import type is non-null here because
            // checkEntitys already required it to be non-empty.
            if (!me.getImportType().equals("create"))
            {
                continue;
            }

            String mename = me.getMeshowname();
            List<String> tps = metps.get(mename);
            if (tps != null && !tps.isEmpty())
            {
                continue;
            }

            // The ErrorNode carries the ME name and the "info" type. The row is not removed from
            // the batch.
            ErrorNode errorNode = new ErrorNode(me.getRowIndex(), mename, "me.imported.successfully.olt.empty.tp");
            errorNode.setErrorType("info");
            errorList.add(errorNode);
        }
    }

    /**
     * 记录聚合口成员接口
     * 
     * @param mo MeAndTP
     * @param membertps Map<String, List<String>>
     */
    private static void addMemberTp(MeAndTP mo, Map<String, List<String>> membertps)
    {
        //the member tp name
        String member = mo.getMembertpname();
        // A null member string records nothing. An empty string is split into one empty item.
        if (member == null)
        {
            return;
        }
        // Items are split on commas without trimming, so "GE1, GE2" stores " GE2" with a leading
        // space. Later comparisons are exact.
        String[] items = member.split(",");
        List<String> members = new ArrayList<>(items.length);
        for(String item : items)
        {
            members.add(item);
        }
        String mename = mo.getMeshowname();
        // Only the first trunk of each ME stores a list here. Members of later trunks are appended
        // to that same list by checkMemberTp. Trace: trunk1 "g1,g2" stores [g1,g2]; trunk2 "g3" is
        // appended as g3; trunk3 "g2" then fails with tp.member.exist.
        if (!membertps.containsKey(mename))
        {
            membertps.put(mename, members);
        }
    }

    /**
     * 判断ME名字是否重复
     * 
     * @param mes Set<String>
     * @param mo MeAndTP
     * @return boolean
     */
    private static boolean isUniqueMe(Set<String> mes, MeAndTP mo)
    {
        // True when no earlier accepted ME row used this name.
        return !mes.contains(mo.getMeshowname());
    }

    /**
     * 检查TP名称是否重复
     * 
     * @param metps Map<String, List<String>>
     * @param mo MeAndTP
     * @return boolean
     */
    private static boolean isUniqueTp(Map<String, List<String>> metps, MeAndTP mo)
    {
        // 查找所属的ME，在ME的TP列表里找
        List<String> tps = metps.get(mo.getMeshowname());
        // With no TP recorded for this ME yet, the name is unique.
        if (tps != null)
        {
            return !tps.contains(mo.getTpshowname());
        }
        return true;
    }

    /**
     * 检查聚合口成员TP是否为空或已被使用
     * 
     * @param mo MeAndTP
     * @param members Map<String, List<String>>
     * @return String 错误码，合法时为null
     */
    private static String checkMemberTp(MeAndTP mo, Map<String, List<String>> members)
    {
        // A null return means the members are acceptable.
        String errcode = null;
        // 聚合口端口不能为空
        if (StringUtils.isEmpty(mo.getMembertpname()))
        {
            // A trunk row must list at least one member.
            return "tp.member.empty";
        }
        // 查找所属的ME，在ME的成员TP列表里找
        List<String> tpList = members.get(mo.getMeshowname());
        // For the first trunk of an ME, no list exists yet. addMemberTp creates it after the row
        // is accepted.
        if (tpList == null)
        {
            return errcode; // 该ME的第一个聚合口
        }
        // Members are split on commas exactly as addMemberTp does, so both sides compare the same
        // untrimmed strings.
        String[] tps = mo.getMembertpname().split(",");
        for(String tp: tps)
        {
            // Members are recorded as they are checked. Those listed before a clash therefore stay
            // in the shared list even though the row is rejected.
            if (tpList.contains(tp))    //成员端口已被使用
            {
                return "tp.member.exist";
            }
            else
            {
                // This appends directly to the list held in the map, so later trunks of the same
                // ME see these members.
                tpList.add(tp); //先记录，后面如果有一样的就报错用
            }
        }
        return errcode;
    }

    private static boolean ipVerify(String meAndTP)
    {
        if (null == meAndTP || meAndTP.isEmpty())
        {
            return false;
        }
        String reqValue = "";
        // The value is normalized the same way as in CommonVerify.nameVerify, so full-width digits
        // and dots are checked as ASCII ones.
        reqValue = Normalizer.normalize(meAndTP, Normalizer.Form.NFKC);
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." //
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." //
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." //
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)" //
            + "(/([12]\\d|3[012]|\\d))?$";

        if (!reqValue.matches(regex))
        {
            return false;
        }

        return true;
    }

    /**
     * Returns true at the first failing field after logging one error, so the order of these
     * checks decides which error a row reports.
     */
    private static boolean checkMe(MeAndTP meAndTP, List<ErrorNode> errorList)
    {
        ErrorNode errorNode = null;
        // 操作字段为空或属于IMPORT_TYPES时不合法
        if (commonCheck(meAndTP, "ImportType"))
        {
            // Only this error reports the import type as its value. The later ones report the ME
            // name.
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getImportType(), "import.type.invalid");
            errorList.add(errorNode);
            return true;
        }
        // The ME name must be non-empty, at most 128 characters, and match the name pattern.
        if (commonCheck(meAndTP, "Meshowname"))
        {
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "me.name.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check IP
        if (commonCheck(meAndTP, "Meip_addr"))
        {
            // The IP is optional; see the Meip_addr case in commonCheck for when a value is
            // rejected.
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "me.ip.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check Me role
        if (commonCheck(meAndTP, "Merole"))
        {
            // The role is required and limited to 255 characters, with no character pattern.
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "me.role.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check Location name,非必填
        if (commonCheck(meAndTP, "Location"))
        {
            // This and the next three fields are optional; they are flagged only when present and
            // either over 255 characters or failing the name pattern.
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "location.name.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check Manufacturer name,非必填
        if (commonCheck(meAndTP, "Manufacturer"))
        {
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "manufacturer.name.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check product version,非必填
        if (commonCheck(meAndTP, "Product_version"))
        {
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "product_version.name.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check os version,非必填
        if (commonCheck(meAndTP, "Os_version"))
        {
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "os_version.name.invalid");
            errorList.add(errorNode);
            return true;
        }

        return false;
    }

    /**
     * 检查指定的对象是否满足条件
     * 
     * @param meAndTP MeAndTP
     * @param itemName 检查项名称
     * @return 不合法时返回true
     */
    private static boolean commonCheck(MeAndTP meAndTP, String itemName)
    {
        // Returns true when the named item is invalid. An item name with no matching case falls to
        // default and counts as valid, so callers must use these exact labels.
        boolean retvalue = false;

        switch (itemName)
        {
            case "ImportType":
                // By the time checkMe calls this, checkEntitys has already required the type to be
                // one of the operate types. This only adds the IMPORT_TYPES exclusion.
                if (StringUtils.isEmpty(meAndTP.getImportType()) || IMPORT_TYPES.contains(meAndTP.getImportType()))
                {
                    retvalue = true;
                }
                break;
            case "Meshowname":
                // 名字不为空，且不超过128字符
                // 以下正则表达式验证包含不支持的字符
                if (StringUtils.isEmpty(meAndTP.getMeshowname()) || meAndTP.getMeshowname().length() > 128 //
                    || !CommonVerify.nameVerify(meAndTP.getMeshowname(), CommonVerify.ME_MAME_REGEX) // 支持验证
                    || !CommonVerify.nameVerify(meAndTP.getMeshowname(), CommonVerify.ME_MAME_REGEX))
                {
                    // Any one of the conditions above marks the name invalid.
                    retvalue = true;
                }
                break;
            case "Meip_addr":
                // 不为空，而且不合法
                if (!StringUtils.isEmpty(meAndTP.getMeipAddr()) && !ipVerify(meAndTP.getMeipAddr())
                    && !CommonVerify.nameVerify(meAndTP.getMeipAddr(), CommonVerify.ME_MAME_REGEX))
                {
                    // A non-empty IP is flagged only when it fails ipVerify and also fails the
                    // name pattern.
                    retvalue = true;
                }
                break;
            case "Merole":
                // Role is mandatory, unlike the optional fields below.
                if (StringUtils.isEmpty(meAndTP.getMerole()) || meAndTP.getMerole().length() > 255)
                {
                    retvalue = true;
                }
                break;
            case "Location":
                // An empty location is valid. Otherwise, a length over 255 fails before the
                // pattern is tried.
                if (!StringUtils.isEmpty(meAndTP.getLocation()) && meAndTP.getLocation().length() > 255)
                {
                    retvalue = true;
                }
                else if (!StringUtils.isEmpty(meAndTP.getLocation())
                    && !CommonVerify.nameVerify(meAndTP.getLocation(), CommonVerify.ME_MAME_REGEX))
                {
                    retvalue = true;
                }
                break;
            case "Manufacturer":
                // Same rules as Location: optional, at most 255 characters, name pattern.
                if (!StringUtils.isEmpty(meAndTP.getManufacturer()) && meAndTP.getManufacturer().length() > 255)
                {
                    retvalue = true;
                }
                else if (!StringUtils.isEmpty(meAndTP.getManufacturer())
                    && !CommonVerify.nameVerify(meAndTP.getManufacturer(), CommonVerify.ME_MAME_REGEX))
                {
                    retvalue = true;
                }
                break;
            case "Product_version":
                // Same optional, length and pattern rules as Location.
                if (!StringUtils.isEmpty(meAndTP.getProductVersion()) && meAndTP.getProductVersion().length() > 255)
                {
                    retvalue = true;
                }
                else if (!StringUtils.isEmpty(meAndTP.getProductVersion())
                    && !CommonVerify.nameVerify(meAndTP.getProductVersion(), CommonVerify.ME_MAME_REGEX))
                {
                    retvalue = true;
                }
                break;
            case "Os_version":
                // Same optional, length and pattern rules as Location.
                if (!StringUtils.isEmpty(meAndTP.getOsVersion()) && meAndTP.getOsVersion().length() > 255)
                {
                    retvalue = true;
                }
                else if (!StringUtils.isEmpty(meAndTP.getOsVersion())
                    && !CommonVerify.nameVerify(meAndTP.getOsVersion(), CommonVerify.ME_MAME_REGEX))
                {
                    retvalue = true;
                }
                break;
            default:
                break;
        }

        return retvalue;
    }

    /**
     * 检查Tp信息是否合法
     * 
     * @param meAndTP MeAndTP
     * @param errorList List<ErrorNode>
     */
    private static boolean checkTp(MeAndTP meAndTP, List<ErrorNode> errorList)
    {
        // Returns true after logging the first failure. TP rows apply no character pattern to
        // names.
        ErrorNode errorNode = null;
        // 名字不为空，且不超过255字符
        if (StringUtils.isEmpty(meAndTP.getMeshowname()) || meAndTP.getMeshowname().length() > 255)
        {
            // For TP rows the ME name may be up to 255 characters, while ME rows allow 128.
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "me.name.invalid");
            errorList.add(errorNode);
            return true;
        }

        // The caller only sends rows with a non-empty TP name, so only the length is checked here.
        if (meAndTP.getTpshowname().length() > 255)
        {
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "tp.name.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check IP,不为空，而且不合法
        if (!StringUtils.isEmpty(meAndTP.getTpipAddr()) && !ipVerify(meAndTP.getTpipAddr()))
        {
            // The TP IP is optional but, when present, must pass ipVerify on its own.
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getMeshowname(), "tp.ip.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check Tp description,非必填
        if (!StringUtils.isEmpty(meAndTP.getTpdescription()) && meAndTP.getTpdescription().length() > 255)
        {
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "tp.description.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check Tp tpidx,非必填
        if (!StringUtils.isEmpty(meAndTP.getTpidx()) && meAndTP.getTpidx().length() > 255)
        {
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "tp.index.invalid");
            errorList.add(errorNode);
            return true;
        }

        // check member tp name,非必填
        if (!StringUtils.isEmpty(meAndTP.getMembertpname()) && meAndTP.getMembertpname().length() > 128)
        {
            // The raw comma-separated member string is capped at 128 characters in total.
            errorNode = new ErrorNode(meAndTP.getRowIndex(), meAndTP.getTpshowname(), "tp.member.invalid");
            errorList.add(errorNode);
            return true;
        }
        return false;
    }

}
