/*
 * Holds three values: a user id, a reconcile date and an org-book key. Each reads back exactly as
 * set and stays null until then, and no method checks or derives anything.
 */
package nc.vo.gl.pubreconcile;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * Who reconciles, when, and in which org book.
 */
public class PubReconcileInfoVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String userid;
	private UFDate reconcileDate;
	private String pk_glorgbook;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public UFDate getReconcileDate() {
		return reconcileDate;
	}

	public void setReconcileDate(UFDate reconcileDate) {
		this.reconcileDate = reconcileDate;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}
}
