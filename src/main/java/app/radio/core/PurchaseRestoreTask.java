/*
 * Asks the in-app billing service for owned one-time purchases and reports whether the "pro"
 * product is among them. doInBackground runs off the main thread and returns true at the first
 * owned SKU equal to "pro". onPostExecute then marks the application initialized when it was found
 * and, in both cases, posts a UserHasProVersionEvent carrying the result. A RemoteException or any
 * response code other than 0 yields false.
 */
package app.radio.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.UserHasProVersionEvent;

import timber.log.Timber;

public class PurchaseRestoreTask extends AsyncTask<String, Integer, Boolean> {

   public Context context;
   public IInAppBillingService billingService;

   // Construct a new task
   public PurchaseRestoreTask(Context context, IInAppBillingService billingService) {
      this.context = context;
      this.billingService = billingService;
   }

   @Override
   public void onPreExecute() {
      Timber.i("Restoring purchases");
   }

   @Override
   public Boolean doInBackground(String... params) {

      try {

         // Get the list of purchases
         Bundle ownedItems = billingService.getPurchases(3, context.getPackageName(), "inapp", null);

         // Response code
         int response = ownedItems.getInt("RESPONSE_CODE");

         if (response == 0) {

            // Get data from the bundle
            ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

            // The SKU, data and signature lists are read at the same index, so they are treated as
            // parallel lists.
            for (int i = 0; i < purchaseDataList.size(); ++i) {

               String purchaseData = purchaseDataList.get(i);
               String signature = signatureList.get(i);

               // With owned SKUs ["x", "pro"], the loop returns true at i = 1; the comparison is
               // exact and case-sensitive.
               if (ownedSkus.get(i).equals("pro")) {
                  return true;
               }
            }
         }

      } catch (RemoteException e) {
         Timber.i("Unable to restore purchases");
      }

      return false;
   }

   @Override
   public void onPostExecute(Boolean hasProVersion) {

      if (hasProVersion) {

         Timber.i("User has pro-version");
         // This flag is only ever set here; a false result leaves it unchanged.
         RadioApplication.instance.initialized = true;

      } else {
         Timber.i("User does NOT have pro-version");
      }

      // Inform subscribers that the purchase restore task has completed
      EventBus.getDefault().post(new UserHasProVersionEvent(hasProVersion));
   }
}
