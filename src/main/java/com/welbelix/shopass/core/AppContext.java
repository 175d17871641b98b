/*
 * Android Application subclass that holds shop-wide state for the whole process. At startup it
 * loads the print count, printer type and auto-print switch from DbConfig, sets up image loading,
 * the device key and the app version, then installs LeakCanary. The logged-in User and the
 * SAJurDTO permissions live in memory and fall back to DbMember's SharedPreferences copies when
 * absent. DbMember writes its results back into this object through getInstance, which hands out
 * the object onCreate stored.
 */
package com.welbelix.shopass.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.db.DbMember;
import com.welbelix.shopass.httpsmodel.User;
import com.welbelix.shopass.model.SAJurDTO;
import com.welbelix.shopass.until.AESUtils;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.GetUniqueKey;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.leakcanary.LeakCanary;

import java.util.HashMap;

public class AppContext extends MultiDexApplication {

    private DbConfig dbConfig;
    private DbMember dbMember;
    private String Vision;
    private boolean isAutoPrintSellOut;   //是否划菜后自动打印出品单
    private String billMID = "";
    private String billTID = "";
    /**
     * Holds one of Config.BULE, POSEASY, POS or LianDIPOS. It is set in onCreate and again by
     * DbConfig.setPrinterConentType.
     */
    public int PrinterConentType;   //打印机的连接类型
    public User memberUser;

    /**
     * Returns only the in-memory value, which starts as "" on each launch; the value saved by
     * setBillTID is read back through DbConfig.getBillsTID.
     */
    public String getBillTID() {
        return billTID;
    }

    public void setBillTID(String billTID) {
        this.billTID = billTID;
        new DbConfig().setBillsTID(this, billTID);
    }

    public String getBillMID() {
        return billMID;
    }

    public void setBillMID(String billMID) {
        this.billMID = billMID;
        new DbConfig().setBillMID(this, billMID);
    }

    public boolean isAutoPrintSellOut() {
        return isAutoPrintSellOut;
    }    //重启APP后还能保持状态

    /**
     * Changes memory only. onCreate reloads the flag from DbConfig.isAutoPrintSellOut, so it
     * survives a restart only if DbConfig.setAutoPrintSellOut also stored it.
     */
    public void setAutoPrintSellOut(boolean autoPrintSellOut) {
        isAutoPrintSellOut = autoPrintSellOut;
    }

    public static void initImageLoader(Context context) {

        // Disk cache of 50 * 1024 * 1024 = 52,428,800 bytes, with files named by the MD5 of the
        // image URI. Worker threads run at NORM_PRIORITY - 2 = 3, and LIFO order loads the newest
        // request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2) //设置线程的优先级
                .denyCacheImageMultipleSizesInMemory()  //当同一个Uri获取不通尺寸的图片、内存缓存中则只缓存一个
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) //设置磁盘缓存文件名称
                .diskCacheSize(50 * 1024 * 1024) //分配磁盘缓存空间大小
                .tasksProcessingOrder(QueueProcessingType.LIFO)  //设置全局任务顺序， 默认为FIFO先进先出
                .writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);
    }

    public void setMemberUser(User memberUser) {
        this.memberUser = memberUser;
    }

    /**
     * 获取店铺信息
     */
    public User getMemberUser() {
        // A cached user counts only when it has an RID. Otherwise the saved copy is read, and
        // DbMember.getMember stores it back into memberUser, as null when no userId was saved.
        if (memberUser != null && memberUser.getRID() != null) {
            return memberUser;
        } else {
            dbMember = new DbMember(this.getApplicationContext());
            return dbMember.getMember();
        }
    }

    public String getJPushAlias() {
        return JPushAlias;
    }

    public void setJPushAlias(String JPushAlias) {
        this.JPushAlias = JPushAlias;
    }

    private String JPushAlias;

    public HashMap<String, Object> hashMap = new HashMap<String, Object>();

    private static AppContext instance;

    private String AppKey; //设备唯一ID

    private SAJurDTO saJurDTO;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before init(), so it makes its own DbConfig; the dbConfig field is only assigned
        // inside init, which is why PrinterConentType is read after init().
        Config.PrintTimes = new DbConfig().getPrintTime(this);
        // 当前实例引用
        instance = this;
        // 初始化
        init();
        // 当前是否自动出品打单开关
        isAutoPrintSellOut = new DbConfig().isAutoPrintSellOut(this);
        // 获取当前的打印打单链接方式
        PrinterConentType = dbConfig.getPrinterType(this);

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    /**
     * 初始化
     */
    private void init() {
        // Must come first: getPackageInfo below calls setCurrentVersion, which writes through
        // dbConfig.
        dbConfig = new DbConfig();
        initImageLoader(this.getApplicationContext());
        getAppId(); //获取设备唯一描述
        getPackageInfo(this.getApplicationContext());//获取当前版本信息

        // 初始化提示框
        BinGoToast.init(this.getApplicationContext());
    }


    /**
     * 获取当前客户端版本信息及设备信息
     */
    public PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // When the lookup fails, an empty PackageInfo has a null versionName, and "" + null saves
        // the text "null" as the version.
        if (info == null)
            info = new PackageInfo();
        setCurrentVersion("" + info.versionName);
        return info;
    }

    /**
     * 获取当前程序的版本号
     */
    public String getCurrentVersion() {
        Vision = dbConfig.getVaule(this, Config.APP_VERSION);// 从shareprefence获取当前版本号
        return Vision;
    }

    /**
     * 设置当前程序的版本号
     */
    public void setCurrentVersion(String version) {
        dbConfig.setVaule(this, Config.APP_VERSION, version);// 保存当前程序的版本号
    }

    /**
     * 获取设备唯一ID 用于推送绑定ClientID
     */
    public String getAppId() {
        // Computed once per process. JPushAlias gets the raw device UUID, while AppKey keeps only
        // the AESUtils-encrypted form, so the two values differ.
        if (AppKey == null) {
            GetUniqueKey getUniqueKey = new GetUniqueKey(this);
            this.AppKey = getUniqueKey.getDeviceUuid();
            JPushAlias = AppKey;//==>设置极光推送别名
            this.AppKey = AESUtils.Encrypt(AppKey);
        }
        return this.AppKey;
    }

    public SAJurDTO getSaJurDTO() {
        // Falls back to the JSON copy DbMember saved, which getSajure also caches here; the result
        // is null when nothing was saved.
        return saJurDTO == null ? new DbMember(this).getSajure() : saJurDTO;
    }

    public void setSaJurDTO(SAJurDTO saJurDTO) {
        this.saJurDTO = saJurDTO;
    }
}
