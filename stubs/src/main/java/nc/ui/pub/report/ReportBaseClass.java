/*
 * Stand-in for the platform's ReportBaseClass: a report panel of a head (fields with their
 * editing components) above a body table. Both come from the node's report template, table
 * pub_report_templet (pos 0 head, 1 body; item key, shown name, data type, width, shown flag,
 * order), and the body's column groups from pub_report_fldgroup.
 */
package nc.ui.pub.report;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import nc.stub.server.ServerDB;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;
import nc.ui.pub.bill.BillScrollPane;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.cquery.FldgroupVO;

public class ReportBaseClass extends BillCardPanel {
	private static final long serialVersionUID = 1L;
	private final JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
	private final BillScrollPane body = getBodyPanel();
	private final BillModel model = getBillModel();
	private ReportItem[] headItems = new ReportItem[0];
	private FldgroupVO[] fieldGroup = new FldgroupVO[0];

	public ReportBaseClass() {
		this(false);
	}

	public ReportBaseClass(boolean paged) {
		super(new BorderLayout());
		add(head, BorderLayout.NORTH);
		add(body, BorderLayout.CENTER);
	}

	/** Loads the node's template: head fields and body columns. */
	public void setTempletID(String pk_org, String nodecode, String pk_user, String busitype, String billtype,
			String orgtype) {
		List<ReportItem> h = new ArrayList<ReportItem>();
		List<ReportItem> b = new ArrayList<ReportItem>();
		for (Object[] r : ServerDB.query("select pos, itemkey, defaultshowname, datatype, width, showflag"
				+ " from pub_report_templet where nodecode = ? order by pos, showorder", nodecode)) {
			ReportItem it = new ReportItem();
			it.setKey((String) r[1]);
			it.setName(r[2] == null ? (String) r[1] : (String) r[2]);
			it.setDataType(r[3] == null ? 0 : ((Number) r[3]).intValue());
			if (r[4] != null)
				it.setWidth(((Number) r[4]).intValue());
			it.setShow(!"N".equals(r[5]));
			it.setEdit(false);
			(((Number) r[0]).intValue() == 0 ? h : b).add(it);
		}
		headItems = h.toArray(new ReportItem[0]);
		head.removeAll();
		for (ReportItem it : headItems)
			if (it.isShow()) {
				head.add(new JLabel(it.getName()));
				it.getComponent().setPreferredSize(new java.awt.Dimension(Math.max(it.getWidth(), 100), 22));
				head.add(it.getComponent());
			}
		model.setBodyItems(b.toArray(new ReportItem[0]));
		List<FldgroupVO> g = new ArrayList<FldgroupVO>();
		for (Object[] r : ServerDB.query("select groupname, grouptype, item1, item2 from pub_report_fldgroup"
				+ " where nodecode = ? order by groupname", nodecode)) {
			FldgroupVO vo = new FldgroupVO();
			vo.setGroupname((String) r[0]);
			vo.setGrouptype((String) r[1]);
			vo.setItem1((String) r[2]);
			vo.setItem2((String) r[3]);
			g.add(vo);
		}
		fieldGroup = g.toArray(new FldgroupVO[0]);
		revalidate();
	}

	private Object paginationModel;

	/** The model that pages the body's rows (it fills the body page by page). */
	public void setPaginationModel(Object model) {
		paginationModel = model;
	}

	public BillItem getHeadItem(String key) {
		for (ReportItem it : headItems)
			if (it.getKey() != null && it.getKey().equals(key))
				return it;
		return null;
	}

	public ReportItem[] getBody_Items() {
		BillItem[] items = model.getBodyItems();
		ReportItem[] r = new ReportItem[items.length];
		for (int i = 0; i < items.length; i++)
			r[i] = (ReportItem) items[i];
		return r;
	}

	public ReportItem getBody_Item(String key) {
		return (ReportItem) model.getItemByKey(key);
	}

	public UITable getSuperTable() {
		return body.getTable();
	}

	private void showColumns(String[] keys, boolean show) {
		for (int i = 0; keys != null && i < keys.length; i++) {
			BillItem it = model.getItemByKey(keys[i]);
			if (it != null)
				it.setShow(show);
		}
		body.updateColumns();
	}

	public void hideColumn(String[] keys) {
		showColumns(keys, false);
	}

	public void showHiddenColumn(String[] keys) {
		showColumns(keys, true);
	}

	public void setBodyValueAt(Object value, int row, String key) {
		model.setValueAt(value, row, key);
	}

	public void setBodyDataVO(CircularlyAccessibleValueObject[] vos) {
		model.setBodyDataVO(vos);
	}

	public FldgroupVO[] getFieldGroup() {
		return fieldGroup;
	}

	public void setFieldGroup(FldgroupVO[] groups) {
		fieldGroup = groups == null ? new FldgroupVO[0] : groups;
	}
}
