/*
 * Builds the app's remote requests, one method per server operation, and passes each one to a
 * request executor along with a BaseFinal.GetDataListener, an expected result type and a
 * caller-supplied tag string; no method returns a value. The older calls first reset the shared
 * hashMap and ajaxParams through SetJaxParams and then fill the map. They wrap it in a
 * RequestModel named by setMethod, encrypt its Gson JSON with AESUtils into one form field called
 * param, and post it through BaseFinal to interfaceUrl. The newer calls build a fresh local map,
 * send it as a UTF-8 JSON body through the service from RetrofitBuid.getInstance(), and hand the
 * Call to RetrofitRequetUntil. A few calls post plain form fields to PUSHURL through
 * HttpsBaseFinal. Many newer calls read the brand id from the member user held by AppContext, so
 * that user must be set before they run.
 */
package com.welbelix.shopass.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.httpsmodel.DinnerOrder;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.TakeoutGetOrderListByStateOutput;
import com.welbelix.shopass.model.APPDisCountDetail;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.AlipayScan;
import com.welbelix.shopass.model.AllOrderType;
import com.welbelix.shopass.model.AllVouchers;
import com.welbelix.shopass.model.AnnounceModel;
import com.welbelix.shopass.model.AppPreOrderDetailDTO;
import com.welbelix.shopass.model.AppPreOrderTitleDTO;
import com.welbelix.shopass.model.BalanceList;
import com.welbelix.shopass.model.ChangeTableManagerModel;
import com.welbelix.shopass.model.ClassTypeModel;
import com.welbelix.shopass.model.CrmApiStoredStalls;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.DeliveryConfigSADTO;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.model.DeskModel;
import com.welbelix.shopass.model.DishInfo;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.model.FileImageModel;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.HangUnderModel;
import com.welbelix.shopass.model.IpAndPort;
import com.welbelix.shopass.model.KebPremealSetSAKoubeiDishInput;
import com.welbelix.shopass.model.LoginModel;
import com.welbelix.shopass.model.MainModel;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.MemberDetailBaseDTO;
import com.welbelix.shopass.model.MemberGetGradeRecordsOutput;
import com.welbelix.shopass.model.MemberGetMemberConsumerRecordsOutput;
import com.welbelix.shopass.model.MemberRecordBackModel;
import com.welbelix.shopass.model.MessageState;
import com.welbelix.shopass.model.NotDiscountDishDto;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.OrderByPayFisrst;
import com.welbelix.shopass.model.PayListAcceptModel;
import com.welbelix.shopass.model.QuickEditFoodModel;
import com.welbelix.shopass.model.QuickMenuType;
import com.welbelix.shopass.model.RADishType;
import com.welbelix.shopass.model.RA_PaymentVoucher;
import com.welbelix.shopass.model.RA_RefundVoucher;
import com.welbelix.shopass.model.RA_VoucherAll;
import com.welbelix.shopass.model.RequestModel;
import com.welbelix.shopass.model.RestPayConfigDTO;
import com.welbelix.shopass.model.RestReservationAppListDTO;
import com.welbelix.shopass.model.SAJurDTO;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.model.ShowBindDTO;
import com.welbelix.shopass.model.ShowQRCodeDTO;
import com.welbelix.shopass.model.SignedModel;
import com.welbelix.shopass.model.StatisticsMemApiMemberIntegralRecord;
import com.welbelix.shopass.model.SuperApiMemberTag;
import com.welbelix.shopass.model.TableManagerModel;
import com.welbelix.shopass.model.UpDataModel;
import com.welbelix.shopass.model.VerificationCodeModel;
import com.welbelix.shopass.model.ViewVoucherDTO;
import com.welbelix.shopass.model.VipUp;
import com.welbelix.shopass.model.Voucher;
import com.welbelix.shopass.model.VoucherUsedModel;
import com.welbelix.shopass.model.WaiterLists;
import com.welbelix.shopass.modeldiancai.ClelarInfo;
import com.welbelix.shopass.modeldiancai.FailureDish;
import com.welbelix.shopass.modeldiancai.SAOrderDTO;
import com.welbelix.shopass.modeldiancai.SATableArea;
import com.welbelix.shopass.until.AESUtils;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.HttpsBaseFinal;
import com.welbelix.shopass.until.RetrofitRequetUntil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.tsz.afinal.http.AjaxParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Server implement 实现类
 */
public class Api implements Server {

    /**
     * Endpoint for MqttLogin, MqttLogout, MqttTopcs and getMqttServerAndPort. It is built from
     * Config.SERVER in the field initializer, so each instance keeps the value Config.SERVER had
     * when that instance was created, while UploadDishImage reads Config.SERVER again on every
     * call.
     */
    private final String PUSHURL = Config.SERVER + "/Visitor";

    /**
     * Target address of every encrypted call that posts through BaseFinal. It is assigned only in
     * the constructor, so one instance always talks to one address.
     */
    private String interfaceUrl ;
    /**
     * Address used only by upLoadImage. UploadDishImage builds its own URL from Config.SERVER
     * instead.
     */
    private String picUpUrlString ;

    /**
     * Parameter map shared by all encrypted calls. SetJaxParams clears it, so each such method
     * must call SetJaxParams before its first put, or keys left by the previous request would go
     * out again. It holds only String values, which is why ints and booleans are turned into text
     * before they are stored.
     */
    private HashMap<String, String> hashMap;
    /**
     * Form for the current BaseFinal or HttpsBaseFinal post. SetJaxParams assigns a new instance
     * for each request instead of clearing the old one, so a form already passed to an earlier
     * call is not touched by the next call.
     */
    private AjaxParams ajaxParams;
    /**
     * Serializer reused for every RequestModel on the encrypted path. The JSON-body methods create
     * their own new Gson for each call instead.
     */
    private Gson gson;

    /**
     * 构造传入接口地址
     */
    public Api(String appKey, String interfaceUrl, String picUpUrlString) {
        // The map and serializer are created here, once per instance, because every encrypted
        // method writes into hashMap and calls gson without checking for null.
        this.interfaceUrl = interfaceUrl;
        this.picUpUrlString = picUpUrlString;
        hashMap = new HashMap<>();
        gson = new Gson();
    }

    /**
     * 初始化接口参数
     */
    private void SetJaxParams() {
        // Replacing the form while clearing the map in place means both start empty for the
        // request being built. The encrypted string from the previous call was already computed
        // before that method returned, so the clear cannot reach it.
        ajaxParams = new AjaxParams();
        hashMap.clear();
    }

