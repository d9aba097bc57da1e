// Stand-in for Aliyun number authentication SDK: the auth page's look, kept as named values.
package com.mobile.auth.gatewayauth

import android.graphics.drawable.Drawable

/**
 * Each setter only records its arguments under its own name in this map, and nothing reads them to
 * lay out a page, unlike the SDK, whose auth page is drawn from these settings.
 */
class AuthUIConfig private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val v = LinkedHashMap<String, Any?>()
        private fun put(key: String, value: Any?) = apply { v[key] = value }

        fun setAppPrivacyOne(name: String?, url: String?) = put("appPrivacyOne", listOf(name, url))
        fun setAppPrivacyTwo(name: String?, url: String?) = put("appPrivacyTwo", listOf(name, url))
        fun setWebViewStatusBarColor(color: Int) = put("webViewStatusBarColor", color)
        fun setNavHidden(hidden: Boolean) = put("navHidden", hidden)
        fun setSwitchAccHidden(hidden: Boolean) = put("switchAccHidden", hidden)
        fun setPrivacyState(checked: Boolean) = put("privacyState", checked)
        fun setCheckboxHidden(hidden: Boolean) = put("checkboxHidden", hidden)
        fun setLogoImgPath(path: String?) = put("logoImgPath", path)
        fun setLogoOffsetY(y: Int) = put("logoOffsetY", y)
        fun setLogoWidth(w: Int) = put("logoWidth", w)
        fun setLogoHeight(h: Int) = put("logoHeight", h)
        fun setNumFieldOffsetY(y: Int) = put("numFieldOffsetY", y)
        fun setNumberSizeDp(size: Int) = put("numberSizeDp", size)
        fun setNumberColor(color: Int) = put("numberColor", color)
        fun setSloganText(text: String?) = put("sloganText", text)
        fun setSloganOffsetY(y: Int) = put("sloganOffsetY", y)
        fun setSloganTextSizeDp(size: Int) = put("sloganTextSizeDp", size)
        fun setLogBtnOffsetY(y: Int) = put("logBtnOffsetY", y)
        fun setLogBtnTextSizeDp(size: Int) = put("logBtnTextSizeDp", size)
        fun setLogBtnWidth(w: Int) = put("logBtnWidth", w)
        fun setLogBtnText(text: String?) = put("logBtnText", text)
        fun setLogBtnTextColor(color: Int) = put("logBtnTextColor", color)
        fun setLogBtnBackgroundDrawable(d: Drawable?) = put("logBtnBackgroundDrawable", d)
        fun setUncheckedImgDrawable(d: Drawable?) = put("uncheckedImgDrawable", d)
        fun setCheckedImgDrawable(d: Drawable?) = put("checkedImgDrawable", d)
        fun setPrivacyOffsetY_B(y: Int) = put("privacyOffsetY_B", y)
        fun setPrivacyTextSize(size: Int) = put("privacyTextSize", size)
        fun setAppPrivacyColor(base: Int, link: Int) = put("appPrivacyColor", listOf(base, link))
        fun setPrivacyBefore(text: String?) = put("privacyBefore", text)
        fun setPageBackgroundDrawable(d: Drawable?) = put("pageBackgroundDrawable", d)
        fun setAuthPageActIn(enter: String?, exit: String?) = put("authPageActIn", listOf(enter, exit))
        fun setAuthPageActOut(enter: String?, exit: String?) = put("authPageActOut", listOf(enter, exit))
        fun setVendorPrivacyPrefix(text: String?) = put("vendorPrivacyPrefix", text)
        fun setVendorPrivacySuffix(text: String?) = put("vendorPrivacySuffix", text)
        fun setDialogHeight(h: Int) = put("dialogHeight", h)
        fun setDialogBottom(bottom: Boolean) = put("dialogBottom", bottom)
        fun setScreenOrientation(orientation: Int) = put("screenOrientation", orientation)
        fun create() = AuthUIConfig(LinkedHashMap(v))
    }
}
