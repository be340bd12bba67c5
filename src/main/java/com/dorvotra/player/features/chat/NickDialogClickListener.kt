/*
 * Resumes the suspended nickname prompt with null when a dialog button it is set on is clicked;
 * the button index is ignored.
 */
package com.dorvotra.player.features.chat

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NickDialogClickListener(
    private val cont: CancellableContinuation<String?>,
) : DialogInterface.OnClickListener {
    /**
     * Guarded by isActive because other listeners of the same dialog share this continuation.
     */
    override fun onClick(di: DialogInterface, i: Int) { if (cont.isActive) cont.resume(null) }
}
