// Stand-in for the Android support library's FragmentStatePagerAdapter (not served by any
// registry): here it keeps its pages like FragmentPagerAdapter (no state saving).
package android.support.v4.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
