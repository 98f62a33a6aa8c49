package unnamed;

/** Told when a countdown reaches its end. */
public interface CountDownFinishListener {

	void onFinish();
}
