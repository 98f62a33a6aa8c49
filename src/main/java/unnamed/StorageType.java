package unnamed;

/**
 * The app's folders for files it keeps: downloaded images and other downloads.
 */
public enum StorageType {
    IMAGE, DOWNLOAD
}
