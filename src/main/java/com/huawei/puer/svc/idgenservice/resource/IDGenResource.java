/*
 * Serves ID generation requests by checking each input through the shared validator before passing
 * it to the injected service, so the service only sees input that has passed the checks. updateIDs
 * first parses a JSON array string into ID mappings, and rejects a null or empty result with a
 * batch-size error.
 */
package com.huawei.puer.svc.idgenservice.resource;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.constant.ErrCode;
import com.huawei.puer.svc.idgenservice.constant.ErrCodeMsgMgr;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.service.inf.IIDGenService;
import com.huawei.puer.svc.idgenservice.util.ValidUtil;
import com.puer.framework.base.service.IResource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class IDGenResource extends IResource<IIDGenService> {
	/**
	 * Subclasses the Jackson type reference so that the parser keeps the generic element type
	 * IDMap despite erasure and builds IDMap elements.
	 */
	static class IdReference extends TypeReference<ArrayList<IDMap>> {
		public IdReference() {
		}
	}

	@Override
	public String getResUri() {
		return "";
	}

	public List<IDMap> createIDs(List<String> exids) throws ServiceException {
		ValidUtil.getInstance().checkExids(exids);
		ValidUtil.getInstance().checkCreateIDCapacity(exids.size());

		return this.service.createIDs(exids);
	}

	public String getExID(String uuid) throws ServiceException {
		ValidUtil.getInstance().checkUuid(uuid);
		return this.service.getExID(uuid);
	}

	public void updateIDs(String inputStream) throws ServiceException {
		List<IDMap> ids = (List) JsonUtil.fromJson(inputStream, new IdReference());
		// Null covers input the parser turns into no list; an empty array fails the same way,
		// before any other validation runs.
		if ((null == ids) || (ids.isEmpty())) {
			ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.INVALID_BATCH_SIZE);
		} else {
			ValidUtil.getInstance().checkIDMap(ids);
			ValidUtil.getInstance().checkUpdateIDCapacity(ids.size());

			this.service.updateIDs(ids);
		}
	}
}
