package unnamed;

/** Told once when a confirmed order action has succeeded. */
public interface OrderActionCallback {

    void onComplete();
}
