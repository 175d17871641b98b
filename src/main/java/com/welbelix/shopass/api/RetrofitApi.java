package com.welbelix.shopass.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API请求类
 *
 */
public interface RetrofitApi {
    //region
    /**
     * (登陆)
     * @param loginBody
     * @return
     */
    @POST("/Account/Login")
    Call<ResponseBody> Login(@Body RequestBody loginBody);

    /**
     * 查询餐厅订单信息
     * @param payBody
     * @return
     */
    @POST("/Online/Order/GetByPayId")
    Call<ResponseBody> PaymentOrderInfo(@Body RequestBody payBody);


    /**
     * 查询所有的订单信息
     * @param payBody
     * @return
     */
    @POST("/Online/Order/GetListByDate")
    Call<ResponseBody> PaymentOrderList(@Body RequestBody payBody);

    /**
     * 商家发起退款
     * @param payBody
     * @return
     */
    @POST("/Online/OrderRefund")
    Call<ResponseBody> OrderRefund(@Body RequestBody payBody);

    /**
     * 下单,收款接口
     * @param payBody
     * @return
     */
    @POST("/Pay/RequestPay")
    Call<ResponseBody> RequestPay(@Body RequestBody payBody);

    /**
     * 获取支付的信息（扫描的二维码，微信/支付宝）
     * @param payBody
     * @return
     */
    @POST("/Online/order/GetBarCodePay")
    Call<ResponseBody> GetBarOrderCodePay(@Body RequestBody payBody);

    /**
     * 商家二维码支付
     * @param payBody
     * @return
     */
    @POST("Pay/ApplyQrCodePayment")
    Call<ResponseBody> ApplyQrCodePayment(@Body RequestBody payBody);

    /**
     * 商家条形码支付
     * @param payBody
     * @return
     */
    @POST("Order/ApplyBarCodePaymentWithStoredCard")
    Call<ResponseBody> ApplyBarCodePaymentWithStoredCard(@Body RequestBody payBody);

    /**
     * 商家二维码支付-会员储值
     * @param payBody
     * @return
     */
    @POST("Order/ApplyQrCodePaymentWithStoredCard")
    Call<ResponseBody> ApplyQrCodePaymentWithStoredCard(@Body RequestBody payBody);

    /**
     * 会员储值无订单支付
     * @param payBody
     * @return
     */
    @POST("Member/StoredCard/ApplyPaymentNoOrder")
    Call<ResponseBody> ApplyPaymentNoOrder(@Body RequestBody payBody);

    /**
     * 会员充值-条形码
     * @param payBody
     * @return
     */
    @POST("Member/StoredCard/ApplyRechargeBarCode")
    Call<ResponseBody> ApplyRechargeBarCode(@Body RequestBody payBody);

    /**
     * 会员充值-现金
     * @param payBody
     * @return
     */
    @POST("Member/StoredCard/ApplyRechargeCash")
    Call<ResponseBody> ApplyRechargeCash(@Body RequestBody payBody);

    /**
     * 会员充值-二维码
     * @param payBody
     * @return
     */
    @POST("Member/StoredCard/ApplyRechargeQrCode")
    Call<ResponseBody> ApplyRechargeQrCode(@Body RequestBody payBody);

    /**
     * 结帐相关接口-会员储值
     * @param payBody
     * @return
     */
    @POST("Order/ApplyStoredCardPayment")
    Call<ResponseBody> ApplyStoredCardPayment(@Body RequestBody payBody);

    /**
     * 获取餐厅订单汇总
     * @param payBody
     * @return
     */
    @POST("Summary/GetRestaurantOrderSummary")
    Call<ResponseBody> GetBanlace(@Body RequestBody payBody);

    /**
     * 打印条形码，二维码
     * @param payBody
     * @return
     */
    @POST("/Online/Voucher/Payment")
    Call<ResponseBody> GetPrintPaymentInfo(@Body RequestBody payBody);


    /**
     * 包括退款和二维码
     * @param payBody
     * @return
     */
    @POST("/Online/Voucher/All")
    Call<ResponseBody> GetPrintPaymentInfoForAll(@Body RequestBody payBody);

