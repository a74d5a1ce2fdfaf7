// Stands in for Leanback's GuidedStepFragment: the guidance from e() beside the list of actions from
// d(); a click on an action calls f(action).
package d.n.n;

import android.app.Fragment;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import d.n.s.u;
import d.n.s.v;

import java.util.ArrayList;
import java.util.List;

public class k_2 extends Fragment {

    /** The empty fragment put first under the guided step's tag. */
    public static class e_2 extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    private final List<v> actions = new ArrayList<>();

    /** UI style from the "uiStyle" argument: 1 entrance (the default), 0 replace. */
    public int a() {
        Bundle args = getArguments();
        return args == null ? 1 : args.getInt("uiStyle", 1);
    }

    /** Sets the transitions of the UI style: entrance slides in, replace fades. */
    public void g() {
        setEnterTransition(a() == 1 ? new Slide(Gravity.END) : new Fade());
    }

    public void d(List<v> actions, Bundle savedInstanceState) {
    }

    public u.a e(Bundle savedInstanceState) {
        return new u.a("", "", "", null);
    }

    public void f(v action) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actions.clear();
        d(actions, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        // The guidance icon is not shown here, unlike Leanback's guidance view.
        u.a guidance = e(savedInstanceState);
        LinearLayout guidanceView = new LinearLayout(inflater.getContext());
        guidanceView.setOrientation(LinearLayout.VERTICAL);
        addText(guidanceView, d.n.f_2.guidance_breadcrumb, guidance.breadcrumb);
        addText(guidanceView, d.n.f_2.guidance_title, guidance.title);
        addText(guidanceView, d.n.f_2.guidance_description, guidance.description);
        root.addView(guidanceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        FrameLayout actionRoot = new FrameLayout(inflater.getContext());
        actionRoot.setId(d.n.f_2.action_fragment_root);
        root.addView(actionRoot, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        FrameLayout actionFragment = new FrameLayout(inflater.getContext());
        actionFragment.setId(d.n.f_2.action_fragment);
        actionRoot.addView(actionFragment);
        ScrollView actionsRoot = new ScrollView(inflater.getContext());
        actionsRoot.setId(d.n.f_2.guidedactions_root);
        actionFragment.addView(actionsRoot);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(d.n.f_2.guidedactions_content);
        actionsRoot.addView(list);
        for (final v action : actions) {
            TextView item = new TextView(inflater.getContext());
            // Only the title is shown; the action's description, icon and edit fields go unused
            // here, unlike Leanback's list.
            item.setText(action.c);
            item.setFocusable(true);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every click reaches f here, whatever the action's flags. Leanback's list
                    // handles disabled, editable and checkable actions itself.
                    f(action);
                }
            });
            list.addView(item);
        }
        return root;
    }

    private static void addText(LinearLayout parent, int id, String text) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setText(text);
        parent.addView(view);
    }
}
