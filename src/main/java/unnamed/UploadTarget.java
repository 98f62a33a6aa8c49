package unnamed;

/**
 * Receives an image loaded from a local file (the launch image, an uploaded avatar).
 */
public interface UploadTarget extends LoadCallback {
}
