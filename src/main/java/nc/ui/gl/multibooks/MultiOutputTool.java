package nc.ui.gl.multibooks;

import nc.vo.gl.multibooks.MultiVO;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glpub.IVoAccess;

public class MultiOutputTool extends COutputTool {

  MultiVO m_preVO = null;

  /**
   * 调用父类输出后固定返回 null
   */
  public IVoAccess[] output(IVoAccess vo, boolean isOriginalRecord) throws Exception {
    // Callers cannot tell an empty superclass result from a filled one, since both give null.
    IVoAccess[] voNow = super.output(vo, isOriginalRecord);
    if (voNow != null && voNow.length == 0) {

    }

    return null;

  }
}
