package unnamed;

public enum StatusCode {
    /**
     * Returned by fromCode for any code missing from this list, and the starting status of
     * HttpResult.
     */
    INVALID(-1),

    /*
     1xx: 相关信息
     */
    CODE_100(100),
    CODE_101(101),
    CODE_102(102),

    /*
     2xx: 请求被成功接收，理解，接受。
     */
    CODE_200(200), // 请求已成功，请求所希望的响应头或数据体将随此响应返回。
    CODE_201(201), // 已经创建新的资源
    CODE_202(202), // 服务器接收并处理了请求，但未完成处理
    CODE_203(203), // 服务器已成功处理了请求，但返回的实体头部元信息不是在原始服务器上有效的确定集合，而是来自本地或者第三方拷贝的当前信息
    CODE_204(204), // 服务器成功处理了请求，但不需要返回任何实体内容
    CODE_205(205), // 服务器成功处理了请求，且没有返回任何内容，要求请求者重置文档视图
    CODE_206(206), // 服务器已经完成了部分GET请求
    CODE_207(207),

    /*
       3xx: Redirection 为完成请求，客户需进一步细化请求。
     */
    CODE_300(300), // 请求的资源有多个位置，并且没有其他更好的方式选择任何特定位置
    CODE_301(301), // 请求的资源已永久的移动到一个新的地址
    CODE_302(302), // 请求的资源被暂时的移动到了新的URI
    CODE_303(303), // 请求对应资源存在另一个URI
    CODE_304(304), // 未修改
    CODE_305(305), // 请求必须使用代理
    CODE_306(306), // 不在使用 之前的HTTP1.1用于表示后续请求应使用指定的代理
    CODE_307(307),

    /*
        4xx: 客户端错误
     */
    CODE_400(400), // 1. 语义错误 2. 请求参数有误
    CODE_401(401), // 未经许可
    CODE_402(402), // 保留字
    CODE_403(403), // 被禁止
    CODE_404(404), // 无法找到资源
    CODE_405(405), // 请求的方法被禁止
    CODE_406(406), // 无法根据请求找到响应资源
    CODE_407(407), // 用户需要首先进行身份验证
    CODE_408(408), // 请求超时
    CODE_409(409), // 对当前资源的状态，请求不能完成 例如设置的冲突
    CODE_410(410), // 服务器上不再有此资源，且无进一步的地址转向。用于提示访问该资源的链接已被删除
    CODE_411(411), // 由于没有指定Content-Length，服务器不会接受请求
    CODE_412(412), // 在请求头部中指定了一些条件，服务器测试后为false，导致请求失败
    CODE_413(413), // 由于请求的实体过大，服务器无法处理，因此拒绝请求
    CODE_414(414), // 请求的URL过长，导致服务器无法处理
    CODE_415(415), // 请求附带的媒体类型不被请求的方法或者服务器所支持
    CODE_416(416), // 无法提供请求的字节范围，或者无意义的
    CODE_417(417), // 无法满足Expect请求头部指定的期望值
    CODE_418(418),
    CODE_421(421),
    CODE_422(422), // 有语义错误
    CODE_423(423), // 被锁定
    CODE_424(424),
    CODE_425(425),
    CODE_426(426),
    CODE_449(449),

    /*
       5xx: 服务器错误
     */
    CODE_500(500), // 服务器内部错误。
    CODE_501(501), // 不支持该功能
    CODE_502(502), // 作为网关或者代理，服务器端收到了无效的响应
    CODE_503(503), // 由于临时的服务器过载或者维护，导致服务器无法处理请求
    CODE_504(504), // 扮演网关或代理的服务器，无法在规定的时间内完成请求
    CODE_505(505), // 不支持的HTTP版本
    CODE_506(506),
    CODE_507(507),
    CODE_509(509),
    CODE_510(510),

    ;
    private final int code;

    StatusCode(int code) {
        this.code = code;
    }

    /**
     * Scans every constant on each call; fromCode(404) gives CODE_404, while an unlisted code such
     * as 429 gives INVALID instead of throwing.
     */
    public static final StatusCode fromCode(int code) {
        for (StatusCode statusCode : values()) {
            if (statusCode.getCode() == code) {
                return statusCode;
            }
        }
        return INVALID;
    }

    public final int getCode() {
        return code;
    }
}
