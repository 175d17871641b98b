/*
 * Collects a feedback message and any number of pictures and sends them to the server. A picture
 * comes either from the gallery, cropped by the picker, or from the camera followed by a separate
 * crop step. The cropped file is compressed, Base64-encoded and uploaded on its own, and the
 * returned server path is stored in imageList. datalist backs the grid: previews newest first,
 * then the add tile, which is always last. While an upload is pending, select blocks new picks and
 * pendingModel marks the preview waiting for its result. Sending posts the text, the member's RID
 * and imageList as JSON.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.FlowAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.FileImageModel;
import com.welbelix.shopass.model.SelectImageModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.AESUtils;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.ImageCompressUtil;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.until.StringUtils;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.MyGridView;
import com.welbelix.shopass.view.PopOrderControl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.feedback_layout)
public class FeedbackActivity extends ModelActivity implements BaseFinal.GetDataListener, BaseDialog.BaseListener {

	@ViewById
	EditText etMsg;
	@ViewById
	Button btnNext;
	@ViewById
	MyGridView gvImage;
	@Bean
	FlowAdapter adapter;
	/**
	 * Previews newest first, followed by the add tile created in initConpontent.
	 */
	private List<SelectImageModel> datalist;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private PopOrderControl popwindow;
	/**
	 * Server paths of finished uploads, in the same order as datalist minus the pending preview
	 * and the add tile.
	 */
	private List<String> imageList;

	private BaseDialog deleteDialog, imageDialog;
	private int deleteposition;
	private File protraitFile;// 裁剪后图片的文件名字
	private Bitmap protraitBitmap;
	/**
	 * False while an upload is pending, so tapping the add tile does nothing until a callback
	 * resets it.
	 */
	private boolean select = true;
	// 图片存储地址
	private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/storeassistant/pic/";
	/**
	 * Set by initPic; setImage does nothing while it is still empty.
	 */
	private String protraitPath = "";
	private Uri origUri;
	private Uri albumUri;
	private File origFile;
	/**
	 * Width and height in pixels requested from both crop paths.
	 */
	private static final int CROP = 800;
	private String mainPicUrl = "";
	private SelectImageModel pendingModel;

	@AfterViews
	void initConpontent() {
		setTitle("意见反馈");
		btnNext.setText("发送");
		btnNext.setVisibility(View.VISIBLE);
		datalist = new ArrayList<SelectImageModel>();
		imageList = new ArrayList<String>();
		// The add tile; it stays last because later previews are inserted at index 0.
		SelectImageModel model = new SelectImageModel();
		datalist.add(model);
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a shared singleton, so it is initialized only on first use.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		adapter.updata(datalist, imageLoader);
		gvImage.setAdapter(adapter);
	}

	@Click
	void btnNext() {
		SoftKey.closeSoft(etMsg, this);
		// Only the exact empty string is rejected; text made only of spaces is still sent.
		if (!etMsg.getText().toString().equals("")) {
			ServerFactory server = new ServerFactory();
			// With two uploads imageList serializes as a JSON array like ["p1","p2"], and with
			// none as [].
			server.getServer().feedbackMsg(this, etMsg.getText().toString(), getAppContext().getMemberUser().getRID(),
					new Gson().toJson(imageList), this, "feedback");
		} else {
			BinGoToast.showToast(this, "请输入反馈信息", 0);
			etMsg.setText("");
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (type.equals("feedback")) {
			if (data != null && data instanceof DataResult) {
				DataResult model=(DataResult) data;
				// Flag 0 is a refusal: its message is shown and the screen stays open.
				if(model.getFlag()==0){
					BinGoToast.showToast(this, model.getMsg(), 0);
				}else{
					BinGoToast.showToast(this, "反馈成功", 0);
					finish();
				}
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		select = true;
	}

	@ItemClick
	void gvImage(int position) {
		SelectImageModel model = datalist.get(position);
		deleteposition = position;
		// Every index except the last is a picture and offers deletion; the last is the add tile.
		if (position != datalist.size() - 1) {
			deletePic(position);
		} else {
			if (select) {
				selectPicSource();
			}
		}
	}

	private void deletePic(int position) {
			// Tag 2 sends the OK button to the delete branch of onOkClick; the message shows the
			// position counted from 1.
			deleteDialog = new BaseDialog(this, this,
					"请确认删除第" + (position + 1) + "张图片？", "确定", "取消", 2);
		deleteDialog.show();
	}

	public void selectPicSource() {
		if (imageDialog == null) {
			// Tag 1 makes OK choose the gallery and Cancel the camera.
			imageDialog = new BaseDialog(this, this, "请选择图片来源", "相册", "拍照", 1);
		}
		imageDialog.show();
	}

	private void initPic() {
		checkSDcard();
		// One timestamp names both the original and the cropped file, so a capture and its crop
		// are paired.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String origFileName = "tinyshop_" + timeStamp + ".jpg";
		String cropFileName = "tinyshop_crop_" + timeStamp + ".jpg";
		protraitPath = FILE_SAVEPATH + cropFileName;
		protraitFile = new File(protraitPath);
		origFile = new File(FILE_SAVEPATH, origFileName);
		// origUri is where the camera writes; albumUri is the crop target for both sources.
		origUri = Uri.fromFile(origFile);
		albumUri = Uri.fromFile(protraitFile);
	}

	private void checkSDcard() {
		// Paths are still built when storage is not mounted; only the toast warns the user.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File savedir = new File(FILE_SAVEPATH);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			BinGoToast.showToast(this, "无法保存上传的图片，请检查SD卡是否挂载", 0);
		}
	}

	private void startActionCamera(Uri output) {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			
			// Request code 1 makes onActivityResult pass the photo on to the crop step.
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "系统无法剪裁", Toast.LENGTH_SHORT).show();
		}
	}

	private void startActionPickCrop(Uri output) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		// 如果要限制上传到服务器的图片类型可以直接写如：image/jpeg 、 image/png等的类型 指定
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", CROP); // 输出图片大小
		intent.putExtra("outputY", CROP);
		// Request code 0: the picker crops to 800x800 and writes straight to albumUri.
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
	}
	private void startActionCrop(Uri data,Uri output) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");// 打开剪裁页面类型
			intent.setDataAndType(data, "image/*");// 剪裁源图片路径
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			intent.putExtra("crop", "true");
			intent.putExtra("outputX", CROP); // 输出图片大小
			intent.putExtra("outputY", CROP);
			// Request code 2: setImage reads the crop, then the camera original is deleted.
			startActivityForResult(intent, 2);// 跳转到剪裁页面
		} catch (Exception e) {
			e.printStackTrace();
			BinGoToast.showToast(this,"系统无法剪裁不能使用拍照上传功能", 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is only checked for the camera. setImage only proceeds when the crop file exists.
		switch (requestCode) {
		case 0:
			setImage();
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				startActionCrop(origUri, albumUri);
			}
			break;
		case 2:
			setImage();
			// Only the cropped copy is kept; the full-size camera file is removed.
			if (origFile.exists()) {
				origFile.delete(); // 删除原始文件
			}
			break;
		default:
			break;
		}
	}

	private void setImage() {
		if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
			if (protraitBitmap != null) {
				protraitBitmap.recycle();
			}
			// 压缩选择的图片
			ImageCompressUtil.compressImageFromFile(protraitPath);
			
			ServerFactory server = new ServerFactory();
			// The compressed crop file is read as Base64 and uploaded under the "upload" type.
			server.getServer().upLoadImage(this, AESUtils.encodeBase64File(protraitPath), new BaseFinal.GetDataListener() {
				@Override
				public void getDataError(Throwable t, String strMsg) {
					select = true;
					// On a failed upload, the pending preview is removed.
					datalist.remove(pendingModel);
					pendingModel = null;
					adapter.updata(datalist, imageLoader);
					gvImage.setAdapter(adapter);
				}

				@Override
				public void getData(Object data, String type) {
					// Picking is re-enabled on every reply, whatever its content.
					select = true;
					if (data != null && data instanceof DataResult) {
						DataResult temp = (DataResult) data;
						if (temp.getFlag() == 0) {
							// Flag 0 means the upload was refused, so the pending preview is
							// dropped.
							datalist.remove(pendingModel);
							adapter.updata(datalist, imageLoader);
							gvImage.setAdapter(adapter);
						}
					}
					// A file model carries the server path of the uploaded picture.
					if (data != null && data instanceof FileImageModel) {
						FileImageModel urlmodel = (FileImageModel) data;
						// 与datalist保持相同顺序，最新的图片在前
						if (pendingModel != null) {
							imageList.add(0, urlmodel.getFilePath());
						}
						BinGoToast.showToast(FeedbackActivity.this, "上传成功", 0);
					}
					// Cleared on every reply, so the next pick starts without a pending preview.
					pendingModel = null;

				}
			}, "upload");
			// The preview goes in at index 0 and is the one both failure branches remove. The add
			// button stays last.
			select = false;
			SelectImageModel temp = new SelectImageModel();
			temp.setImageUrl(protraitPath);
			temp.setAdd(true);
			pendingModel = temp;
			// Index 0 keeps the newest picture first and the add tile last.
			datalist.add(0, temp);
			adapter.updata(datalist, imageLoader);
			gvImage.setAdapter(adapter);
		}
	}

	@Override
	public void onOkClick(int actionTag) {
		// Tag 1 is the source dialog, where OK means gallery; any other tag is the delete dialog.
		if (actionTag == 1) {
			initPic();
			startActionPickCrop(albumUri);
		} else {
			// Both lists hold pictures newest first; imageList has no entry for a pending preview,
			// which sits at index 0 of datalist.
			if (datalist.remove(deleteposition) == pendingModel) {
				pendingModel = null;
			} else {
				// Example: datalist [pending, A, B, add] and imageList [A, B]; deleting position 2
				// (B) removes imageList index 1. Without a pending preview, [A, B, add] at
				// position 1 also removes index 1.
				imageList.remove(pendingModel != null ? deleteposition - 1 : deleteposition);
			}
			adapter.updata(datalist, imageLoader);
			gvImage.setAdapter(adapter);
		}
	}

	@Override
	public void onCancelClick(int actionTag) {
		// Cancel on the source dialog means camera; Cancel on the delete dialog does nothing.
		if (actionTag == 1) {
			initPic();
			startActionCamera(origUri);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
