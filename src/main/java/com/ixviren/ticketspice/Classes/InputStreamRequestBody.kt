/*
 * Lets OkHttp upload the content behind a content Uri by reading it through a ContentResolver.
 * contentType asks the resolver for the MIME type, writeTo streams the opened input into the
 * request sink, and contentLength reads the size column from a query on the same Uri.
 */
package com.ixviren.ticketspice.Classes

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class InputStreamRequestBody(private val contentResolver: ContentResolver, private val uri: Uri) :
        RequestBody() {

    /**
     * Null when the resolver reports no type or the type string does not parse as a media type.
     */
    override fun contentType(): MediaType? =
            contentResolver.getType(uri)?.let {
                it.toMediaTypeOrNull()
            }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // If openInputStream returns null, nothing is written and the request body goes out empty;
        // use closes the source once the copy ends or fails.
        contentResolver.openInputStream(uri)?.let { inp ->
            inp.source().use { sink.writeAll(it) }
        }
    }

    /**
     * Falls back to the default length (-1, unknown) when the query returns no cursor, no row, no
     * size column or a null size.
     */
    @Throws(IOException::class)
    override fun contentLength(): Long =
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                // sizeIndex is tested first, so moveToFirst and isNull run only when the size
                // column exists.
                if (sizeIndex < 0 || !cursor.moveToFirst() || cursor.isNull(sizeIndex)) null
                else cursor.getLong(sizeIndex)

            } ?: super.contentLength()
}
