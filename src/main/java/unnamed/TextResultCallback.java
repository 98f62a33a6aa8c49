package unnamed;

/** Told the text a share reported. */
public interface TextResultCallback {

	void onShareResult(String result);
}
