package nc.ui.gl.u8his;

import static org.junit.Assert.fail;

import org.junit.Test;

import nc.stub.host.Launcher;

/** The history reports run only under a licence, which the host refuses. */
public class HistoryReportsTest {
	@Test
	public void launcherRefusesEveryHistoryReport() throws Exception {
		for (String code : new String[] { "histtriplegl", "histtripledetail", "histbalance", "histassbalance", "histvouchers",
				"histbasedocs", "histbills", "histcorpmap", "histdatasource" })
			try {
				Launcher.open(Launcher.find(code));
				fail(code + " opened without a licence");
			} catch (SecurityException e) {
				// refused
			}
	}
}
