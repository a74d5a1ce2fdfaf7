// Stands in for Leanback's R.id (d.n.f_2): the ids the stand-in views are given, unique per run.
package d.n;

import android.view.View;

/**
 * Leanback's R.id values are fixed at build time and name views in its layouts. These are made
 * when the class loads, so only this stub's own views carry them.
 */
public final class f_2 {
    public static final int action_fragment_root = View.generateViewId();
    public static final int action_fragment_background = View.generateViewId();
    public static final int action_fragment = View.generateViewId();
    public static final int guidedactions_root = View.generateViewId();
    public static final int guidedactions_content = View.generateViewId();
    public static final int guidedactions_list_background = View.generateViewId();
    public static final int guidedactions_root2 = View.generateViewId();
    public static final int guidedactions_content2 = View.generateViewId();
    public static final int guidedactions_list_background2 = View.generateViewId();
    public static final int guidance_title = View.generateViewId();
    public static final int guidance_breadcrumb = View.generateViewId();
    public static final int guidance_description = View.generateViewId();
    public static final int browse_title_group = View.generateViewId();
    public static final int title_badge = View.generateViewId();
    public static final int title_text = View.generateViewId();
    public static final int title_orb = View.generateViewId();
    public static final int browse_headers_dock = View.generateViewId();
    public static final int browse_headers = View.generateViewId();
    public static final int scale_frame = View.generateViewId();
    public static final int browse_grid = View.generateViewId();
    public static final int main_image = View.generateViewId();
    public static final int lb_search_bar_badge = View.generateViewId();
    public static final int lb_search_text_editor = View.generateViewId();
    public static final int lb_search_bar_speech_orb = View.generateViewId();
    public static final int lb_results_frame = View.generateViewId();
    public static final int row_header = View.generateViewId();
}
