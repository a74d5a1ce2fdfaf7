/*
 * AsyncTask that asks the billing service, off the main thread, for the "pro" in-app item and
 * posts its price on the main thread as a SkuPriceDetectedEvent. doInBackground returns the price
 * of the first details entry whose productId is "pro". A non-zero response code, a missing entry,
 * a remote error or a JSON error yields the unknown_price string instead. If no service was passed
 * in, a fixed message is returned and nothing is posted.
 */
package app.radio.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.peltanor.radio.R;
import org.peltanor.radio.events.SkuPriceDetectedEvent;
import timber.log.Timber;

public class PriceFetchTask extends AsyncTask<String, Void, String> {

    public Context context;
    public IInAppBillingService billingService;

    public PriceFetchTask(final Context context, IInAppBillingService service) {
        this.context = context;
        this.billingService = service;
    }

    @Override
    public void onPreExecute() {
        Timber.i("Getting sku-details");
    }

    @Override
    public String doInBackground(String... params) {
        String price;
        if (billingService == null) {
            price = "Billing service not bound";
        } else {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("pro");

            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

            try {
                // The arguments are billing API version 3, this app's package name, and the
                // "inapp" item type.
                Bundle skuDetails = billingService.getSkuDetails(3, context.getPackageName(), "inapp", querySkus);
                int response = skuDetails.getInt("RESPONSE_CODE");
                // Only response code 0 is treated as success; any other code falls through to
                // unknown_price.
                if (response == 0) {
                    ArrayList<String> responseList
                            = skuDetails.getStringArrayList("DETAILS_LIST");

                    for (String thisResponse : responseList) {
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        // The price is read before the sku check. For entries that do not match,
                        // it is later overwritten by unknown_price.
                        price = object.getString("price");
                        if (sku.equals("pro")) {
                            return price;
                        }
                    }
                }
            } catch (RemoteException e) {
                Timber.i("Failed to query sku-details");
            } catch (JSONException e) {
                Timber.i("Failed to parse iap-response");
            }
            price = context.getString(R.string.unknown_price);
        }
        return price;
    }

    @Override
    public void onPostExecute(String price) {
        // This repeats the bound check from doInBackground, so no event is posted when there is no
        // service.
        if (billingService != null)
            EventBus.getDefault().post(new SkuPriceDetectedEvent(price));
    }
}
