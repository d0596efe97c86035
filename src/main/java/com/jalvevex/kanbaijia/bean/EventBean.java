/*
 * Carries one app message: an action string naming what happened, plus at most one payload chosen
 * by the constructor used. Each constructor sets action and then one of msg, orderDetail, count,
 * goodBean, awardsBean, pointBean, or the order trio orderId/orderPrice/orderSum. Every other
 * field keeps its Java default, null for objects and zero for numbers. So a receiver has to check
 * action first to know which getter returns meaningful data. Each constant's value is its own
 * name, so two distinct constants never compare equal.
 */
package com.jalvevex.kanbaijia.bean;

public class EventBean {
	/**
	 * Public and mutable, and also reachable through getAction/setAction. It is null only when the
	 * no-argument constructor is used and nothing sets it afterwards.
	 */
	public String action;

	/**
	 * Action keys. Since every value is distinct, a receiver can dispatch with action.equals(...)
	 * or a string switch over these final constants without two events colliding.
	 */
	public static final String EVENT_GOODS_ADD = "EVENT_GOODS_ADD";
	public static final String EVENT_GOODS_SUB = "EVENT_GOODS_SUB";
	public static final String EVENT_CONFIRM_DELETE = "EVENT_CONFIRM_DELETE";
	public static final String EVENT_CONFIRM_DELETE_ORDER = "EVENT_CONFIRM_DELETE_ORDER";
	/** 确认删除商品 */
	public static final String EVENT_CONFIRM_DELETE_GOOD = "EVENT_CONFIRM_DELETE_GOOD";
	/** 确认删除店铺 */
	public static final String EVENT_CONFIRM_DELETE_SHOP = "EVENT_CONFIRM_DELETE_SHOP";
	/** 刷新editshopcart界面 */
	public static final String EVENT_REFRESH_EDIT_SHOP = "EVENT_REFRESH_EDIT_SHOP";
	/** 跳转页面到购物车 */
	public static final String EVENT_JUMP_TO_SHOPCART = "EVENT_JUMP_TO_SHOPCART";
	/** 购物车搜索之后，跳转到购物车界面 */
	public static final String EVENT_JUMP_TO_SHOPCART_SEARCH = "EVENT_JUMP_TO_SHOPCART_SEARCH";
	/** 刷新购物车 */
	public static final String EVENT_REFRESH_CART_SHOP = "EVENT_REFRESH_CART_SHOP";
	/** 刷新货源 */
	public static final String EVENT_REFRESH_SHOP_CAR = "EVENT_REFRESH_SHOP_CAR";
	// 刷新普通店铺催单列表
	public static final String EVENT_REFRESH_ORDER_LIST = "EVENT_REFRESH_ORDER_LIST";
	// 增加收单
	public static final String EVENT_ADD_ORDER = "EVENT_ADD_ORDER";
	public static final String EVENT_SUB_ORDER = "EVENT_SUB_ORDER";
	// 增加参团商品数量
	public static final String EVENT_ADD_GOODS_AMOUNT = "EVENT_ADD_GOODS_AMOUNT";
	public static final String EVENT_ADD_GOODS_REDUCE = "EVENT_ADD_GOODS_REDUCE";
	// 退款通过
	public static final String EVENT_CONFIRM_RETURN_OF_GOODS_PASSING = "EVENT_CONFIRM_RETURN_OF_GOODS_PASSING";
	// 财务转账
	public static final String EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO = "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO";
	// 利润提现
	public static final String EVENT_CONFIRM_WITHDRAW_INFO = "EVENT_CONFIRM_WITHDRAW_INFO";
	public static final String EVENT_EMPTY = "EVENT_EMPTY";
	public static final String EVENT_REFRESH_UI = "EVENT_REFRESH_UI";
	// 重新申请
	public static final String EVENT_CONFIRM_APPLY_AGAIN = "EVENT_CONFIRM_APPLY_AGAIN";
	// 撤销申请
	public static final String EVENT_CONFIRM_APPLY_REPEAL = "EVENT_CONFIRM_APPLY_REPEAL";
	public static final String EVENT_CONFIRM_DELETE_ORDER_ACTIVITY = "EVENT_CONFIRM_DELETE_ORDER_ACTIVITY";
	public static final String EVENT_CONFIRM_GO_UPGRADE = "EVENT_CONFIRM_GO_UPGRADE";
	public static final String EVENT_CONFIRM_GO_SET_PERMISSION = "EVENT_CONFIRM_GO_SET_PERMISSION";
	public static final String EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO = "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO";
	public static final String EVENT_CONFIRM_REGISTER_SUCCESS_INFO = "EVENT_CONFIRM_REGISTER_SUCCESS_INFO";
	public static final String EVENT_SUCCESS = "EVENT_SUCCESS";
	public static final String EVENT_PAY_ERROR = "EVENT_PAY_ERROR";
	public static final String EVENT_CLOSE_WAIT_DIALOG = "EVENT_CLOSE_WAIT_DIALOG";
	public static final String EVENT_WXPAY_SUCCESS = "EVENT_WXPAY_SUCCESS";
	public static final String EVENT_DEL_ACCOUNT = "EVENT_DEL_ACCOUNT";
	public static final String EVENT_GET_DATA = "EVENT_GET_DATA";
	public static final String EVENT_GET_CACHE_CONTENT = "EVENT_GET_CACHE_CONTENT";
	public static final String EVENT_MODIFY_USER_INFO = "EVENT_MODIFY_USER_INFO";
	public static final String EVENT_EXIT_ACCOUNT = "EVENT_EXIT_ACCOUNT";
	public static final String EVENT_GET_GOODS_DETAIL = "EVENT_GET_GOODS_DETAIL";
	public static final String EVENT_GOODS_NUM_ADD = "EVENT_GOODS_NUM_ADD";
	public static final String EVENT_GOODS_NUM_SUB = "EVENT_GOODS_NUM_SUB";
	public static final String EVENT_GOODS_STATUS_DELETE = "EVENT_GOODS_STATUS_DELETE";
	public static final String EVENT_GOODS_STATUS_OFF_SHELF = "EVENT_GOODS_STATUS_OFF_SHELF";
	public static final String EVENT_GOODS_STATUS_NORMAL = "EVENT_GOODS_STATUS_NORMAL";
	/**
	 * These three are static but not final. Unlike their neighbours, they cannot be used as switch
	 * case labels, and an assignment anywhere changes the key that every sender and receiver
	 * compares against.
	 */
	public static String EVENT_SELECT_BAIDU_WALK = "EVENT_SELECT_BAIDU_WALK";
	public static String EVENT_SELECT_BAIDU_DRIVE = "EVENT_SELECT_BAIDU_DRIVE";
	public static String EVENT_SELECT_BAIDU_BIKE = "EVENT_SELECT_BAIDU_BIKE";
	/* 更新预计配送时间、距离 */
	public static final String EVENT_ENABLE_DISTANCE = "EVENT_ENABLE_DISTANCE";
	/* 刷新自定义滚动view */
	public static final String EVENT_ENABLE_ROLL = "EVENT_ENABLE_ROLL";

