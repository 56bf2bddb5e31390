// Stand-in for the Android support library's FragmentManager (not served by any registry): keeps
// the fragments of an activity or of a parent fragment and moves them through their lifecycle
// with their host (attach, create, create view into the container, start, resume and back down).
// Transactions run at once on commit; there is no back stack and no state saving.
package android.support.v4.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    private final FragmentActivity host;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private int state;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
        state = parent == null ? 0 : parent.state;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    void add(Fragment fragment, int containerId, String tag) {
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.manager = this;
        fragment.parent = parent;
        // A fragment added twice goes into the list twice here; the library throws
        // IllegalStateException instead.
        added.add(fragment);
        move(fragment, state);
    }

    void replace(int containerId, Fragment fragment) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old.containerId == containerId) {
                remove(old);
            }
        }
        add(fragment, containerId, null);
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            move(fragment, 0);
        }
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden != hidden) {
            fragment.hidden = hidden;
            if (fragment.view != null) {
                fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            fragment.onHiddenChanged(hidden);
        }
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            move(fragment, newState);
        }
    }

    private void move(Fragment f, int target) {
        while (f.state < target) {
            if (f.state == 0) {
                create(f);
            } else if (f.state == CREATED) {
                f.onStart();
            } else {
                f.onResume();
            }
            f.state++;
            if (f.childManager != null) {
                f.childManager.dispatch(f.state);
            }
        }
        while (f.state > target) {
            if (f.childManager != null) {
                f.childManager.dispatch(f.state - 1);
            }
            if (f.state == RESUMED) {
                f.onPause();
            } else if (f.state == STARTED) {
                f.onStop();
            } else {
                destroy(f);
            }
            f.state--;
        }
    }

    private void create(Fragment f) {
        f.activity = host != null ? host : parent.activity;
        f.onAttach((Context) f.activity);
        f.onCreate(null);
        ViewGroup container = null;
        if (f.containerId != 0) {
            container = (ViewGroup) (parent != null ? parent.view.findViewById(f.containerId)
                    : f.activity.findViewById(f.containerId));
        }
        f.view = f.onCreateView(f.onGetLayoutInflater(null), container, null);
        if (f.view != null) {
            if (f.hidden) {
                f.view.setVisibility(View.GONE);
            }
            // If no view has the container id, the view is simply not added here; the library
            // throws IllegalArgumentException for a missing container.
            if (container != null) {
                container.addView(f.view);
            }
            f.onViewCreated(f.view, null);
        }
        f.onActivityCreated(null);
    }

    private void destroy(Fragment f) {
        f.onDestroyView();
        if (f.view != null && f.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.view.getParent()).removeView(f.view);
        }
        f.view = null;
        f.onDestroy();
        f.onDetach();
        f.activity = null;
    }
}
