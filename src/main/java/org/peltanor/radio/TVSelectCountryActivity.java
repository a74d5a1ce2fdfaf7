/*
 * Shows CountrySelectFragment full-screen in android.R.id.content under the tag
 * "leanBackGuidedStepFragment" and adds it to the back stack. It checks whether a k_2 fragment
 * already sits under that tag. That check decides the uiStyle argument. When the fragment exists,
 * its named views are added as shared elements of the transaction. Below API 23 with no such
 * fragment, a k_2.e_2 is committed under the same tag first, and the country fragment then
 * replaces it in the same container.
 */
package org.peltanor.radio;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import d.n.f_2;
import d.n.n.k_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.radio.core.CountrySelectFragment;
import app.radio.core.MediaKeyActivity;
import q.c.a.playback.PlayerStateEvent;

public class TVSelectCountryActivity extends MediaKeyActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getFragmentManager();
        CountrySelectFragment guidedStepFragment = new CountrySelectFragment();

        final String GUIDED_STEP_TAG = "leanBackGuidedStepFragment";
        // Only a k_2 instance counts. Any other fragment under the tag is treated as absent.
        Fragment f = fm.findFragmentByTag(GUIDED_STEP_TAG);
        k_2 guidedStepLeanbackFragment =
                f instanceof k_2 ? (k_2) f : null;
        boolean leanbackGuidedStepSupport = guidedStepLeanbackFragment != null;
        // This commit is queued ahead of the one below, and both run in order, so the later
        // replace takes over the same container.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !leanbackGuidedStepSupport) {
            fm.beginTransaction().replace(android.R.id.content,
                    new k_2.e_2(), GUIDED_STEP_TAG).commit();
        }

        FragmentTransaction ft = fm.beginTransaction();
        boolean newIsLeanback = !leanbackGuidedStepSupport;
        // Read before the uiStyle argument is written, so the check below compares the old value
        // with the new one.
        int prevUiStyle = guidedStepFragment.a();
        Bundle args = guidedStepFragment.getArguments();
        boolean newArgs = false;
        // An existing bundle is changed in place, so setArguments is needed only for a new bundle.
        if (args == null) {
            args = new Bundle();
            newArgs = true;
        }
        // uiStyle is 1 when no k_2 fragment was found and 0 when one was.
        args.putInt("uiStyle", newIsLeanback ? 1 : 0);
        if (newArgs) {
            guidedStepFragment.setArguments(args);
        }
        // guidedStepFragment.g() runs only when the written uiStyle differs from the earlier a()
        // value.
        if ((newIsLeanback ? 1 : 0) != prevUiStyle) {
            guidedStepFragment.g();
        }
        String key;
        // a() is read again after the argument is set. A result of 1 gives the key
        // "GuidedStepEntrance" plus CountrySelectFragment's full class name, and any value other
        // than 0 or 1 gives an empty key.
        switch (guidedStepFragment.a()) {
            case 0:
                key = "GuidedStepDefault" + CountrySelectFragment.class.getName();
                break;
            case 1:
                key = "GuidedStepEntrance" + CountrySelectFragment.class.getName();
                break;
            default:
                key = "";
                break;
        }
        ft.addToBackStack(key);

        // Each view found by ID under the existing fragment's root is shared under its transition
        // name. IDs with no view are skipped.
        if (guidedStepLeanbackFragment != null) {
            View guidedStepRoot = guidedStepLeanbackFragment.getView();
            View actionFragmentRoot = guidedStepRoot.findViewById(f_2.action_fragment_root);
            if (actionFragmentRoot != null) {
                ft.addSharedElement(actionFragmentRoot, "action_fragment_root");
            }
            View actionFragmentBackground = guidedStepRoot.findViewById(f_2.action_fragment_background);
            if (actionFragmentBackground != null) {
                ft.addSharedElement(actionFragmentBackground, "action_fragment_background");
            }
            View actionFragment = guidedStepRoot.findViewById(f_2.action_fragment);
            if (actionFragment != null) {
                ft.addSharedElement(actionFragment, "action_fragment");
            }
            View guidedActionsRoot = guidedStepRoot.findViewById(f_2.guidedactions_root);
            if (guidedActionsRoot != null) {
                ft.addSharedElement(guidedActionsRoot, "guidedactions_root");
            }
            View guidedActionsContent = guidedStepRoot.findViewById(f_2.guidedactions_content);
            if (guidedActionsContent != null) {
                ft.addSharedElement(guidedActionsContent, "guidedactions_content");
            }
            View guidedActionsListBackground = guidedStepRoot.findViewById(f_2.guidedactions_list_background);
            if (guidedActionsListBackground != null) {
                ft.addSharedElement(guidedActionsListBackground, "guidedactions_list_background");
            }
            final View guidedActionsRoot2 = guidedStepRoot.findViewById(f_2.guidedactions_root2);
            if (guidedActionsRoot2 != null) {
                ft.addSharedElement(guidedActionsRoot2, "guidedactions_root2");
            }
            final View guidedActionsContent2 = guidedStepRoot.findViewById(f_2.guidedactions_content2);
            if (guidedActionsContent2 != null) {
                ft.addSharedElement(guidedActionsContent2, "guidedactions_content2");
            }
            final View guidedActionsListBackground2 = guidedStepRoot.findViewById(f_2.guidedactions_list_background2);
            if (guidedActionsListBackground2 != null) {
                ft.addSharedElement(guidedActionsListBackground2, "guidedactions_list_background2");
            }
        }
        // Uses the same tag as the lookup, so the next launch finds this fragment under it only if
        // it is a k_2.
        ft.replace(android.R.id.content, guidedStepFragment, GUIDED_STEP_TAG)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerStateEvent e) {
        // Records the state in the inherited playerState field.
        playerState = e.state;
    }
}
