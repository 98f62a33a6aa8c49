/*
 * Direction of a transfer reported to a TransferListener: upload or download.
 */
package unnamed;

public enum TransferType {
	UPLOAD,
    DOWNLOAD;
}
