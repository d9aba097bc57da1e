/*
 * Initialises device info and the base context helper from a content provider's onCreate, which
 * the system runs when it creates the provider at process start; every query, insert, update,
 * delete and type call is a no-op returning null or 0.
 */
package com.nornelix.base.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class InitDeviceInfoProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // DeviceInfoUtils receives the nullable context, while the next call asserts it non-null
        // and throws if it is missing.
        DeviceInfoUtils.initDeviceInfo(context)
        BaseContextHelp.getInstance().init(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
