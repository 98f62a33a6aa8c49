package unnamed;

/** Told when a row's "contact service" button is tapped. */
public interface ServiceCallback {

    void onServiceClick(int position);
}
