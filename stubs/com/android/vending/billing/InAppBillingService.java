// Stands in for the Play Store's billing service: a bindable Service answering the billing calls.
// Nothing is owned and nothing can be bought here; only a test's addOwnedSku makes an item owned.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends Service {

    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PRO_SKU = "pro";
    public static final String PRO_PRICE = "$2.99";

    private static final Set<String> ownedSkus = new LinkedHashSet<>();

    /** For tests: the sku is reported as owned from now on. */
    public static synchronized void addOwnedSku(String sku) {
        ownedSkus.add(sku);
    }

    /** For tests: nothing is owned any more. */
    public static synchronized void clearOwnedSkus() {
        ownedSkus.clear();
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {

        /** Details of the requested skus this store sells: only "pro", with its price. */
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                if (PRO_SKU.equals(sku)) details.add(json(sku, "price", PRO_PRICE));
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        /** No purchase can be made here: the answer is "user cancelled" (1) and no buy intent. */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 1);
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> items = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            synchronized (InAppBillingService.class) {
                for (String sku : ownedSkus) {
                    items.add(sku);
                    data.add(json(sku, "packageName", packageName));
                    signatures.add("");
                }
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return answer;
        }
    };

    private static String json(String sku, String key, String value) {
        try {
            return new JSONObject().put("productId", sku).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
