/*
 * Drives a five-band equalizer screen. A row of mode tabs and five vertical bars map bar progress
 * to millibel levels inside the device Equalizer's band range. initView sizes the bars, loads the
 * saved custom levels from PreferenceUtils as JSON and posts a delayed layout of the saved mode,
 * and initControl wires the listeners. Picking a tab goes through selectItemMode, which applies a
 * device preset for any tab but 0 and then has setUpEqualizer move the bars. Every bar change runs
 * onChangeEqualizer, which rebuilds equalizerBand from all five bars, saves it and hands it to
 * ServicePlayAudio.
 */
package app.quarador.volumenew.screen.equalizer;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.quarador.volumenew.R;
import app.quarador.volumenew.model.EqualizerBandLevel;
import app.quarador.volumenew.screen.BaseFragment;
import app.quarador.volumenew.service.playAudio.MediaManager;
import app.quarador.volumenew.service.playAudio.ServicePlayAudio;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.widget.VerticalSeekBar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.List;

public class FragmentEqualizer extends BaseFragment {
    @BindView(R.id.tabLayout_mode)
    TabLayout tbMode;
    /**
     * The list order fixes the band mapping: index 0 to 4 is equalizer band 0 to 4, both when
     * setUpEqualizer lays the bars out and when onChangeEqualizer reads them back.
     */
    @BindViews({R.id.seek60hz, R.id.seek230hz, R.id.seek910hz, R.id.seek3600hz, R.id.seek14000hz})
    List<VerticalSeekBar> lstVerticalSeekbar;
    /**
     * A single listener, created in initControl and shared by all five bars.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChange;
    private Equalizer equalizer;
    /**
     * Current levels in millibels, one per bar; stays null when no Equalizer could be created, and
     * onChangeEqualizer then does nothing.
     */
    private EqualizerBandLevel equalizerBand;
    private Gson gson;
    /**
     * Lower and upper band level in millibels from getBandLevelRange; both stay 0 without an
     * equalizer.
     */
    private short minEQLevel;
    private short maxEQLevel;

    public FragmentEqualizer() {
    }

    public static FragmentEqualizer getInstance() {
        FragmentEqualizer fragmentEqualizer = new FragmentEqualizer();
        Bundle arguments = new Bundle();
        fragmentEqualizer.setArguments(arguments);
        return fragmentEqualizer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // Binding comes first because initView and initControl use tbMode and the bars, and gson
        // must exist before initView parses the saved levels; initControl runs second since it
        // needs the equalizer and the tabs that initView sets up.
        ButterKnife.bind(this, view);
        gson = new Gson();
        initView();
        initControl();
        return view;
    }

    /**
     * Basic init view
     */
    private void initView() {
        // If no Equalizer can be created, the screen gets no tabs, no range and no model, and the
        // bars keep their layout defaults.
        initEqualizer();
        if (equalizer == null) return;
        equalizerBand = new EqualizerBandLevel();
        minEQLevel = equalizer.getBandLevelRange()[0];
        maxEQLevel = equalizer.getBandLevelRange()[1];
        for (VerticalSeekBar v : lstVerticalSeekbar) {
            // Each bar step is 100 mB, so a range of -1500 to 1500 gives a max of 3000 / 100 = 30.
            v.setMax((maxEQLevel - minEQLevel) / 100);
        }

        equalizer.getPresetName(equalizer.getNumberOfPresets());

        //check config equalizer and display

        if (!PreferenceUtils.getEqualizerCustom().isEmpty()) {
            String bandsModel = PreferenceUtils.getEqualizerCustom();
            equalizerBand = gson.fromJson(bandsModel, EqualizerBandLevel.class);
        }

        //add item Tab Layout
        Config.MODE_EQUALIZER[] values = Config.MODE_EQUALIZER.values();
        // Tab position follows enum order; selectItemMode treats position 0 as the custom mode and
        // position n as device preset n - 1.
        for (Config.MODE_EQUALIZER v : values) {
            tbMode.addTab(tbMode.newTab().setText(getString(v.name)));
        }

        // Runs after the 100 ms tab restore posted by initControl: it lays out the saved mode
        // again, then reads all bars back through onChangeEqualizer, which saves them and pushes
        // them to the playback service.
        new Handler().postDelayed(() -> {
            final int currentPresetSelected = PreferenceUtils.getPresetSelect();
            setUpEqualizer(currentPresetSelected);
            onChangeEqualizer();

        }, 500);
    }

