/*
 * Validates a batch of imported topology links, removing each rejected row from the caller's list
 * through its iterator and collecting ErrorNodes. Each row first goes through checkTopoLink: null
 * check, import type, field checks via checkParam, checkName and checkTlParams, then duplicate
 * A-end. Only if that passes does checkNameType run, for duplicate Z-end and, on create rows, end
 * conflicts. Ends are keyed as "me,ip,tp" strings. Accepted ends go into tlAendList and
 * tlZendList, and create rows also map each end to their row index in addEndMap, so later rows are
 * judged against earlier accepted ones.
 */
package com.huawei.nce.analyzer.app.sbi.checker;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.constant.CommonConstant;
import com.huawei.nce.analyzer.app.sbi.model.ErrorNode;
import com.huawei.nce.analyzer.app.sbi.model.TopologyLink;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 拓扑链路批量导入
 */
public final class TopologyLinkVerify
{
    /**
     * Limit for ME and TP names.
     */
    private static final int MAX_NAME_LENGTH = 128;

    /**
     * Limit for the link's own name.
     */
    private static final int MAX_TOPO_LENGTH = 128;

    private TopologyLinkVerify()
    {
    }

    /**
     * 批量校验TopoLink入口方法，同时检查所有对象是否合法，同名是否合法等
     * 
     * @param tlList List<TopoLink>
     * @return List<ErrorNode>
     * @throws ServiceException 异常
     */
    public static List<ErrorNode> checkEntitys(List<TopologyLink> tlList) throws ServiceException
    {
        List<ErrorNode> errorList = new ArrayList<ErrorNode>(0);
        // A null or empty list returns no errors and is not touched.
        if (CollectionUtil.isEmpty(tlList)) // 空，不做检查
        {
            return errorList;
        }

        Iterator<TopologyLink> tls = tlList.iterator();

        List<String> tlAendList = new ArrayList<String>(0);
        List<String> tlZendList = new ArrayList<String>(0);
        // Maps an end key to the row index of the create row that claimed it. checkEnd reads it to
        // report the clashing row.
        Map<String, Integer> addEndMap = new HashMap<String,Integer>();

        while (tls.hasNext())
        {
            TopologyLink tl = tls.next();

            //判断link参数是否合法、端口是否冲突
            if (!checkTopoLink(errorList, tls, tlAendList, tl) 
                && !checkNameType(errorList, tls, tlZendList, addEndMap, tl)) 
            {
                //拼接aend所在ME信息
                String aendStr = tl.getAendme() + "," + tl.getAip() + "," + tl.getAend();
                
                // A-ends are recorded for every accepted row, whatever its import type. A null IP
                // becomes the literal text "null" in the key, matching how the checks build the
                // same key.
                tlAendList.add(aendStr);
                if ("create".equals(tl.getImportType()))
                {
                    // checkEnd already rejects a create row whose end is in this map, so an end's
                    // first create row keeps the entry.
                    addEndMap.put(aendStr, tl.getRowIndex());
                }
                //拼接zend所在ME信息
                boolean result = !StringUtils.isEmpty(tl.getZendme()) && !StringUtils.isEmpty(tl.getZend());
                // A Z-end is recorded only when both its ME and its TP are given.
                if (result)
                {
                	String zendStr = tl.getZendme() + "," + tl.getZip() + "," + tl.getZend();
                    
                    tlZendList.add(zendStr);
                    if ("create".equals(tl.getImportType()))
                    {
                        addEndMap.put(zendStr, tl.getRowIndex());
                    }
                }
            }

        }
        // After the loop, the caller's list holds only accepted rows.
        return errorList;
    }


    
    /**
     * 
	* @Title: checkNameType 
	* @Description: 检查zend是否重复，创建时检查端口是否冲突
	* @param @param errorList
	* @param @param tls
	* @param @param tlZendList
	* @param @param addEndMap
	* @param @param tl
	* @param @return    参数 
	* @return boolean    返回类型 
	*/
    private static boolean checkNameType(List<ErrorNode> errorList, Iterator<TopologyLink> tls,
        List<String> tlZendList, Map<String, Integer> addEndMap, TopologyLink tl)
    {
        // 如果zend存在，判断zend是否在尾端数据中
        if (!StringUtils.isEmpty(tl.getZend())
            && tlZendList.contains(tl.getZendme() + "," + tl.getZip() + "," + tl.getZend()))
        {
            // Rejects a Z-end already used by an earlier accepted row.
            tls.remove();
            ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "zend.me.exist");
            errorList.add(errorNode);
            return true;
        }
        //检查a b端
        if ("create".equals(tl.getImportType()))
        {
            String errcode = checkEnd(tl, addEndMap);
            if (errcode != null)
            {
                tls.remove();
                // The error string embeds the value from checkEnd. For example, a clash with the
                // row stored as index 4 gives "end.conflict,${5}".
                ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "end.conflict,${" + errcode + "}");
                errorList.add(errorNode);
                return true;
            }
        }
        return false;
    }
    /**
     * 
    * @Title: checkTopoLink 
    * @Description: 检查拓扑连接参数
    * @param @param errorList
    * @param @param tls
    * @param @param tlAendList
    * @param @param tl
    * @param @return    参数 
    * @return boolean    返回类型
     */
	private static boolean checkTopoLink (List<ErrorNode> errorList, Iterator<TopologyLink> tls,
		List<String> tlAendList, TopologyLink tl) {
		// Null rows are dropped without an error entry.
		if (tl == null) {
			tls.remove();
			return true;
		}

		// Runs before the field checks, so a row with an unknown type reports only this error.
		if (!CommonConstant.getOperateType().contains(tl.getImportType())) {
			ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "import.type.invalid");
			errorList.add(errorNode);
			tls.remove();
			return true;
		}
		// checkParam has already logged its own error, so only the removal happens here.
		if (checkParam(tl, errorList)) {
			tls.remove();
			return true;
		}

		// 拼接字符串，a me 所在ME信息
		if (tlAendList.contains(tl.getAendme() + "," + tl.getAip() + "," + tl.getAend())) {
			// Compared against every earlier accepted A-end, including rows that were not created.
			tls.remove();
			ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "aend.me.exist");
			errorList.add(errorNode);
			return true;
		}
		return false;
	}

    /**
     * 
    * @Title: checkEnd 
    * @Description: 检查端口是否合法
    * @param @param tl
    * @param @param addEndMap
    * @param @return    参数 
    * @return String    返回类型
     */
    private static String checkEnd(TopologyLink tl, Map<String, Integer> addEndMap)
    {
        //拼接字符串，aend所在ME信息
        String aendStr = tl.getAendme() + "," + tl.getAip() + "," + tl.getAend();
        //拼接字符串，zend所在ME信息
        String zendStr = tl.getZendme() + "," + tl.getZip() + "," + tl.getZend();
        String errcode = null;
        
        //如果a端口被占用，提示错误
        if (addEndMap.containsKey(aendStr))
        {
            // A clash on the A-end is reported first. The stored index plus one is returned as
            // text, e.g. stored 4 gives "5".
            return String.valueOf(addEndMap.get(aendStr)+1);
        }

        //如果z端口被占用，提示错误
        if (!StringUtils.isEmpty(tl.getZend()) && addEndMap.containsKey(zendStr))
        {
            // The Z-end is looked up only when the sink TP is non-empty. With an empty sink ME,
            // the key contains "null" for that part.
            return String.valueOf(addEndMap.get(zendStr)+1);
        }
        // A null return means neither end is already claimed.
        return errcode;
    }

    
	/**
	 * 
	 * @Title: checkParam
	 * @Description: 校验参数 
	 * @param tl
	 * @param errorList
	 */
	private static boolean checkParam(TopologyLink tl, List<ErrorNode> errorList) {
		
		// Source ME and TP are checked first, so their errors win over any sink or name error.
		if (checkName(tl, errorList)) {
			return true;
		}
		
		String operateType = tl.getImportType();

		ErrorNode errorNode = null;
		
		// A given sink ME must fit 128 characters and match the name pattern.
		if (!StringUtils.isEmpty(tl.getZendme())) {
			if (tl.getZendme().length() > MAX_NAME_LENGTH || //
				!CommonVerify.nameVerify(tl.getZendme(), CommonVerify.ME_MAME_REGEX)) {
				errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "sink.me.name.invalid");
				errorList.add(errorNode);
				return true;
			}
		}
		// 创建操作时，sink me的名字不能为空
		else {
			// The sink ME may be empty only when the row is not a create.
			if (operateType.equals("create")) {
				errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "sink.me.name.invalid");
				errorList.add(errorNode);
				return true;
			}
		}


		// Covers the sink TP, the link name and the source IP, in that order.
		if (checkTlParams(tl, errorList)) {
			return true;
		}


		if (StringUtils.isNotEmpty(tl.getZip())) {
			/* 校验IP格式是否正确 */
			if (!IPAddress.isIp(tl.getZip())) {
				// The sink IP is checked last and only when present.
				errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "sink.ip.invalid");
				errorList.add(errorNode);
				return true;
			}
		}
		
		return false;
	
	}
	
	

	private static boolean checkTlParams(TopologyLink tl, List<ErrorNode> errorList) {
		
		//sink tp
		if (!StringUtils.isEmpty(tl.getZend())) {
			// A given sink TP is only length-limited; no character pattern is applied.
			if (tl.getZend().length() > MAX_NAME_LENGTH) {
				ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "sink.tp.name.invalid");
				errorList.add(errorNode);
				return true;
			}
		}
		//Topology link的名字不能为空，且长度不能超过128个字符
		if (StringUtils.isEmpty(tl.getShowName()) || tl.getShowName().length() > MAX_TOPO_LENGTH
		//正则表达式检查名称是否合法
			|| !CommonVerify.nameVerify(tl.getShowName(), CommonVerify.ME_MAME_REGEX)) {
			// The link name is required, at most 128 characters, and must match the name pattern.
			ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "link.name.invalid");
			errorList.add(errorNode);
			return true;
		}
		
		if (StringUtils.isNotEmpty(tl.getAip())) {
			/* 校验IP格式是否正确 */
			if (!IPAddress.isIp(tl.getAip())) {
				// The source IP is optional; when present it must pass IPAddress.isIp.
				ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "source.ip.invalid");
				errorList.add(errorNode);
				return true;
			}
		}
		
		return false;
	}

	/**
	 * 
	 * @Title: checkName
	 * @Description: 检查名称是否合法
	 * @param @param  tl
	 * @param @param  errorList
	 * @param @return
	 * @return boolean
	 */
	private static boolean checkName(TopologyLink tl, List<ErrorNode> errorList) {
		
		//me的名字不能为空，且长度不能超过128个字符
		if (StringUtils.isEmpty(tl.getAendme()) || tl.getAendme().length() > MAX_NAME_LENGTH
		//正则表达式检查名称是否合法
			|| !CommonVerify.nameVerify(tl.getAendme(), CommonVerify.ME_MAME_REGEX)) {
			// The source ME is required, at most 128 characters, and must match the name pattern.
			ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "source.me.name.invalid");
			errorList.add(errorNode);
			return true;
		}

		// tp的名字不能为空，且长度不能超过128个字符
		if (StringUtils.isEmpty(tl.getAend()) || tl.getAend().length() > MAX_NAME_LENGTH) {
			// The source TP is required and only length-limited.
			ErrorNode errorNode = new ErrorNode(tl.getRowIndex(), tl.getShowName(), "source.tp.name.invalid");
			errorList.add(errorNode);
			return true;
		}
		return false;
	}

}
