/*
 * Makes a native ad's container square once layout is known: a one-shot pre-draw listener sets the
 * container's height to its parent's width.
 */
package ad.nativeview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeHeightAdjuster
    implements ViewTreeObserver.OnPreDrawListener
{
    public final MaxNativeAdView view;
    public final ViewGroup container;

    public NativeHeightAdjuster(final MaxNativeAdView view, final ViewGroup container)
    {
        this.view = view;
        this.container = container;
    }

    @Override
    public boolean onPreDraw()
    {
        // Removing itself first makes this run only once; left registered, it would reset the
        // height before every frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // The cast requires the container's layout params to be LinearLayout.LayoutParams; any
        // other kind throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.height = ((View) container.getParent()).getWidth();
        container.setLayoutParams(params);
        // Returning true lets the current frame draw.
        return true;
    }
}
