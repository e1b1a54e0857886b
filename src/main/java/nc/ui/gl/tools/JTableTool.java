/*
 * Saves and restores JTable column widths through the current ClientSetup, keyed by caller-chosen
 * strings that each map to a panel. Every save method walks each panel's component tree with
 * getAllTable, builds a map from the table model's class name (or class name plus "_" plus table
 * name) to per-column widths, puts it under the panel's key and persists the setup once. Each set
 * method reads that entry back and applies the widths, so saves and restores must be paired:
 * saveColumnWidth with setColumnWidth, the header-name savers with setColumnWidthByColumName,
 * saveColumnWidthNew with setColumnWidthNew.
 */
package nc.ui.gl.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.ui.sm.clientsetup.ClientSetup;
import nc.ui.sm.clientsetup.ClientSetupCache;

/**
 * 按面板键将其中各表格的列宽保存到客户端设置，并从中恢复。
 */
public class JTableTool{

	/**
	 * The class keeps no state of its own; every call works only on its arguments and the current
	 * ClientSetup.
	 */
	public static JTableTool INSTANCE = new JTableTool();
	
	private JTableTool(){
		
	}
	
	/**
	 * Widths are keyed by each column's model index, so a stored width still reaches the right
	 * column after the user reorders columns; restore with setColumnWidth.
	 */
	public void saveColumnWidth(Map<String,JPanel> map) throws Exception{
		if(checkMapIsNull(map)){
			return;
		}
		ClientSetup its = ClientSetupCache
				.getCurrentClientSetup();
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel, list);
			// A panel with no tables is skipped, so whatever was stored under its key earlier is
			// kept.
			if(list.size() == 0){
				continue;
			}
			Map<String,Map<Object,Integer>> width = new HashMap<String,Map<Object, Integer>>();
			for (JTable table : list) {
				TableColumnModel columnModel = table.getColumnModel();
				//按每列的模型下标存储列宽
				Map<Object,Integer> columnMap = new HashMap<Object, Integer>();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					columnMap.put(tableColumn.getModelIndex(), tableColumn.getWidth());
				}
				//按model类名存储
				Map<Object,Integer> exitMap = width.get(table.getModel().getClass().getName());
				//如果为null,表示是新的model
				if(exitMap == null){
					width.put(table.getModel().getClass().getName(), columnMap);
				}else{
					//就是当前vo类的列要补充另外的列宽
					columnMap.putAll(exitMap);
					// Tables of the same model class share one entry, and the earlier table's
					// widths are copied over the current ones, so they win on shared indexes:
					// earlier {0:80,1:60} and current {0:100,2:50} give {0:80,1:60,2:50}.
					width.put(table.getModel().getClass().getName(), columnMap);
				}
			}
			// Replaces the whole entry for this key; nothing from a previous save is merged.
			its.put(key, width);
		}
		ClientSetupCache.storeCurrentClientSetup();
	}
	

	
	//按照列名进行存储 jt_1------key--map(列换的名称----宽度)
	public void saveColumnWidthByColumName(Map<String,JPanel> map) throws Exception{
		// Header values are cast to String, so a header that is some other object throws
		// ClassCastException; null headers and repeated names are handled by putMap, and
		// setColumnWidthByColumName restores the result.
		if(checkMapIsNull(map)){
			return;
		}
		ClientSetup its = ClientSetupCache
				.getCurrentClientSetup();
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel, list);
			if(list.size() == 0){
				continue;
			}
			Map<String,Map<String,Integer>> width = new HashMap<String,Map<String, Integer>>();
			for (JTable table : list) {
				TableColumnModel columnModel = table.getColumnModel();
				Map<String,Integer> columnMap = new HashMap<String, Integer>();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					putMap(columnMap,(String) tableColumn.getHeaderValue(), tableColumn.getWidth());
				}
				
				// Unlike saveColumnWidth, a later table of the same model class replaces the
				// earlier table's map rather than merging with it.
				width.put(table.getModel().getClass().getName(), columnMap);
				
			}
			its.put(key, width);
		}
		ClientSetupCache.storeCurrentClientSetup();
	}
	
	
	/**
	 * A null header becomes the empty key, and a name already present gets "1" appended once; a
	 * third repeat yields the same suffixed key and overwrites the second, so headers A, A, A
	 * store A and A1, with A1 holding the third width.
	 */
	private void putMap(  Map<String,Integer> columnMap,String key, Integer value){
		if(key == null){
			key= "";
		}
		if(columnMap.containsKey(key)){
			key+="1";
		}
		columnMap.put(key, value);
	}
	

	/**
	 * Saves widths by header text like saveColumnWidthByColumName, but keeps stored widths for
	 * header names absent from the current table, so widths of columns not shown now are not lost.
	 * Repeated header names collapse into one key, the last column's width winning.
	 */
	public void saveColumnWidthByColumNameAdd(Map<String,JPanel> map) throws Exception{
		if(checkMapIsNull(map)){
			return;
		}
		ClientSetup its = ClientSetupCache
				.getCurrentClientSetup();
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel, list);
			if(list.size() == 0){
				continue;
			}
			Map<String,Map<Object,Integer>> width = new HashMap<String,Map<Object, Integer>>();
			for (JTable table : list) {
				TableColumnModel columnModel = table.getColumnModel();
				Map<Object,Integer> columnMap = new HashMap<Object, Integer>();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					// toString is used instead of a cast, so any header object works; a null
					// header becomes the empty key.
					columnMap.put(tableColumn.getHeaderValue()==null?"":tableColumn.getHeaderValue().toString(), tableColumn.getWidth());
				}
				
				// The map is put before the merge below; it is the same object, so the old widths
				// added afterwards still end up in width.
				width.put(table.getModel().getClass().getName(), columnMap);
				
				
				// its still holds the previous save for this key at this point, because the new
				// width map is only put after all of the panel's tables are processed.
				Map<String,Map<Object,Integer>> oldWidth = (Map<String, Map<Object, Integer>>) its.get(key);
				if(oldWidth != null){
					if(oldWidth.get(table.getModel().getClass().getName()) != null){
						Map<Object,Integer> oldColumnMap = oldWidth.get(table.getModel().getClass().getName());
						for(Map.Entry<Object, Integer> entryVO : oldColumnMap.entrySet() ){
							Object keyObj = entryVO.getKey();
							Integer value = entryVO.getValue();
							// Current widths take priority and old values fill only missing names:
							// stored {A:80,B:40} with current {A:90} gives {A:90,B:40}.
							if(!columnMap.containsKey(keyObj)){
								columnMap.put(keyObj, value);
							}
						}
						
					}
				}
			}
			its.put(key, width);
		}
		ClientSetupCache.storeCurrentClientSetup();
	}
	
	/**
	 * Restores widths written by saveColumnWidth, matching columns by model index; columns without
	 * a stored width keep their size, and a key with nothing stored leaves all its tables
	 * unchanged.
	 */
	public void setColumnWidth(Map<String,JPanel> map) throws Exception{
		if(checkMapIsNull(map)){
			return;
		}
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			ClientSetup its = ClientSetupCache
					.getCurrentClientSetup();			
			Map<String,Map<Object,Integer>> width=(Map<String,Map<Object,Integer>>)(its.get(key));
			if (checkMapIsNull(map)){
				continue;
			}
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel,list);
			for (JTable table : list) {
				if(checkMapIsNull(width)){
					continue;
				}
				if(!width.containsKey(table.getModel().getClass().getName())){
					continue;
				}
				Map<Object, Integer> columnMap = width.get(table.getModel().getClass().getName());
				//得到当前最新的列宽存储
				TableColumnModel columnModel = table.getColumnModel();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					if(columnMap.containsKey(tableColumn.getModelIndex())){
						Integer value = columnMap.get(tableColumn.getModelIndex());
						//最小列宽设为15
						tableColumn.setMinWidth(15);
						tableColumn.setWidth(value);
						tableColumn.setPreferredWidth(value);
					}	
				}
				// The preferred viewport width becomes the sum of the restored column widths, with
				// the table's current height.
				table.setPreferredScrollableViewportSize(new Dimension(
							table.getColumnModel().getTotalColumnWidth(), table.getHeight()));
				
			}
		}	
	}
	
	/**
	 * Restores widths saved by header text, the counterpart of the header-name save methods.
	 */
	public void setColumnWidthByColumName(Map<String,JPanel> map) throws Exception{
		if(checkMapIsNull(map)){
			return;
		}
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			ClientSetup its = ClientSetupCache
					.getCurrentClientSetup();			
			Map<String,Map<Object,Integer>> width=(Map<String,Map<Object,Integer>>)(its.get(key));
			if (checkMapIsNull(map)){
				continue;
			}
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel,list);
			for (JTable table : list) {
				if(checkMapIsNull(width)){
					continue;
				}
				if(!width.containsKey(table.getModel().getClass().getName())){
					continue;
				}
				Map<Object, Integer> columnMap = width.get(table.getModel().getClass().getName());
				//得到当前最新的列宽存储
				TableColumnModel columnModel = table.getColumnModel();
				Set<String> seenNames = new HashSet<String>();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					
					String columname = tableColumn.getHeaderValue() == null ? "" : tableColumn.getHeaderValue().toString();
					// A repeated header gets the same "1" suffix putMap gives on save, so the
					// second A looks up A1; a third A also looks up A1.
					if(!seenNames.add(columname)){
						columname = getNewColumName(columname);
					}
					
					// The stored keys are Strings, and lookup goes by equals, so the header text
					// matches even though the map is typed with Object keys.
					if(columnMap.containsKey(columname)){
						Integer value = columnMap.get(columname);
						//最小列宽设为15
						tableColumn.setMinWidth(15);
						tableColumn.setWidth(value);
						tableColumn.setPreferredWidth(value);
					}	
				}
				table.setPreferredScrollableViewportSize(new Dimension(
							table.getColumnModel().getTotalColumnWidth(), table.getHeight()));
				
			}
		}	
	}
	
	
	/**
	 * True for both null and empty, so callers treat either as nothing to do.
	 */
	private <K,V> boolean checkMapIsNull(Map<K,V> map) {
		if(map == null){
			return true;
		}
		if(map.size()==0){
			return true;
		}
		return false;
	}

	/**
	 * Searches depth-first in component order; a JTable's own children are not searched, and only
	 * JComponent containers are descended, so a table inside a plain AWT container is not found.
	 */
	private void getAllTable(JComponent panel,List<JTable> list) {
		Component[] components = panel.getComponents();
		if(components == null || components.length == 0)
			return;
		for(Component c : components){
			if(c instanceof JTable){
				list.add((JTable) c);
				continue;
			}
			else if(c instanceof JComponent){
				getAllTable((JComponent)c,list);
			}
		}
	}

	/**
	 * Stores widths keyed by the raw header value object, null included, with no handling of
	 * repeated headers; a later table of the same model class replaces the earlier map.
	 */
	public void saveColumnWidthByKey(Map<String, JPanel> map) throws Exception{
		if(checkMapIsNull(map)){
			return;
		}
		ClientSetup its = ClientSetupCache
				.getCurrentClientSetup();
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel, list);
			if(list.size() == 0){
				continue;
			}
			Map<String,Map<Object,Integer>> width = new HashMap<String,Map<Object, Integer>>();
			for (JTable table : list) {
				TableColumnModel columnModel = table.getColumnModel();
				Map<Object,Integer> columnMap = new HashMap<Object, Integer>();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					columnMap.put(tableColumn.getHeaderValue(), tableColumn.getWidth());
				}
				width.put(table.getModel().getClass().getName(), columnMap);
			}
			its.put(key, width);
		}
		ClientSetupCache.storeCurrentClientSetup();
	}

	/**
	 * Takes keys mapped straight to tables and returns the stored header-name map for the first
	 * key, in the argument's iteration order, that has an entry for its table's model class;
	 * returns null for a null or empty argument or when nothing matches.
	 */
	public Map<String,Integer> getColumWithByName(Map<String,JTable> map){
		if(checkMapIsNull(map)){
			return null;
		}
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			ClientSetup its = ClientSetupCache
					.getCurrentClientSetup();			
			Map<String,Map<String,Integer>> width=(Map<String,Map<String,Integer>>)(its.get(key));
			if (checkMapIsNull(map)){
				continue;
			}
			List<JTable> list = new ArrayList<JTable>();
			JTable table = map.get(key);
			if(checkMapIsNull(width)){
				continue;
			}
			if(!width.containsKey(table.getModel().getClass().getName())){
				continue;
			}
			Map<String, Integer> columnMap = width.get(table.getModel().getClass().getName());
			return columnMap;
		}	
		return null;
	}
	
	
	/**
	 * Null yields the empty string; otherwise "1" is appended, so "Amount" becomes "Amount1".
	 */
	public String getNewColumName(String name){
		if(name == null){
			return "";
		}
		name += "1";
		return name;
	}

	/**
	 * 以 model类名_表名 为键存储各节点的表格列宽
	 * @param map
	 * @throws Exception
	 */
	public void saveColumnWidthNew(Map<String, JPanel> map) throws Exception{
		// Each table is keyed by model class name plus "_" plus table name, so two tables sharing
		// a model class stay apart when their names differ; an unnamed table gets the suffix
		// "_null" from string concatenation.
		if(checkMapIsNull(map)){
			return;
		}
		ClientSetup its = ClientSetupCache
				.getCurrentClientSetup();
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel, list);
			if(list.size() == 0){
				continue;
			}
			Map<String,Map<Object,Integer>> width = new HashMap<String,Map<Object, Integer>>();
			for (JTable table : list) {
				TableColumnModel columnModel = table.getColumnModel();
				//按每列的模型下标存储列宽
				Map<Object,Integer> columnMap = new HashMap<Object, Integer>();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					columnMap.put(tableColumn.getModelIndex(), tableColumn.getWidth());
				}
				//按model类名和表名存储
				Map<Object,Integer> exitMap = width.get(table.getModel().getClass().getName()+"_"+table.getName());
				//如果为null,表示是新的model
				if(exitMap == null){
					width.put(table.getModel().getClass().getName()+"_"+table.getName(), columnMap);
				}else{
					//就是当前vo类的列要补充另外的列宽
					columnMap.putAll(exitMap);
					// Tables matching both class and name are merged as in saveColumnWidth, with
					// the earlier table's widths winning.
					width.put(table.getModel().getClass().getName()+"_"+table.getName(), columnMap);
				}
			}
			its.put(key, width);
		}
		ClientSetupCache.storeCurrentClientSetup();
	}
	/**
	 * 以 model类名_表名 为键恢复各节点的表格列宽
	 * @param map
	 * @throws Exception
	 */
	public void setColumnWidthNew(Map<String,JPanel> map) throws Exception{
		// Counterpart of saveColumnWidthNew: looks up the same class-plus-table-name key, then
		// applies widths by model index as setColumnWidth does.
		if(checkMapIsNull(map)){
			return;
		}
		Set<String> keySet = map.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			ClientSetup its = ClientSetupCache
					.getCurrentClientSetup();			
			Map<String,Map<Object,Integer>> width=(Map<String,Map<Object,Integer>>)(its.get(key));
			if (checkMapIsNull(map)){
				continue;
			}
			JPanel panel = map.get(key);
			List<JTable> list = new ArrayList<JTable>();
			//得到所有的table
			getAllTable(panel,list);
			for (JTable table : list) {
				if(checkMapIsNull(width)){
					continue;
				}
				if(!width.containsKey(table.getModel().getClass().getName()+"_"+table.getName())){
					continue;
				}
				Map<Object, Integer> columnMap = width.get(table.getModel().getClass().getName()+"_"+table.getName());
				//得到当前最新的列宽存储
				TableColumnModel columnModel = table.getColumnModel();
				for(int i = 0; i< columnModel.getColumnCount(); i++){
					TableColumn tableColumn = columnModel.getColumn(i);
					if(columnMap.containsKey(tableColumn.getModelIndex())){
						Integer value = columnMap.get(tableColumn.getModelIndex());
						//最小列宽设为15
						tableColumn.setMinWidth(15);
						tableColumn.setWidth(value);
						tableColumn.setPreferredWidth(value);
					}	
				}
				// As in setColumnWidth, the preferred viewport width follows the new total column
				// width.
				table.setPreferredScrollableViewportSize(new Dimension(
							table.getColumnModel().getTotalColumnWidth(), table.getHeight()));
				
			}
		}	
	}
}