	/**
	 * Order payload filled only by the four-argument constructor. With any other constructor,
	 * orderId stays 0 and orderPrice stays 0.0.
	 */
	public int orderId;
	public double orderPrice;
	/**
	 * Private with no setter, so the four-argument constructor is the only way to give it a value;
	 * getOrderSum returns 0 otherwise.
	 */
	private int orderSum;
	public static final String EVENT_GOODS_BEAN_ADD = "EVENT_GOODS_BEAN_ADD";
	public static final String EVENT_GOODS_BEAN_SUB = "EVENT_GOODS_BEAN_SUB";
	public static final String EVENT_PAY_SUCCESS = "EVENT_PAY_SUCCESS";
	/**
	 * Keys without the EVENT_ prefix work the same way; action simply holds whichever string the
	 * sender picked.
	 */
	public static final String CONFIRM_DELETE = "CONFIRM_DELETE";
	public static final String CONFIRM_DELETE_COLLECT = "CONFIRM_DELETE_COLLECT";
	/* 删除商品收藏 */
	public static final String CONFIRM_DELETE_COLLECT_GOODS = "CONFIRM_DELETE_COLLECT_GOODS";
	/* 清空用户浏览历史记录 */

	public static final String CONFIRM_DELETE_BROWSE_COLLECT = "CONFIRM_DELETE_BROWSE_COLLECT";

