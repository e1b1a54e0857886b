/*
 * A two-column table model over StatVO rows, used by StaDefineUI. Column definitions are built
 * once and map each column to a StatVO value key. Reads come from this model's own VO list, while
 * writes change the VO at the same row in the shared chart model and hand it back through
 * modifyVO. For writes to land on the matching row, the row order here and in the chart model must
 * stay the same.
 */
package nc.ui.gl.multibooksdef;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.bd.b02.PatternInfo;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.table.VOTableModel;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.ValueObject;

public class StaTableModel extends VOTableModel {
	private static final long serialVersionUID = 6438126252904340827L;
	private PatternInfo[] m_colName = null;
	
	private IChartModel m_charModel;

	public StaTableModel(ValueObject[] vos) {
		super(vos);
	}

	public StaTableModel(Class c) {
		super(c);
	}

	public StaTableModel(ValueObject vo) {
		super(vo);
	}



	/**
	 * Getter for property m_charModel.
	 * @return Value of property m_charModel.
	 */
	public IChartModel getCharModel() {
		return m_charModel;
	}

	/**
	 * 返回列数
	 * 
	 * @return int
	 */
	public int getColumnCount() {
		return getColumns().length;
	}

	/**
	 * 获得某列的Key
	 * 
	 * @param col
	 *            int
	 * @return int
	 */
	public int getColumnKey(int col) {
		return (getColumns()[col]).m_intColKey;
	}

	/**
	 * 返回列名
	 * 
	 * @param col
	 *            int
	 * @return java.lang.String
	 */
	public String getColumnName(int col) {
		return (getColumns()[col]).m_strColName;
	}

	/**
	 * 返回列结构
	 * 
	 * @return PatternInfo[]
	 */
	private PatternInfo[] getColumns() {
		// Column 0 reads key 7 and column 1 reads key 8, and getValueAt switches on those keys
		// rather than on the column index.
		if (m_colName == null) {
			m_colName = new PatternInfo[2];			
			m_colName[0] = new PatternInfo(7,
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000431"));
			m_colName[1] = new PatternInfo(8,
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000644"));
		}

		return m_colName;
	}

	/**
	 * 返回任意一格的值
	 * 
	 * @param row
	 *            int
	 * @param col
	 *            int
	 * @return java.lang.Object
	 */
	public Object getValueAt(int row, int col) {
		try {
			StatVO tempVO = (StatVO) getVO(row);

			int intKey = getColumnKey(col);

			// Key 7 is returned unchanged. For key 8, "Y" becomes the first display-position
			// label, and anything else, including null, becomes the second.
			Object objTemp = tempVO.getValue(intKey);
			switch (intKey) {
			case 7:
					objTemp = tempVO.getValue(intKey);
				break;
			case 8:
				if(objTemp!=null && "Y".equals(objTemp.toString())){
					   objTemp = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000454");	
				}else{
					   objTemp = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000455");
				}
				break;
			}
			return objTemp;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			// Any failure, such as a row out of range or a VO that is not a StatVO, is logged and
			// shows as an empty string.
			return "";
		}
	}

	/**
	 * 返回某列是否可以编辑
	 * 
	 * @param row
	 *            int
	 * @param col
	 *            int
	 * @return boolean
	 */
	public boolean isCellEditable(int row, int col) {
		return true;
	}

	/**
	 * Setter for property m_charModel.
	 * @param charModel New value of property m_charModel.
	 */
	public void setChartModel(IChartModel charModel) {
		m_charModel = charModel;
	}



	/**
	 * 给某个值定值
	 * 
	 * @param object
	 *            java.lang.Object
	 * @param row
	 *            int
	 * @param col
	 *            int
	 */
	public void setValueAt(Object object, int row, int col) {
		try {
			switch (col) {
			case 0:
					// The combo editor supplies a BdinfoVO. Its key, code, name and display name
					// are copied onto the chart model's VO at this row. A null value or a missing
					// chart model leaves the row unchanged.
					BdinfoVO bdinfo = (BdinfoVO) object;
					if(bdinfo!=null && getCharModel()!=null)
					{
						StatVO tempVO = (StatVO) getCharModel().getVO(row);
						tempVO.setPk_value(bdinfo.getPk_bdinfo());
						tempVO.setStatcolCode(bdinfo.getBdcode());
						tempVO.setStatcolName(bdinfo.getBdname());
						tempVO.setStatcolDispName(bdinfo.getDispName());
						getCharModel().modifyVO(tempVO);				
					}				
				
				break;
			case 1:
					StatVO tempVO = (StatVO) getCharModel().getVO(row);
					// The chosen text is compared with one resource string: a match stores "Y" and
					// anything else stores "N". Any exception here is logged at info level and the
					// edit is dropped.
					if(object.toString().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56", "UPP2002gl56-000071"))){
						   tempVO.setStatcolDislocation("Y");	
					}else{
						   tempVO.setStatcolDislocation("N");	
					}
					getCharModel().modifyVO(tempVO);
				break;
			}

		} catch (Exception err) {
			Log.getInstance(this.getClass()).info(err);
		}
	}
}
