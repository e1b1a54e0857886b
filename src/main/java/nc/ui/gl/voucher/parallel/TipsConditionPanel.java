/*
 * Condition panel with up to two combo boxes: a posting direction unless isManytabs is true, and a
 * yes or no cover choice unless showIsCover is false; its checks do nothing.
 */
package nc.ui.gl.voucher.parallel;

import java.util.Map;

import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.ValueChangedEvent;

public class TipsConditionPanel extends NormalConditionPanel {

	public TipsConditionPanel(Map<String, Object> param) {
		super(param);
	}

	
	public void checkCondition() throws Exception{

		
		
	}

	public void initPanel() {

		// isManytabs must be present, since a missing key fails on unboxing; a missing showIsCover
		// counts as true. Index 0 is finance to budget or yes.
		if(!(Boolean)param.get("isManytabs")){
			final UIComboBox box1 = new UIComboBox();
			box1.insertItemAt("财务->预算",0);
			box1.insertItemAt("预算->财务",1);
			box1.setSelectedIndex(0);
			addUIComboBox("记账方向",box1,"subjMapruleType");
		}
		
		if(param.get("showIsCover") != null &&!((Boolean)param.get("showIsCover"))){
			return;
		}
		final UIComboBox box2 = new UIComboBox();
		box2.insertItemAt("是",0);
		box2.insertItemAt("否",1);
		box2.setSelectedIndex(0);
		addUIComboBox("是否覆盖",box2,"cover");
		
	}

	
	public void valueChanged(ValueChangedEvent event) {
		
		
	}

}
