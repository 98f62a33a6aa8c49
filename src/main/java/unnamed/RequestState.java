package unnamed;

/**
 * Outcome of a request. TimeoutLoader starts in SUCCESS.
 */
public enum RequestState {

	// 请求成功
	SUCCESS,
	// 请求失败
	FAIL,
	// 请求超时
	TIME_OUT;
	
}