	public static final String CONFIRM_ORDER_CANCEL = "CONFIRM_ORDER_CANCEL";
	public static final String CONFIRM_ORDER_DELETE = "CONFIRM_ORDER_DELETE";
	public static final String CONFIRM_ORDER_RECEPT = "CONFIRM_ORDER_RECEPT";
	/**
	 * Also non-final, with the same consequences for switch labels and reassignment as the
	 * route-mode keys above.
	 */
	public static String CONFIRM_ORDER_CONFIRM_REFUND = "CONFIRM_ORDER_CONFIRM_REFUND";
	public static String CONFIRM_ORDER_REFUSE_REFUND = "CONFIRM_ORDER_REFUSE_REFUND";
	public static final String CONFIRM_TRANSFRER_ACCOUNT = "CONFIRM_TRANSFRER_ACCOUNT";
	public static final String GET_BAIKE_INFO_END = "GET_BAIKE_INFO_END";
	public static final String REPORT_WRITE_END = "REPORT_WRITE_END";

	public static final String WXENTRY_END = "WXENTRY_END";
	public static final String WXENTRY_CANCEL = "WXENTRY_CANCEL";
	public static final String WXENTRY_REFUSE = "WXENTRY_REFUSE";
	public static final String EVENT_CANCEL_DELETE = "EVENT_CANCEL_DELETE";
	public static final String EVENT_END = "EVENT_END";
	public static final String EVENT_SET_PAY_PWD_SUCCESS = "EVENT_SET_PAY_PWD_SUCCESS";
	public static final String EVENT_WAIT_FINISH = "EVENT_WAIT_FINISH";
	public static final String EVENT_OPEN_CAMERE = "EVENT_OPEN_CAMERE";
	public static final String EVENT_CONFIM_SUBMIT = "EVENT_CONFIM_SUBMIT";

	public static final String EVENT_BLUE_TOOTH_PRINT = "EVENT_BLUE_TOOTH_PRINT";
	public static final String EVENT_CLOSE_WASH_CLOTH = "EVENT_CLOSE_WASH_CLOTH";
	public static final String EVENT_CLOSE_CURRENT_ACTIVITY = "EVENT_CLOSE_CURRENT_ACTIVITY";
	public static final String EVENT_RECHARGE_CARD_INFO = "EVENT_RECHARGE_CARD_INFO";
	public static final String EVENT_REFRESH_RECHARGE_INFO = "EVENT_REFRESH_RECHARGE_INFO";
	/* 奖励详情 */
	public static final String EVENT_GET_AWARDS_DETAIL_INFO = "EVENT_GET_AWARDS_DETAIL_INFO";
	/* 刷新奖励记录 */
	public static final String EVENT_REFRESH_AWARDS_DETAIL_INFO = "EVENT_REFRESH_AWARDS_DETAIL_INFO";
	/* 积分详情 */
	public static final String EVENT_GET_POINT_DETAIL_INFO = "EVENT_GET_POINT_DETAIL_INFO";

	public static final String EVENT_CONNECT_SUCCESS_REFRESH = "EVENT_CONNECT_SUCCESS_REFRESH";
	public static final String EVENT_UPLOAD_FINISH = "EVENT_UPLOAD_FINISH";
	public static final String EVENT_REFRESH_COMPLETED_LIST = "EVENT_REFRESH_COMPLETED_LIST";// 刷新已完成列表

	public static final String EVENT_WX_SHARE_SUCCESS = "EVENT_WX_SHARE_SUCCESS";