    /**
     * 打印退款凭证
     * @param payBody
     * @return
     */
    @POST("/Online/Voucher/Refund")
    Call<ResponseBody> GetPrintRefundInfo(@Body RequestBody payBody);

    /**
     * 修改配置信息
     * @param payBody
     * @return
     */
    @POST("/REST/SetConfigByKey")
    Call<ResponseBody> SetConfigByKey(@Body RequestBody payBody);

    /**
     * 获取配置信息
     * @param payBody
     * @return
     */
    @POST("/REST/GetConfigByKey")
    Call<ResponseBody> GetConfigByKey(@Body RequestBody payBody);

    /**
     * 获取是否使用打印插件
     * @param payBody
     * @return
     */
    @POST("KbPremeal/UsePluginPrint")
    Call<ResponseBody> UsePluginPrint(@Body RequestBody payBody);
    //endregion


    /***
     * 刷新订单状态
     * @param getScene34OrderInfoById
     * @return
     */
    @POST("Order/GetScene34OrderInfoById")
    Call<ResponseBody> GetScene34OrderInfoById(@Body RequestBody getScene34OrderInfoById);

    /**
     *获取当前餐桌订单信息,用于菜品数量变化，打包，增菜
     * @param getCurrentByTableIdBody
     * @return
     */
    @POST("Order/GetPayingOrderInfoByTableId")
    Call<ResponseBody> GetCurrentByTableId2(@Body RequestBody getCurrentByTableIdBody);

    /**
     * 获取当前餐桌订单信息
     * @param getCurrentByTableIdBody
     * @return
     */
    @POST("Order/GetCurrentByTableId")
    Call<ResponseBody> GetCurrentByTableId(@Body RequestBody getCurrentByTableIdBody);


    /**
     *合并买单
     * @param getCurrentByTableIdBody
     * @return
     */
    @POST("Order/GetPayingOrderInfoBySaOrder")
    Call<ResponseBody> GetPayingOrderInfoBySaOrde(@Body RequestBody getCurrentByTableIdBody);

    /**
     *获取历史订单信息
     * @param getCurrentByTableIdBody
     * @return
     */
    @POST("Order/GetHositoryByTableId")
    Call<ResponseBody> GetHositoryByTableId(@Body RequestBody getCurrentByTableIdBody);


    /**
     *  手动绑定外卖订单对应的店内订单
     * @param orderToRestBody
     * @return
     */
    @POST("Takeaway/OrderToRest")
    Call<ResponseBody> OrderToRest(@Body RequestBody orderToRestBody);

     /**
     * 完成订单
     * @param orderCompletionBody
     * @return
     */
     @POST("Order/OrderZeroMoneyCheckout")
    Call<ResponseBody> OrderZeroMoneyCheckout(@Body RequestBody orderCompletionBody);

    /**
     * 商家档口查询
     * @param getSADeskListBody
     * @return
     */
    @POST("Order/GetSADeskList")
    Call<ResponseBody> GetSADeskList(@Body RequestBody getSADeskListBody);


    /**
     * 获取商家菜品
     * @param getSADishBody
     * @return
     */
    @POST("Dish/GetSADish")
    Call<ResponseBody> GetSADish(@Body RequestBody getSADishBody);


    /**
     * 获取所有菜品
     * @param getSADishBody
     * @return
     */
    @POST("Dish/GetRestDishList")
    Call<ResponseBody> GetRestDishList(@Body RequestBody getSADishBody);


    /**
     * 获取所有套餐
     * @param getSADishBody
     * @return
     */
    @POST("Dish/GetRestaurantDish")
    Call<ResponseBody> GetRestaurantDish(@Body RequestBody getSADishBody);

    /**
     * 设置不参与优惠(费用不参与折扣或不参与积分)
     * @param setNotDiscountDishBody
     * @return
     */
    @POST("Dish/SetNotDiscountDish")
    Call<ResponseBody> SetNotDiscountDish(@Body RequestBody setNotDiscountDishBody);

    /**
     * 取消设置不参与优惠(费用不参与折扣或不参与积分)
     * @param delNotDiscountDishBody
     * @return
     */
    @POST("Dish/DelNotDiscountDish")
    Call<ResponseBody> DelNotDiscountDish(@Body RequestBody delNotDiscountDishBody);


