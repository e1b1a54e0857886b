/*
 * Builds a two-level map of query objects. The outer map has one localized key, which points to an
 * inner map. The inner map has one localized key, which points to a five-element array of
 * localized reference captions. Callers read the map or replace it whole.
 */
package nc.ui.gl.assattributedetail;

import java.util.HashMap;

import nc.ui.ml.NCLangRes;

public class CAssAttTool{

	//hash表，存储不同查询所需的查询对象。
	private java.util.HashMap qryObjMap = null;
	/**
	* CAssAttTool 构造子注解。
	*/
	public CAssAttTool() {
		
		qryObjMap = new HashMap();

		String[] deptInfo = new String[5];

		//设置需加入的参照信息。
		deptInfo[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000465");
		deptInfo[1] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000466");
		deptInfo[2] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000467");
		deptInfo[3] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000468");
		// Entries 3 and 4 use the same resource ID, so they hold the same text.
		deptInfo[4] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000468");

		HashMap attMap = new HashMap();
		attMap.put(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000338"),deptInfo);
		
 		qryObjMap.put(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000469"),attMap);
		
		
	}
	
	public void appendAttInfo(){
	}
	/**
	 * @return java.util.HashMap
	 */
	public java.util.HashMap getQryObjMap() {
		// Returns the live map, so changes made by a caller are seen by this tool.
		return qryObjMap;
	}

	/**
	 * @param newQryObjMap java.util.HashMap
	 */
	public void setQryObjMap(java.util.HashMap newQryObjMap) {
		qryObjMap = newQryObjMap;
	}
}
