/*
 * Hosts the main screen: a non-swiping pager of five fragments driven by a TabsNavigation bar,
 * plus a banner ad, an update dialog and a remove-ads button. onCreate sets up ads and the dialog,
 * binds views, registers as an ObserverUtils observer, then runs initView, initData and
 * initControl in that order. initControl comes last because it picks the starting page from the
 * launch intent and needs the pager built by initData. Volume change broadcasts and
 * EvbUpdateAfterBoot events both lead to refreshing the control notification, and the receiver and
 * observer are removed in onDestroy.
 */
package app.quarador.volumenew.screen.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.quarador.volumenew.R;
import app.quarador.volumenew.VolumeBoosterAppication;
import app.quarador.volumenew.adapter.CustomFragmentPagerAdapter;
import app.quarador.volumenew.billing.RemoveAdsActivity;
import app.quarador.volumenew.listener.ObserverInterface;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbSelectModeFromNotifi;
import app.quarador.volumenew.listener.eventModel.EvbUpdateAfterBoot;
import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.screen.boosting.BoosterActivity;
import app.quarador.volumenew.screen.equalizer.FragmentEqualizer;
import app.quarador.volumenew.screen.profiles.FragmentProfile;
import app.quarador.volumenew.screen.settings.FragmentSettings;
import app.quarador.volumenew.screen.splash.SplashActivity;
import app.quarador.volumenew.screen.visualizer.FragmentVisuallizer;
import app.quarador.volumenew.screen.volumebooter.FragmentVolumeBooster;
import app.quarador.volumenew.service.booster.ServiceBooster;
import app.quarador.volumenew.service.controlApp.ServiceAppControl;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;
import app.quarador.volumenew.widget.NonSwipeViewPager;
import app.quarador.volumenew.widget.TabsNavigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.control.AdControl;
import com.ads.control.AdControlHelp;
import com.ads.control.Rate;

