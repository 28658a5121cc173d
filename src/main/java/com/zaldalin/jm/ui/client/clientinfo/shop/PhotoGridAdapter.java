/*
 * Shows a grid of shop photos in which each String item is an image path or address loaded with
 * Glide and each Integer item is a drawable tile that opens ImageSelectListActivity for more
 * pictures. Tapping a photo opens ImagePreviewListActivity with all paths from getPhotoPaths, and
 * its delete icon calls removePhoto. removePhoto also writes a "count/10" label into the owning
 * AlreadyInShopFragment. Every list change calls notifyDataSetChanged so the grid redraws.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter{

    private Context context;
    /**
     * Holds both kinds of item, String paths and Integer resource ids, so every reader checks the
     * type before using an item.
     */
    private List items = new ArrayList();
    private int layoutId;
    private AlreadyInShopFragment fragment;

    public PhotoGridAdapter(Context context, AlreadyInShopFragment fragment, int layoutId) {
        this.context = context;
        this.fragment = fragment;
        this.layoutId = layoutId;
    }

    public List getItems(){
        return items;
    }

    @Override
    public int getCount() {
        int currentCount =  items == null?0:items.size();
        // With exactly 11 items the count is capped at 10, so the grid hides the item at index 10.
        // Any other size, null included as 0, is reported as it is.
        return currentCount == 11?10:currentCount;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row from layoutId and ignores the recycled view that is passed
        // in.
        final View itemView = ((Activity)context).getLayoutInflater().inflate(layoutId, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
        ImageView imgDel = (ImageView) itemView.findViewById(R.id.delete);
        Object imageItem = items.get(position);
        if(imageItem != null){
            // An Integer tile has no delete icon, and its click opens the picker for request code
            // 1000.
            if(imageItem instanceof Integer){
                imgDel.setVisibility(View.GONE);
                imageView.setImageResource((int)imageItem);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImageSelectListActivity.class);
                        intent.putExtra("take_photo_from_flag", 1);
                        Bundle data = new Bundle();
                        // Passes the count minus one, which leaves out the tile itself: two photos
                        // plus a tile give 3 - 1 = 2.
                        data.putInt("selected_image_count", getCount() -1 );
                        intent.putExtras(data);
                        ((Activity)context).startActivityForResult(intent,1000);
                    }
                });
            }else if(imageItem instanceof String){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImagePreviewListActivity.class);
                        Bundle data = new Bundle();
                        // The preview opens at this grid position, and the whole list of String
                        // paths goes with it.
                        data.putInt("page.selected.index", position);
                        data.putStringArrayList("pictures.path", getPhotoPaths());
                        intent.putExtras(data);
                        context.startActivity(intent);
                    }
                });
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getCount()>0){
                            removePhoto(position);
                        }
                    }
                });
                Glide.with(context).load(items.get(position)).dontAnimate().placeholder(R.mipmap.icon_photo_default_round)
                        .error(R.mipmap.icon_photo_default_round).into(imageView);
            }
        }
        return itemView;
    }

    public void addPhotos(List<?> photos){
        if(photos != null){
            items.addAll(photos);
            notifyDataSetChanged();
        }
    }

    public void insertPhotos(int position, List<String> images){
        if(images != null){
            items.addAll(position, images);
            notifyDataSetChanged();
        }
    }

    public void addPhoto(String picturePath){
        // Inserts before the last counted item, which keeps a trailing tile at the end: [a, b,
        // tile] has count 3, so the new path goes to index 2 and the list becomes [a, b, new,
        // tile].
        items.add(getCount() -1, picturePath);
        notifyDataSetChanged();
    }

    public void removePhoto(int position){
        items.remove(position);
        // The label is built after the removal and before the redraw: [a, b, tile] minus a leaves
        // count 2, so it reads "1/10".
        fragment.mTxtPhotoNum.setText(getCount() -1 + "/10");
        notifyDataSetChanged();
    }

    public ArrayList<String> getPhotoPaths(){
        ArrayList<String> picturePaths = new ArrayList<>();
        // Loops only up to getCount(), so an item hidden by the 10-item cap is left out.
        for (int i=0;i< getCount(); i++){
            Object item = getItem(i);
            if(item != null && item instanceof String){
                picturePaths.add((String)item);
            }
        }
        return picturePaths;
    }
}
