/*
 * Parses version 3 JSON requests, checks them with ValidUtil and passes them to the IIDGenService
 * in service. Creation goes through createIDsV3, and updates go through updateIDsV3 after the
 * batch checks. Lookups go through getExID or getIDMapByExids, and their results come back either
 * as IDV3Pojo or as JSON text.
 */
package com.huawei.puer.svc.idgenservice.resource;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.constant.ErrCode;
import com.huawei.puer.svc.idgenservice.constant.ErrCodeMsgMgr;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.huawei.puer.svc.idgenservice.pojo.IDV3Pojo;
import com.huawei.puer.svc.idgenservice.pojo.InputIDMap;
import com.huawei.puer.svc.idgenservice.service.inf.IIDGenService;
import com.huawei.puer.svc.idgenservice.util.ValidUtil;
import com.puer.framework.base.service.IResource;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class IDGenV3Resource extends IResource<IIDGenService> {
	/**
	 * Carries the List<String> generic type to JsonUtil.fromJson, which a plain class literal
	 * cannot express because of type erasure.
	 */
	static class ResultReference extends TypeReference<List<String>> {
		public ResultReference() {
		}
	}

	@Override
	public String getResUri() {
		return "";
	}

	public String createIDs(String exidMap) throws ServiceException {
		InputIDMap file = JsonUtil.fromJson(exidMap, InputIDMap.class);
		ValidUtil.getInstance().checkInputIDMap(file);

		// Passing the exids with an empty IDMap list makes generateIDsV3 use only the exids, so
		// stored rows are reused and new uuids are derived from the exids.
		return this.service.createIDsV3(file.getExids(),new ArrayList<IDMap>(0));
	}

	public void updateIDs(String idV3s) throws ServiceException {
		IDV3Pojo file = JsonUtil.fromJson(idV3s, IDV3Pojo.class);
		if ((file == null)
				|| (CollectionUtils.isEmpty(file.getIds()))) {
			// A body that parses to null or holds no ids is refused with INVALID_BATCH_SIZE before
			// any other check runs.
			ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.INVALID_BATCH_SIZE);
		} else {
			LogUtil.getLogger().info("PUT-idV3s:{}", JsonUtil.toJson(file));

			List<IDMapV3> ids = file.getIds();

			ValidUtil.getInstance().checkIDMapV3(ids);
			ValidUtil.getInstance().checkUpdateIDCapacity(ids.size());

			this.service.updateIDsV3(ids);
		}
	}

	public IDV3Pojo getExID(String uuids, String longids) throws ServiceException {
		LogUtil.getLogger().info("GET-uuids:{}, longids:{}", uuids, longids);
		return new IDV3Pojo(this.service.getExID(uuids, longids));
	}

	public String getIDMapByExids(String input) {
		List<String> exids = (List) JsonUtil.fromJson(input, new ResultReference());
		if (exids == null) {
			LogUtil.getLogger().info("getIDMapByExids exids is null");
			// When parsing yields null, the answer is an empty string rather than a JSON array.
			return "";
		}
		return this.service.getIDMapByExids(exids);
	}

	public String getIDMapByExids(List<String> exidList) {
		return this.service.getIDMapByExids(exidList);
	}
}
