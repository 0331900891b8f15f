/*
 * Marks the given native ad view as selected when run; the view is captured at construction.
 */
package ad.nativeview;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeSelectNotifier
    implements Runnable
{
    public final MaxNativeAdView view;

    public NativeSelectNotifier(final MaxNativeAdView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.setSelected(true);
    }
}
