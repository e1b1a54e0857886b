/*
 * Exposes one setter that accepts a CondtionVO and does nothing with it.
 */
package nc.ui.gl.extendreoprt.uiinterinterface;

import nc.vo.gl.querymodel.CondtionVO;

public class Imodule {
	public void setConditionVO(CondtionVO vo){
		
	}
}
