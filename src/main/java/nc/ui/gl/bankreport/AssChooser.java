/*
 * Edits a list of bank-report assistant accounting conditions in a three-column table. Each row
 * pairs a check type, picked from a combo box, with a multi-selected set of values and a
 * display-position flag. AssTableModel holds the rows and always shows one extra blank row that
 * becomes a new row once it is edited. The type combo works as a pool: choosing a type takes it
 * out of the combo, and replacing it puts the old type back. Only the constructor that takes a
 * ClientEnvironment runs initialize, which builds the table and loads the type list. getAssResults
 * reads the rows back with type keys resolved from that list.
 */
package nc.ui.gl.bankreport;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.gl.bankreport.BankAssVO;
import nc.ui.bd.ref.RefCall;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITablePane;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.datacache.BDInfoDataCache;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Listens to its own table's selection, its type combo's item events and its model's changes;
 * initialize wires these listeners after the data is loaded.
 */
public class AssChooser extends UIPanel implements ListSelectionListener,ItemListener,TableModelListener{

	private static final long serialVersionUID = -3402724176444326973L;

	/**
	 * Backs the table with the m_vos rows plus one trailing blank row. While editing it reads the
	 * outer panel's type list and type combo, so it only works inside an initialized AssChooser.
	 */
	public class AssTableModel extends AbstractTableModel{

		private static final long serialVersionUID = 264183501447975829L;

		private BankAssVO[] m_vos = null;
		
		/**
		 * Row most recently passed to isCellEditable; itemStateChanged uses it to find the row
		 * whose type combo changed.
		 */
		private int m_EditingRow = -1;
		private boolean isEditable = true;
		private boolean isTypeEdited = true;
		public int getColumnCount() {
			return 3;
		}
		
		public int getEditingRow(){
			return m_EditingRow;
		}
		/**
		 * initTable looks columns up by these same header texts, so a column's header and its
		 * editor lookup must stay in step.
		 */
		public String getColumnName(int col) {
			if(col == 0){
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000040");
			}else if(col == 1){
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000041");
			}else if(col == 2){
				return NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000637");
			}else{
				return null;
			}
		}
		/**
		 * One more than the data, so an empty row is always there for entering a new condition;
		 * with no data the table still shows that single row.
		 */
		public int getRowCount() {
			if(m_vos == null)
				return 1;
			return m_vos.length+1;
		}
		public Object getValueAt(int row, int col) {
			
			// The trailing blank row (row equal to the length) and unset rows read as empty text,
			// which also keeps their value cell from being edited.
			if(m_vos == null || row >= m_vos.length  || m_vos[row] == null)
				return "";
				
			if(col == 0){
				if(m_vos[row].getType() ==null){
					return null;
				}
				// Looks up a localized name with the type key as the resource id; if the lookup
				// gives nothing or just returns the key, the stored type name is shown.
				Object res = nc.ui.ml.NCLangRes.getInstance().getStrByID("20024301"+"", m_vos[row].getType().toString());
				if(res == null || res.toString().trim().equals(m_vos[row].getType().toString().trim()))
					res = m_vos[row].getTypeName();
				return res;
			}
			if(col == 1){
				if(m_vos[row].getValueRange()==null)return m_vos[row].getValueRange();
				AssVO[] aAssVo=(AssVO[])m_vos[row].getValueRange();
				// Joins the value names with commas and skips nulls: names X, null, Y build
				// ",X,Y", and the leading comma is cut to give "X,Y".
				String strNames="";
				for(int i=0;i<aAssVo.length;i++){
					if(aAssVo[i].getCheckvaluename()!=null)
						strNames +=","+aAssVo[i].getCheckvaluename();
				}
				if (strNames.length()==0) return "";
				return strNames.substring(1,strNames.length());
			}
			if(col == 2){
				if(m_vos[row].isHeadEle())
					return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000197");
				else
					return "";
			}
			return null;

		}

		public boolean isCellEditable(int row, int col) {
			if(!isEditable)
				return false;
			// Side effect: records the row, so setValueRef and later combo events know which row
			// is being edited.
			m_EditingRow = row;
			if(col == 0){
				if (!isTypeEdited)
					return false;
				else return true;
			}else if(col == 1){

				// Values can be chosen only after the row has a type; before editing starts, the
				// ref panel is pointed at that type's reference model.
				if(getValueAt(row,0) != null && !getValueAt(row,0).equals("")){
					setValueRef(row);
					return true;
				}
				else
					return false;
			}
			else if (col==2){
				if (!isTypeEdited)
					return false;
				else return true;
			}	
			else {
				if(getValueAt(row,0)!= null && !getValueAt(row,0).equals(""))
					return true;
				else
					return false;
			}
		}

