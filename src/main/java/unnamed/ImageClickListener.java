package unnamed;

/** Told when an image of an order row's goods strip is tapped. */
public interface ImageClickListener {

    void onImageClick();
}
