package nc.ui.gl.accbook;

/**
 * Where the multi-column book's rows (MultiUIVO) and its column topics keep the values the
 * dynamic-column print sums: the assistant items and the local debit, credit and balance amounts.
 */
public interface MultiDynamicColPrintPara {
	int getMultiUIKeyAssVOsIndex();
	int getMultiUIKeyDebitLocAmountIndex();
	int getMultiUIKeyCreditLocAmountIndex();
	int getMultiUIKeyBalanceDebitLocAmountIndex();
	int getMultiUIKeyBalanceCreditLocAmountIndex();
	int getTopicKeyDebitLocAmountIndex();
	int getTopicKeyCreditLocAmountIndex();
	int getTopicKeyBalanceDebitLocAmountIndex();
	int getTopicKeyBalanceCreditLocAmountIndex();
}
