package app.quarador.volumenew.screen.resultBooster;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

/**
 * Shown after a boost: what was boosted, then the guide cards, whose buttons come back through
 * startMainScreenWithData.
 */
public class ResultBoosterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_booster);
        Toolbox.setStatusBarHomeTransparent(this);
        CheckBooster result = (CheckBooster) getIntent().getSerializableExtra(Config.DATA_RESULT);
        TextView tvResult = findViewById(R.id.tv_result);
        if (result != null && result.getmProfileType() != null) {
            tvResult.setText(getString(R.string.activated_profile, getString(result.getmProfileType().title)));
        } else {
            tvResult.setText(getString(R.string.volume_boosted, PreferenceUtils.getBooster() + "%"));
        }
    }

    /**
     * Opens MainActivity with data under Config.START_MAIN_FROM_BOOST_RESULT, which picks its page,
     * and closes this screen.
     */
    public void startMainScreenWithData(String data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Config.START_MAIN_FROM_BOOST_RESULT, data);
        startActivity(intent);
        finish();
    }

    /**
     * MainActivity closed when the boost began, so back opens it again on its booster page.
     */
    @Override
    public void onBackPressed() {
        startMainScreenWithData(null);
    }
}
