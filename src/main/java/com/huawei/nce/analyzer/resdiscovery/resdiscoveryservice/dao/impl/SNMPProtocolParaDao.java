/*
 * Stores and reads SNMP access parameters for network elements, changing between the storage bean
 * and the inventory model on every call. Writes go through convertToBean and reads through
 * convertToModel, where enum fields become numbers and back again. The authentication and privacy
 * protocols and the version are kept by ordinal, and the version is also kept as a decimal string.
 * The security level is kept by its getLevel value. Each public method gets its own mapper from
 * getMapper, and no state is kept in the class.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.nce.analyzer.app.bean.SnmpProtocolPara;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSNMPProtocolParaExample;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISNMPProtocolParaDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.SnmpProtocolParaMapper;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvEnumSNMPAuthProtocol;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvEnumSNMPPrivateProtocol;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvEnumSNMPSecLevel;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvEnumSNMPVersion;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvSNMPProtocolPara;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: DAO实现类<br>
 * Description: DAO实现类<br>
 */
public class SNMPProtocolParaDao extends IBaseDao<SnmpProtocolParaMapper> implements ISNMPProtocolParaDao {

	/**
	 * Removes the single row whose primary key equals id, with no conversion.
	 */
	@Override
	public void deleteByID(String id) {
		SnmpProtocolParaMapper mapper = getMapper(SnmpProtocolParaMapper.class);
		mapper.deleteByPrimaryKey(id);
	}

	/**
	 * Converts the model first, so enum fields are stored as the numeric codes chosen in
	 * convertToBean.
	 */
	@Override
	public void insert(NWInvSNMPProtocolPara para) {
		SnmpProtocolParaMapper mapper = getMapper(SnmpProtocolParaMapper.class);
		mapper.insert(convertToBean(para));
	}

	@Override
	public NWInvSNMPProtocolPara getByID(String id) {
		SnmpProtocolParaMapper mapper = getMapper(SnmpProtocolParaMapper.class);
		SnmpProtocolPara dbPara = mapper.selectByPrimaryKey(id);
		return convertToModel(dbPara);
	}

	/**
	 * Returns every parameter set of one network element in the mapper's order, each one
	 * converted. The list is sized to the row count up front.
	 */
	@Override
	public List<NWInvSNMPProtocolPara> getByNeid(String neid) {
		SnmpProtocolParaMapper mapper = getMapper(SnmpProtocolParaMapper.class);
		BeanSNMPProtocolParaExample example = new BeanSNMPProtocolParaExample();
		example.createCriteria().andNeidEqualTo(neid);
		List<SnmpProtocolPara> dbParaList = mapper.selectByExample(example);
		List<NWInvSNMPProtocolPara> modelParaList = new ArrayList<NWInvSNMPProtocolPara>(dbParaList.size());
		for (SnmpProtocolPara para : dbParaList) {
			modelParaList.add(convertToModel(para));
		}
		return modelParaList;
	}

	/**
	 * Deletes all rows whose id is in ids with one criteria-based delete, not one call per id.
	 */
	@Override
	public void deleteByIDs(List<String> ids) {
		SnmpProtocolParaMapper mapper = getMapper(SnmpProtocolParaMapper.class);
		BeanSNMPProtocolParaExample example = new BeanSNMPProtocolParaExample();
		example.createCriteria().andIdIn(ids);
		mapper.deleteByExample(example);
	}

