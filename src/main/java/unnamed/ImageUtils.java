package unnamed;

import java.io.File;

/**
 * Image byte checks and file preparation.
 */
public class ImageUtils {

	public static boolean isGif(byte[] bytes) {
		return bytes != null && bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F';
	}

	public static boolean isSameContent(String pathA, String pathB) {
		return java.util.Arrays.equals(FileUtils.readBytes(new File(pathA)), FileUtils.readBytes(new File(pathB)));
	}

	/**
	 * Makes the parent folder and an empty file; false when that fails.
	 */
	public static boolean prepareFile(File file) {
		try {
			file.getParentFile().mkdirs();
			return file.exists() || file.createNewFile();
		} catch (Exception e) {
			LogUtils.e("ImageUtils", e);
			return false;
		}
	}
}
