/*
 * Extends the voucher panel so that UI setup moves out of postInit to the first lazyInit. lazyInit
 * runs when invoke receives a VoucherVO, or when it is called directly. lazyInit fetches the UI
 * configuration from GlBizzDocAccessor and applies it to the voucher panel. It then installs the
 * configured buttons and three fixed operations, prepares the buttons and marks the UI as loaded.
 * invoke also re-registers a MessageListener when asked with "addMessageListener", and it always
 * finishes by delegating to the parent's invoke.
 */
package nc.ui.gl.vouchercard;

import nc.bs.logging.Logger;
import nc.ui.gl.cachefeed.GlBizzDocAccessor;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.MessageListener;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.voucher.VoucherDataPreLoadVO;
import nc.vo.glpub.GlBusinessException;

public class VoucherToftPanelForBridge extends VoucherToftPanel {

    private static final long serialVersionUID = 1L;

    /**
     * 不在此处初始化，初始化推迟到 lazyInit 中执行。
     */
    @Override
    protected void postInit() {
    }

    @Override
    public Object invoke(Object objData, Object objUserData) {

        if (objData instanceof VoucherVO) {
            // The UI is loaded before the parent handles the voucher, so the parent sees an
            // initialised panel.
            lazyInit((VoucherVO) objData);
        }
        // objUserData may be null, but a non-String value throws here. The
        // listener is removed before it is added, so passing the same listener again leaves one
        // registration.
        if ("addMessageListener".equals((String) objUserData)) {
            removeMessageListener((MessageListener) (objData));
            addMessageListener((MessageListener) (objData));
        }
        // Each call, including a listener registration, still reaches the parent's invoke.
        return super.invoke(objData, objUserData);
    }

    /**
     * 有必要时才初始化UI资源。
     * 
     */
    public void lazyInit(VoucherVO voucher) {
        // isUILoaded is set only at the very end, so a failed attempt leaves it false and the next
        // call tries again.
        if (isUILoaded) {
            return;
        }

        try
        {
            // The key is the voucher's book, or else the client book, then the voucher's preparer,
            // or else the current user, then the module code. For example, a voucher with no book
            // on client book "B1", prepared by "U7", with module "M" gives "B1U7M".
            String str = "";
            str += voucher.getPk_glorgbook() == null ? VoucherDataCenter.getClientPk_orgbook() : voucher
                    .getPk_glorgbook();
            str += voucher.getPk_prepared() != null ? voucher.getPk_prepared() : ClientEnvironment.getInstance()
                    .getUser().getPrimaryKey();
            str += getModuleCode();

            UIConfigVO v = GlBizzDocAccessor.getInstance().getVoucherConfigVO(str);
            VoucherDataPreLoadVO addCard = new VoucherDataPreLoadVO();
            addCard.setPk_glorgbook(VoucherDataCenter.getClientPk_orgbook());
            addCard.setUserid(ClientEnvironment.getInstance().getUser().getPrimaryKey());
            addCard.setModulecode(getModuleCode());
            addCard.setDate(ClientEnvironment.getInstance().getBusinessDate());

            if (v == null) {
                Logger.debug("取数据出错");
                throw new GlBusinessException(NCLangRes.getInstance().getStrByID("2002100555",
                        "UPP2002100555-000059"));
            }

            Logger.debug("UIConfigVO=" + v);
            // setUIConfigVO is called directly, so VoucherPanel's cache and its apply-once flag
            // are bypassed.
            getVoucherPanel().setUIConfigVO(v);

            ButtonRegistVO[] buttons = v.getButtons();
            // A configuration without buttons skips installation but still completes the setup.
            if (buttons != null) {
                installButtons(null, buttons);
            }
            uiconfigvo = v;

        }
        catch (Exception e) {
            // 初始化数据失败，需要给用户一个友好的提示
            e.printStackTrace();
            // Every failure in the block, including the missing-configuration exception above,
            // ends up as this one message; the original is only printed.
            throw new GlBusinessException(NCLangRes.getInstance()
                .getStrByID("20021005", "UPP20021005-000040"));
        }
        // These installs run outside the try, so their exceptions propagate unchanged and
        // isUILoaded stays false.
        getVoucherPanel().installOperation("ADDEMPTYDETAIL");
        getVoucherPanel().installOperation("CONFIRMSAVE");
        getVoucherPanel().installOperation("CLEAROTHERVOUCHERTAB");

        prepareButtons();
        isUILoaded = true;
    }

    /**
     * Performs the same steps as lazyInit(VoucherVO), but the key is always the client book, the
     * current user and the module code.
     */
    public void lazyInit() {
        if (isUILoaded) {
            return;
        }

        try
        {
            UIConfigVO v = GlBizzDocAccessor.getInstance().getVoucherConfigVO(
                    VoucherDataCenter.getClientPk_orgbook() + ClientEnvironment.getInstance().getUser().getPrimaryKey()
                            + getModuleCode());

            VoucherDataPreLoadVO addCard = new VoucherDataPreLoadVO();
            addCard.setPk_glorgbook(VoucherDataCenter.getClientPk_orgbook());
            addCard.setUserid(ClientEnvironment.getInstance().getUser().getPrimaryKey());
            addCard.setModulecode(getModuleCode());
            addCard.setDate(ClientEnvironment.getInstance().getBusinessDate());

            if (v == null) {
                Logger.debug("取数据出错");
                throw new GlBusinessException(NCLangRes.getInstance().getStrByID("2002100555",
                        "UPP2002100555-000059"));
            }

            Logger.debug("UIConfigVO=" + v);
            getVoucherPanel().setUIConfigVO(v);

            ButtonRegistVO[] buttons = v.getButtons();
            if (buttons != null) {
                installButtons(null, buttons);
            }
            uiconfigvo = v;

        }
        catch (Exception e) {
            // 初始化数据失败，需要给用户一个友好的提示
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance()
                .getStrByID("20021005", "UPP20021005-000040"));
        }
        getVoucherPanel().installOperation("ADDEMPTYDETAIL");
        getVoucherPanel().installOperation("CONFIRMSAVE");
        getVoucherPanel().installOperation("CLEAROTHERVOUCHERTAB");

        prepareButtons();
        isUILoaded = true;
    }
}
