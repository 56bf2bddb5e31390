// Stand-in for MagicIndicator's indicator interface (not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    void onPageSelected(int position);
}
