package nc.ui.glcom.ass;

import nc.ui.bd.ref.AbstractRefModel;

/**
 * The ledger's reference model over any base-document table, set up by its callers through the
 * table, field and where-part setters (a kind of base document without a ref of its own).
 */
public class RefModel extends AbstractRefModel {
	public RefModel() {
		super();
	}
}
