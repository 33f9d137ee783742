package com.lanmedor.lanmedor

/** Font file names under assets/fonts (BEFontType adds the extension) and the API address. */
object SDKSettings {
    var fontBold = "sdk_bold"
    var fontDemiBold = "sdk_demibold"
    var fontMedium = "sdk_medium"
    var fontRegular = "sdk_regular"
    var fontItalic = "sdk_italic"
    var fontBoldItalic = "sdk_bold_italic"
    var fontDemiBoldItalic = "sdk_demibold_italic"
    var fontHeavyItalic = "sdk_heavy_italic"
    var baseUrl = "http://127.0.0.1:8080/"
}
