// Stand-in for the Android support library's DefaultItemAnimator (not served by any registry):
// the stand-in RecyclerView does not animate items.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
