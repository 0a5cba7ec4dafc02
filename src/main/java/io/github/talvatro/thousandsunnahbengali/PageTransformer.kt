/*
 * ViewPager passes each visible page its offset from centre, and this transform turns that offset
 * into opacity and a uniform scale.
 */
package io.github.talvatro.thousandsunnahbengali

import android.support.v4.view.ViewPager
import android.view.View

/** Fades and shrinks a page as it is swiped away from the centre. */
class PageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Offset 0 gives 1, ±0.5 gives 0.5 and scale 0.9, and ±1 or beyond clamps to 0 and scale
        // 0.8.
        val shown = 1 - Math.min(1f, Math.abs(position))
        page.alpha = shown
        page.scaleX = 0.8f + 0.2f * shown
        page.scaleY = page.scaleX
    }
}
