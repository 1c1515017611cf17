package com.sohu.auto.buyautoforagencyer.api;

/**
 * Server addresses. A request appends its parameters straight after the address: addresses
 * followed by "name=" end with "?", those followed by "&name=" already hold the "?".
 */
public final class ApiUrls {

	private static final String HOST = "http://api.carapp.example/";

	// 账户
	public static final String LOGIN_URL = HOST + "account/login?";
	public static final String UNAME_CHECK_URL = HOST + "account/unameCheck?";
	public static final String PASSWORD_CHANGE_URL = HOST + "account/passwordChange?";
	public static final String USR_ID_URL = HOST + "account/usrId?";
	public static final String MESSAGE_URL = HOST + "account/message?";
	public static final String UPLOAD_PIC_URL = HOST + "account/uploadPic";
	public static final String AGENCY_LIST_URL = HOST + "agency/list?";

	// 线索
	public static final String opStateUrl = HOST + "lead/opState?";
	public static final String clientQueryUrl = HOST + "lead/clientQuery?";
	public static final String opFlagUrl = HOST + "lead/opFlag?";
	public static final String customerRemarkUrl = HOST + "lead/customerRemark?";
	public static final String customerRemarkAltUrl = HOST + "lead/customerRemarkAlt?";
	public static final String clientIdUrl = HOST + "lead/clientId?";
	public static final String agencyerListUrl = HOST + "lead/agencyerList?";
	public static final String agencyerSearchUrl = HOST + "lead/agencyerSearch?";
	public static final String agencyerCheckUrl = HOST + "lead/agencyerCheck?";
	public static final String userAgencyerUrl = HOST + "lead/userAgencyer?";
	public static final String customerListUrl = HOST + "lead/customerList?";
	public static final String customerSearchUrl = HOST + "lead/customerSearch?";
	public static final String phoneValidateUrl = HOST + "lead/phoneValidate?";
	public static final String clewDeleteUrl = HOST + "lead/clewDelete?";
	public static final String clewCustomerUrl = HOST + "lead/clewCustomer?";
	public static final String clewOperateUrl = HOST + "lead/clewOperate?";

	// 客户与联系人
	public static final String CLIENT_LIST_URL = HOST + "client/list?";
	public static final String CLIENT_DETAIL_URL = HOST + "client/detail?";
	public static final String ADD_CLIENT_URL = HOST + "client/add?";
	public static final String PHONE_CHECK_URL = HOST + "client/phoneCheck?";
	public static final String CLIENT_CANCEL_URL = HOST + "client/cancel?";
	public static final String CLIENT_ID_URL = HOST + "client/clientId?";
	public static final String CLIENT_ORDER_URL = HOST + "client/order?";
	public static final String CLIENT_CAR_STYLE_URL = HOST + "client/carStyle?";
	public static final String OFFER_URL = HOST + "client/offer?";
	public static final String CLIENT_LIST = HOST + "contact/list?";
	public static final String CLIENT_DETAIL = HOST + "contact/detail?";

	// 消息
	public static final String MESSAGE_COUNT = HOST + "message/count?";
	public static final String MESSAGE_LIST = HOST + "message/list?";
	public static final String VOICE_UPLOAD = HOST + "message/upload";
	public static final String QUOTE_URL = HOST + "message/quote?";
	public static final String quoteModelDetailUrl = HOST + "message/quoteModelDetail?";
	public static final String quoteSaveUrl = HOST + "message/quoteSave?";

	// 订单
	public static final String orderListUrl2 = HOST + "order/list2?";
	public static final String ORDER_LIST_URL = HOST + "order/list?";
	public static final String NEW_ORDER_COUNT_URL = HOST + "order/newCount?";
	public static final String ORDER_DETAIL_URL = HOST + "order/detail?";
	public static final String CAR_STYLE_INFO_URL = HOST + "order/carStyleInfo?";
	public static final String GUIDE_PRICE_URL = HOST + "order/guidePrice?";
	public static final String SAVE_QUOTE_URL = HOST + "order/saveQuote?";
	public static final String UPDATE_ORDER_STATE_URL = HOST + "order/updateState?";

	// 报价模板
	public static final String BRAND_LIST_URL = HOST + "quote/brandList?";
	public static final String CAR_STYLE_LIST_URL = HOST + "quote/carStyleList?";
	public static final String QUOTE_INFO_URL = HOST + "quote/info?";
	public static final String QUOTE_SUBMIT_URL = HOST + "quote/submit?";
	public static final String QUOTE_TITLE_URL = HOST + "quote/title?";

	// 验证
	public static final String DEALER_VALIDATE_URL = HOST + "verify/validate?";
	public static final String DEALER_QUERY_URL = HOST + "verify/query?";
	public static final String DEALER_OFFER_LIST_URL = HOST + "verify/offerList?";
	public static final String OFFER_DETAIL_URL = HOST + "verify/offerDetail?";
}
