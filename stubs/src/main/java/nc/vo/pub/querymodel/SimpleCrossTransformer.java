/*
 * Stand-in for the platform's SimpleCrossTransformer: computes a simple cross table from its definition;
 * the engine is the platform's and is not stood in for (nothing in the ledger's jobs reaches it).
 */
package nc.vo.pub.querymodel;

import java.util.Hashtable;

import com.borland.dx.dataset.StorageDataSet;

public class SimpleCrossTransformer {
	public void setScs(SimpleCrossVO[] def) {
	}

	public void setQbd(nc.vo.iuforeport.businessquery.QueryBaseDef qbd) {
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