    /**
     * 查询不参与优惠菜品
     * @param getNotDiscontDishBody
     * @return
     */
    @POST("Dish/GetNotDiscontDish")
    Call<ResponseBody> GetNotDiscontDish(@Body RequestBody getNotDiscontDishBody);

    /**
     * 设置简称
     * @param getSetOtherNameBody
     * @return
     */
    @POST("Dish/SetOtherName")
    Call<ResponseBody> SetOtherName(@Body RequestBody getSetOtherNameBody);

    /**
     * 口碑订单退款
     * @param orderRefundBody
     * @return
     */
    @POST("KbPremeal/OrderRefund")
    Call<ResponseBody> KBorderRefund(@Body RequestBody orderRefundBody);

    /**
     * 获取当前接单状态
     * @param payBody
     * @return
     */
    @POST("Online/CheckState")
    Call<ResponseBody> CheckState(@Body RequestBody payBody);


    //region ==============口碑闪吃相关========================================================================

    /**
     * 设置口碑混点是否启用
     * @param payBody
     * @return
     */
    @POST("KbPremeal/SetKbIsScanVerify")
    Call<ResponseBody> SetKbIsScanVerify(@Body RequestBody payBody);

    /**
     * 设置是否出单
     * @param payBody
     * @return
     */
    @POST("KbPremeal/SetIsAutoAccept")
    Call<ResponseBody> SetIsAutoAccept(@Body RequestBody payBody);

    /**
     * 设置是否由插件打印口碑订单
     * @param payBody
     * @return
     */
    @POST("KbPremeal/SetIsPrintByPlugin")
    Call<ResponseBody> SetIsPrintByPlugin(@Body RequestBody payBody);

    /**
     * 商家口碑分区
     * @param payBody
     * @return
     */
    @POST("KbPremeal/SetSAKoubeiDish")
    Call<ResponseBody> SetSAKoubeiDish(@Body RequestBody payBody);

    /**
     * 获取口碑闪吃订单
     * @param payBody
     * @return
     */
    @POST("KbPremeal/GetKouBeiPreOrderList")
    Call<ResponseBody> GetKouBeiPreOrderList(@Body RequestBody payBody);

    /**
     * 改变口碑闪吃订单
     * @param payBody
     * @return
     */
    @POST("KbPremeal/ChangeOrder")
    Call<ResponseBody> KbChangeOrder(@Body RequestBody payBody);

    /**
     * 取得口碑闪吃当前订单详细
     * @param payBody
     * @return
     */
    @POST("KbPremeal/GetOrderDetail")
    Call<ResponseBody> KbGetOrderDetail(@Body RequestBody payBody);

    /**
     * 闪吃扫码核销口碑订单
     * @param payBody
     * @return
     */
    @POST("KbPremeal/AutoWriteOff")
    Call<ResponseBody> AutoWriteOff(@Body RequestBody payBody);

    /**
     * 闪吃扫码核销口碑订单
     * @param payBody
     * @return
     */
    @POST("KbPremeal/AutoWriteOffRest")
    Call<ResponseBody> AutoWriteOffRest(@Body RequestBody payBody);


    /**
     * 查询口碑闪吃预点单商家订单号
     * @param saOrderNoBody
     * @return
     */
    @POST("KbPremeal/SearchKouBeiPreOrder")
    Call<ResponseBody> SearchKouBeiPreOrder(@Body RequestBody saOrderNoBody);

    /**
     * 获取口碑闪吃商家菜单
     * @param getSADishBody
     * @return
     */
    @POST("KbPremeal/GetSADishForKouBei")
    Call<ResponseBody> GetSADishForKouBei(@Body RequestBody getSADishBody);
    /**
     * 获取口碑配置
     * BrandId
     * @param aliKouBeiConfigBody
     * @return
     */
    @POST("KbPremeal/GetAllConfig")
    Call<ResponseBody> GetAllConfig(@Body RequestBody aliKouBeiConfigBody);


//**************************VIP*****************************************************************************************************

