/*
 * Handler callback that clears pending work for a fixed set of message codes and then lets normal
 * handling go on. For 101, 102, 103, 104, 115, 116 and 137 it calls
 * QueuedWorkFixer.INSTANCE.clearPendingWork(). Other codes are left alone.
 */
package app.compat

import android.os.Handler
import android.os.Message

class MessageDispatcher : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            MSG_CODE_101,
            MSG_CODE_102,
            MSG_CODE_103,
            MSG_CODE_104,
            MSG_CODE_115,
            MSG_CODE_116,
            MSG_CODE_137-> {
                QueuedWorkFixer.INSTANCE.clearPendingWork()
            }
            else-> {

            }
        }

        // Returning false tells Handler the message was not consumed, so the handler's own
        // handleMessage still runs after the clear.
        return false
    }

    companion object {
        const val MSG_CODE_115 = 115
        const val MSG_CODE_116 = 116
        const val MSG_CODE_137 = 137

        const val MSG_CODE_103 = 103
        const val MSG_CODE_104 = 104

        const val MSG_CODE_101 = 101
        const val MSG_CODE_102 = 102
    }
}
