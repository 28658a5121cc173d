/*
 * Overlays a loading view or an error/empty view on a screen area, keeping one controller per
 * caller-chosen tag in a static map. attach must run first: it looks up the child views inside the
 * root, wires the retry listener and hides everything, and while the root is null every other
 * method returns without doing anything. showLoading and showError switch between the two child
 * views and make the root visible, while hide hides only the root. The methods near the end
 * forward to the main ones under other names.
 */
package com.lj.common.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lj.common.R;

import java.util.HashMap;

/**
 * 状态页
 */
public class StatusLayout {

	public static final int LAYOUT_REFRESHER = R.id.llib_layout_refresher;

	/**
	 * Keyed by the tag given to getInstance; an entry stays, along with the views it holds, until
	 * remove is called with an equal tag.
	 */
	private static HashMap<Object, StatusLayout> instances = new HashMap<Object, StatusLayout>();

	private View rootView;

	private View loadingView;
	private RelativeLayout loadingIconContainer;

	private View errorView;
	private ImageView errorImage;
	private TextView errorText;
	private Button retryButton;
	private TextView loadingText;

	/**
	 * Static, so the icon set here applies to every instance on its next attach.
	 */
	private static int emptyIcon = R.drawable.icon_empty_data;

	private static int errorIcon = R.drawable.icon_empty_data;

	/**
	 * -1 keeps the loading icon from the layout; any other value is inflated into the icon
	 * container on attach.
	 */
	private static int loadingLayoutRes = -1;

	private StatusLayout() {
	}

	/**
	 * Synchronized so two threads asking for the same new tag get one instance; tags that are
	 * equal by equals and hashCode share one controller.
	 */
	public static synchronized StatusLayout getInstance(Object tag) {
		StatusLayout holder = instances.get(tag);
		if (holder == null) {
			holder = new StatusLayout();
			instances.put(tag, holder);
		}
		return holder;
	}

	public void attach(Activity activity) {
		View rootView = activity.findViewById(LAYOUT_REFRESHER);
		attach(rootView, null);
	}

	public void attach(View rootView) {
		attach(rootView, null);
	}

	public void attach(Activity activity, OnClickListener retryListener) {
		View rootView = activity.findViewById(LAYOUT_REFRESHER);
		attach(rootView, retryListener);
	}

	/**
	 * Calling again rebinds every child view to the new root; with a null root the instance stops
	 * responding until attached to a real one.
	 */
	public void attach(final View rootView, OnClickListener retryListener) {
		this.rootView = rootView;
		if (this.rootView == null) {
			return;
		}
		// Clears any click listener left on the root.
		this.rootView.setOnClickListener(null);

		loadingView = this.rootView.findViewById(R.id.layout_tlib_loading);
		loadingIconContainer = (RelativeLayout)this.rootView.findViewById(R.id.layout_llib_loading_icon);
		errorView = this.rootView.findViewById(R.id.layout_tlib_error);
		errorImage = (ImageView) this.rootView.findViewById(R.id.iv_tlib_error);
		errorText = (TextView) this.rootView.findViewById(R.id.tv_tlib_error);
		loadingText = (TextView) this.rootView.findViewById(R.id.tv_tlib_loading);
		retryButton = (Button) this.rootView.findViewById(R.id.btn_tlib_error);
		if (retryListener != null) {
			retryButton.setOnClickListener(retryListener);
		}
		// swallow clicks while loading
		loadingView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Passing the container as parent with attachToRoot false gives the inflated view layout
		// params of the container's type before addView attaches it.
		if (loadingLayoutRes != -1) {
			loadingIconContainer.removeAllViews();
			loadingIconContainer.addView(LayoutInflater.from(rootView.getContext()).inflate(loadingLayoutRes, loadingIconContainer, false));
		}

		// Starts from the empty icon with every part hidden, so nothing appears until showLoading
		// or showError.
		errorImage.setImageResource(emptyIcon);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		this.rootView.setVisibility(View.GONE);
	}

	public boolean isLoading() {
		if (rootView == null) {
			return false;
		}
		// isShown is true only when the loading view and all its ancestors are visible and
		// attached to a window, so a hidden root yields false.
		return loadingView.isShown();
	}

	public void showLoading() {
		if (rootView == null) {
			return;
		}
		rootView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	public void setRetryListener(OnClickListener listener) {
		if (rootView == null) {
			return;
		}
		// Replaces any listener given to attach.
		retryButton.setOnClickListener(listener);
	}

	/**
	 * 显示错误信息
	 */
	public void showError() {
		if (rootView == null) {
			return;
		}
		rootView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Image, text and button are set before showError makes them visible; errorIcon and emptyIcon
	 * are set to the same drawable.
	 */
	public void showNetworkError() {
		setErrorImage(errorIcon);
		setErrorText(R.string.llib_network_error);
		showRetry();
		setRetryText(R.string.llib_reload);
		showError();
	}

	/**
	 * 隐藏
	 */
	public void hide() {
		if (rootView == null) {
			return;
		}
		// Child visibilities stay as they were; showLoading and showError set them explicitly
		// again.
		rootView.setVisibility(View.GONE);
	}

	/**
	 * 隐藏重试按钮
	 */
	public void hideRetry() {
		if (rootView == null) {
			return;
		}
		retryButton.setVisibility(View.GONE);
	}
	
	/**
	 * 显示重试按钮
	 */
	public void showRetry() {
		if (rootView == null) {
			return;
		}
		retryButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置空数据/错误 文字
	 *
	 * @param sequence
	 */
	public void setErrorText(String sequence) {
		if (rootView == null) {
			return;
		}
		errorText.setText(sequence);
	}

	/**
	 * 设置空数据/错误 文字
	 *
	 * @param resId
	 */
	public void setErrorText(int resId) {
		if (rootView == null) {
			return;
		}
		errorText.setText(resId);
	}

	/**
	 * 设置重试按钮的文字
	 *
	 * @param resId
	 */
	public void setRetryText(int resId) {
		if (rootView == null) {
			return;
		}
		retryButton.setText(resId);
	}

	public void setErrorImage(int resId) {
		if (rootView == null) {
			return;
		}
		errorImage.setImageResource(resId);
	}

	/**
	 * Callers also use these names for isLoading, showError, setErrorImage, setErrorText,
	 * hideRetry, setRetryText and setRetryListener.
	 */
	public boolean isLoadingShown() {
		return isLoading();
	}

	public void show() {
		showError();
	}

	public void setImage(int resId) {
		setErrorImage(resId);
	}

	public void setMessage(int resId) {
		setErrorText(resId);
	}

	public void hideButton() {
		hideRetry();
	}

	public void setButtonText(int resId) {
		setRetryText(resId);
	}

	public void setButtonClickListener(OnClickListener listener) {
		setRetryListener(listener);
	}

	public static void remove(Object tag) {
		// The next getInstance with this tag creates a fresh, unattached controller.
		instances.remove(tag);
	}
}
