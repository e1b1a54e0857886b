package nc.ui.gl.multibooks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiFormatVO;

/**
 * Draws the heading of a multi-column book as its definition lays it out: the voucher columns,
 * the book's debit, credit and balance, and each analysis column with the parts the output
 * contents choose (1 debit, 2 credit, 4 balance), left (format 1) or right (2) of the balance.
 */
public class DemoPanel extends UIPanel {
	private static final long serialVersionUID = 1L;

	private MultiFormatVO m_format;

	public DemoPanel() {
		setBackground(Color.white);
		setPreferredSize(new Dimension(600, 80));
	}

	public void setMultiFormat(MultiFormatVO format) {
		m_format = format;
		repaint();
	}

	/** The headings, top and sub heading of each column. */
	List<String[]> columns() {
		List<String[]> fixed = new ArrayList<String[]>();
		String[] base = { "UPP20023030-000079", "UPP20023030-000087", "UPP20023030-000008" };
		for (String id : base)
			fixed.add(new String[] { NCLangRes.getInstance().getStrByID("20023030", id), null });
		List<String[]> book = new ArrayList<String[]>();
		for (String id : new String[] { "UPP20023030-000074", "UPP20023030-000076", "UPP20023030-000077" })
			book.add(new String[] { NCLangRes.getInstance().getStrByID("20023030", id), null });
		List<String[]> analy = new ArrayList<String[]>();
		int mode = m_format == null || m_format.getAnalyMode() == null ? 0 : m_format.getAnalyMode().intValue();
		AnalysisVO[] vos = m_format == null ? null : m_format.getAnalyVOs();
		for (int i = 0; vos != null && i < vos.length; i++) {
			String name = vos[i].getAnalycolName() == null ? "" : vos[i].getAnalycolName();
			if ((mode & 1) != 0)
				analy.add(new String[] { name, book.get(0)[0] });
			if ((mode & 2) != 0)
				analy.add(new String[] { name, book.get(1)[0] });
			if ((mode & 4) != 0)
				analy.add(new String[] { name, book.get(2)[0] });
		}
		boolean left = m_format == null || m_format.getFormat() == null || m_format.getFormat().intValue() == 1;
		fixed.addAll(left ? analy : book);
		fixed.addAll(left ? book : analy);
		return fixed;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		List<String[]> cols = columns();
		int w = Math.max(40, (getWidth() - 10) / Math.max(1, cols.size())), h = 20, x = 5;
		g.setColor(Color.black);
		for (String[] c : cols) {
			if (c[1] == null) {
				g.drawRect(x, 5, w, 2 * h);
				g.drawString(c[0], x + 3, 5 + h + 4);
			} else {
				g.drawRect(x, 5, w, h);
				g.drawString(c[0], x + 3, 5 + h - 6);
				g.drawRect(x, 5 + h, w, h);
				g.drawString(c[1], x + 3, 5 + 2 * h - 6);
			}
			x += w;
		}
	}
}