    /**
     * 修改会员密码
     * @param loginBody
     * @return
     */
    @POST("Account/ModifyMemberPassword")
    Call<ResponseBody> ModifyMemberPassword(@Body RequestBody loginBody);

    /**
     * 搜索并注册
     * @param searchAndRegisterBody
     * @return
     */
    @POST("Member/SearchAndRegister")
    Call<ResponseBody> SearchAndRegister(@Body RequestBody searchAndRegisterBody);

    /**
     * 获取会员记录
     * @param searchAndRegisterBody
     * @return
     */
    @POST("Member/SearchByMemberId")
    Call<ResponseBody> SearchByMemberId(@Body RequestBody searchAndRegisterBody);

    /**
     * 通过手机号查询
     * @param searchAndRegisterBody
     * @return
     */
    @POST("Member/SearchByPhone")
    Call<ResponseBody> SearchByPhone(@Body RequestBody searchAndRegisterBody);

    /**
     * 发送会员验证码
     * @param sendVerifyCodeBody
     * @return
     */
    @POST("Member/SendVerifyCode")
    Call<ResponseBody> SendVerifyCode(@Body RequestBody sendVerifyCodeBody);

    /**
     * 获取积分数据
     * @param GetAllRecordBody
     * @return
     */
    @POST("Member/Integral/GetAllRecord")
    Call<ResponseBody> GetAllRecord(@Body RequestBody GetAllRecordBody);

    /**
     * 设置当前订单优惠券
     * @param SetCurrentOrderCouponBody
     * @return
     */
    @POST("Order/SetCurrentOrderCoupon")
    Call<ResponseBody> SetCurrentOrderCoupon(@Body RequestBody SetCurrentOrderCouponBody);

    /**
     * 获取会员卡内记录
     * @param getStoredRecordsBody
     * @return
     */
    @POST("Member/StoredCard/GetStoredRecords")
    Call<ResponseBody> GetStoredRecords(@Body RequestBody getStoredRecordsBody);

    /**
     * 获取充值档次
     * @param payBody
     * @return
     */
    @POST("Member/StoredCard/GetStoredStalls")
    Call<ResponseBody> GetStoredStalls(@Body RequestBody payBody);

    /**
     * 获取标签
     * @param payBody
     * @return
     */
    @POST("Member/Tags/GetList")
    Call<ResponseBody> GetList(@Body RequestBody payBody);

    /**
     * 使用扣减
     * @param consumeBody
     * @return
     */
    @POST("Member/Integral/Consume")
    Call<ResponseBody> Consume(@Body RequestBody consumeBody);

    /**
     * 绑定会员
     * @param consumeBody
     * @return
     */
    @POST("Order/BindMember")
    Call<ResponseBody> BindMember(@Body RequestBody consumeBody);

    /**
     * 获取多档折扣
     * @param getEnables
     * @return
     */
    @POST("Member/Grade/GetEnables")
    Call<ResponseBody> GetEnables(@Body RequestBody getEnables);

    /**
     * 修改多档进行折扣操作
     * @param modify
     * @return
     */
    @POST("Member/Grade/Modify")
    Call<ResponseBody> Modify(@Body RequestBody modify);

    /**
     * 会员升级记录
     * @param getGradeRecords
     * @return
     */
    @POST("Member/Grade/GetGradeRecords")
    Call<ResponseBody> GetGradeRecords(@Body RequestBody getGradeRecords);

    /**
     * 修改会员信息
     * @param modifyMember
     * @return
     */
    @POST("Member/Modify")
    Call<ResponseBody> ModifyMember(@Body RequestBody modifyMember);

    /**
     * 请求弹框
     * @param getTopic
     * @return
     */
    @POST("Rest/GetTopicByRestIdAndUserId")
    Call<ResponseBody> GetTopic(@Body RequestBody getTopic);

    /**
     * 修改支付密码
     * @param modifyPayPassword
     * @return
     */
    @POST("Rest/ModifyPayPassword")
    Call<ResponseBody> ModifyPayPassword(@Body RequestBody modifyPayPassword);

