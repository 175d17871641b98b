/*
 * Declares the backend requests the assistant app can make, grouped roughly as update checks,
 * account and password recovery, tables and ordering, MQTT messaging, orders and payments,
 * delivery management, quick menus, reservations, announcements and coupons. Every method is void,
 * so a caller gets nothing back directly and receives the outcome through the GetDataListener it
 * passes in. Each method takes an Android Context first, then its request fields, usually a token.
 * Most end with a tag string that is handed over beside the listener.
 */
package com.welbelix.shopass.api;

import android.content.Context;

import com.welbelix.shopass.until.BaseFinal.GetDataListener;

/**
 * Parameter order differs between methods: the token is sometimes before the listener and
 * sometimes before other fields, and some methods take no token. GetRestStaffCodeState has a
 * parameter named brandId in the last slot, where the other methods have tag, so callers must
 * follow each signature exactly.
 */
public interface Server {

    // 菜单栏
    // 版本更新
    public void CheckUpdate(Context context, String token, GetDataListener dataListener, String tag);

    // 用户中心
    // 验证码的获取
    public void GetAccess(Context context, String access, String token, GetDataListener dataListener, String tag);
    // 检查修改密码验证码 是否正确
    public void GetVerificationCode(Context context, String token, GetDataListener dataListener, String tag);
    // 验证找回密码验证码是否正确
    public void SearchVerificationCode(Context context, String access, String token, GetDataListener dataListener, String tag);
    // 找回密码发送手机验证码
    public void SendPhoneCodeFindPassword(Context context, String phone, GetDataListener dataListener, String tag);
    // 找回密码校验手机验证码
    public void CheckPhoneCodeFindPassword(Context context, String phone, String code, GetDataListener dataListener, String tag);
    // 找回密码
    public void FindPassword(Context context, String phone, String password, GetDataListener dataListener, String tag);
    // 获取消息
    public void GetBellMessage(Context context, String token, GetDataListener dataListener, String tag);
    // 设置开启消息
    public void SetBellMessage(Context context, String versionId, int isOpen, String token, GetDataListener dataListener, String tag);
    // 更改密码
    public void changePw(Context context, String oldpw, String newpw, String token, GetDataListener dataListener, String tag);
    // 获取账号信息
    public void GetRestaurantUser(Context context, String token, GetDataListener dataListener, String tag);

    // 点菜
    // 登陆商户
    public void LoginRestNotice(Context context, String brandId, String token, GetDataListener dataListener, String tag);
    // 获取店铺加餐台
    public void GetRestaurantAllDesk(Context context, String token, GetDataListener dataListener, String tag);
    // 设置台桌
    public void SetManagDesk(Context context, String deskID, String newArea, String newDeskNo, String newDeskName, String token, GetDataListener dataListener, String tag);
    // 获取开餐台桌
    public void OpenTable(Context context, String deskID, String token, GetDataListener dataListener, String tag);
    // 选择桌台获取旧桌台最近订单信息
    public void GetOldDeskInfo(Context context, String deskID, String token, GetDataListener dataListener, String tag);
    // 获取已选台桌最近订单
    public void GetNowDeskInfo(Context context, String deskID, String token, GetDataListener dataListener, String tag);
    // 获取台桌订单
    public void GetOrderForTable(Context context, String deskID, String token, GetDataListener dataListener, String tag);
    // 换桌换人取消
    public void ChangeTable(Context context, String orderId, String oldTableId, String token, GetDataListener dataListener, String tag);
    // 是否可以无台点菜
    public void GetNotTableOrderInfo(Context context, String token, String brandId, GetDataListener dataListener, String tag);
    // 获取当前店铺餐台列表和最近订单
    public void GetManagDeskList(Context context, String brandId, String token, GetDataListener dataListener, String tag);
    // 获取当前店铺所有自助餐台区域
    public void GetSADeskList(Context context, String token, GetDataListener dataListener, String tag);
    // 呼叫后厨
    public void CallMeal(Context context,  String deskId, String token, GetDataListener dataListener, String tag);
    // 获取自助店铺菜品列表
    public void GetSADishList(Context context, String token, GetDataListener dataListener, String tag);
    // 获取店铺菜品与订单信息
    public void GetRestaurantDishesAndOrderInfo(Context context, String token, GetDataListener dataListener, String tag);
    // 自助下单
    public void SASubmitOrder(Context context, String orderInfo, String deskId,String name,String phone, String token, GetDataListener dataListener, String tag);
    // 获取餐台列表
    public void GetDeskList(Context context, String token, GetDataListener dataListener, String tag);
    // 设置餐台
    public void SetDeskCode(Context context, String tableId, String oldDeskNo, String deskNo, String deskName, String area, String token, GetDataListener dataListener, String tag);
    // 获取餐台数据与最新餐台号
    public void GetDeskCodeList(Context context, String token, GetDataListener dataListener, String tag);
    // 获取店铺菜品分类
    public void GetDishTypeList(Context context, String token, GetDataListener dataListener, String tag);
    // 获取分类下的所有菜品
    public void GetDishTypeDishList(Context context, String typeId, String token, GetDataListener dataListener, String tag);
    // 删除菜品分类
    public void DeleteRestaurantDishType(Context context, String typeId, GetDataListener dataListener, String tag);
    // 下单预览－用于判断餐位费
    public void UnderOrder(Context context, String restaurantId, String dishes,String userName, String userPhone,String token, GetDataListener dataListener, String tag);

