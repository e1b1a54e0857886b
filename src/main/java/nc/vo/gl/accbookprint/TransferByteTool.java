/*
 * Round-trips objects through byte arrays with Java serialization.
 */
package nc.vo.gl.accbookprint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns the conditions of a print item into bytes to store, and back.
 */
public class TransferByteTool {
	public static byte[] convertVOToByte(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		// Closing first flushes the object stream's buffer into the byte array; without it the
		// bytes could come out cut short.
		out.close();
		return bytes.toByteArray();
	}

	public static Object convertByteToObject(byte[] b) throws Exception {
		// A null array gives null instead of a stream error.
		if (b == null)
			return null;
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
