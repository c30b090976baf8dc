/*
 * Runs the purchase flow as a singleton. onPurchaseResult creates a fresh InAppBillingHelper with
 * itself as listener and connects it, which makes the helper report owned purchases. For each
 * reported purchase it shows a loading dialog and sends the purchase to the server for
 * verification. On success it updates the player's state in the database and posts a
 * PurchaseStateEvent; once the server has verified the purchase, it is consumed. The activity
 * reference is held only until a verification result arrives.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ixbetia.eagle.data.DBManager;

import org.json.JSONObject;

public class PurchaseManager implements InAppBillingHelper.PurchaseListener {


    public static int RESULT_UNKNOWN = -1;
    public static int RESULT_ERROR = -2;

    public static String TAG = PurchaseManager.class.getSimpleName();
    public static PurchaseManager INSTANCE = new PurchaseManager();
    public LoadingDialog progressDialog;
    private InAppBillingHelper billingHelper = null;
    private Activity activity;

    public static PurchaseManager getInstance() {
        return INSTANCE;
    }


    /**
     * Unbinds and drops the helper; does nothing when no helper exists.
     */
    public void releaseBilling() {
        if (billingHelper != null) {
            billingHelper.disconnect();
            billingHelper = null;
        }
    }

    public InAppBillingHelper getBillingHelper() {
        return billingHelper;
    }


    private void notifyPurchaseSuccess(Activity activity, int productId) {
        Logger2.info(TAG, "notifyPurchaseSuccess");
        dismissDialog();
        // Sets the state of the product id returned by the server to 1 in the database, then tells
        // subscribers that the purchase state changed.
        DBManager.getInstance().updateProPlayerState(productId, 1);
        EventHub.getInstance().post(new PurchaseStateEvent(true));
    }

    private void notifyPurchaseFailure(Activity activity, int productId) {
    }

    private void dismissDialog() {
        Logger2.info(TAG, "dialog =" + progressDialog);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The previous helper is released first, so only one service binding is held at a time.
     */
    public void onPurchaseResult(int requestCode, Activity activity) {
        this.activity = activity;
        releaseBilling();
        billingHelper = new InAppBillingHelper(activity, this);
        billingHelper.connect();
    }

    @Override
    public void onPurchaseSuccess(final String productId, final String purchaseData, final String signature) {
        // With no stored activity, no dialog is shown, but verification still runs.
        if (activity != null) {
            final Activity shown = activity;
            // Owned purchases arrive on the billing connection's thread; a dialog needs the UI thread.
            shown.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each purchase creates a new dialog and overwrites the field, so
                    // dismissDialog closes only the one stored last.
                    progressDialog = new LoadingDialog(shown);
                    progressDialog.getMessageView().setVisibility(View.GONE);
                    progressDialog.show();
                }
            });
        }

        Logger2.info(TAG, "onItemPurchased");

        try {
            // The purchase token is needed later to consume the item. A missing key throws, and
            // the catch ends handling before any server request.
            final String purchaseToken = new JSONObject(purchaseData).getString("purchaseToken");

            Logger2.info(TAG, "purchaseToken received: " + (purchaseToken != null));
            ServerRequestManager.getInstance().verifyGooglePlayPurchase(13, purchaseData, signature, new VerificationCallback() {
                @Override
                public void onPurchaseSuccess(int productId) {
                    notifyPurchaseSuccess(activity, productId);
                    activity = null;
                }

                @Override
                public void onPurchaseFailure(int productId) {
                    notifyPurchaseFailure(activity, productId);
                    activity = null;
                }

                @Override
                public void onVerified() {
                    // Consumption follows server verification only. A purchase that is never
                    // verified stays owned and comes back in the next owned-purchase scan.
                    if (purchaseToken != null) {
                        Logger2.info(TAG, "onPurchaseVerified");
                        billingHelper.consumePurchase(productId, purchaseToken);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseError(int resultCode) {
        // Response 7 starts a new scan of owned purchases, so the held item goes through the
        // normal success path. Every other code ends the flow and clears the activity.
        if (resultCode == 7) {
            Logger2.info(TAG, "onPurchaseError =" + resultCode);
            billingHelper.queryOwnedPurchases();
        } else {

            notifyPurchaseFailure(activity, resultCode);
            activity = null;
        }
    }
}
