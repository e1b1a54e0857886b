/*
 * Stand-in for the platform's SFAppServiceUtil: the system-function services; here the query of
 * the shortcut keys registered for function nodes (sm_hotkeyregister).
 */
package nc.bs.uap.sfapp.util;

import nc.stub.server.BeanRows;
import nc.vo.pub.BusinessException;
import nc.vo.pub.hotkey.HotkeyRegisterVO;

public class SFAppServiceUtil {
	/** The query of registered shortcut keys. */
	public interface IHotkeyRegisterQueryService {
		HotkeyRegisterVO[] queryAllHotkeyRegisterVOs(String funcode) throws BusinessException;
	}

	public static IHotkeyRegisterQueryService getHotKeyRegisterQueryService() {
		return funcode -> BeanRows.array(HotkeyRegisterVO.class, "select * from sm_hotkeyregister where funcode = ? order by pk_hotkeyregister",
				funcode);
	}
}
