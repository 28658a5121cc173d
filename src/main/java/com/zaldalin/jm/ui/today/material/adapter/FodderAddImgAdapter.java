/*
 * Shows a list of image paths as thumbnails in a RecyclerView, each with a delete icon. The owner
 * passes the list in through setImages, which redraws every row; createHolder inflates each row
 * and bindHolder fills it. Tapping a thumbnail opens a preview screen with the full list and the
 * tapped index. Tapping the delete icon only reports the position to the ImageDeleteListener, so
 * the caller has to change the list itself.
 */
package com.zaldalin.jm.ui.today.material.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImagePreviewListActivity;

import java.util.ArrayList;

public class FodderAddImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> images;
    private ImageDeleteListener deleteListener;

    public FodderAddImgAdapter(Context context,ImageDeleteListener deleteListener) {
        this.context = context;
        this.inflater=LayoutInflater.from(this.context);
        this.deleteListener=deleteListener;
    }

    public void setImages(ArrayList<String> images){
        this.images=images;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImgHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setImages is
        // called.
        return images==null?0:images.size();
    }

    public ImgHolder createHolder(ViewGroup parent,int viewType){
        return new ImgHolder(inflater.inflate(R.layout.item_add_fodder_img_list, parent, false));
    }

    public void bindHolder(ImgHolder holder,final int position){
        String imgPath = images.get(position);

        Glide.with(context).load(imgPath).dontAnimate().placeholder(R.mipmap.icon_camera).error(R.mipmap.icon_camera).into(holder.mImgFodder1);
        // An empty or null path hides both the thumbnail and its delete icon, so such an entry
        // takes up a row but shows nothing.
        holder.mImgFodder1.setVisibility(TextUtils.isEmpty(imgPath) ? View.GONE : View.VISIBLE);

        holder.mImgDel1.setVisibility(TextUtils.isEmpty(imgPath)?View.GONE:View.VISIBLE);

        holder.mImgFodder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPreview(position);
            }
        });

        holder.mImgDel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null listener.
                deleteListener.onDelete(position);
            }
        });
    }

    private void openPreview(int position) {
        Bundle bundle=new Bundle();
        bundle.putInt("page.selected.index",position);
        bundle.putStringArrayList("pictures.path",images);
        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context, or a tap throws ClassCastException.
        ActivityNavigator.startActivity((Activity) context, ImagePreviewListActivity.class,bundle,false);
    }

    class ImgHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_fodder_1)
        ImageView mImgFodder1;
        @BindView(R.id.img_del_1)
        ImageView mImgDel1;

        public ImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface ImageDeleteListener{
        void onDelete(int position);
    }
}
