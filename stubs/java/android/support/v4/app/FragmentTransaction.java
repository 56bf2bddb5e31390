// Stand-in for the Android support library's FragmentTransaction (not served by any registry):
// collects the operations and runs them on the manager at once when committed.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        return add(containerId, fragment, null);
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(fragment, containerId, tag));
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    public int commit() {
        // Runs the operations at once and returns 0. The library's commit schedules them for later
        // and returns a negative number when there is no back stack entry.
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
