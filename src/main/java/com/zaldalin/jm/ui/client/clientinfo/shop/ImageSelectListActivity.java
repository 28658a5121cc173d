/*
 * Lets the user pick several images from the device gallery, or take a new one with the camera,
 * and returns the result to the caller. initListeners starts loadImages, which scans MediaStore on
 * a worker thread, groups paths by folder and posts to handler. The handler flattens the groups
 * and fills the grid, putting a camera tile first. Tapping a picture toggles it in selectedPaths,
 * capped so that the caller's already chosen count plus the new picks stays within maxSelectCount,
 * and the Save text returns the picks with result code 1000. Camera shots come back through
 * onActivityResult as a single file, and compressPicture offers a separate compress-then-crop
 * path.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.utils.FileUriUtils;
import com.lj.im.ui.utils.FileUtils;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;
import com.lj.im.ui.utils.compressor.ImageCompressor;
import com.lj.im.ui.utils.compressor.strategy.Strategy;
import com.lj.mvp.util.ActivityUtils;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.view.PictureImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @describe: 相册能多选的
 */
public class ImageSelectListActivity extends BaseActivity {

  @BindView(R.id.view_title)
  CustomTitleBar mViewTitle;
  private Uri photoUri;
  private File photoFile;

  public static final String[] IMAGE_PROJECTION = { MediaStore.Images.Media._ID,
          MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
          MediaStore.Images.Media.SIZE };

  public static final String[] MIME_TYPES_JPEG = {"image/jpeg"};

  /** 记录选中的图片路径，规则 key itemPosition; value path */
  public final Map<Integer, String> selectedPaths = new LinkedHashMap<Integer, String>();

  /**
   * Maps a folder name to its image paths and is filled on the loader thread. Insertion order
   * keeps folders in the order their newest image was found, and each list stays newest-first.
   */
  public final Map<String, List<String>> folderImages = new LinkedHashMap<String, List<String>>();

  private List<String> imagePaths = new ArrayList<String>();
  private GridView gridView;
  /**
   * Comes from the caller; a negative value hides the selection marks and makes image taps do
   * nothing.
   */
  private int selectedCount = 0; // 已选择的图片数量
  private int maxSelectCount = 10; // 一次最多可以选择图片的张数
  /**
   * 0 opens the system camera through takePhoto; any other value opens the in-app ActivityCamera.
   */
  private int takePhotoFlag = 0;
  /**
   * Side length in pixels of each grid cell, a third of the screen width.
   */
  private int itemSize;
  private PermissionHelper permissionHelper;
  private TextView numberText; // 当前已选图片数

  /**
   * Flattens the folder map into one list in folder order. It returns null rather than an empty
   * list when nothing was found, and the adapter then shows only the camera tile. Example: folders
   * A=[a2,a1] and B=[b1] give [a2,a1,b1].
   */
  private List<String> collectAllImages(Map<String, List<String>> folderImages) {

    if (folderImages.size() == 0) {
      return null;
    } else {
      List<String> list = new ArrayList<String>();

      for (Map.Entry<String, List<String>> entry : folderImages.entrySet()) {
        for (String path : entry.getValue()) {
          list.add(path);
        }
      }
      return list;
    }
  }

