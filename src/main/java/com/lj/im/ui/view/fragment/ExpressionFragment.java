/*
 * Builds its layout in code inside the inflated root: a seven-column grid above a horizontal strip
 * with one tab per package. refresh redraws both from packages and selectedPackage. An emoji
 * package fills the grid at once, while a picture package asks a new ExpressionPresenter, which
 * answers through showExpressions. Grid taps go to onCellClick, which tells the two kinds of cell
 * apart by their type.
 */
package com.lj.im.ui.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.im.R;
import com.lj.im.ui.contract.ExpressionPackageContract;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.presenter.ExpressionPresenter;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The expression panel: a grid of the chosen package above a row of package tabs. The emoji
 * package (code String.valueOf(R.layout.fragment_emoji)) offers the Unicode emoji,
 * which go into the input text; a picture expression goes to the listener to be sent. A picture
 * package shows the stickers stored for it, which ExpressionPresenter reads back.
 */
public class ExpressionFragment extends Fragment implements ExpressionPackageContract.View2 {

    /**
     * A package counts as the emoji package only when its code equals this string.
     */
    private static final String EMOJI_CODE = String.valueOf(R.layout.fragment_emoji);

    private List<ExpressionPackageEntity> packages = new ArrayList<>();
    private ExpressionSelectListener listener;
    private EditText emojiTarget;
    /**
     * Index into packages of the tab shown; setPackages keeps it in range.
     */
    private int selectedPackage;
    private GridView gridView;
    private LinearLayout tabs;

    public void setPackages(List<ExpressionPackageEntity> packages) {
        // The given list is kept as is, so later changes to it show on the next refresh. Example:
        // with package 3 selected and a new list of two packages, the selection goes back to 0.
        this.packages = packages == null ? new ArrayList<ExpressionPackageEntity>() : packages;
        if (selectedPackage >= this.packages.size()) {
            selectedPackage = 0;
        }
    }

    public void setListener(ExpressionSelectListener listener) {
        this.listener = listener;
    }

    public void setEmojiTarget(EditText emojiTarget) {
        this.emojiTarget = emojiTarget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_emoji, container, false);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        // A height of 0 with weight 1 gives the grid all the height left above the tab strip.
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        tabs = new LinearLayout(getContext());
        scrollView.addView(tabs);
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The panel is 220 dp tall, e.g. 660 px at density 3.
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (220 * getResources().getDisplayMetrics().density)));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(parent.getItemAtPosition(position));
            }
        });
        refresh();
        return root;
    }

    /** Shows the packages as they are now. */
    public void refresh() {
        // Until onCreateView has run there is no view to fill, so packages set earlier are drawn
        // by the refresh call at the end of onCreateView.
        if (gridView == null) {
            return;
        }
        tabs.removeAllViews();
        for (int i = 0; i < packages.size(); i++) {
            final int index = i;
            ExpressionPackageEntity entity = packages.get(i);
            TextView tab = new TextView(getContext());
            // The emoji tab shows the first emoji; a picture package with no name shows its
            // 1-based position, e.g. "3" for the third.
            tab.setText(isEmojiPackage(entity) ? EmojiconHandler.EMOJIS[0]
                    : (TextUtils.isEmpty(entity.getName()) ? String.valueOf(i + 1) : entity.getName()));
            // The padding is in pixels, not dp.
            tab.setPadding(24, 12, 24, 12);
            tab.setBackgroundColor(i == selectedPackage ? Color.parseColor("#FFDDDDDD") : Color.WHITE);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tab captured its own index; refresh then redraws the tabs and the grid
                    // for that package.
                    selectedPackage = index;
                    refresh();
                }
            });
            tabs.addView(tab);
        }
        List<Object> cells = new ArrayList<>();
        // With no packages nothing can be selected, and the grid gets an empty adapter.
        if (selectedPackage < packages.size()) {
            ExpressionPackageEntity entity = packages.get(selectedPackage);
            if (isEmojiPackage(entity)) {
                for (String emoji : EmojiconHandler.EMOJIS) {
                    cells.add(emoji);
                }
            } else {
                // For a picture package cells stays empty here, and the stickers arrive through
                // showExpressions. A new presenter is attached on every refresh.
                ExpressionPresenter presenter = new ExpressionPresenter();
                presenter.attachView(this);
                presenter.selectPackage(entity);
            }
        }
        gridView.setAdapter(new CellAdapter(cells));
    }

    /** The stored stickers of a package, shown while that package is still the chosen one. */
    @Override
    public void showExpressions(List<ExpressionEntity> items) {
        // An empty result is ignored. The package code of the first item must match the selected
        // package, so stickers of a package that is no longer chosen, e.g. after a quick tab
        // switch, are dropped.
        if (!items.isEmpty() && selectedPackage < packages.size()
                && items.get(0).getPackageCode().equals(packages.get(selectedPackage).getCode())) {
            gridView.setAdapter(new CellAdapter(new ArrayList<Object>(items)));
        }
    }

    private static boolean isEmojiPackage(ExpressionPackageEntity entity) {
        return EMOJI_CODE.equals(entity.getCode());
    }

    private void onCellClick(Object cell) {
        // Emoji cells are Strings; sticker cells are ExpressionEntity objects.
        if (cell instanceof String) {
            if (emojiTarget != null) {
                // getSelectionStart is -1 when the field has no cursor, and the emoji then goes to
                // the front. A selected range is not replaced; the emoji is inserted at its start.
                int start = Math.max(emojiTarget.getSelectionStart(), 0);
                emojiTarget.getText().insert(start, (String) cell);
            }
        } else if (listener != null) {
            listener.onExpressionSelected((ExpressionEntity) cell);
        }
    }

    private class CellAdapter extends BaseAdapter {
        private final List<Object> cells;

        CellAdapter(List<Object> cells) {
            this.cells = cells;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every cell is 44 dp tall, whatever its kind.
            int size = (int) (44 * getResources().getDisplayMetrics().density);
            Object cell = cells.get(position);
            if (cell instanceof String) {
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                textView.setText((String) cell);
                textView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                return textView;
            }
            ExpressionEntity entity = (ExpressionEntity) cell;
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            // A local file is preferred over the remote URL, and the default chat picture shows
            // while loading and on failure.
            Glide.with(ExpressionFragment.this)
                    .load(!TextUtils.isEmpty(entity.getLocalPath()) ? entity.getLocalPath() : entity.getEmojiUrl())
                    .placeholder(R.drawable.bg_default_chat_img)
                    .error(R.drawable.bg_default_chat_img)
                    .into(imageView);
            return imageView;
        }
    }

    /**
     * Picked stickers reach the chat screen through onExpressionSelected.
     */
    public interface ExpressionSelectListener {
        void onExpressionSelected(ExpressionEntity data);

        void setInputMode(int mode);
    }
}
