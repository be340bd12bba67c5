/*
 * Wraps a file stream so that each successful read adds its byte count to a running total, and
 * posts the percentage of total to the main thread whenever it changes.
 */
package com.dorvotra.player.core.sync

import android.os.Handler
import java.io.FileInputStream
import java.io.FilterInputStream
import kotlin.jvm.internal.Ref

// Reports read progress as a percentage (capped at 99) on the main thread.
class SyncFullEpgCountingInputStream(
	private val total: Long,
	private val lastPercent: Ref.IntRef,
	private val mainHandler: Handler,
	private val onSaving: (Int) -> Unit,
	stream: FileInputStream,
) : FilterInputStream(stream) {
	private var read = 0L
	
	private fun count(
		n: Long,
	) {
		// Skips the -1 returned at end of stream.
		if (n <= 0) return
		
		read += n
		
		// For example, 512 of 1000 bytes gives 51.
		val percent = (
			read * 100 / total
			).toInt().coerceAtMost(99)
		
		// Only a changed value posts a callback.
		if (percent != lastPercent.element) {
			lastPercent.element = percent
			
			mainHandler.post {
				onSaving(percent)
			}
		}
	}
	
	override fun read(): Int {
		val value = super.read()
		
		if (value >= 0) count(1)
		
		return value
	}
	
	override fun read(
		buffer: ByteArray,
		offset: Int,
		length: Int,
	): Int {
		val value = super.read(
			buffer,
			offset,
			length,
		)
		
		count(value.toLong())
		
		return value
	}
}
