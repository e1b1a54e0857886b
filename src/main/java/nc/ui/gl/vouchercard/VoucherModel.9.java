package nc.ui.gl.vouchercard;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class VoucherModel implements IVoucherModel, VoucherChangeListener {

    protected void setD_UserData(int iIndex, Object value) {
        Object newV = value;
        Object oldV = getDetail(iIndex).getUserData();
        // Equal values return early, so no change event fires and listeners only see real changes.
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUserData(newV);
        // The event uses key 308, the same key setD_Value routes to this setter.
        fireValueChange(iIndex, new Integer(308), oldV, newV);
    }

    /**
     * When selected, resets every amount and quantity of all detail rows to zero
     * and fires a value change for each of them.
     */
    private void setRowStyleAndValue(UFBoolean isSelect) {
        // Nothing happens when isSelect is false. A null isSelect throws NullPointerException.
        if (isSelect.booleanValue()) {
            DetailVO[] detailVOs = getVoucherVO().getDetails();
            for (int i = 0; i < detailVOs.length; i++) {
                // Each old value is read before it is overwritten, so the event carries the
                // previous value. There is no compare here, so an event fires for every field even
                // if it was already zero.
                UFDouble oldDebit = detailVOs[i].getDebitamount();
                detailVOs[i].setDebitamount(UFDouble.ZERO_DBL);
                // Each field fires with the key setD_Value uses for it, for example 114 for the
                // debit amount and 118 for the credit amount.
                fireValueChange(i, new Integer(114),
                        oldDebit, UFDouble.ZERO_DBL);

                UFDouble oldDebitq = detailVOs[i].getDebitquantity();
                detailVOs[i].setDebitquantity(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(113),
                        oldDebitq, UFDouble.ZERO_DBL);

                UFDouble oldCredit = detailVOs[i].getCreditamount();
                detailVOs[i].setCreditamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(118),
                        oldCredit, UFDouble.ZERO_DBL);

                UFDouble oldCreditq = detailVOs[i].getCreditquantity();
                detailVOs[i].setCreditquantity(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(117),
                        oldCreditq, UFDouble.ZERO_DBL);

                UFDouble oldLCredit = detailVOs[i].getLocalcreditamount();
                detailVOs[i].setLocalcreditamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(120),
                        oldLCredit, UFDouble.ZERO_DBL);

                UFDouble oldLDebit = detailVOs[i].getLocaldebitamount();
                detailVOs[i].setLocaldebitamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(116),
                        oldLDebit, UFDouble.ZERO_DBL);

                UFDouble oldFCredit = detailVOs[i].getFraccreditamount();
                detailVOs[i].setFraccreditamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(119),
                        oldFCredit, UFDouble.ZERO_DBL);

                UFDouble oldFDebit = detailVOs[i].getFracdebitamount();
                detailVOs[i].setFracdebitamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(115),
                        oldFDebit, UFDouble.ZERO_DBL);
            }
        }
    }

    /**
     * Sends value to the setter for the field named by oKey on detail row index.
     */
    protected void setD_Value(int index, Object oKey, Object value) {
        // An index past the detail count is ignored without notice. A negative index is not caught
        // here.
        if (index >= getVoucherVO().getNumDetails()) {
            return;
        }

        // An empty slot gets a new DetailVO, so the setters below always have a row to write to.
        if (getVoucherVO().getDetail(index) == null) {
            getVoucherVO().getDetails()[index] = new DetailVO();
        }

        // oKey must be an Integer. Any other type throws ClassCastException.
        int key = ((Integer) oKey).intValue();
        // This is set before dispatch, so a setter that throws still leaves the current field at
        // this key.
        setCurrentField(key);

        switch (key) {
        case 1:
            setD_Detail(index, value);
            break;
        case 101:
            setD_Pk_detail(index, value);
            break;
        case 102:
            setD_Pk_voucher(index, value);
            break;
        case 103:
            setD_Pk_accsubj(index, value);
            break;
        case 104:
            setD_Pk_currtype(index, value);
            break;
        case 105:
            setD_Pk_sob(index, value);
            break;
        case 106:
            setD_Pk_corp(index, value);
            break;
        case 107:
            setD_Detailindex(index, value);
            break;
        case 108:
            setD_Assid(index, value);
            break;
        case 109:
            setD_Explanation(index, value);
            break;
        case 110:
            setD_Price(index, value);
            break;
        case 111:
            setD_Excrate1(index, value);
            break;
        case 112:
            setD_Excrate2(index, value);
            break;
        case 113: {
            // For amounts and quantities the current field becomes the display key for that kind
            // of value, so debit and credit of one kind share it: 113 and 117 give 311, 114 and
            // 118 give 310, 115 and 119 give 312, 116 and 120 give 313.
            setCurrentField(311);
            setD_Debitquantity(index, value);
            break;
        }
        case 114:
            setCurrentField(310);
            setD_Debitamount(index, value);
            break;
        case 115:
            setCurrentField(312);
            setD_Fracdebitamount(index, value);
            break;
        case 116:
            setCurrentField(313);
            setD_Localdebitamount(index, value);
            break;
        case 117: {
            setCurrentField(311);
            setD_Creditquantity(index, value);
            break;
        }
        case 118:
            setCurrentField(310);
            setD_Creditamount(index, value);
            break;
        case 119:
            setCurrentField(312);
            setD_Fraccreditamount(index, value);
            break;
        case 120:
            setCurrentField(313);
            setD_Localcreditamount(index, value);
            break;
        case 121:
            setD_Modifyflag(index, value);
            break;
        case 122:
            setD_Recieptclass(index, value);
            break;
        case 123:
            setD_Oppositesubj(index, value);
            break;
        case 124:
            setD_Contrastflag(index, value);
            break;
        case 125:
            setD_Errmessage(index, value);
            break;
        case 126:
            setD_Checkstyle(index, value);
            break;
        case 127:
            setD_Checkno(index, value);
            break;
        case 128:
            setD_Checkdate(index, value);
            break;
        case 129:
            setD_Pk_innersob(index, value);
            break;
        case 130:
            setD_Pk_innercorp(index, value);
            break;
        case 131:
            setD_Free1(index, value);
            break;
        case 132:
            setD_Free2(index, value);
            break;
        case 133:
            setD_Free3(index, value);
            break;
        case 134:
            setD_Free4(index, value);
            break;
        case 135:
            setD_Free5(index, value);
            break;
        case 151:
            setD_Freevalue1(index, value);
            break;
        case 152:
            setD_Freevalue2(index, value);
            break;
        case 153:
            setD_Freevalue3(index, value);
            break;
        case 154:
            setD_Freevalue4(index, value);
            break;
        case 155:
            setD_Freevalue5(index, value);
            break;
        case 156:
            setD_Freevalue6(index, value);
            break;
        case 157:
            setD_Freevalue7(index, value);
            break;
        case 158:
            setD_Freevalue8(index, value);
            break;
        case 159:
            setD_Freevalue9(index, value);
            break;
        case 160:
            setD_Freevalue10(index, value);
            break;

        case 161:
            setD_Freevalue11(index, value);
            break;
        case 162:
            setD_Freevalue12(index, value);
            break;
        case 163:
            setD_Freevalue13(index, value);
            break;
        case 164:
            setD_Freevalue14(index, value);
            break;
        case 165:
            setD_Freevalue15(index, value);
            break;
        case 166:
            setD_Freevalue16(index, value);
            break;
        case 167:
            setD_Freevalue17(index, value);
            break;
        case 168:
            setD_Freevalue18(index, value);
            break;
        case 169:
            setD_Freevalue19(index, value);
            break;
        case 170:
            setD_Freevalue20(index, value);
            break;

        case 171:
            setD_Freevalue21(index, value);
            break;
        case 172:
            setD_Freevalue22(index, value);
            break;
        case 173:
            setD_Freevalue23(index, value);
            break;
        case 174:
            setD_Freevalue24(index, value);
            break;
        case 175:
            setD_Freevalue25(index, value);
            break;
        case 176:
            setD_Freevalue26(index, value);
            break;
        case 177:
            setD_Freevalue27(index, value);
            break;
        case 178:
            setD_Freevalue28(index, value);
            break;
        case 179:
            setD_Freevalue29(index, value);
            break;
        case 180:
            setD_Freevalue30(index, value);
            break;


        case 188:
            setD_Bank_relate_no(index, value);
            break;
        case 191:
            setD_Undefined1(index, value);
            break;
        case 192:
            setD_Undefined2(index, value);
            break;
        case 193:
            setD_Undefined3(index, value);
            break;
        case 194:
            setD_Undefined4(index, value);
            break;
        case 195:
            setD_Undefined5(index, value);
            break;
        case 301:
            setD_Accsubjcode(index, value);
            break;
        case 302:
            setD_Accsubjname(index, value);
            break;
        case 303:
            setD_Ass(index, value);
            break;
        case 304:
            setD_Currtypecode(index, value);
            break;
        // keys that are accepted but not stored
        case 305:
        case 315:
        case 316:
        case 317:
        case 320:
        case 321:
            break;
        case 306:
            setD_Checkstylename(index, value);
            break;
        case 307:
            setD_Ismatched(index, value);
            break;
        case 308:
            setD_UserData( index, value);
            break;
        case 309:
            setD_Otheruserdata(index, value);
            break;
        // display fields: written to the debit or credit side by the row's direction
        case 310:
            // If the row's direction is true, the value goes to the debit side; otherwise it goes
            // to the credit side. The other side is left unchanged.
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Debitamount(index, value);
            else
                setD_Creditamount(index, value);
            break;
        case 311:
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Debitquantity(index, value);
            else
                setD_Creditquantity(index, value);
            break;
        case 312:
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Fracdebitamount(index, value);
            else
                setD_Fraccreditamount(index, value);
            break;
        case 313:
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Localdebitamount(index, value);
            else
                setD_Localcreditamount(index, value);
            break;
        case 510: {
            // value must be a UFBoolean. Only a true value changes anything.
            setRowStyleAndValue((UFBoolean) value);
        }
            break;
        // Keys with no case, such as 136 to 150 or 181 to 187, end here after the current field
        // has already been set to them.
        default:
            throw new GlBusinessException("No such VoucherKey::" + key);
        }
    }
}
