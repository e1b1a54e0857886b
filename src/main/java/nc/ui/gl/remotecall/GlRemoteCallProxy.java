package nc.ui.gl.remotecall;

import java.util.concurrent.Callable;

import nc.bs.logging.Logger;
import nc.vo.pub.BusinessException;

/**
 * Runs a request to the server (a call the request makes through the service locator) and hands
 * back its answer as the business data of a result; callProxyAsyn runs it in the background.
 */
public class GlRemoteCallProxy {
	/** What a request answered. */
	public static class Result {
		private final Object bizzData;

		public Result(Object bizzData) {
			this.bizzData = bizzData;
		}

		public Object getBizzData() {
			return bizzData;
		}
	}

	public static Result callProxy(Callable<?> request) throws BusinessException {
		try {
			return new Result(request.call());
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}

	/** Starts the request in the background; a failure there is only logged. */
	public static void callProxyAsyn(final Callable<?> request) throws BusinessException {
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					request.call();
				} catch (Exception e) {
					Logger.error("remote call failed", e);
				}
			}
		}, "GlRemoteCall");
		t.setDaemon(true);
		t.start();
	}
}
