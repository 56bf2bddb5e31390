// Stand-in for MagicIndicator's navigator interface (not served by any registry).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
