/*
 * Stand-in for the billing helper: there is no store here, so billing is ready at once and every
 * purchase answers unpaid.
 */
package app.quarador.volumenew.billing;

import android.app.Activity;

import com.ads.control.AdControl;

public class BillingClientHelp {

    public interface BillingInitListener {
        void onBillingInitialized();
    }

    public static void initBillingClient(Activity activity, BillingInitListener listener) {
        listener.onBillingInitialized();
    }

    /**
     * The purchase answers unpaid, so ads stay on.
     */
    public static void buyProduct(Activity activity) {
        AdControl.getInstance(activity).remove_ads(false);
    }
}
