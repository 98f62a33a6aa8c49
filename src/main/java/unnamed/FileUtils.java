/*
 * Reads a whole file into a byte array in 4 KB chunks, or writes a byte array as a file's whole
 * content after creating missing parent folders. Errors are caught and logged, never thrown.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Whole-file reads and writes; a failure reads as null and writes nothing.
 */
public class FileUtils {

	public static byte[] readBytes(File file) {
		// A null or absent file returns null without logging anything.
		if (file == null || !file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				// The finally closes the stream even when a read fails.
				in.close();
			}
		} catch (Exception e) {
			LogUtils.e("FileUtils", e);
			return null;
		}
	}

	public static void writeBytes(File file, byte[] bytes) {
		// Null bytes leave any existing file as it was.
		if (bytes == null) {
			return;
		}
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			LogUtils.e("FileUtils", e);
		}
	}
}
