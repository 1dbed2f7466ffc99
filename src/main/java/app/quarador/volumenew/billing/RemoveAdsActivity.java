/*
 * Shows the remove-ads purchase screen: it sets up billing through BillingClientHelp, and the buy
 * button asks that helper to buy the product for this activity. Every way out of the screen (the
 * back button, the home button, back press, and closing after billing is ready) goes through the
 * overridden finish. finish resets the open-ads flag and, when adControl.remove_ads() reports
 * true, restarts MainActivity before closing.
 */
package app.quarador.volumenew.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.main.MainActivity;

import com.ads.control.AdControl;

public class RemoveAdsActivity extends AppCompatActivity {
    private Activity activity;
    private AdControl adControl;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        setContentView(R.layout.activity_remove_ads);
        // Sticky immersive mode hides the navigation bar; a swipe shows it only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adControl = AdControl.getInstance(activity);

        Button bntBackHome = findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(view -> finish());

        Button bntBuyNow = findViewById(R.id.bntBuyNow);
        BillingClientHelp.initBillingClient(this, new BillingClientHelp.BillingInitListener() {
            @Override public void onBillingInitialized() {
                // Runs once billing is ready, so a purchase that is already active closes the
                // screen without waiting for a tap.
                if (adControl.remove_ads()) {
                    finish();
                }
            }
        });

        bntBuyNow.setOnClickListener(view -> BillingClientHelp.buyProduct(RemoveAdsActivity.this));
    }

    /**
     * Routed through finish so back presses also get the flag reset and the restart into
     * MainActivity.
     */
    @Override public void onBackPressed() {
        finish();
    }

    @Override public void finish() {
        AdControl._isShowOpenAds = false;
        if (adControl.remove_ads()) {
            Intent mainIntent = new Intent(RemoveAdsActivity.this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK clears the existing task, so MainActivity starts
            // fresh and no screen from before the purchase stays on the back stack.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            Toast.makeText(activity, "Remove ads success!", Toast.LENGTH_LONG).show();
        }
        super.finish();
    }
}
