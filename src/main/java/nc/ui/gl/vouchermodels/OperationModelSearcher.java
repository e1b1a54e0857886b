package nc.ui.gl.vouchermodels;

public class OperationModelSearcher {
}
