/*
 * Plain holder of four display strings. DetailAdapter puts them, in field order, into a row's
 * title, subtitle, detail and caption views.
 */
package app.ui.adapter;

public class DetailItem {

    public String title;
    public String subtitle;
    public String detail;
    public String caption;

    public DetailItem(String title, String subtitle, String detail, String caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.caption = caption;

    }
}
