/*
 * Passes output straight to COutputTool and returns the parent's array unchanged, including null
 * or empty results.
 */
package nc.ui.gl.multibooks;

import nc.vo.gl.multibooks.MultiVO;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glpub.IVoAccess;

public class MultiOutputTool extends COutputTool {

  MultiVO m_preVO = null;

  /**
   * 返回父类输出的结果
   */
  public IVoAccess[] output(IVoAccess vo, boolean isOriginalRecord) throws Exception {
    IVoAccess[] voNow = super.output(vo, isOriginalRecord);
    if (voNow != null && voNow.length == 0) {

    }

    return voNow;

  }
}
