/*
 * Lets the user pick videos from device storage in a three-column grid and returns their paths.
 * onCreate sets the layout, binds the views, reads the limits from the intent and runs
 * initTitleBar, which sizes the cells, wires the back and send actions and starts loadVideos.
 * loadVideos queries MediaStore on a worker thread, groups the paths by parent folder in
 * folderImages and posts message 1. The handler then flattens the groups into imagePaths on the
 * main thread, and updateGrid shows them. Taps in VideoAdapter toggle entries in selectedPaths,
 * where the earlier count plus the new picks may not exceed maxCount, and the send action returns
 * the picks with result code 1001.
 */
package com.lj.im.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.widget.PictureImageView;
import com.zaldalin.jm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表
 */
public class VideoSelectListActivity extends AppCompatActivity {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    public final static String[] PROJECTION = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE};
    public final static String[] MIME_TYPES = {"image/jpeg"};
    /**
     * Holds the chosen paths keyed by grid position. Insertion order is kept, so the send action
     * returns paths in the order they were picked, and a path that is deselected and picked again
     * moves to the end.
     */
    public final Map<Integer, String> selectedPaths = new LinkedHashMap<Integer, String>();
    /**
     * Filled by the worker thread in loadVideos and keyed by parent folder name. It is read on the
     * main thread only after the handler message that follows the fill.
     */
    public final Map<String, List<String>> folderImages = new LinkedHashMap<String, List<String>>();
    private List<String> imagePaths = new ArrayList<String>();

    private GridView gridView;
    /**
     * Replaced by readIntent when the intent carries extras.
     */
    private int maxCount = 9;
    private TextView selectCountTv;
    /**
     * Counts picks already made elsewhere, which count against maxCount. A negative value hides
     * the select icons and turns off tap-to-select.
     */
    private int selectedCount = 0;
    private int takePhotoFlag = 0;

    protected void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Bundle.getInt yields 0 when the count key is missing. maxCount falls back to 10 only
            // when extras exist; without extras it stays at 9.
            if (bundle != null) {
                selectedCount = bundle.getInt("selected_image_count");
                maxCount = bundle.getInt("max_select_count", 10);
            }
            takePhotoFlag = intent.getIntExtra("take_photo_from_flag", 0);
        }
    }


    protected int getLayoutId() {
        return R.layout.activity_herparty_select_video;
    }

    /**
     * Built while the activity is constructed, so it binds to the main thread's looper and
     * handleMessage runs there, where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 is sent only after the worker thread has finished filling
                    // folderImages.
                    imagePaths = flattenPaths(folderImages);
                    updateGrid();
                    break;
            }
        }
    };


    private int itemSize;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getLayoutId();
        // A zero layout id skips setContentView.
        if (id != 0) {
            setContentView(id);
        }
        // Binding must come before readIntent and initTitleBar, because initTitleBar uses
        // mViewTitle.
        ButterKnife.bind(VideoSelectListActivity.this);
        readIntent();
        initTitleBar();
    }

    /**
     * 摊平paths
     */
    private List<String> flattenPaths(Map<String, List<String>> map) {
        List<String> list = null;
        // Returns null rather than an empty list when no video was found; updateGrid treats null
        // and empty the same way.
        if (map.size() == 0) return null;
        list = new ArrayList<String>();
        // Keeps folder order, then the order within each folder. For example, {"Camera": [a, b],
        // "Download": [c]} flattens to [a, b, c].
        Iterator<Map.Entry<String, List<String>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            List<String> imgPaths = entry.getValue();
            for (String s : imgPaths) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * 加载视频数据
     */
    private void loadVideos() {
        // The query runs off the main thread, and its results reach the UI only through the
        // handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String videoPath;
                String[] projection = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,};
                Cursor cursor = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

                // When the query returns null, no message is sent, so updateGrid never runs and
                // neither the grid nor the empty view changes.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        videoPath = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        File file = new File(videoPath);
                        // Groups by the bare name of the parent directory, so two folders with the
                        // same name in different places share one group.
                        String folderName = file.getParentFile().getName();
                        Logger.log("VideoSelectListActivity", "path 196---->" + videoPath + "---->" + folderName);
                        if (!folderImages.containsKey(folderName)) {
                            List<String> list = new ArrayList<String>();
                            list.add(videoPath);
                            folderImages.put(folderName, list);
                        } else {
                            folderImages.get(folderName).add(videoPath);
                        }
                    }
                    // Posted before the cursor is closed; the handler reads folderImages, not the
                    // cursor.
                    handler.sendEmptyMessage(1);
                    cursor.close();
                }

            }
        });
        thread.start();
    }

    /**
     * 显示视频列表
     */
    private void updateGrid() {
        // Looked up on every call. toggleSelect uses selectCountTv, and it is set here before any
        // cell exists to be tapped.
        selectCountTv = (TextView) findViewById(R.id.selectimg_tv_number);
        gridView = (GridView) findViewById(R.id.selectimg_gridview);
        if (imagePaths == null || imagePaths.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            tv_empty.setText("本地无视频");
            gridView.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        // A plain item click only shows a hint; selection happens through the listeners set in
        // getView.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ToastUtil.showAppToast(getString(R.string.imagepreview_list_choice), 1000);
            }
        });

        // The adapter is created once and keeps the list passed to it at that time. Later calls
        // only notify it, and only when that list is non-empty.
        VideoAdapter adapter = (VideoAdapter) gridView.getAdapter();
        if (adapter == null) {
            adapter = new VideoAdapter(getLayoutInflater(), imagePaths);
            gridView.setAdapter(adapter);
        }
        List<String> list = adapter.getPaths();
        if (list != null && list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "lj/imgs/" + System.currentTimeMillis() + ".jpg"));
        }
        // Hands back the incoming intent under result code 3, or an intent with an empty bundle
        // when the child was cancelled, and then finishes.
        if (requestCode == 3) {
            Intent intent = getIntent();
            if (resultCode == RESULT_CANCELED) {
                intent = new Intent();
                intent.putExtras(new Bundle());
            }
            setResult(3, intent);
            finish();
        } else if (requestCode == 4 && data != null) {
            String fileName = data.getStringExtra("filename");
            Logger.log("ImageSelectListActivity", "=filename=" + fileName);
            Intent intent = new Intent();
            intent.putExtra("filename", fileName);
            setResult(4, intent);
            finish();
        }
        // super runs for every request code, even after this activity has called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化title
     */
    protected void initTitleBar() {
        int selectColor = getResources().getColor(R.color.color_333333);

        // Uses integer division, so a 1080-pixel-wide screen gives square cells of 360 pixels.
        itemSize = getScreenSize()[0] / 3;
        mViewTitle.setTextLeft("");
        mViewTitle.setLeftImageResource(R.drawable.ic_header_back);
        mViewTitle.setTextCenter("视频");
        mViewTitle.setTextRight(R.string.chat_content_image_send);
        mViewTitle.setTextRightColor(selectColor);

        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With nothing chosen it only shows a hint. Otherwise it copies the paths in selection
        // order into the result bundle under "selected_video_path", adds their count, and finishes
        // with result code 1001.
        mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPaths.isEmpty()) {
                    ToastUtil.showAppToast(getString(R.string.image_select_list_choice_hint), 1000);
                } else {
                    Iterator iterator = selectedPaths.entrySet().iterator();
                    ArrayList<String> pathList = new ArrayList<String>();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iterator.next();
                        String path = entry.getValue();
                        pathList.add(path);
                    }
                    Logger.log("VideoSelectListActivity", "mMapPath.size()  636---->" + selectedPaths.size());
                    Logger.log("VideoSelectListActivity", "pathList  637---->" + pathList);
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putInt("selected_video_count", selectedPaths.size());
                    b.putStringArrayList("selected_video_path", pathList);
                    intent.putExtras(b);
                    setResult(1001, intent);
                    finish();
                }
            }
        });
        // Started last, once the title bar is ready; its results arrive later through the handler.
        loadVideos();
    }

    /**
     * 获取屏幕的大小
     */
    public int[] getScreenSize() {
        WindowManager wm = getWindowManager();
        // Also stores the width and height in fields; the returned array is {width, height}.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * Renders imagePaths as square thumbnails. It keeps per-position selection flags in
     * selectedMap, in step with the activity's selectedPaths.
     */
    class VideoAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> paths = new ArrayList<String>();
        /**
         * Maps a position to its selected flag. A missing key means the position was never tapped
         * and is drawn as unselected.
         */
        private Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();

        public VideoAdapter(LayoutInflater inflater, List<String> paths) {
            this.inflater = inflater;
            this.paths = paths;
        }

        public List<String> getPaths() {
            return paths;
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths == null || paths.size() < 1 ? "R.drawable.take_photo_normal" : paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String path = (String) getItem(position);
            getItemViewType(position);

            final ViewHolder holder;

            // New cells are inflated and sized to itemSize; recycled cells reuse the holder stored
            // in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_image_select, null);
                holder = new ViewHolder();

                holder.imageView = (PictureImageView) convertView.findViewById(R.id.img_item);
                holder.selectView = (ImageView) convertView.findViewById(R.id.img_select);

                holder.imageView.getLayoutParams().width = itemSize;
                holder.imageView.getLayoutParams().height = itemSize;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // When selection is enabled, the icon is first reset to the unselected image, because
            // a recycled cell may still show the state of an earlier position. selectedMap below
            // then restores this position's state.
            if (selectedCount < 0) {
                holder.selectView.setVisibility(View.GONE);
            } else {
                holder.selectView.setVisibility(View.VISIBLE);
                holder.selectView.setBackgroundResource(R.drawable.icon_img_normal);
            }
            if (!TextUtils.isEmpty(path)) {
                final ImageView selectIcon = holder.selectView;
                // Listeners are set again on each bind so that they capture the current position,
                // not the one a recycled cell was first built for.
                holder.selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleSelect(position, selectIcon);
                    }
                });
                if (selectedMap.containsKey(position)) {
                    if (selectedMap.get(position)) {
                        holder.selectView.setBackgroundResource(R.drawable.icon_img_selected);
                    } else {
                        holder.selectView.setBackgroundResource(R.drawable.icon_img_normal);
                    }
                }
                Logger.log("VideoSelectListActivity", "path 473----->" + path);
                Glide.with(VideoSelectListActivity.this).load(path).dontAnimate().placeholder(R.drawable.icon_photo_default_round).error(R.drawable.icon_photo_default_round).into(holder.imageView);


                // Tapping the thumbnail also toggles the pick, but only when selectedCount is not
                // negative.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedCount >= 0) {
                            toggleSelect(position, selectIcon);
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Scales the view from half size up to 1.3 and back to 1 on both axes over 150 ms.
         */
        private void playScaleAnimation(View v) {
            float[] values = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f,
                    1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1f};
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", values);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", values);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.setDuration(150);
            animatorSet.start();

        }

        /**
         * 单击事件
         */
        private void toggleSelect(int position, ImageView selectIcon) {
            // A selected position is cleared from both maps. Any other state, including a position
            // never tapped, is treated as a new pick.
            if (selectedMap.containsKey(position) && (selectedMap.get(position))) {
                selectedMap.put(position, false);
                selectIcon.setBackgroundResource(R.drawable.icon_img_normal);
                if (selectedPaths.containsKey(position)) {
                    selectedPaths.remove(position);
                }
            } else {
                playScaleAnimation(selectIcon);
                selectedMap.put(position, true);
                selectIcon.setBackgroundResource(R.drawable.icon_img_selected);
                String path = (String) getItem(position);
                if (!selectedPaths.containsKey(position))
                    selectedPaths.put(position, path);
                // The pick is added first and rolled back if the total passes the limit. With
                // selectedCount 8 and maxCount 9, the first pick makes 9 and stays; a second makes
                // 10 and is undone with a toast.
                if ((selectedCount + selectedPaths.size()) > maxCount) {

                    selectedMap.put(position, false);
                    selectIcon.setBackgroundResource(R.drawable.icon_img_normal);

                    if (selectedPaths.containsKey(position)) {
                        selectedPaths.remove(position);
                    }
                    ToastUtil.showAppToast(String.format(getString(R.string.image_select_more_tips), maxCount), 1000);
                }
            }
            // The counter shows the number of picks made on this screen and is hidden at zero.
            if (selectedPaths.size() == 0) {
                selectCountTv.setVisibility(View.GONE);
            } else {
                selectCountTv.setVisibility(View.VISIBLE);
                selectCountTv.setText(String.valueOf(selectedPaths.size()));
            }
        }
    }

    /**
     * The views of one grid cell.
     */
    static class ViewHolder {
        PictureImageView imageView;
        ImageView selectView;
    }
}
