package com.welbelix.shopass.core;

/**
 * App-wide constants plus a few mutable statics, PrintTimes and REPEATPLAYVoice.
 */
public class Config {
	/**
	 * The back-end's address, read from the system property shopass.server: the form, push,
	 * upload and JSON calls all go there.
	 */
	public static final String SERVER = System.getProperty("shopass.server", "http://localhost:8480");
	public final static String LOADMORE = "loadMore";
	public final static String REFRESH = "refresh";
	public final static int ACTIVITMAXCOUNT = 8;
	public final static int GROUPMAXCOUNT = 20;
	/**
	 * List position codes: 1 top, 0 middle, 2 bottom, 3 when the list has only one item.
	 */
	public final static int ListItemTop = 1; //店铺列表头部
	public final static int ListItemMiddle = 0;   //中间
	public final static int ListItemEmpte = 3; //当只有一个的情况下
	public final static int ListItemBottom = 2;    //                                尾部
	public final static int RESULTQUEST = 100;
	public final static int RESULCode = 200;
	public final static int LOGIN_Success = 201;
	public final static int LOGIN_requestCode = 303;
	public final static int RESUCancell = 220;
	public final static String DB_FILE_NAME = "MikeStore";

	// 打印需要的
	public static final int CODE_WAITE_CONFIR = 2;// 待确定
	/**
	 * Print codes: 1 desk, 2 awaiting confirmation, 3 consumption, 5 awaiting payment, 6 custom
	 * amount, 7 pickup code; 4 is not used here.
	 */
	public static final int CODE_DESK = 1;// 桌台
	public static final int CODE_SHOPPAY = 3;// 消费
	public static final int CODE_FIXMONEY = 6;// 自定义金额
	public static final int CODE_WAITE_PAY = 5;// 待付款
	public static final int CODE_FOODCODE = 7; // 取货码

	/*常量*/
	// 语音播报开关是否开启
	public static boolean REPEATPLAYVoice = false;
	// 打印次数
	public static int PrintTimes = 1;
	/**
	 * Item view codes run 1 to 8 in declaration order; 0 hides the item.
	 */
	public static final int ItemViewOne = 1; // 水平
	public static final int ItemViewTwo = 2; // 水平
	public static final int ItemViewThree = 3; // 水平
	public static final int ItemViewFour = 4; // 水平
	public static final int ItemViewFive = 5; // 水平
	public static final int ItemViewSix = 6; // 水平
	public static final int ItemViewSever = 7; // 水平
	public static final int ItemViewEight = 8; // 水平
	public static final int ItemViewDefaule = 0; // 默认隐藏


	/**
	 * 打印机连接类型
	 */
	public static final int BULE = 0;
	/**
	 * Printer connection types, stored under "printerType" by DbConfig; 0 (BULE) is what
	 * getPrinterType returns when nothing is stored.
	 */
	public static final int POSEASY = 1;
	public static final int POS = 2;
	public static final int LianDIPOS = 3;
	// 百度语音合成文件路径
	public static final String baiduSynthesizerFileDir="/sdcard/temp";
	/**
	 * This file sits inside baiduSynthesizerFileDir, so the two paths must change together.
	 */
	public static final String baiduSynthesizerFileName="/sdcard/temp/temp.pcm";

	//app 账号本地存储
	public final static String APP_LOGIN_STATE = "app_login_state";
	/**
	 * Preference keys; APP_VERSION is rewritten on every start by AppContext.setCurrentVersion.
	 */
	public final static String APP_UNIQUEID = "APP_UNIQUEID";
	public final static String APP_JPUSH_STATE = "app_jpush_state";
	public final static String APP_VERSION  = "APP_VERSION";

	/*柯柏返回*/
	public final static int KoubeiWeiJieDan = 10;//未接单==友单流程1
	public final static int KoubeiAccepter = 20;//已接单==友单流程2
	public final static int KoubeiRefuse = 15;//拒单==友单流程2.0.1
	public final static int KoubeiUnderOrder = 25;//商家下单成功==友单流程3
	public final static int KoubeiBeicang = 27;//商家备餐 ==//主动退款失败
	public final static int KoubeiGetMeal = 40;//消费者取餐==友单流程4
	/**
	 * KoubeiClose and KoubeiTuiKuan are both 50, so a status of 50 cannot tell them apart, and one
	 * switch cannot use both as case labels.
	 */
	public final static int KoubeiClose = 50;//订单关闭啊==//交易成功
	public final static int KoubeiTuiKuan = 50;//退款打印==柯贝响铃订单

	/*广播前缀*/
	public final static String MIKEShopTable = "com.welbelix.broadcast.shopTable";  //广播商铺桌台
	/**
	 * Broadcast action strings; senders and receivers must use the exact same text. MIKEOPEN uses
	 * a different prefix from the rest.
	 */
	public final static String MIKEMainBook = "com.welbelix.broadcast.book";      //刷新主界面预定单广播
	public final static String MIKEMainJiaoBiao = "com.welbelix.broadcast.mainJiao"; //叫号广播事件
	public final static String MIKEReceive = "com.welbelix.broadcast.receive";
	public final static String MIKESHOPOut = "com.welbelix.broadcast.shopOut";
	public final static String MIKEOPEN = "com.mikeSuper.broadcast.Open";  //广播分贝打开打印界面


	/*友盟模块*/
	public final static boolean YouMengOpen = true;


	/**
	 * Action codes go up in steps of 10; 0 returns to the home page.
	 */
	public final static int ACTION_MAIN = 0; // // 返回首页
	public final static int ACTION_QUEUE = 10; // 我的排队 orderqueue
	public final static int ACTION_REDIRECT_WEBVIEW = 20; // 友单广告链接 默认首页
	public final static int ACTION_SHOP_DETAIL = 30; // 查看店铺 默认首页
	public final static int ACTION_PERSONAL = 40; // 个人中心 我的页面
	public final static int ACTION_ORDER = 50; // 订单详情 orderdetail
	public final static int ACTION_CITYCHOOSE = 60; // 选择城市 citychoose




}
