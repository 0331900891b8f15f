/*
 * Tab callbacks: one for moving to a new tab and one for tapping the current tab again.
 */
package app.ui.tab.listener;

public interface TabListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
