/*
 * Builds every backend URL as a string. build starts one with the service name and the common
 * parameters; url appends a call's name-value pairs with URL-encoded values; paged adds the
 * lastId, page and size triple. The public build methods only name the service and order the
 * parameters, while the H5 page links start from the site root that baseRoot derives. AppUtil.init
 * must have set appContext and appVersion for the common parameters to be filled.
 */
package unnamed;

import com.google.gson.Gson;
import com.zenravio.snacks.data.bean.Note;
import com.zenravio.snacks.data.bean.base.BaseComment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the backend's URLs: base URL + "?srv=<name>", the common parameters (uid, wskey, imei,
 * ver) and the call's own. The base URL is the one setting "snacks.api.url".
 */
public class ApiUrlBuilder {

	/**
	 * Read on every call, so changing the system property takes effect for the next URL built.
	 */
	static String baseUrl() {
		return System.getProperty("snacks.api.url", "http://test.shop.example/api.php");
	}

	static String baseRoot() {
		// Drops the script name to get the site root that the H5 page links build on. replace
		// removes every occurrence of it.
		return baseUrl().replace("/api.php", "");
	}

	/**
	 * Returns the builder so callers can append more parameters. The common values go in
	 * unencoded, and without a context only srv and ver are present.
	 */
	static StringBuilder build(String srv) {
		StringBuilder url = new StringBuilder(baseUrl()).append("?srv=").append(srv);
		if (AppUtil.appContext != null) {
			url.append("&uid=").append(PrefUtil.getUserId(AppUtil.appContext))
					.append("&wskey=").append(PrefUtil.getWsKey(AppUtil.appContext))
					.append("&imei=").append(DeviceUtil.getImei(AppUtil.appContext));
		}
		return url.append("&ver=").append(AppUtil.appVersion);
	}

	private static String url(String srv, Object... params) {
		StringBuilder url = build(srv);
		// params alternate name, value. An odd count throws ArrayIndexOutOfBoundsException at
		// params[i + 1]. A null value drops its pair, so an optional parameter can be passed as
		// null.
		for (int i = 0; i < params.length; i += 2) {
			if (params[i + 1] != null) {
				// Example: url("cartNum", "id", 3, "num", 2) gives build("cartNum") followed by
				// &id=3&num=2.
				url.append('&').append(params[i]).append('=').append(encode(String.valueOf(params[i + 1])));
			}
		}
		return url.toString();
	}