    /**
     * Basic control SeekBar and TabLayout
     */
    private void initControl() {
        // fromUser is not checked, so any progress change reaches onChangeEqualizer, not only
        // drags.
        onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onChangeEqualizer();

                // when the user moves a band, switch the TabLayout to the custom tab
                if (lstVerticalSeekbar.get(0).isFocus()
                        || lstVerticalSeekbar.get(1).isFocus()
                        || lstVerticalSeekbar.get(2).isFocus()
                        || lstVerticalSeekbar.get(3).isFocus()
                        || lstVerticalSeekbar.get(4).isFocus()) {
                    // Selecting tab 0 runs selectItemMode(0), which clears the bars' focus flags
                    // and shows the levels just saved.
                    if (tbMode != null) {
                        tbMode.selectTab(tbMode.getTabAt(0));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        tbMode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectItemMode(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // If the saved index is 0, that tab is already selected. Only onTabReselected fires, which
        // does nothing, and the 500 ms task applies the custom levels. Without an equalizer there
        // are no tabs to restore.
        if (equalizer != null) {
            // Restores the saved mode index 100 ms later, on the thread that created the view.
            new Handler().postDelayed(() -> tbMode.getTabAt(PreferenceUtils.getPresetSelect()).select(), 100);
        }


        for (VerticalSeekBar v : lstVerticalSeekbar) {
            v.setOnSeekBarChangeListener(onSeekBarChange);
        }
    }

    /**
     * Builds the Equalizer once, at priority 0: first on audio session 4, then, if that throws, on
     * the MediaManager player's session when a player exists, then on session 0. Every failure is
     * swallowed, and equalizer stays null if all attempts fail.
     */
    public void initEqualizer() {
        if (equalizer == null) {
            try {
                equalizer = new Equalizer(0, 4);
            } catch (Exception e) {
                e.printStackTrace();
                if (MediaManager.getInstance() != null && MediaManager.getInstance().getMediaPlayer() != null) {
                    try {
                        equalizer = new Equalizer(0, MediaManager.getInstance().getMediaPlayer().getAudioSessionId());
                    } catch (Exception ex) {
                        try {
                            equalizer = new Equalizer(0, 0);
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    try {
                        equalizer = new Equalizer(0, 0);
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    /**
     * Update model band when changed value equalizer
     */
    private void onChangeEqualizer() {
        initEqualizer();
        // No levels without the equalizer that initView reads them from.
        if (equalizerBand == null) return;
        // Progress back to millibels, the inverse of setUpEqualizer: with minEQLevel -1500,
        // progress 20 gives (20 - 15) * 100 = 500 mB.
        equalizerBand.setBand1((short) ((lstVerticalSeekbar.get(0).getProgress() + (minEQLevel / 100)) * 100));
        equalizerBand.setBand2((short) ((lstVerticalSeekbar.get(1).getProgress() + (minEQLevel / 100)) * 100));
        equalizerBand.setBand3((short) ((lstVerticalSeekbar.get(2).getProgress() + (minEQLevel / 100)) * 100));
        equalizerBand.setBand4((short) ((lstVerticalSeekbar.get(3).getProgress() + (minEQLevel / 100)) * 100));
        equalizerBand.setBand5((short) ((lstVerticalSeekbar.get(4).getProgress() + (minEQLevel / 100)) * 100));
        // Each change is saved as the custom JSON that initView reads back, and applied through
        // the playback service when it is running.
        PreferenceUtils.setEqualizerCustom(gson.toJson(equalizerBand));
        if (ServicePlayAudio.getInstance() != null) {
            ServicePlayAudio.getInstance().setUpEqualizer(equalizerBand);
        }
    }

    /**
     * @param presetSelect select index item preset of equalizer
     */
    private void setUpEqualizer(int presetSelect) {

        if (equalizer == null) return;
        // Each bar moved below rewrites equalizerBand from all five bars, so the custom levels are
        // copied before the first bar moves.
        EqualizerBandLevel levels = gson.fromJson(gson.toJson(equalizerBand), EqualizerBandLevel.class);
        // The band count comes from the device equalizer and may differ from five.
        short numberOfFreqBands = equalizer.getNumberOfBands();
        // Band index n maps to bar n, in the order bound by the view binding. The cases handle
        // bands 0 to 4; further bands have no bar.
        for (short band = 0; band < numberOfFreqBands && band < lstVerticalSeekbar.size(); band++) {
            VerticalSeekBar bandBar = lstVerticalSeekbar.get(band);
            switch (band) {
                case 0:

                    // Tab 0 shows the saved custom levels; other tabs show the device's current
                    // band levels, which selectItemMode has just set with usePreset.
                    if (presetSelect == 0) {
                        // Millibels to progress, offset by the range's minimum. For example, 500 mB
                        // with minEQLevel -1500 gives 5 + 15 = 20.
                        bandBar.setProgressAndThumb(levels.getBand1() / 100 - minEQLevel / 100);
                    } else {
                        // For example, a preset level of -300 mB with minEQLevel -1500 gives -3 +
                        // 15 = 12.
                        bandBar.setProgressAndThumb(equalizer.getBandLevel(band) / 100 - minEQLevel / 100);
                    }
                    break;
                case 1:
                    if (presetSelect == 0) {
                        bandBar.setProgressAndThumb(levels.getBand2() / 100 - minEQLevel / 100);
                    } else {
                        bandBar.setProgressAndThumb(equalizer.getBandLevel(band) / 100 - minEQLevel / 100);
                    }
                    break;
                case 2:
                    if (presetSelect == 0) {
                        bandBar.setProgressAndThumb(levels.getBand3() / 100 - minEQLevel / 100);
                    } else {
                        bandBar.setProgressAndThumb(equalizer.getBandLevel(band) / 100 - minEQLevel / 100);
                    }
                    break;
                case 3:
                    if (presetSelect == 0) {
                        bandBar.setProgressAndThumb(levels.getBand4() / 100 - minEQLevel / 100);
                    } else {
                        bandBar.setProgressAndThumb(equalizer.getBandLevel(band) / 100 - minEQLevel / 100);
                    }
                    break;
                case 4:
                    if (presetSelect == 0) {
                        bandBar.setProgressAndThumb(levels.getBand5() / 100 - minEQLevel / 100);
                    } else {
                        bandBar.setProgressAndThumb(equalizer.getBandLevel(band) / 100 - minEQLevel / 100);
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        if (equalizer != null) {
            // Frees the native audio effect when the fragment is destroyed.
            equalizer.release();
        }
        super.onDestroy();
    }

    /**
     * Runs on each tab selection. Focus is cleared first so the bar moves below do not switch the
     * tab back to custom. For index n above 0, device preset n - 1 is applied before the bars are
     * laid out, and the index is saved for the next start. An exception from any step skips the
     * rest, so the index is then not saved.
     */
    public void selectItemMode(int index) {
        try {
            for (VerticalSeekBar v : lstVerticalSeekbar) {
                v.setFocus(false);
            }
            if (index != 0) {
                if (equalizer != null) {
                    equalizer.usePreset((short) (index - 1));
                }
            }
            setUpEqualizer(index);
            PreferenceUtils.setPresetSelect(index);

        } catch (Exception e) {

        }
    }
}
