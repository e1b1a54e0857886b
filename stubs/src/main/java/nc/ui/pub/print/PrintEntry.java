/*
 * Stand-in for the platform's PrintEntry: prints the data of one or more IDataSources with a
 * print template of the node (templates in pub_print_template; a node without one has a default
 * template). The print data is a table with one column per data item (the template's, else the
 * data source's); preview() shows it in a window, print() sends every data source to a printer
 * through java.awt.print, exportExcelFile() writes them to an .xls.
 */
package nc.ui.pub.print;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import nc.stub.server.ServerDB;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

public class PrintEntry {
	private final Component parent;
	private final List<IDataSource> sources = new ArrayList<IDataSource>();
	private IPrintListener listener;
	private String nodecode;
	private String templateID;
	private PrintTempletmanageHeaderVO template;
	private String preString = "";
	private int startPageNo = 1;
	private int pageNumber;

	public PrintEntry(Component parent) {
		this(parent, null);
	}

	public PrintEntry(Component parent, IDataSource ds) {
		this.parent = parent;
		if (ds != null)
			sources.add(ds);
	}

	/** Chooses the templates of the node; the first is the current one. */
	public void setTemplateID(String pk_org, String nodecode, String pk_user, String busitype, String billtype,
			String orgtype) {
		this.nodecode = nodecode;
		PrintTempletmanageHeaderVO[] all = getAllTemplates();
		template = all.length > 0 ? all[0] : null;
		templateID = template == null ? null : template.getCtemplateid();
	}

	public void setTemplateID(String id) {
		templateID = id;
		template = null;
		for (PrintTempletmanageHeaderVO vo : getAllTemplates())
			if (java.util.Objects.equals(vo.getCtemplateid(), id))
				template = vo;
		if (template == null) {
			List<Object[]> r = ServerDB.query(
					"select ctemplateid, vnodecode, vtemplatename, breakpos from pub_print_template where ctemplateid = ?", id);
			template = r.isEmpty() ? new PrintTempletmanageHeaderVO(id, nodecode, id, 0) : toVO(r.get(0));
		}
	}

	public void setTemplateIDs(String[] ids) {
		if (ids != null && ids.length > 0)
			setTemplateID(ids[0]);
	}

	public String getTemplateID() {
		return templateID;
	}

	public PrintTempletmanageHeaderVO getTemplate() {
		if (template == null)
			template = new PrintTempletmanageHeaderVO(nodecode, nodecode, "Default", 0);
		return template;
	}

	private static PrintTempletmanageHeaderVO toVO(Object[] r) {
		return new PrintTempletmanageHeaderVO((String) r[0], (String) r[1], (String) r[2],
				r[3] == null ? 0 : ((Number) r[3]).intValue());
	}

	/** The node's templates; a node with none has its default template (id = node code). */
	public PrintTempletmanageHeaderVO[] getAllTemplates() {
		List<PrintTempletmanageHeaderVO> l = new ArrayList<PrintTempletmanageHeaderVO>();
		if (nodecode != null)
			for (Object[] r : ServerDB.query("select ctemplateid, vnodecode, vtemplatename, breakpos from pub_print_template"
					+ " where vnodecode = ? order by ctemplateid", nodecode))
				l.add(toVO(r));
		if (l.isEmpty())
			l.add(new PrintTempletmanageHeaderVO(nodecode, nodecode, "Default", 0));
		return l.toArray(new PrintTempletmanageHeaderVO[0]);
	}

	/** Lets the user pick a template where there are several; -1 if the choice is cancelled. */
	public int selectTemplate() {
		PrintTempletmanageHeaderVO[] all = getAllTemplates();
		int i = 0;
		if (all.length > 1) {
			Object o = JOptionPane.showInputDialog(parent, "Template", "Print", JOptionPane.QUESTION_MESSAGE, null, all,
					all[0]);
			if (o == null)
				return -1;
			for (i = 0; all[i] != o; i++)
				;
		}
		template = all[i];
		templateID = template.getCtemplateid();
		return i;
	}

