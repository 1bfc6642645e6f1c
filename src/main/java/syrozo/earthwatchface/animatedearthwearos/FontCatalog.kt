package syrozo.earthwatchface.animatedearthwearos

/**
 * Font settings of the catalog's faces, one entry per catalog URL at the URL's index. The catalog
 * callback empties the lists and refills them on each load; the preview and the watch read them by
 * index.
 */
object FontCatalog {
    @JvmField var fontPaths: List<String> = emptyList()
    @JvmField var fontColors: List<String> = emptyList()
    @JvmField var fontSizes: List<Int> = emptyList()
    @JvmField var fontStyles: List<Int> = emptyList()
    @JvmField var fontPaddingBattery: List<Int> = emptyList()
    @JvmField var fontPaddingDate: List<Int> = emptyList()
}