	/**
	 * Plain fields are copied as they are. Each coded column is decoded only when it is non-null,
	 * so a missing code leaves the matching model field unset and never reaches valueOf.
	 */
	private NWInvSNMPProtocolPara convertToModel(SnmpProtocolPara dbPara) {
		NWInvSNMPProtocolPara modelPara = new NWInvSNMPProtocolPara();
		modelPara.setAuthPassword(dbPara.getAuthPassword());
		if (dbPara.getAuthProtocal() != null) {
			modelPara.setAuthProtocal(NWInvEnumSNMPAuthProtocol.valueOf(dbPara.getAuthProtocal()));
		}
		modelPara.setEffected(dbPara.getEffected());
		modelPara.setEncryptPassword(dbPara.getEncryptPassword());
		if (dbPara.getEncryptProtocal() != null) {
			modelPara.setEncryptProtocal(NWInvEnumSNMPPrivateProtocol.valueOf(dbPara.getEncryptProtocal()));
		}
		modelPara.setGetCommunity(dbPara.getGetCommunity());
		modelPara.setId(dbPara.getId());
		modelPara.setNeId(dbPara.getNeId());
		modelPara.setPort(dbPara.getPort());
		modelPara.setRetryTimes(dbPara.getRetryTimes());
		modelPara.setSecureUserName(dbPara.getSecureUserName());
		if (dbPara.getSecurityLevel() != null) {
			modelPara.setSecurityLevel(NWInvEnumSNMPSecLevel.valueOf(dbPara.getSecurityLevel()));
		}
		modelPara.setSetCommunity(dbPara.getSetCommunity());
		modelPara.setTimeOut(dbPara.getTimeout());
		// The version is stored as text and parsed to an int before the lookup. For example, a
		// stored "2" becomes 2 for NWInvEnumSNMPVersion.valueOf. A non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		if (dbPara.getVersionId() != null) {
			modelPara.setVersionID(NWInvEnumSNMPVersion.valueOf(Integer.parseInt(dbPara.getVersionId())));
		}
		return modelPara;
	}

	/**
	 * Works as the inverse of convertToModel. A null enum field is skipped, so that column keeps
	 * whatever a new SnmpProtocolPara holds. The effected flag is read through the boolean
	 * isEffected getter.
	 */
	private SnmpProtocolPara convertToBean(NWInvSNMPProtocolPara modelPara) {
		SnmpProtocolPara beanPara = new SnmpProtocolPara();
		beanPara.setAuthPassword(modelPara.getAuthPassword());
		if (modelPara.getAuthProtocal() != null) {
			// Stores the constant's declaration position, so reordering the constants of this enum
			// changes what existing rows mean. The same holds for the privacy protocol and the
			// version below.
			beanPara.setAuthProtocal(modelPara.getAuthProtocal().ordinal());
		}
		beanPara.setEffected(modelPara.isEffected());
		beanPara.setEncryptPassword(modelPara.getEncryptPassword());
		if (modelPara.getEncryptProtocal() != null) {
			beanPara.setEncryptProtocal(modelPara.getEncryptProtocal().ordinal());
		}
		beanPara.setGetCommunity(modelPara.getGetCommunity());
		beanPara.setId(modelPara.getId());
		beanPara.setNeId(modelPara.getNeId());
		beanPara.setPort(modelPara.getPort());
		beanPara.setRetryTimes(modelPara.getRetryTimes());
		beanPara.setSecureUserName(modelPara.getSecureUserName());
		if (modelPara.getSecurityLevel() != null) {
			// The level is stored by getLevel rather than by ordinal, and that number is what
			// convertToModel later passes to NWInvEnumSNMPSecLevel.valueOf.
			beanPara.setSecurityLevel(modelPara.getSecurityLevel().getLevel());
		}
		beanPara.setSetCommunity(modelPara.getSetCommunity());
		beanPara.setTimeout(modelPara.getTimeOut());
		if (modelPara.getVersionID() != null) {
			// The ordinal is written as a decimal string, so the third constant (ordinal 2) is
			// stored as "2".
			beanPara.setVersionId(String.valueOf(modelPara.getVersionID().ordinal()));
		}
		return beanPara;
	}

	/**
	 * Replaces the row whose primary key matches the model's id with the bean converted from the
	 * whole model.
	 */
	@Override
	public void update(NWInvSNMPProtocolPara snmp) {
		SnmpProtocolParaMapper mapper = getMapper(SnmpProtocolParaMapper.class);
		mapper.updateByPrimaryKey(convertToBean(snmp));
	}

	/**
	 * Removes every parameter set of one network element, using the same neid criterion as
	 * getByNeid.
	 */
	@Override
	public void deleteByNeId(String neid) {
		SnmpProtocolParaMapper mapper = getMapper(SnmpProtocolParaMapper.class);
		BeanSNMPProtocolParaExample example = new BeanSNMPProtocolParaExample();
		example.createCriteria().andNeidEqualTo(neid);
		mapper.deleteByExample(example);
	}
}
