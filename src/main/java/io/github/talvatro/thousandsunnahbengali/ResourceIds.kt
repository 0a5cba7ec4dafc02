package io.github.talvatro.thousandsunnahbengali

object ResourceIds {
    val viewPager = R.id.viewPager
    val titleContainer = R.id.titleContainer
    val number = R.id.number
    val title = R.id.title
    val content = R.id.content
    val textSizeControlSlider = R.id.textSizeControlSlider
    val hideTitle = R.id.hideTitle
    val showTitle = R.id.showTitle
    val controlTextSize = R.id.controlTextSize
    val share = R.id.share
}
