/*
 * Stand-in for the platform's MergeElementTransformer: computes a merged-element cross table from its definition;
 * the engine is the platform's and is not stood in for (nothing in the ledger's jobs reaches it).
 */
package nc.vo.pub.querymodel;

import java.util.Hashtable;

import com.borland.dx.dataset.StorageDataSet;

public class MergeElementTransformer {
	public void setMh(MergeHeaderVO def) {
	}

	public void setDsName(String dsName) {
	}

	public void setHashParam(Hashtable params) {
	}

	public void execute() throws Exception {
		throw new UnsupportedOperationException("cross tables of the query engine are not stood in for");
	}

	public StorageDataSet getSds() {
		return null;
	}
}
