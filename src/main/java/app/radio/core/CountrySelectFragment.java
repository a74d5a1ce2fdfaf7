/*
 * Lists the countries held by the injected CountrySelector as selectable actions; picking one
 * stores the choice, reloads channels and replaces this screen with a fresh browse activity.
 * onCreate assigns countryRepository from the app's Dagger component before calling
 * super.onCreate, and both d and f dereference it.
 */
package app.radio.core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.artwork.CountrySelector;
import app.radio.di.DaggerAppComponent;

import d.n.n.k_2;
import d.n.s.u;
import d.n.s.v;

import java.util.List;

import org.peltanor.radio.R;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.TVActivity;
import org.peltanor.radio.model.Country;

public class CountrySelectFragment extends k_2 {

   public CountrySelector countryRepository;

   // Build country list
   @Override
   public void d(List<v> actionList, Bundle savedInstanceState) {

      // Add one action per country
      List<Country> countries = countryRepository.countries;
      for (int i = 0; i < countries.size(); ++i) {
         String countryName = countries.get(i).countryName;
         v action = new v();
         // The list position becomes the action's a value, so action order matches the countries
         // list order, which f relies on.
         action.a = i;
         action.c = countryName;
         action.f = null;
         action.d = null;
         action.g = null;
         action.b = null;
         action.h = 0;
         action.i = 524289;
         action.j = 524289;
         action.m = null;
         action.k = 1;
         action.l = 1;
         action.e = 112;
         action.n = 0;
         action.o = null;
         actionList.add(action);
      }
   }

   // Customize header
   @Override
   public u.a e(Bundle savedInstanceState) {
      String title = getString(R.string.select_country);
      String breadcrumb = getString(R.string.select_country);
      // The description is left empty, while the title and breadcrumb both show the select-country
      // string.
      String descriptionString = "";
      return new u.a(title, breadcrumb, descriptionString, null);
   }

   // Handle country selection action
   @Override
   public void f(v action) {
      Toast.makeText(getActivity(), action.c, Toast.LENGTH_LONG).show();
      // Casts the stored position back to int; choosing the third listed entry selects index 2.
      countryRepository.selectCountry((int)action.a);

      // Reload the channels
      RadioApplication.instance.reloadChannels();

      // Start a new channel browse activity
      startActivity(new Intent(getActivity(), TVActivity.class));
      // Finishing here leaves only the new browse activity, built after the channel reload, on
      // top.
      getActivity().finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      DaggerAppComponent component = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
      countryRepository = component.countryRepositoryProvider.get();
      super.onCreate(savedInstanceState);
   }
}