	/** The rows printed on one page. */
	public int getBreakPos() {
		return getTemplate().getBreakPos();
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setDataSource(IDataSource ds) {
		if (ds != null)
			sources.add(ds);
	}

	public void setPrintListener(IPrintListener l) {
		listener = l;
	}

	public void setInitStartPageNo(int n) {
		startPageNo = n;
	}

	/** A prefix the items of the data source carry (as "D_" for split printing). */
	public void setPreString(String s) {
		preString = s == null ? "" : s;
	}

	private IDataSource last() {
		return sources.isEmpty() ? null : sources.get(sources.size() - 1);
	}

	/** The data items the current template prints (null where it names none). */
	private String[] templateItems() {
		List<Object[]> r = ServerDB.query("select items from pub_print_template where ctemplateid = ?", templateID);
		return r.isEmpty() || r.get(0)[0] == null ? null : ((String) r.get(0)[0]).split(",");
	}

	/**
	 * The print data of a data source, one column per data item: the template's that the data source
	 * offers or answers (all of them where it offers none), the data source's where the template names none.
	 */
	static class SourceModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		final String[] names;
		final String[][] cols;
		final int rows;

		SourceModel(IDataSource ds, String pre, String[] items) {
			String[] dx = ds.getAllDataItemExpress();
			String[] ex = items != null ? items : dx;
			String[] nm = ds.getAllDataItemNames();
			List<String> e = new ArrayList<String>();
			List<String> n = new ArrayList<String>();
			for (int i = 0; ex != null && i < ex.length; i++) {
				int k = dx == null ? -1 : java.util.Arrays.asList(dx).indexOf(ex[i]);
				if (ex[i] != null && (dx == null || k >= 0 || values(ds, ex[i]) != null) && (pre.length() == 0 || ex[i].startsWith(pre) || !anyStarts(ex, pre))) {
					e.add(ex[i]);
					n.add(nm != null && k >= 0 && k < nm.length && nm[k] != null ? nm[k] : ex[i]);
				}
			}
			names = n.toArray(new String[0]);
			cols = new String[e.size()][];
			int r = 0;
			for (int i = 0; i < cols.length; i++) {
				cols[i] = values(ds, e.get(i));
				r = Math.max(r, cols[i] == null ? 0 : cols[i].length);
			}
			rows = r;
		}

		private static String[] values(IDataSource ds, String item) {
			try {
				return ds.getItemValuesByExpress(item);
			} catch (RuntimeException x) {
				return null;
			}
		}

		private static boolean anyStarts(String[] ex, String pre) {
			for (String s : ex)
				if (s != null && s.startsWith(pre))
					return true;
			return false;
		}

		public int getRowCount() {
			return rows;
		}

		public int getColumnCount() {
			return names.length;
		}

		public String getColumnName(int c) {
			return names[c];
		}

		public Object getValueAt(int r, int c) {
			return cols[c] != null && r < cols[c].length ? cols[c][r] : null;
		}
	}

	private JTable[] tables(boolean all) {
		List<IDataSource> l = all ? sources : (last() == null ? new ArrayList<IDataSource>() : List.of(last()));
		JTable[] t = new JTable[l.size()];
		int rows = 0;
		for (int i = 0; i < t.length; i++) {
			SourceModel m = new SourceModel(l.get(i), preString, templateItems());
			t[i] = PrintPreview.table(m, null, null, null);
			t[i].setSize(t[i].getPreferredSize()); // laid out as the preview's scroll pane would, so print() has pages
			t[i].getTableHeader().setSize(t[i].getTableHeader().getPreferredSize());
			rows += m.rows;
		}
		int bp = Math.max(1, getBreakPos());
		pageNumber = Math.max(1, (rows + bp - 1) / bp);
		return t;
	}

	private String title() {
		IDataSource ds = last();
		return ds == null ? null : ds.getModuleName();
	}

	public void preview() {
		showPreview(false);
	}

	public void previewVouchersAsWhole() {
		showPreview(true);
	}

