/*
 * RemindDialogListener calls one of these and then dismisses the dialog.
 */
package unnamed;

/**
 * 弹窗按钮回调
 */
public interface ConfirmDialogCallback {

	void onConfirm();

	void onCancel();
}
