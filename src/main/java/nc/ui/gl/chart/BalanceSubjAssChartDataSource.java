/*
 * Turns the rows of a UITable into chart series. Each distinct value in column idxZ becomes a
 * series key, and each distinct value in column idxX becomes a category whose position follows the
 * order in which it first appears. getDataSource reads the rows, fills one vector per series by
 * category position, pads every series to a common length with zeros, and rebuilds the shared
 * labels list. getLabels only answers after that call has run at least once.
 */
package nc.ui.gl.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

import nc.bs.logging.Logger;
import nc.pub.gl.chart.IChartDataSource;
import nc.ui.gl.assbalance.FixTableModel;
import nc.ui.pub.beans.UITable;
import nc.vo.pub.lang.UFDouble;

public class BalanceSubjAssChartDataSource implements IChartDataSource{

	private UITable table ;//表格

	private int idxX;//WHERE X 的值，为表中的哪一列的index
	private int idxZ;//WHERE Z 的值，为表中的哪一列的index
	private List<String> labels = new ArrayList<String>();
	/**
	 * Index passed to getValue on the row's data object, which is read through
	 * FixTableModel.getData() rather than through the table cells.
	 */
	private int valueKey;//取值使用的VO属性下标
	/**
	 * Set by getDataSource; until then getLabels throws instead of returning an empty list.
	 */
	private boolean isLabelsReady= false;;
	public Map<String, Double[]> getDataSource() {
		TableModel tableModel = table.getModel();
		String dividSeparator = "%%%";//分隔符
		// Maps each X value to "value%%%position", where position is the map size when that value
		// is first seen. For example, X values A, B, A give A%%%0 and B%%%1.
		Map<String, String> labelLinkedMap = new LinkedHashMap<String, String>();//存放X的值的顺序
		Map<String, Vector<Double>> dataSource = new LinkedHashMap<String, Vector<Double>>();//存放数据
		int maxLength = 0;//存放数据行最大长度
		//迭代表格每一行数据，按X,Z两个值放在临时的Map中存放
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			//“总计”行不进入读取结果
			if("总计".equals(tableModel.getValueAt(i, 0))){ continue; }
			//如果表格有选中的行，则取数只取选中的行
			if(table.getSelectedRowCount() != 0){
				// Stays -1 when row i is not among the selected rows, so while any row is selected
				// only selected rows are read.
				int currSelectedIndex = -1;//当前的行在表格选中行数中的下标
				for(int selectedRowIndex  : table.getSelectedRows()){
					if(selectedRowIndex == i){
						currSelectedIndex = i ; break;
					}
				}
				//未找到，则代表当前行没有被选中，进入下一个循环
				if(currSelectedIndex == -1){
					continue;
				}
			}
			String valueX = (String)tableModel.getValueAt(i, idxX);
			String pkCheckValueZ = (String)tableModel.getValueAt(i, idxZ);
			String tempLabelStr = labelLinkedMap.get(valueX);
			Vector<Double> tempDataList = dataSource.get(pkCheckValueZ);
			if(tempDataList == null){//dataSource中如果没有Z值的数据，则加入一个."数据"
				dataSource.put(pkCheckValueZ,new Vector<Double>());
				tempDataList = dataSource.get(pkCheckValueZ);
			}
			//如果lableLinkedMap中如果没有X值的数据，则加入一个“顺序号”
			if(tempLabelStr == null){
				labelLinkedMap.put(valueX,valueX+dividSeparator+labelLinkedMap.size());
				tempLabelStr = labelLinkedMap.get(valueX) ;
			}
			//顺序号解析
			int valueIndex = Integer.parseInt(tempLabelStr.substring(tempLabelStr.indexOf(dividSeparator)+dividSeparator.length()));
			// Example: if series z1 first meets a category at position 2, its vector grows to size
			// 3 with null gaps. maxLength keeps the largest size seen, so every vector fits the
			// arrays built later.
			if(tempDataList.size() <= valueIndex ){
				tempDataList.setSize(valueIndex+1);
				maxLength = Math.max(maxLength, valueIndex + 1);
			}
			// A null value is stored as 0. On any failure, such as a model that is not a
			// FixTableModel, the error is logged and the slot stays null, which later becomes 0.
			try{
				UFDouble value = (UFDouble)((FixTableModel)tableModel).getData()[i].getValue(valueKey);
				tempDataList.set(valueIndex, value == null ? 0 : value.doubleValue());
			}catch(Exception e){
				Logger.error(e.getMessage(),e);
			}
		}
		int n = 0;
		// Labels are rebuilt in first-appearance order with the separator and position removed, so
		// label k names slot k of every series.
		labels.clear();
		//解析标签列表
		for(String key : labelLinkedMap.keySet()){
			String str = labelLinkedMap.get(key);
			labels.add(str.substring(0,str.indexOf(dividSeparator)));
			n++;
		}
		isLabelsReady = true;
		Map<String, Double[]> resultMap = new LinkedHashMap<String, Double[]>();
		//统一数据的长度.
		for(String key : dataSource.keySet()){
			// Example: with maxLength 3, a vector holding [5.0] becomes [5.0, 0, 0].
			Double d[] = new Double[maxLength];
			dataSource.get(key).copyInto(d);
			int i = 0 ;
			for(Double dd : d){
				d[i] = dd == null ?  new Double(0)  : dd;
				i++;
			}
			resultMap.put(key, d);
		}
		return resultMap;
	}
	public List<String> getXLabelList() {
		return labels;
	}
	public UITable getTable() {
		return table;
	}
	public void setTable(UITable table) {
		this.table = table;
	}
	public int getIdxX() {
		return idxX;
	}
	public void setIdxX(int idxX) {
		this.idxX = idxX;
	}
	public int getIdxZ() {
		return idxZ;
	}
	public void setIdxZ(int idxZ) {
		this.idxZ = idxZ;
	}
	public List<String> getLabels() throws Exception {
		if(isLabelsReady){
			return labels;
		}else{
			throw new Exception("请先执行取数操作，在执行该方法");
		}
	}
	public void setLabels(List<String> labels) {
		this.labels = labels;
	}
	public int getValueKey() {
		return valueKey;
	}
	public void setValueKey(int valueKey) {
		this.valueKey = valueKey;
	}

}
