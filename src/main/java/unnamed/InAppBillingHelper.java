/*
 * Talks to the Play Store in-app billing service through its AIDL interface and reports purchases
 * to a PurchaseListener. connect binds the service. When the binding arrives,
 * BillingServiceConnection starts a background thread that loads product prices into skuPrices and
 * then lists already-owned purchases, handing each one to the listener as a success. Results from
 * the purchase screen come in through onActivityResult. consumePurchase releases a bought item on
 * its own thread. queryOwnedPurchases and consumePurchase both use the service reference set in
 * onServiceConnected, so they need a live connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class InAppBillingHelper {


    private static final String TAG = InAppBillingHelper.class.getSimpleName();
    /**
     * These are the product ids sent in the price query; the anonymous subclass fills the list
     * once, at class load.
     */
    private static ArrayList<String> productIds = new ArrayList<String>() {{
        add("mike_trout_one_time");
    }};

    /**
     * Created with the helper and linked back through owner, so the connection's worker thread can
     * reach packageName, skuPrices and queryOwnedPurchases.
     */
    private BillingServiceConnection serviceConnection;

    protected Context context;
    protected String packageName;
    private PurchaseListener purchaseListener;
    /**
     * Filled from the price query and keyed by product id; a product the store does not return
     * gets no entry.
     */
    private HashMap<String, String> skuPrices;

    public InAppBillingHelper(Context context, PurchaseListener purchaseListener) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.purchaseListener = purchaseListener;
        this.skuPrices = new HashMap<String, String>();
        this.serviceConnection = new BillingServiceConnection();
        this.serviceConnection.owner = this;
    }

    /**
     * Binds the Play billing service; once connected, prices are loaded and owned purchases checked.
     */
    public void connect() {
        // bindService needs an explicit intent on current Android, so the store package is set on
        // the intent.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Clearing context makes a second call do nothing. Without that, unbindService would be called
     * again on a connection no longer bound, and it throws in that case.
     */
    public void disconnect() {
        if (context != null) {
            context.unbindService(serviceConnection);
            context = null;
        }
    }


    /**
     * Pages through owned in-app purchases with the continuation token until the store returns
     * none. A non-zero response code or a RemoteException ends the whole scan, and purchases from
     * earlier pages have already been reported by then.
     */
    public void queryOwnedPurchases() {
        String continuationToken = null;
        do {
            Bundle ownedItems;
            try {
                // Every service call in this class passes the same 3 first. A null token asks for
                // the first page.
                ownedItems = serviceConnection.service.getPurchases(3, packageName, "inapp", continuationToken);
                int response = ownedItems.getInt("RESPONSE_CODE");
                Logger2.debug(TAG,"RESPONSE_CODE" + response);
                if (response != 0) {
                    Logger2.error(TAG, "error getPurchases: code " + response);
                    return;
                }
            } catch (RemoteException e) {
                Logger2.warn(TAG, "error getPurchases: " + e.getClass().getCanonicalName() + ": " + e.getMessage());
                return;
            }
            // The token is read first; the loop condition uses it to decide whether another page
            // follows.
            continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            Logger2.debug(TAG, "ownedItems = " + ownedItems);
            Logger2.debug(TAG, "ownedSkus = " + ownedSkus + "purchaseDataList" + purchaseDataList + "signatureList" + signatureList);

            // The three lists are parallel, so index i in each describes the same purchase. If any
            // list is missing, the page is skipped, but paging still goes on with its token.
            if (!(ownedSkus == null || purchaseDataList == null || signatureList == null)) {
                for (int i = 0; i < ownedSkus.size(); ++i) {
                    String productId = ownedSkus.get(i);
                    Logger2.debug(TAG, "already purchased" + productId);
                    Logger2.info(TAG, "already purchased " + productId);
                    String purchaseData = purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    // An entry with any null part is skipped silently, not reported as an error.
                    if (productId != null && purchaseData != null && signature != null) {
                        this.purchaseListener.onPurchaseSuccess(productId, purchaseData, signature);
                    }
                }
            } else {
                Logger2.warn(TAG, "error getPurchases: products " + ownedSkus + " details " + purchaseDataList + " signatures " + signatureList);
            }
        } while (continuationToken != null);
    }

    /**
     * Handles the purchase screen's result. Only request code 9001 is processed; any other code
     * returns at once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(TAG, "onActivityResult requestCode" + requestCode);
        if (requestCode != 9001) {
            Logger2.debug(TAG, "onActivityResult requestCode" + requestCode);
            return;
        } else if (resultCode != -1) {
            Logger2.error(TAG, "error onActivityResult resultCode " + resultCode + " requestCode " + requestCode);
        }
        // A missing extra reads as 0, which is treated as success, so the purchase data is parsed
        // next.
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        if (response != 0) {
            Logger2.error(TAG, "error onActivityResult, response code " + response);
            this.purchaseListener.onPurchaseError(response);
            return;
        }
        try {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (purchaseData == null) {
                Logger2.error(TAG, "error onActivityResult, null purchaseData");
                this.purchaseListener.onPurchaseError(101);
                return;
            }
            // productId comes from the purchase JSON, not from an extra. getString throws if the
            // key is absent, and the catch below turns that into error 101.
            String productId = new JSONObject(purchaseData).getString("productId");
            Logger2.info(TAG, "purchased " + productId);
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (productId == null || signature == null) {
                Logger2.error(TAG, "error onActivityResult, null productId or signature");
                this.purchaseListener.onPurchaseError(101);
                return;
            }
            this.purchaseListener.onPurchaseSuccess(productId, purchaseData, signature);
        } catch (Exception e) {
            Logger2.error(TAG, "error onActivityResult: " + e.getClass().getCanonicalName() + ": " + e.getMessage());
            this.purchaseListener.onPurchaseError(101);
        }
    }

    /**
     * Runs on a new thread because the service call blocks. Failures are only logged, so the
     * caller never learns whether consumption worked.
     */
    public void consumePurchase(final String productId, final String purchaseToken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int response = serviceConnection.service.consumePurchase(3, packageName, purchaseToken);
                    if (response != 0) {
                        Logger2.error(TAG, "error consumePurchase: error code " + response);
                        return;
                    }
                    Logger2.debug(TAG, "consume product " + productId);
                } catch (Exception e) {
                    Logger2.error(TAG, "error consumePurchase: " + e.getClass().getCanonicalName() + ": " + e.getMessage());
                }
            }
        }).start();
    }

    public interface PurchaseListener {
        void onPurchaseError(int responseCode);

        void onPurchaseSuccess(String productId, String purchaseData, String signature);
    }

    /**
     * An inner class, so it can read the enclosing helper's fields; owner is set by the helper's
     * constructor to that same helper.
     */
    class BillingServiceConnection implements ServiceConnection {
        public IInAppBillingService service;
        InAppBillingHelper owner;
        /**
         * Limits the price and ownership query to one run per connection object, even if
         * onServiceConnected fires again after a reconnect.
         */
        private boolean skuQueryStarted;




        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The reference is replaced on every connect, so later calls use the newest binder.
            this.service = IInAppBillingService.Stub.asInterface(binder);
            if (!this.skuQueryStarted) {
                this.skuQueryStarted = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bundle request = new Bundle();
                            request.putStringArrayList("ITEM_ID_LIST", productIds);

                            // This blocking call is why the query runs on a worker thread rather
                            // than on the thread that delivers onServiceConnected.
                            Bundle skuDetails = service.getSkuDetails(3, owner.packageName, "inapp", request);
                            Logger2.debug(TAG, "ITEM_ID_LIST" + String.valueOf(productIds));

                            int response = skuDetails.getInt("RESPONSE_CODE");
                            Logger2.debug(TAG, "RESPONSE_CODE" + response);
                            if (response != 0) {
                                Logger2.error(TAG, "error getSkuDetails: code " + response);
                            } else {
                                // DETAILS_LIST holds one JSON string per product returned.
                                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                                Logger2.info(TAG, "getSkuDetails: " + responseList.size() + " products");
                                Logger2.debug(TAG, "getSkuDetails: " + responseList.size() + " products");

                                for (String thisResponse : responseList) {
                                    JSONObject object = new JSONObject(thisResponse);
                                    String productId = object.getString("productId");
                                    String price = object.getString("price");
                                    Logger2.info(TAG, "product " + productId + ", price " + price);
                                    if (!(productId == null || price == null)) {
                                        // The price string is stored as the store formatted it; a
                                        // repeated product id overwrites the earlier price.
                                        owner.skuPrices.put(productId, price);
                                    }
                                }
                            }

                            // Owned purchases are queried even when the price request returns a
                            // non-zero code, but not when an exception ends the block first.
                            owner.queryOwnedPurchases();
                        } catch (Exception e) {
                            Logger2.warn(TAG, "error getSkuDetails: " + e.getClass().getCanonicalName() + ": " + e.getMessage());
                        }
                    }
                }).start();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared. skuQueryStarted stays true, so a reconnect does not
            // fetch prices or owned purchases again.
            this.service = null;
        }
    }
}
