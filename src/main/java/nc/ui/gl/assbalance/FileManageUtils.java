/*
 * Downloads a named file from the file service into memory and deserializes one Java object from
 * its bytes. I/O failures and any other failure, such as a missing class during deserialization,
 * are logged and rethrown as PreAlertException. That exception carries a localized prefix followed
 * by the original message.
 */
package nc.ui.gl.assbalance;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import nc.bs.logging.Logger;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.filesystem.FileManageServletClient;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.pa.PreAlertException;

/**
 * 通过文件服务读取对象的辅助类
 */
public class FileManageUtils {
	public static Object readObjectByFileName(String fileName) throws Exception {
		Object result = null;
		ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
		ObjectInputStream ois = null;
		try {
			// The current client account's data source selects where the file is fetched from, and
			// the whole content is buffered before deserialization starts.
			FileManageServletClient.downloadFile(
					ClientEnvironment.getInstance().getConfigAccount().getDataSourceName(),
					fileName, baos1);
			byte[] byt = baos1.toByteArray();
			ois = new ObjectInputStream(new ByteArrayInputStream(byt));
			result = ois.readObject();
		} catch (IOException e) {
			Logger.error(e.getMessage(), e);
			throw new PreAlertException(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl57", "UPP2002gl57-000041") + e.getMessage());
		} catch (Exception ex) {
			Logger.error(ex.getMessage(), ex);
			throw new PreAlertException(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl57", "UPP2002gl57-000041") + ex.getMessage());
		} finally {
			// Closing is best effort, and errors while closing are swallowed so they cannot
			// replace the result or an exception already thrown.
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}
			}
			if (baos1 != null) {
				try {
					baos1.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}
}
