// Stand-in for the skeleton library (not served by any registry): a placeholder shown while a
// view loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void hide();
}
