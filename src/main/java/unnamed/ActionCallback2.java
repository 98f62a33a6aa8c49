package unnamed;

/** Told once when a confirmed order action has succeeded. */
public interface ActionCallback2 {

    void onComplete();
}
