/*
 * Resumes the suspended nickname prompt with null when the dialog is cancelled, for example by
 * Back or an outside tap.
 */
package com.dorvotra.player.features.chat

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NickDialogCancelListener(
    private val cont: CancellableContinuation<String?>,
) : DialogInterface.OnCancelListener {
    /**
     * The isActive check stops a second resume, which would throw, when another listener has
     * already completed the continuation.
     */
    override fun onCancel(di: DialogInterface) { if (cont.isActive) cont.resume(null) }
}
