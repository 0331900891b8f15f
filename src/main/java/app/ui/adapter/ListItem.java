/*
 * Row data for ItemAdapter: three display strings, a footer and a trend value. A trend of 1 shows
 * the up arrow and any other value shows the down arrow.
 */
package app.ui.adapter;

public class ListItem {

    public String title;
    public String subtitle;
    public String detail;
    public String footer;
    public int trend;

    public ListItem(String title, String subtitle, String detail, int trend, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.trend = trend;
        this.footer = footer;

    }
}
