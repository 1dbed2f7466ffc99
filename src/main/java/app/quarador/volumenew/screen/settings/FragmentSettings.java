/*
 * Settings screen that toggles the widget notification and opens the about, feedback, privacy and
 * rating actions. onCreateView inflates the layout and binds views through ButterKnife. It then
 * sets the switch from preferences in initView and only afterwards attaches the listener in
 * initControl. Switch changes are saved and passed to ServiceAppControl. The four settings rows go
 * to click, which opens the matching dialog or external app.
 */
package app.quarador.volumenew.screen.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.BaseFragment;
import app.quarador.volumenew.screen.about.AboutDialog;
import app.quarador.volumenew.service.controlApp.ServiceAppControl;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.control.AdControl;

public class FragmentSettings extends BaseFragment {
    /**
     * Creates the fragment with an empty argument bundle; no arguments are read in this class.
     */
    public static FragmentSettings getInstance() {
        Bundle args = new Bundle();
        FragmentSettings fm = new FragmentSettings();
        fm.setArguments(args);
        return fm;
    }

    @BindView(R.id.sw_widget_notification)
    SwitchCompat mSwitchWidgetNotification;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        // initView runs before initControl so that setting the switch from preferences does not
        // fire the listener. If it fired, it would write the preference again and start the
        // service.
        initView();
        initControl();
        return view;
    }

    private void initView() {
        mSwitchWidgetNotification.setChecked(PreferenceUtils.isDisplayNotifi());
    }

    private void initControl() {
        mSwitchWidgetNotification.setOnCheckedChangeListener((compoundButton, checked) -> {
            PreferenceUtils.setDisplayNotifi(checked);
            // The intent always starts ServiceAppControl. The DISPLAY_NOTIFICATION extra is added
            // only when the switch is turned off, so turning it on sends the intent without that
            // extra.
            Intent i = new Intent(getActivity(), ServiceAppControl.class);
            if (!checked){
                i.putExtra(Config.DISPLAY_NOTIFICATION, false);
            }

            getActivity().startService(i);
        });
    }

    @OnClick({R.id.layout_setting_privacy, R.id.layout_setting_rating, R.id.layout_setting_feedback, R.id.layout_setting_about})
    void click(View view){
        // Every branch sets the static AdControl._isShowOpenAds flag to false after it launches
        // its dialog, mail app, browser or store page.
        switch (view.getId()){
            case R.id.layout_setting_about:
                AboutDialog aboutDialog = new AboutDialog(getContext());
                aboutDialog.show();
                AdControl._isShowOpenAds = false;
                break;
            case R.id.layout_setting_feedback:
                Toolbox.openEmail(requireActivity());
                AdControl._isShowOpenAds = false;
                break;
            case R.id.layout_setting_privacy:
                // The privacy link comes from the policy string resource.
                Toolbox.opneBrower(getActivity(), getString(R.string.policy));
                AdControl._isShowOpenAds = false;
                break;
            case R.id.layout_setting_rating:
                Toolbox.openMarket(requireActivity());
                AdControl._isShowOpenAds = false;
                break;
        }
    }
}
