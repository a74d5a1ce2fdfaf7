/*
 * Implements ViewPager.i_2 while declaring no members of its own.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class NoOpPageChangeListener implements ViewPager.i_2 {
}
