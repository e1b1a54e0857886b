/*
 * A HashMap that also carries two arrays of DetailBSVO rows (a source set and an output set), an
 * integer sort index for the current level, and a parent map, so maps can be linked into a chain
 * through getParent. All four extras are plain get/set properties with no checks, and they are not
 * part of the map's entries or its equality.
 */
package nc.ui.gl.assdetail;

import java.util.HashMap;
import java.util.Map;

import nc.vo.gl.detailbooks.DetailBSVO;

public class DetailDataMap extends HashMap{
	private int curLevSortIndex;
	private DetailBSVO[] sourceData;
	private DetailDataMap parent;
	private DetailBSVO[] outPutData;

	public DetailDataMap() {
		super();
	}

	public DetailDataMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	public DetailDataMap(int initialCapacity) {
		super(initialCapacity);
	}

	public DetailDataMap(Map t) {
		super(t);
	}
	public int getCurLevSortIndex() {
		return curLevSortIndex;
	}
	public DetailBSVO[] getOutPutData() {
		return outPutData;
	}
	public DetailDataMap getParent() {
		return parent;
	}
	public DetailBSVO[] getSourceData() {
		return sourceData;
	}
	public void setCurLevSortIndex(int newCurLevSortIndex) {
		curLevSortIndex = newCurLevSortIndex;
	}
	public void setOutPutData(DetailBSVO[] newOutPutData) {
		outPutData = newOutPutData;
	}
	public void setParent(DetailDataMap newParent) {
		parent = newParent;
	}
	public void setSourceData(DetailBSVO[] newSourceData) {
		sourceData = newSourceData;
	}
}