	/** 订单评价成功 */
	public static final String EVENT_ORDER_EVALUATION_SUCCESS = "EVENT_ORDER_EVALUATION_SUCCESS";
	/** 实名认证上传成功 */
	public static final String EVENT_UPLOAD_CERTIFICATION_SUCCESS = "EVENT_UPLOAD_CERTIFICATION_SUCCESS";
	/** 更新个人资料 */
	public static final String EVENT_REFRESH_PERSON_INFO = "EVENT_REFRESH_PERSON_INFO";

	/** 积分详情 */
	PointRecordDetailBean.DataEntity pointBean;

	/**
	 * Returns null unless the instance was built with the PointRecordDetailBean.DataEntity
	 * constructor. The field is package-private and has no setter.
	 */
	public PointRecordDetailBean.DataEntity getPointBean() {
		return pointBean;
	}

	/**
	 * Action-only event: every payload field stays null or zero.
	 */
	public EventBean(String action) {
		this.action = action;
	}

	/**
	 * Pairs the action with a text message; msg can be replaced later through setMsg.
	 */
	public EventBean(String action, String msg) {
		this.action = action;
		this.msg = msg;
	}

	/**
	 * Only the OrderDetailBean2.DataEntity constructor fills this. There is no getter, so readers
	 * use the public field directly.
	 */
	public OrderDetailBean2.DataEntity orderDetail;
	public String msg;
	/**
	 * Package-private; read through getGoodBean and set through setGoodBean or the ShopCartBean
	 * constructor.
	 */
	ShopCartBean.DataEntity.DatasEntity goodBean;

	RecommendAwardsDetailBean.DataEntity awardsBean;

	public String getAction() {
		return action;
	}

	/**
	 * Lets one instance be sent again under a different action; payload fields keep whatever they
	 * already hold.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	public int getOrderSum() {
		return orderSum;
	}

	public int getOrderId() {
		return this.orderId;
	}

	public ShopCartBean.DataEntity.DatasEntity getGoodBean() {
		return goodBean;
	}

	public void setGoodBean(ShopCartBean.DataEntity.DatasEntity goodBean) {
		this.goodBean = goodBean;
	}

	public RecommendAwardsDetailBean.DataEntity getAwardsBean() {
		return awardsBean;
	}

	public void setAwardsBean(RecommendAwardsDetailBean.DataEntity awardsBean) {
		this.awardsBean = awardsBean;
	}

	public CountBean getCount() {
		return count;
	}

	public void setCount(CountBean count) {
		this.count = count;
	}

	/**
	 * Public, yet also exposed through getCount/setCount; the CountBean constructor is the other
	 * way to fill it.
	 */
	public CountBean count;

	/**
	 * Leaves action null, so a receiver calling action.equals on it would throw
	 * NullPointerException until setAction runs.
	 */
	public EventBean() {

	}

	/**
	 * Overloads that differ only in payload type are picked at compile time by the argument's
	 * static type. Passing a literal null as the second argument is ambiguous between them and
	 * does not compile.
	 */
	public EventBean(String action, OrderDetailBean2.DataEntity details) {
		this.action = action;
		this.orderDetail = details;
	}

	public EventBean(String action, CountBean count) {
		this.action = action;
		this.count = count;
	}

	/**
	 * Example: new EventBean(EVENT_ADD_ORDER, 12, 35.5, 3) gives getOrderId() 12, getOrderPrice()
	 * 35.5 and getOrderSum() 3, while msg and every object payload stay null.
	 */
	public EventBean(String action, int orderId, double orderPrice, int orderSum) {
		this.action = action;
		this.orderId = orderId;
		this.orderPrice = orderPrice;
		this.orderSum = orderSum;
	}

	public EventBean(String action, ShopCartBean.DataEntity.DatasEntity goodBean) {
		this.action = action;
		this.goodBean = goodBean;
	}

	public EventBean(String action, RecommendAwardsDetailBean.DataEntity awardsBean) {
		this.action = action;
		this.awardsBean = awardsBean;
	}

	public EventBean(String action, PointRecordDetailBean.DataEntity pointBean) {
		this.action = action;
		this.pointBean = pointBean;
	}

}
