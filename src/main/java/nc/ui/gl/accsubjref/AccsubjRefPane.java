package nc.ui.gl.accsubjref;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.pub.beans.UIRefPane;
import nc.vo.bd.b02.AccsubjVO;

/**
 * The reference pane of an org book's accounting subjects, answering the chosen subjects as VOs.
 */
public class AccsubjRefPane extends UIRefPane {
	private static final long serialVersionUID = 1L;

	/** What the subject tree shows and lets be chosen. */
	public class TreeFilter {
		private boolean midLevSelectable = true;
		private boolean sealSelectable;

		public void setSealVisible(boolean b) {
			getRefModel().setSealedDataShow(b);
		}

		public void setSealSelectable(boolean b) {
			sealSelectable = b;
		}

		public boolean isSealSelectable() {
			return sealSelectable;
		}

		public void setMidLevSelectable(boolean b) {
			midLevSelectable = b;
			setNotLeafSelectedEnabled(b);
		}

		public boolean isMidLevSelectable() {
			return midLevSelectable;
		}
	}

	private final TreeFilter treefilter = new TreeFilter();

	public AccsubjRefPane() {
		super("会计科目");
	}

	public TreeFilter getTreefilter() {
		return treefilter;
	}

	public void setMultilSelectable(boolean b) {
		setMultiSelectedEnabled(b);
	}

	public void setMiddleLevelSelectable(boolean b) {
		treefilter.setMidLevSelectable(b);
	}

	/** Keeps the subjects to that org book (the chart has one version, whatever the period). */
	public void setPk_GlOrgBook(String orgType, String pk_glorgbook, String year, String period) {
		getRefModel().setPk_GlOrgBook(pk_glorgbook);
	}

	/** The chosen subjects, or null when none is chosen. */
	public AccsubjVO[] getVOs() {
		String[] pks = getRefPKs();
		return pks == null || pks.length == 0 ? null : AccsubjDataCache.getInstance().getAccsubjVOByPks(pks);
	}
}