	private static String encode(String value) {
		try {
			// Encodes spaces as + and non-ASCII text as UTF-8 percent escapes. On failure the raw
			// value is used.
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	private static String join(List<?> ids) {
		StringBuilder out = new StringBuilder();
		for (Object id : ids) {
			// Joins with commas and no spaces. An empty list gives "", which is not null, so the
			// parameter is still sent as ids=.
			out.append(out.length() == 0 ? "" : ",").append(id);
		}
		return out.toString();
	}

	private static String paged(String srv, int lastId, int page, int size, Object... params) {
		// Six extra slots hold the three paging pairs, placed after the call's own parameters.
		// Example: buildBannerGoodsListUrl(7, 0, 1, 20) ends with
		// &bannerId=7&lastId=0&page=1&size=20.
		Object[] all = new Object[params.length + 6];
		System.arraycopy(params, 0, all, 0, params.length);
		all[params.length] = "lastId";
		all[params.length + 1] = lastId;
		all[params.length + 2] = "page";
		all[params.length + 3] = page;
		all[params.length + 4] = "size";
		all[params.length + 5] = size;
		return url(srv, all);
	}

	public static String buildDeviceInfoUrl(String imei, String version, String device) {
		// These pairs follow the common parameters from build and are encoded like any other
		// value.
		return url("device", "imei", imei, "ver", version, "device", device);
	}

	public static String md5Signature(int goodsId) {
		// The sign value is KeyHasher.hash of the goods id's decimal text.
		return baseRoot() + "/h5/goods/" + goodsId + "?sign=" + KeyHasher.hash(String.valueOf(goodsId));
	}

	public static String buildSnacksSubjectWebUrl(int subjectId) {
		return baseRoot() + "/h5/subject/" + subjectId;
	}

	public static String buildMobiCommitUrl(String phone, String code, String pwd, int type) {
		return url("mobiCommit", "phone", phone, "code", code, "pwd", pwd, "type", type);
	}

	public static String buildRegisterUrl(int type, String openId, String nickName, String imgUrl, String token) {
		return url("thirdLogin", "type", type, "openid", openId, "nickname", nickName, "avatar", imgUrl, "token", token);
	}

	public static String buildGetCodeUrl(String phone, String imgCode) {
		return url("getCode", "phone", phone, "imgCode", imgCode);
	}

	public static String buildHomeAboveUrl() {
		return url("homeHead");
	}

	public static String buildNewGoodsUrl(int lastId, int page, int size) {
		return paged("newGoods", lastId, page, size);
	}

	public static String buildDiscountListUrl(int lastId, int page, int size) {
		return paged("discountGoods", lastId, page, size);
	}

	public static String buildBannerGoodsListUrl(int bannerId, int lastId, int page, int size) {
		return paged("bannerGoods", lastId, page, size, "bannerId", bannerId);
	}

	public static String buildSupplierGoodsListUrl(int supplierId, int lastId, int page, int size) {
		return paged("supplierGoods", lastId, page, size, "supplierId", supplierId);
	}

	public static String buildBrandDetailUrl(int brandId, int lastId, int page, int size) {
		return paged("brandDetail", lastId, page, size, "brandId", brandId);
	}

	public static String buildSearchUrl(String keyword, int lastId, int page, int size) {
		return paged("search", lastId, page, size, "keyword", keyword);
	}

	public static String buildClassifyListUrl(int categoryId) {
		return url("subClassify", "categoryId", categoryId);
	}

	public static String buildSubClassifyGoodsListUrl(int subId, int categoryId, int lastId, int page, int size) {
		return paged("categoryGoods", lastId, page, size, "subId", subId, "categoryId", categoryId);
	}

	public static String buildGoodsDetailUrl(int goodsId) {
		return url("goodsDetail", "id", goodsId);
	}

	public static String buildDiscoveryListUrl() {
		return url("banners");
	}

	public static String buildDiscoverySubjectListUrl(int lastId, int page, int size) {
		return paged("subjects", lastId, page, size);
	}

	public static String buildSubjectListUrl(int type, int lastId, int page, int size) {
		return paged("subjectList", lastId, page, size, "type", type);
	}

	public static String buildSubjectH5DetailUrl(int subjectId) {
		return url("subjectDetail", "id", subjectId);
	}

	public static String buildCollectUrl(int id, int type) {
		return url("collectAdd", "id", id, "type", type);
	}

	public static String buildCollectOptUrl(List<Integer> ids, int type) {
		// ids is one parameter holding the joined list. Example: [3, 5] becomes ids=3%2C5, because
		// URLEncoder encodes the comma.
		return url("collectDelete", "ids", join(ids), "type", type);
	}

	public static String buildCollectGoodsListUrl(int lastId, int page, int size) {
		return paged("collectGoods", lastId, page, size);
	}

	public static String buildCollectSubjectUrl(int lastId, int page, int size) {
		return paged("collectSubjects", lastId, page, size);
	}

	public static String buildPushFavUrl(int subjectId) {
		return url("subjectFav", "id", subjectId);
	}

	public static String buildCartListUrl() {
		return url("cartList");
	}

	public static String buildAdd2CartUrl(int goodsId, int supplierId, int num, int skuId) {
		return url("cartAdd", "goodsId", goodsId, "supplierId", supplierId, "num", num, "skuId", skuId);
	}

	public static String buildDelete2CartUrl(long[] ids) {
		// Boxes the primitive ids so join can take them as a List.
		List<Long> list = new ArrayList<Long>();
		for (long id : ids) {
			list.add(id);
		}
		return url("cartDelete", "ids", join(list));
	}

	public static String buildChangeNum2CartUrl(int id, int num) {
		return url("cartNum", "id", id, "num", num);
	}

	public static String buildCommitCart2OrderUrl(int addressId, List<Integer> ids) {
		return url("orderPreview", "addressId", addressId, "ids", join(ids));
	}

	public static String buildConfirmOrderUrl(List<Integer> ids, int addressId, int payType, ArrayList<Note> notes) {
		// notes go in as JSON text, URL-encoded like any other value. buildSendCommentUrl sends
		// its comments the same way.
		return url("orderSubmit", "ids", join(ids), "addressId", addressId, "payType", payType, "notes", new Gson().toJson(notes));
	}

	public static String buildOrderSignInfoUrl(String orderId) {
		return url("orderSign", "orderId", orderId);
	}

	public static String buildPayResultUrl(String orderId) {
		return url("payResult", "orderId", orderId);
	}

	public static String buildItemOrderListUrl(String status, String lastId, int page, int size) {
		// Not built through paged because lastId is a String here. A null lastId or status is left
		// out of the URL.
		return url("orderList", "status", status, "lastId", lastId, "page", page, "size", size);
	}

	public static String buildOrderDetailUrl(String orderId) {
		return url("orderDetail", "orderId", orderId);
	}

	public static String buildExpressDetailUrl(String orderId) {
		return url("express", "orderId", orderId);
	}

	public static String buildOrderOptUrl(String orderId, int type) {
		return url("orderOpt", "orderId", orderId, "type", type);
	}

	public static String buildReturnMoneyUrl(String orderId, int reason, double money, String remark) {
		// money goes through String.valueOf. Example: 12.5 is sent as 12.5.
		return url("refund", "orderId", orderId, "reason", reason, "money", money, "remark", remark);
	}

	public static String buildSendCommentListUrl(String orderId) {
		return url("commentItems", "orderId", orderId);
	}

	public static String buildSendCommentUrl(int isPublic, List<BaseComment> comments) {
		return url("commentSubmit", "isPublic", isPublic, "comments", new Gson().toJson(comments));
	}

	public static String buildRedPointUrl(int type) {
		return url("redPoint", "type", type);
	}

	public static String buildVersionUpdateUrl(int versionCode) {
		return url("update", "versionCode", versionCode);
	}

	public static String buildFeedBackUrl(String content) {
		return url("feedback", "content", content);
	}

	public static String buildAboutInfoUrl() {
		return url("about");
	}

	public static String buildServiceContactUrl() {
		return url("contact");
	}

	public static String buildLaunchUrl() {
		return url("launch");
	}

	public static String buildStatisticsVisitUrl(int targetId, int type, int value) {
		return url("statVisit", "targetId", targetId, "type", type, "value", value);
	}

	public static String buildStatisticsTimeLengthUrl(int targetId, long duration) {
		return url("statDuration", "targetId", targetId, "duration", duration);
	}

	public static String buildStatisticsBehaviorUrl(int targetId, int type, String extra) {
		return url("statBehavior", "targetId", targetId, "type", type, "extra", extra);
	}

	public static String buildCouponUsingRuleUrl() {
		return url("couponRule");
	}
}
