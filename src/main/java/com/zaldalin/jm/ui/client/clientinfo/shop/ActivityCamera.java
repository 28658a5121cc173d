/*
 * Runs a portrait camera screen. Once the preview surface exists, it opens the back camera, or the
 * front one when no back camera is found, sets picture and preview sizes and starts the preview.
 * Tapping the layer triggers autofocus, and a button toggles between cameras. On a shutter tap, a
 * worker thread decodes the captured JPEG, rotates it in portrait, stamps it with shop, date,
 * weekday, client and guide text plus icons, and writes it to external storage, then returns the
 * path with result code 4 and finishes. The overlay strings and scaled icons are prepared in
 * onCreate and must exist before drawWatermark reads them.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.PrefsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * surfaceWidth and surfaceHeight are read from the SurfaceView in surfaceCreated and drive the
 * preview-size search; screenWidth and screenHeight are only stored. cameraFacing is overwritten
 * when the surface is created, so its initial 1 holds only until then.
 */
public class ActivityCamera extends AppCompatActivity implements View.OnClickListener {
    //屏幕宽度
    private int screenWidth;
    //屏幕高度
    private int screenHeight;
    //SurfaceView宽度
    private int surfaceWidth;
    //SurfaceView高度
    private int surfaceHeight;
    /**
     * Receives the tap-to-focus listener, which is attached inside surfaceCreated after the camera
     * open has been attempted.
     */
    private LinearLayout viewLayer;
    private SurfaceView surfaceView;
    /**
     * Kept so switchCamera can attach a newly opened camera to the same surface.
     */
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private Display display;
    private UserInfo userInfo;
    /**
     * Filled once by initOverlayText and read again by drawWatermark, so clientMobile holds the
     * masked number and clientTitle the name with its honorific.
     */
    private String shopName, dateText, weekText, clientName, guideName,
            clientTitle, clientMobile;
    private TextView shopNameView;
    private TextView dateView;
    private TextView weekView;
    private TextView clientNameView;
    private TextView clientMobileView;
    private TextView guideNameView;
    private LinearLayout clientMobileLayout;
    //当前摄像头，1为后置，0为前置
    private int cameraFacing = 1;
    //摄像头数量
    private int cameraCount = 0;
    //标记是否可以拍照
    private boolean canTakePhoto = true;
    private ImageView changeCameraView;
    private ImageView takePhotoButton;
    private Button cancelButton;
    /**
     * The originals decoded from resources, each paired with a copy scaled by bitmapScale; the
     * watermark draws the scaled shop, date and client icons.
     */
    private Bitmap shopBg, scaledShopBg, dateIcon, scaledDateIcon, clientIcon, scaledClientIcon, guideIcon, scaledGuideIcon;
    /**
     * 保存照片方向：Configuration.ORIENTATION_PORTRAIT 为竖屏，ORIENTATION_LANDSCAPE 为横屏
     */
    private int photoOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * 拍照
     */
    private PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Decoding, rotating, watermarking and saving run on a new thread, off the UI thread. The
        // finally block re-enables the shutter, restarts the preview and dismisses the dialog on
        // every path, including null data and caught exceptions.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {//data是字节数组，解析就可以得到图片啦
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (data != null) {//data可能为空，所以需要做判断
                            //解析生成bitmap
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            // photoOrientation is set before drawing so that saveJpeg later tags
                            // the file name as port or land. Landscape frames are stamped as
                            // decoded. If the orientation is neither landscape nor portrait,
                            // nothing is drawn or saved and only the finally block runs.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                photoOrientation = Configuration.ORIENTATION_LANDSCAPE;
                                drawWatermark(bitmap);//添加水印（文字）
                            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                photoOrientation = Configuration.ORIENTATION_PORTRAIT;
                                //根据前后摄像头选择旋转角度
                                Matrix matrix = new Matrix();
                                // Front frames turn 270 degrees and back frames 90 so a portrait
                                // shot comes out upright, e.g. a 1920x1080 back frame becomes
                                // 1080x1920; any other cameraFacing value leaves the matrix as the
                                // identity.
                                switch (cameraFacing) {
                                    case 0://前置
                                        matrix.preRotate(270);
                                        break;
                                    case 1://后置
                                        matrix.preRotate(90);
                                        break;
                                }
                                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);//把图片旋转为正的方向
                                Logger.log("ActivityCamera", "==bitmap.getWidth()=" + bitmap2.getWidth() + "=bitmap.getHeight()=" + bitmap2.getHeight());
                                drawWatermark(bitmap2);//添加水印（文字）
                            }
                        }
                    } catch (Exception e) {
                        // Catches failures in decoding or rotating; drawWatermark catches its own
                        // errors, so in either case the activity stays open and the finally block
                        // readies the next shot.
                        e.printStackTrace();
                    } finally {//最后都执行
                        //拍照完毕标记为可以拍照
                        canTakePhoto = true;
                        // The capture stopped the preview. A shot that wasn't saved leaves the
                        // screen open, and the next one needs the preview running; the camera
                        // is reached on the UI thread, where it is released.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityCamera.this.camera != null) {
                                    ActivityCamera.this.camera.startPreview();
                                }
                            }
                        });
                        // Runs on every path, after the preview restart has been posted to the UI
                        // thread.
                        LoadingDialog.dismiss();
                    }
                }
            }).start();
        }
    };
    /**
     * 店名字体大小
     */
    private float nameTextSize = 54;
    /**
     * 日期、星期及客户信息字体大小
     */
    private float dateTextSize = 42;
    /**
     * 水印icon缩放比
     */
    private float bitmapScale = 0.9f;
    /**
     * 水印文字X坐标
     */
    private int textX = 100;
    /**
     * 水印手机号、导购姓名右边距
     */
    private int rightMargin = 30;
    /**
     * 水印icon偏移量
     */
    private int iconOffset = 45;
    private Paint paint;
    /**
     * 水印文字距顶部基准距离
     */
    private int textMargin = 100;

    /**
     * Order matters here: initViews binds the TextViews that initOverlayText writes into, and
     * userInfo must be read before initOverlayText copies the shop and guide names from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initViews();
        // Bounds the id loop in switchCamera.
        cameraCount = Camera.getNumberOfCameras();// 得到摄像头的个数
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        userInfo = UserSession.getUser();
        //左上角文字
        initOverlayText();
        //加载水印icon
        loadIconBitmaps();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /***
     * @Description: 初始化页面view
     */
    private void initViews() {
        //主布局
        viewLayer = (LinearLayout) findViewById(R.id.view_layer);
        //超市名
        shopNameView = (TextView) findViewById(R.id.camera_shop_name);
        //日期
        dateView = (TextView) findViewById(R.id.camera_date);
        //星期
        weekView = (TextView) findViewById(R.id.camera_week);
        //客户名
        clientNameView = (TextView) findViewById(R.id.camera_client_name);
        //业务员
        guideNameView = (TextView) findViewById(R.id.tv_camera_guide_name);
        //客户手机号
        clientMobileView = (TextView) findViewById(R.id.camera_client_moible);
        //客户手机号码区域
        clientMobileLayout = (LinearLayout) findViewById(R.id.ll_camera_client_mobile);
        //切换前后摄像头
        changeCameraView = (ImageView) findViewById(R.id.iv_change_camera);
        //返回取消
        cancelButton = (Button) findViewById(R.id.iv_takephoto_cancel);
        //拍摄
        takePhotoButton = (ImageView) findViewById(R.id.btn_takephoto);
        //surfaceview
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        //surfaceholder
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        //回调
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface size is read here, after layout, because configureCamera uses it to
                // pick a preview size. Opening, attaching, configuring and starting happen in that
                // order. A failure at any step is only logged, and camera keeps whatever was
                // assigned before the throw.
                try {
                    if (surfaceView != null) {
                        surfaceWidth = surfaceView.getWidth();
                        surfaceHeight = surfaceView.getHeight();
                    }
                    //打开摄像头，获取摄像头对象
                    int backId = findBackCameraId();
                    // Falls back to the front camera. With neither facing found, the id passed to
                    // open is -1, the exception is caught below and camera stays null.
                    if (backId == -1) {//没有后置，打开前置摄像头
                        int frontId = findFrontCameraId();
                        camera = Camera.open(frontId);
                        cameraFacing = 0;
                    } else {
                        camera = Camera.open(backId);
                        cameraFacing = 1;
                    }
                    //设置预览
                    camera.setPreviewDisplay(holder);
                    //设置camera,竖排拍摄
                    camera.setDisplayOrientation(90);
                    configureCamera();
                    //开始预览
                    camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //点击屏幕开启聚焦
                viewLayer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //点击屏幕时聚焦
                        if (camera != null) {
                            camera.autoFocus(null);
                        }
                        return false;
                    }
                });
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //surfaceChanged里要预览。
                if (camera != null) {
                    camera.startPreview();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // activity不可见时，释放camera
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        });
        //初始化点击事件
        changeCameraView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    /**
     * 初始化水印上层显示
     */
    private void initOverlayText() {
        //显示日期
        dateText = DateUtils.currentDateTimeChinese();
        weekText = getString(R.string.week_mark) + DateUtils.getChineseWeekday();
        //显示星期
        dateView.setText(dateText);
        weekView.setText(weekText);
        // Without a user, shopName and guideName stay null. A null shopName later makes
        // drawWatermark throw inside its catch, so no photo is saved.
        if (userInfo != null) {
            shopName = userInfo.getShopName();
            guideName = userInfo.getMemberNameGuid();
            shopNameView.setText(shopName);
        }
        //显示客户姓名
        clientName = PrefsUtil.getString("i_clientName", "");
        clientNameView.setText(clientName);
        //显示客户手机号
        clientMobile = PrefsUtil.getString("i_clientdetail_mobile", "");
        // Masks the middle of the number. An 11-digit "13812345678" keeps 3 leading and the digits
        // from index 7, giving "138****5678". A 6-character "123456" becomes "123****". Four
        // characters or fewer are shown unchanged.
        if (clientMobile != null && clientMobile.length() > 0) {
            if (clientMobile.length() > 7) {
                clientMobile = clientMobile.substring(0, 3) + "****" + clientMobile.substring(7, clientMobile.length());
            } else if (clientMobile.length() > 4) {
                clientMobile = clientMobile.substring(0, 3) + "****";
            }
            clientMobileView.setText(clientMobile);
            clientMobileLayout.setVisibility(View.VISIBLE);
        } else {
            clientMobileLayout.setVisibility(View.INVISIBLE);
        }
        //处理名称后面添加称呼女士或先生
        String clientNickName = "";
        // Only the first character is kept for the title, so a name starting with X becomes X女士 or
        // X先生.
        if (clientName != null && clientName.length() > 0) {
            clientNickName = clientName.substring(0, 1);
        }
        // The stored gender is converted and compared twice. When it matches neither value, the
        // full name is used without an honorific, and an empty result hides the name view.
        if (AndroidUtils.convertGender(PrefsUtil.getString("i_clientSex", "")).equals("女")) {//女
            clientTitle = clientNickName + "女士";
        } else if (AndroidUtils.convertGender(PrefsUtil.getString("i_clientSex", "")).equals("男")) {//男
            clientTitle = clientNickName + "先生";
        } else {//不知道性别不加修饰
            clientTitle = clientName;
        }
        if (clientTitle != null && clientTitle.length() > 0) {
            clientNameView.setText(clientTitle);
            clientNameView.setVisibility(View.VISIBLE);
        } else {
            clientNameView.setVisibility(View.INVISIBLE);
        }
        // When guideName is empty the layout's own text is left in place.
        if (guideName != null && guideName.length() > 0) {
            guideNameView.setText(guideName);
        }
        Logger.log("ActivityCamera", "==mobile=" + clientMobile + "==sex=" + clientTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_takephoto_cancel:
                finish();
                break;
            case R.id.iv_change_camera:
                if (camera != null) {
                    switchCamera();
                }
                break;
            case R.id.btn_takephoto:
                //如果可以拍照
                if (canTakePhoto) {
                    //标记是否可拍照
                    canTakePhoto = false;
                    // The flag is cleared before capture so that repeated taps are ignored until
                    // the callback's finally block sets it again. With no camera, it is restored
                    // at once and no dialog is shown.
                    if (camera != null) {
                        camera.takePicture(null, null, pictureCallback);
                        LoadingDialog.show(this, R.string.llib_cameraing, true);
                    } else {
                        canTakePhoto = true;
                    }
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //切换摄像头camera也需要调用
        try {
            // Keeps the preview angle in step with the display rotation; the saved picture is
            // rotated separately in the callback, and the orientation branches below do nothing.
            if (camera != null) {
                camera.setDisplayOrientation(getDisplayRotation(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏，不需要做什么
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏，不需要做什么

        }
    }

    /**
     * 绘制水印
     *
     * @param bitmap
     */
    public void drawWatermark(Bitmap bitmap) {
        // Draws on a mutable copy, since the incoming bitmap may be immutable. Text sizes scale
        // with the image through scaleTextSize, but positions are fixed pixel values, so the top
        // rows sit near the top-left corner and the client rows near the bottom-left. The paint
        // field is replaced on each call.
        try {
            //设置画笔
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            //设置字体颜色
            paint.setColor(Color.WHITE);
            //设置字体大小
            paint.setTextSize(scaleTextSize(nameTextSize, bitmap.getWidth(), bitmap.getHeight()));
//            AntiAlias-消除锯齿
            paint.setDither(true);
            paint.setFilterBitmap(false);
            paint.setAntiAlias(true);
            //照片配置
            Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Config.ARGB_8888;
            }
            //复制为可修改的bitmap
            bitmap = bitmap.copy(bitmapConfig, true);
            //创建画布
            Canvas canvas = new Canvas(bitmap);
            //防止边缘的锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            //添加店名
            int textWidth = textX;
            Rect textBounds = new Rect();
            // The shop-name baseline is textMargin minus 20, i.e. 80 px from the top, at x = textX
            // = 100. The icon's bottom lines up with that baseline, and its left edge sits
            // iconOffset plus a quarter of its width left of the text, e.g. a 90 px icon starts at
            // 100 - 45 - 22 = 33.
            paint.getTextBounds(shopName, 0, shopName.length(), textBounds);
            canvas.drawText(shopName, textWidth, textMargin - 20, paint);
            int iconHeight = scaledShopBg.getHeight();
            canvas.drawBitmap(scaledShopBg, textWidth - iconOffset - scaledShopBg.getWidth() / 4, textMargin - 20 - iconHeight, paint);
            paint.reset();
            // A fresh paint at the smaller date base size serves all the remaining rows.
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(scaleTextSize(dateTextSize, bitmap.getWidth(), bitmap.getHeight()));
//            AntiAlias-消除锯齿
            paint.setDither(true);
            paint.setFilterBitmap(false);
            paint.setAntiAlias(true);
            //添加日期
            textWidth = textX;
            textBounds = new Rect();
            paint.getTextBounds(dateText, 0, dateText.length(), textBounds);
            // The date baseline is 150 px. Its icon's bottom sits at 155, slightly below the text,
            // using the same left-offset rule as the shop icon.
            canvas.drawText(dateText, textWidth, 150, paint);
            iconHeight = scaledDateIcon.getHeight();
            canvas.drawBitmap(scaledDateIcon, textWidth - iconOffset - scaledDateIcon.getWidth() / 4, 150 - iconHeight + 5, paint);
            //添加星期
            textWidth = textX;
            textBounds = new Rect();
            paint.getTextBounds(weekText, 0, weekText.length(), textBounds);
            // The weekday baseline is 240 px, with no icon.
            canvas.drawText(weekText, textWidth, 240, paint);
            //添加客户姓名
            if (clientTitle != null && clientTitle.length() > 0) {
                Rect nameBounds = new Rect();
                paint.getTextBounds(clientTitle, 0, clientTitle.length(), nameBounds);
                int textWidth2 = bitmap.getWidth() - nameBounds.width() - rightMargin;
                int textWidth3 = textX;
                // Client rows are anchored to the bottom edge in dp: the title at 50 dp, the
                // mobile at 30 dp and the guide name at 10 dp above it, so they stack downward in
                // that order and scale with screen density rather than photo size.
                int nameHeight = bitmap.getHeight() - AndroidUtils.dpToPx(this, 50f);
                canvas.drawText(clientTitle, textX, nameHeight, paint);
                // The client icon's bottom meets the title baseline, and its left edge is just
                // iconOffset left of the text, without the quarter-width term.
                canvas.drawBitmap(scaledClientIcon, textWidth3 - iconOffset, nameHeight - scaledClientIcon.getHeight(), paint);
            }
            //添加客户手机号
            if (clientMobile != null && clientMobile.length() > 0) {
                Rect mobileBounds = new Rect();
                paint.getTextBounds(clientMobile, 0, clientMobile.length(), mobileBounds);
                int textWidth2 = bitmap.getWidth() - mobileBounds.width() - rightMargin;
                int mobileHeight = bitmap.getHeight() - AndroidUtils.dpToPx(this, 30f);
                canvas.drawText(clientMobile, textX, mobileHeight, paint);
            }
            //添加业务员名称
            if (guideName != null && guideName.length() > 0) {
                Rect guideBounds = new Rect();
                paint.getTextBounds(guideName, 0, guideName.length(), guideBounds);
                int textWidth2 = bitmap.getWidth() - guideBounds.width() - rightMargin;
                int textWidth3 = textX;
                int guideHeight = bitmap.getHeight() - AndroidUtils.dpToPx(this, 10f);
                canvas.drawText(guideName, textX, guideHeight, paint);
                canvas.drawBitmap(guideIcon, textWidth3 - iconOffset, guideHeight - scaledClientIcon.getHeight(), paint);
            }
            //生成图片
            saveAndReturn(bitmap);
        } catch (Exception e) {
            // Catches failures from drawing and from saveAndReturn alike; the activity then stays
            // open, and the callback's finally block restarts the preview.
            e.printStackTrace();
        }
    }

    /**
     * Scales each icon by bitmapScale 0.9, e.g. 100x100 becomes 90x90. An exception part way
     * through leaves that icon and every later one null, which then makes drawWatermark fail
     * inside its catch.
     */
    private void loadIconBitmaps() {
        try {
            shopBg = BitmapFactory.decodeResource(getResources(), R.mipmap.camera_shop_bg);
            Matrix shopMatrix = new Matrix();
            shopMatrix.postScale(bitmapScale, bitmapScale); //长和宽放大缩小的比例
            scaledShopBg = Bitmap.createBitmap(shopBg, 0, 0, shopBg.getWidth(), shopBg.getHeight(), shopMatrix, true);
            dateIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.camera_date_icon);
            Matrix dateMatrix = new Matrix();
            dateMatrix.postScale(bitmapScale, bitmapScale); //长和宽放大缩小的比例
            scaledDateIcon = Bitmap.createBitmap(dateIcon, 0, 0, dateIcon.getWidth(), dateIcon.getHeight(), dateMatrix, true);
            clientIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.camera_client_icon);
            Matrix clientMatrix = new Matrix();
            clientMatrix.postScale(bitmapScale, bitmapScale); //长和宽放大缩小的比例
            scaledClientIcon = Bitmap.createBitmap(clientIcon, 0, 0, clientIcon.getWidth(), clientIcon.getHeight(), clientMatrix, true);
            guideIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.camera_guide_icon);
            Matrix guideMatrix = new Matrix();
            guideMatrix.postScale(bitmapScale, bitmapScale); //长和宽放大缩小的比例
            scaledGuideIcon = Bitmap.createBitmap(guideIcon, 0, 0, guideIcon.getWidth(), guideIcon.getHeight(), guideMatrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * @Description: 保存照片，返回图片地址
     * @param bitmap
     * @throws IOException
     */
    public void saveAndReturn(Bitmap bitmap) throws IOException {
        // Compresses at quality 100 into memory and hands the bytes to saveJpeg; an IOException
        // propagates to drawWatermark's catch. On success, the path goes back under the extra
        // filename with result code 4, and the activity finishes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String filename = saveJpeg(baos.toByteArray());
        if (bitmap != null) {
            bitmap.recycle();
        }
        Intent result = new Intent();
        result.putExtra("filename", filename);
        setResult(4, result);
        finish();
    }

    /***
     * @Description: 设置相机参数
     */
    private void configureCamera() {
        // Must run with an open camera and before startPreview. The surface size it uses comes
        // from surfaceCreated, and when no preview size is found the camera keeps its current one.
        Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);// 设置拍照后存储的图片格式
        parameters.set("jpeg-quality", 100);
        //设置图片分辨率大小
        List<Size> slist = parameters.getSupportedPictureSizes();
        // Picks the narrowest supported picture that is at least 1920 wide, or the widest one when
        // none reaches 1920.
        Size size = findBestPictureSize(slist, 1920);
        int picWidth = size.width;
        int picHeight = size.height;
        Logger.log("ActivityCamera", "==setPictureSize==picWidth=" + picWidth + "=picHeight=" + picHeight);
        parameters.setPictureSize(picWidth, picHeight);
        Logger.log("ActivityCamera", "==mSurfaceViewWidth=" + surfaceWidth + "=mSurfaceViewHeight=" + surfaceHeight);
        List<Size> previewList = parameters.getSupportedPreviewSizes();
        Size previewSize = findBestPreviewSize(previewList, surfaceWidth, surfaceHeight);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        camera.setParameters(parameters);
    }

    /***
     * 切换前后摄像头
     */
    private void switchCamera() {
        // Swaps to the first camera whose facing is opposite to cameraFacing, stopping and
        // releasing the old camera before opening the new id. With no opposite camera the loop
        // ends and nothing changes, and cameraFacing flips only after a swap.
        CameraInfo cameralnfo = new CameraInfo();// 创建一个摄像头信息类
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameralnfo);
            int cameraId = i;
            if (cameraFacing == 1) {// 后置
                if (cameralnfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                    //停止预览
                    camera.stopPreview();
                    //释放之前的相机
                    camera.release();
                    camera = null;
                    //获取摄像头id
                    camera = Camera.open(cameraId);

                    // An IOException while attaching or configuring is only logged, and the
                    // preview is still started.
                    try {
                        camera.setPreviewDisplay(surfaceHolder);
                        // In portrait, ROTATION_0 maps to 90, the same angle surfaceCreated sets.
                        camera.setDisplayOrientation(getDisplayRotation(this));// 设置系统预览角度
                        configureCamera();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    camera.startPreview();// 开启预览
                    cameraFacing = 0;//改为前置
                    break;//找到后立即跳出
                }
            } else {// 前置
                if (cameralnfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                    //停止预览
                    camera.stopPreview();
                    //释放之前的相机
                    camera.release();
                    camera = null;
                    //获取摄像头id
                    camera = Camera.open(cameraId);

                    try {
                        camera.setPreviewDisplay(surfaceHolder);
                        camera.setDisplayOrientation(getDisplayRotation(this));// 设置系统预览角度
                        configureCamera();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    camera.startPreview();// 开启预览
                    cameraFacing = 1;//改为后置
                    break;//找到后立即跳出
                }
            }
        }
    }

    /***
     * @Description: 在宽高比接近的尺寸中找高度最接近的，找不到再忽略宽高比
     * @param sizes 所有尺寸
     * @param w
     * @param h
     * @return
     */
    private Size findBestPreviewSize(List<Size> sizes, int w, int h) {
        // Looks for sizes within 0.05 of the target width/height ratio and takes the one whose
        // height is closest. If h is 0, the target becomes infinite or NaN; with NaN, no ratio
        // test fails, so the first pass considers every size.
        double aspect_tolerance = 0.05;
        double target_ratio = (double) w / h;// 计算宽高比
        // A null list gives null, and configureCamera then leaves the preview size alone.
        if (sizes == null) {
            return null;
        }
        Size optimal_size = null;
        double min_diff = Double.MAX_VALUE;
        int target_height = h;

        /** 尝试找到匹配宽高比的最佳大小 */
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;// 获取相机宽高比
            if (Math.abs(ratio - target_ratio) > aspect_tolerance) {// 如果不满足返回这次循环从新来
                continue;
            }
            // 判断 最佳高度值
            if (Math.abs(size.height - target_height) < min_diff) {
                // 找到最优的 size 尺寸
                optimal_size = size;
                min_diff = Math.abs(size.height - target_height);// 记录最佳尺寸
            }
        }

        /** 如果没有找到，忽略宽高比差距 */
        if (optimal_size == null) {
            // Fallback when no ratio matched. For a 1080x1920 surface (ratio 0.5625), sizes
            // 1920x1080 and 1280x720 (both 1.78) fail the tolerance. Here, height gaps of 840 and
            // 1200 from 1920 pick 1920x1080. The strict less-than keeps the earlier size on ties.
            min_diff = Double.MAX_VALUE;
            for (Size size : sizes) {// 开始遍历
                if (Math.abs(size.height - target_height) < min_diff) {// 找到小于判断的数值
                    optimal_size = size;
                    min_diff = Math.abs(size.height - target_height);
                }
            }
        }
        return optimal_size;
    }

    /**
     * Sorts the caller's list in place by ascending width. For widths 1280, 1600, 2048, 4000 and
     * target 1920, the loop stops at index 2 and returns 2048.
     */
    public Size findBestPictureSize(List<Camera.Size> parameters, int targetSize) {
        //先对传进来的size列表按宽度升序排序
        Collections.sort(parameters, new SizeComparator());
        final Iterator<Size> iterator = parameters.iterator();
        Size nextSz = null;
        int inputSz = 0;
        //找到第一个宽度不小于目标值的尺寸
        while (iterator.hasNext()) {
            nextSz = iterator.next();
            if (nextSz.width >= targetSize) {
                break;
            }
            inputSz++;
        }
        //边界保护
        inputSz = inputSz == parameters.size() ? inputSz - 1 : inputSz;
        nextSz = parameters.get(inputSz);
        return nextSz;
    }

    /**
     * Orders by width only; equal widths compare as 0, and because Collections.sort is stable,
     * such sizes keep their list order.
     */
    public class SizeComparator implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {
            return compareSizes((Size) object1, (Size) object2);
        }

        /***
         * @Description: 按宽度比较
         * @param lhs
         * @param rhs
         * @return
         */
        public int compareSizes(Size lhs, Size rhs) {
            return lhs.width == rhs.width ? 0 : lhs.width > rhs.width ? 1 : -1;
        }
    }

    /**
     * 查找前置摄像头id，没有返回-1
     *
     * @return int
     */
    private int findFrontCameraId() {
        // Returns the lowest id reporting a front facing, or -1 when none does.
        CameraInfo cameralnfo = new CameraInfo();
        int numberofcamers = Camera.getNumberOfCameras();
        for (int i = 0; i < numberofcamers; i++) {
            Camera.getCameraInfo(i, cameralnfo);
            if (cameralnfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /***
     * @return
     * @Description: 查找后置摄像头id，没有返回-1
     */
    private int findBackCameraId() {
        // Returns the lowest id reporting a back facing, or -1; surfaceCreated takes the -1 as the
        // cue to try the front camera.
        CameraInfo cameralnfo = new CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, cameralnfo);
            if (cameralnfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    /***
     * @param data
     * @throws IOException
     * @return
     * @Description: 保存拍照图片，返回文件路径
     */
    public String saveJpeg(byte[] data) throws IOException {
        // Creates the directory under external storage when it is absent. The file is named with
        // the millisecond timestamp followed by port or land from photoOrientation, which the
        // callback set for this shot, and the full path is returned.
        File jpgFile = null;
        // 获取SD卡的目录
        File sdRoot = new File(Environment.getExternalStorageDirectory() + "/lj/imgs");
        if (!sdRoot.exists()) {
            sdRoot.mkdirs();
        }
        String sdIndex = photoOrientation == Configuration.ORIENTATION_PORTRAIT ? "port" : "land";
        String filename = System.currentTimeMillis() + sdIndex + ".jpeg";
        Logger.log("ActivityCamera", "==filename=" + filename);
        jpgFile = new File(sdRoot.getPath(), filename);
        FileOutputStream fileOutputStream = new FileOutputStream(jpgFile);
        fileOutputStream.write(data);
        fileOutputStream.close();
        return jpgFile.getPath();
    }

    /***
     * @param activity
     * @return
     * @Description: 得到显示界面角度
     */
    public int getDisplayRotation(Activity activity) {
        // Maps display rotation to a preview angle: ROTATION_0 gives 90, ROTATION_90 gives 0,
        // ROTATION_180 gives 270, ROTATION_270 gives 180, and any other value gives 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
        }
        return 0;
    }

    /***
     * @Description: 字体大小计算
     * @param size
     * @param w
     * @param h
     * @return
     */
    public float scaleTextSize(float size, int w, int h) {
        // Scales against a 1920 px reference on the larger ratio, then rounds. A 1080x1920 photo
        // keeps 54 and 42 unchanged, while a 3840x2160 photo doubles them to 108 and 84.
        float ratio = Math.round(Math.max(w / 1920f, h / 1920f) * size);
        Logger.log("ActivityCamera", "=ratio=" + ratio);
        return ratio;//按1920计算缩放比率
    }
}