    /**
     * Sends only the phone number, under the key Phone, to the SendPhoneCodeFindPassword service
     * method, with HttpsDataResult as the result type.
     */
    @Override
    public void SendPhoneCodeFindPassword(Context context, String Phone, BaseFinal.GetDataListener getDataListener, String TAG) {
        // A raw HashMap lets one body mix strings, numbers, booleans, lists and nested objects.
        // Gson writes it as a flat JSON object, and under its default settings a null value, such
        // as a null Phone, is left out of the JSON instead of being written as null.
        Map retroMap = new HashMap();
        retroMap.put("Phone", Phone);
        // Every JSON-body method builds its request this way: the map becomes JSON text, and the
        // application/json; charset=utf-8 media type makes OkHttp encode any non-ASCII text as
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        // The service object comes from the RetrofitBuid singleton. Calling its method only
        // creates the Call; nothing has been sent yet at this point.
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SendPhoneCodeFindPassword(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        // A new RetrofitRequetUntil is made for each request with the caller's Context. It
        // receives the unexecuted Call, the result class, the listener and TAG, which together
        // finish the request.
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Same body as SendPhoneCodeFindPassword plus a Code key, for example
     * {"Code":"1234","Phone":"..."}. The key order in the JSON follows HashMap iteration, not the
     * order of the put calls, so no code should depend on it.
     */
    @Override
    public void CheckPhoneCodeFindPassword(Context context, String Code, String Phone, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("Code", Code);
        retroMap.put("Phone", Phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().CheckPhoneCodeFindPassword(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Unlike the two reset calls above, the result type here is LoginModel rather than
     * HttpsDataResult. NewPassword goes into the JSON exactly as given; this method does no
     * hashing or encryption of its own.
     */
    @Override
    public void FindPassword(Context context, String Phone, String NewPassword
            , BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("Phone", Phone);
        retroMap.put("NewPassword", NewPassword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().FindPassword(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, LoginModel.class, getDataListener, TAG);

    }

    /**
     * Sends UserID with the old and new passwords to the service method ModifyMemberPassword. The
     * Java name differs from the service name, so look for ModifyMemberPassword when following
     * this call to the server interface.
     */
    @Override
    public void changePw(Context context, String UserID, String OriginalPassword, String NewPassword, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("UserID", UserID);
        retroMap.put("OriginalPassword", OriginalPassword);
        retroMap.put("NewPassword", NewPassword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ModifyMemberPassword(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * First of the encrypted calls. The same steps repeat through the class, and only the keys,
     * the model's method name, the result type and the executor method change between them.
     */
    @Override
    public void GetDeskList(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        // Must run first: it empties the shared map and provides a new form. Without it, keys from
        // the previous encrypted call would be serialized into this request as well.
        SetJaxParams();
        hashMap.put("RID", RID);
        // Every encrypted call posts to the same interfaceUrl, so the name passed to setMethod,
        // here GetDeskList, is what tells the requests apart.
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("GetDeskList");
        // The shared gson serializes the whole model, and AESUtils.Encrypt turns that JSON into
        // the single form value param. None of the keys travel as separate form fields.
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        // BaseFinal gets the address, the form, MainModel as the result class, the listener and
        // the caller's type string unchanged.
        baseFinal.excult(interfaceUrl, ajaxParams, MainModel.class, getDataListener, type);
    }

    /**
     * Skips the RequestModel and encryption: imgStream and the fixed text "true" for isAndroid go
     * straight into the form and are posted to picUpUrlString. SetJaxParams is still called so
     * that the form starts empty.
     */
    @Override
    public void upLoadImage(Context context, String imgStream, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        ajaxParams.put("imgStream", imgStream);
        ajaxParams.put("isAndroid", "true");
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(picUpUrlString, ajaxParams, FileImageModel.class, getDataListener, type);
    }

    /**
     * The server operation named in the model is CreateLogInfo, not feedbackMsg. Remarks and
     * FilePath are sent as given, and the result class is DataResult.
     */
    @Override
    public void feedbackMsg(Context context, String Remarks, String RID, String FilePath, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("Remarks", Remarks);
        hashMap.put("RID", RID);
        hashMap.put("FilePath", FilePath);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("CreateLogInfo");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Built exactly like the other encrypted calls, but completed with excultNoCirce instead of
     * excult. Version is sent as text, and UpDataModel is the result class.
     */
    @Override
    public void CheckUpdate(Context context, String Version, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("Version", Version);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("CheckUpdate");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excultNoCirce(interfaceUrl, ajaxParams, UpDataModel.class, getDataListener, type);
    }

    /**
     * The reply is a list, so a Gson TypeToken records List<ClassTypeModel> together with its
     * element type. Passing List.class instead would lose the element type, and Gson would then
     * produce maps rather than ClassTypeModel objects.
     */
    @Override
    public void GetDishTypeList(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("RID", RID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("GetDishTypeList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        // The empty anonymous subclass is what lets TypeToken read the generic type at runtime;
        // getType() returns a Type, which selects the Type overload of excult.
        Type use = new TypeToken<List<ClassTypeModel>>() {
        }.getType();
        baseFinal.excult(interfaceUrl, ajaxParams, use, getDataListener, type);
    }

    /**
     * The CustomDtos argument is sent under the key DishType, so the parameter name and the wire
     * key differ. Because the map holds only strings, any structured list must already be
     * serialized to text by the caller. The result class is AllOrderType.
     */
    @Override
    public void SetDishTypeList(Context context, String RID, String CustomDtos, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("RID", RID);
        hashMap.put("DishType", CustomDtos);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("SetDishTypeList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, AllOrderType.class, getDataListener, type);
    }

    /**
     * DishList is a preformatted string inside the encrypted JSON, so it appears as a quoted
     * string, not a nested array. For example, "[1,2]" is written as "DishList":"[1,2]" with its
     * quotes escaped by gson.
     */
    @Override
    public void SetRestaurantDishType(Context context, String DishList, String DishesTypeName, String RID, String ID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("DishList", DishList);
        hashMap.put("DishesTypeName", DishesTypeName);
        hashMap.put("RID", RID);
        hashMap.put("ID", ID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("SetRestaurantDishType");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Only ID is sent, with no RID alongside it; DataResult is the result class.
     */
    @Override
    public void DeleteRestaurantDishType(Context context, String ID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("ID", ID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("DeleteRestaurantDishType");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Returns an AnnounceModel for the given RID. CreateAnnouncement and ClearAnnouncement send
     * the same RID key.
     */
    @Override
    public void GetAnnouncement(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("RID", RID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("GetAnnouncement");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, AnnounceModel.class, getDataListener, type);
    }

    /**
     * The key Titile is written into the payload exactly as spelled, so renaming it would change
     * what is sent. StopTime is passed through as text with no parsing or format check here.
     */
    @Override
    public void CreateAnnouncement(Context context, String RID, String Titile, String Content, String StopTime, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("RID", RID);
        hashMap.put("Titile", Titile);
        hashMap.put("Content", Content);
        hashMap.put("StopTime", StopTime);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("CreateAnnouncement");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * State is sent as a string next to ID. The result is captured as List<EXDish>, the same
     * element type that BindGoodsQrCode sends back in its Dishes list.
     */
    @Override
    public void GetDishTypeDishList(Context context, String ID, String State, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("ID", ID);
        hashMap.put("State", State);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("GetDishTypeDishList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        Type use = new TypeToken<List<EXDish>>() {
        }.getType();
        baseFinal.excult(interfaceUrl, ajaxParams, use, getDataListener, type);
    }

    /**
     * Sends RID alone; the expected result is a List<QuickMenuType>, captured by a TypeToken like
     * the other list replies.
     */
    @Override
    public void GetQuickMenuList(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("RID", RID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("GetQuickMenuList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        Type use = new TypeToken<List<QuickMenuType>>() {
        }.getType();
        baseFinal.excult(interfaceUrl, ajaxParams, use, getDataListener, type);
    }

    /**
     * Unencrypted like upLoadImage, but the image travels under imgContent together with DishID.
     * The URL is built from Config.SERVER on each call instead of using picUpUrlString.
     * FileImageModel is the result class in both image uploads.
     */
    @Override
    public void UploadDishImage(Context context, String imgStream, String DishID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        ajaxParams.put("DishID", DishID);
        ajaxParams.put("imgContent", imgStream);
        ajaxParams.put("isAndroid", "true");
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(Config.SERVER + "/UploadAppImage/DishImage", ajaxParams, FileImageModel.class, getDataListener, type);
    }

    /**
     * Fetches one quick menu by QID, with QuickEditFoodModel as the result class; SetQuickMenuInfo
     * sends the same QID key back when saving.
     */
    @Override
    public void GetQuickMenuInfo(Context context, String QID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("QID", QID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("GetQuickMenuInfo");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, QuickEditFoodModel.class, getDataListener, type);
    }

    /**
     * Deletes by QID only; the form carries no RID.
     */
    @Override
    public void DeleteQuickMenu(Context context, String QID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("QID", QID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("DeleteQuickMenu");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * ManNum is an int turned into text for the string map, so 4 becomes "4". DishesOrderList is a
     * preformatted string. The result type is String.class rather than a model class.
     */
    @Override
    public void SetQuickMenuInfo(Context context, String RID, int ManNum, String Name, String QID, String DishesOrderList, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("RID", RID);
        hashMap.put("ManNum", ManNum + "");
        hashMap.put("Name", Name);
        hashMap.put("DishesOrderList", DishesOrderList);
        hashMap.put("QID", QID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("SetQuickMenuInfo");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, String.class, getDataListener, type);
    }

    /**
     * Sends RID under GetDeskCodeList; the result type List<ShowBindDTO> is also used by
     * GetRestStaffCodeState.
     */
    @Override
    public void GetDeskCodeList(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetDeskCodeList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<ShowBindDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Identifies the order by OID and DeskID and records the acting UserID. ExStepID comes from
     * the caller; unlike the encrypted SASubmitOrder, no step id is generated here.
     */
    @Override
    public void DeleteOrder(Context context, String OID, String DeskID, String UserID, String ExStepID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("ExStepID", ExStepID);
        hashMap.put("OID", OID);
        hashMap.put("DeskID", DeskID);
        hashMap.put("UserID", UserID);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("DeleteOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Same four keys as DeleteOrder plus DishIDList, a preformatted string listing the dishes,
     * under the server operation UnderOrder.
     */
    @Override
    public void UnderOrder(Context context, String OID, String DeskID, String UserID, String ExStepID, String DishIDList, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        hashMap.put("ExStepID", ExStepID);
        hashMap.put("OID", OID);
        hashMap.put("DeskID", DeskID);
        hashMap.put("UserID", UserID);
        hashMap.put("DishIDList", DishIDList);
        RequestModel model = new RequestModel(hashMap);
        model.setMethod("UnderOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Sends RID and expects a WaiterLists object instead of a list TypeToken.
     */
    @Override
    public void GetRestaurantUser(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetRestaurantUser");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, WaiterLists.class, getDataListener, type);
    }

    /**
     * Sends both UID and RID; TableManagerModel is the result class.
     */
    @Override
    public void GetManagDeskList(Context context, String UID, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("UID", UID);
        hashMap.put("RID", RID);
        model.setMethod("GetManagDeskList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, TableManagerModel.class, getDataListener, type);
    }

    /**
     * IsAll is sent as text, not as a boolean. UID and UserID are separate keys, so two user ids
     * travel in one request. The result class is ChangeTableManagerModel.
     */
    @Override
    public void SetManagDesk(Context context, String ListDID, String IsAll, String UID, String UserID, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("ListDID", ListDID);
        hashMap.put("IsAll", IsAll);
        hashMap.put("UID", UID);
        hashMap.put("UserID", UserID);
        hashMap.put("RID", RID);
        model.setMethod("SetManagDesk");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, ChangeTableManagerModel.class, getDataListener, type);
    }

    /**
     * Sends only RID; the result class is DataResult, the same as CreateAnnouncement.
     */
    @Override
    public void ClearAnnouncement(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("ClearAnnouncement");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The only key sent is DeskID, under the server operation ClearOrderByOrderID.
     */
    @Override
    public void ClearOrderByOrderID(Context context, String DeskID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("DeskID", DeskID);
        model.setMethod("ClearOrderByOrderID");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The result is captured as List<DeskModel> through an inline TypeToken.
     */
    @Override
    public void GetRestaurantAllDesk(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetRestaurantAllDesk");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<DeskModel>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends DishID and OID together under the server operation EditDishState.
     */
    @Override
    public void EditDishState(Context context, String DishID, String OID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("DishID", DishID);
        hashMap.put("OID", OID);
        model.setMethod("EditDishState");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Sends DeskID, OID and RID in one request; DataResult is the result class.
     */
    @Override
    public void ChangeTable(Context context, String DeskID, String OID, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("DeskID", DeskID);
        hashMap.put("OID", OID);
        hashMap.put("RID", RID);
        model.setMethod("ChangeTable");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * State and Page are strings chosen by the caller, and no page size is sent. The result is a
     * List<DeliveryOrderForAppDTO>, the same type GetDelieryOrderByPhoneNum returns.
     */
    @Override//外卖单
    public void GetDeliveryList(Context context, String RID, String State, String Page, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("State", State);
        hashMap.put("Page", Page);
        model.setMethod("GetDeliveryList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<DeliveryOrderForAppDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Returns a single DeliveryOrderForAppDTO, the same class used for the list entries, looked up
     * by DeliveryID.
     */
    @Override
    public void GetDeliveryOrder(Context context, String DeliveryID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("DeliveryID", DeliveryID);
        model.setMethod("GetDeliveryOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DeliveryOrderForAppDTO.class, getDataListener, type);
    }

    /**
     * Sends DeliveryID with a State string and a free-text Remark under ExamineDeliveryOrder.
     */
    @Override
    public void ExamineDeliveryOrder(Context context, String DeliveryID, String State, String Remark, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("DeliveryID", DeliveryID);
        hashMap.put("State", State);
        hashMap.put("Remark", Remark);
        model.setMethod("ExamineDeliveryOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The result is a List<Food>, held in a local Type before the call, as GetDishTypeList does.
     */
    @Override//外卖菜品
    public void GetSADishList(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetSADishList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        Type use = new TypeToken<List<Food>>() {
        }.getType();
        baseFinal.excult(interfaceUrl, ajaxParams, use, getDataListener, type);
    }

    /**
     * PayType is put under both PayType and PayState, so the two keys always carry the same value;
     * a PayType of "2" also sends PayState "2". The amounts are strings passed unchanged.
     * ActivityIDList is preformatted text, and AlipayScan is the result class.
     */
    @Override//扫码下单或者反扫码下单
    public void BuildPayQrChannel(Context context, String OID, String RID, String AID, String PayAmount
            , String NDAmount, String PayType, String Desc, String ActivityIDList, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("OID", OID);
        hashMap.put("RID", RID);
        hashMap.put("AID", AID);
        hashMap.put("PayAmount", PayAmount);
        hashMap.put("NDAmount", NDAmount);
        hashMap.put("PayType", PayType);
        hashMap.put("PayState", PayType);
        hashMap.put("Desc", Desc);
        hashMap.put("ActivityIDList", ActivityIDList);
        model.setMethod("BuildPayQrChannel");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, AlipayScan.class, getDataListener, type);
    }

    /**
     * Sends AID alone under PrintQrCodeNotity.
     */
    @Override
    public void PrintQrCodeNotity(Context context, String AID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("AID", AID);
        model.setMethod("PrintQrCodeNotity");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Completed with excultNoCirce rather than excult. RID and rdcode are sent as given, and
     * AlipayOrder is the result class.
     */
    @Override
    public void LoginRestNotice(Context context, String RID, String rdcode, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("rdcode", rdcode);
        model.setMethod("LoginRestNotice");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excultNoCirce(interfaceUrl, ajaxParams, AlipayOrder.class, getDataListener, type);
    }

    /**
     * Combines the Type overload with excultNoCirce. The expected result is a
     * List<RestPayConfigDTO>.
     */
    @Override
    public void GetPayMethods(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetPayMethods");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        Type use = new TypeToken<List<RestPayConfigDTO>>() {
        }.getType();
        baseFinal.excultNoCirce(interfaceUrl, ajaxParams, use, getDataListener, type);
    }

    /**
     * Sends AID, PayAmount as text and the preformatted ActivityIDList; DataResult is the result
     * class.
     */
    @Override
    public void OtherPayOrder(Context context, String AID, String PayAmount, String ActivityIDList
            , BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("AID", AID);
        hashMap.put("PayAmount", PayAmount);
        hashMap.put("ActivityIDList", ActivityIDList);
        model.setMethod("OtherPayOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * SAJurDTO is the result class, the same class GetConfig uses through the JSON-body path.
     */
    @Override
    public void GetAccess(Context context, String RID, String UID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("UID", UID);
        model.setMethod("GetAccess");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, SAJurDTO.class, getDataListener, type);
    }

    /**
     * PageSize is fixed at "20", and the boolean becomes "1" or "0". For example, PageNum 3 with
     * ISPROCE true sends PageNum "3", PageSize "20" and ISPROCE "1".
     */
    @Override//查询预约列表
    public void GetRestReservationList(Context context, String RID, int PageNum, boolean ISPROCE, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("PageNum", PageNum + "");
        hashMap.put("PageSize", "20");
        hashMap.put("ISPROCE", ISPROCE ? "1" : "0");
        model.setMethod("GetRestReservationList");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<RestReservationAppListDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends RRID and RREMARK along with RID under AcceptRestReservation.
     */
    @Override
    public void AcceptRestReservation(Context context, String RID, String RRID, String RREMARK, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("RRID", RRID);
        hashMap.put("RREMARK", RREMARK);
        model.setMethod("AcceptRestReservation");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Same keys as AcceptRestReservation minus RREMARK.
     */
    @Override
    public void FailRestReservation(Context context, String RID, String RRID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("RRID", RRID);
        model.setMethod("FailRestReservation");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The boolean parameter REMARK is sent under the key COMMIN as "1" or "0"; no REMARK key is
     * written, so false sends COMMIN "0".
     */
    @Override
    public void SetEatInfo(Context context, String RID, String RRID, boolean REMARK, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("RRID", RRID);
        hashMap.put("COMMIN", REMARK ? "1" : "0");
        model.setMethod("SetEatInfo");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Sends RID and RRID only, the same pair FailRestReservation sends.
     */
    @Override
    public void RestKnowOutTime(Context context, String RID, String RRID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("RRID", RRID);
        model.setMethod("RestKnowOutTime");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Same fixed PageSize "20" as GetRestReservationList, with MPHONE in place of ISPROCE. PageNum
     * 1 therefore sends PageNum "1" and PageSize "20".
     */
    @Override
    public void GetRestReservationByPhone(Context context, String RID, String MPHONE, int PageNum, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("MPHONE", MPHONE);
        hashMap.put("PageNum", PageNum + "");
        hashMap.put("PageSize", "20");
        model.setMethod("GetRestReservationByPhone");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<RestReservationAppListDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends the text under REMARK here, unlike SetEatInfo, which uses COMMIN.
     */
    @Override//修改信息
    public void EditRestMark(Context context, String RID, String RRID, String REMARK, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("RRID", RRID);
        hashMap.put("REMARK", REMARK);
        model.setMethod("EditRestMark");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Looks up by Phone and RID; MemberDetailBaseDTO is the result class.
     */
    @Override
    public void GetMemberInfo(Context context, String Phone, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("Phone", Phone);
        model.setMethod("GetMemberInfo");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, MemberDetailBaseDTO.class, getDataListener, type);
    }

    /**
     * The expected result is a List<ViewVoucherDTO> for the MemberId and RID sent.
     */
    @Override
    public void GetMemberCoupon(Context context, String MemberId, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("MemberId", MemberId);
        model.setMethod("GetMemberCoupon");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<ViewVoucherDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * The lower-case parameters map to different wire keys: Rid becomes RID, adminid becomes
     * AdminId, couponId becomes CouponId, memberId becomes MemberId, aid becomes AID and oid
     * becomes OID.
     */
    @Override
    public void UseCoupon(Context context, String oid, String aid, String memberId, String couponId, String adminid, String Rid, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", Rid);
        hashMap.put("AdminId", adminid);
        hashMap.put("CouponId", couponId);
        hashMap.put("MemberId", memberId);
        hashMap.put("AID", aid);
        hashMap.put("OID", oid);
        model.setMethod("UseCoupon");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Encrypted overload; the JSON-body overload further down is told apart by its SAOrderDTO
     * parameter. This one sends table, headcount and order ids as strings.
     */
    @Override
    public void SASubmitOrder(Context context, String TableID, String ManNum, String OrderID, String RID, String PreOrderID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("TableID", TableID);
        hashMap.put("ManNum", ManNum);
        hashMap.put("OrderID", OrderID);
        hashMap.put("RID", RID);
        hashMap.put("PreOrderID", PreOrderID);
        // A new random UUID is created on every call, so calling this method again sends a
        // different OrderStepID each time, and the caller cannot supply one.
        hashMap.put("OrderStepID", UUID.randomUUID().toString());
        model.setMethod("SASubmitOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The result is a List<APPDisCountDetail> for the AID and RID sent.
     */
    @Override
    public void GetActivity(Context context, String aid, String Rid, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("AID", aid);
        hashMap.put("RID", Rid);
        model.setMethod("GetActivity");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<APPDisCountDetail>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * CancelPaymentNoMesage sends the same payload under the same server operation and differs
     * only in using excultNoMessage.
     */
    @Override//驳回
    public void CancelPayment(Context context, String AID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("AID", AID);
        model.setMethod("CancelPayment");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }


    /**
     * Sends OrderId, in this spelling, alongside RID under CallMeal.
     */
    @Override
    public void CallMeal(Context context, String RID, String OrderId, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("OrderId", OrderId);
        model.setMethod("CallMeal");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The result is a List<MessageState> for the given RID.
     */
    @Override
    public void GetBellMessage(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetBellMessage");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<MessageState>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * BellType is an int turned into text, so 2 is sent as "2". MessageType goes as given.
     */
    @Override
    public void SetBellMessage(Context context, String RID, int BellType, String MessageType, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("BellType", BellType + "");
        hashMap.put("MessageType", MessageType);
        model.setMethod("SetBellMessage");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }


    /**
     * Page is a caller-chosen string. The result type is the same List<DeliveryOrderForAppDTO>
     * used by GetDeliveryList.
     */
    @Override
    public void GetDelieryOrderByPhoneNum(Context context, String RID, String PhoneNum, String Page, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("PhoneNum", PhoneNum);
        hashMap.put("Page", Page);
        model.setMethod("GetDelieryOrderByPhoneNum");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<DeliveryOrderForAppDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends RID only; DeliveryConfigSADTO is the result class.
     */
    @Override
    public void GetDeliveryConfigBySA(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetDeliveryConfigBySA");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DeliveryConfigSADTO.class, getDataListener, type);
    }

    /**
     * Sends RID alone under CancelNotOrder.
     */
    @Override
    public void CancelNotOrder(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("CancelNotOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The boolean becomes "1" or "0" under isAuto, which is lower-case here, unlike IsAuto in
     * SetAutoPrint.
     */
    @Override
    public void SetAutoOrder(Context context, String RID, boolean isAuto, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("isAuto", isAuto?"1":"0");
        model.setMethod("SetAutoOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * TimeLong is turned into text without any unit conversion, so 30 is sent as "30".
     */
    @Override
    public void SetStopOrder(Context context, String RID, int TimeLong, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("TimeLong", TimeLong+"");
        model.setMethod("SetStopOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * The result is a List<VerificationCodeModel>, the same type SearchVerificationCode returns.
     */
    @Override
    public void GetVerificationCode(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetVerificationCode");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<VerificationCodeModel>>() {
        }.getType(), getDataListener, type);
    }
    /**
     * Adds PhoneLast to RID; the key name is used as it stands.
     */
    @Override
    public void SearchVerificationCode(Context context, String RID, String PhoneLast, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("PhoneLast", PhoneLast);
        model.setMethod("SearchVerificationCode");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<VerificationCodeModel>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * The result is a List<OrderByPayFisrst>, a different element type from the scan-order lists
     * below.
     */
    @Override
    public void GetOrderForTable(Context context, String RID, String TableId, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("TableId", TableId);

        model.setMethod("GetOrderForTable");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<OrderByPayFisrst>>() {
        }.getType(), getDataListener, type);

    }
    /**
     * List<Order> here resolves to the imported model Order, not httpsmodel.Order, which is used
     * by GetSellOutLists and SearchKouBeiPreOrder.
     */
    @Override
    public void SearchScanHistoryOrder(Context context, String RID, String OrderNum, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("OrderNum", OrderNum);

        model.setMethod("SearchScanHistoryOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<Order>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends only RID and gets the same model Order list type as SearchScanHistoryOrder.
     */
    @Override
    public void GetScanOrderFromNoTable(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);

        model.setMethod("GetScanOrderFromNoTable");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<Order>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends State as a string together with OID under TakeMeal.
     */
    @Override
    public void TakeMeal(Context context, String RID, String OID, String State, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("OID", OID);
        hashMap.put("State", State);

        model.setMethod("TakeMeal");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * OpTime and Page are strings from the caller. The result element type is again the imported
     * model Order.
     */
    @Override
    public void GetScanHistoryOrder(Context context, String RID, String OpTime, String Page, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("OpTime", OpTime);
        hashMap.put("Page", Page);
        model.setMethod("GetScanHistoryOrder");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<Order>>() {
        }.getType(), getDataListener, type);
    }


    /**
     * Overload with an int PageSize that goes through the JSON-body path. The body always carries
     * PageSize as the string "20" and PageNum as given. This overload sends OpDate, while the
     * String overload sends PayState; both use the same service method.
     */
    @Override
    public void PaymentOrderList(Context context, String RID, String OpDate
    , String PageNum, int PageSize, BaseFinal.GetDataListener getDataListener, String type) {

        Map retroMap = new HashMap();
        retroMap.put("RID", RID);
        retroMap.put("OpDate", OpDate);
        retroMap.put("PageNum", PageNum);
        retroMap.put("PageSize", "20");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().PaymentOrderList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, PayListAcceptModel.class, getDataListener, type);
    }


    /**
     * IsAuto is an int here, so 1 is sent as "1". The String map cannot take it directly.
     */
    @Override
    public void SetAutoPrint(Context context, int IsAuto, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("IsAuto", IsAuto + "");
        model.setMethod("SetAutoPrint");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * OrderInfo is sent as given; SignedModel is the result class, the same as
     * GetChinaUmsRefundSign.
     */
    @Override
    public void GetChinaUmsPaySign(Context context, String RID, String OrderInfo, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("OrderInfo", OrderInfo);
        model.setMethod("GetChinaUmsPaySign");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, SignedModel.class, getDataListener, type);
    }

    /**
     * Sends MikeOrderNo and OrderInfo with RID; DataResult is the result class.
     */
    @Override
    public void ChinaUmsPaySuccess(Context context, String RID, String MikeOrderNo, String OrderInfo, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("MikeOrderNo", MikeOrderNo);
        hashMap.put("OrderInfo", OrderInfo);
        model.setMethod("ChinaUmsPaySuccess");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Same keys as GetChinaUmsPaySign under a different server operation name.
     */
    @Override
    public void GetChinaUmsRefundSign(Context context, String RID, String OrderInfo, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        hashMap.put("OrderInfo", OrderInfo);
        model.setMethod("GetChinaUmsRefundSign");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, SignedModel.class, getDataListener, type);
    }

    /**
     * Sends RID only; the result is a List<ShowBindDTO>.
     */
    @Override
    public void GetRestStaffCodeState(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("RID", RID);
        model.setMethod("GetRestStaffCodeState");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excult(interfaceUrl, ajaxParams, new TypeToken<List<ShowBindDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Uses the fully qualified httpsmodel.Order because the import of model.Order already takes
     * the simple name, so the list elements here are the httpsmodel type.
     */
    public void GetSellOutLists(Context context, String RestaurantId
            , String State, String Page, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RestaurantId", RestaurantId);
        retroMap.put("State", State);
        retroMap.put("Page", Page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetSellOutList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<com.welbelix.shopass.httpsmodel.Order>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * State is sent as a JSON string here, while KbChangeOrder sends an int, so the same state
     * appears as "3" in one body and 3 in the other.
     */
    public void ChangeOrder(Context context, String OrderId, String State, String Remark, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        retroMap.put("State", State);
        retroMap.put("Remark", Remark);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ChangeOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * The parameter Id is sent under the key OrderId. The call is completed with excultNoCirce,
     * and the result is a single httpsmodel.Order.
     */
    public void GetOrderDetail(Context context, String Id, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", Id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetOrderDetail(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoCirce(call, com.welbelix.shopass.httpsmodel.Order.class, getDataListener, type);
    }

    /**
     * Sends OrderId alone and completes with excultNoCirce, with HttpsDataResult as the result
     * class.
     */
    public void PrintSellOutOrder(Context context, String OrderId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().PrintSellOutOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoCirce(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * The result is a List<String> of plain strings, requested with excultNoCirce.
     */
    public void GetTopic(Context context, String UserId, String RestId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("UserId", UserId);
        retroMap.put("RestId", RestId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetTopic(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoCirce(call, new TypeToken<List<String>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sent as plain form fields to PUSHURL with no RequestModel or encryption. ActionName picks
     * the operation, and ProjectID "1" and ClientType "2" are fixed in all three account calls.
     */
    @Override
    public void MqttLogin(Context context, String AccountID, String DeviceCode, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        ajaxParams.put("ActionName", "applogon");
        ajaxParams.put("ProjectID", "1");
        ajaxParams.put("AccountID", AccountID);
        ajaxParams.put("ClientType", "2");
        ajaxParams.put("DeviceCode", DeviceCode);
        HttpsBaseFinal baseFinal = new HttpsBaseFinal(context);
        baseFinal.excultNoCirce(PUSHURL, ajaxParams, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Same fields as MqttLogin except ActionName, which is "logoff".
     */
    @Override
    public void MqttLogout(Context context, String AccountID, String DeviceCode, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        ajaxParams.put("ActionName", "logoff");
        ajaxParams.put("ProjectID", "1");
        ajaxParams.put("AccountID", AccountID);
        ajaxParams.put("ClientType", "2");
        ajaxParams.put("DeviceCode", DeviceCode);
        HttpsBaseFinal baseFinal = new HttpsBaseFinal(context);
        baseFinal.excultNoCirce(PUSHURL, ajaxParams, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * titleList is sent as preformatted text under TitleList, and operateType becomes text, so 1
     * is sent as "1".
     */
    @Override
    public void MqttTopcs(Context context, String titleList, String AccountID, String DeviceCode, int operateType, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        ajaxParams.put("ActionName", "Subscribe");
        ajaxParams.put("ProjectID", "1");
        ajaxParams.put("TitleList", titleList);
        ajaxParams.put("AccountID", AccountID);
        ajaxParams.put("DeviceCode", DeviceCode);
        ajaxParams.put("ClientType", "2");
        ajaxParams.put("OperateType", operateType + "");
        HttpsBaseFinal baseFinal = new HttpsBaseFinal(context);
        baseFinal.excultNoCirce(PUSHURL, ajaxParams, HttpsDataResult.class, getDataListener, type);

    }

    /**
     * Only ActionName is sent, with no account or device fields; IpAndPort is the result class.
     */
    @Override
    public void getMqttServerAndPort(Context context, BaseFinal.GetDataListener getDataListener, String type) {
        SetJaxParams();
        ajaxParams.put("ActionName", "GetSockIp");
        HttpsBaseFinal baseFinal = new HttpsBaseFinal(context);
        baseFinal.excultNoCirce(PUSHURL, ajaxParams, IpAndPort.class, getDataListener, type);
    }

    /**
     * keyList is written as a JSON array, so a list holding "a" and "b" gives
     * {"keyList":["a","b"]}. The result type is the raw HashMap.class with no declared value
     * types, and the call completes with excultNoCirce.
     */
    public void GetConfigById(Context context, List<String> keyList, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("keyList", keyList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetConfigById(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoCirce(call, HashMap.class, getDataListener, type);
    }

    /**
     * BrandId is read from AppContext's member user on each call; if getMemberUser() returns null,
     * this line throws a NullPointerException before any request is built.
     */
    public void GetBanlace(Context context, String BeginTime, String EndTime, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BeginTime", BeginTime);
        retroMap.put("EndTime", EndTime);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetBanlace(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<BalanceList>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * PayType 0 and BizType 120 are fixed and boxed as Integers, so Gson writes them as JSON
     * numbers. The three doubles are numbers too, so PayAmount 12.5 is sent as 12.5, unlike the
     * string amounts of the encrypted calls.
     */
    public void RequestPay(Context context, String BrandId, String RestaurantID, String AccountID, String BarCode
            , double PayAmount, double NotAmount, double DiffAmount, String OrderID, String Remark
            , BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("PayType", 0);
        retroMap.put("BrandId", BrandId);
        retroMap.put("RestaurantID", RestaurantID);
        retroMap.put("AccountID", AccountID);
        retroMap.put("BizType", 120);
        retroMap.put("BarCode", BarCode);
        retroMap.put("PayAmount", PayAmount);
        retroMap.put("NotAmount", NotAmount);
        retroMap.put("DiffAmount", DiffAmount);
        retroMap.put("OrderID", OrderID);
        retroMap.put("Remark", Remark);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().RequestPay(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, DinnerOrder.class, getDataListener, type);
    }

    /**
     * The phone and password go as given in the JSON body; LoginModel is the result class, as in
     * FindPassword.
     */
    public void Login(Context context, String Phone, String Password, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Phone", Phone);
        retroMap.put("Password", Password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().Login(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, LoginModel.class, getDataListener, type);
    }

    /**
     * The int array ConfigType is written as a JSON array, so {1,3} becomes "ConfigType":[1,3].
     * SAJurDTO is the result class.
     */
    public void GetConfig(Context context, String RestaurantID, String AccountID
            , int[] ConfigType, String BrandId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RestaurantID", RestaurantID);
        retroMap.put("AccountID", AccountID);
        retroMap.put("ConfigType", ConfigType);
        retroMap.put("BrandId", BrandId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetConfig(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, SAJurDTO.class, getDataListener, type);
    }

    /**
     * Same body as GetConfigById but a different service method, and it completes with excult
     * instead of excultNoCirce.
     */
    public void GetConfigByKey(Context context, List<String> keyList, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("keyList", keyList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetConfigByKey(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HashMap.class, getDataListener, type);
    }

    /**
     * The parameter hashMap hides the field of the same name, so KeyValues holds the caller's map,
     * not the shared request map, which this method leaves untouched.
     */
    public void SetConfigByKey(Context context, HashMap hashMap, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("KeyValues", hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetConfigByKey(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * refundAmount and refundNo keep their lower-case keys, while phone and operator are sent as
     * Phone and Operator.
     */
    public void OrderRefund(Context context, String AID, String refundAmount, String refundNo
            , String phone, String operator, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("AID", AID);
        retroMap.put("refundAmount", refundAmount);
        retroMap.put("refundNo", refundNo);
        retroMap.put("Phone", phone);
        retroMap.put("Operator", operator);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().OrderRefund(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Sends RefundId alone; RA_RefundVoucher is the result class.
     */
    public void GetPrintRefundInfo(Context context, String RefundId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RefundId", RefundId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetPrintRefundInfo(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, RA_RefundVoucher.class, getDataListener, type);
    }

    /**
     * Completed with excultNoAll, and the result is a list of RA_PaymentVoucher for the PayId
     * sent.
     */
    public void GetPrintPaymentInfo(Context context, String PayId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("PayId", PayId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetPrintPaymentInfo(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoAll(call, new TypeToken<List<RA_PaymentVoucher>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Same body and executor method as GetPrintPaymentInfo, but the result is a single
     * RA_VoucherAll, not a list.
     */
    public void GetPrintPaymentInfoForAll(Context context, String PayId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("PayId", PayId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetPrintPaymentInfoForAll(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoAll(call, RA_VoucherAll.class, getDataListener, type);
    }

    /**
     * Overload with a String PageSize. Overload resolution picks by the fifth argument's type, so
     * an int such as 20 selects the OpDate version and a String selects this PayState version.
     * Both send PageSize as "20".
     */
    public void PaymentOrderList(Context context, String RID, String PayState
            , String PageNum, String PageSize, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RID", RID);
        retroMap.put("PayState", PayState);
        retroMap.put("PageNum", PageNum);
        retroMap.put("PageSize", "20");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().PaymentOrderList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, PayListAcceptModel.class, getDataListener, type);
    }

    /**
     * BrandId is read from the memberUser field directly, not through getMemberUser(). AlipayOrder
     * is the result class.
     */
    public void PaymentOrderInfo(Context context, String AID, String OID, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("AID", AID);
        retroMap.put("OID", OID);
        retroMap.put("BrandId", AppContext.getInstance().memberUser.getBrandId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().PaymentOrderInfo(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayOrder.class, getDataListener, type);
    }

    /**
     * IsSet is concatenated into a string, so 1 is sent as "1". Other ints in JSON bodies, such as
     * PageIndex, are written as numbers.
     */
    public void PaymentOrderInfo(Context context, String AID, String OID, int IsSet, String ActivityIdList
            , BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("AID", AID);
        retroMap.put("OID", OID);
        retroMap.put("IsSet", IsSet + "");
        retroMap.put("ActivityIdList", ActivityIdList);
        retroMap.put("BrandId", AppContext.getInstance().memberUser.getBrandId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().PaymentOrderInfo(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayOrder.class, getDataListener, type);
    }

    /**
     * All amounts are strings passed as given, and NotDiscount is a separate key from PayAmount.
     */
    public void GetBarOrderCodePay(Context context, String RID, String BarCode, String PayAmount
            , String NotDiscount, String OrderDesc, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RID", RID);
        retroMap.put("BarCode", BarCode);
        retroMap.put("PayAmount", PayAmount);
        retroMap.put("OrderDesc", OrderDesc);
        retroMap.put("NotDiscount", NotDiscount);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetBarOrderCodePay(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * The Desc parameter is sent under the key Remark, and AlipayScan is the result class, as in
     * BuildPayQrChannel.
     */
    public void ApplyQrCodePayment(Context context, String PayType, String PayAmount
            , String UdAmount, String UserName, String Desc, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("PayType", PayType);
        retroMap.put("PayAmount", PayAmount);
        retroMap.put("UdAmount", UdAmount);
        retroMap.put("UserName", UserName);
        retroMap.put("Remark", Desc);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyQrCodePayment(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayScan.class, getDataListener, type);
    }

    /**
     * The raw List becomes a JSON array, and the boolean is written as true or false, not the
     * "1"/"0" text of the encrypted calls.
     */
    public void SetIsDiscountable(Context context, List dishIdList, boolean isDiscountable
            , BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("dishIdList", dishIdList);
        retroMap.put("isDiscountable", isDiscountable);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetIsDiscountable(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * The Java name differs from the service method, which is BindQrCodeByUrl; all six values are
     * strings passed as given.
     */
    @Override
    public void SetDeskCode(Context context, String RID, String Code, String CodeType, String Content
            , String State, String Phone, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RID", RID);
        retroMap.put("Code", Code);
        retroMap.put("CodeType", CodeType);
        retroMap.put("Content", Content);
        retroMap.put("State", State);
        retroMap.put("Phone", Phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().BindQrCodeByUrl(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Sends OrderId, DeliveryType and Action as strings through ChangeDeliveryState.
     */
    public void ChangeDeliveryState(Context context, String OrderId, String DeliveryType
            , String Action, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        retroMap.put("DeliveryType", DeliveryType);
        retroMap.put("Action", Action);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ChangeDeliveryState(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Calls the service method GetQrCodeInfoByUrl; ShowQRCodeDTO is the result class.
     */
    public void GetCodeState(Context context, String Code, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Code", Code);
        retroMap.put("RID", RID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetQrCodeInfoByUrl(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, ShowQRCodeDTO.class, getDataListener, type);
    }

    /**
     * Sends Phone alone, as SendPhoneCodeFindPassword does, but through the SendVerifyCode service
     * method.
     */
    public void SendVerifyCode(Context context, String Phone, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Phone", Phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SendVerifyCode(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Sends Phone, Code and BrandId; Member is the result class, the same as SearchByPhone and
     * SearchByMemberId.
     */
    public void SearchAndRegister(Context context, String Phone, String Code, String BrandId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Phone", Phone);
        retroMap.put("Code", Code);
        retroMap.put("BrandId", BrandId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SearchAndRegister(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Member.class, getDataListener, type);
    }

    /**
     * State and PageIndex are ints and are written as JSON numbers. The result class is shared
     * with GetKouBeiPreOrderList.
     */
    public void GetOrderListByState(Context context, int State, int PageIndex, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("State", State);
        retroMap.put("PageIndex", PageIndex);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetOrderListByState(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, TakeoutGetOrderListByStateOutput.class, getDataListener, type);
    }

    /**
     * The parameter takeawayId is sent under the key TakeawayId, with a capital T.
     */
    public void OrderToRest(Context context, String takeawayId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("TakeawayId", takeawayId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().OrderToRest(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Same body as OrderToRest, but through the PrintOrder service method.
     */
    public void PrintOrder(Context context, String takeawayId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("TakeawayId", takeawayId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().PrintOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Calls the service method GetRestDishList; the result is a List<RADishType>.
     */
    public void GetRestaurantDishList(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RID", RID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetRestDishList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<RADishType>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * IsSetMeal is written as a JSON boolean next to DishId and OtherName.
     */
    public void SetOtherName(Context context, String DishId, boolean IsSetMeal, String OtherName
            , BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("DishId", DishId);
        retroMap.put("IsSetMeal", IsSetMeal);
        retroMap.put("OtherName", OtherName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetOtherName(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Sends OrderPwd alone, as given, with no local hashing.
     */
    public void ModifyOrderPwd(Context context, String OrderPwd, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("OrderPwd", OrderPwd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ModifyOrderPwd(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Looks up a member by Phone within BrandId; Member is the result class.
     */
    public void SearchByPhone(Context context, String Phone, String BrandId
            , BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Phone", Phone);
        retroMap.put("BrandId", BrandId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SearchByPhone(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Member.class, getDataListener, type);
    }

    /**
     * PageSize is the Integer 20, written as a number, while the encrypted calls send "20" as
     * text.
     */
    public void GetStoredRecords(Context context, String BrandId, String MemberId, int PageIndex, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("BrandId", BrandId);
        retroMap.put("PageIndex", PageIndex);
        retroMap.put("PageSize", 20);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetStoredRecords(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, MemberRecordBackModel.class, getDataListener, type);
    }


    /**
     * Sends both MemberId and MikeUserId; page size is fixed at 20.
     */
    public void GetConsumerRecordsInRest(Context context, String BrandId, String MemberId, String MikeUserId, int PageIndex, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("MikeUserId", MikeUserId);
        retroMap.put("PageIndex", PageIndex);
        retroMap.put("PageSize", 20);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetConsumerRecordsInRest(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, MemberGetMemberConsumerRecordsOutput.class, getDataListener, type);
    }


    /**
     * IntegralValue is a string, so a value like "50" goes as JSON text, not a number.
     */
    public void Consume(Context context, String BrandId, String MemberId
            , String IntegralValue, String OperatorName, String Remark, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("IntegralValue", IntegralValue);
        retroMap.put("OperatorName", OperatorName);
        retroMap.put("Remark", Remark);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().Consume(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * The parameter Id is sent under the key Id together with BrandId.
     */
    public void SearchByMemberId(Context context, String Id, String BrandId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Id", Id);
        retroMap.put("BrandId", BrandId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SearchByMemberId(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Member.class, getDataListener, type);
    }

    /**
     * Uses the same paging keys as GetStoredRecords; StatisticsMemApiMemberIntegralRecord is the
     * result class.
     */
    public void GetAllRecord(Context context, String BrandId, String MemberId, int PageIndex, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("BrandId", BrandId);
        retroMap.put("PageIndex", PageIndex);
        retroMap.put("PageSize", 20);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetAllRecord(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, StatisticsMemApiMemberIntegralRecord.class, getDataListener, type);
    }

    /**
     * CurrentGrade is an int, written as a number; the result is a List<VipUp>.
     */
    public void GetEnables(Context context, String BrandId, String MemberId, int CurrentGrade, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("CurrentGrade", CurrentGrade);
        retroMap.put("BrandId", BrandId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetEnables(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<VipUp>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * UpGradeType is fixed at 40 and written as a number; GradeCode comes from the caller.
     */
    public void Modify(Context context, String BrandId, String MemberId, int GradeCode, String OperatorName, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("BrandId", BrandId);
        retroMap.put("GradeCode", GradeCode);
        retroMap.put("OperatorName", OperatorName);
        retroMap.put("UpGradeType", 40);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().Modify(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * The result is a List<MemberGetGradeRecordsOutput> for the MemberId and BrandId sent.
     */
    public void GetGradeRecords(Context context, String BrandId, String MemberId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("BrandId", BrandId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetGradeRecords(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<MemberGetGradeRecordsOutput>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends only BrandId; the result is a List<SuperApiMemberTag>.
     */
    public void GetList(Context context, String BrandId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<SuperApiMemberTag>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * The argument object itself is serialized as the whole body, so its field names become the
     * JSON keys.
     */
    public void ModifyMember(Context context, ServerUpMemberMode m, BaseFinal.GetDataListener getDataListener, String type) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(m));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ModifyMember(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * ApplyMoney is a string passed as given; HttpsDataResult is the result class.
     */
    public void ApplyPaymentNoOrder(Context context, String BrandId, String MemberId, String RestName, String ApplyMoney, String OperatorName, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("RestName", RestName);
        retroMap.put("OperatorName", OperatorName);
        retroMap.put("ApplyMoney", ApplyMoney);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyPaymentNoOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Completed with excultNoToast; VipType and GradeCode are written as numbers.
     */
    public void GetStoredStalls(Context context, String BrandId, int VipType, int GradeCode, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("VipType", VipType);
        retroMap.put("GradeCode", GradeCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetStoredStalls(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, new TypeToken<List<CrmApiStoredStalls>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends BarCode with the stored-value stall and member ids; AlipayOrder is the result class.
     */
    public void ApplyRechargeBarCode(Context context, String BrandId, String BarCode
            , String StoredStallsId, String MemberId, String MikeUserId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("BarCode", BarCode);
        retroMap.put("StoredStallsId", StoredStallsId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("MikeUserId", MikeUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyRechargeBarCode(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayOrder.class, getDataListener, type);
    }

    /**
     * PayType is an int here, written as a number, unlike the String PayType of
     * ApplyQrCodePayment.
     */
    public void ApplyRechargeQrCode(Context context, String BrandId, int PayType, String StoredStallsId, String MemberId, String MikeUserId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("PayType", PayType);
        retroMap.put("StoredStallsId", StoredStallsId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("MikeUserId", MikeUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyRechargeQrCode(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayScan.class, getDataListener, type);
    }

    /**
     * PayMoney is a string, and Operator identifies who performed the cash top-up as given by the
     * caller.
     */
    public void ApplyRechargeCash(Context context, String BrandId, String StoredStallsId, String MemberId
            , String PayMoney, String Operator, String MikeUserId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("StoredStallsId", StoredStallsId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("PayMoney", PayMoney);
        retroMap.put("Operator", Operator);
        retroMap.put("MikeUserId", MikeUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyRechargeCash(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Sends AID alone through CheckState, with HttpsDataResult as the result class.
     */
    public void CheckState(Context context, String AID, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("AID", AID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().CheckState(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * The result class is the imported model Order. DynameicCode is spelled as it stands in both
     * the key and the parameter.
     */
    public void BindMember(Context context, String BrandId, String OrderId, String Phone
            , String Code, String TableId, String DynameicCode, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("OrderId", OrderId);
        retroMap.put("Phone", Phone);
        retroMap.put("Code", Code);
        retroMap.put("TableId", TableId);
        retroMap.put("DynameicCode", DynameicCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().BindMember(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Order.class, getDataListener, type);
    }

    /**
     * Calls the service method GetHositoryByTableId; the result is a single model Order.
     */
    @Override
    public void GetOldDeskInfo(Context context, String BrandId, String TableId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("TableId", TableId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetHositoryByTableId(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Order.class, getDataListener, type);

    }

    /**
     * Calls the service method GetScene34OrderInfoById, with OrderId in place of the TableId used
     * by GetOldDeskInfo.
     */
    @Override

    public void GetNotTableOrderInfo(Context context, String BrandId, String OrderId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("OrderId", OrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetScene34OrderInfoById(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Order.class, getDataListener, type);
    }

    /**
     * 动态二维码支付
     */
    public void ApplyQrCodePaymentWithStoredCard(Context context, String TableId, String OrderId
            , int PayType, String MemberId, boolean IsUseStoredCard, String MikeUserId,boolean IsPreBuy
            , String OrderStepId, BaseFinal.GetDataListener getDataListener
            , String type) {
        // BrandId is read from AppContext's memberUser field, and both flags are written as JSON
        // booleans. OrderStepId comes from the caller, unlike the encrypted SASubmitOrder, which
        // generates its own.
        Map retroMap = new HashMap();
        retroMap.put("BrandId", AppContext.getInstance().memberUser.getBrandId());
        retroMap.put("OrderId", OrderId);
        retroMap.put("PayType", PayType);
        retroMap.put("TableId", TableId);
        retroMap.put("IsUseStoredCard", IsUseStoredCard);
        retroMap.put("MemberId", MemberId);
        retroMap.put("MikeUserId", MikeUserId);
        retroMap.put("OrderStepId", OrderStepId);
        retroMap.put("IsPreBuy", IsPreBuy);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyQrCodePaymentWithStoredCard(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayOrder.class, getDataListener, type);
    }

    /**
     * Same ids as the QR variant but without PayType, flags or step id; AlipayOrder is the result
     * class.
     */
    public void ApplyStoredCardPayment(Context context, String TableId, String OrderId, String MemberId, String MikeUserId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", AppContext.getInstance().memberUser.getBrandId());
        retroMap.put("TableId", TableId);
        retroMap.put("OrderId", OrderId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("MikeUserId", MikeUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyStoredCardPayment(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayOrder.class, getDataListener, type);
    }

    /**
     * 刷卡支付
     */
    public void ApplyBarCodePaymentWithStoredCard(Context context, String BarCode, String TableId, String OrderID
            , String MemberId, boolean IsUseStoredCard, String MikeUserId,boolean IsPreBuy,String OrderStepId, BaseFinal.GetDataListener getDataListener, String type) {
        // The order key is OrderID here, with a capital D, while the QR-code variant sends
        // OrderId; each must stay as written.
        Map retroMap = new HashMap();
        retroMap.put("MikeUserId", MikeUserId);
        retroMap.put("BarCode", BarCode);
        retroMap.put("TableId", TableId);
        retroMap.put("OrderID", OrderID);
        retroMap.put("MemberId", MemberId);
        retroMap.put("IsUseStoredCard", IsUseStoredCard);
        retroMap.put("BrandId", AppContext.getInstance().memberUser.getBrandId());
        retroMap.put("OrderStepId", OrderStepId);
        retroMap.put("IsPreBuy", IsPreBuy);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ApplyBarCodePaymentWithStoredCard(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AlipayOrder.class, getDataListener, type);
    }


    /**
     * The Code parameter is sent under QrCode, and the EXDish list is written as an array of JSON
     * objects.
     */
    public void BindGoodsQrCode(Context context, String Code, List<EXDish> Dishes, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("QrCode", Code);
        retroMap.put("Dishes", Dishes);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().BindGoodsQrCode(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Sends QrCode alone through UnbindGoodsQrCode.
     */
    public void UnbindGoodsQrCode(Context context, String QrCode, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("QrCode", QrCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().UnbindGoodsQrCode(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Calls the service method GetPreOrderById, with BrandId from AppContext's member user.
     */
    public void GetPreOrderDetail(Context context, String PreOrderId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("PreOrderId", PreOrderId);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetPreOrderById(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, AppPreOrderDetailDTO.class, getDataListener, type);
    }

    /**
     * The body holds Keyword and BrandId from AppContext; the result is a
     * List<AppPreOrderTitleDTO>.
     */
    @Override
    public void GetPreOrderList(Context context, String Keyword, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Keyword", Keyword);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetPreOrderList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<AppPreOrderTitleDTO>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * The dto is serialized directly as the whole body, and the same NotDiscountDishDto class is
     * the element type that GetNotDiscontDish returns.
     */
    public void SetNotDiscountDish(Context context, NotDiscountDishDto dto, BaseFinal.GetDataListener getDataListener, String type) {


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(dto));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetNotDiscountDish(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    public void GetNotDiscontDish(Context context, BaseFinal.GetDataListener getDataListener, String type) {
        // Nothing is put into the map, so the body sent is the empty JSON object {}.
        Map retroMap = new HashMap();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetNotDiscontDish(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<NotDiscountDishDto>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * Sends NotDiscountDishId alone through DelNotDiscountDish.
     */
    public void DelNotDiscountDish(Context context, String NotDiscountDishId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("NotDiscountDishId", NotDiscountDishId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().DelNotDiscountDish(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Calls the service method GetCurrentByTableId; GetCurrentByTableId2 below adds payment
     * options to the same kind of lookup.
     */
    @Override
    public void GetNowDeskInfo(Context context, String BrandId, String TableId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", BrandId);
        retroMap.put("TableId", TableId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetCurrentByTableId(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Order.class, getDataListener, type);
    }

    /**
     * IsPayPager is always true here. With Gson defaults, a null CouponIdList is left out of the
     * body, while an empty list is sent as [].
     */
    public void GetCurrentByTableId2(Context context, String TableId,boolean isLoad,boolean IsUseStored,boolean IsUseIntegral,List<String> CouponIdList, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("TableId", TableId);
        retroMap.put("IsPayPager",true);
        retroMap.put("IsUseStored",IsUseStored);
        retroMap.put("IsUseIntegral",IsUseIntegral);
        retroMap.put("CouponIdList",CouponIdList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetCurrentByTableId2(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        // isLoad only chooses the executor method: true uses excult, false uses excultNoCirce, and
        // the body and result class are the same either way.
        if(isLoad) {
            retrofitRequetUntil.excult(call, Order.class, getDataListener, type);
        } else {
            retrofitRequetUntil.excultNoCirce(call, Order.class, getDataListener, type);
        }
    }

    /**
     * Sends NotDiscountDishId and gets a List<RADishType>, the same element type as
     * GetRestaurantDishList.
     */
    public void GetSADish(Context context, String NotDiscountDishId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("NotDiscountDishId", NotDiscountDishId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetSADish(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<RADishType>>() {
        }.getType(), getDataListener, type);
    }
    /**
     * 获取不可用优惠券
     */
    public void GetCannotUseVoucher(Context context, String MemberId, String OrderId,int CouponWhere
            , BaseFinal.GetDataListener getDataListener, String type) {
        // ContainsExpired is fixed to true, while GetAllVoucher sends false. Completed with
        // excultNoToast.
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("OrderId", OrderId);
        retroMap.put("ContainsExpired", true);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("CouponWhere", CouponWhere);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetCannotUseVoucher(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, new TypeToken<List<Voucher>>() {
        }.getType(), getDataListener, type);
    }
    /**
     * 获取可以用优惠券列表
     */
    public void GetUseVoucher(Context context, String MemberId, double OrderMoney, String OrderId,int CouponWhere
            , BaseFinal.GetDataListener getDataListener, String type) {
        // OrderMoney is a double written as a number, for example 88.5. CouponWhere is written as
        // an int.
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("OrderMoney", OrderMoney);
        retroMap.put("OrderId", OrderId);
        retroMap.put("CouponWhere", CouponWhere);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetUseVoucher(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, new TypeToken<List<Voucher>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * getMemberUser() is called four times to fill BrandId, SalerId, SaleName and RestName, so all
     * four values come from the member user held by AppContext at call time.
     */
    public void UseTicket(Context context, String Code, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("Code", Code);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("SalerId", AppContext.getInstance().getMemberUser().getId());
        retroMap.put("SaleName", AppContext.getInstance().getMemberUser().getName());
        retroMap.put("RestName", AppContext.getInstance().getMemberUser().getRName());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().UseTicket(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * PageSize is fixed at 20 as a number; VoucherUsedModel is the result class.
     */
    public void GetUsedVoucher(Context context, String MemberId, int PageIndex, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("MemberId", MemberId);
        retroMap.put("PageIndex", PageIndex);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("PageSize", 20);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetUsedVoucher(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, VoucherUsedModel.class, getDataListener, type);
    }

    /**
     * Sends CouponId with BrandId; the result is a single Voucher, the element type of the two
     * coupon list calls.
     */
    public void GetCouponDetail(Context context, String CouponId, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("CouponId", CouponId);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetCouponDetail(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Voucher.class, getDataListener, type);
    }


    /**
     * 设置当前订单使用的券
     */
    public void SetCurrentOrderCoupon(Context context, String TableId, String OrderId, List<String> CouponIdList
            , BaseFinal.GetDataListener getDataListener, String type) {
        // The coupon ids are sent as a JSON array, and the result is the model Order.
        Map retroMap = new HashMap();
        retroMap.put("TableId", TableId);
        retroMap.put("OrderId", OrderId);
        retroMap.put("CouponIdList", CouponIdList);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetCurrentOrderCoupon(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Order.class, getDataListener, type);
    }

    /**
     * 获取可用余额，积分，券
     */
    public void GetAllVoucher(Context context, String MemberId, double OrderMoney, boolean isStoredPayNoShare
            , boolean isIneegerNoShare, String OrderId, boolean IsUseIntegral, boolean IsUseStored,int CouponWhere
            , BaseFinal.GetDataListener getDataListener, String type) {
        // ContainsExpired is fixed to false, and every flag is written as a JSON boolean.
        // AllVouchers is the result class, requested with excultNoToast.
        Map retroMap = new HashMap();
        retroMap.put("ContainsExpired", false);
        retroMap.put("OrderId", OrderId);
        retroMap.put("OrderMoney", OrderMoney);
        retroMap.put("MemberId", MemberId);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("isStoredPayNoShare", isStoredPayNoShare);//储值余额是否不参与共享
        retroMap.put("isIneegerNoShare", isIneegerNoShare);//积分是否不参与共享
        retroMap.put("IsUseIntegral", IsUseIntegral);
        retroMap.put("IsUseStored", IsUseStored);
        retroMap.put("CouponWhere", CouponWhere);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetAllVoucher(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, AllVouchers.class, getDataListener, type);
    }

    public void OrderZeroMoneyCheckout(Context context, String TableId, String OrderId, String MemberId
            , String MikeUserId, BaseFinal.GetDataListener getDataListener, String type) {
        // Shares the OrderZeroMoneyCheckout service method with OrderZeroMoneyBefor. This one
        // sends OrderId, while that one sends OrderStepId and IsPreBuy instead.
        Map retroMap = new HashMap();
        retroMap.put("TableId", TableId);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("OrderId", OrderId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("MikeUserId", MikeUserId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().OrderZeroMoneyCheckout(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, AlipayOrder.class, getDataListener, type);
    }

    /**
     * Sends DynameicCode with BrandId and completes with excultNoToast, with Member as the result
     * class.
     */
    public void VerificationCode(Context context, String DynameicCode, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("DynameicCode", DynameicCode);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().VerificationCode(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, Member.class, getDataListener, type);
    }

    /**
     * JSON-body overload; its parameter SAOrderDTO has the same name as its type and is nested
     * under SAOrderInfo. It calls the service method BoxSubmitOrder and gets a List<FailureDish>.
     */
    public void SASubmitOrder(Context context, String RID, SAOrderDTO SAOrderDTO, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("SAOrderInfo", SAOrderDTO);
        retroMap.put("RID", RID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().BoxSubmitOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<FailureDish>>() {
        }.getType(), getDataListener, type);
    }

    //无提示
    public void CancelPaymentNoMesage(Context context, String AID, BaseFinal.GetDataListener getDataListener, String type) {
        // Same map, server operation and result class as CancelPayment; the only difference is
        // excultNoMessage.
        SetJaxParams();
        RequestModel model = new RequestModel(hashMap);
        hashMap.put("AID", AID);
        model.setMethod("CancelPayment");
        ajaxParams.put("param", AESUtils.Encrypt(gson.toJson(model)));
        BaseFinal baseFinal = new BaseFinal(context);
        baseFinal.excultNoMessage(interfaceUrl, ajaxParams, DataResult.class, getDataListener, type);
    }

    /**
     * Calls the service method GetRestaurantDish, with BrandId from the member user; DishInfo is
     * the result class.
     */
    @Override
    public void GetRestaurantDishesAndOrderInfo(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("RID", RID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetRestaurantDish(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, DishInfo.class, getDataListener, type);
    }

    /**
     * The ImageUrl parameter is sent under the key ImageName; FileImageModel is the result class,
     * as in the two image uploads.
     */
    public void SaveDishImage(Context context,String DishId, String ImageUrl, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("DishId", DishId);
        retroMap.put("ImageName", ImageUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SaveDishImage(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, FileImageModel.class, getDataListener, type);
    }

    /**
     * Sends PayPassword as given, with no local hashing.
     */
    public void ModifyPayPassword(Context context, String PayPassword, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("PayPassword", PayPassword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().ModifyPayPassword(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * Calls GetSADeskList with RID; the result is a List<SATableArea>.
     */
    @Override
    public void GetSADeskList(Context context, String RID, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("RID", RID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetSADeskList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<SATableArea>>() {
        }.getType(), getDataListener, type);

    }

    /**
     * OpenTableType is a string; ClelarInfo is the result class.
     */
    @Override
    public void OpenTable(Context context, String TableID, String OpenTableType, BaseFinal.GetDataListener getDataListener, String type) {
        Map retroMap = new HashMap();
        retroMap.put("TableID", TableID);
        retroMap.put("OpenTableType", OpenTableType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().OpenTable(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, ClelarInfo.class, getDataListener, type);
    }

    /**
     * 挂单
     */
    public void HangDishOrder(Context context, HangUnderModel hangUnderModel
            , BaseFinal.GetDataListener getDataListener, String type) {
        // The model is serialized directly as the body. The result type List<FailureDish> matches
        // Place and the JSON-body SASubmitOrder.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hangUnderModel));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().HangDishOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<FailureDish>>() {
        }.getType(), getDataListener, type);
    }

    /**
     * 预点单转下单
     */
    public void PreOrderClose(Context context, String OrderId, BaseFinal.GetDataListener getDataListener, String type) {
        // Sends OrderId alone through PreOrderClose.
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().PreOrderClose(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, type);
    }

    /**
     * 直接下单
     */
    public void Place(Context context, String OrderId, String TableId
            , BaseFinal.GetDataListener getDataListener, String type) {
        // Sends OrderId and TableId, and gets a List<FailureDish> like HangDishOrder.
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        retroMap.put("TableId", TableId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().Place(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<FailureDish>>() {
        }.getType(), getDataListener, type);
    }
    public void GetPayingOrderInfoBySaOrde(Context context, SAOrderDTO SAOrderDTO, boolean IsUseStored, boolean IsUseIntegral, List<String> CouponIdList,String MemberId
            , BaseFinal.GetDataListener getDataListener, String type) {
        // SAOrderInfo is nested as a JSON object, and the coupon ids become an array.
        Map retroMap = new HashMap();
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("SAOrderInfo", SAOrderDTO);
        retroMap.put("IsUseStored",IsUseStored);
        retroMap.put("IsUseIntegral",IsUseIntegral);
        retroMap.put("CouponIdList",CouponIdList);
        // A null MemberId is replaced by an empty string, so the key is always present; Gson's
        // defaults would otherwise leave a null out of the body.
        retroMap.put("MemberId",MemberId==null?"":MemberId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetPayingOrderInfoBySaOrde(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, Order.class, getDataListener, type);
    }
    /**
     * 零元结账
     */
    public void OrderZeroMoneyBefor(Context context, String TableId, String OrderStepId, String MemberId, String MikeUserId,boolean IsPreBuy, BaseFinal.GetDataListener getDataListener, String type) {
        // Sends OrderStepId and IsPreBuy instead of the OrderId that OrderZeroMoneyCheckout sends,
        // through the same service method and excultNoToast.
        Map retroMap = new HashMap();
        retroMap.put("TableId", TableId);
        retroMap.put("BrandId", AppContext.getInstance().getMemberUser().getBrandId());
        retroMap.put("OrderStepId", OrderStepId);
        retroMap.put("MemberId", MemberId);
        retroMap.put("MikeUserId", MikeUserId);
        retroMap.put("IsPreBuy",IsPreBuy);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().OrderZeroMoneyCheckout(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, AlipayOrder.class, getDataListener, type);
    }

    /**
     * Sends an empty {} body and completes with excultNoToast; the result is a List<RADishType>.
     */
    public void GetSADishForKouBei(Context context, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetSADishForKouBei(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoToast(call, new TypeToken<List<RADishType>>() {
        }.getType(), getDataListener, TAG);
    }
    /**
     * The input object is serialized directly as the body; HttpsDataResult is the result class.
     */
    public void SetSAKoubeiDish(Context context, KebPremealSetSAKoubeiDishInput mo, BaseFinal.GetDataListener getDataListener, String TAG) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mo));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetSAKoubeiDish(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Sends an empty {} body, and the result type is the raw HashMap.class, as in GetConfigByKey.
     */
    public void GetAllConfig(Context context, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetAllConfig(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HashMap.class, getDataListener, TAG);
    }

    /**
     * The isAuto parameter is sent as the JSON boolean IsAutoAccept.
     */
    public void SetIsAutoAccept(Context context, boolean isAuto, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("IsAutoAccept", isAuto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetIsAutoAccept(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Same body shape and result class as GetOrderListByState, but through the
     * GetKouBeiPreOrderList service method.
     */
    public void GetKouBeiPreOrderList(Context context, int State, int PageIndex, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("State", State);
        retroMap.put("PageIndex", PageIndex);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().GetKouBeiPreOrderList(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, TakeoutGetOrderListByStateOutput.class, getDataListener, TAG);
    }

    /**
     * State is an int written as a JSON number, while ChangeOrder sends its State as a string.
     */
    public void KbChangeOrder(Context context, String OrderId, int State, String Remark, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        retroMap.put("State", State);
        retroMap.put("Remark", Remark);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().KbChangeOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Keyword and PageIndex are sent; the result elements are httpsmodel.Order, named in full
     * because of the model.Order import.
     */
    public void SearchKouBeiPreOrder(Context context, String Keyword, int PageIndex, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("Keyword", Keyword);
        retroMap.put("PageIndex", PageIndex);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SearchKouBeiPreOrder(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, new TypeToken<List<com.welbelix.shopass.httpsmodel.Order>>() {
        }.getType(), getDataListener, TAG);
    }

    /**
     * Mirrors GetOrderDetail, with Id sent as OrderId and excultNoCirce, but calls the service
     * method KbGetOrderDetail.
     */
    public void KBGetOrderDetail(Context context, String Id, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", Id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().KbGetOrderDetail(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excultNoCirce(call, com.welbelix.shopass.httpsmodel.Order.class, getDataListener, TAG);

    }

    /**
     * The boolean is written as a JSON boolean under IsPrintByPlugin.
     */
    public void SetIsPrintByPlugin(Context context, boolean IsPrintByPlugin, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("IsPrintByPlugin", IsPrintByPlugin);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetIsPrintByPlugin(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Sends OrderId and BarCode together through AutoWriteOff.
     */
    public void AutoWriteOff(Context context, String OrderId, String BarCode, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        retroMap.put("BarCode", BarCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().AutoWriteOff(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Sends OrderId alone through UsePluginPrint.
     */
    public void UsePluginPrint(Context context, String OrderId, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("OrderId", OrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().UsePluginPrint(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Sends only BarCode, without the OrderId that AutoWriteOff carries.
     */
    public void AutoWriteOffRest(Context context, String BarCode, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("BarCode", BarCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().AutoWriteOffRest(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * The boolean is written as a JSON boolean under KbIsScanVerify.
     */
    public void SetKbIsScanVerify(Context context, boolean KbIsScanVerify, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("KbIsScanVerify", KbIsScanVerify);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().SetKbIsScanVerify(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }

    /**
     * Operate is an int, written as a JSON number next to OrderId.
     */
    public void KBorderRefund(Context context, int Operate, String OrderId, BaseFinal.GetDataListener getDataListener, String TAG) {
        Map retroMap = new HashMap();
        retroMap.put("Operate", Operate);
        retroMap.put("OrderId", OrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(retroMap));
        Call<ResponseBody> call = RetrofitBuid.getInstance().getRequestServices().KBorderRefund(body);
        RetrofitRequetUntil retrofitRequetUntil = new RetrofitRequetUntil(context);
        retrofitRequetUntil.excult(call, HttpsDataResult.class, getDataListener, TAG);
    }
}
