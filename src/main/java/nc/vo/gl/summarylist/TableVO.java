package nc.vo.gl.summarylist;

import nc.vo.pub.lang.UFDouble;

/**
 * One row of the summary list: an explanation (or a group of explanations) with its opening
 * balance, debit and credit occurrence and closing balance (each split into debit and credit
 * sides), and the year it is for. By column key: 0 explanation, 1 and 2 opening debit and
 * credit, 3 debit, 4 credit, 5 and 6 closing debit and credit, 7 year.
 */
public class TableVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String explanation;
	private UFDouble initAmount_D;
	private UFDouble initAmount_L;
	private UFDouble debit;
	private UFDouble loan;
	private UFDouble endAmount_D;
	private UFDouble endAmount_L;
	private String year;

	public Object getValue(int key) {
		switch (key) {
		case 0:
			return explanation;
		case 1:
			return initAmount_D;
		case 2:
			return initAmount_L;
		case 3:
			return debit;
		case 4:
			return loan;
		case 5:
			return endAmount_D;
		case 6:
			return endAmount_L;
		case 7:
			return year;
		default:
			return null;
		}
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public UFDouble getInitAmount_D() {
		return initAmount_D;
	}

	public void setInitAmount_D(UFDouble initAmount_D) {
		this.initAmount_D = initAmount_D;
	}

	public UFDouble getInitAmount_L() {
		return initAmount_L;
	}

	public void setInitAmount_L(UFDouble initAmount_L) {
		this.initAmount_L = initAmount_L;
	}

	public UFDouble getDebit() {
		return debit;
	}

	public void setDebit(UFDouble debit) {
		this.debit = debit;
	}

	public UFDouble getLoan() {
		return loan;
	}

	public void setLoan(UFDouble loan) {
		this.loan = loan;
	}

	public UFDouble getEndAmount_D() {
		return endAmount_D;
	}

	public void setEndAmount_D(UFDouble endAmount_D) {
		this.endAmount_D = endAmount_D;
	}

	public UFDouble getEndAmount_L() {
		return endAmount_L;
	}

	public void setEndAmount_L(UFDouble endAmount_L) {
		this.endAmount_L = endAmount_L;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
