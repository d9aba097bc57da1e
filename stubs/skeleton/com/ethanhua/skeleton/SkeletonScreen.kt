// Stand-in for ethanhua's Skeleton: the screen that shows a placeholder layout in place of a view.
package com.ethanhua.skeleton

interface SkeletonScreen {
    fun show(): SkeletonScreen
    fun hide()
}