public class MainActivity extends BaseActivity implements ObserverInterface {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_title_gradient)
    TextView tvToolbarTitleGradient;
    @BindView(R.id.tab_navigation)
    TabsNavigation mTabsNavigation;
    @BindView(R.id.view_pager)
    NonSwipeViewPager mNonSwipeViewPager;
    @BindView(R.id.layout_padding)
    View loPanel;
    @BindView(R.id.ic_remove_ads)
    ImageView icRemoveAds;
    @BindView(R.id.ll_tab_navigation)
    View llTabNavigation;
    private CustomFragmentPagerAdapter mCustomFragmentPagerAdapter;
    private FragmentProfile mFragmentProfile;
    private FragmentVisuallizer mFragmentVisuallizer;
    private AdControl adControl;
    private AdControlHelp adControlHelp;
    /**
     * Registered in initData for volume changes; each broadcast re-checks the profile type and
     * posts EvbUpdateAfterBoot to all observers, including this activity's notifyAction.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkModeProfileType();
            ObserverUtils.getInstance().notifyObservers(new EvbUpdateAfterBoot());

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static AdControl flag is false while this activity is created, true once it stops,
        // and false again when it is destroyed.
        AdControl._isShowOpenAds = false;
        // Closes the splash screen through its static reference when one is set.
        if (SplashActivity.splashActivity != null) {
            SplashActivity.splashActivity.finish();
        }
        adControl = AdControl.getInstance(this);
        setContentView(R.layout.activity_main);
        adControlHelp = AdControlHelp.getInstance(this);
        adControlHelp.loadBanner(findViewById(R.id.banner), this);
        Dialog dialog = new Dialog(this);
        // The update dialog can be dismissed by tapping outside or pressing back only when the
        // update is not forced.
        dialog.setCanceledOnTouchOutside(!adControl.forceUpdate());
        dialog.setCancelable(!adControl.forceUpdate());
        dialog.setContentView(R.layout.tips_new_version);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown only when an update is flagged, and that flag is passed on through
        // forceUpdateFirebase.
        if (adControl.isUpdate()) {
            adControl.forceUpdateFirebase(true);
            Log.v("isUpdate", "đã gọi dialog");
            dialog.show();
            TextView tvOk = dialog.findViewById(R.id.btn_ok);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK opens the Play Store page for this package, unless a separate update URL
                    // is configured, in which case that URL is used.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    if (!adControl.version_update_url().equals("")) uri = Uri.parse(adControl.version_update_url());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            });
        } else {
            adControl.forceUpdateFirebase(false);
        }

        // Views are bound only after setContentView and the ad setup, and every call below uses
        // the bound fields.
        ButterKnife.bind(this);
        if (loPanel != null) {
            // Pushes the content below the transparent status bar by that bar's height, when the
            // height is known.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Toolbox.getHeightStatusBar(this) > 0) {
                    loPanel.setPadding(0, Toolbox.getHeightStatusBar(this), 0, 0);
                }
            }
            Toolbox.setStatusBarHomeTransparent(this);
        }
        ObserverUtils.getInstance().registerObserver(this);
        checkModeProfileType();
        initView();
        initData();
        initControl();
        notification_permission();
    }

    /**
     * On Android 13 and later, asks for the notification permission when it is not granted and
     * ignores the answer. The launcher is registered during onCreate because
     * registerForActivityResult must be called before the activity is started.
     */
    private void notification_permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            } else {
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                }).launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Hides the remove-ads button once ads are removed, and starts the notification control
     * service when that notification is enabled.
     */
    private void initView() {
        if (adControl.remove_ads()) {
            icRemoveAds.setVisibility(View.GONE);
        } else {
            icRemoveAds.setVisibility(View.VISIBLE);
        }
        if (PreferenceUtils.isDisplayNotifi()) {
            startService(new Intent(this, ServiceAppControl.class));
        }
    }

    /**
     * Set up the pager, tabs and volume change receiver
     */
    private void initData() {

        // Page order is fixed here: 0 equalizer, 1 visualizer, 2 volume booster, 3 profile, 4
        // settings; initControl and notifyAction select pages by these indexes.
        mFragmentProfile = FragmentProfile.getInstance();
        mFragmentVisuallizer = FragmentVisuallizer.getInstance();
        mCustomFragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        mCustomFragmentPagerAdapter.addFragment(FragmentEqualizer.getInstance(), getString(R.string.title_equalizer));
        mCustomFragmentPagerAdapter.addFragment(mFragmentVisuallizer, getString(R.string.title_visualizer));
        mCustomFragmentPagerAdapter.addFragment(FragmentVolumeBooster.getInstance(), getString(R.string.title_volumebooster));
        mCustomFragmentPagerAdapter.addFragment(mFragmentProfile, getString(R.string.title_profile));
        mCustomFragmentPagerAdapter.addFragment(FragmentSettings.getInstance(), getString(R.string.title_settings));

        mNonSwipeViewPager.setAdapter(mCustomFragmentPagerAdapter);
        // A limit equal to the page count keeps all five pages alive, so switching tabs does not
        // tear down a fragment such as FragmentEqualizer with its Equalizer.
        mNonSwipeViewPager.setOffscreenPageLimit(mCustomFragmentPagerAdapter.getCount());
        mNonSwipeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both titles get the page title, but only the plain one stays visible; the panel,
                // tab bar and status bar are reset to transparent on every page change.
                tvToolbarTitle.setText(mCustomFragmentPagerAdapter.getPageTitle(position));
                tvToolbarTitleGradient.setText(mCustomFragmentPagerAdapter.getPageTitle(position));
                tvToolbarTitle.setVisibility(View.VISIBLE);
                tvToolbarTitleGradient.setVisibility(View.INVISIBLE);
                loPanel.setBackgroundColor(Color.TRANSPARENT);
                llTabNavigation.setBackgroundColor(Color.TRANSPARENT);
                Toolbox.setStatusBarHomeTransparent(MainActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabsNavigation.setViewPager(mNonSwipeViewPager);

        // Volume change broadcasts drive receiver until onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Opens BoosterActivity with a new CheckBooster and finishes this activity, but only when
     * requestMutePermissions returns true.
     */
    public void booster() {
        boolean haveRequestPermission = requestMutePermissions();
        if (haveRequestPermission) {
            Intent intent = new Intent(MainActivity.this, BoosterActivity.class);
            CheckBooster checkBooster = new CheckBooster();
            intent.putExtra(Config.DATA_BOOSTER, checkBooster);
            startActivityForResult(intent, Config.REQUEST_BOOSTER);
            finish();
        }
    }

    /**
     * Basic controller
     */
    private void initControl() {
        // Picks the starting page from the launch intent in priority order: booster id, then
        // profile type, then an OPEN_ request, else the volume booster page 2. Each branch returns
        // once it is handled.
        if (getIntent() != null) {
            int boosterId = getIntent().getIntExtra(Config.START_FROM_SERVICE_BOOSTER, -1);
            // -1 is the default when the intent carries no booster id.
            if (boosterId != -1) {

                // Starts the booster service if it is not running and saves the id before opening
                // the booster screen.
                if (ServiceBooster.getInstance() == null) {
                    startService(new Intent(this, ServiceBooster.class));
                }
                PreferenceUtils.setBooster(boosterId);
                booster();
                return;
            }
            Config.ProfileType profileTypeMain = (Config.ProfileType) getIntent().getSerializableExtra(Config.START_FROM_SERVICE);

            if (getIntent() != null && profileTypeMain != null) {
                // Takes the tab bar to the profile page, index 3, and opens the booster screen for
                // the profile type sent by the service.
                mTabsNavigation.onPageSelected(3);
                startBoosterScreen(profileTypeMain);
                return;
            }
            String startMainActivityFrom = getIntent().getStringExtra(Config.START_MAIN_FROM_BOOST_RESULT);
            // The constant is on the left, so a missing extra simply fails every comparison.
            if (Config.OPEN_EQUALIZER.equals(startMainActivityFrom)) {
                mTabsNavigation.onPageSelected(0);
                mNonSwipeViewPager.setCurrentItem(0);
                // The pager already stands at page 0, so no onPageSelected sets the title.
                tvToolbarTitle.setText(mCustomFragmentPagerAdapter.getPageTitle(0));
                return;
            }
            if (Config.OPEN_PROFILE.equals(startMainActivityFrom)) {
                mTabsNavigation.onPageSelected(3);
                mNonSwipeViewPager.setCurrentItem(3);
                return;
            }
            if (Config.OPEN_VISUALIZER.equals(startMainActivityFrom)) {
                mTabsNavigation.onPageSelected(1);
                mNonSwipeViewPager.setCurrentItem(1);
                return;
            }

            mNonSwipeViewPager.setCurrentItem(2);
            mTabsNavigation.onPageSelected(2);
        }
    }


    @OnClick(R.id.ic_remove_ads)
    void submitButton(View view) {
        Intent intent = new Intent(MainActivity.this, RemoveAdsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back shows the rating prompt from the ads library instead of the default back action.
        Rate.Show(this, 1, this);
    }

    @Override
    public void notifyAction(Object eventModel) {
        // A mode picked from the notification moves the pager to the profile page and starts the
        // booster screen. EvbUpdateAfterBoot refreshes the control notification, starting its
        // service when no instance exists, but only while the notification is enabled.
        if (eventModel instanceof EvbSelectModeFromNotifi) {
            Config.ProfileType profileTypeMain = ((EvbSelectModeFromNotifi) eventModel).mProfileType;
            if (profileTypeMain != null) {
                mNonSwipeViewPager.setCurrentItem(3);
                startBoosterScreen(profileTypeMain);
            }
        } else if (eventModel instanceof EvbUpdateAfterBoot) {
            if (PreferenceUtils.isDisplayNotifi()) {
                if (ServiceAppControl.getInstance() != null) {
                    ServiceAppControl.getInstance().updateNotifi();
                } else {
                    startService(new Intent(this, ServiceAppControl.class));
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdControl._isShowOpenAds = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tries to show an app-open ad on each resume.
        VolumeBoosterAppication.getmInStance().appOpenManager.showAdIfAvailable();
        Log.v("LifeCycle", "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdControl._isShowOpenAds = false;
        // Undoes the registrations from initData and onCreate, so neither the receiver nor the
        // observer outlives the activity.
        unregisterReceiver(receiver);
        ObserverUtils.getInstance().removeObserver(this);
    }
}
