/*
 * Persists collection-task assignment rows and their error records through a MyBatis mapper. Each
 * method fetches the mapper with getMapper on every call, so nothing is kept between calls.
 * Queries use either an example supplied by the caller or a fresh example whose conditions are
 * chained in one criteria, so every condition must hold together. Assignment rows and error rows
 * are written and deleted by separate methods, so clearing a task needs deleteColTaskById and
 * deleteErrInfoByTaskID as two calls.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.ColTaskAssignMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ErrorInfoObjectIdsKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfoWithObjectid;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.Date;
import java.util.List;

public class ColTaskAssignDao extends IBaseDao<ColTaskAssignMapper>implements IColTaskAssignDao{

	@Override
	public void addColTaskAssign(ColTaskAssign colTaskAssign) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		mapper.insert(colTaskAssign);
	}
	@Override
	public int updateColTaskAssign(ColTaskAssign taskAssign) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.updateByPrimaryKeySelective(taskAssign);
	}

	@Override
	public int updateAssignedColTask(ColTaskAssign record, ColTaskAssignExample example) {
		ColTaskAssignMapper mapper = getMapper(ColTaskAssignMapper.class);
		return mapper.updateByExampleSelective(record, example);
	}

	@Override
	public ColTaskAssign getInvObjResultByKey(ColTaskAssignKey key) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.selectByPrimaryKey(key);
	}

	@Override
	public List<ColTaskAssign> getColTaskAssignList(ColTaskAssignExample example) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.selectByExample(example);
	}

	/**
	 * Returns the assignments of taskId whose status equals endStatus. They are ordered by the
	 * endtime column, which is ascending because no direction is given.
	 */
	public List<ColTaskAssign> getColObjsByIdAndStatus(String taskId, Byte endStatus) {
		ColTaskAssignExample example=new ColTaskAssignExample();
		example.setOrderByClause("endtime");
		example.createCriteria().andTaskidEqualTo(taskId).andStatusEqualTo(endStatus);
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.selectByExample(example);
	}

	@Override
	public int countColObjsByColTypeAndStatus(ColType colType, Byte status) {
		ColTaskAssignExample example=new ColTaskAssignExample();
		example.createCriteria().andStatusNotEqualTo(status).andTypeEqualTo((byte)colType.getValue());
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.countByExample(example);
	}

	@Override
	public List<ColTaskAssign> getColObjsByIdAndEndTime(String taskId, Date endTime) {
		ColTaskAssignExample example=new ColTaskAssignExample();
		example.setOrderByClause("endtime");
		example.createCriteria().andTaskidEqualTo(taskId).andEndtimeGreaterThan(endTime);
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.selectByExample(example);
	}
	
	@Override
	public int countColObj(String taskId) {
		ColTaskAssignExample example =new ColTaskAssignExample( );
		example.createCriteria().andTaskidEqualTo(taskId);
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.countByExample(example);
	}
	
	@Override
	public int countFinishedColObj(String taskId, byte status) {
		ColTaskAssignExample example =new ColTaskAssignExample( );
		example.createCriteria().andTaskidEqualTo(taskId).andStatusEqualTo(status);
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.countByExample(example);
	}

	@Override
	public void deleteColTaskById(String taskId) {
		ColTaskAssignExample example =new ColTaskAssignExample( );
		example.createCriteria().andTaskidEqualTo(taskId);
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		mapper.deleteByExample(example);
	}

	@Override
	public void deleteColtaskassignAll() {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		mapper.deleteColtaskassignAll();
	}

	@Override
	public List<ErrInfo> getErrInfoByPrimaryKey(ColTaskAssignKey key) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.selectErrInfoByPrimaryKey(key);
	}

	@Override
	public List<ErrInfoWithObjectid> getErrInfoByTaskId(ColTaskAssignKey key) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.selectErrInfoByTaskId(key);
	}

	@Override
	public List<ErrInfoWithObjectid> getErrInfoByTaskIdAndObjectids(ErrorInfoObjectIdsKey key) {
		ColTaskAssignMapper mapper = getMapper(ColTaskAssignMapper.class);
		return mapper.selectErrInfoByTaskIdAndObjectids(key);
	}

	@Override
	public int addErrInfo(ColTaskAssignErrInfo errInfo) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.insertErrInfo(errInfo);
	}

	@Override
	public int deleteErrInfoByPrimaryKey(ColTaskAssignKey key) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.deleteErrInfoByPrimaryKey(key);
	}

	@Override
	public int deleteErrInfoByTaskID(String taskId) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.deleteErrInfoByTaskID(taskId);
	}

	@Override
	public int deleteErrInfoAll() {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.deleteErrInfoAll();
	}

	@Override
	public List<ColTaskAssign> getAllTaskAssign() {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.selectAllTaskAssign();
	}

	@Override
	public int modifyErrInfoByPrimaryKey(ColTaskAssignErrInfo obj) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.updateErrInfoByPrimaryKey(obj);
	}
	
	@Override
	public int modifyRetCodeByPrimaryKey(ColTaskAssign record) {
		ColTaskAssignMapper mapper=getMapper(ColTaskAssignMapper.class);
		return mapper.updateRetCodeByPrimaryKey(record);
	}


}
