package nc.itf.gl.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;

import org.junit.Test;

/** Assistant ids: found by their values, made when asked, and read back. */
public class FreevaluePubTest {
	private static AssVO ass(String type, String value) {
		AssVO a = new AssVO();
		a.setPk_Checktype(type);
		a.setPk_Checkvalue(value);
		return a;
	}

	@Test
	public void anIdIsFoundByExactlyItsValuesAndMadeOnlyWhenAsked() throws Exception {
		IFreevaluePub pub = GLPubProxy.getRemoteFreevaluePub();
		AssVO dept = ass("00010000000000000001", "BDDATA00000000000002");
		AssVO person = ass("00010000000000000002", "BDDATA00000000000007");
		assertEquals("ASSID000000000000004", pub.getAssID(new AssVO[] { person, dept }, Boolean.FALSE));
		// the department alone is a part of ASSID4 only
		assertNull(pub.getAssID(new AssVO[] { dept }, Boolean.FALSE));
		assertArrayEquals(new String[] { "ASSID000000000000004" }, pub.getAssIDs(new AssVO[] { dept }));
		String made = pub.getAssID(new AssVO[] { dept }, Boolean.TRUE);
		assertNotNull(made);
		assertEquals(made, pub.getAssID(new AssVO[] { dept }, Boolean.FALSE));
		assertEquals("BDDATA00000000000002", pub.queryAssvosByid(made)[0].getPk_Checkvalue());
	}
}
