package unnamed;

import java.io.File;

/**
 * Hands out the app's folder for each StorageType, under its files folder, made on first use.
 */
public class StorageManager {

    private static StorageManager instance;

    public static StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    public File getDir(StorageType type) {
        File dir = new File(AppUtil.getContext().getFilesDir(), type.name().toLowerCase());
        dir.mkdirs();
        return dir;
    }

    public File getDirectory(StorageType type) {
        return getDir(type);
    }
}