    // 店铺是否人员管理权限
    public void GetRestStaffCodeState(Context context, String token, GetDataListener dataListener, String brandId);

    // 设置点菜类型
    public void SetDishTypeList(Context context,String proness,String state,GetDataListener dataListener, String tag);

    // mqtt
    // 登录
    public void MqttLogin(Context context, String id, String token, GetDataListener dataListener ,String tag);
    // 登出
    public void MqttLogout(Context context, String id, String token, GetDataListener dataListener ,String tag);
    // 订阅主题
    public void MqttTopcs(Context context, String id,  String topic, String token, int qos, GetDataListener dataListener ,String tag);
    // 检查云打印二维码通知
    public void PrintQrCodeNotity(Context context, String token, GetDataListener dataListener ,String tag);
    // 判断是否超时
    public void RestKnowOutTime(Context context, String beginTime, String token, GetDataListener dataListener ,String tag);
    // 返回mqtt配置文件
    public void getMqttServerAndPort(Context context, GetDataListener dataListener, String tag);


    // 订单列表
    // 设置菜品分类
    public void SetRestaurantDishType(Context context, String brandId, String restId, String differentialPriceId, String token, GetDataListener dataListener, String tag);
    // 取餐
    public void TakeMeal(Context context, String restaurantId, String orderId, String token, GetDataListener dataListener, String tag);
    // 设置自动打印
    public void SetAutoPrint(Context context, int isAutoPrint, String token, GetDataListener dataListener, String tag);
    // 开启停止接单
    public void SetStopOrder (Context context, String restaurantId, int state, GetDataListener dataListener, String tag);
    // 取消支付
    public void CancelPayment(Context context, String token, GetDataListener dataListener, String tag);
    // 获取银联支付签名
    public void GetChinaUmsPaySign (Context context, String orderId, String token, GetDataListener dataListener, String tag);
    // 取消未支付订单
    public void CancelNotOrder(Context context, String token, GetDataListener dataListener, String tag);
    // 设置自动接单
    public void SetAutoOrder(Context context, String restaurantId, boolean state, GetDataListener dataListener, String tag);
    // 聚合支付后 传返回数值
    public void ChinaUmsPaySuccess (Context context, String orderId, String xmlTip_FmtTxt, String token,GetDataListener dataListener, String tag);
    // 账单列表
    public void PaymentOrderList(Context context,  String restaurantId, String paymentTool, String token, int Type, GetDataListener dataListener, String tag);
    // 取消订单
    public void DeleteOrder(Context context,  String orderId, String reason, String restaurantID,String token, GetDataListener dataListener, String tag);
    // 清除订单
    public void ClearOrderByOrderID(Context context, String orderId, GetDataListener dataListener, String tag);
    // 上传图片
    public void upLoadImage(Context context, String  token, GetDataListener dataListener, String tag);
    // 审核外卖订单
    public void ExamineDeliveryOrder(Context context, String restaurantId,String orderId,String token, GetDataListener dataListener, String tag);
    // 外卖列表
    public void GetDeliveryList(Context context, String pageHeader, String restaurantId,String token, GetDataListener dataListener, String tag);
    // 反馈
    public void feedbackMsg(Context context, String content, String restaurantId, String token, GetDataListener dataListener, String tag);
    // 获取支付方式
    public void GetPayMethods(Context context, String token, GetDataListener dataListener, String tag);
    // 获取银联退款签名
    public void GetChinaUmsRefundSign(Context context, String orderId, String token, GetDataListener dataListener, String tag);
    // 设置餐位费
    public void SetEatInfo(Context context, String orderId, String store, boolean needTable, GetDataListener dataListener, String tag);
    // 根据手机号获取外卖订单
    public void GetDelieryOrderByPhoneNum(Context context, String phone, String restaurantId, String token, GetDataListener dataListener, String tag);