  private void loadImages() {
    // The MediaStore query runs off the main thread; results reach the UI only through handler.
    new Thread(new Runnable() {
      @Override
      public void run() {
        // 扫描images表中jpeg、png、gif类型的图片
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Keeps JPEG, PNG and GIF entries, newest modification first.
        Cursor mCursor = getContentResolver().query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png", "image/gif" }, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        if (mCursor != null) {
          // 扫描所有图片，并按目录分类
          while (mCursor.moveToNext()) {

            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // 获得所在目录
            File parentFile = new File(path).getParentFile();
            // 按照文件夹分类
            String dir = parentFile.getName();

            if (!folderImages.containsKey(dir)) {
              List<String> images = new ArrayList<String>();
              images.add(path);
              folderImages.put(dir, images);
            } else {
              folderImages.get(dir).add(path);
            }
          }

          // Posts message 1 once the scan is done; the grid is never built if the query returns
          // null.
          handler.sendEmptyMessage(1);
          mCursor.close();
        }
      }
    }).start();
  }

  /**
   * Created while the activity is constructed, so it handles messages on the main thread and may
   * touch views.
   */
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
        case 1:
          imagePaths = collectAllImages(folderImages);
          updateGridView();
          break;

        default:
          break;
      }
    }
  };

  /**
   * Looks up the grid, creates the adapter on the first call and makes sure the camera sentinel
   * sits at index 0. The adapter shares the imagePaths list itself, so the insert shifts every
   * picture by one and the newest image ends up at position 1.
   */
  private void updateGridView() {

    numberText = (TextView) findViewById(R.id.selectimg_tv_number);
    gridView = (GridView) findViewById(R.id.selectimg_gridview);
    // Item clicks only show a hint; selection happens through the listeners that getView sets on
    // each cell.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.showAppToast(getString(R.string.imagepreview_list_choice),1000);
      }
    });

    ImageAdapter imageAdapter = (ImageAdapter) gridView.getAdapter();

    if (imageAdapter == null) {
      imageAdapter = new ImageAdapter(getLayoutInflater(), imagePaths);
      gridView.setAdapter(imageAdapter);
    }

    List<String> _imagePaths = imageAdapter.getPaths();
    // With no images the shared list is null and nothing is inserted; getCount and getItem then
    // supply the camera tile on their own.
    if (_imagePaths != null && _imagePaths.size() > 0) {
      String path = imagePaths.get(0);
      // Checks the first entry so that repeated calls do not insert a second camera tile.
      if (TextUtils.isEmpty(path) || !path.equals("R.drawable.take_photo_normal")) {
        _imagePaths.add(0, "R.drawable.take_photo_normal");
      }
      imageAdapter.notifyDataSetChanged();
    }
    permissionHelper = new PermissionHelper(this);
  }

  /**
   * 图片的adapter
   */
  class ImageAdapter extends BaseAdapter {
    /**
     * After construction this is the same list object as the activity's imagePaths, and position 0
     * holds the camera sentinel string.
     */
    private List<String> paths = new ArrayList<String>();
    private LayoutInflater inflater;

    public ImageAdapter(LayoutInflater inflater, List<String> paths) {
      this.inflater = inflater;
      this.paths = paths;
    }

    /**
     * Checked flag per adapter position, so a cell's mark survives view recycling; a missing key
     * means unchecked.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>(); // 图片选中状态

    public List<String> getPaths() {
      return paths;
    }

    @Override
    public int getCount() {
      // Shows a single camera tile when no pictures were found.
      if (paths == null || paths.size() < 1) {
        return 1; // 相机入口
      }

      return paths.size();
    }

    @Override
    public Object getItem(int position) {
      if (paths == null || paths.size() < 1) {
        return "R.drawable.take_photo_normal";
      }
      return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    /**
     * Position 0 has its own view type, so the camera cell is never recycled into a picture
     * position and a picture cell is never recycled into position 0.
     */
    @Override
    public int getItemViewType(int position) {
      if (position == 0) {
        return 0;
      }

      return 1;
    }

    @Override
    public int getViewTypeCount() {
      return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final String path = (String) getItem(position);
      int type = getItemViewType(position);
      final ViewHolder holder;
      View itemView;
      // Each new cell is sized to an itemSize square before use; recycled cells find their holder
      // in the view tag.
      if (convertView == null) {
        holder = new ViewHolder();
        itemView = inflater.inflate(R.layout.image_select_item, null);
        holder.image = (PictureImageView) itemView.findViewById(R.id.img_item);
        holder.selectView = (ImageView) itemView.findViewById(R.id.img_select);
        holder.image.getLayoutParams().width = itemSize;
        holder.image.getLayoutParams().height = itemSize;
        itemView.setTag(holder);
      } else {
        itemView = convertView;
        holder = (ViewHolder) itemView.getTag();
      }

      // The camera tile checks permission first. If it must ask, the grant callback runs the same
      // camera choice, and a denial does nothing.
      if (type == 0) {
        if ("R.drawable.take_photo_normal".equals(path)) {
          holder.image.setBackgroundResource(R.mipmap.take_photo_normal);
          holder.selectView.setVisibility(View.GONE);
          holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (permissionHelper.hasCameraPermission()) {
                if (takePhotoFlag == 0) {
                  takePhoto();
                }else {
                  openCustomCamera();
                }
              }else {
                permissionHelper.requestCamera(new PermissionHelper.CameraPermissionListener() {
                  @Override
                  public void onCameraSucceed(List<String> perms) {
                    if (takePhotoFlag == 0) {
                      takePhoto();
                    }else {
                      openCustomCamera();
                    }
                  }

                  @Override
                  public void onCameraFailure(List<String> perms) {
                  }
                });
              }
            }
          });
        }
      } else {
        // The mark and listeners are reset on every bind because a recycled cell still carries the
        // previous position's state.
        if (selectedCount < 0) {
          holder.selectView.setVisibility(View.GONE);
        } else {
          holder.selectView.setVisibility(View.VISIBLE);
          holder.selectView.setBackgroundResource(R.mipmap.icon_img_normal);
        }

        if (!TextUtils.isEmpty(path)) {
          final ImageView selectView = holder.selectView;
          holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              toggleSelection(position, selectView);
            }
          });

          // Without an entry the normal mark set above stays.
          if (checkedStates.containsKey(position)) {
            if (checkedStates.get(position)) {
              holder.selectView.setBackgroundResource(R.mipmap.icon_img_selected);
            } else {
              holder.selectView.setBackgroundResource(R.mipmap.icon_img_normal);
            }
          }

          Glide.with(ImageSelectListActivity.this).load(path)
                  .dontAnimate()
                  .placeholder(R.mipmap.icon_photo_default_round)
                  .error(R.mipmap.icon_photo_default_round)
                  .into(holder.image);

          holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(selectedCount >= 0){
                toggleSelection(position, selectView);
              }
            }
          });
        }
      }
      return itemView;
    }

    /**
     * Scales the view on both axes from half size up to 1.3 and back to 1.0, over 14 keyframes in
     * 150 ms.
     */
    private void pulseAnimate(View target) {

      float[] value = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f,
              1.2f, 1.15f, 1.1f, 1.0f};

      AnimatorSet set = new AnimatorSet();
      List<Animator> animators = new ArrayList<Animator>();

      ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", value);
      animators.add(animatorX);

      ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", value);
      animators.add(animatorY);

      set.playTogether(animators);
      set.setDuration(150);
      set.start();
    }

    /**
     * Flips the checked state of a grid position, mirrors it in selectedPaths and then updates the
     * count badge.
     */
    private void toggleSelection(int position, ImageView selectView) {
      // 如果已经被选中，则去掉选中状态
      if (checkedStates.containsKey(position) && checkedStates.get(position)) {
        checkedStates.put(position, false);
        selectView.setBackgroundResource(R.mipmap.icon_img_normal);
        if (selectedPaths.containsKey(position)) {
          selectedPaths.remove(position);
        }
      } else {
        pulseAnimate(selectView);
        checkedStates.put(position, true);
        selectView.setBackgroundResource(R.mipmap.icon_img_selected);

        String imagePath = (String) getItem(position);
        if (!selectedPaths.containsKey(position)) {
          selectedPaths.put(position, imagePath);
        }
        //超过最多可选张数时撤销本次选中
        if (selectedCount + selectedPaths.size() > maxSelectCount) {

          // Rolls the pick back when the total would exceed the limit. Example: with 3 images
          // already chosen by the caller and a limit of 10, the eighth pick here makes 3 + 8 = 11
          // and is undone with a toast.
          checkedStates.put(position, false);
          selectView.setBackgroundResource(R.mipmap.icon_img_normal);
          if (selectedPaths.containsKey(position)) {
            selectedPaths.remove(position);
          }
          ToastUtil
                  .showAppToast(String.format(getString(R.string.image_select_more_tips), maxSelectCount),1000);
        }
      }
      // The badge counts only the picks made on this screen, not the caller's selectedCount.
      if (selectedPaths.size() == 0) {
        numberText.setVisibility(View.GONE);
      } else {
        numberText.setVisibility(View.VISIBLE);
        numberText.setText(String.valueOf(selectedPaths.size()));
      }
    }

  }

  /**
   * Holds a cell's two image views so getView can rebind them without looking them up again.
   */
  static class ViewHolder {
    public ImageView image;
    public ImageView selectView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    switch (requestCode) {
      case 1:
        File outputImage = new File("camera", System.currentTimeMillis() + ".jpg");
        FileUtils.createFile(outputImage);
        Uri imageUri = Uri.fromFile(outputImage);
        break;
    }
    // This is the result of the system camera started by takePhoto, and photoFile holds the shot.
    // The compressed file name is derived from photoUri, so an earlier compressed copy of the same
    // shot is reused instead of made again. Result code 3 carries the path under "filename", and
    // the extra is left out if compression failed.
    if (resultCode == RESULT_OK && requestCode == 111) {
      File file = null;
      ImageCompressor.CompressorBuilder builder = ImageCompressor.with(this);
      // photoUri and photoFile must have been set by takePhoto or restored in
      // onRestoreInstanceState.
      String toPath = CacheDirs.compressDir + File.separator + CompressorNameUtils.getCompressedFileName(photoUri.toString());
      Logger.log("Chat", "----------uri:" + photoFile.getAbsolutePath());
      if (FileUtils.isFileExists(toPath)) {
        file = new File(toPath);
      } else {
        try {
          file = builder
                  .load(photoFile.getAbsolutePath())
                  .setTargetDir(CacheDirs.compressDir)
                  .compress(Strategy.LUBAN);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      intent.putExtras(bundle);
      if (null != file) {
        Logger.log("Chat", "----------:" + file.getAbsolutePath());
        intent.putExtra("filename", file.getAbsolutePath());
      }
      setResult(3, intent);
      finish();
    } else if (requestCode == 4 && data != null) {
      String filename = data.getStringExtra("filename");
      Logger.log("ImageSelectListActivity", "=filename=" + filename);
      Intent intent = new Intent();
      intent.putExtra("filename", filename);
      setResult(4, intent);
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (photoFile != null) {
      outState.putString("photo_file_path", photoFile.getAbsolutePath());
    }
    if (photoUri != null) {
      outState.putParcelable("photo_uri", photoUri);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    String savedPath = savedInstanceState.getString("photo_file_path");
    if (savedPath != null) {
      photoFile = new File(savedPath);
    }
    Uri savedUri = savedInstanceState.getParcelable("photo_uri");
    if (savedUri != null) {
      photoUri = savedUri;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_herparty_select_img;
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      // selected_image_count defaults to 0 and max_select_count to 10. startForResult does not
      // send take_photo_from_flag, so its callers get the system camera.
      selectedCount = intent.getExtras().getInt("selected_image_count");
      maxSelectCount = intent.getExtras().getInt("max_select_count",10);
      takePhotoFlag = intent.getIntExtra("take_photo_from_flag",0);
    }
  }

  @Override
  protected void initListeners() {
    // Example: a screen 1080 pixels wide gives 360-pixel cells, three per row.
    itemSize = getScreenSize()[0]/3;
    mViewTitle.setTextCenter("");
    mViewTitle.setTextRight(R.string.save);
    mViewTitle.getRightText().setTextColor(getResources().getColor(R.color.statistics_percent_num));
    mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (selectedPaths.isEmpty()) {
          ToastUtil.showAppToast(getString(R.string.image_select_list_choice_hint),1000);
        }else {
          // selectedPaths keeps insertion order, so the paths are returned in the order they were
          // picked.
          Iterator<Map.Entry<Integer, String>> it = selectedPaths.entrySet().iterator();
          ArrayList<String> pathList = new ArrayList<>();
          while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            pathList.add(entry.getValue());
          }

          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putInt("selected_image_count", selectedPaths.size());
          bundle.putStringArrayList("selected_image_path", pathList);
          intent.putExtras(bundle);
          setResult(1000, intent);
          finish();
        }
      }
    });
    // The grid appears only when the background scan posts back.
    loadImages();
  }

  private int screenHeight;
  private int screenWidth;
  public int[] getScreenSize() {
    WindowManager windowManager = getWindowManager();
    screenWidth = windowManager.getDefaultDisplay().getWidth();
    screenHeight = windowManager.getDefaultDisplay().getHeight();
    return new int[]{screenWidth, screenHeight};
  }

  private void takePhoto() {
    String cameraDir = CacheDirs.cameraDir;
    if (TextUtils.isEmpty(cameraDir)) {
      cameraDir = CacheDirs.compressDir;
    }
    // Named with the yyyyMMddHHmmss pattern, so two shots within the same second get the same
    // name.
    photoFile = new File(cameraDir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
    FileUtils.createFile(photoFile);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // From Android N a file URI cannot be handed to another app, so a FileProvider content URI
    // with read permission is passed instead. photoUri keeps the plain path in both cases and is
    // used to name the compressed copy.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri contentUri = FileProvider.getUriForFile(this, "com.zaldalin.jm", photoFile);
      photoUri = Uri.parse(photoFile.getPath());
      intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
    } else {
      photoUri = Uri.parse(photoFile.getPath());
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
    }
    startActivityForResult(intent, 111);
  }

  private void openCustomCamera() {
    Intent intent = new Intent(this, ActivityCamera.class);
    startActivityForResult(intent, 4);
  }

  /**
   * Launches the picker with the caller's current count and limit; the picks come back with result
   * code 1000.
   */
  public static void startForResult(Activity activity, int selectedCount, int maxSelectCount, int requestCode) {
    Bundle bundle = new Bundle();
    bundle.putInt("selected_image_count", selectedCount);
    bundle.putInt("max_select_count", maxSelectCount);
    ActivityNavigator.startForResult(activity, ImageSelectListActivity.class, bundle, requestCode);
  }

  /**
   * 图片压缩
   */
  public static void compressPicture(final Activity activity, String path, final FileCallback callback){
    // An empty path does nothing. Compression runs on the IO scheduler and reuses an existing
    // compressed copy. Back on the main thread, if the activity is still alive and the file
    // exists, it starts a square crop at screen width into a new randomly named jpg under
    // imageCacheDir, with request code 203. It then passes that target file to the callback
    // straight after startCrop returns, and errors are only printed.
    if (!TextUtils.isEmpty(path)) {
      io.reactivex.Observable.just(path)
              .map(new Function<String, File>() {
                @Override
                public File apply(String input) throws IOException {
                  String toPath = CacheDirs.compressDir + File.separator + CompressorNameUtils.getCompressedFileName(input);
                  ImageCompressor.CompressorBuilder builder = ImageCompressor.with(activity);
                  return FileUtils.isFileExists(toPath)
                          ? new File(toPath)
                          : builder.load(input)
                          .setTargetDir(CacheDirs.compressDir)
                          .compress(Strategy.LUBAN);
                }
              }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) {
                  if (!ActivityUtils.isDestroyed(activity)) {
                    if (file.exists()) {
                      File outputFile = new File(CacheDirs.imageCacheDir, UUID.randomUUID()+".jpg");
                      FileUriUtils.startCrop(activity, file, outputFile, AndroidUtils.getScreenWidth(activity),
                              AndroidUtils.getScreenWidth(activity), 203);
                      if (null != callback){
                        callback.onResult(outputFile);
                      }
                    }
                  }

                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                  throwable.printStackTrace();
                }
              });
    }
  }

  /**
   * Receives the crop's target file from compressPicture.
   */
  public interface FileCallback {
    void onResult(File outputFile);
  }
}