    /**
     * 修改接单密码
     * @param modifyPayPassword
     * @return
     */
    @POST("Rest/ModifyOrderPwd")
    Call<ResponseBody> ModifyOrderPwd(@Body RequestBody modifyPayPassword);

    /**
     * 获取会员充值记录
     * @param getConsumerRecordsInRest
     * @return
     */
    @POST("Member/GetConsumerRecordsInRest")
    Call<ResponseBody> GetConsumerRecordsInRest(@Body RequestBody getConsumerRecordsInRest);

    /**
     * 获取配置信息
     * @param getConfig
     * @return
     */
    @POST("/Rest/GetConfig")
    Call<ResponseBody> GetConfig(@Body RequestBody getConfig);


//**********************************************************************************************************

    /**
     * 验证短信验证码
     * @param checkPhoneCodeFindPassword
     * @return
     */
    @POST("Account/CheckPhoneCodeFindPassword")
    Call<ResponseBody> CheckPhoneCodeFindPassword(@Body RequestBody checkPhoneCodeFindPassword);

    /**
     * 找回密码
     * @param findPassward
     * @return
     */
    @POST("Account/FindPassword")
    Call<ResponseBody> FindPassword(@Body RequestBody findPassward);

    /**
     * 发送验证码
     * @param sendPhoneCodeFindPassword
     * @return
     */
    @POST("Account/SendPhoneCodeFindPassword")
    Call<ResponseBody> SendPhoneCodeFindPassword(@Body RequestBody sendPhoneCodeFindPassword);


    /**
     * 获取优惠券
     * @param getUseVoucherBody
     * @return
     */
    @POST("Member/Coupon/GetUseVoucher")
    Call<ResponseBody> GetUseVoucher(@Body RequestBody getUseVoucherBody);


    /**
     * 使用优惠券
     * @param useTicketBody
     * @return
     */
    @POST("Member/Coupon/UseTicket")
    Call<ResponseBody> UseTicket(@Body RequestBody useTicketBody);

    /**
     * 已使用优惠券
     * @param purchaseBody
     * @return
     */
    @POST("Member/Coupon/GetUsedVoucher")
    Call<ResponseBody> GetUsedVoucher(@Body RequestBody purchaseBody);


    /**
     * 优惠券详情
     * @param getCouponDetailBody
     * @return
     */
    @POST("Member/Coupon/GetCouponDetail")
    Call<ResponseBody> GetCouponDetail(@Body RequestBody getCouponDetailBody);

    /**
     * 获取所有优惠券
     * @param getAllVoucherBody
     * @return
     */
    @POST("Member/Coupon/GetAllVoucher")
    Call<ResponseBody> GetAllVoucher(@Body RequestBody getAllVoucherBody);


    /**
     * 获取所有无法使用优惠券
     * @param getCannotUseVoucherBody
     * @return
     */
    @POST("Member/Coupon/GetCannotUseVoucher")
    Call<ResponseBody> GetCannotUseVoucher(@Body RequestBody getCannotUseVoucherBody);


    /**
     * 获取配置信息
     * @param getConfigByIdBody
     * @return
     */
    @POST("Rest/GetConfigById")
    Call<ResponseBody> GetConfigById(@Body RequestBody getConfigByIdBody);

    /**
     * 获取验证码
     * @param verificationCodeBody
     * @return
     */
    @POST("Member/VerificationCode")
    Call<ResponseBody> VerificationCode(@Body RequestBody verificationCodeBody);

    /**
     * 商家打印订单
     * @param printOrderBody
     * @return
     */
    @POST("Takeaway/PrintOrder")
    Call<ResponseBody> PrintOrder(@Body RequestBody printOrderBody);

    /**
     * 设置菜品是否参与折扣
     * @param setIsDiscountableBody
     * @return
     */
    @POST("Dish/SetIsDiscountable")
    Call<ResponseBody> SetIsDiscountable(@Body RequestBody setIsDiscountableBody);

    /**
     * 绑定二维码
     * @param bindGoodsQrCodeBody
     * @return
     */
    @POST("Rest/BindQrCodeByUrl")
    Call<ResponseBody> BindQrCodeByUrl(@Body RequestBody bindGoodsQrCodeBody);