    // 外卖管理
    // 获取外卖配置
    public void GetDeliveryConfigBySA(Context context, String token, GetDataListener dataListener, String tag);
    // 修改菜品状态
    public void EditDishState(Context context, String code,String IsOfftheShelf, GetDataListener dataListener, String tag);
    // 修改店铺备注
    public void EditRestMark(Context context, String deliveryMethod,String hasOnLine,String hasSold, GetDataListener dataListener, String tag);

    // 快捷功能
    // 保存快捷功能
    public void SetQuickMenuInfo(Context context, String menuId, int index, String name, String content, String fileName, GetDataListener dataListener, String tag);
    // 删除快捷菜单
    public void DeleteQuickMenu(Context context, String index, GetDataListener dataListener, String tag);
    // 获取当前店铺快捷功能维护数据
    public void GetQuickMenuInfo(Context context, String token, GetDataListener dataListener, String tag);
    // 上传菜品图片
    public void UploadDishImage(Context context, String fileName, String restaurantId, GetDataListener dataListener, String tag);
    // 浏览快捷功能
    public void GetQuickMenuList(Context context, String token, GetDataListener dataListener, String tag);
    // 获取店铺最近扫码点菜
    public void GetScanHistoryOrder(Context context, String index,String versionId, String token, GetDataListener dataListener, String tag);
    // 搜索店铺最近扫码点菜
    public void SearchScanHistoryOrder(Context context, String keyword, String token, GetDataListener dataListener, String tag);

    // 其他方式支付
    public void OtherPayOrder(Context context, String buinessId, String activityId, String token, GetDataListener dataListener, String tag);
    // 获得店铺活动
    public void GetActivity(Context context, String buinessId, String versionId, GetDataListener dataListener, String tag);
    // 根据手机号搜索预约列表信息
    void GetRestReservationByPhone(Context context, String phoneNumber, String restaurantId, int index, GetDataListener dataListener, String tag);
    // 获取预约列表
    void GetRestReservationList(Context context, String restaurantId, int index, boolean state, GetDataListener dataListener, String tag);
    // 接受预约
    void AcceptRestReservation(Context context, String peopleCount, String orderId, String token, GetDataListener dataListener, String tag);
    // 设置公告
    void CreateAnnouncement(Context context, String restaurantId, String title, String body, String token, GetDataListener dataListener, String tag);
    // 清除公告
    void ClearAnnouncement(Context context, String token, GetDataListener dataListener, String tag);
    // 获取公告
    void GetAnnouncement(Context context, String token, GetDataListener dataListener, String tag);
    // 预约拒绝
    void FailRestReservation(Context context, String orderId, String token, GetDataListener dataListener, String tag);
    // 获取外卖订单
    void GetDeliveryOrder(Context context, String restaurantId, GetDataListener dataListener, String tag);
    // 获得指定商铺的待处理订单列表
    void GetPreOrderList(Context context, String orderId, String show, GetDataListener dataListener, String tag);
    // 获取用户的优惠券
    void GetMemberCoupon(Context context, String restaurantId, String memberPhone, GetDataListener dataListener, String tag);
    // 使用优惠券
    void UseCoupon(Context context, String memberId, String couponId, String orderId, String store, String mark, String token, GetDataListener dataListener, String tag);
    // 获得客户信息
    void GetMemberInfo(Context context, String restaurantId, String memberPhone, GetDataListener dataListener, String tag);
    // 无台点菜获取订单
    void GetScanOrderFromNoTable(Context context, String restaurantId, GetDataListener dataListener, String tag);

    // 生成支付二维码
    void BuildPayQrChannel(Context context, String orderId, String WXAPPID, String WXMERCHANTSID, String WXPAYWINDOWID, String ALIAPPID, String ALIMERCHANTSID, String ALIPAYWINDOWID, String token, GetDataListener dataListener, String tag);

}
