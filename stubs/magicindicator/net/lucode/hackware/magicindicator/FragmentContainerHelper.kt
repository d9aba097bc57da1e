// Stand-in for MagicIndicator's FragmentContainerHelper: moves the attached indicators when a page is picked without a pager.
package net.lucode.hackware.magicindicator

class FragmentContainerHelper() {
    private val indicators = ArrayList<MagicIndicator>()

    constructor(magicIndicator: MagicIndicator) : this() {
        attachMagicIndicator(magicIndicator)
    }

    fun attachMagicIndicator(magicIndicator: MagicIndicator) {
        indicators.add(magicIndicator)
    }

    @JvmOverloads
    fun handlePageSelected(selectedIndex: Int, smooth: Boolean = true) {
        for (indicator in indicators) {
            indicator.onPageSelected(selectedIndex)
            indicator.onPageScrolled(selectedIndex, 0f, 0)
        }
    }
}