	private void showPreview(final boolean all) {
		if (last() == null)
			return;
		final JTable[] t = tables(all);
		PrintPreview.show(parent, title(), null, null, t, null, true, () -> {
			try {
				doPrint(t, true);
			} catch (PrintException e) {
				JOptionPane.showMessageDialog(parent, e.getMessage());
			}
		});
	}

	public void print() {
		print(true, true);
	}

	/** Prints the last data source (all of them if asked); the print dialog is shown if asked. */
	public void print(boolean showDialog, boolean all) {
		if (last() == null)
			return;
		try {
			doPrint(tables(all), showDialog);
		} catch (PrintException e) {
			JOptionPane.showMessageDialog(parent, e.getMessage());
		}
	}

	public void printVouchersAsWhole() {
		print(true, true);
	}

	private void doPrint(JTable[] t, boolean dialog) throws PrintException {
		int rows = 0;
		for (JTable x : t)
			rows += x.getRowCount();
		PrintEnvironment.getInstance().setCurDataSource(last());
		if (listener != null)
			listener.beforePrint();
		int bp = Math.max(1, getBreakPos());
		for (int i = 0; i < t.length; i++)
			if (!PrintPreview.print(t[i], title(), true, dialog && i == 0))
				return;
		for (int p = 0; listener != null && p < pageNumber; p++) {
			int n = Math.min(bp, rows - p * bp);
			listener.beforePrintPage(startPageNo + p, n);
			listener.afterPrintPage(startPageNo + p, n);
		}
		if (listener != null)
			listener.afterPrint(rows);
	}

	/** Writes the print data of every data source, one after the other, to an .xls file the user chooses. */
	public void exportExcelFile() throws Exception {
		if (last() == null)
			return;
		JFileChooser fc = new JFileChooser();
		fc.setSelectedFile(new File((title() == null ? "print" : title()) + ".xls"));
		if (fc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION)
			return;
		try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
				FileOutputStream out = new FileOutputStream(fc.getSelectedFile())) {
			org.apache.poi.ss.usermodel.Sheet sh = wb.createSheet("print");
			int n = 1;
			for (IDataSource ds : sources) {
				SourceModel m = new SourceModel(ds, preString, templateItems());
				if (sh.getRow(0) == null) {
					org.apache.poi.ss.usermodel.Row head = sh.createRow(0);
					for (int c = 0; c < m.getColumnCount(); c++)
						head.createCell(c).setCellValue(m.getColumnName(c));
				}
				for (int r = 0; r < m.getRowCount(); r++) {
					org.apache.poi.ss.usermodel.Row row = sh.createRow(n++);
					for (int c = 0; c < m.getColumnCount(); c++) {
						Object v = m.getValueAt(r, c);
						if (v != null)
							row.createCell(c).setCellValue(v.toString());
					}
				}
			}
			wb.write(out);
		}
	}

	/** The paper of a template (templates here carry none: A4). */
	public nc.ui.pub.print.version55.print.template.Paper getTemplatePaper(String ctemplateid)
			throws nc.ui.pub.print.version55.print.PrintException {
		return new nc.ui.pub.print.version55.print.template.Paper();
	}

	public nc.ui.pub.print.version55.print.output.paint.print.printset.PrintSettingDlg getPrintOutputSettingDlg(java.awt.Container owner,
			nc.ui.pub.print.version55.print.output.paint.print.PrintOutputSetting setting, nc.ui.pub.print.version55.print.template.Paper paper) {
		return new nc.ui.pub.print.version55.print.output.paint.print.printset.PrintSettingDlg(owner, setting, paper);
	}

	/** Prints the last data source (all of them if asked) without the print dialog, as many copies as set. */
	public void print(nc.ui.pub.print.version55.print.output.paint.print.PrintOutputSetting setting,
			nc.ui.pub.print.version55.print.template.Paper paper, boolean all) {
		for (int i = 0; i < (setting == null ? 1 : setting.getCopies()); i++)
			print(false, all);
	}
}
