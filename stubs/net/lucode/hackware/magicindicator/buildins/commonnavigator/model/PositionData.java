// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where one title sits, in navigator pixels.
// Not the vendor's code.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    /** Horizontal bounds of the title's text (or of the whole title when it shows no text). */
    public int mContentLeft;
    public int mContentRight;
}
