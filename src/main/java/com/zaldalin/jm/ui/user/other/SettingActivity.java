/*
 * Shows the on/off switches for IM sound and vibration. It reads the stored values from
 * preferences, applies them to the IM UI config and to the switches, and hands each later toggle
 * to SettingPresenter to save. The StatusLayout retry calls afterBind.
 */
package com.zaldalin.jm.ui.user.other;

import android.support.v7.widget.SwitchCompat;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.ui.ImUiManager;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.other.contract.CompleteContract;
import com.zaldalin.jm.ui.user.other.presenter.SettingPresenter;
import com.zaldalin.jm.util.PrefsUtil;

/**
 * 设置信息
 */
public class SettingActivity extends BaseActivity<SettingPresenter, UserApi>
    implements CompleteContract.View2 {
  @BindView(R.id.view_title)
  CustomTitleBar viewTitle;
  @BindView(R.id.switch_sound)
  SwitchCompat switch_sound;
  @BindView(R.id.switch_vibration)
  SwitchCompat switch_vibration;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {
    // A retry from the status layout calls afterBind.
    StatusLayout.getInstance((Object) SettingActivity.this).attach(this, view -> afterBind());
    viewTitle.setTextCenter(R.string.setting);
    viewTitle.setOnClickLeftViewListener(v -> {
      finish();
    });
    // These listeners are attached before showSavedSwitches() applies the stored values. If a
    // stored value differs from the switch's state in the layout, the presenter save runs again
    // with that same value.
    switch_sound.setOnCheckedChangeListener((button, isChecked) -> {
      getPresenter().saveSoundSwitch(isChecked);
    });
    switch_vibration.setOnCheckedChangeListener((button, isChecked) -> {
      getPresenter().saveVibrationSwitch(isChecked);
    });
    showSavedSwitches();
  }

  @Override
  public void showSavedSwitches() {
    // If nothing is stored yet, both settings default to on.
    boolean isOpenSound = PrefsUtil.getPrefs().getBoolean(SettingPresenter.KEY_OPEN_SOUND, true);
    boolean isOpenVibration = PrefsUtil.getPrefs().getBoolean(SettingPresenter.KEY_OPEN_VIBRATION, true);
    // The IM config is updated before the switches are set, so the switches' listeners run against
    // a config that already holds these values.
    ImUiManager.getConfig().setOpenSound(isOpenSound);
    ImUiManager.getConfig().setOpenVibration(isOpenVibration);
    switch_sound.setChecked(isOpenSound);
    switch_vibration.setChecked(isOpenVibration);
  }
}
