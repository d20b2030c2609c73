// Stand-in for the camerax plugin's Pigeon reply handler under the short name G_2: the same as
// replies.ReplyAdapter, which it is.
package io.flutter.plugins.camerax

import replies.ReplyAdapter

class G_2(callback: g8.c_2, kind: Int) : ReplyAdapter(callback, kind)