    /**
     * 获取二维码信息
     * @param bindGoodsQrCodeBody
     * @return
     */
    @POST("Rest/GetQrCodeInfoByUrl")
    Call<ResponseBody> GetQrCodeInfoByUrl(@Body RequestBody bindGoodsQrCodeBody);

    /**
     * 绑定二维码
     * @param bindGoodsQrCodeBody
     * @return
     */
    @POST("Rest/BindGoodsQrCode")
    Call<ResponseBody> BindGoodsQrCode(@Body RequestBody bindGoodsQrCodeBody);


    /**
     * 取消绑定二维码信息
     * @param unbindGoodsQrCodeBody
     * @return
     */
    @POST("Rest/UnbindGoodsQrCode")
    Call<ResponseBody> UnbindGoodsQrCode(@Body RequestBody unbindGoodsQrCodeBody);


    /**
     * 享美(外卖)请求下单
     * @param placeBody
     * @return
     */
    @POST("PreOrder/Place")
    Call<ResponseBody> Place(@Body RequestBody placeBody);

    /**
     * 享美(外卖)取消单
     * @param placeBody
     * @return
     */
    @POST("PreOrder/Close")
    Call<ResponseBody> PreOrderClose(@Body RequestBody placeBody);

    /**
     * 查看外卖订单列表信息
     * @param preOrderListBody
     * @return
     */
    @POST("PreOrder/GetPreOrderList")
    Call<ResponseBody> GetPreOrderList(@Body RequestBody preOrderListBody);


    /**
     * 获取外卖订单详情
     * @param preOrderListBody
     * @return
     */
    @POST("PreOrder/GetPreOrderById")
    Call<ResponseBody> GetPreOrderById(@Body RequestBody preOrderListBody);

    /**扫码开桌
     * @param payBody
     * @return
     */

    @POST("Order/OpenTable")
    Call<ResponseBody> OpenTable(@Body RequestBody payBody);

    /**
     * 挂单
     * @param hangDishOrderBody
     * @return
     */
    @POST("Order/HangDishOrder")
    Call<ResponseBody> HangDishOrder(@Body RequestBody hangDishOrderBody);


    /**
     * 外卖订单列表
     * @param hangDishOrderBody
     * @return
     */
    @POST("TakeOut/GetOrderList")
    Call<ResponseBody> GetSellOutList(@Body RequestBody hangDishOrderBody);


    /**
     * 图片上传
     * @param saveDishImageBody
     * @return
     */
    @POST("Dish/SaveDishImage")
    Call<ResponseBody> SaveDishImage(@Body RequestBody saveDishImageBody);

    /**
     * 是否是智能点菜失败的订单
     * @param changeDeliveryStateBody
     * @return
     */
    @POST("TakeOut/ChangeDeliveryState")
    Call<ResponseBody> ChangeDeliveryState(@Body RequestBody changeDeliveryStateBody);

    /**
     * 修改订单信息
     * @param changeOrderBody
     * @return
     */
    @POST("TakeOut/ChangeOrder")
    Call<ResponseBody> ChangeOrder(@Body RequestBody changeOrderBody);

    /**
     * 档口点击分区订单详情
     * @param orderDetailBody
     * @return
     */
    @POST("TakeOut/GetOrderDetail")
    Call<ResponseBody> GetOrderDetail(@Body RequestBody orderDetailBody);

    /**
     * 打印外卖订单
     * @param orderDetailBody
     * @return
     */
    @POST("TakeOut/PrintOrder")
    Call<ResponseBody> PrintSellOutOrder(@Body RequestBody orderDetailBody);


    /**
     *  按订单状态获取外卖订单列表
     * @param getOrderListByStateBody
     * @return
     */
    @POST("TakeOut/GetOrderListByState")
    Call<ResponseBody> GetOrderListByState(@Body RequestBody getOrderListByStateBody);

    /**
     * 提交订单
     * @param kbPrintBody
     * @return
     */
    @POST("Order/BoxSubmitOrder")
    Call<ResponseBody> BoxSubmitOrder(@Body RequestBody kbPrintBody);

    //*************************************************************************************************************************************//


}