		public void setValueAt(Object value, int row, int col) {
			if(!isEditable)
				return;
			// Editing the trailing blank row grows the array by one so the row exists. This relies
			// on setValule having made m_vos non-null.
			if(row == m_vos.length)
				m_vos = addNewrow(m_vos);
			
			if(m_vos[row] == null){
				m_vos[row] = new BankAssVO();
			}
						
			if(col == 0){
				
				// Snapshot of the row before the change, used below to give its old type back to
				// the combo.
				BankAssVO oldvo =(BankAssVO) m_vos[row].clone();
	            // Matches the chosen display name against the loaded types. On a match it stores
	            // the type key and name, takes the name out of the combo and resets the selection
	            // to the leading blank entry, so the name is not offered again.
	            for(int k = 0;value!=null && k < refData1.length;k++)
	                if(value.toString().trim().equals(refData1[k].getDispName()))
	                {   breaker();
		                m_vos[row].setType(refData1[k].getPrimaryKey());
		                m_vos[row].setTypeName(value.toString());
		                breaker();
		                // 下拉列表中是否存在要删除的辅助核算
       
		                boolean flag = false;
		                for(int i=0;i<getRefTypeEditer().getItemCount();i++){
		                	if(getRefTypeEditer().getItemAt(i).toString().equals(value)){
		                		flag = true;
		                		break;
		                	}
		                }
		                if(flag){
		                	Log.getInstance(AssChooser.class).info("下拉列表中存在要删除的辅助核算");
		                }else{
		                		Log.getInstance(AssChooser.class).info("错误：下拉列表中不存在要删除的辅助核算");
		                }
						getRefTypeEditer().removeItem(value);
		                getRefTypeEditer().setSelectedIndex(0);
		                break;
	                }
	            // If the row had a type before, its name (localized as in getValueAt) is put back
	            // into the combo with the old row copy attached as the item data.
	            if(oldvo.getTypeName()!=null && oldvo.getTypeName().trim().length()>0)
	                {   
						Object res = null;
						if(oldvo.getType()!=null)
							res = nc.ui.ml.NCLangRes.getInstance().getStrByID("20024301"+"", oldvo.getType().toString());
						if(res == null || res.toString().trim().equals(oldvo.getType().toString().trim()))
							res = oldvo.getTypeName();
						// 下拉列表中是否已存在该辅助核算
		                for(int i=0;i<getRefTypeEditer().getItemCount();i++){
		                	if(getRefTypeEditer().getItemAt(i).toString().equals(res)){
		                		Logger.debug("错误：已经存才该辅助核算");
		                	}
		                }
						getRefTypeEditer().addItem(res,oldvo);
	                }

				// A blank choice removes the row, together with any other row that has the same
				// type key (see delRow).
				if(value != null && !value.toString().trim().equals("")){
					m_vos[row].setTypeName(value == null ? "" : value.toString());
					
				}else{
					if(m_vos[row] != null){
						breaker();
						m_vos[row].setTypeName(value == null ? "" : value.toString());
					}
					m_vos = delRow(m_vos[row]);

				}
			}
			if(col == 1){
				// An empty selection, or one whose first entry has no value key, clears the range.
				if(value == null || ((AssVO[])value).length == 0 || ((AssVO[])value)[0].getPk_Checkvalue() == null){
					m_vos[row].setValueRange(null);
				}else{
					AssVO[] vos = (AssVO[])value;
					
					// Each chosen value is stamped with this row's type key and name, so the
					// values carry the type they belong to.
					if(m_vos[row].getType()!= null){
						for(int i = 0;i < vos.length;i++){
							vos[i].setChecktypename(m_vos[row].getTypeName());
							vos[i].setPk_Checktype(m_vos[row].getType());
						}
											
					}
					m_vos[row].setValueRange(vos);

				}
			}
			if(col == 2){
				// The flag is set only when the choice equals this localized text; any other
				// choice clears it.
				if (value.toString().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56","UPP2002gl56-000071")))
				m_vos[row].setHeadEle(true);					
				else
				m_vos[row].setHeadEle(false);					
			}
			// Fires a full refresh, which also reaches this panel's tableChanged.
			fireTableDataChanged();
		}
		/**
		 * Null or empty input leaves an empty array rather than null, so setValueAt can read its
		 * length.
		 */
		public void setValule(BankAssVO[] p_data){
			breaker();
			if(p_data != null && p_data.length > 0){
				m_vos = p_data;
			}else
				m_vos = null;
			if(m_vos == null)
				m_vos = new BankAssVO[0];
			
			fireTableDataChanged();
				
		}
		/**
		 * Returns a copy one element longer with a new empty row at the end. The last slot is
		 * indexed by m_vos.length, so data has to be m_vos.
		 */
		private BankAssVO[] addNewrow(BankAssVO[] data){
			
			BankAssVO[] tmp = null;
			if(data == null)
				tmp = new BankAssVO[1];
			else
				tmp = new BankAssVO[data.length+1];
			for(int i = 0;i < data.length;i++){
				tmp[i] = data[i];
			}
			tmp[m_vos.length] = new BankAssVO();
			return tmp;
		}
		/**
		 * Keeps every row other than the given one whose type is unset or differs from the given
		 * row's; the result holds only the kept rows.
		 */
		private BankAssVO[] delRow(BankAssVO data){
			Vector<BankAssVO> vctba = new Vector<BankAssVO>();
			for(int i = 0;i < m_vos.length;i++){
				if(m_vos[i] != data && (m_vos[i].getType() == null || !m_vos[i].getType().equals(data.getType()))){
					vctba.add(m_vos[i]);
				}
			}
			BankAssVO[] tmp = new BankAssVO[vctba.size()];
			vctba.copyInto(tmp);
			return tmp;
		}
		public BankAssVO[] getResult(){
			return m_vos;
		}
		/**
		 * Appends without firing a table event; the table is not told about the new row by this
		 * call.
		 */
		public void addRow(BankAssVO rowdata){
			BankAssVO[] tmp = new BankAssVO[m_vos == null ? 1 : m_vos.length+1];
			if(m_vos == null){
				tmp[0] = rowdata;
				m_vos = tmp;
			}else{
				for(int i = 0;i < m_vos.length;i++){
					tmp[i] = m_vos[i];
				}
				tmp[m_vos.length] = rowdata;
				m_vos = tmp;
			}
		}
		public void setEditable(boolean blnEditable) {
			isEditable = blnEditable;
		}
		public void setTypeEditedit(boolean blnEditable) {
			isTypeEdited = blnEditable;
		}

	}

