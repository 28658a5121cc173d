/*
 * Binds the fragment's view fields to views looked up by id under a given root, using
 * ButterKnife's Utils helpers, and clears them again on unbind. The constructor must run with the
 * inflated root before the fragment touches these fields, and unbind may be called only once.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.zaldalin.jm.R;

public class AlreadyInShopFragment_ViewBinding implements Unbinder {
	private AlreadyInShopFragment target;

	/**
	 * Each required lookup fails when the id is missing from the source view or the view has
	 * another type, and the quoted field description goes into that error message. The target is
	 * kept so that unbind can clear the same fields later.
	 */
	public AlreadyInShopFragment_ViewBinding(AlreadyInShopFragment target, View source) {
		this.target = target;

		target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ScrollView.class);
		target.mTxtChoice = Utils.findRequiredViewAsType(source, R.id.txt_choice, "field 'mTxtChoice'", TextView.class);
		target.mGridViewImage = Utils.findRequiredViewAsType(source, R.id.grid_view_image, "field 'mGridViewImage'", GridView.class);
		target.mTxtPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'mTxtPhotoNum'", TextView.class);
		target.mRecyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerViewContent'", RecyclerView.class);
		target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEditText'", EditText.class);
		target.mVoiceTonal = Utils.findRequiredViewAsType(source, R.id.voice_tonal, "field 'mVoiceTonal'", VoiceLineView.class);
		target.mLayoutOperateType = Utils.findRequiredViewAsType(source, R.id.layout_operate_type, "field 'mLayoutOperateType'", LinearLayout.class);
		target.mLanguage = Utils.findRequiredViewAsType(source, R.id.layout_language, "field 'mLanguage'", RelativeLayout.class);
		target.mTxtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'mTxtLanguage'", TextView.class);
		// The two divider lines are bound as plain View objects, so no type check applies to them.
		target.mLineLanguage = Utils.findRequiredView(source, R.id.line_language, "field 'mLineLanguage'");
		target.mFont = Utils.findRequiredViewAsType(source, R.id.layout_font, "field 'mFont'", RelativeLayout.class);
		target.mTxtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'mTxtFont'", TextView.class);
		target.mLineFont = Utils.findRequiredView(source, R.id.line_font, "field 'mLineFont'");
		target.mLayoutMicrophone = Utils.findRequiredViewAsType(source, R.id.layout_microphone, "field 'mLayoutMicrophone'", LinearLayout.class);
		target.mMicrophone = Utils.findRequiredViewAsType(source, R.id.microphone, "field 'mMicrophone'", ImageView.class);
	}

	@Override
	public void unbind() {
		AlreadyInShopFragment target = this.target;
		// A second unbind finds target already null and throws, which keeps each binding to a
		// single clear. After clearing, every bound field on the fragment is null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRootView = null;
		target.mTxtChoice = null;
		target.mGridViewImage = null;
		target.mTxtPhotoNum = null;
		target.mRecyclerViewContent = null;
		target.mEditText = null;
		target.mVoiceTonal = null;
		target.mLayoutOperateType = null;
		target.mLanguage = null;
		target.mTxtLanguage = null;
		target.mLineLanguage = null;
		target.mFont = null;
		target.mTxtFont = null;
		target.mLineFont = null;
		target.mLayoutMicrophone = null;
		target.mMicrophone = null;
	}
}
