package unnamed;

/**
 * Plain constants. The enum adds no fields or methods to AddressOption.
 */
public enum AppStep implements AddressOption {
	/**
	 * 绑定设备
	 */
	AUTHDEVICE,
	/**
	 * 欢迎页
	 */
	LAUNCH,
	/**
	 * 升级
	 */
	UPDATE,
	/**
	 * 提交IMEI
	 */
	REGISTER_IMEI,
	/**
	 * 联系客服
	 */
	CONTACT,
	/**
	 * 红点提醒
	 */
	RED_POINT
}
