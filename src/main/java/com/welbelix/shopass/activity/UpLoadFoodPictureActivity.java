/*
 * Shows the restaurant's dishes grouped by type and lets staff replace a dish's picture. The list
 * is fetched once in init() and arrives in getData(), which marks each type whose dishes lack a
 * picture. Tapping a type swaps the right-hand dish list. A dish's picture tap opens a dialog that
 * starts the TakePhoto library, and takeSuccess() uploads the result and then saves it against the
 * dish. TakePhoto needs the lifecycle hooks and permission callbacks below, all forwarded to the
 * single instance from getTakePhoto().
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.UpLoadFoodAdapter;
import com.welbelix.shopass.adapter.UpLoadPicMenuAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.UpLoadFoodPictureCallBack;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.model.FileImageModel;
import com.welbelix.shopass.model.RADishType;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.AESUtils;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.CustomHelper;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.SelectImgResDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.addorder)
public class UpLoadFoodPictureActivity extends ModelActivity implements AdapterView.OnItemClickListener, BaseFinal.GetDataListener, UpLoadFoodPictureCallBack, BaseDialog.BaseListener, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Permission request held back while the system asks the user; handlePermissionsResult later
     * resumes it from this value.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    @ViewById
    ListView lvMenu;
    UpLoadPicMenuAdapter adapter;
    /**
     * Index of the dish type currently shown on the right; starts at the first type, matching
     * getData's initial selection.
     */
    private int father_position = 0;
    @ViewById
    ListView lvMenuItems;
    @Bean
    UpLoadFoodAdapter foodAdapter;
    /**
     * Dish types from the server; null until the first getData call, so nothing may index it
     * before then.
     */
    private List<RADishType> list;
    @ViewById
    RelativeLayout layoutBottom;

    private String action_id;//点击更换照片的食物的唯一ID
    /**
     * Row index, within the shown type, of the dish whose picture is being replaced; paired with
     * action_id.
     */
    private int action_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto must restore its saved state before super.onCreate, because super builds the
        // views that may trigger a capture.
        getTakePhoto().onCreate(savedInstanceState);//必须的
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);//必须的
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to TakePhoto first, so camera and crop results reach
        // takeSuccess/takeFail/takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);//必须的
        super.onActivityResult(requestCode, resultCode, data);
    }

    @AfterViews
    void init() {
        setTitle("上传菜品图片");
        layoutBottom.setVisibility(View.GONE);
        lvMenu.setOnItemClickListener(this);
        lvMenuItems.setOnItemClickListener(this);
        // list is still null here; the adapter gets the real data through updata() once getData
        // runs.
        adapter = new UpLoadPicMenuAdapter(this, list);
        lvMenu.setAdapter(adapter);
        lvMenuItems.setAdapter(foodAdapter);
        customHelper = new CustomHelper();
        // The request is asynchronous and delivers to this activity's getData/getDataError; the
        // empty type string is not checked on return.
        new ServerFactory().getServer().GetRestaurantDishList(this, getAppContext().getMemberUser().getRID(), this, "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // Selecting a type stores it as father_position, highlights it, loads its dishes on
            // the right and scrolls that list back to the top.
            case R.id.lvMenu:
                father_position = position;
                adapter.setSelectPosition(position);
                adapter.updata(list, position);
                foodAdapter.upData(list.get(position).getDishesList(), this);
                lvMenuItems.setSelection(0);
                break;
            // Dish rows themselves do nothing here; picture changes come through
            // upLoadFoodPictureCallBack from the adapter.
            case R.id.lvMenuItems:


                break;
        }

    }

    @Override
    public void getData(Object data, String type) {
        // Only a List answer is used; anything else leaves the screen empty.
        if (data != null && data instanceof List) {
            List list = (List) data;
            this.list = list;
            for (int i = 0; i < list.size(); i++) {
                // Count is a per-type flag: 1 if at least one dish has no picture, else 0. For
                // example, image URLs "a.jpg" and "" give 1.
                this.list.get(i).setCount(getShowRedPower(this.list.get(i).getDishesList()) ? 1 : 0);
            }

            if (list == null || list.size() == 0) {
                //list为空暂不处理

            } else {
                // Starts on the first type, in line with father_position's initial 0.
                adapter.updata(list, 0);

                foodAdapter.upData(this.list.get(0).getDishesList(), this);

            }
        }

    }

    @Override
    public void getDataError(Throwable t, String strMsg) {


    }

    private CustomHelper customHelper;

    /**
     * 点击更换菜品图片功能，并选择相机和图库操作
     *
     * @param imageView
     * @param food
     * @param position
     */

    private SelectImgResDialog selectdialog;

    @Override
    public void upLoadFoodPictureCallBack(ImageView imageView, EXDish food, int position) {

        // Remember which dish was tapped so that takeSuccess knows where the new picture belongs.
        action_position = position;
        action_id = food.getDishID();
        // One dialog is created lazily and reused for every later tap.
        if (selectdialog == null) {
            selectdialog = new SelectImgResDialog(this, this);
        }
        selectdialog.show();

    }

    /**
     * 判断是否图片为空
     * false 图片不为空
     * true  图片为空
     */
    private boolean getShowRedPower(List<EXDish> DishesList) {
        // Stops at the first dish with a null or empty URL; an empty list returns false, so that
        // type gets no flag.
        for (int i = 0; i < DishesList.size(); i++) {
            if (DishesList.get(i).getImageUrl() == null || DishesList.get(i).getImageUrl().equals("")) {
                return true;
            }
        }
        return false;
    }

    private File protraitFile;
    private Bitmap protraitBitmap;
    private String protraitPath = "";
    private String mainPicUrl = "";
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/storeassistant/pic/";
    private static final int CROP = 800;
    private Uri origUri;
    private File origFile;
    private Uri albumUri;
    private boolean isTakePic = true;


    /**
     * Dialog buttons choose the image source: OK goes to CustomHelper.getPhotoGrally and Cancel to
     * CustomHelper.takePhone, both with the shared TakePhoto instance.
     */
    @Override
    public void onOkClick(int actionTag) {
        customHelper.getPhotoGrally(getTakePhoto());
    }

    @Override
    public void onCancelClick(int actionTag) {
        customHelper.takePhone(getTakePhoto());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's resume and pause to the Umeng analytics agent; each onResume needs
        // its matching onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Two steps: upload the first compressed image as Base64 to get a server path, then save that
     * path to the dish. The dish id and positions are taken when the photo arrives, so the save
     * goes to the tapped dish even if another type is shown by then.
     */
    @Override
    public void takeSuccess(TResult result) {
        final int fatherPos = father_position;
        final int actionPos = action_position;
        final String dishId = action_id;
        //上传图片到服务器
        new ServerFactory().getServer().UploadDishImage(this, AESUtils.encodeBase64File(result.getImages().get(0).getCompressPath()), dishId, new BaseFinal.GetDataListener() {
            @Override
            public void getDataError(Throwable t, String strMsg) {

            }

            @Override
            public void getData(Object data, String type) {
                if (data != null && data instanceof FileImageModel) {
                    FileImageModel m = (FileImageModel) data;
                    //获取图片地址成功  保存到数据库服务器
                    new ServerFactory().getServer().SaveDishImage(UpLoadFoodPictureActivity.this, dishId, m.getFilePath(), new BaseFinal.GetDataListener() {
                        @Override
                        public void getData(Object data, String type) {
                            if (data != null && data instanceof FileImageModel) {
                                FileImageModel result = (FileImageModel) data;
                                // Puts the saved path into the local model so the row shows the
                                // new picture without a reload.
                                list.get(fatherPos).getDishesList().get(actionPos).setImageUrl(result.getFilePath());
                                // Recomputes the type's missing-picture flag. Filling the last
                                // empty picture in a type turns its count from 1 to 0.
                                list.get(fatherPos).setCount(getShowRedPower(list.get(fatherPos).getDishesList()) ? 1 : 0);
                                foodAdapter.upData(list.get(father_position).getDishesList(), UpLoadFoodPictureActivity.this);
                                adapter.updata(list, father_position);
                            }
                        }

                        @Override
                        public void getDataError(Throwable t, String strMsg) {

                        }
                    }, "");
                }
            }
        }, "upload");
    }

    @Override
    public void takeFail(TResult result, String msg) {


    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the TakePhoto method may run now. WAIT means a system
        // prompt is pending, so the request is kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding through TakePhotoInvocationHandler wraps the implementation so that
            // permission-gated calls go through invoke() first. This activity receives the take
            // results.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
}