	private UITablePane ivjUITablePane = null;
	private AssRefPanel ivjrefValue = null;
	private AssTableModel model;
	private GlComboBox ivjRefTypeEditer = null;
	/**
	 * Types loaded by initData. setValueAt and getAssResults match names against it, and
	 * setValueRef looks up keys in it.
	 */
	private BdinfoVO[] refData1 = null;
	private UIComboBox ivjcbDspPos = null;
	private ClientEnvironment env = null;
	private String[] showName = null;
	
	/**
	 * Company key for the reference lookups in setValueRef; it starts as the logged-in corporation
	 * and setCorp replaces it.
	 */
	private String pk_corp = ClientEnvironment.getInstance().getCorporation().getPk_corp();
	
	/**
	 * AssChooser 构造子注解。
	 * @param layout java.awt.LayoutManager
	 */
	public AssChooser(LayoutManager layout) {
		super(layout);
	}
	/**
	 * AssChooser 构造子注解。
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public AssChooser(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * AssChooser 构造子注解。
	 */
	public AssChooser(ClientEnvironment p_env) {
		super();
		// Assigned before initialize, so the first type list comes from the given environment.
		env = p_env;
		initialize();
	}
	/**
	 * AssChooser 构造子注解。
	 * @param isDoubleBuffered boolean
	 */
	public AssChooser(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	/**
	 * Writes an empty debug message and changes no state.
	 */
	public void breaker(){
			
		Logger.debug("");
	}

	/**
	 * Resolves each row's type key from its type name. A row is kept, with its type set to the
	 * matching entry's key, once for each loaded type whose name equals it. For example, rows
	 * named A and Z with only A loaded return just A, but if no row matches at all the raw array
	 * comes back unchanged. Rows are modified in place.
	 */
	public BankAssVO[] getAssResults(){
		BankAssVO[] result = getModel().getResult();
		ArrayList<BankAssVO> al = new ArrayList<BankAssVO>();
		if(result == null || result.length == 0)
			return result;
		for(int i=0;i < result.length;i++)
		{   for(int  k = 0; k< refData1.length;k++)
		{   if(result[i].getTypeName()!=null &&result[i].getTypeName().equals(refData1[k].getBdname()))
		{   result[i].setType(refData1[k].getPk_bdinfo());
		al.add(result[i]);
		}			
		}
		}
		
		if(al.size() > 0){
			BankAssVO[] vos = new BankAssVO[al.size()];
			vos = al.toArray(vos);
			return vos;
		}else
			return result;
	}
	private AssTableModel getModel() {
		if(model == null)
			model = new AssTableModel();
		
		return model;
	}
	/**
	 * Drops the model so the next getModel builds a fresh, empty one; the table keeps the model it
	 * was given until initTable runs again.
	 */
	public void setTableModel() {
		model = null;
	}
	

	private nc.ui.glcom.control.GlComboBox getRefTypeEditer() {
		if (ivjRefTypeEditer == null) {
			try {
				ivjRefTypeEditer = new nc.ui.glcom.control.GlComboBox();
				ivjRefTypeEditer.setName("RefTypeEditer");
				ivjRefTypeEditer.setLocation(41, 109);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefTypeEditer;
	}
	private AssRefPanel getrefValue(){
		if (ivjrefValue == null) {
			try {
				ivjrefValue = new  AssRefPanel();
				ivjrefValue.setName("refValue");
				ivjrefValue.setLocation(166, 109); 
				ivjrefValue.setTable(getUITablePane().getTable());
				ivjrefValue.setMultiSelectedEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrefValue;
	}
	private nc.ui.pub.beans.UIComboBox getcbDspPos(){
		if (ivjcbDspPos == null) {
			try {
				ivjcbDspPos = new nc.ui.pub.beans.UIComboBox();
				ivjcbDspPos.setName("cbDspPos");
				ivjcbDspPos.setLocation(484, 143);
				ivjcbDspPos.addItem(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000454"));
				ivjcbDspPos.addItem("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbDspPos;		
	}

	private nc.ui.pub.beans.UITablePane getUITablePane() {
		if (ivjUITablePane == null) {
			try {
				ivjUITablePane = new nc.ui.pub.beans.UITablePane();
				ivjUITablePane.setName("UITablePane");
				ivjUITablePane.setBounds(0, 0, 440, 107);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITablePane;
	}

	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * Refills the type combo from the account book's full type list. Any exception is printed and
	 * leaves the combo with whatever it holds so far.
	 */
	private void initData() {

		try {
			getRefTypeEditer().removeAllItems();
			// Blank first entry: setValueAt resets the selection to index 0, and choosing this
			// entry deletes a row.
			getRefTypeEditer().addItem("",null);

			BdinfoVO aVO = new BdinfoVO();
			
			aVO.setRefsystem("gl");
			
			// Uses the account book from the given environment, and falls back to the global one
			// when none was passed.
			String pk_glorgbook = env != null ? ((GlorgbookVO)env.getValue("pk_glorgbook")).getPrimaryKey() : ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			this.refData1 = BDInfoDataCache.getInstance().queryBdinfoAll(pk_glorgbook);
			// With no types, the combo keeps only the blank entry and showName stays unset.
			if(refData1==null||refData1.length==0)
			    return;
			showName = new String[refData1.length];
			for(int i = 0;i < showName.length;i++){
				showName[i] = refData1[i].getBdname();
				getRefTypeEditer().addItem(showName[i],refData1[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
	
	}

	/**
	 * Lays the table pane out at a fixed size with no layout manager, then sets up columns, loads
	 * types and registers listeners, in that order.
	 */
	private void initialize() {
		try {
			setName("AssChooser");
			setLayout(null);
			setSize(447, 112);
			add(getUITablePane(), getUITablePane().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		initTable();
		initData();
		// Listeners are added last, so loading the data above raises no item or table events on
		// this panel.
		ivjRefTypeEditer.addItemListener(this);
		getUITablePane().getTable().getModel().addTableModelListener(this);
	}
/**
 * Installs the model and the cell editors: a type combo, the multi-select ref panel for values,
 * and the position combo. Columns are found by header text, so this has to run after setModel.
 */
private void initTable() {
	getUITablePane().getTable().setModel(getModel());
	getUITablePane().getTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
	ListSelectionModel selectionModel = getUITablePane().getTable().getSelectionModel();
	selectionModel.addListSelectionListener(this);
	getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000041")).setCellEditor(getrefValue());
	getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000040")).setCellEditor(new DefaultCellEditor(getRefTypeEditer()));
	getUITablePane().getTable().getColumn(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000637")).setCellEditor(new DefaultCellEditor(getcbDspPos()));
	
	JCheckBox ckBox = new JCheckBox();
	ckBox.setHorizontalAlignment(SwingConstants.CENTER);
	// Registers the panel as a selection listener a second time; refData removes it twice to
	// match.
	selectionModel = getUITablePane().getTable().getSelectionModel();
	selectionModel.addListSelectionListener(this);
	getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000041")).setPreferredWidth(150);
	getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000041")).setWidth(150);
	getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000040")).setPreferredWidth(150);
	getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000040")).setWidth(150);
	
	// Starts with an empty array, so setValueAt can append to it.
	getModel().setValule(new nc.itf.gl.bankreport.BankAssVO[0]);

}
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		// When a type is newly selected in the combo, the edited row's value range is cleared, so
		// values from the previous type are not kept.
		if(e.getStateChange()==e.SELECTED&&getModel().getResult()!=null&&getModel().getResult().length>0&&getModel().getEditingRow()<getModel().getResult().length)
			
			getModel().getResult()[getModel().getEditingRow()].setValueRange(null);
			}
	/**
	 * 主入口
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {

			// Standalone demo that shows the chooser in a frame using the current client
			// environment.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			nc.ui.gl.bankreport.AssChooser aAssChooser;
			aAssChooser = new nc.ui.gl.bankreport.AssChooser(ClientEnvironment.getInstance());
			frame.setContentPane(aAssChooser);
			frame.setSize(aAssChooser.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// After showing, the frame is enlarged by its insets so its content area equals the
			// panel size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Removes the listeners that initialize registered before running it again, so events are not
	 * delivered twice; rerunning it also reloads the type list.
	 */
	public void refData() {
		getUITablePane().getTable().getSelectionModel().removeListSelectionListener(this);
		getUITablePane().getTable().getSelectionModel().removeListSelectionListener(this);
		getRefTypeEditer().removeItemListener(this);
		getUITablePane().getTable().getModel().removeTableModelListener(this);
		this.initialize();
	}
	public void setCorp(String m_pk_corp){
		pk_corp = m_pk_corp;
	}

	public void setEditable(boolean blnEdit){
		getModel().setEditable(blnEdit);
	}
	public void setEnabled(boolean isEnabled) {
		getUITablePane().getTable().setEnabled(isEnabled);
		getUITablePane().setEnabled(isEnabled);
	}
	public void setTypeEdited(boolean blnEdited){
		getModel().setTypeEditedit(blnEdited);
	}
	/**
	 * Points the value ref panel at the reference model for the given row's type key and company.
	 */
	private void setValueRef(int row){
		try{
			BankAssVO[] assvo = getModel().getResult();
			int i = 0;
			for(i = 0;i < refData1.length;i++)
				if(assvo[row].getType().equals(refData1[i].getPk_bdinfo())){
					break;
				}
			// If no type matches, i equals the length and this indexing throws. The catch below
			// only prints it, so the previous ref model stays in place.
			BdinfoVO bdinfoVO = refData1[i];
			
			// 根据档案系统
			UIRefPane refPane = RefCall.getUIRefPane(bdinfoVO.getPk_bdinfo(), pk_corp);

			this.getrefValue().setRefModel(refPane.getRefModel());
			// 启用封存功能，可以查看封存数据
			getrefValue().getRefModel().setSealedDataShow(true);
			getrefValue().setSealedDataButtonShow(true);
			
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Commits the cell being edited, if there is one, so its value reaches the model before
	 * results are read.
	 */
	public void stopEditing(){
		if(getUITablePane().getTable().getCellEditor() !=null){
			getUITablePane().getTable().getCellEditor().stopCellEditing();
		}
		
	}
	public void tableChanged(javax.swing.event.TableModelEvent e){
	    // Old and new values differ, so the property change is always delivered; listeners learn
	    // only that the conditions changed.
	    firePropertyChange(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000042"),"1","2");
	}


	/**
	 * Selection changes need no action here.
	 */
	public void valueChanged(ListSelectionEvent e) {
		
	}
}
